/*
 * Hosts two pages in a ViewPager, a shop page at index 0 and a source page at index 1, with
 * textViewShop and textViewSource acting as tabs. The adapter is attached to an empty list in
 * initData, and the pages are added 500 ms later by UpdateRunnable, which also selects page 0. Tab
 * clicks and updateFragmentTag move the pager, and each page selection re-highlights the matching
 * tab through updateCityItem, so the highlight follows the pager position.
 */
package com.teldero.main.ui.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TelderoCityFragment extends TelderoBaseFragment {

    public static final int FRAGMENT_CITY_TYPE_STORE = 1;
    public static final int FRAGMENT_CITY_TYPE_BOBAO = 2;

    private ViewPager viewPager;
    /**
     * Backing list shared with fragmentAdapter; it stays empty until UpdateRunnable fills it, so
     * the adapter must be notified after any change to it.
     */
    private List<Fragment> fragments;
    private TextView textViewShop;
    private TextView textViewSource;
    private TelderoFragmentAdapter fragmentAdapter;
    private TelderoCityShopFragment cityShopFragment;
    private TelderoCitySourceFragment citySourceFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_city_fragment);
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        textViewShop = (TextView) findViewById(R.id.textViewShop);
        textViewSource = (TextView) findViewById(R.id.textViewSource);
        // This is the initial highlight before any page exists. UpdateRunnable later moves
        // the highlight to textViewShop.
        textViewSource.setSelected(true);
    }

    @Override
    public void initData() {
        setCityFragment();
    }

    @Override
    public void initListener() {
        viewPager.setOnPageChangeListener(new PageChangeListener());
        textViewShop.setOnClickListener(new ClickListener());
        textViewSource.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {

    }

    public void updateFragmentTag(String fragmentTag) {
        // Maps an outside tag to a page index, and unknown tags are ignored. The list is filled
        // only by UpdateRunnable, so a call that arrives before it runs targets a pager with no
        // pages.
        switch (fragmentTag) {
            case "TAG_VIDEO_CITY_SHOP":
                viewPager.setCurrentItem(0);
                break;
            case "TAG_VIDEO_CITY_SOURCE":
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void setCityFragment() {
        fragments = new ArrayList<>();
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.postDelayed(new UpdateRunnable(), 500L);
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textViewShop:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.textViewSource:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    private void updateCityItem(int which) {
        // Clears both tabs first, so exactly one is highlighted for 0 or 1; any other index leaves
        // neither selected.
        textViewShop.setSelected(false);
        textViewSource.setSelected(false);
        switch (which) {
            case 0:
                textViewShop.setSelected(true);
                break;
            case 1:
                textViewSource.setSelected(true);
                break;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateCityItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            cityShopFragment = new TelderoCityShopFragment();
            citySourceFragment = new TelderoCitySourceFragment();
            // Both pages go into the list: shop at index 0, source at index 1.
            fragments.add(cityShopFragment);
            fragments.add(citySourceFragment);
            fragmentAdapter.notifyDataSetChanged();
            // With 2 pages the limit is 2, so the page not on screen keeps its view instead of
            // being torn down when the user swipes away.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(0);
            // Called directly because the pager already starts at item 0, so setCurrentItem(0)
            // does not change the item and fires no onPageSelected.
            updateCityItem(0);
        }
    }

}
