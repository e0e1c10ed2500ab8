/*
 * Response model for a payment started from a QR code. getData().getInfo() yields the merchant's
 * company, logo and id, coupon fields, a pay_credit value, and three lists: discount descriptions,
 * payment methods and red entries. InfoBean is declared before DataBean, both directly inside the
 * outer class. The size helpers let callers count the discount and red lists without null checks.
 * Payment methods keep a mutable isCheck string so the selected method can be marked on the parsed
 * objects.
 */
package com.teldero.main.entity.user;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class TelderoQRCodePayBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class InfoBean implements Serializable {
        private String company;
        private String coupon_thumb;
        private String couponid;
        private List<Desc> discountlist;
        /**
         * A string flag whose values are not interpreted in this class.
         */
        private String has_get_coupon;
        private String id;
        private String logo;
        /**
         * Credit amount as a string; parse it before any arithmetic.
         */
        private String pay_credit;
        private List<PaylistBean> paylist;
        private List<Redlist> redlist;

        public String getCompany() {
            return company;
        }

        public String getCoupon_thumb() {
            return coupon_thumb;
        }

        public String getCouponid() {
            return couponid;
        }

        public List<Desc> getDiscountlist() {
            return discountlist;
        }

        public String getHas_get_coupon() {
            return has_get_coupon;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getPay_credit() {
            return pay_credit;
        }

        public List<PaylistBean> getPaylist() {
            return paylist;
        }

        public List<Redlist> getRedlist() {
            return redlist;
        }

        /**
         * Returns 0 when discountlist is null, so a response without that key is treated the same
         * as an empty list.
         */
        public int getDiscountListSize() {
            return discountlist == null ? 0 : discountlist.size();
        }

        /**
         * Same null-to-zero rule as getDiscountListSize, applied to redlist.
         */
        public int getRedListSize() {
            return redlist == null ? 0 : redlist.size();
        }

        public static class Desc implements Serializable {
            private String desc;
            private String title;

            public String getDesc() {
                return desc;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class PaylistBean implements Serializable {
            private String icon;
            /**
             * The only mutable field in this response. It is a string, so a caller marking one
             * method as chosen sets each entry's isCheck itself, and nothing here keeps the list
             * to a single checked entry.
             */
            private String isCheck;
            private String name;
            private String type;

            public String getIcon() {
                return icon;
            }

            public String getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(String isCheck) {
                this.isCheck = isCheck;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }
        }

        public static class Redlist implements Serializable {
            private String id;
            /**
             * Amount as a string; parse it before comparing or summing.
             */
            private String credit2;

            public String getId() {
                return id;
            }

            public String getCredit2() {
                return credit2;
            }
        }
    }

    public static class DataBean implements Serializable {
        private int code;
        /**
         * Gson maps the JSON key msg to this field, so the annotation value must match the key.
         */
        @SerializedName("msg")
        private String msgX;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsgX() {
            return msgX;
        }

        public InfoBean getInfo() {
            return info;
        }
    }
}
