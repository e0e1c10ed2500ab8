/*
 * Maps a response whose info object describes a team: its id, how many people are still needed,
 * the remaining time, the good's thumb and title, and a Share block. All values are strings read
 * straight from the response, inside the usual data envelope of code and message.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;

public class TelderoGroupResultLaunchBean extends BaseEntity {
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
            private String id;
            private String neednumber;
            /**
             * remaintime is a string with no unit fixed here; callers decide how to turn it into a
             * countdown.
             */
            private String remaintime;
            private String thumb;
            private String title;
            private Share share;

            public String getId() {
                return id;
            }

            public String getNeednumber() {
                return neednumber;
            }

            public String getRemaintime() {
                return remaintime;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public Share getShare() {
                return share;
            }

            /**
             * Share is nested inside InfoBean, so its full name is DataBean.InfoBean.Share; the
             * same-shaped Share classes in other group beans are distinct types.
             */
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
        }
    }
}
