/*
 * Holds a response whose data carries a code, a message and an info object with a single string
 * field, is_getjpush.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoQRCodeReceiptBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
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

        public static class InfoBean implements Serializable {
            /**
             * A string rather than a boolean, so callers compare its text; it is null when the key
             * is absent.
             */
            private String is_getjpush;

            public String getIs_getjpush() {
                return is_getjpush;
            }
        }
    }
}
