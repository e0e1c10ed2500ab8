/*
 * Models the reply of a reward call. Besides code, the message and an info block with one value
 * string, DataBean carries a url at the same level as code.
 */
package com.teldero.main.entity.video;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

public class TelderoReward extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        /**
         * Gson fills msgX from the JSON key msg.
         */
        @SerializedName("msg")
        private String msgX;
        private String url;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsgX() {
            return msgX;
        }

        public String getUrl() {
            return url;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
