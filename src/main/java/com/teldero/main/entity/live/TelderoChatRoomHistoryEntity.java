/*
 * Read-only model of nested data: data carries an int code, a msg and info, and info carries a
 * list of records, each holding content, customtype, usertype, nickname, headimgurl, id, index and
 * ext as strings. Fields are private with getters only, so any value comes from reflective filling
 * such as JSON parsing. Until then every getter returns null, and getCode returns 0.
 */
package com.teldero.main.entity.live;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoChatRoomHistoryEntity extends BaseEntity {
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
             * Nothing in this class sets list, so it stays null unless filled; check it before
             * iterating.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String content;
                private String customtype;
                private String usertype;
                private String nickname;
                private String headimgurl;
                private String id;
                /**
                 * index is a string, so sorting by its text puts "10" before "9"; parse it first
                 * for numeric order.
                 */
                private String index;
                private String ext;

                public String getContent() {
                    return content;
                }

                public String getCustomtype() {
                    return customtype;
                }

                public String getUsertype() {
                    return usertype;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public String getId() {
                    return id;
                }

                public String getIndex() {
                    return index;
                }

                public String getExt() {
                    return ext;
                }
            }
        }
    }
}
