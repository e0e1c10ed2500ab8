/*
 * Response shape whose nested DataBean holds an int code, a message and an InfoBean with two
 * strings, location and is_first_charge. Every field has a getter and no setter.
 */
package com.teldero.main.entity.mine;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class MobileInfoBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * The Gson annotation binds the JSON key msg to the field msgX, so getMsgX returns that
         * message even though the names differ.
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
            private String location;
            private String is_first_charge;

            public String getLocation() {
                return location;
            }

            public String getIs_first_charge() {
                return is_first_charge;
            }
        }
    }
}
