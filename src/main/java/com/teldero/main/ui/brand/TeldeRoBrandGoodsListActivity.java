/*
 * Shows one brand's goods in tabs. initData reads the brand id and name from the extras written by
 * startBrandGoodsListActivity, sets the title, and builds one TelderoBrandSearchGoodsFragment per
 * credit type. The "credit2" tab always appears; "credit3" is added only when the user's
 * getHavebodou returns "1". updataData pairs the fragments and titles in a TelderoFragmentAdapter,
 * puts it on the ViewPager and binds the tab strip last. It relies on tabs and viewPager already
 * being assigned in initView. The menu image opens the brand goods search.
 */
package com.teldero.main.ui.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoHomePageSearchRecord;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TeldeRoBrandGoodsListActivity extends TelderoBaseActivity implements TelderoHomePageSearchRecord.DataCallback {

    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Both strings are overwritten from the intent extras; getStringExtra gives null when an extra
     * is missing.
     */
    private String brandid = "";
    private String brandname = "";
    /**
     * Stays "0" here and is passed to every fragment and to the search screen.
     */
    private String merchid = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_list_brand_goods);
    }

    public static void startBrandGoodsListActivity(Context context, String brandId, String brandName) {
        Intent intent = new Intent(context, TeldeRoBrandGoodsListActivity.class);
        intent.putExtra("brandid", brandId);
        intent.putExtra("brandname", brandName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setimageviewMenubackGround(R.mipmap.icon_brand_search);
        setImageMenuCheck(true);
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_content);
    }

    @Override
    public void onImageMenuClicked() {
        super.onImageMenuClicked();
        // Opens the search with fromShop false, this merchid, and the suggestion list hidden.
        TeldeRoBrandGoodsSearchActivity.startBrandGoodsSearchActivity(mContext, false, merchid, true);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            brandid = getIntent().getStringExtra("brandid");
            brandname = getIntent().getStringExtra("brandname");
        }
        setCommonTitle(brandname);
        updataData();
    }

    private void updataData() {
        initTitles();
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        // The limit equals the tab count (1 or 2), so every tab's fragment stays alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager);
    }

    private void initTitles() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Fragments and titles are added in step so the adapter can pair them by index; titles
        // must stay in the same order.
        TelderoBrandSearchGoodsFragment fragment = TelderoBrandSearchGoodsFragment.newInstance("credit2", brandid, false, merchid);
        fragments.add(fragment);
        titles.add("余额专区");
        if ("1".equals(getUserInfo().getHavebodou())) {
            TelderoBrandSearchGoodsFragment fragment1 = TelderoBrandSearchGoodsFragment.newInstance("credit3", brandid, false, merchid);
            fragments.add(fragment1);
            titles.add(getResources().getString(R.string.string_home_page_search_goods_bodou));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void onEmpty() {

    }
}
