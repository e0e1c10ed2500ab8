/*
 * Models a search answer. The DataBean holds a code, a message and an InfoBean with a
 * recommendation text and a list of ListBean shops. Each ListBean carries shop fields and its own
 * list of GoodslistBean products. getDataCode lets a caller read the code without first checking
 * data for null, and all other fields are read-only.
 */
package com.teldero.main.entity.samecity;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoSameSearchBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The server code of the answer, or -1 when it has no data.
     */
    public int getDataCode() {
        // For example, when data is null this returns -1, and when data holds code 200 it returns
        // 200. The -1 stands in only for a missing data object.
        return data == null ? -1 : data.getCode();
    }

    /**
     * distance and city are delivered as text, so this class does not compute distances.
     */
    public static class ListBean {
        private String city;
        private String company;
        private String distance;
        private String id;
        private String notice;
        private String thumb;
        /**
         * Each shop carries its own product list, which may be null or empty even when the shop is
         * listed.
         */
        private List<GoodslistBean> goodslist;

        public String getCity() {
            return city;
        }

        public String getCompany() {
            return company;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getNotice() {
            return notice;
        }

        public String getThumb() {
            return thumb;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        /**
         * goods_sales and marketprice are text and must be parsed before sorting or arithmetic.
         */
        public static class GoodslistBean {
            private String goods_sales;
            private String marketprice;
            private String title;
            private String id;

            public String getGoods_sales() {
                return goods_sales;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }

    public static class DataBean {
        private int code;
        /**
         * The Gson annotation maps the JSON key "msg" onto msgX. Without it, msgX would stay null.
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

        /**
         * recommend_desc sits beside the list, so a caller can show it even when the list is empty
         * or null.
         */
        public static class InfoBean {
            private String recommend_desc;
            private List<ListBean> list;

            public String getRecommend_desc() {
                return recommend_desc;
            }

            public List<ListBean> getList() {
                return list;
            }
        }
    }
}
