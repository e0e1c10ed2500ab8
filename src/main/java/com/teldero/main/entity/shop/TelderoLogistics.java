/*
 * A single tracking entry with content, time and step strings; content and time can be set in
 * code, while step has no setter and is only filled from outside.
 */
package com.teldero.main.entity.shop;

import java.io.Serializable;

public class TelderoLogistics implements Serializable {
    private String content;
    private String time;
    private String step;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStep() {
        return step;
    }
}
