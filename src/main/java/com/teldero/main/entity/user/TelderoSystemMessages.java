/*
 * Response model for system messages. getData().getInfo().getList() yields ReceivingMsg entries,
 * each with content, creation time, link and title as strings. The nested classes do not implement
 * Serializable, and there are no setters, so everything comes from parsing.
 */
package com.teldero.main.entity.user;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoSystemMessages extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private InfoBean info;
        private String msgX;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsgX() {
            return msgX;
        }

        public static class InfoBean {
            private List<ReceivingMsg> list;

            /**
             * Null unless the response fills it, so guard before iterating or counting.
             */
            public List<ReceivingMsg> getList() {
                return list;
            }

            public static class ReceivingMsg {
                private String content;
                /**
                 * Creation time is an unparsed string; any date formatting or sorting has to parse
                 * it first.
                 */
                private String createtime;
                /**
                 * May be null or empty when a message carries no link, so check it before opening.
                 */
                private String link;
                private String title;

                public String getContent() {
                    return content;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getLink() {
                    return link;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
