/*
 * Maps a response carrying a single advert, a link plus a thumb, inside the usual data envelope of
 * code, message and info.
 */
package com.teldero.main.entity.home;

import com.http.engine.BaseEntity;

public class TelderoHomeAdvBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String msg;
        /**
         * info is null when the response has no advert block, so check getInfo before reading its
         * link or thumb.
         */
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
            private String link;
            private String thumb;

            public String getLink() {
                return link;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
