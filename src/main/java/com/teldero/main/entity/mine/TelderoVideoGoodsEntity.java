/*
 * Models a goods list answer: a DataBean holds a code, a message and an InfoBean whose list has
 * one ListBean per goods entry. Every field is read-only from outside, and every level may be
 * null.
 */
package com.teldero.main.entity.mine;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoVideoGoodsEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * The Gson annotation fills msgX from the JSON key "msg". It must stay in place for the
         * message to be read.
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
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Each entry carries its own goodtype, so a caller can tell kinds apart within one
             * list.
             */
            public static class ListBean implements Serializable {
                private String goodtype;
                private String id;
                private String title;
                /**
                 * The price is text and must be parsed before any arithmetic.
                 */
                private String marketprice;
                private String thumb;

                public String getGoodtype() {
                    return goodtype;
                }

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getMarketprice() {
                    return marketprice;
                }

                public String getThumb() {
                    return thumb;
                }
            }
        }
    }
}
