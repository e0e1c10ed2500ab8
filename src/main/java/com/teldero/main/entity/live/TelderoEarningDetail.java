/*
 * Model whose data holds an int code, a msg and info, and info a list of Earning rows. Earning
 * sits at the top level of this class, not inside InfoBean, so it is named
 * TelderoEarningDetail.Earning. All fields are private and getter-only, so values come only
 * through reflective filling.
 */
package com.teldero.main.entity.live;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoEarningDetail extends BaseEntity {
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
            private List<Earning> list;

            public List<Earning> getList() {
                return list;
            }
        }
    }

    public static class Earning implements Serializable {
        private String name;
        private String timestr;
        private String get_credit2;
        /**
         * get, price and get_credit2 are strings, so summing them needs a parse that throws on
         * empty or non-numeric text.
         */
        private String get;
        private String price;
        private String userid;

        public String getName() {
            return name;
        }

        public String getTimestr() {
            return timestr;
        }

        public String getGet_credit2() {
            return get_credit2;
        }

        public String getGet() {
            return get;
        }

        public String getPrice() {
            return price;
        }

        public String getUserid() {
            return userid;
        }
    }
}
