/*
 * Holds the parsed reply of a create call: data wraps a status code, a message and an info block
 * with the new item's id and name. Getters return the fields as stored, so data or info is null
 * when nothing filled them.
 */
package com.teldero.main.entity.video;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

public class TelderoCreateHongBao extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private InfoBean info;
        /**
         * Gson fills msgX from the JSON key msg, so the field can be renamed but the key in the
         * annotation cannot.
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

        public static class InfoBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
