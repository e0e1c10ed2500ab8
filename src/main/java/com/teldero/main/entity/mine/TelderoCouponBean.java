/*
 * Holds a coupon-list response as a chain of plain objects: the outer bean wraps a DataBean with a
 * status code, message and InfoBean, and the InfoBean carries paging figures, per-state totals and
 * the list of Coupon entries. Nothing here fetches or checks data; fields are filled through
 * setters or by whatever populates them, and callers read them back through getters. Four InfoBean
 * getters and size() turn null into an empty value so display and loop code can skip null checks,
 * while every other getter returns what was stored, null included.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Adds one field, data, to BaseEntity; it stays null until set, so getData() must be checked
 * before reaching into the chain.
 */
public class TelderoCouponBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * code is an int, so an unset code reads as 0 and can't be told apart from an explicit 0.
     */
    public static class DataBean {

        private int code;
        private String msg;
        /**
         * Coupons are reached through getData().getInfo().getList(), and each hop can return null.
         */
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * Declared in the outer class, not inside DataBean; DataBean refers to it by its simple name.
     */
    public static class InfoBean {

        /**
         * pagesize and total are Strings, so paging arithmetic needs parsing by the caller, and an
         * unset value is null.
         */
        private String pagesize;
        private String total;
        private String couponprice;
        private List<Coupon> list;
        private String total_user1;//我的抵扣券
        private String total_user2;//未使用
        private String total_user3;//已使用
        private String total_unreceived;//未领取

        public String getCouponprice() {
            return couponprice;
        }

        public void setCouponprice(String couponprice) {
            this.couponprice = couponprice;
        }

        public String getTotal_user1() {
            // An unset value gives "" instead of null, so the result can be concatenated or shown
            // directly; the other three total getters below follow the same rule.
            return total_user1==null?"":total_user1;
        }

        public void setTotal_user1(String total_user1) {
            this.total_user1 = total_user1;
        }

        public String getTotal_user2() {
            return total_user2==null?"":total_user2;
        }

        public void setTotal_user2(String total_user2) {
            this.total_user2 = total_user2;
        }

        public String getTotal_user3() {
            return total_user3==null?"":total_user3;
        }

        public void setTotal_user3(String total_user3) {
            this.total_user3 = total_user3;
        }

        public String getTotal_unreceived() {
            return total_unreceived==null?"":total_unreceived;
        }

        public void setTotal_unreceived(String total_unreceived) {
            this.total_unreceived = total_unreceived;
        }

        /**
         * Unlike the total_user getters, this returns null when unset.
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPagesize() {
            return pagesize;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }

        /**
         * May return null; size() is the null-tolerant way to count entries.
         */
        public List<Coupon> getList() {
            return list;
        }

        public void setList(List<Coupon> list) {
            this.list = list;
        }

        /**
         * A null list gives 0 and a list of three gives 3, so a loop bounded by size() runs zero
         * times when no list was set, even though getList() still returns null then.
         */
        public int size() {
            return list == null ? 0 : list.size();
        }
    }

    /**
     * Implements Serializable, and every field is a String or a boolean.
     */
    public static class Coupon implements Serializable{


        /**
         * Sets only couponname and isSelected; all other fields stay null until their setters run.
         * No no-argument constructor is declared, so new Coupon() does not compile.
         */
        public Coupon(String couponname,boolean isSelected){
            this.couponname = couponname;
            this.isSelected = isSelected;
        }

        private String desctitle;
        /**
         * id and couponid are separate fields; neither is derived from the other.
         */
        private String id;
        private String percentage;
        private String past;
        private String used;
        private String couponname;
        private String usestarttime;
        private String timestr;
        private String deduct;
        private String useendtime;
        private String gettime;
        private String enough;
        private String couponid;
        private String is_get;
        private String thumb;
        private String coupon_type;//0优惠券，1抵扣券（入驻）,2抵扣券（开通直播）
        private String zhiboid;//直播id（room_type为’buylive’或’regroom’时有值）
        private String room_type;//对应直播类型：(buylive 购买直播间；regroom 入驻直播间；vipuser 购买超级会员)
        private String subtitle;
        /**
         * This boolean and the String field selected below are independent; setting one never
         * changes the other.
         */
        private boolean isSelected;
        private String clicktype;//类型：1无动作，2链接，3商品详情,4弹红包，10直播间，11视频，12动态，15优惠券
        private String clickbody;//跳转内容或URL
        private String clickvalue;//跳转ID或参数
        private String selected;//0不选中（默认），1选中
        private String can_use;//0可使用（默认），1不可使用

        public String getClickbody() {
            return clickbody;
        }

        public void setClickbody(String clickbody) {
            this.clickbody = clickbody;
        }

        public String getClicktype() {
            return clicktype;
        }

        public void setClicktype(String clicktype) {
            this.clicktype = clicktype;
        }

        public String getClickvalue() {
            return clickvalue;
        }

        public void setClickvalue(String clickvalue) {
            this.clickvalue = clickvalue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getCouponname() {
            return couponname;
        }

        public void setCouponname(String couponname) {
            this.couponname = couponname;
        }

        public String getDeduct() {
            return deduct;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }


        public String getEnough() {
            return enough;
        }

        public void setEnough(String enough) {
            this.enough = enough;
        }

        public String getGettime() {
            return gettime;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        public String getTimestr() {
            return timestr;
        }

        public void setTimestr(String timestr) {
            this.timestr = timestr;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        public String getPast() {
            return past;
        }

        public void setPast(String past) {
            this.past = past;
        }

        public String getDesctitle() {
            return desctitle;
        }

        public void setDesctitle(String desctitle) {
            this.desctitle = desctitle;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIs_get() {
            return is_get;
        }

        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getZhiboid() {
            return zhiboid;
        }

        public void setZhiboid(String zhiboid) {
            this.zhiboid = zhiboid;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        /**
         * Reads only the boolean flag, not the String selected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }


        public String getUsestarttime() {
            return usestarttime;
        }

        public void setUsestarttime(String usestarttime) {
            this.usestarttime = usestarttime;
        }

        public String getUseendtime() {
            return useendtime;
        }

        public void setUseendtime(String useendtime) {
            this.useendtime = useendtime;
        }

        /**
         * Reads only the String field. A call setSelected(null) resolves to the String overload
         * below, because a primitive boolean can't be null.
         */
        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        /**
         * Being a String, this is tested by text; "1".equals(getCan_use()) also returns false for
         * null instead of throwing.
         */
        public String getCan_use() {
            return can_use;
        }

        public void setCan_use(String can_use) {
            this.can_use = can_use;
        }

        public String getCouponid() {
            return couponid;
        }

        public void setCouponid(String couponid) {
            this.couponid = couponid;
        }
    }
}
