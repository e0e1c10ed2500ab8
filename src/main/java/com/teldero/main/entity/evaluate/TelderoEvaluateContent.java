/*
 * Gson model of one displayed review: author nickname and avatar, text, images, time, spec, shop
 * reply, and an optional follow-up review kept in the append_ fields. All values are Strings or
 * String lists read through getters, and spec is the only one with a setter.
 */
package com.teldero.main.entity.evaluate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TelderoEvaluateContent {
    private String ordertype;//订单类型
    private String nickname;//用户昵称
    private String headimgurl;//用户头像
    private String content;//评价内容
    private String level;
    /**
     * Left null, not an empty list, when the JSON has no images key; append_images behaves the
     * same way.
     */
    private List<String> images;//评价图片多张
    private String createtime;//评价时间
    private String reply;//被回复的内容
    /**
     * Filled from either the spec key or the optiontitle key.
     */
    @SerializedName(value = "spec", alternate = {"optiontitle"})
    private String spec;//商品的规格
    //下面是追评
    private String append_content;
    private List<String> append_images;//追评图片多张
    private String append_time;//追评时间
    private String isreply;//是否已回复
    public String getOrdertype() {
        return ordertype;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getReply() {
        return reply;
    }

    public String getAppend_content() {
        return append_content;
    }

    public List<String> getAppend_images() {
        return append_images;
    }

    public String getAppend_time() {
        return append_time;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getIsreply() {
        return isreply;
    }

    public String getLevel() {
        return level;
    }
}
