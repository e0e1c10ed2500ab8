/*
 * Plain holder for the header of a hongbao detail, used as the hongbaoinfo field of
 * TelderoDataHongBao. It does not extend BaseEntity and has only getters. leftshu is an int, while
 * shu, value and hongbao_status are strings, so comparing them needs parsing.
 */
package com.teldero.main.entity.video;

public class TelderoHongbaoinfo {
    private String headimgurl;
    private int leftshu;
    private String name;
    private String nickname;
    private String shu;
    private String type;
    private String value;
    private String hongbao_status;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getLeftshu() {
        return leftshu;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShu() {
        return shu;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getHongbao_status() {
        return hongbao_status;
    }
}
