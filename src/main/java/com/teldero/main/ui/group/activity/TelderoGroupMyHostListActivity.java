/*
 * Shows the orders where the user is the group host as four swipeable tabs, one order-list
 * fragment per tab. initView finds the pager and inflates a separate tab strip layout. initData
 * then puts that strip into the app bar and builds the fragments, so it relies on initView having
 * run first. Each fragment gets an "item" integer taken from ITEM at the same index as its title
 * in TitleList, and the tab strip is bound to the pager once the adapter is set. Activity results
 * are passed on to UMShareAPI.
 */
package com.teldero.main.ui.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.fragment.TelderoGroupMyHostOrderItemFragment;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 我当团长
 */
public class TelderoGroupMyHostListActivity extends TelderoBaseActivity {

    private View appbarLayoutAddView;
    private PagerSlidingTabStrip tabs;
    private TelderoFragmentAdapter fragmentAdapter;
    private ViewPager viewPagerContent;
    private List<Fragment> fragments;
    /**
     * Tab titles in display order. ITEM must have the same length, because setGroupOrderFragment
     * indexes both arrays with the same loop counter.
     */
    private String[] TitleList = {"全部", "拼单中", "拼单成功", "拼单失败"};
    private List<String> titles = new ArrayList<>();
    /**
     * Values handed to each tab's fragment under the key "item", matched by index to TitleList.
     */
    private static final int[] ITEM = {99, 0, 1, 2};

    public static void startGroupHostOrderListActivity(Context context) {
        context.startActivity(new Intent(context, TelderoGroupMyHostListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_group_my_host_list);
        setCommonTitle(getResources().getString(R.string.string_iam_master));
    }

    @Override
    public void initView() {
        viewPagerContent = (ViewPager) findViewById(R.id.vp_my_host_content);
        appbarLayoutAddView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_pagersliding_tabstrip, null);
        tabs = (PagerSlidingTabStrip) appbarLayoutAddView.findViewById(R.id.tabs);
        tabs.setTextColorResource(R.color.color_333333);
        tabs.setIndicatorColorResource(R.color.color_ff2e4c);
        // A limit equal to the tab count (4) keeps every page within reach, so no tab's fragment
        // is destroyed as the user moves across the tabs.
        viewPagerContent.setOffscreenPageLimit(TitleList.length);
    }

    @Override
    public void initData() {
        setAppbarlayoutAddViewVisibility(true, appbarLayoutAddView);
        setGroupOrderFragment();
    }

    private void setGroupOrderFragment() {
        fragments = new ArrayList<>();
        titles = new ArrayList<String>();
        for (int i = 0; i < TitleList.length; i++) {
            titles.add(TitleList[i]);
        }
        for (int i = 0; i < TitleList.length; i++) {
            TelderoGroupMyHostOrderItemFragment activeFragment = new TelderoGroupMyHostOrderItemFragment();
            Bundle bundle = new Bundle();
            // The fragment reads this value from its arguments. Setting it before the fragment is
            // added keeps it across recreation by the fragment manager.
            bundle.putInt("item", ITEM[i]);
            activeFragment.setArguments(bundle);
            fragments.add(activeFragment);
        }
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPagerContent.setAdapter(fragmentAdapter);
        // Bound last, once the pager already has its adapter and title list.
        tabs.setGroupHostViewPager(viewPagerContent, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library, so a share flow started from this screen can
        // receive its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
