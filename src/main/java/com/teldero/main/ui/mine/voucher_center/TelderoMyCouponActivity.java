/*
 * Hosts the user's coupon screen: a ViewPager of three TelderoMyCouponListFragment pages (unused,
 * used, expired) under a tab strip whose titles carry a count per page. initView finds the pager
 * and tabs, and initData builds the fragments and titles and installs the adapter. The counts, the
 * title list and the adapter are static, so a list fragment can call updateTotal_user after each
 * load to rewrite the tab titles without holding this activity.
 */
package com.teldero.main.ui.mine.voucher_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class TelderoMyCouponActivity extends TelderoBaseActivity {

    private List<Fragment> fragments;
    /**
     * Static so updateTotal_user can rewrite it from outside; it stays null until initTitles has
     * run once.
     */
    private static List<String> titles;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    /**
     * The only handled id opens the voucher center with "2" and finishes this screen.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textviewToVoucher:
                    TelderoVoucherCenterActivity.startVoucherCenterActivity(mContext, "2");
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_my_coupon);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared adapter only if this instance's pager still uses it, so destroying an
        // older instance does not drop a newer instance's adapter; once it is null,
        // updateTotal_user skips the redraw.
        if (viewPager != null && viewPager.getAdapter() == fragmentAdapter) {
            fragmentAdapter = null;
        }
        super.onDestroy();
    }

    public static void startTelderoMyCouponActivity(Context context) {
        context.startActivity(new Intent(context, TelderoMyCouponActivity.class));
    }

    public static void startTelderoMyCouponActivityNewTask(Context context) {
        Intent intent = new Intent();
        // The new-task flag lets a Context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, TelderoMyCouponActivity.class);
        context.startActivity(intent);
    }

    /**
     * Counts shown after each tab title, kept as text; they are "0" until updateTotal_user runs
     * and, being static, carry over into the next instance's initTitles.
     */
    public static String total_user1 = "0";
    public static String total_user2 = "0";
    public static String total_user3 = "0";


    @Override
    public void initView() {
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_content);
    }

    private static TelderoFragmentAdapter fragmentAdapter;
    private ImageView mIvLingQuan;

    /**
     * Needs initView to have run first, because it uses viewPager and tabs.
     */
    @Override
    public void initData() {
        setCommonTitle("优惠券");
        initTitles();
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        // A limit equal to the page count (3) keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager);

        mIvLingQuan = findViewById(R.id.iv_quan);
        mIvLingQuan.setOnClickListener(v -> {
            // Opens the user's recommend page only when user info is present; otherwise the tap
            // does nothing.
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
            if (userInfo != null) {
                TelderoWebActivity.startWebActivity(TelderoMyCouponActivity.this, userInfo.getRecommend_url());
            }
        });

    }

    @Override
    public void initListener() {
        findViewById(R.id.textviewToVoucher).setOnClickListener(clickListener);
    }

    @Override
    public void initRequest() {
        showProgressDialog("加载中...");
    }

    /**
     * Builds the three pages in tab order; each fragment gets its filter in the "cate" argument:
     * empty for unused, "used", and "past" for expired. Titles use the current counts, e.g. "未使用
     * 0" before any load.
     */
    private void initTitles() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String cate = "";
            String strTitle = "";
            if (i == 0) {
                cate = "";
                strTitle = "未使用 " + total_user1;
            } else if (i == 1) {
                cate = "used";
                strTitle = "已使用 " + total_user2;
            } else if (i == 2) {
                cate = "past";
                strTitle = "已失效 " + total_user3;
            }
            TelderoMyCouponListFragment fragment = new TelderoMyCouponListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cate", cate);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(strTitle);
        }
    }


    //更新title  总数量
    public static void updateTotal_user(String total_user1, String total_user2, String total_user3) {
        // Called by a list fragment after each successful load. Stores the counts and rebuilds
        // titles in place, e.g. ("3","5","1") gives "未使用 3", "已使用 5", "已失效 1", then asks the
        // adapter, if one is installed, to redraw.
        TelderoMyCouponActivity.total_user1 = total_user1;
        TelderoMyCouponActivity.total_user2 = total_user2;
        TelderoMyCouponActivity.total_user3 = total_user3;
        titles.clear();
        for (int i = 0; i < 3; i++) {
            String strTitle = "";
            if (i == 0) {
                strTitle = "未使用 " + TelderoMyCouponActivity.total_user1;
            } else if (i == 1) {
                strTitle = "已使用 " + TelderoMyCouponActivity.total_user2;
            } else if (i == 2) {
                strTitle = "已失效 " + TelderoMyCouponActivity.total_user3;
            }
            titles.add(strTitle);
        }
        if (fragmentAdapter != null) {
            fragmentAdapter.notifyDataSetChanged();
        }
    }

}
