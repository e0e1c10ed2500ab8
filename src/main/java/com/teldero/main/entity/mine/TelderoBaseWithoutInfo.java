/*
 * Response shape whose data object carries only an int code and a message string, with no info
 * payload; both are exposed through getters only.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoBaseWithoutInfo extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
