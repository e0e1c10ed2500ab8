/*
 * Maps a brand listing response: data carries a code, the message and an info object whose list
 * has one ListBean per brand, each with id, logo, name, poster and its own Goods list. Goods
 * entries hold type, id, market price, thumb and total, all as strings.
 */
package com.teldero.main.entity.home;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoHomeBrandExclusivity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Goods {
        private String goodstype;
        private String id;
        private String marketprice;
        private String thumb;
        /**
         * total is a string; parse it before arithmetic.
         */
        private String total;

        public String getGoodstype() {
            return goodstype;
        }

        public String getId() {
            return id;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTotal() {
            return total;
        }
    }

    public static class ListBean {
        private String brandid;
        private String brandlogo;
        private String brandname;
        private String poster;
        /**
         * Each brand owns its goods list, which may be null or empty independently of the other
         * brands.
         */
        private List<Goods> goods;

        public String getBrandid() {
            return brandid;
        }

        public String getBrandlogo() {
            return brandlogo;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getPoster() {
            return poster;
        }

        public List<Goods> getGoods() {
            return goods;
        }
    }

    public static class DataBean {
        private int code;
        /**
         * SerializedName keeps the JSON key msg while the field is called msgX.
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

        public static class InfoBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }
        }
    }
}
