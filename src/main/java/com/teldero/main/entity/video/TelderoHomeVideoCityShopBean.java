/*
 * Models a list reply of nearby shops: data holds code, msg and info, and info holds the CityShop
 * list. Each CityShop keeps live state, room and shop ids, distance, coordinates, merchant name,
 * thumbnail and title as strings, with no conversion.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoHomeVideoCityShopBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * lat, lng and distance are plain strings here, unlike CityStore, which offers double getters.
     * Code that needs numbers must parse them and handle null or bad text itself.
     */
    public static class CityShop {
        private String is_live;
        private String room_type;
        private String roomid;
        private String shopid;
        private String distance;
        private String lat;
        private String lng;
        private String merchname;
        private String thumb;
        private String title;

        public String getIs_live() {
            return is_live;
        }

        public String getRoom_type() {
            return room_type;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getShopid() {
            return shopid;
        }

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getMerchname() {
            return merchname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }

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
             * The list stays null when nothing fills it, so both an empty result and a missing
             * list need checking before iterating.
             */
            private List<CityShop> list;

            public List<CityShop> getList() {
                return list;
            }
        }
    }
}
