package com.teldero.main.entity.shop;

import java.io.Serializable;

/**
 * A province, city or district in the address picker, and whether it is the picked one.
 */
public class TelderoAddressBean implements Serializable {
    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TelderoAddressBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
