/*
 * Reads an answer's data as only an integer code and a message; getData() stays null when nothing
 * filled it.
 */
package com.teldero.main.entity.base;

import com.http.engine.BaseEntity;

/**
 * An answer whose data carries only code and msg.
 */
public class TelderoBaseResponse extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
