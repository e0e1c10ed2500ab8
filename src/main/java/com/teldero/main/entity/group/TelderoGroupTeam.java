/*
 * Holds one team without a response envelope: its members, the needed and current head counts and
 * a status title, all as strings with getters only. Member is its own nested type, separate from
 * the same-shaped Member in TelderoGroupOrderTeamBean.
 */
package com.teldero.main.entity.group;

import java.util.List;

public class TelderoGroupTeam {
    private List<Member> groupmember;
    private String neednumber;
    /**
     * number and neednumber are strings; parse them before comparing.
     */
    private String number;
    private String statustitle;

    public List<Member> getGroupmember() {
        return groupmember;
    }

    public String getNeednumber() {
        return neednumber;
    }

    public String getNumber() {
        return number;
    }

    public String getStatustitle() {
        return statustitle;
    }

    public static class Member {
        private String avatar;
        private String jointime;
        private String nickname;
        private String steptitle;

        public String getAvatar() {
            return avatar;
        }

        public String getJointime() {
            return jointime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSteptitle() {
            return steptitle;
        }
    }
}
