/*
 * Holds one brand search entry with brand id, cid and title, plus a select flag; unlike the
 * response types here, every field has a setter.
 */
package com.teldero.main.entity.brand;

import java.io.Serializable;

public class BrandsSearchBean implements Serializable {
    private String brandid;
    private String cid;
    private String title;
    /**
     * Selection state; false until setSelect(true) is called.
     */
    private boolean select;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
