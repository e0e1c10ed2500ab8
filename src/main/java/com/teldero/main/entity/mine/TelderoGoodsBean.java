/*
 * Response for a list of goods: data carries a code, a message and an InfoBean whose list holds
 * Goods entries. Goods is declared at the top level of this class, beside DataBean. Each entry
 * keeps its id, title, thumbnail, market price, total and the is_past and presellstatus values as
 * strings, with getters only.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoGoodsBean extends BaseEntity {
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
             * Null rather than an empty list when the key is missing.
             */
            private List<Goods> list;

            public List<Goods> getList() {
                return list;
            }
        }
    }

    public static class Goods implements Serializable {
        /**
         * Every field is a String, numeric ones included. Price or total arithmetic needs parsing
         * first, and a missing key gives null.
         */
        private String goodsid;
        private String is_past;
        private String total;
        private String marketprice;
        private String thumb;
        private String presellstatus;
        private String title;

        public String getGoodsid() {
            return goodsid;
        }

        public String getIs_past() {
            return is_past;
        }

        public String getTotal() {
            return total;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPresellstatus() {
            return presellstatus;
        }

        public String getTitle() {
            return title;
        }
    }
}
