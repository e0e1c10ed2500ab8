/*
 * Models a reply that carries only a code and a message, with no info part; the msg key reaches
 * the msgX field through the SerializedName annotation.
 */
package com.teldero.main.entity.common;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoDefaultAddress extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        @SerializedName("msg")
        private String msgX;

        public int getCode() {
            return code;
        }

        public String getMsgX() {
            return msgX;
        }
    }
}
