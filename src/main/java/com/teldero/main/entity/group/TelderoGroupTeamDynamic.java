/*
 * Holds one team activity entry: its content text, a head image and the team id, read-only through
 * getters.
 */
package com.teldero.main.entity.group;

public class TelderoGroupTeamDynamic {
    private String content;
    private String headimg;
    private String teamid;

    public String getContent() {
        return content;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getTeamid() {
        return teamid;
    }
}
