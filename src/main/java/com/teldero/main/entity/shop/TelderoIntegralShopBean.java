/*
 * Models a JSON reply listing shops, each with company, shopid, distance, address, phone and logo
 * as strings, plus a check flag. Only check has a setter, so it is the one value code can change
 * through this class after parsing; the rest stay as the reply sent them.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoIntegralShopBean extends BaseEntity {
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
            private List<Shop> list;

            public List<Shop> getList() {
                return list;
            }

            public static class Shop implements Serializable {
                private String company;
                private String shopid;
                /**
                 * check starts false unless the reply or setCheck sets it; the setter works on one
                 * shop at a time, and nothing here keeps only one shop checked.
                 */
                private boolean check;
                /**
                 * distance is the text as received, so any unit or rounding is whatever the reply
                 * sends.
                 */
                private String distance;
                private String address;
                private String phone;
                private String logo;

                public String getCompany() {
                    return company;
                }

                public String getShopid() {
                    return shopid;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public String getDistance() {
                    return distance;
                }

                public String getAddress() {
                    return address;
                }

                public String getPhone() {
                    return phone;
                }

                public String getLogo() {
                    return logo;
                }
            }
        }
    }
}
