/*
 * Response whose DataBean wraps an InfoBean holding three entries of the same Message shape, each
 * with a creation time and a content string. Unlike most responses in this package, this DataBean
 * has no code or msg field.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;

/**
 * The latest logistics message, notice and announcement of the message box.
 */
public class TelderoMessageBoxSystemBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {
            /**
             * Each of the three entries is null on its own when its key is missing, so check each
             * one before reading its content.
             */
            private Message logistics;
            private Message notice;
            private Message announcement;

            public Message getLogistics() {
                return logistics;
            }

            public Message getNotice() {
                return notice;
            }

            public Message getAnnouncement() {
                return announcement;
            }

            /**
             * The time and content are both plain strings; createtime is not parsed into a date
             * here.
             */
            public static class Message implements Serializable {
                private String createtime;
                private String content;

                public String getCreatetime() {
                    return createtime;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
