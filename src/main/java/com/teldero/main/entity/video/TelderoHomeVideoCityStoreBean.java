package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoHomeVideoCityStoreBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class CityStore {
        private String id;
        private String lat;
        private String lng;
        private String room_type;
        private String shopid;
        private String distance;
        private String entity_address;
        private String thumb;
        private String title;
        private String videotype;
        private String zhibo_icon;
        /**
         * Image list for the store; it is null, not empty, when never filled.
         */
        private List<String> entity_thumbs;

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getRoom_type() {
            return room_type;
        }

        public String getShopid() {
            return shopid;
        }

        public String getDistance() {
            return distance;
        }

        public String getEntity_address() {
            return entity_address;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getVideotype() {
            return videotype;
        }

        public String getZhibo_icon() {
            return zhibo_icon;
        }

        public List<String> getEntity_thumbs() {
            return entity_thumbs;
        }

        public double getLatD() {
            return toDouble(lat);
        }

        public double getLngD() {
            return toDouble(lng);
        }

        /**
         * Double.parseDouble throws NullPointerException for null and NumberFormatException for
         * text such as "abc"; both become 0. For example, "31.25" gives 31.25, " 31.25 " also
         * gives 31.25 because surrounding spaces are trimmed, and null gives 0.0. A missing
         * coordinate therefore reads the same as a real 0.0.
         */
        private static double toDouble(String value) {
            try {
                return Double.parseDouble(value);
            } catch (NullPointerException | NumberFormatException e) {
                return 0;
            }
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
            private List<CityStore> list;

            public List<CityStore> getList() {
                return list;
            }
        }
    }
}
