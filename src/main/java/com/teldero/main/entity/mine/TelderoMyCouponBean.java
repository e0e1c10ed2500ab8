/*
 * Models the response for a paged list of coupons. The outer bean holds a DataBean, the DataBean
 * holds a status code, a message and an InfoBean, and the InfoBean holds page counts plus the
 * coupon rows as ListBean objects. The fields are laid out for Gson, which maps JSON keys to field
 * names. Each field name, or its @SerializedName value, must therefore match its key, while getter
 * names play no part. All getters return the stored value unchanged, so a missing key reads as
 * null, or as 0 or false for primitives. Callers go from getData() to getInfo() to the rows and
 * check for null at each step.
 */
package com.teldero.main.entity.mine;

import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.google.gson.annotations.SerializedName;

public class TelderoMyCouponBean extends TelderoBaseBean {

    /**
     * Null when the response has no data object, so check it before calling getInfo().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Envelope inside data. The code is an int, so a missing code reads as 0, which a caller
     * cannot tell apart from a real 0.
     */
    public static class DataBean {

        private int code;
        /**
         * The annotation binds the JSON key "msg" to the field msgX. Renaming the field is fine
         * while the annotation stays, but dropping the annotation leaves the field unfilled.
         */
        @SerializedName("msg")
        private String msgX;
        /**
         * Null when the envelope carries no info block, in which case there are neither counts nor
         * rows.
         */
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * Paging info. The coupon rows come through the TelderoBaseInfoList type argument. Counts
     * arrive as strings, so the caller must parse them and handle null or non-numeric text.
     */
    public static class InfoBean extends TelderoBaseInfoList<ListBean> {

        private String pagesize;
        private String total;
        private String total_user1;
        private String total_user2;
        private String total_user3;
        /**
         * Page-level value, kept apart from the row-level field of the same name in ListBean. The
         * two are parsed independently and can disagree.
         */
        private String isOpenDatail;
        private String total_unreceived;

        public String getPagesize() {
            return pagesize;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_user1() {
            return total_user1;
        }

        public void setTotal_user1(String total_user1) {
            this.total_user1 = total_user1;
        }

        public String getTotal_user2() {
            return total_user2;
        }

        public void setTotal_user2(String total_user2) {
            this.total_user2 = total_user2;
        }

        public String getTotal_user3() {
            return total_user3;
        }

        public void setTotal_user3(String total_user3) {
            this.total_user3 = total_user3;
        }

        public String getIsOpenDatail() {
            return isOpenDatail;
        }

        public void setIsOpenDatail(String isOpenDatail) {
            this.isOpenDatail = isOpenDatail;
        }

        public String getTotal_unreceived() {
            return total_unreceived;
        }

        public void setTotal_unreceived(String total_unreceived) {
            this.total_unreceived = total_unreceived;
        }
    }

    /**
     * One coupon row. Except for past, every field is a String stored exactly as it arrives, so
     * amounts such as enough and deduct must be parsed by the caller.
     */
    public static class ListBean {

        private String id;
        private String desc;
        private String thumb;
        private String enough;
        private String couponname;
        private String deduct;
        private String gettime;
        private String used;
        /**
         * The only non-String field here. A boolean defaults to false, so a missing key reads as
         * not past rather than as unknown.
         */
        private boolean past;
        private String desctitle;
        private String isOpenDatail;
        private String timestr;
        private String chatroomid_tim;
        private String coupon_type;
        private String goodsid;
        private String gqtype;
        private String room_type;
        private String subtitle;
        private String clicktype;
        private String clickbody;
        private String clickvalue;
        private String zhiboid;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getGqtype() {
            return gqtype;
        }

        public void setGqtype(String gqtype) {
            this.gqtype = gqtype;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCouponname() {
            return couponname;
        }

        public void setCouponname(String couponname) {
            this.couponname = couponname;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getEnough() {
            return enough;
        }

        public void setEnough(String enough) {
            this.enough = enough;
        }

        public String getDeduct() {
            return deduct;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public String getGettime() {
            return gettime;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        /**
         * Gson reads and writes the field directly, so renaming this getter does not affect
         * parsing, but renaming the field past does.
         */
        public boolean isPast() {
            return past;
        }

        public void setPast(boolean past) {
            this.past = past;
        }

        public String getDesctitle() {
            return desctitle;
        }

        public void setDesctitle(String desctitle) {
            this.desctitle = desctitle;
        }

        public String getIsOpenDatail() {
            return isOpenDatail;
        }

        public void setIsOpenDatail(String isOpenDatail) {
            this.isOpenDatail = isOpenDatail;
        }

        public String getTimestr() {
            return timestr;
        }

        public void setTimestr(String timestr) {
            this.timestr = timestr;
        }

        public String getZhiboid() {
            return zhiboid;
        }

        public void setZhiboid(String zhiboid) {
            this.zhiboid = zhiboid;
        }

        public String getChatroomid_tim() {
            return chatroomid_tim;
        }

        public void setChatroomid_tim(String chatroomid_tim) {
            this.chatroomid_tim = chatroomid_tim;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getClicktype() {
            return clicktype;
        }

        public void setClicktype(String clicktype) {
            this.clicktype = clicktype;
        }

        public String getClickbody() {
            return clickbody;
        }

        public void setClickbody(String clickbody) {
            this.clickbody = clickbody;
        }

        public String getClickvalue() {
            return clickvalue;
        }

        public void setClickvalue(String clickvalue) {
            this.clickvalue = clickvalue;
        }
    }
}
