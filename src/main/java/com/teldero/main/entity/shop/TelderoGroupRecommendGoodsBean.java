/*
 * Models a JSON reply with a code, a message and an info block holding a list of goods entries,
 * each with id, total, title, marketprice and thumb kept as strings. The private fields are filled
 * by name, and callers reach the entries through getData().getInfo().getList(), checking each step
 * for null because an absent key leaves its field null.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoGroupRecommendGoodsBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private Info info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Info getInfo() {
            return info;
        }

        public static class Info implements Serializable {
            private List<GoodsList> list;

            public List<GoodsList> getList() {
                return list;
            }

            public static class GoodsList implements Serializable {
                private String id;
                /**
                 * total and marketprice are strings, so callers parse them before doing arithmetic
                 * or comparing them.
                 */
                private String total;
                private String title;
                private String marketprice;
                private String thumb;

                public String getId() {
                    return id;
                }

                public String getTotal() {
                    return total;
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
