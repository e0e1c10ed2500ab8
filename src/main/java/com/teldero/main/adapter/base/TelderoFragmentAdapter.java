/*
 * Pager adapter serving fragments from a replaceable list, with optional page titles looked up by
 * position.
 */
package com.teldero.main.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TelderoFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    private List<String> titleList;

    public TelderoFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional; a missing list, or a position past its end such as position 2 with
        // two titles, falls back to the parent's title.
        if (null!=titleList && titleList.size()>position){
            return titleList.get(position);
        }
        return super.getPageTitle(position);
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public void updatePager(List<Fragment> fragmentList) {
        // Swaps the list reference and notifies the pager, so getCount reflects the new size.
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return null == fragmentList ? 0 : fragmentList.size();
    }
}
