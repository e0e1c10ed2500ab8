/*
 * Holds one received chat or live-room message as a plain bean: every field has a getter and a
 * setter, and none of them validates or derives anything. EaseMessageAdapter keeps a list of these
 * objects and hands each one to a text row for display. During every list refresh it overwrites
 * isCloseID on each message. Values such as count, money and giftcount are stored as strings. A
 * prepared Spannable can sit next to the raw content string, so a row can reuse the formatted
 * text.
 */
package com.miratix;

import android.text.Spannable;

/**
 * Adds only per-message state to BSReceiveMessageBaseBody; it has no behaviour beyond the
 * accessors.
 */
public class BSReceiveMessageBody extends BSReceiveMessageBaseBody {

    /**
     * EaseMessageAdapter.refreshList overwrites this on every non-null element of its list, so a
     * value set here before a refresh does not survive that refresh.
     */
    private boolean isCloseID;
    /**
     * viewcount : 1
     */

    private String count;
    private String content;
    private String favorite;
    private String cansave;
    /**
     * These int fields default to 0 when their setters are never called, so a stored 0 cannot be
     * told apart from an unset value.
     */
    private int completed;
    private int userid;
    private int index;
    private String hbid;

    private String giftcount;
    private String zhiboid;
    private String zhubo;  //主播名称
    private String reason;      //禁止主播直播或禁止用户进入直播间的原因

    private String money;   //礼物或红包金额
    private String giftname;  //礼物名称
    private String giftimgurl;  //礼物图片地址
    private String avatar;      //主播头像地址
    private String usertype;    //用户类型,如"usertype":"user"
    private String systemMessageTitle;

    public boolean isCloseID() {
        return isCloseID;
    }

    public void setCloseID(boolean CloseID) {
        isCloseID = CloseID;
    }

    /**
     * Optional formatted copy of the text; it stays null until setSpannable is called, and
     * setContent does not update it.
     */
    private Spannable spannable;  // 文字
    private int is_favorite;

    public String getZhiboid() {
        return zhiboid;
    }

    public void setZhiboid(String zhiboid) {
        this.zhiboid = zhiboid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getZhubo() {
        return zhubo;
    }

    public void setZhubo(String zhubo) {
        this.zhubo = zhubo;
    }

    public String getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(String giftcount) {
        this.giftcount = giftcount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCansave() {
        return cansave;
    }

    public void setCansave(String cansave) {
        this.cansave = cansave;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    public void setSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getHbid() {
        return hbid;
    }

    public void setHbid(String hbid) {
        this.hbid = hbid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGiftimgurl() {
        return giftimgurl;
    }

    public void setGiftimgurl(String giftimgurl) {
        this.giftimgurl = giftimgurl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getSystemMessageTitle() {
        return systemMessageTitle;
    }

    public void setSystemMessageTitle(String systemMessageTitle) {
        this.systemMessageTitle = systemMessageTitle;
    }
}
