/*
 * Maps the response for one group-buy team: the data envelope holds a code, a message and an info
 * object with the team's id, head counts, remaining time, status and member list. Member describes
 * each joined user; it matches TelderoGroupTeam.Member field for field but is a separate type.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoGroupOrderTeamBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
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
            /**
             * May be null when the key is absent; each element holds strings only, including
             * jointime, so formatting a join time is the caller's job.
             */
            private List<TelderoGroupOrderTeamBean.Member> groupmember;
            private String id;
            /**
             * neednumber and number are strings; compare them only after parsing, since string
             * comparison puts "10" before "9".
             */
            private String neednumber;
            private String number;
            private String remaintime;
            private String status;
            private String statustitle;

            public List<TelderoGroupOrderTeamBean.Member> getGroupmember() {
                return groupmember;
            }

            public String getId() {
                return id;
            }

            public String getNeednumber() {
                return neednumber;
            }

            public String getNumber() {
                return number;
            }

            public String getRemaintime() {
                return remaintime;
            }

            public String getStatus() {
                return status;
            }

            public String getStatustitle() {
                return statustitle;
            }
        }
    }
}
