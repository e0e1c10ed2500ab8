/*
 * Models one order parsed by Gson, with @SerializedName mapping JSON keys such as price, status
 * and ordersn onto differently named fields. It holds a list of TelderoGood and a list of
 * TelderoWuLiu entries and derives reads over them: a null-safe goods count, the first wuliu
 * entry, and whether every good reports status "1".
 */
package com.teldero.main.entity.bobao;

import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.ui.common.action.TelderoActionT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TelderoOrder {
    private String orderid;
    private String express;//如果express为空，则该商品为虚拟物品
    private String merchmobile;//商家电话
    @SerializedName("expresscom")
    private String expressInfo;//物流信息
    @SerializedName("expresssn")
    private String expressNo;//物流单号
    @SerializedName("price")
    private String orderPrice;
    @SerializedName("dispatchprice")
    private String expressPrice;
    @SerializedName("status")
    private String orderStatus;
    @SerializedName("ordersn")
    private String orderNo;
    @SerializedName("statustitle")
    private String orderStatusText;
    private List<TelderoWuLiu> wuliu;
    private List<TelderoGood> goods;
    private String finishtime;// 订单完成时间

    public String getOrderid() {
        return orderid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<TelderoGood> getGoods() {
        return goods;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getExpressPrice() {
        return expressPrice;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    /**
     * Treats a missing goods list as empty, so callers get 0 instead of a NullPointerException.
     */
    public int getGoodSize() {
        return (goods == null ? 0 : goods.size());
    }

    public List<TelderoWuLiu> getWuliu() {
        return wuliu;
    }

    public String getExpress() {
        return express;
    }

    public String getMerchmobile() {
        return merchmobile;
    }

    /**
     * Returns element 0 as the latest, so the result depends on the order the list arrives in;
     * null for a missing or empty list.
     */
    public TelderoWuLiu getLatestWuLiu() {
        if (wuliu == null || wuliu.isEmpty()) return null;
        return wuliu.get(0);
    }

    /**
     * An order with no goods never counts as all sent. Otherwise each good's status must equal the
     * string "1" exactly: statuses 1,1 give true, while 1,2 return false at the second item; a
     * null status also gives false because the literal is the receiver of equals.
     */
    public boolean isAllGoodSent() {
        int size = getGoodSize();
        if (size <= 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!"1".equals(goods.get(i).getStatus())) {
                return false;
            }
        }
        return true;
    }

    public String getFinishtime() {
        return finishtime;
    }

    /**
     * Empty subclass fixing the action type to TelderoOrder, distinct from TelderoGood.ActionSent.
     */
    public static class ActionSent extends TelderoActionT<TelderoOrder> {
    }

    public static class InfoList extends TelderoBaseInfoList<TelderoOrder> {
    }
}
