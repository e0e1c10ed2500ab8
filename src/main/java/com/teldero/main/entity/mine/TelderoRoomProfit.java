/*
 * Models an answer that carries three summary totals and a list of per-entry Detail rows, all
 * inside a DataBean that also holds a code and a message. Every amount is a String, so a caller
 * must parse it before doing arithmetic, and any level of the chain may be null.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoRoomProfit extends BaseEntity {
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
    }

    /**
     * Declared beside DataBean rather than inside it, yet DataBean's info field is of this type.
     * It holds the totals together with the rows that make them up.
     */
    public static class InfoBean implements Serializable {
        private String credit5;
        private String allget_credit3;
        private String allget_credit2;
        /**
         * One Detail per entry. Each Detail has its own get_credit3 and get_credit2 values,
         * alongside the totals with the allget_ prefix above.
         */
        private List<Detail> list;

        public String getCredit5() {
            return credit5;
        }

        public String getAllget_credit3() {
            return allget_credit3;
        }

        public String getAllget_credit2() {
            return allget_credit2;
        }

        public List<Detail> getList() {
            return list;
        }

        /**
         * Holds only text fields, so starttimestr arrives as text and is not parsed here.
         */
        public static class Detail implements Serializable {
            private String id;
            private String title;
            private String starttimestr;
            private String get_credit3;
            private String get_credit2;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getStarttimestr() {
                return starttimestr;
            }

            public String getGet_credit3() {
                return get_credit3;
            }

            public String getGet_credit2() {
                return get_credit2;
            }
        }
    }
}
