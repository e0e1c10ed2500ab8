/*
 * Holds shop counters and profile fields parsed from JSON, all kept as strings. Most getters are
 * @Bindable so layouts can bind to them, but no setter here calls notifyPropertyChanged. Bound
 * views therefore show the values present when binding runs. Info wraps one instance in the base
 * response type.
 */
package com.teldero.main.entity.bobao;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.teldero.main.entity.base.TelderoBaseInfo;
import com.google.gson.annotations.SerializedName;

public class TelderoShopData extends BaseObservable {
    private String refund;//退款
    private String porder;//待付款订单
    private String payorder;//待发货订单
    private String forder;//待收货订单
    private String torder;//已取消订单
    private String ordernum;//全部订单
    private String favnum;//店铺收藏量
    /**
     * Read from the JSON key totalpay, so the server's key and this field's name differ.
     */
    @SerializedName("totalpay")
    private String yesterdaypay;//昨日销售
    private String todayview;//今日访客
    private String yesterdayview;//昨日访客
    private String merchid;//id
    private String logo;//店铺头像logo
    private String msgnum;//商家消息个数
    private String name;//店铺名称
    private String url;

    @Bindable
    public String getRefund() {
        return refund;
    }

    @Bindable
    public String getPorder() {
        return porder;
    }

    @Bindable
    public String getPayorder() {
        return payorder;
    }

    @Bindable
    public String getForder() {
        return forder;
    }

    @Bindable
    public String getTorder() {
        return torder;
    }

    @Bindable
    public String getOrdernum() {
        return ordernum;
    }

    @Bindable
    public String getFavnum() {
        return favnum;
    }

    @Bindable
    public String getYesterdaypay() {
        return yesterdaypay;
    }

    @Bindable
    public String getTodayview() {
        return todayview;
    }

    @Bindable
    public String getYesterdayview() {
        return yesterdayview;
    }

    public String getMerchid() {
        return merchid;
    }

    @Bindable
    public String getLogo() {
        return logo;
    }

    @Bindable
    public String getMsgnum() {
        return msgnum;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Response wrapper that types the base info payload as this class.
     */
    public static class Info extends TelderoBaseInfo<TelderoShopData> {

    }
}
