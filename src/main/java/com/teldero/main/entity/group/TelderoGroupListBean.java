/*
 * Models a page of groups: data carries code, msg and an InfoBean with a lasttime value and a list
 * of Group entries. Each Group holds a nickname and avatar, counts, remaining time, creation time,
 * a title, a thumb and a total. Its groupmember list holds Friend entries, each with only an
 * avatar. InfoBean is nested in the outer class rather than inside DataBean.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoGroupListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The only type in this bean with constructors, one empty and one taking the avatar, so
     * members can be built locally as well as read.
     */
    public static class Friend {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public Friend() {
        }

        public Friend(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class Group {
        private String id;
        /**
         * neednumber and number are Strings, so comparing them needs parsing first.
         */
        private String neednumber;
        private String nickname;
        private String number;
        private String remaintime;
        private String thumb;
        private String total;
        private String avatar;
        private String createtime;
        private String title;
        /**
         * May be null, and nothing here checks its size against number or neednumber.
         */
        private List<Friend> groupmember;

        public String getId() {
            return id;
        }

        public String getNeednumber() {
            return neednumber;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNumber() {
            return number;
        }

        public String getRemaintime() {
            return remaintime;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTotal() {
            return total;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getTitle() {
            return title;
        }

        public List<Friend> getGroupmember() {
            return groupmember;
        }
    }

    public static class InfoBean {
        /**
         * A String kept beside the list; nothing in this class reads or updates it.
         */
        private String lasttime;
        private List<Group> list;

        public String getLasttime() {
            return lasttime;
        }

        public List<Group> getList() {
            return list;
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
