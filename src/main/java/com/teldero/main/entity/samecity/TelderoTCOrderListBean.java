/*
 * Models a JSON reply that lists orders, nested as data, then info, then a list of orders, each
 * with the thumbnails of its goods. Gson fills the private fields by reflection because the
 * classes have getters but no setters, so field names must match the JSON keys unless a
 * @SerializedName says otherwise. Callers walk getData().getInfo().getList() and must check each
 * step for null, since a missing key leaves its field null.
 */
package com.teldero.main.entity.samecity;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoTCOrderListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One order in the list, with every scalar value kept as the raw string from the reply, price,
     * status and ids included, so callers parse numbers themselves.
     */
    public static class Order {
        private String createtime;
        private String merchname;
        private String ordersn;
        private String price;
        private String statustitle;
        /**
         * Null when the reply has no goods key for this order.
         */
        private List<GoodsBean> goods;
        private String can_refund;
        private String express;
        private String express_total;
        private String expresscom;
        private String expresssn;
        private String merchid;
        private String mobile;
        private String orderid;
        private String status;

        public String getCreatetime() {
            return createtime;
        }

        public String getMerchname() {
            return merchname;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getPrice() {
            return price;
        }

        public String getStatustitle() {
            return statustitle;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getCan_refund() {
            return can_refund;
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

        public String getMerchid() {
            return merchid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getStatus() {
            return status;
        }

        public static class GoodsBean {
            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }
    }

    public static class DataBean {
        private int code;
        /**
         * Maps the JSON key msg onto msgX, so the field can be renamed only while this annotation
         * keeps the key.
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
            private List<Order> list;

            public List<Order> getList() {
                return list;
            }
        }
    }
}
