/*
 * Model whose data holds an int code, a msg and info, and info a list of Message records of nine
 * strings. InfoBean sits at the top level of this class, not inside DataBean, yet DataBean refers
 * to it by its short name. All fields are getter-only, so values come only from reflective
 * filling.
 */
package com.teldero.main.entity.live;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoMessageRecordBean extends BaseEntity {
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
    }

    public static class InfoBean implements Serializable {
        private List<Message> list;

        public List<Message> getList() {
            return list;
        }

        /**
         * Message here is this nested class, so a file that also imports another Message type must
         * qualify one of them.
         */
        public static class Message implements Serializable {
            private String content;
            private String customtype;
            private String usertype;
            private String nickname;
            private String headimgurl;
            private String id;
            private String ext;
            /**
             * index is a string: sorting by its text puts "10" before "9", so parse it for numeric
             * order.
             */
            private String index;
            private String createtime;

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

            public String getExt() {
                return ext;
            }

            public String getIndex() {
                return index;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
