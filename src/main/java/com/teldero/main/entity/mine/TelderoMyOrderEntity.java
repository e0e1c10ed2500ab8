/*
 * Response for a list of orders: data carries a code, a message and an InfoBean whose list holds
 * ListItem orders, each with nested GoodsItem lines. ListItem has an explicit no-argument
 * constructor, a three-argument constructor and a few setters. GoodsItem has setters for most
 * fields. An order can therefore be built or edited in code as well as read from the response.
 * Amounts, counts and flags are all strings.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoMyOrderEntity extends BaseEntity {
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
            /**
             * Null rather than empty when the response has no list key.
             */
            private List<ListItem> list;

            public List<ListItem> getList() {
                return list;
            }

            public static class ListItem implements Serializable {
                /**
                 * price_total and price are separate fields. Only the three-argument constructor
                 * sets both from one value, and setPrice changes price alone.
                 */
                private String price_total;
                private String price;
                private String id;
                private String addressid;
                private String dispatchprice;
                private String number_total;
                private String logno;
                private String goodscount;
                private String ordersn;
                private String statustitle;
                private String status;
                /**
                 * goods and goodslist are two separate lists of the same GoodsItem type. Each
                 * getter returns only its own field, so one can be null while the other is filled.
                 */
                private List<GoodsItem> goods;
                private List<GoodsItem> goodslist;
                private String express_total;
                private String express;
                private String expresscom;
                private String expresssn;
                private String mobile;
                private String merchname;
                /**
                 * merchGroupName and skillGroup use camel case, while
                 * TelderoMessageBoxListBean.Message spells the matching fields skill_group_name
                 * and skill_group.
                 */
                private String merchGroupName;
                private String skillGroup;
                private String createtime;
                private String open_status;
                private String kf_mobile;
                private String url;
                private String citymerchid;

                public String getPrice_total() {
                    return price_total;
                }

                public String getPrice() {
                    return price;
                }

                /**
                 * Changes only price. price_total keeps its old value, so after the three-argument
                 * constructor the two can drift apart.
                 */
                public void setPrice(String price) {
                    this.price = price;
                }

                public String getId() {
                    return id;
                }

                public String getAddressid() {
                    return addressid;
                }

                public String getDispatchprice() {
                    return dispatchprice;
                }

                /**
                 * Replaces dispatchprice without touching price or price_total; nothing here
                 * recomputes a total.
                 */
                public void setDispatchprice(String dispatchprice) {
                    this.dispatchprice = dispatchprice;
                }

                public String getNumber_total() {
                    return number_total;
                }

                public String getLogno() {
                    return logno;
                }

                public String getGoodscount() {
                    return goodscount;
                }

                public String getOrdersn() {
                    return ordersn;
                }

                public String getStatustitle() {
                    return statustitle;
                }

                public String getStatus() {
                    return status;
                }

                public List<GoodsItem> getGoods() {
                    return goods;
                }

                public List<GoodsItem> getGoodslist() {
                    return goodslist;
                }

                public String getExpress_total() {
                    return express_total;
                }

                public String getExpress() {
                    return express;
                }

                public String getExpresscom() {
                    return expresscom;
                }

                public String getExpresssn() {
                    return expresssn;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getMerchname() {
                    return merchname;
                }

                public String getMerchGroupName() {
                    return merchGroupName;
                }

                public String getSkillGroup() {
                    return skillGroup;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getOpen_status() {
                    return open_status;
                }

                public String getKf_mobile() {
                    return kf_mobile;
                }

                public String getUrl() {
                    return url;
                }

                public String getCitymerchid() {
                    return citymerchid;
                }

                /**
                 * Needed because declaring the three-argument constructor removes Java's implicit
                 * default one; without it, new ListItem() would not compile.
                 */
                public ListItem() {
                }

                /**
                 * An order to pay that is not (yet) in a list: its id, price and address.
                 */
                /** An order to pay: the price given is its total, which the pay dialog reads as price_total. */
                public ListItem(String id, String price, String addressid) {
                    // Every field not set here stays null, including goods, goodslist and status,
                    // so their getters return null for an order built this way.
                    this.id = id;
                    this.price = price;
                    // One price string fills both fields. For example, ListItem("7", "19.90", "3")
                    // makes getPrice and getPrice_total both return "19.90".
                    this.price_total = price;
                    this.addressid = addressid;
                }

                /**
                 * One order line. Every field has a setter except optiontitle, so an item built in
                 * code leaves optiontitle null.
                 */
                public static class GoodsItem implements Serializable {
                    private String goodsid;
                    private String price;
                    private String total;
                    private String thumb;
                    private String title;
                    private String optiontitle;
                    /**
                     * count, credit and level are strings like the amounts above, so any
                     * arithmetic on them needs parsing first.
                     */
                    private String count;
                    private String credit;
                    private String level;

                    public String getGoodsid() {
                        return goodsid;
                    }

                    public void setGoodsid(String goodsid) {
                        this.goodsid = goodsid;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getTotal() {
                        return total;
                    }

                    public void setTotal(String total) {
                        this.total = total;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public void setThumb(String thumb) {
                        this.thumb = thumb;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getOptiontitle() {
                        return optiontitle;
                    }

                    public String getCount() {
                        return count;
                    }

                    public void setCount(String count) {
                        this.count = count;
                    }

                    public String getCredit() {
                        return credit;
                    }

                    public void setCredit(String credit) {
                        this.credit = credit;
                    }

                    public String getLevel() {
                        return level;
                    }

                    public void setLevel(String level) {
                        this.level = level;
                    }
                }
            }
        }
    }
}
