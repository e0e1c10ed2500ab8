/*
 * Read-only Gson model: data holds an int code, a message and info with fourteen strings, among
 * them room_type, id, five counts, chatroomid_tim, livepushurlstr, four share_ fields and merchid.
 * No setters exist, so values come only from parsing; absent keys leave null, or 0 for code.
 */
package com.teldero.main.entity.live;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoStartLive extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * The annotation maps the JSON key msg onto msgX.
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
            private String room_type;
            private String id;
            /**
             * The five counts are strings, so display needs no parse, but arithmetic needs one
             * that fails on null or non-numeric text.
             */
            private String viewcount;
            private String sales;
            private String ordercount;
            private String hongbaocount;
            private String dashangcount;
            /**
             * chatroomid_tim and livepushurlstr are independent; either may be null while the rest
             * of info is filled.
             */
            private String chatroomid_tim;
            private String livepushurlstr;
            /**
             * The four share_ fields are separate values, and nothing checks that they are set
             * together.
             */
            private String share_title;
            private String share_des;
            private String share_icon;
            private String share_url;
            /**
             * merchid and id are distinct strings filled from distinct keys.
             */
            private String merchid;

            public String getRoom_type() {
                return room_type;
            }

            public String getId() {
                return id;
            }

            public String getViewcount() {
                return viewcount;
            }

            public String getSales() {
                return sales;
            }

            public String getOrdercount() {
                return ordercount;
            }

            public String getHongbaocount() {
                return hongbaocount;
            }

            public String getDashangcount() {
                return dashangcount;
            }

            public String getChatroomid_tim() {
                return chatroomid_tim;
            }

            public String getLivepushurlstr() {
                return livepushurlstr;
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

            public String getMerchid() {
                return merchid;
            }
        }
    }
}
