package com.teldero.main.entity.group;

import java.io.Serializable;

public class TelderoGroupCategory implements Serializable {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
