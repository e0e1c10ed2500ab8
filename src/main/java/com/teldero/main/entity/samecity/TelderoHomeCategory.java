/*
 * Holds one category entry with a name, an id and a thumb, all as read-only text.
 */
package com.teldero.main.entity.samecity;

public class TelderoHomeCategory {
    private String catename;
    private String id;
    private String thumb;

    public String getCatename() {
        return catename;
    }

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
