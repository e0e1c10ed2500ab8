/*
 * Models a small answer whose DataBean holds a code, a message and an InfoData with only a
 * nickname and a mobile number, all exposed through getters.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoUserBasicInfo extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private InfoData info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoData getInfo() {
            return info;
        }

        /**
         * Both fields are text and may be null if the answer omits them.
         */
        public static class InfoData implements Serializable {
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
