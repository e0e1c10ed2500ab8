/*
 * Gson-parsed model of one order item: goods id, title, thumbnail, chosen spec, review id, status
 * and a follow-up review flag, all read through getters, with orderType the only field a caller
 * can set afterwards.
 */
package com.teldero.main.entity.evaluate;

import com.google.gson.annotations.SerializedName;

public class TelderoEvaluate {
    /**
     * Starts as an empty string, so getId and getGoodsid give "" rather than null when the JSON
     * lacks these keys.
     */
    private String id = "";//订单商品ID
    private String goodsid = "";//商品ID
    /**
     * Accepts either the goodstitle or the title key; goodsthumb below works the same way with
     * thumb.
     */
    @SerializedName(value = "goodstitle", alternate = {"title"})
    private String goodstitle;//商品标题
    @SerializedName(value = "goodsthumb", alternate = {"thumb"})
    private String goodsthumb;//商品标题图地址
    private String optiontitle;//商品规格
    private String optionid;//商品的规格ID
    private String commentid;//评价ID
    private String status;//订单状态

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodstitle() {
        return goodstitle;
    }

    public String getGoodsthumb() {
        return goodsthumb;
    }

    public String getOptiontitle() {
        return optiontitle;
    }

    public String getOptionid() {
        return optionid;
    }

    public String getCommentid() {
        return commentid;
    }

    private String canadd;//是否能追评

    public String getCanadd() {
        return canadd;
    }

    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
