/*
 * Maps a version check response: data carries a code, the message and an info object with content,
 * need, status, update, updateurl and version, all as strings.
 */
package com.teldero.main.entity.home;

import com.http.engine.BaseEntity;

public class TelderoVersionData extends BaseEntity {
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

        public static class InfoBean {
            private String content;
            /**
             * need, status and update are strings and this class compares none of them; callers
             * decide what each value means.
             */
            private String need;
            private String status;
            private String update;
            private String updateurl;
            /**
             * version is a string, so comparing it with another as text orders "1.10" before
             * "1.9"; split and parse its parts for a numeric order.
             */
            private String version;

            public String getContent() {
                return content;
            }

            public String getNeed() {
                return need;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdate() {
                return update;
            }

            public String getUpdateurl() {
                return updateurl;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}
