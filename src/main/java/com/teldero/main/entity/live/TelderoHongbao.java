/*
 * Read-only pair of a name and an id, both strings and null until filled reflectively.
 */
package com.teldero.main.entity.live;

import java.io.Serializable;

public class TelderoHongbao implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
