/*
 * Hosts four tabbed child pages for a shop in a ViewPager with a sliding tab strip. Each page is
 * created with the shop id and linked back to this fragment through initFragment. initView must
 * run before initData because initData attaches the adapter to viewPager. updateCateGoods switches
 * to the goods tab and passes a category to it, and updateShopInfo passes reload requests up to
 * the host activity.
 */
package com.teldero.main.ui.city;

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
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TelderoBobaoNavigationHomeFragment extends TelderoBaseFragment{

    private ViewPager viewPager;

    private PagerSlidingTabStrip pagerSlidingTabStrip;

    /**
     * These four fields are set by getFragments, and updateCateGoods uses homeGoodsFragment, so
     * they are null until initData has run.
     */
    private TelderoBobaoHomeShowFragment homeShowFragment;

    private TelderoBobaoHomeGoodsFragment homeGoodsFragment;

    private TelderoBobaoHomeNewFragment homeNewFragment;

    private TelderoBobaoHomeVideoFragment homeVideoFragment;

    private TelderoFragmentAdapter fragmentAdapter;

    private String shopId;

    public static TelderoBobaoNavigationHomeFragment newInstance(String shopId){
        TelderoBobaoNavigationHomeFragment telderoBobaoNavigationFragment = new TelderoBobaoNavigationHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        telderoBobaoNavigationFragment.setArguments(bundle);
        return telderoBobaoNavigationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_navigation_home);
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        // A limit of 5 is above the 4 pages, so once created every page stays alive instead of
        // being destroyed when it scrolls off-screen.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void initData() {
        // shopId must be read before getFragments runs, because each child page is created with
        // it.
        shopId = getArguments().getString("shop_id");
        // The pages are nested inside this fragment, so they go to the child fragment manager.
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), getFragments());
        // Titles are matched to pages by index, so the two lists must have the same order and
        // length.
        fragmentAdapter.setTitleList(getTitles());
        viewPager.setAdapter(fragmentAdapter);
        // The tab strip is bound after the adapter is set, because it builds its tabs from the
        // adapter's pages.
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    /**
     * Index i here labels page i in getFragments.
     */
    private List<String> getTitles(){

        List<String> titleList = new ArrayList<>();
        titleList.add("推荐");
        titleList.add("商品");
        titleList.add("新品");
        titleList.add("视频");

        return titleList;
    }

    /**
     * Each call creates new child fragments and overwrites the fields. The goods page must stay at
     * index 1, because updateCateGoods selects that index.
     */
    public List<Fragment> getFragments(){

        List<Fragment> fragmentList = new ArrayList<>();
        homeShowFragment = TelderoBobaoHomeShowFragment.newInstance(shopId);
        homeGoodsFragment = TelderoBobaoHomeGoodsFragment.newInstance(shopId);
        homeNewFragment = TelderoBobaoHomeNewFragment.newInstance(shopId);
        homeVideoFragment = TelderoBobaoHomeVideoFragment.newInstance(shopId);
        homeShowFragment.initFragment(this);
        homeGoodsFragment.initFragment(this);
        homeNewFragment.initFragment(this);
        homeVideoFragment.initFragment(this);
        fragmentList.add(homeShowFragment);
        fragmentList.add(homeGoodsFragment);
        fragmentList.add(homeNewFragment);
        fragmentList.add(homeVideoFragment);
        return fragmentList;
    }

    /**
     * Selects page 1, the goods page, then passes the category on to it. This must be called only
     * after initData has built the pages.
     */
    public void updateCateGoods(String cate){
        viewPager.setCurrentItem(1);
        homeGoodsFragment.updateCateGoods(cate);
    }

    /**
     * The host must be a TelderoBobaoShopActivity or the cast throws.
     */
    public void updateShopInfo(){
        ((TelderoBobaoShopActivity)getParent()).updateShopInfo();
    }
}
