/*
 * Holds gender, icon URL, name, openid and unionid as strings, written only through setters. The
 * class declares no getters, so reading the values back needs reflection-based tools.
 */
package com.teldero.main.entity.user;

public class TelderoWChatDataEntity {
    private String gender;
    private String iconurl;
    private String name;
    private String openid;
    private String unionid;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
