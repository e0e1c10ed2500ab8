/*
 * Response model for a share request. getData() leads to a status code, a message and an info
 * block of share fields: title, description, icon, link, subtitle, QR code and business-card URL,
 * all kept as strings. There are no setters, so the values are filled by deserialization and read
 * by walking getData().getInfo().
 */
package com.teldero.main.entity.shop;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoShopShareBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * Gson fills this field from the JSON key msg, whatever the Java name is. Renaming the
         * field keeps parsing intact, but changing the annotation value stops the message from
         * being read.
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

        /**
         * The share fields are strings with no defaults, so any key missing from the response
         * leaves its getter returning null.
         */
        public static class InfoBean implements Serializable {
            private String share_title;
            private String share_desc;
            private String share_icon;
            private String share_link;
            private String share_subtitle;
            private String share_qrcode;
            private String share_business_card_url;

            public String getShare_title() {
                return share_title;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public String getShare_link() {
                return share_link;
            }

            public String getShare_subtitle() {
                return share_subtitle;
            }

            public String getShare_qrcode() {
                return share_qrcode;
            }

            public String getShare_business_card_url() {
                return share_business_card_url;
            }
        }
    }
}
