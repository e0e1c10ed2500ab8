/*
 * Models a JSON reply describing one store: a code, a message and an info block with merchname,
 * notice, total, avg, sales, has_focus, cartCount, logo and desc, each kept as a string. Callers
 * reach the store through getData().getInfo() and check both steps for null.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoGroupStoreInfo extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int code;
        private String msg;
        private InfoData info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoData getInfo() {
            return info;
        }

        public static class InfoData implements Serializable {
            private String merchname;
            private String notice;
            private String total;
            private String avg;
            private String sales;
            /**
             * has_focus is a string rather than a boolean, so callers compare its text instead of
             * testing a flag.
             */
            private String has_focus;
            /**
             * cartCount is a string too, so parse it before showing a number or adding to it, and
             * expect null when the key is missing.
             */
            private String cartCount;
            private String logo;
            private String desc;

            public String getMerchname() {
                return merchname;
            }

            public String getNotice() {
                return notice;
            }

            public String getTotal() {
                return total;
            }

            public String getAvg() {
                return avg;
            }

            public String getSales() {
                return sales;
            }

            public String getHas_focus() {
                return has_focus;
            }

            public String getCartCount() {
                return cartCount;
            }

            public String getLogo() {
                return logo;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
