/*
 * Read-only holder of thumb, name, price and unit strings and a select flag, all filled only by
 * reflection.
 */
package com.teldero.main.entity.live;

import java.io.Serializable;

/**
 * A gift of the gift panel.
 */
public class TelderoRoomGift implements Serializable {
    private String thumb;
    private String name;
    private String price;
    private String unit;
    /**
     * select starts false and has no setter, so nothing in this class changes it.
     */
    private boolean select;

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isSelect() {
        return select;
    }
}
