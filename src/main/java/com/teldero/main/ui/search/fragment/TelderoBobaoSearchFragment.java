/*
 * Hosts a two-tab search screen. A ViewPager pages between a goods-result fragment and a
 * shop-result fragment, with a sliding tab strip above it. Both child fragments are kept in fields
 * so that updateSearch can send each new query to both at once. updateSearch relies on initData
 * having run first, because initData creates the children.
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

public class TelderoBobaoSearchFragment extends TelderoBaseFragment {

    /**
     * Custom pager; initView enables swiping on it with updateScrollable(true).
     */
    private TelderoSearchViewPager viewPagerSearch;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private TelderoFragmentAdapter fragmentAdapter;
    /**
     * Created in initSearchFragment and kept so updateSearch can reach it directly.
     */
    private TelderoGoodsSearchFragment goodsSearchFragment;
    /**
     * Created in initSearchFragment and kept so updateSearch can reach it directly.
     */
    private TelderoBobaoShopFragment bobaoShopFragment;
    private List<String> titles;
    private List<Fragment> fragments;

    public static TelderoBobaoSearchFragment getInstance() {
        return new TelderoBobaoSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_bobao_search);
    }

    @Override
    public void initView() {
        viewPagerSearch = (TelderoSearchViewPager) findViewById(R.id.viewPagerSearch);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPagerSearch.updateScrollable(true);
    }

    @Override
    public void initData() {
        titles = initSearchTitle();
        fragments = initSearchFragment();
        // Child fragment manager, because these pages are nested inside this fragment.
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        // Titles pair with fragments by index, so both lists must keep the same order.
        fragmentAdapter.setTitleList(titles);
        viewPagerSearch.setAdapter(fragmentAdapter);
        pagerSlidingTabStrip.setViewPager(viewPagerSearch);
        // A limit equal to the page count (2 here) keeps every page's view alive while the user
        // swipes between tabs.
        viewPagerSearch.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    /**
     * Tab titles, index-aligned with the list from initSearchFragment.
     */
    private List<String> initSearchTitle() {
        List<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("店铺");
        return titles;
    }

    /**
     * The goods tab takes all three arguments; the shop tab uses only keywords, and its own sort
     * and category state stay as they are.
     */
    public void updateSearch(String pos, String sort, String keywords) {
        goodsSearchFragment.updateRequest(pos, sort, keywords);
        bobaoShopFragment.updateRequest(keywords);
    }

    /**
     * The order here (goods first, then shops) must match initSearchTitle.
     */
    private List<Fragment> initSearchFragment() {
        List<Fragment> fragments = new ArrayList<>();
        goodsSearchFragment = TelderoGoodsSearchFragment.getInstance(3);
        bobaoShopFragment = TelderoBobaoShopFragment.getInstance();
        fragments.add(goodsSearchFragment);
        fragments.add(bobaoShopFragment);
        return fragments;
    }
}
