/*
 * Wraps data and adds a shortcut getter, so callers reach the url without a null check of their
 * own.
 */
package com.teldero.main.entity.live;

import com.http.engine.BaseEntity;

import java.io.Serializable;

/**
 * The answer to a file upload: data.url is where the file now is.
 */
public class TelderoUpload extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns null both when data is missing and when data has no url, so a null result doesn't
     * tell which happened.
     */
    public String getUrl() {
        return data == null ? null : data.getUrl();
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private String url;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }
    }
}
