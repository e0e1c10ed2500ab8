/*
 * Model whose data holds an int code, a msg and info, and info a list of LiveCoupon. LiveCoupon
 * sits at the top level of this class, and its state flag is the only field that anything can
 * change after filling; the rest are read-only strings.
 */
package com.teldero.main.entity.live;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoLiveCouponBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {
            private List<LiveCoupon> list;

            public List<LiveCoupon> getList() {
                return list;
            }
        }
    }

    public static class LiveCoupon implements Serializable {
        /**
         * state is false unless filled; setState changes only this object, so the change is lost
         * when the list is fetched again.
         */
        private boolean state;
        private String id;
        /**
         * deduct and enough are strings, so comparing them as amounts needs a parse first.
         */
        private String deduct;
        private String enough;
        private String couponname;
        private String roomtimestr;
        private String roomstatus;

        public boolean getState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getId() {
            return id;
        }

        public String getDeduct() {
            return deduct;
        }

        public String getEnough() {
            return enough;
        }

        public String getCouponname() {
            return couponname;
        }

        public String getRoomtimestr() {
            return roomtimestr;
        }

        public String getRoomstatus() {
            return roomstatus;
        }
    }
}
