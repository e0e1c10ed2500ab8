/*
 * Response model for creating an order from goods. data carries a code, a message read from msg,
 * and an info block. The info block holds the delivery address, a list of shops each holding its
 * goods, an order price and a canpay value. Most fields are read-only after parsing. The setters
 * mark what callers can change on the parsed object: the whole address or its id, the order price,
 * each shop's distribution, remark and dispatch price, and each good's count. Walking the data
 * runs getData().getInfo().getShop(), then each ShopBean.getGoods().
 */
package com.teldero.main.entity.shop;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoTCGoodsCreate extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * Gson reads the JSON key msg into msgX, so the Java name can differ from the key as long
         * as the annotation stays.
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
            /**
             * Can be replaced as a whole through setAddress, while AddressBean.setId changes only
             * the id of the current address. The field is null when the response carries no
             * address.
             */
            private AddressBean address;
            private List<ShopBean> shop;
            /**
             * The order total is a string with a setter, so a recalculated amount must be
             * formatted back into a string by the caller before it is stored.
             */
            private String orderprice;
            /**
             * Kept as a raw string with no setter; nothing here interprets its value.
             */
            private String canpay;

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            public List<ShopBean> getShop() {
                return shop;
            }

            public String getOrderprice() {
                return orderprice;
            }

            public void setOrderprice(String orderprice) {
                this.orderprice = orderprice;
            }

            public String getCanpay() {
                return canpay;
            }

            /**
             * All the address parts are strings, and only id has a setter.
             */
            public static class AddressBean implements Serializable {
                private String id;
                private String address;
                private String area;
                private String city;
                private String mobile;
                private String province;
                private String realname;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAddress() {
                    return address;
                }

                public String getArea() {
                    return area;
                }

                public String getCity() {
                    return city;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getProvince() {
                    return province;
                }

                public String getRealname() {
                    return realname;
                }
            }

            /**
             * One entry per merchant (merchid) in the order, with goods holding that merchant's
             * items. distribution, remark and dispatch_price have setters so per-shop choices and
             * fees can be written back into the same object.
             */
            public static class ShopBean implements Serializable {
                private String distribution;
                private String remark;
                private String merchid;
                /**
                 * The shipping fee is a string, so summing it into orderprice needs parsing and
                 * then formatting back.
                 */
                private String dispatch_price;
                private String shaopname;
                private List<GoodsBean> goods;
                /**
                 * The shop's own province, city, area and address are separate from the delivery
                 * AddressBean and have no setters.
                 */
                private String province;
                private String city;
                private String area;
                private String address;

                public String getDistribution() {
                    return distribution;
                }

                public void setDistribution(String distribution) {
                    this.distribution = distribution;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getMerchid() {
                    return merchid;
                }

                public String getDispatch_price() {
                    return dispatch_price;
                }

                public void setDispatch_price(String dispatch_price) {
                    this.dispatch_price = dispatch_price;
                }

                public String getShaopname() {
                    return shaopname;
                }

                public List<GoodsBean> getGoods() {
                    return goods;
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

                /**
                 * One line item: goods and option ids, quantity, source id and type, credit,
                 * title, thumbnail, stock, an iserror value and the option title, all strings.
                 */
                public static class GoodsBean implements Serializable {
                    private String goodsid;
                    /**
                     * The quantity is a string. A caller changing it writes the new value back
                     * with setCount (for example "2" becomes "3") and must compare it with stock
                     * itself, since nothing here enforces the stock limit.
                     */
                    private String count;
                    private String optionid;
                    private String fromid;
                    private String fromtype;
                    private String credit;
                    private String title;
                    private String thumb;
                    private String stock;
                    /**
                     * A raw string this class never interprets; callers decide what its values
                     * mean.
                     */
                    private String iserror;
                    private String optiontitle;

                    public String getGoodsid() {
                        return goodsid;
                    }

                    public String getCount() {
                        return count;
                    }

                    public void setCount(String count) {
                        this.count = count;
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

                    public String getCredit() {
                        return credit;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getThumb() {
                        return thumb;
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
                }
            }
        }
    }
}
