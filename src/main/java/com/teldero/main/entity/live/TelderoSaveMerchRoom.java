/*
 * Gson model: data holds an int code, a message and info with one is_save string; InfoBean sits at
 * this class's top level, not inside DataBean.
 */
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
        private InfoBean info;
        /**
         * The JSON key msg fills msgX.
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
    }

    /**
     * is_save is text, so test it with "1".equals(...), which also copes with null.
     */
    public static class InfoBean implements Serializable {
        /** "1" 已保存回放，"0" 未保存 */
        private String is_save;

        public String getIs_save() {
            return is_save;
        }
    }
}
