/*
 * Models a JSON reply listing shops, each Shop carrying shopid, favorite, company, logo,
 * room_type, roomid, city, notice, star, sales and is_live as strings. favorite is the only field
 * with a setter, so it is the only value code can change after parsing without fetching the list
 * again.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoLocalShopListBean extends BaseEntity {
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
            private List<Shop> list;

            public List<Shop> getList() {
                return list;
            }
        }
    }

    public static class Shop implements Serializable {
        private String shopid;
        /**
         * favorite is text, not a boolean, and the setter stores whatever string it gets, so code
         * that changes it must write the same values the reply uses.
         */
        private String favorite;
        private String company;
        private String logo;
        private String room_type;
        private String roomid;
        private String city;
        private String notice;
        private String star;
        private String sales;
        /**
         * is_live, star and sales also stay strings, so callers parse or compare their text, and
         * each is null when its key is missing.
         */
        private String is_live;

        public String getShopid() {
            return shopid;
        }

        public String getFavorite() {
            return favorite;
        }

        public void setFavorite(String favorite) {
            this.favorite = favorite;
        }

        public String getCompany() {
            return company;
        }

        public String getLogo() {
            return logo;
        }

        public String getRoom_type() {
            return room_type;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getCity() {
            return city;
        }

        public String getNotice() {
            return notice;
        }

        public String getStar() {
            return star;
        }

        public String getSales() {
            return sales;
        }

        public String getIs_live() {
            return is_live;
        }
    }
}
