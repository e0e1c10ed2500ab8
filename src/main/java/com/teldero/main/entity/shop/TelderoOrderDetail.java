/*
 * Describes an order detail response: data holds a code, a message and an InfoBean with order
 * totals, deduction amounts, the shipping address, a discount summary and a list of goods. The
 * nested Response class reuses InfoBean as the type argument of
 * TelderoBaseResponseT<TelderoBaseData<...>>, so a response of that shape carries the same fields.
 * Money and counts arrive as strings and are passed on unparsed. The one exception is the coupon
 * count, which DiscountBean turns into an int that falls back to zero. The address parts and two
 * per-goods fields have setters, so callers can change them after parsing.
 */
package com.teldero.main.entity.shop;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;
import java.util.List;

public class TelderoOrderDetail extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * Read from the JSON key msg; the field name msgX does not need to match it.
         */
        @SerializedName("msg")
        private String msgX;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsgX() {
            return msgX;
        }

        public static class InfoBean implements Serializable {
            private String isecshop;
            private String orderid;
            /**
             * Null when the key is absent, so callers iterating the goods must guard against it.
             */
            private List<GoodsBean> goods;
            /**
             * The deduction amounts for price, max, use and remain, along with the subsidy max and
             * use, are kept as raw strings; this class does no arithmetic or range check between
             * them.
             */
            private String deduction_price_remain;
            private AddressBean address;
            private String deduction_subsidy_max;
            private String deduction_subsidy_use;
            private DiscountBean discount;
            private String deduction_price;
            private String deduction_price_use;
            private String deduction_price_max;
            private String orderprice;
            private String dispatchprice;
            /**
             * A string, not a boolean; nothing parses it here, so callers compare its raw text.
             */
            private String canpay;

            public String getIsecshop() {
                return isecshop;
            }

            public String getOrderid() {
                return orderid;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public String getDeduction_price_remain() {
                return deduction_price_remain;
            }

            public AddressBean getAddress() {
                return address;
            }

            public String getDeduction_subsidy_max() {
                return deduction_subsidy_max;
            }

            public String getDeduction_subsidy_use() {
                return deduction_subsidy_use;
            }

            public DiscountBean getDiscount() {
                return discount;
            }

            public String getDeduction_price() {
                return deduction_price;
            }

            public String getDeduction_price_use() {
                return deduction_price_use;
            }

            public String getDeduction_price_max() {
                return deduction_price_max;
            }

            public String getOrderprice() {
                return orderprice;
            }

            public String getDispatchprice() {
                return dispatchprice;
            }

            public String getCanpay() {
                return canpay;
            }

            /**
             * Unlike the other beans, every field here has a setter, so a caller can overwrite the
             * address held by this order detail in memory; nothing here sends the change back.
             */
            public static class AddressBean implements Serializable {
                private String id;
                private String realname;
                private String mobile;
                private String province;
                private String city;
                private String area;
                private String address;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getArea() {
                    return area;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }

            /**
             * One line of the order. Amounts and counts such as total, total_money and stock are
             * raw strings.
             */
            public static class GoodsBean implements Serializable {
                private String title;
                private String optionname;
                private String realprice;
                private String total;
                private String thumb;
                private String total_money;
                private String credit;
                private String count;
                private String maxbuy;
                private String stock;
                private String iserror;
                private String optiontitle;
                private String deduction_price_max;
                private String deduction_price_use;
                private String is_deduction;
                /**
                 * This field and is_deduction are the only writable fields of a goods line. Its
                 * JSON key is reduceCurrentInput, in camel case unlike its neighbours.
                 */
                private String reduceCurrentInput;
                private String goodsid;
                private String optionid;
                private String fromid;
                private String fromtype;
                private String groupid;
                private String edunareas;

                public String getTitle() {
                    return title;
                }

                public String getOptionname() {
                    return optionname;
                }

                public String getRealprice() {
                    return realprice;
                }

                public String getTotal() {
                    return total;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getTotal_money() {
                    return total_money;
                }

                public String getCredit() {
                    return credit;
                }

                public String getCount() {
                    return count;
                }

                public String getMaxbuy() {
                    return maxbuy;
                }

                public String getStock() {
                    return stock;
                }

                public String getIserror() {
                    return iserror;
                }

                public String getOptiontitle() {
                    return optiontitle;
                }

                public String getDeduction_price_max() {
                    return deduction_price_max;
                }

                public String getDeduction_price_use() {
                    return deduction_price_use;
                }

                public String getIs_deduction() {
                    return is_deduction;
                }

                public void setIs_deduction(String is_deduction) {
                    this.is_deduction = is_deduction;
                }

                public String getReduceCurrentInput() {
                    return reduceCurrentInput;
                }

                public void setReduceCurrentInput(String reduceCurrentInput) {
                    this.reduceCurrentInput = reduceCurrentInput;
                }

                public String getGoodsid() {
                    return goodsid;
                }

                public String getOptionid() {
                    return optionid;
                }

                public String getFromid() {
                    return fromid;
                }

                public String getFromtype() {
                    return fromtype;
                }

                public String getGroupid() {
                    return groupid;
                }

                public String getEdunareas() {
                    return edunareas;
                }

                /**
                 * Same as getEdunareas, but it swaps null for an empty string, so a caller can
                 * concatenate it or call length() without a null check; an empty value from the
                 * JSON is returned as it is.
                 */
                public String getEdunareasNotEmpty() {
                    return edunareas == null ? "" : edunareas;
                }
            }

            /**
             * Adds no members. As a concrete subclass it records the full generic type
             * TelderoBaseResponseT<TelderoBaseData<InfoBean>> in its superclass signature, where
             * reflection can read it despite erasure.
             */
            public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoBean>> {
            }

            public static class DiscountBean implements Serializable {
                /**
                 * Stored as a string; read it through getCouponcountInt, which parses it.
                 */
                private String couponcount;
                private String discountprice;

                public String getDiscountprice() {
                    return discountprice;
                }

                /**
                 * Parses couponcount as a decimal int and returns 0 when it does not parse. For
                 * example, "3" gives 3 and "-2" gives -2, while "", " 3", "abc" and an
                 * out-of-range "3000000000" all give 0. A null couponcount also gives 0, because
                 * Integer.parseInt throws NumberFormatException for null.
                 */
                public int getCouponcountInt() {
                    try {
                        return Integer.parseInt(couponcount);
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }
        }
    }
}
