/*
 * Response model for a store's goods list. getData() yields code, msg and info, and info's list
 * holds Shop entries with an id, thumbnail, title, price and total, all strings. InfoBean and Shop
 * are nested directly in the outer class rather than inside DataBean, so they are referenced as
 * TelderoStoreAllShopBean.Shop.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoStoreAllShopBean extends BaseEntity {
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
    }

    public static class InfoBean implements Serializable {
        private List<Shop> list;

        public List<Shop> getList() {
            return list;
        }
    }

    public static class Shop implements Serializable {
        private String id;
        private String thumb;
        private String title;
        /**
         * Price is a string, so any arithmetic needs parsing first, and a null or malformed value
         * has to be handled.
         */
        private String price;
        private String total;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal() {
            return total;
        }
    }
}
