/*
 * Models the reply of a small video create call: data holds code, the message and info. Info
 * carries the new id plus the share description, icon, title and url.
 */
package com.teldero.main.entity.video.smallvideo;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

public class TelderoCreateSmallVideo extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private InfoBean info;
        /**
         * Gson fills msgX from the JSON key msg, so the getter is getMsgX while the key stays msg.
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
            private String share_des;
            private String share_icon;
            private String share_title;
            private String share_url;

            public String getId() {
                return id;
            }

            public String getShare_des() {
                return share_des;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_url() {
                return share_url;
            }
        }
    }
}
