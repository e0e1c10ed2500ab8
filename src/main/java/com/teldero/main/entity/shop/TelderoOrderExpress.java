/*
 * Holds a response whose data carries a code, a message and an info object listing
 * TelderoLogistics entries, a type declared in this package.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoOrderExpress extends BaseEntity {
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
             * Null when the JSON lacks the key, so check it before reading its size or iterating.
             */
            private List<TelderoLogistics> list;

            public List<TelderoLogistics> getList() {
                return list;
            }
        }
    }
}
