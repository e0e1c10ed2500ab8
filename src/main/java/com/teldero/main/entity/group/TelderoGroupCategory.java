/*
 * A category entry with a long cid and a name, both read-only.
 */
package com.teldero.main.entity.group;

import java.io.Serializable;

public class TelderoGroupCategory implements Serializable {
    private long cid;
    private String name;

    public long getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
