/*
 * Screen that shows a coupon's applicable goods as tabbed pages in a ViewPager. It is opened
 * through startCouponGoodsListActivity, which puts the coupon id and name into the intent.
 * initData reads them, builds the fragment and title lists, and connects the adapter, ViewPager
 * and tab strip, in that order. The list currently holds a single page.
 */
package com.teldero.main.ui.mine.voucher_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TelderoCouponGoodsListActivity extends TelderoBaseActivity {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabs;
    private TelderoFragmentAdapter fragmentAdapter;

    private List<String> titles;
    private List<Fragment> fragments;

    private String couponid = "";
    private String couponname = "";

    /**
     * The extra keys here must match the ones read back in initData.
     */
    public static void startCouponGoodsListActivity(Context context, String couponid, String couponname) {
        Intent intent = new Intent(context, TelderoCouponGoodsListActivity.class);
        intent.putExtra("couponid", couponid);
        intent.putExtra("couponname", couponname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_coupon_goods);
    }

    @Override
    public void initView() {
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        // With no intent the fields keep their empty defaults; a missing extra sets the field to
        // null.
        if (getIntent() != null) {
            couponid = getIntent().getStringExtra("couponid");
            couponname = getIntent().getStringExtra("couponname");
        }
        // Creates the fragment and title lists, so it must run before the adapter is built.
        initTitles();
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        // The limit equals the page count, so every page stays loaded; with the one page here it
        // is 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);
        // The tab strip reads its tabs from the ViewPager, so the adapter must already be set.
        tabs.setViewPager(viewPager);
        setCommonTitle("优惠适用商品");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
    }

    /**
     * Titles and fragments are filled in step, so each title index matches its page; the single
     * page uses goods type "0", one of the two types the fragment requests.
     */
    private void initTitles() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        TelderoCouponGoodsFragment goodsZero = new TelderoCouponGoodsFragment();
        Bundle parmams = new Bundle();
        parmams.putString("couponid", couponid);
        parmams.putString("goodsType", "0");
        goodsZero.setArguments(parmams);
        fragments.add(goodsZero);
        titles.add("余额专区");
    }
}
