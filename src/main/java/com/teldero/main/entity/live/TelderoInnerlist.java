/*
 * Read-only record of seven strings: start_time, province, city, createtime, content, thumb and
 * title. It has no setters or constructor, so each field stays null unless filled reflectively, as
 * deserialization does.
 */
package com.teldero.main.entity.live;

import java.io.Serializable;

public class TelderoInnerlist implements Serializable {
    /**
     * Both times stay unparsed strings here.
     */
    private String start_time;
    private String province;
    private String city;
    private String createtime;
    private String content;
    private String thumb;
    private String title;

    public String getStart_time() {
        return start_time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
