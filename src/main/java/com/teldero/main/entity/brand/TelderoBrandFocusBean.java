/*
 * Holds the parsed reply to a brand focus request: a data envelope with a numeric code, a message
 * and an info part whose only value is the has_focus string.
 */
package com.teldero.main.entity.brand;

import com.http.engine.BaseEntity;

public class TelderoBrandFocusBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String msg;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoBean getInfo() {
            return info;
        }
    }

    public static class InfoBean {
        private String has_focus;

        public String getHas_focus() {
            return has_focus;
        }
    }
}
