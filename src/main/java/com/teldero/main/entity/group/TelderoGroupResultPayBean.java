/*
 * Maps a group result response whose info object bundles three independent blocks: share data, a
 * log record naming a good, and teaminfo with a team's state. Each block is its own nested class
 * with only getters, and any block the response omits reads as null, so callers check each before
 * use. Values, including totalcredit and neednum, arrive as strings.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;

public class TelderoGroupResultPayBean extends BaseEntity {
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

        /**
         * The three blocks are separate fields, so a response may fill one without the others, for
         * example teaminfo present while log is null.
         */
        public static class InfoBean {
            private Share share;
            private Log log;
            private Teaminfo teaminfo;

            public Share getShare() {
                return share;
            }

            public Log getLog() {
                return log;
            }

            public Teaminfo getTeaminfo() {
                return teaminfo;
            }

            public static class Share {
                private String title;
                private String text;
                private String thumb;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getText() {
                    return text;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getUrl() {
                    return url;
                }
            }

            public static class Log {
                private String id;
                private String goodsname;
                private String goodsthumb;
                /**
                 * totalcredit is a string; parse it before any arithmetic, and expect null when
                 * the key is missing.
                 */
                private String totalcredit;

                public String getId() {
                    return id;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public String getGoodsthumb() {
                    return goodsthumb;
                }

                public String getTotalcredit() {
                    return totalcredit;
                }
            }

            /**
             * Teaminfo calls its count neednum, while TelderoGroupResultLaunchBean's info names
             * the same kind of value neednumber; keep the spellings apart when mapping one to the
             * other.
             */
            public static class Teaminfo {
                private String id;
                private String status;
                private String remaintime;
                private String neednum;

                public String getId() {
                    return id;
                }

                public String getStatus() {
                    return status;
                }

                public String getRemaintime() {
                    return remaintime;
                }

                public String getNeednum() {
                    return neednum;
                }
            }
        }
    }
}
