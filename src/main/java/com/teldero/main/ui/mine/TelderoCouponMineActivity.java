/*
 * Hosts three coupon list fragments in a ViewPager with a sliding tab strip, one for each category
 * index 0 to 2, and all of them use the goods type passed in the intent. Each fragment reports its
 * server reply through its own CouponListListener, and every listener rewrites the same three tab
 * titles using the totals in that reply and then notifies the adapter. initData depends on the
 * pager and strip looked up in initView.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.entity.mine.TelderoCouponBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TelderoCouponMineActivity extends TelderoBaseActivity {

    private PagerSlidingTabStrip pagerSlidingTabStripTitle;

    private ViewPager viewPagerCoupon;
    private TelderoFragmentAdapter fragmentAdapter;

    private List<Fragment> fragments;
    private List<String> titles;

    private String goodsType = "";

    /**
     * The goods type travels as an intent extra and is read back in initData.
     */
    public static void startCouponMineActivity(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoCouponMineActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting the screen from a context that is not an activity.
     */
    public static void startCouponMineActivityNewTask(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, TelderoCouponMineActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_coupon_mine);
        setCommonTitle(getString(R.string.string_coupon_mine_title_bar));
    }

    @Override
    public void initView() {
        viewPagerCoupon = findViewById(R.id.viewPagerCoupon);
        pagerSlidingTabStripTitle = findViewById(R.id.pagerSlidingTabStripTitle);
        // A limit of 3 is at least the page count, so the pager keeps every fragment's view
        // instead of destroying pages that are off screen.
        viewPagerCoupon.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        goodsType = getIntent().getStringExtra("goodsType");
        // Index i becomes the fragment's "item", which it maps to a category: 0 gives an empty
        // value, 1 gives "used" and 2 gives "past".
        for (int i = 0; i < 3; i++) {
            TelderoCouponListFragment couponListFragment = new TelderoCouponListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("item", i);
            bundle.putString("goodsType", goodsType);
            couponListFragment.setArguments(bundle);
            // Each fragment gets its own listener, but all of them write into the same titles
            // list, so the last reply to arrive decides all three titles.
            couponListFragment.setListener(new CouponListListener());
            fragments.add(couponListFragment);
        }

        // Title order must match the fragment indices, because the listener updates titles by
        // position.
        titles.add(getString(R.string.string_coupon_mine_title_item1));
        titles.add(getString(R.string.string_coupon_mine_title_item2));
        titles.add(getString(R.string.string_coupon_mine_title_item3));

        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPagerCoupon.setAdapter(fragmentAdapter);
        pagerSlidingTabStripTitle.setViewPager(viewPagerCoupon);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    private class CouponListListener implements TelderoCouponListFragment.CouponListCallBack, Serializable {
        @Override
        public void updateItemTitleView(TelderoCouponBean bean) {
            if (bean != null && bean.getData() != null && bean.getData().getInfo() != null) {
                // For example, a total_user1 of "5" makes the first title the base text followed
                // by " 5 ", while null, "" or "0" restores the plain base text.
                if (bean.getData().getInfo().getTotal_user1() != null && !bean.getData().getInfo().getTotal_user1().equals("0")
                        && !bean.getData().getInfo().getTotal_user1().equals(""))
                    titles.set(0, getString(R.string.string_coupon_mine_title_item1)
                            + " " + bean.getData().getInfo().getTotal_user1() + " ");
                else titles.set(0, getString(R.string.string_coupon_mine_title_item1));

                // The second tab follows the same rule using total_user2.
                if (bean.getData().getInfo().getTotal_user2() != null && !bean.getData().getInfo().getTotal_user2().equals("0")
                        && !bean.getData().getInfo().getTotal_user2().equals(""))
                    titles.set(1, getString(R.string.string_coupon_mine_title_item2)
                            + " " + bean.getData().getInfo().getTotal_user2() + " ");
                else titles.set(1, getString(R.string.string_coupon_mine_title_item2));

                // The third tab follows the same rule using total_user3.
                if (bean.getData().getInfo().getTotal_user3() != null && !bean.getData().getInfo().getTotal_user3().equals("0")
                        && !bean.getData().getInfo().getTotal_user3().equals(""))
                    titles.set(2, getString(R.string.string_coupon_mine_title_item3)
                            + " " + bean.getData().getInfo().getTotal_user3() + " ");
                else titles.set(2, getString(R.string.string_coupon_mine_title_item3));
                // The adapter is notified after the titles list changes, so the pager can pick up
                // the new text.
                fragmentAdapter.notifyDataSetChanged();
            } else {
                // A null reply, or one without data or info, resets all three tabs to their plain
                // titles.
                titles.set(0, getString(R.string.string_coupon_mine_title_item1));
                titles.set(1, getString(R.string.string_coupon_mine_title_item2));
                titles.set(2, getString(R.string.string_coupon_mine_title_item3));
                fragmentAdapter.notifyDataSetChanged();
            }
        }
    }

}
