package com.teldero.main.entity.live;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoSaveMerchRoom extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private Object info;
        @SerializedName("msg")
        private String msgX;

        public int getCode() {
            return code;
        }

        public Object getInfo() {
            return info;
        }

        public String getMsgX() {
            return msgX;
        }
    }
}
