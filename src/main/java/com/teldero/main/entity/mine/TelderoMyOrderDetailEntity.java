/*
 * Response for one order's detail: data carries a code, a message and an InfoBean with the ordered
 * goods, the delivery address, the order record (LogBean) and a TelderoSkillTeamBean. The values
 * are strings read through getters. The only setter is for can_aftersale, so that field alone can
 * be changed after parsing. Two helpers turn status values into label text: CanAfterSaleStatus
 * maps can_aftersale, and GoodsBean.getCommentStatusString maps commentstatus.
 */
package com.teldero.main.entity.mine;

import android.text.TextUtils;
import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoMyOrderDetailEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The after-sale state of an ordered goods (can_aftersale): "1" a request can be made, "4" a
     * request was made and can be edited; any other non-empty value has an after-sale record.
     */
    public static class CanAfterSaleStatus {
        /**
         * Returns an empty string for null, empty or "0". It returns its own label for "1" and for
         * "4", and the default label for every other value. For example, "2" takes the default
         * branch and "0" returns "".
         */
        public static String getCanAftersaleText(String canAftersale) {
            // This check must come before the switch, because switching on a null String throws
            // NullPointerException.
            if (TextUtils.isEmpty(canAftersale) || "0".equals(canAftersale)) {
                return "";
            }
            switch (canAftersale) {
                case "1":
                    return "申请售后";
                case "4":
                    return "申请记录";
                // Any unlisted non-empty value, for example "3" or "9", lands here.
                default:
                    return "售后记录";
            }
        }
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
            /**
             * Null rather than empty when the goods key is missing.
             */
            private List<GoodsBean> goods;
            private AddressBean address;
            private LogBean log;
            /**
             * Same TelderoSkillTeamBean type that TelderoCitySkillBean returns as its info.
             */
            private TelderoSkillTeamBean skill;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public AddressBean getAddress() {
                return address;
            }

            public LogBean getLog() {
                return log;
            }

            public TelderoSkillTeamBean getSkill() {
                return skill;
            }

            public static class AddressBean implements Serializable {
                private String realname;
                private String mobile;
                private String province;
                private String city;
                private String area;
                /**
                 * province, city, area and address are separate strings, so a combined display
                 * must join them itself and handle any null part.
                 */
                private String address;

                public String getRealname() {
                    return realname;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getArea() {
                    return area;
                }

                public String getAddress() {
                    return address;
                }
            }

            public static class GoodsBean implements Serializable {
                private String count;
                private String goodsid;
                private String credit;
                private String title;
                private String thumb;
                private String optiontitle;
                private String commentstatus;
                /**
                 * The value getCanAftersaleText reads to pick a label. The setter below can
                 * replace it after parsing, and any later lookup then uses the new value.
                 */
                private String can_aftersale;
                private String order_goodsid;
                private String refundid;

                public String getCount() {
                    return count;
                }

                public String getGoodsid() {
                    return goodsid;
                }

                public String getCredit() {
                    return credit;
                }

                public String getTitle() {
                    return title;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getOptiontitle() {
                    return optiontitle;
                }

                public String getCommentstatus() {
                    return commentstatus;
                }

                public String getCan_aftersale() {
                    return can_aftersale;
                }

                /**
                 * The only setter in this response. Passing null or "0" makes getCanAftersaleText
                 * return an empty string.
                 */
                public void setCan_aftersale(String can_aftersale) {
                    this.can_aftersale = can_aftersale;
                }

                public String getOrder_goodsid() {
                    return order_goodsid;
                }

                public String getRefundid() {
                    return refundid;
                }

                /**
                 * Only the exact text "0" gives the first label. Every other value, including null
                 * or an empty string, gives the second, because "0".equals(null) is false.
                 */
                public String getCommentStatusString() {
                    return "0".equals(commentstatus) ? "评价" : "已评价";
                }
            }

            public static class LogBean implements Serializable {
                private String merchname;
                private String logno;
                /**
                 * totalcredit and total_credit are two separate fields; each getter returns only
                 * its own, and either may be null while the other is set.
                 */
                private String totalcredit;
                private String total_credit;
                private String ordersn;
                /**
                 * Amounts such as price, dispatchprice, couponprice and the deduction fields are
                 * strings, so totals need parsing before any sum.
                 */
                private String price;
                private String dispatchprice;
                private String couponprice;
                /**
                 * status and statustitle are separate fields; nothing here derives one from the
                 * other.
                 */
                private String status;
                private String donetime;
                private String createtime;
                private String paytime;
                private String deduction_price;
                private String deduction_subsidy;
                private String statustitle;
                private String addressid;
                private String id;
                private String orderprice;
                private String express_total;
                private String expresscom;
                private String expresssn;
                private String express;
                private String is_show_certificate;
                /**
                 * is_show_certificate and certificate_url are read independently; no check ties
                 * the URL to the flag.
                 */
                private String certificate_url;

                public String getMerchname() {
                    return merchname;
                }

                public String getLogno() {
                    return logno;
                }

                public String getTotalcredit() {
                    return totalcredit;
                }

                public String getTotal_credit() {
                    return total_credit;
                }

                public String getOrdersn() {
                    return ordersn;
                }

                public String getPrice() {
                    return price;
                }

                public String getDispatchprice() {
                    return dispatchprice;
                }

                public String getCouponprice() {
                    return couponprice;
                }

                public String getStatus() {
                    return status;
                }

                public String getDonetime() {
                    return donetime;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getPaytime() {
                    return paytime;
                }

                public String getDeduction_price() {
                    return deduction_price;
                }

                public String getDeduction_subsidy() {
                    return deduction_subsidy;
                }

                public String getStatustitle() {
                    return statustitle;
                }

                public String getAddressid() {
                    return addressid;
                }

                public String getId() {
                    return id;
                }

                public String getOrderprice() {
                    return orderprice;
                }

                public String getExpress_total() {
                    return express_total;
                }

                public String getExpresscom() {
                    return expresscom;
                }

                public String getExpresssn() {
                    return expresssn;
                }

                public String getExpress() {
                    return express;
                }

                public String getIs_show_certificate() {
                    return is_show_certificate;
                }

                public String getCertificate_url() {
                    return certificate_url;
                }
            }
        }
    }
}
