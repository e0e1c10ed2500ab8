/*
 * Models a JSON reply whose info block reuses the info type nested in TelderoOrderDetail, so any
 * change to that class changes what this reply parses.
 */
package com.teldero.main.entity.shop;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoGoodsCreate extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private TelderoOrderDetail.DataBean.InfoBean info;
        /**
         * Reads the JSON key msg into msgX.
         */
        @SerializedName("msg")
        private String msgX;

        public int getCode() {
            return code;
        }

        public TelderoOrderDetail.DataBean.InfoBean getInfo() {
            return info;
        }

        public String getMsgX() {
            return msgX;
        }
    }
}
