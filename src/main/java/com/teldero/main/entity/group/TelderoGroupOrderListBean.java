/*
 * Maps a group-buy order list response: data carries a code, a message and an info object whose
 * list holds one Order per row, and each Order nests its own Share block. Fields have no setters,
 * so only the class itself or a reflective mapper can fill them. The only logic is
 * toEvaluateGoods, which copies four of an order's fields into a fresh TelderoMyOrderEntity goods
 * item so the order can be passed to code that takes that type.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import java.util.List;

public class TelderoGroupOrderListBean extends BaseEntity {
    /**
     * The payload of the response; with no setter it stays null unless filled reflectively, so
     * callers check it before reading the code or the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One order row. Every field, prices, counts, times and flags alike, is a String, so callers
     * parse numbers themselves, and a key absent from the response leaves its getter returning
     * null.
     */
    public static class Order {
        private String addressid;
        private String createtime;
        private String goodsid;
        private String goodsprice;
        private String goodthumb;
        private String id;
        private String kf_mobile;
        private String merchGroupName;
        private String merchname;
        private String open_status;
        private String orderno;
        private String price;
        private String skillGroup;
        private String title;
        /**
         * Share is this class's own nested type; the group result beans each declare a separate
         * Share with the same four fields, so one cannot stand in for another.
         */
        private Share share;
        private String express;
        private String express_total;
        private String expresscom;
        private String expresssn;
        private String freight;
        private String goodnum;
        private String groupnum;
        private String iscomment;
        private String isfailteam;
        private String merchlogo;
        private String mobile;
        private String neednum;
        private String optionname;
        private String remainpaytime;
        private String remaintime;
        private String status;
        private String statustitle;
        private String teamid;
        private String teamstatus;

        public String getAddressid() {
            return addressid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getGoodthumb() {
            return goodthumb;
        }

        public String getId() {
            return id;
        }

        public String getKf_mobile() {
            return kf_mobile;
        }

        public String getMerchGroupName() {
            return merchGroupName;
        }

        public String getMerchname() {
            return merchname;
        }

        public String getOpen_status() {
            return open_status;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPrice() {
            return price;
        }

        public String getSkillGroup() {
            return skillGroup;
        }

        public String getTitle() {
            return title;
        }

        public Share getShare() {
            return share;
        }

        public String getExpress() {
            return express;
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

        public String getFreight() {
            return freight;
        }

        public String getGoodnum() {
            return goodnum;
        }

        public String getGroupnum() {
            return groupnum;
        }

        public String getIscomment() {
            return iscomment;
        }

        public String getIsfailteam() {
            return isfailteam;
        }

        public String getMerchlogo() {
            return merchlogo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNeednum() {
            return neednum;
        }

        public String getOptionname() {
            return optionname;
        }

        public String getRemainpaytime() {
            return remainpaytime;
        }

        public String getRemaintime() {
            return remaintime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatustitle() {
            return statustitle;
        }

        public String getTeamid() {
            return teamid;
        }

        public String getTeamstatus() {
            return teamstatus;
        }

        /**
         * The ordered good in the shape the evaluate screen takes.
         */
        public TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem toEvaluateGoods() {
            // A new item is made on each call, so changes to it never reach this order; fields of
            // GoodsItem not set below keep whatever its constructor leaves.
            TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem item = new TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem();
            item.setGoodsid(goodsid);
            // goodthumb is renamed to thumb here, the name GoodsItem uses.
            item.setThumb(goodthumb);
            item.setTitle(title);
            // goodsprice, not the order's price field, becomes the item price; for example an
            // order with goodsprice "20.00" and price "25.00" yields an item priced "20.00".
            item.setPrice(goodsprice);
            return item;
        }

        public static class Share {
            private String url;
            private String text;
            private String thumb;
            private String title;

            public String getUrl() {
                return url;
            }

            public String getText() {
                return text;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Response envelope with code, msg and info; code is a primitive int, so an absent key reads
     * as 0 rather than null.
     */
    public static class DataBean {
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

        public static class InfoBean {
            /**
             * Orders in the sequence the response lists them; null when the info object has no
             * list key, so callers check before iterating.
             */
            private List<Order> list;

            public List<Order> getList() {
                return list;
            }
        }
    }
}
