/*
 * Holds a nested response whose content sits under data: a DataBean carries an int code, a message
 * and an InfoBean, and the InfoBean carries several int price and state fields, a DiscountBean, a
 * nodispatch string, a url and a list of GoodsBean entries. The DiscountBean nests a SalesetBean
 * and a MerchSalesetBean with two ints each. Every class is a passive holder with plain getters
 * and setters, so nothing is computed, checked or defaulted: unset object and list fields read
 * back as null and unset ints as 0. Gson, whose SerializedName annotation is used here, fills the
 * fields by matching JSON keys to field names by default.
 */
package com.teldero.main.entity.shop;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.util.List;

public class Teldero extends BaseEntity {

    /**
     * Null until set, and getData substitutes no default, so a chain like
     * getData().getInfo().getGoods() needs a null check at each level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create it without an enclosing Teldero instance; the same holds for
     * every nested class in this file.
     */
    public static class DataBean {

        /**
         * An int, so a missing code reads as 0 and cannot be told apart from a real 0.
         */
        private int code;
        /**
         * The JSON key is msg but the Java field is msgX; renaming the field or its accessors is
         * harmless, while changing or dropping this annotation makes Gson look for a msgX key and
         * leave the field null.
         */
        @SerializedName("msg")
        private String msgX;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * Underscored names such as dispatch_price are kept because Gson uses the field name
             * itself as the key by default. The price fields are int: Gson rejects a fractional
             * JSON number such as 12.5 with a syntax exception instead of truncating it, while a
             * whole number like 12 or a numeric string such as "12" parses.
             */
            private int dispatch_price;
            private int realprice;
            private DiscountBean discount;
            private int ordertype;
            private int canpay;
            private int isnodispatch;
            private String nodispatch;
            private String url;
            /**
             * getGoods returns this list as stored, so it is null when the key is absent, and
             * edits made through the returned list change this object.
             */
            private List<GoodsBean> goods;

            public int getDispatch_price() {
                return dispatch_price;
            }

            public void setDispatch_price(int dispatch_price) {
                this.dispatch_price = dispatch_price;
            }

            public int getRealprice() {
                return realprice;
            }

            public void setRealprice(int realprice) {
                this.realprice = realprice;
            }

            public DiscountBean getDiscount() {
                return discount;
            }

            public void setDiscount(DiscountBean discount) {
                this.discount = discount;
            }

            public int getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(int ordertype) {
                this.ordertype = ordertype;
            }

            public int getCanpay() {
                return canpay;
            }

            public void setCanpay(int canpay) {
                this.canpay = canpay;
            }

            public int getIsnodispatch() {
                return isnodispatch;
            }

            public void setIsnodispatch(int isnodispatch) {
                this.isnodispatch = isnodispatch;
            }

            public String getNodispatch() {
                return nodispatch;
            }

            public void setNodispatch(String nodispatch) {
                this.nodispatch = nodispatch;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public static class DiscountBean {

                private int couponcount;
                private SalesetBean saleset;
                /**
                 * saleset and merch_saleset are separate beans of the same two-int shape under
                 * different key names, so one cannot stand in for the other without remapping.
                 */
                private MerchSalesetBean merch_saleset;
                private int deductcredit2;
                private int deductcredit;
                private int deductmoney;
                private int discountprice;
                private int isdiscountprice;
                /**
                 * The wildcard element type gives Gson no bean to map elements to, so it fills the
                 * list with its generic values: maps for objects, strings, doubles for numbers and
                 * nested lists.
                 */
                private List<?> merchs;

                public int getCouponcount() {
                    return couponcount;
                }

                public void setCouponcount(int couponcount) {
                    this.couponcount = couponcount;
                }

                public SalesetBean getSaleset() {
                    return saleset;
                }

                public void setSaleset(SalesetBean saleset) {
                    this.saleset = saleset;
                }

                public MerchSalesetBean getMerch_saleset() {
                    return merch_saleset;
                }

                public void setMerch_saleset(MerchSalesetBean merch_saleset) {
                    this.merch_saleset = merch_saleset;
                }

                public int getDeductcredit2() {
                    return deductcredit2;
                }

                public void setDeductcredit2(int deductcredit2) {
                    this.deductcredit2 = deductcredit2;
                }

                public int getDeductcredit() {
                    return deductcredit;
                }

                public void setDeductcredit(int deductcredit) {
                    this.deductcredit = deductcredit;
                }

                public int getDeductmoney() {
                    return deductmoney;
                }

                public void setDeductmoney(int deductmoney) {
                    this.deductmoney = deductmoney;
                }

                public int getDiscountprice() {
                    return discountprice;
                }

                public void setDiscountprice(int discountprice) {
                    this.discountprice = discountprice;
                }

                public int getIsdiscountprice() {
                    return isdiscountprice;
                }

                public void setIsdiscountprice(int isdiscountprice) {
                    this.isdiscountprice = isdiscountprice;
                }

                public List<?> getMerchs() {
                    return merchs;
                }

                public void setMerchs(List<?> merchs) {
                    this.merchs = merchs;
                }

                public static class SalesetBean {

                    private int enoughmoney;
                    private int enoughdeduct;

                    public int getEnoughmoney() {
                        return enoughmoney;
                    }

                    public void setEnoughmoney(int enoughmoney) {
                        this.enoughmoney = enoughmoney;
                    }

                    public int getEnoughdeduct() {
                        return enoughdeduct;
                    }

                    public void setEnoughdeduct(int enoughdeduct) {
                        this.enoughdeduct = enoughdeduct;
                    }
                }

                public static class MerchSalesetBean {

                    private int merch_enoughmoney;
                    private int merch_enoughdeduct;

                    public int getMerch_enoughmoney() {
                        return merch_enoughmoney;
                    }

                    public void setMerch_enoughmoney(int merch_enoughmoney) {
                        this.merch_enoughmoney = merch_enoughmoney;
                    }

                    public int getMerch_enoughdeduct() {
                        return merch_enoughdeduct;
                    }

                    public void setMerch_enoughdeduct(int merch_enoughdeduct) {
                        this.merch_enoughdeduct = merch_enoughdeduct;
                    }
                }
            }

            public static class GoodsBean {

                /**
                 * The id and total fields are Strings, so numeric values stay text; any arithmetic
                 * needs a parse, which throws NumberFormatException on null or non-numeric text.
                 */
                private String fromid;
                private String optionid;
                private String total;
                private String goodsid;
                /**
                 * An int flag that reads 0 when absent.
                 */
                private int iserror;

                public String getFromid() {
                    return fromid;
                }

                public void setFromid(String fromid) {
                    this.fromid = fromid;
                }

                public String getOptionid() {
                    return optionid;
                }

                public void setOptionid(String optionid) {
                    this.optionid = optionid;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(String goodsid) {
                    this.goodsid = goodsid;
                }

                public int getIserror() {
                    return iserror;
                }

                public void setIserror(int iserror) {
                    this.iserror = iserror;
                }
            }
        }
    }
}
