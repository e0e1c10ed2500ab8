/*
 * Holds a coupon page: six count strings and a list of Coupon entries, each carrying its name,
 * amounts, dates, state strings, an int type and an optional list of cart goods. Most string
 * getters turn null into an empty string, and getList turns null into a new empty list, so display
 * code needs no null checks there. getUsestarttime, getUseendtime and getGood return their fields
 * as stored. Both classes implement Serializable, so a page or a single coupon can go through Java
 * serialization, which drops currentMoney.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TelderoCouponBean extends BaseEntity implements Serializable {
    private String total_user1;
    private String total_user2;
    private String total_user3;
    private String total_unreceived;
    private String total1;
    private String total2;
    private ArrayList<Coupon> list;

    public String getTotal_user1() {
        return total_user1 == null ? "" : total_user1;
    }

    public void setTotal_user1(String total_user1) {
        this.total_user1 = total_user1;
    }

    public String getTotal_user2() {
        return total_user2 == null ? "" : total_user2;
    }

    public void setTotal_user2(String total_user2) {
        this.total_user2 = total_user2;
    }

    public String getTotal_user3() {
        return total_user3 == null ? "" : total_user3;
    }

    public void setTotal_user3(String total_user3) {
        this.total_user3 = total_user3;
    }

    public String getTotal_unreceived() {
        return total_unreceived == null ? "" : total_unreceived;
    }

    public void setTotal_unreceived(String total_unreceived) {
        this.total_unreceived = total_unreceived;
    }

    public String getTotal1() {
        return total1 == null ? "" : total1;
    }

    public void setTotal1(String total1) {
        this.total1 = total1;
    }

    public String getTotal2() {
        return total2 == null ? "" : total2;
    }

    public void setTotal2(String total2) {
        this.total2 = total2;
    }

    public ArrayList<Coupon> getList() {
        // When list is null, a fresh ArrayList is returned but not stored, so items added to that
        // result are lost; assign a list through setList first to keep additions.
        return list == null ? new ArrayList<Coupon>() : list;
    }

    public void setList(ArrayList<Coupon> list) {
        this.list = list;
    }

    public static class Coupon implements Serializable {
        /**
         * type is an int that defaults to 0, so a coupon whose type was never set compares equal
         * to TYPE_WAIT_TO_GET.
         */
        public static final int TYPE_WAIT_TO_GET = 0;
        public static final int TYPE_WATI_TO_USE = 1;
        private String id;
        private String couponname;
        /**
         * deduct and enough start as empty strings, but a setter or mapper can still store null,
         * which is why their getters keep the null check.
         */
        private String deduct = "";
        private String enough = "";
        private String gettime;
        private String timestr;

        private String used;
        private String past;
        private String desctitle;
        private String useendtime;
        private String usestarttime;
        /**
         * Transient: Java serialization skips this value, so a deserialized Coupon reads 0.0f here
         * until setCurrentMoney is called again.
         */
        private transient float currentMoney;
        private int type;
        private int mjtype;
        private List<TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean> good;
        public List<TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean> getGood() {
            return good;
        }

        public void setGood(List<TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean> good) {
            this.good = good;
        }
        // Returns at most the first i goods
        public List<TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean> getGood(int i) {
            // Traced for 5 goods: i=3 returns a subList view of the first 3, backed by good, so
            // edits through it change good; i=5 or i=8 returns good itself; i=0 returns an empty
            // view. With no goods, good is returned as is and may be null, so check it before
            // iterating. A negative i with goods present makes subList throw.
            int j = goodSize();
            if(j>0){
                if(i<j){
                    return good.subList(0, i);
                }
            }else {
                return good;
            }
            return good;
        }
        public int goodSize(){
            return good==null?0:good.size();
        }
        /**
         * Unlike most getters here, this one and getUseendtime return the raw field, so they can
         * return null.
         */
        public String getUsestarttime() {
            return usestarttime;
        }
        public String getUseendtime() {
            return useendtime;
        }
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCouponname() {
            return couponname == null ? "" : couponname;
        }

        public void setCouponname(String couponname) {
            this.couponname = couponname;
        }

        public String getDeduct() {
            return deduct == null ? "" : deduct;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public String getEnough() {
            return enough == null ? "" : enough;
        }

        public void setEnough(String enough) {
            this.enough = enough;
        }

        public String getGettime() {
            return gettime == null ? "" : gettime;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        public String getTimestr() {
            return timestr == null ? "" : timestr;
        }

        public void setTimestr(String timestr) {
            this.timestr = timestr;
        }

        public String getUsed() {
            return used == null ? "" : used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        public String getPast() {
            return past == null ? "" : past;
        }

        public void setPast(String past) {
            this.past = past;
        }

        public String getDesctitle() {
            return desctitle == null ? "" : desctitle;
        }

        public void setDesctitle(String desctitle) {
            this.desctitle = desctitle;
        }

        public float getCurrentMoney() {
            return currentMoney;
        }

        public void setCurrentMoney(float currentMoney) {
            this.currentMoney = currentMoney;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMjtype() {
            return mjtype;
        }

        public void setMjtype(int mjtype) {
            this.mjtype = mjtype;
        }
    }
}
