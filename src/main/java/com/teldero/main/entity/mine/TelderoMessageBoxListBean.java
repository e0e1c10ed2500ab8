/*
 * Response for a list of message entries: data carries a code, a message and an InfoBean whose
 * list holds Message items. Each Message keeps an id, a merchant name, a skill group name and
 * value, the last message text and time, an avatar and an unread count, all as strings with
 * getters only. This Message is a different type from the Message nested in
 * TelderoMessageBoxSystemBean, so the two cannot be swapped.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoMessageBoxListBean extends BaseEntity {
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
             * Null rather than empty when the response has no list key, so check it before
             * iterating or taking its size.
             */
            private List<Message> list;

            public List<Message> getList() {
                return list;
            }
        }
    }

    public static class Message implements Serializable {
        private String id;
        private String merchname;
        private String skill_group_name;
        private String skill_group;
        /**
         * The time is kept as the raw string from the response, so any sorting or formatting has
         * to parse it first.
         */
        private String last_message_time;
        private String asker_avatar;
        /**
         * The unread count is a String, so showing it as a number needs parsing, and a missing key
         * gives null rather than 0.
         */
        private String unread_num;
        private String last_message;

        public String getId() {
            return id;
        }

        public String getMerchname() {
            return merchname;
        }

        public String getSkill_group_name() {
            return skill_group_name;
        }

        public String getSkill_group() {
            return skill_group;
        }

        public String getLast_message_time() {
            return last_message_time;
        }

        public String getAsker_avatar() {
            return asker_avatar;
        }

        public String getUnread_num() {
            return unread_num;
        }

        public String getLast_message() {
            return last_message;
        }
    }
}
