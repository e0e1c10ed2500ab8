/*
 * Models the reply to a nickname check: a code, a message and an InfoBean with nickname and mobile
 * strings. All parts are Serializable, so the result can be stored or passed along whole.
 */
package com.teldero.main.entity.common;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoCheckNickname extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * Gson fills this field from the JSON key msg; because the field name differs from the
         * key, the field can be renamed freely, but the annotation must stay.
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
            private String nickname;
            private String mobile;

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
