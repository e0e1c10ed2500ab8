/*
 * Models a search-history response: data holds code, msg and an info block whose list gives one
 * Record per entry, each carrying only a title.
 */
package com.teldero.main.entity.common;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoHomePageSearchRecordBean extends BaseEntity {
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
             * Returned without a default, so callers must handle both a null list and an empty
             * one.
             */
            private List<Record> list;

            public List<Record> getList() {
                return list;
            }
        }
    }

    public static class Record implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
