/*
 * Maps a team list response in which data, info and every nested class implement Serializable, so
 * the parsed tree below the envelope can be Java-serialized as a whole. Info groups teams as a
 * list of lists of TeamList, alongside a teamnum array and a lasttime string; each TeamList
 * carries its own avatar, nickname, id, counts and remaining time plus its members' avatars.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class TelderoGroupTeamListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Groupmember implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    public static class InfoBean implements Serializable {
        /**
         * teamnum is an array, not a list, so its length is fixed once parsed.
         */
        private String[] teamnum;
        /**
         * Nested lists: the outer list holds groups of teams and each inner list the TeamList
         * entries of one group; either level may be null or empty.
         */
        private List<List<TeamList>> list;
        private String lasttime;

        public String[] getTeamnum() {
            return teamnum;
        }

        public List<List<TeamList>> getList() {
            return list;
        }

        public String getLasttime() {
            return lasttime;
        }
    }

    public static class TeamList implements Serializable {
        private String avatar;
        private List<Groupmember> groupmember;
        private String id;
        private String neednumber;
        private String nickname;
        private String remaintime;

        public String getAvatar() {
            return avatar;
        }

        public List<Groupmember> getGroupmember() {
            return groupmember;
        }

        public String getId() {
            return id;
        }

        public String getNeednumber() {
            return neednumber;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRemaintime() {
            return remaintime;
        }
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
}
