/*
 * Holds one entry of four string values, express, id, name and sort, that can only be read through
 * getters; the class is Serializable.
 */
package com.teldero.main.entity.aftersale;

import java.io.Serializable;

public class TelderoExpress implements Serializable {
    private String express;
    private String id;
    private String name;
    private String sort;

    public String getExpress() {
        return express;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }
}
