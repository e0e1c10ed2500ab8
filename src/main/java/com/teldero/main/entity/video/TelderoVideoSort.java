/*
 * Pairs a sort entry from TelderoHomeVideoSortBean with a selection flag, so a list of sorts can
 * mark the chosen one.
 */
package com.teldero.main.entity.video;

public class TelderoVideoSort {

    /**
     * Each instance keeps its own flag; nothing here clears the flag on other entries when one is
     * selected.
     */
    private boolean selected;
    private TelderoHomeVideoSortBean.Sort sort;

    public TelderoVideoSort(boolean selected, TelderoHomeVideoSortBean.Sort sort) {
        this.selected = selected;
        this.sort = sort;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TelderoHomeVideoSortBean.Sort getSort() {
        return sort;
    }

    public void setSort(TelderoHomeVideoSortBean.Sort sort) {
        this.sort = sort;
    }
}
