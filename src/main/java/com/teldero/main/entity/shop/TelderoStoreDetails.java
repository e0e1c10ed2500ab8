/*
 * Response model for one store's details. getData().getInfo() gives the store's coordinates,
 * merchant name, address, description, logo and entity type, plus a list of live entries. Each
 * live entry has a room type, thumbnail and id. Every value is a string or a list of those
 * holders, and there are no setters, so all data comes from deserialization.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoStoreDetails extends BaseEntity {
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
            /**
             * Latitude and longitude arrive as strings and must be parsed before any numeric use;
             * an empty or null value fails that parse.
             */
            private String lat;
            private String lng;
            private String merchname;
            private String address;
            private String desc;
            private String logo;
            /**
             * Kept as a raw string; this class gives it no interpretation.
             */
            private String entity_type;
            /**
             * May be null when the store has no live entries in the response, so guard before
             * iterating.
             */
            private List<LiveList> livelist;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getMerchname() {
                return merchname;
            }

            public String getAddress() {
                return address;
            }

            public String getDesc() {
                return desc;
            }

            public String getLogo() {
                return logo;
            }

            public String getEntity_type() {
                return entity_type;
            }

            public List<LiveList> getLivelist() {
                return livelist;
            }

            public static class LiveList implements Serializable {
                /**
                 * Room type is a string, so compare it with equals rather than ==.
                 */
                private String room_type;
                private String thumb;
                private String id;

                public String getRoom_type() {
                    return room_type;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
