/*
 * Hosts search results in a ViewPager. The first page is always a goods search for the shop id.
 * Unless the arguments set "fromShop", a second shop page and a visible tab strip are added.
 * searchBrandGoodsList forwards a search to whichever pages exist. initViewPagerData uses both
 * views, so initView must run before initData.
 */
package com.teldero.main.ui.bobao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.listener.SearchResultCallback;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TelderoBobaoSearchCurrencyFragment extends TelderoBaseFragment {

    private PagerSlidingTabStrip pagerSlidingTabStripGoodsCurrency;
    private ViewPager viewPagerGoodsList;

    private TelderoFragmentAdapter fragmentAdapter;
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Defaults to "0" when the arguments carry no "shopId".
     */
    private String shopId = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_brand_goods_currency_fragment);
    }

    @Override
    public void initView() {
        viewPagerGoodsList = (ViewPager) findViewById(R.id.vp_brand_goods_list);
        pagerSlidingTabStripGoodsCurrency = (PagerSlidingTabStrip) findViewById(R.id.psts_brand_goods_currency);
        pagerSlidingTabStripGoodsCurrency.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        initViewPagerData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    /**
     * Does nothing before initData creates the adapter. The casts rely on page order: index 0 is
     * the goods page, which gets only the keyword, and index 1 is the shop page, which gets both
     * name and keyword.
     */
    public void searchBrandGoodsList(String name, String keyword, SearchResultCallback callback) {
        if (fragmentAdapter != null) {
            if (fragmentAdapter.getCount() > 0)
                ((TelderoBobaoSearchGoodsFragment) fragmentAdapter.getItem(0))
                        .searchBrandGoodsList(keyword, callback);
            if (fragmentAdapter.getCount() > 1)
                ((TelderoBobaoShopSortFragment) fragmentAdapter.getItem(1))
                        .searchBrandGoodsList(name, keyword, callback);
        }
    }

    /**
     * Returns the selected page index as text, "0" for goods and "1" for shops.
     */
    public String getCurrentCreditType() {
        return String.valueOf(viewPagerGoodsList.getCurrentItem());
    }

    private void initViewPagerData() {
        // The arguments must be non-null. When "shopId" is missing, "0" is used.
        shopId = getArguments().getString("shopId", "0");
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        TelderoBobaoSearchGoodsFragment searchGoodsFragment = TelderoBobaoSearchGoodsFragment.newInstance(shopId);
        fragments.add(searchGoodsFragment);
        // Titles are added only when there are two pages. With one page the title list stays empty
        // and the strip stays hidden.
        if (!getArguments().getBoolean("fromShop", false)) {
            pagerSlidingTabStripGoodsCurrency.setVisibility(View.VISIBLE);
            titles.add("商品");
            titles.add("店铺");
            TelderoBobaoShopSortFragment bobaoShopSortFragment = new TelderoBobaoShopSortFragment();
            // The shop page is built with all six filter flags set to 0.
            bobaoShopSortFragment.setArguments(getShopFragmentBundleExtra(0, 0, 0, 0, 0, 0));
            fragments.add(bobaoShopSortFragment);
        }
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        // The limit equals the page count, so with one or two pages every page stays alive when
        // off screen.
        viewPagerGoodsList.setOffscreenPageLimit(fragments.size());
        viewPagerGoodsList.setAdapter(fragmentAdapter);
        pagerSlidingTabStripGoodsCurrency.setViewPager(viewPagerGoodsList);
    }

    /**
     * Packs the six flags under the keys the shop page reads from its arguments.
     */
    private Bundle getShopFragmentBundleExtra(int isNew, int isHome, int isPopularity, int isRecommand, int isLive, int isFavorite) {
        Bundle bundle = new Bundle();
        bundle.putInt("is_new", isNew);
        bundle.putInt("is_home", isHome);
        bundle.putInt("is_popularity", isPopularity);
        bundle.putInt("is_recommend", isRecommand);
        bundle.putInt("is_live", isLive);
        bundle.putInt("is_favorite", isFavorite);
        return bundle;
    }
}
