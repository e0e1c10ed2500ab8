/*
 * Builds the pages once in initData, giving each its own bundle with brand, merchant, goods and
 * from_shop values plus its credit type, and hands them to a TelderoFragmentAdapter on the child
 * fragment manager. searchBrandGoodsList passes a search on to every page, and
 * getCurrentCreditType reads the credit type of the selected page. Both depend on initData having
 * created the adapter first.
 */
package com.teldero.main.ui.brand;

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
import com.teldero.main.common.TelderoTools;
import com.teldero.main.listener.SearchResultCallback;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of TelderoBrandGoodsSortFragment pages, one per credit type "0" or "1". The "goods_type"
 * argument decides which pages exist.
 */
public class TelderoBrandGoodsCurrencyFragment extends TelderoBaseFragment {
    private PagerSlidingTabStrip pagerSlidingTabStripGoodsCurrency;
    private ViewPager viewPagerGoodsList;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    private boolean isFromIntegral;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The integral flag is read from the arguments, which are kept across recreation. A
        // missing key reads as false.
        Bundle bundle = getArguments();
        isFromIntegral = bundle.getBoolean("key_is_from_integral", false);
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_brand_goods_currency_fragment);
    }

    @Override
    public void initView() {
        viewPagerGoodsList = (ViewPager) findViewById(R.id.vp_brand_goods_list);
        pagerSlidingTabStripGoodsCurrency = (PagerSlidingTabStrip) findViewById(R.id.psts_brand_goods_currency);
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
     * The cast holds because initViewPagerData only creates TelderoBrandGoodsSortFragment pages.
     * Before initData the adapter is null, so this does nothing.
     */
    public void searchBrandGoodsList(String keyword, String order, SearchResultCallback callback) {
        if (fragmentAdapter != null) {
            for (int i = 0; i < fragmentAdapter.getCount(); i++) {
                ((TelderoBrandGoodsSortFragment) fragmentAdapter.getItem(i)).searchBrandGoodsList(keyword, order, callback);
            }
        }
    }

    /**
     * The credit type of the current page is read from that page's arguments.
     */
    public String getCurrentCreditType() {
        return fragmentAdapter.getItem(viewPagerGoodsList.getCurrentItem()).getArguments().getString("credit_type");
    }

    /**
     * An empty goods_type gives a "0" page, plus a "1" page when the user's Havebodou is "1". A
     * goods_type of "0" or "1" gives just that page with the tab strip hidden. Any other value
     * gives no pages at all.
     */
    private void initViewPagerData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        int currentItem = 0;
        if (TelderoTools.isEmpty(getArguments().getString("goods_type"))) {
            titles.add("余额专区");
            TelderoBrandGoodsSortFragment allBrandGoodsFragment = new TelderoBrandGoodsSortFragment();
            allBrandGoodsFragment.setArguments(getFragmentBundleExtra(getArguments().getBoolean("from_shop"), getArguments().getString("brand_id"), getArguments().getString("merch_id"), "0", getArguments().getString("goods_id")));
            fragments.add(allBrandGoodsFragment);
            // The second tab depends on the logged-in user's info, not on the arguments. Without
            // it the pager has one page and currentItem stays 0.
            if ("1".equals(getUserInfo().getHavebodou())) {
                titles.add("果果专区");
                TelderoBrandGoodsSortFragment stockBrandGoodsFragment = new TelderoBrandGoodsSortFragment();
                stockBrandGoodsFragment.setArguments(getFragmentBundleExtra(getArguments().getBoolean("from_shop"), getArguments().getString("brand_id"), getArguments().getString("merch_id"), "1", getArguments().getString("goods_id")));
                fragments.add(stockBrandGoodsFragment);
                // With both pages added, coming from the integral flow opens the second tab. The
                // size check is always true at this point.
                if (isFromIntegral && titles.size() >= 2) {
                    currentItem = 1;
                }
            }
        } else if ("0".equals(getArguments().getString("goods_type"))) {
            titles.add("余额专区");
            // The tab strip is hidden when only one fixed page can exist.
            pagerSlidingTabStripGoodsCurrency.setVisibility(View.GONE);
            TelderoBrandGoodsSortFragment allBrandGoodsFragment = new TelderoBrandGoodsSortFragment();
            allBrandGoodsFragment.setArguments(getFragmentBundleExtra(getArguments().getBoolean("from_shop"), getArguments().getString("brand_id"), getArguments().getString("merch_id"), "0", getArguments().getString("goods_id")));
            fragments.add(allBrandGoodsFragment);
        } else if ("1".equals(getArguments().getString("goods_type"))) {
            titles.add("果果专区");
            pagerSlidingTabStripGoodsCurrency.setVisibility(View.GONE);
            TelderoBrandGoodsSortFragment stockBrandGoodsFragment = new TelderoBrandGoodsSortFragment();
            stockBrandGoodsFragment.setArguments(getFragmentBundleExtra(getArguments().getBoolean("from_shop"), getArguments().getString("brand_id"), getArguments().getString("merch_id"), "1", getArguments().getString("goods_id")));
            fragments.add(stockBrandGoodsFragment);
        }
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        // An offscreen limit equal to the page count keeps every page attached while the user
        // swipes between them.
        viewPagerGoodsList.setOffscreenPageLimit(fragments.size());
        viewPagerGoodsList.setAdapter(fragmentAdapter);
        // Stays 0 except when the integral case above selects the second page.
        viewPagerGoodsList.setCurrentItem(currentItem);
        pagerSlidingTabStripGoodsCurrency.setViewPager(viewPagerGoodsList);
    }

    /**
     * Each page gets a new bundle using the same key names as this fragment's own arguments. Only
     * the credit type differs between pages.
     */
    private Bundle getFragmentBundleExtra(boolean fromShop, String brandId, String merchId, String creditType, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_shop", fromShop);
        bundle.putString("brand_id", brandId);
        bundle.putString("merch_id", merchId);
        bundle.putString("credit_type", creditType);
        bundle.putString("goods_id", goodsId);
        return bundle;
    }
}
