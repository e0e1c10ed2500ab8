/*
 * A mutable banner entry holding a type number, a thumb and a url, with setters so it can be built
 * in code as well as filled from JSON.
 */
package com.teldero.main.entity.shop;

import java.io.Serializable;

public class TelderoGoodsBanner implements Serializable {
    private int type;
    private String thumb;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
