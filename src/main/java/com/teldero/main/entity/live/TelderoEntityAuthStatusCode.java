/*
 * Read-only Gson model: data holds an int code, a message and info with two strings,
 * entityAuthStatusCode and auditConclusions. Values come only from parsing; absent keys leave
 * null, or 0 for code.
 */
package com.teldero.main.entity.live;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoEntityAuthStatusCode extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * The JSON key msg maps to msgX through the annotation.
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
            /**
             * The status code is a string, so compare it with equals, not ==.
             */
            private String entityAuthStatusCode;
            private String auditConclusions;

            public String getEntityAuthStatusCode() {
                return entityAuthStatusCode;
            }

            public String getAuditConclusions() {
                return auditConclusions;
            }
        }
    }
}
