/*
 * Shows a two-tab pager nested inside a parent search page: a goods search page built with index
 * 4, followed by a shop list page. initView finds the pager and tab strip, and initData builds the
 * titles and pages, attaches the adapter and keeps both pages alive offscreen. The parent then
 * forwards its query through updateSearch, which reaches both pages.
 */
package com.teldero.main.ui.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.search.view.TelderoSearchViewPager;
import com.teldero.main.ui.shop.TelderoGoodsSearchFragment;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Nested search with a goods tab and a shop tab. TelderoHomeSearchFragment creates it as its last
 * page when searchCurrent is 3 or 4.
 */
public class TelderoSamecitySearchFragment extends TelderoBaseFragment {

    private TelderoSearchViewPager viewPagerSearch;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<String> titles;
    private List<Fragment> fragments;

    private TelderoGoodsSearchFragment goodsSearchFragment;
    private TelderoSamecityShopFragment samecityShopFragment;

    /**
     * Unlike the parent's factory, no arguments are set, so nothing here depends on getArguments.
     */
    public static TelderoSamecitySearchFragment getInstance() {
        TelderoSamecitySearchFragment fragment = new TelderoSamecitySearchFragment();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_samecity_search);
    }

    @Override
    public void initView() {
        viewPagerSearch = findViewById(R.id.viewPagerSearch);
        pagerSlidingTabStrip = findViewById(R.id.pagerSlidingTabStrip);
        // Swiping stays on, since this pager has no pinned mode.
        viewPagerSearch.updateScrollable(true);
    }

    @Override
    public void initData() {
        titles = initSearchTitle();
        fragments = initSearchFragment();
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPagerSearch.setAdapter(fragmentAdapter);
        pagerSlidingTabStrip.setViewPager(viewPagerSearch);
        // With two pages the limit is 2, which keeps both pages alive so updateSearch can reach
        // the hidden tab as well.
        viewPagerSearch.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
    }

    /**
     * Needs initData to have run, because both page fields are assigned only in
     * initSearchFragment. The shop page receives only the city; keyword and sort go to the goods
     * page alone.
     */
    public void updateSearch(String keyword, String sort, String city) {
        goodsSearchFragment.updateRequest(keyword, sort, city);
        samecityShopFragment.updateRequest(city);
    }

    private List<String> initSearchTitle() {
        List<String> list = new ArrayList<>();
        list.add("商品");
        list.add("店铺");
        return list;
    }

    /**
     * The goods page gets index 4, the same index the parent passes to its fifth goods page. Order
     * must match initSearchTitle so that tab 0 is goods and tab 1 is the shop page.
     */
    private List<Fragment> initSearchFragment() {
        List<Fragment> list = new ArrayList<>();
        goodsSearchFragment = TelderoGoodsSearchFragment.getInstance(4);
        samecityShopFragment = TelderoSamecityShopFragment.getInstance();
        list.add(goodsSearchFragment);
        list.add(samecityShopFragment);
        return list;
    }

}
