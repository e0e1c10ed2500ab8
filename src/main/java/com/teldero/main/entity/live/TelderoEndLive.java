/*
 * Read-only Gson model: data holds an int code, a message and info, and info holds ten strings:
 * cansave, four counts, four share_ values and live_time. No setters exist, so values come only
 * from parsing, and keys missing from the JSON leave null, or 0 for code.
 */
package com.teldero.main.entity.live;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoEndLive extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * The JSON key msg is read into msgX; the annotation, not the field name, must match the
         * key.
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

        public static class InfoBean implements Serializable {
            private String cansave;
            /**
             * The counts are strings, so display needs no parse, but arithmetic does and must
             * handle null or non-numeric text.
             */
            private String giftcount;
            private String dashangcount;
            private String ordercount;
            private String viewcount;
            /**
             * The four share_ fields are independent; any one may be null on its own.
             */
            private String share_title;
            private String share_des;
            private String share_icon;
            private String share_url;
            private String live_time;

            public String getCansave() {
                return cansave;
            }

            public String getGiftcount() {
                return giftcount;
            }

            public String getDashangcount() {
                return dashangcount;
            }

            public String getOrdercount() {
                return ordercount;
            }

            public String getViewcount() {
                return viewcount;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_des() {
                return share_des;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getLive_time() {
                return live_time;
            }
        }
    }
}
