package com.teldero.main.util.component;

/**
 * A click on a page of a TelderoRollPagerView, with the page's position in the data.
 */
public interface TelderoOnItemClickListener {
    void onItemClick(int position);
}
