/*
 * Model whose data holds an int code, a msg and an info typed Object, so info has no fixed shape;
 * check its runtime type before casting.
 */
package com.teldero.main.entity.live;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoToggleFavoriteVideo extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private Object info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Object getInfo() {
            return info;
        }
    }
}
