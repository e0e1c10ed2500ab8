package com.teldero.main.entity.mine;

import java.io.Serializable;

/**
 * Field names match the JSON keys. These getters return null when a key is absent, unlike
 * TelderoServiceCardExtraBean, whose getters return "".
 */
public class TelderoSkillTeamBean implements Serializable {

    private String open_status;
    private String kf_mobile;
    private String merchGroupName;
    private String skillGroup;

    public String getMerchGroupName() {
        return merchGroupName;
    }

    public void setMerchGroupName(String merchGroupName) {
        this.merchGroupName = merchGroupName;
    }

    public String getSkillGroup() {
        return skillGroup;
    }

    public void setSkillGroup(String skillGroup) {
        this.skillGroup = skillGroup;
    }

    public String getOpen_status() {
        return open_status;
    }

    public void setOpen_status(String open_status) {
        this.open_status = open_status;
    }

    public String getKf_mobile() {
        return kf_mobile;
    }

    public void setKf_mobile(String kf_mobile) {
        this.kf_mobile = kf_mobile;
    }

}
