/*
 * Maps a check response whose info object carries the isgroup flag, both as the raw string and as
 * a boolean through isGroup.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;

public class TelderoGroupStatusCheckBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class InfoBean {
        private String isgroup;

        public String getIsgroup() {
            return isgroup;
        }

        /**
         * isgroup "1" marks a group-buy good.
         */
        public boolean isGroup() {
            // Calling equals on the literal means a null isgroup gives false rather than an
            // exception; "0", "" or "1 " also give false.
            return "1".equals(isgroup);
        }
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
}
