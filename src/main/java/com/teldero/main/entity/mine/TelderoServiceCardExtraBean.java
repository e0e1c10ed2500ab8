/*
 * Holds five text values and can travel as a Serializable. Its getters turn a null field into an
 * empty string, so callers can put the values into text without checking for null, while the
 * setters store whatever they receive, including null.
 */
package com.teldero.main.entity.mine;

import java.io.Serializable;

public class TelderoServiceCardExtraBean implements Serializable {
    private String id;
    private String name;
    private String skill;
    private String sign;
    private String userId;

    /**
     * The null check sits in the getter, so a caller cannot tell an unset id from one set to an
     * empty string.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkill() {
        return skill == null ? "" : skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
