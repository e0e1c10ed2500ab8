package com.teldero.main.adapter.base;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Pager over a list of views with a title for each page (read by the tab strip).
 */
public class TelderoViewPagerAdapter extends com.teldero.main.view.viewpager.TelderoViewPagerAdapter {

    private List<String> titleList;

    public TelderoViewPagerAdapter(List<View> views, Context context) {
        super(views);
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    /**
     * Pages may be replaced in the list, so every page is placed again on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titleList != null && position < titleList.size()) {
            return titleList.get(position);
        }
        return "";
    }
}
