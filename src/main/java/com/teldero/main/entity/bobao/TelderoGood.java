/*
 * Carries one goods line parsed from JSON by Gson, whose annotations accept several key names for
 * one field, so a single class serves differently shaped responses. Stock and status are
 * observable: their setters notify data binding so bound views refresh. Other fields change only
 * through parsing or plain setters. The nested InfoList wraps a parsed goods list with two total
 * strings, and the two empty action subclasses fix TelderoActionT's type argument to this class.
 */
package com.teldero.main.entity.bobao;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.ui.common.action.TelderoActionT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TelderoGood extends BaseObservable implements Serializable {

    public static final int STATUS_OFF_SHELF = 1;//已下架
    public static final int STATUS_SALING = 4;//(有限库存，可售卖)

    private String orderId;
    private String orderPrice;//7.00,
    private String thumb;//商品图片
    private String name;//商品名称
    /**
     * Gson fills spec from whichever of spec, otitle or optionname appears; if several are
     * present, the one processed last wins.
     */
    @SerializedName(value = "spec", alternate = {"otitle", "optionname"})
    private String spec;//商品规格
    /**
     * Also accepts the key total, so this field holds whichever of the two the response sends.
     */
    @SerializedName(value = "stock", alternate = "total")
    private String stock;//余额
    @SerializedName(value = "goodPrice", alternate = "credit")
    private String goodPrice;//商品临时订单价格（此价格为单个商品价格）
    /**
     * Also read from the key id, so responses that name the identifier either way fill the same
     * field.
     */
    @SerializedName(value = "goodsid", alternate = "id")
    private String goodsid;//商品id
    private String realprice;//商品实际价格（商品总价格，可以用于当前部分订单界面查看）
    private String msgstatus;
    private String msg;
    private String oid;
    private String goodNum;
    private String msales;
    private String status;// 订单商品状态：1已经发货 2未评价 3已经评价

    /**
     * Marked transient, so neither Gson nor Java serialization keeps it: a value set through
     * setTabStatus reads back as 0 after a round trip.
     */
    private transient int tabStatus;

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    @Bindable
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
        // Notifies observers under a fixed property id so bound views re-read the stock; it fires
        // even when the new value equals the old one.
        notifyPropertyChanged(21);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        // Same pattern as setStock with its own fixed id; TelderoOrder.isAllGoodSent reads this
        // value through getStatus.
        notifyPropertyChanged(40);
    }

    public String getGoodNum() {
        return goodNum;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getRealprice() {
        return realprice;
    }

    public String getMsgstatus() {
        return msgstatus;
    }

    public String getMsg() {
        return msg;
    }

    public String getOid() {
        return oid;
    }

    public void setMsgstatus(String msgstatus) {
        this.msgstatus = msgstatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public int getTabStatus() {
        return tabStatus;
    }

    public void setTabStatus(int tabStatus) {
        this.tabStatus = tabStatus;
    }

    public String getMsales() {
        return msales;
    }

    /**
     * Empty subclass that only fixes the action's type argument to TelderoGood, giving a distinct
     * class per action.
     */
    public static class ActionModifyStock extends TelderoActionT<TelderoGood> {
    }

    public static class ActionSent extends TelderoActionT<TelderoGood> {
    }

    /**
     * List wrapper for goods responses that adds two total strings alongside the inherited list.
     */
    public static class InfoList extends TelderoBaseInfoList<TelderoGood> {
        private String total;
        private String total2;// 订单总价，为支付的时候使用，而不是退款和退款金额

        public String getTotal() {
            return total;
        }

        public String getTotal2() {
            return total2;
        }
    }
}
