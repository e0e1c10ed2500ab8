/*
 * Models a shopping-cart response that Gson parses into nested beans. The root holds a DataBean
 * with a code, a message and an InfoBean, whose list holds ListBean groups; each group carries
 * merchant identity fields and its own CartBean entries. Merchant id, name and logo are read
 * through ListBean getters that prefer a nested ShopInfo when one was parsed, so callers should go
 * through those getters rather than the raw fields. Prices, stocks, totals and ids are all kept as
 * the strings received. A few getters return defaults for absent data instead of null.
 */
package com.teldero.main.entity.shop;

import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parsed object; everything beyond what TelderoBaseBean provides sits under data,
 * which stays null when the response has no data key.
 */
public class TelderoTCCartList extends TelderoBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int code;
        /**
         * Filled from the JSON key msg; the Java field name differs from the key, so its accessors
         * are getMsgX and setMsgX.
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

        /**
         * Cart-wide summary plus the grouped entries; the check-all flag and every total are
         * strings, so callers must parse them themselves and handle null or non-numeric text.
         */
        public static class InfoBean {

            private String ischeckall;
            private String totalprice;
            private String total;
            private String total_goods;
            private String totalprice_desc;

            /**
             * No setter exists for totalprice_desc, so within this class it only ever holds what
             * parsing put there.
             */
            public String getTotalprice_desc() {
                return totalprice_desc;
            }

            private String url;
            /**
             * Groups of cart entries; nothing here turns a missing list into an empty one, so
             * getList can return null.
             */
            private List<ListBean> list;

            public String getIscheckall() {
                return ischeckall;
            }

            public void setIscheckall(String ischeckall) {
                this.ischeckall = ischeckall;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal_goods() {
                return total_goods;
            }

            public void setTotal_goods(String total_goods) {
                this.total_goods = total_goods;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One group of cart entries together with the merchant details shown for it; isHeader
             * and coupon can be set from Java code, and coupon never comes from parsing.
             */
            public static class ListBean {
                private String merchid;
                private String merchname;
                private String merchlogo;
                private boolean isHeader;
                private int lq;
                /**
                 * Gson reads the entries from either a cart key or a list key, so both response
                 * shapes land in this field, while writing JSON always uses the key cart.
                 */
                @SerializedName(value = "cart", alternate = {"list"})
                private List<CartBean> cart;

                // When set, shop details are taken from here instead of the merch fields
                private ShopInfo comp;

                /**
                 * transient makes Gson skip this field on both reading and writing, so it is set
                 * only through setCoupon and is lost on any round trip through JSON.
                 */
                private transient TelderoCouponBean.Coupon coupon;


                /**
                 * Because comp wins whenever it is non-null, a null id inside comp is returned
                 * even if merchid holds a value, and setMerchid has no visible effect while comp
                 * is present.
                 */
                public String getMerchid() {
                    if (comp != null) {
                        return comp.getId();
                    }
                    return merchid;
                }

                public void setMerchid(String merchid) {
                    this.merchid = merchid;
                }

                /**
                 * Same precedence as getMerchid: comp's name, even when null, hides the merchname
                 * field.
                 */
                public String getMerchname() {
                    if (comp != null) {
                        return comp.getName();
                    }
                    return merchname;
                }

                public void setMerchname(String merchname) {
                    this.merchname = merchname;
                }

                /**
                 * Same precedence again: the logo comes from comp whenever comp exists, whatever
                 * setMerchlogo stored.
                 */
                public String getMerchlogo() {
                    if (comp != null) {
                        return comp.getMerchlogo();
                    }
                    return merchlogo;
                }

                public void setMerchlogo(String merchlogo) {
                    this.merchlogo = merchlogo;
                }

                /**
                 * The empty list returned for a missing cart is a new object on every call and is
                 * never stored, so adding to it does not change this group; use setCart to attach
                 * entries.
                 */
                public List<CartBean> getCart() {
                    if (cart == null) {
                        return new ArrayList<>();
                    }
                    return cart;
                }

                public void setCart(List<CartBean> cart) {
                    this.cart = cart;
                }

                /**
                 * Counts without creating a list, unlike getCart().size(); getGoodIds uses it so
                 * that a missing list counts as empty.
                 */
                public int cartSize() {
                    return cart == null ? 0 : cart.size();
                }

                public ShopInfo getComp() {
                    return comp;
                }

                public TelderoCouponBean.Coupon getCoupon() {
                    return coupon;
                }

                public void setCoupon(TelderoCouponBean.Coupon coupon) {
                    this.coupon = coupon;
                }

                public void setHeader(boolean header) {
                    this.isHeader = header;
                }

                public boolean isHeader() {
                    return isHeader;
                }

                // Comma-separated goods ids of all cart entries
                public String getGoodIds() {
                    StringBuilder builder = new StringBuilder();
                    int childSize = cartSize();
                    // An absent or empty cart returns an empty string before any cart.get call,
                    // which a null list could not answer.
                    if (childSize <= 0) {
                        return "";
                    }
                    // Appends the first size-1 ids each followed by a comma, then the last one
                    // alone; goods ids 12, 34 and 56 give "12,34,56", and a single entry 7 gives
                    // "7".
                    for (int i = 0; i < childSize - 1; i++) {
                        builder.append(cart.get(i).getGoodsid());
                        builder.append(",");
                    }
                    builder.append(cart.get(childSize - 1).getGoodsid());
                    return builder.toString();
                }

                public int getLq() {
                    return lq;
                }

                public void setLq(int lq) {
                    this.lq = lq;
                }

                /**
                 * One cart line; every value, including ids, quantities, stocks and prices, stays
                 * the string the response supplied.
                 */
                public static class CartBean {


                    private String message;
                    private String manbuy;
                    private String manbuystr;
                    private String id;
                    /**
                     * Starts as "1" both for new CartBean() and for parsed entries whose JSON has
                     * no selected key, because Gson builds this class through its no-argument
                     * constructor and keeps field initializers.
                     */
                    private String selected = "1";
                    private String total;
                    private String goodsid;
                    private String groupid;
                    private String optionid;
                    private String stock;
                    private String optionstock;
                    private String maxbuy;
                    private String totalmaxbuy;
                    private String title;
                    private String thumb;

                    private String marketprice_desc;

                    /**
                     * Has no setter, like totalprice_desc, so it holds only what parsing supplied.
                     */
                    public String getMarketprice_desc() {
                        return marketprice_desc;
                    }

                    private String optionthumb;
                    private String marketprice;
                    private String gmarketprice;
                    private String productprice;
                    private String presellstatus;
                    private String status;
                    private String deleted;
                    private String checked;
                    private String optiontitle;
                    private String omarketprice;
                    private String unit;
                    private String is_past;
                    private String is_nogoods;

                    public String getManbuy() {
                        return manbuy;
                    }

                    public void setManbuy(String manbuy) {
                        this.manbuy = manbuy;
                    }

                    public String getMessage() {
                        return message;
                    }

                    public void setMessage(String message) {
                        this.message = message;
                    }

                    public String getManbuystr() {
                        return manbuystr;
                    }

                    public void setManbuystr(String manbuystr) {
                        this.manbuystr = manbuystr;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getTotal() {
                        // Quantity falls back to "1" whenever TelderoTools.isEmpty(total) holds;
                        // the stored field is left unchanged, so setTotal(null) still reads back
                        // as "1".
                        if (TelderoTools.isEmpty(total)) {
                            return "1";
                        }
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

                    public String getOptionid() {
                        return optionid;
                    }

                    public void setOptionid(String optionid) {
                        this.optionid = optionid;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }

                    public String getGroupid() {
                        return groupid;
                    }

                    public void setGroupid(String groupid) {
                        this.groupid = groupid;
                    }

                    public String getStock() {
                        return stock;
                    }

                    public void setStock(String stock) {
                        this.stock = stock;
                    }

                    public String getOptionstock() {
                        return optionstock;
                    }

                    public void setOptionstock(String optionstock) {
                        this.optionstock = optionstock;
                    }

                    public String getMaxbuy() {
                        return maxbuy;
                    }

                    public void setMaxbuy(String maxbuy) {
                        this.maxbuy = maxbuy;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public void setThumb(String thumb) {
                        this.thumb = thumb;
                    }

                    public String getOptionthumb() {
                        return optionthumb;
                    }

                    public void setOptionthumb(String optionthumb) {
                        this.optionthumb = optionthumb;
                    }

                    public String getMarketprice() {
                        return marketprice;
                    }

                    public void setMarketprice(String marketprice) {
                        this.marketprice = marketprice;
                    }

                    public String getGmarketprice() {
                        return gmarketprice;
                    }

                    public void setGmarketprice(String gmarketprice) {
                        this.gmarketprice = gmarketprice;
                    }

                    public String getProductprice() {
                        return productprice;
                    }

                    public void setProductprice(String productprice) {
                        this.productprice = productprice;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getDeleted() {
                        return deleted;
                    }

                    public void setDeleted(String deleted) {
                        this.deleted = deleted;
                    }

                    public String getChecked() {
                        return checked;
                    }

                    public void setChecked(String checked) {
                        this.checked = checked;
                    }

                    public String getOptiontitle() {
                        return optiontitle;
                    }

                    public void setOptiontitle(String optiontitle) {
                        this.optiontitle = optiontitle;
                    }

                    public String getOmarketprice() {
                        return omarketprice;
                    }

                    public void setOmarketprice(String omarketprice) {
                        this.omarketprice = omarketprice;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    public String getPresellstatus() {
                        return presellstatus;
                    }

                    public void setPresellstatus(String presellstatus) {
                        this.presellstatus = presellstatus;
                    }

                    public String getIs_past() {
                        return is_past;
                    }

                    public void setIs_past(String is_past) {
                        this.is_past = is_past;
                    }

                    public String getTotalmaxbuy() {
                        return totalmaxbuy;
                    }

                    public void setTotalmaxbuy(String totalmaxbuy) {
                        this.totalmaxbuy = totalmaxbuy;
                    }

                    public String getIs_nogoods() {
                        return is_nogoods;
                    }

                    public void setIs_nogoods(String is_nogoods) {
                        this.is_nogoods = is_nogoods;
                    }

                }

                /**
                 * Merchant details with getters only, filled solely from the comp key; the
                 * ListBean merchant getters forward to it whenever it is present.
                 */
                public static class ShopInfo {

                    private String id;
                    private String name;
                    private String merchlogo;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getMerchlogo() {
                        return merchlogo;
                    }

                }
            }
        }
    }
}
