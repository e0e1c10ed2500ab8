/*
 * Models the reply to creating a team: data holds code, msg and an info block whose only value is
 * the teamid.
 */
package com.teldero.main.entity.group;

import com.http.engine.BaseEntity;

public class TelderoGroupHostCreateTeam extends BaseEntity {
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
            /**
             * Held as a String rather than a number, and null if info carried none.
             */
            private String teamid;

            public String getTeamid() {
                return teamid;
            }
        }
    }
}
