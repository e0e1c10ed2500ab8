/*
 * Same code-and-message data shape, but with setData added, and the message is held in msgX.
 */
package com.teldero.main.entity.base;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

/**
 * An answer whose data carries only code and msg.
 */
public class TelderoCommonDataEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int code;
        /**
         * Without this annotation Gson would look for a msgX key and leave the field null.
         */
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
