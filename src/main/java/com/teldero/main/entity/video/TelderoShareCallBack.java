/*
 * Models the reply to a share report: data holds code and info, whose sharecount is a string.
 * Unlike most sibling replies, it has no msg field.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;

public class TelderoShareCallBack extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String sharecount;

            public String getSharecount() {
                return sharecount;
            }
        }
    }
}
