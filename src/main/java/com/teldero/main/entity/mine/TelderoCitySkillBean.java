/*
 * Response shape whose data object carries an int code, a message and, as info, a
 * TelderoSkillTeamBean. The three values are exposed through getters only.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoCitySkillBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private TelderoSkillTeamBean info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public TelderoSkillTeamBean getInfo() {
            return info;
        }
    }
}
