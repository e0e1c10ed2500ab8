/*
 * Hosts one or two exchange fragments in a ViewPager, chosen by the type extra. One of the three
 * start methods puts type and, where needed, count, self and user into the intent. initData reads
 * them, builds the fragments and matching tab titles, wires the pager and tab strip, and sets the
 * screen title. TYPE_INTEGRAL_IN and TYPE_INTEGRAL_OUT get one page with no tabs, TYPE_FENDOU gets
 * two tabbed pages that clear their inputs on page change, and user-info updates push the new
 * balance into the pages.
 */
package com.teldero.main.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TelderoCurrencyExchangeActivity extends TelderoBaseActivity {
    /**
     * Passed as the type extra; it picks the pages, tab titles and screen title, and decides which
     * pages get balance updates.
     */
    public static final int TYPE_INTEGRAL_IN = 1;
    public static final int TYPE_INTEGRAL_OUT = 2;
    public static final int TYPE_FENDOU = 3;

    private static final String KEY_TYPE = "type";
    private static final String KEY_COUNT = "count";
    private static final String KEY_SELF = "self";
    private static final String KEY_USER = "user";

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Stays 0 when the extra is missing; no case matches 0, so the pager is empty, the tabs are
     * hidden and the title is empty.
     */
    private int type = 0;
    private String count;
    private String self;
    private String user;

    public static void startCurrencyExchangeActivity(Context context, int type) {
        Intent intent = new Intent(context, TelderoCurrencyExchangeActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * @param type   类型：参见常量
     * @param count  兑换多少
     */
    public static void startCurrencyExchangeActivity(Context context, int type, String count) {
        Intent intent = new Intent(context, TelderoCurrencyExchangeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_COUNT, count);
        context.startActivity(intent);
    }

    /**
     * @param type   类型：参见常量
     * @param count  兑换多少
     */
    public static void startCurrencyExchangeActivity(Context context, int type, String count, String self, String user) {
        // Only TYPE_INTEGRAL_OUT reads self and user when building its page.
        Intent intent = new Intent(context, TelderoCurrencyExchangeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_COUNT, count);
        intent.putExtra(KEY_SELF, self);
        intent.putExtra(KEY_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_currency_exchange);
    }

    @Override
    public void initView() {
        // initFragmentAdapter uses these two views, so this must run before initData.
        viewPager = findViewById(R.id.viewPager);
        pagerSlidingTabStrip = findViewById(R.id.pagerSlidingTabStrip);
    }

    @Override
    public void initData() {
        // The extras, type above all, must be read before the pages and the title are built from
        // them.
        initCommonData();
        initFragmentAdapter();
        setCommonTitle(getRechargeTitle());
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateUserInfoListener(userInfo);
        // TYPE_INTEGRAL_IN refreshes its single page with credit3, TYPE_FENDOU refreshes both
        // pages with allow_credit5, and TYPE_INTEGRAL_OUT updates nothing.
        switch (type) {
            case TYPE_INTEGRAL_IN:
                if (null == fragments || fragments.size() <= 0) return;
                ((TelderoCurrencyExchangeFragment) fragments.get(0)).updateCommonView(getUserInfo().getCredit3());
                break;
            case TYPE_INTEGRAL_OUT:
                break;
            case TYPE_FENDOU:
                // Returns early unless both pages exist, since index 1 is updated too.
                if (null == fragments || fragments.size() <= 1) return;
                ((TelderoCurrencyExchangeFragment) fragments.get(0)).updateCommonView(getUserInfo().getAllow_credit5());
                ((TelderoCurrencyExchangeFragment) fragments.get(1)).updateCommonView(getUserInfo().getAllow_credit5());
                break;
        }

    }

    private String getRechargeTitle() {
        // Unknown types, including the default 0, keep the empty title.
        String title = "";
        switch (type) {
            case TYPE_INTEGRAL_IN:
                title = "积分转入";
                break;
            case TYPE_INTEGRAL_OUT:
                title = "积分转出";
                break;
            case TYPE_FENDOU:
                title = "索豆兑换";
                break;
        }
        return title;
    }

    private void initCommonData() {
        // Missing extras give a type of 0 and null strings.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        count = getIntent().getStringExtra(KEY_COUNT);
        self = getIntent().getStringExtra(KEY_SELF);
        user = getIntent().getStringExtra(KEY_USER);
    }

    private void initFragmentAdapter() {
        fragments = initFragments();
        titles = initTitles();
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        // A limit equal to the page count keeps every page in memory, so onPageSelected can clear
        // both inputs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);
        pagerSlidingTabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Relies on both pages existing, which initFragments guarantees for TYPE_FENDOU.
                if (type == TYPE_FENDOU) {
                    ((TelderoCurrencyExchangeFragment) fragments.get(0)).clearEditText();
                    ((TelderoCurrencyExchangeFragment) fragments.get(1)).clearEditText();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Only TYPE_FENDOU has titles, so the tab strip is shown only for that type.
        pagerSlidingTabStrip.setVisibility(titles.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private List<Fragment> initFragments() {
        List<Fragment> list = new ArrayList<>();
        // The two incoming types build fragment codes 1 and 2 with count as the amount, while
        // TYPE_FENDOU builds codes 3 and 4 from the user's allow_credit5 plus a different credit
        // string each.
        switch (type) {
            case TYPE_INTEGRAL_IN:
                list.add(TelderoCurrencyExchangeFragment.getInstance(1, count, "", "", ""));
                break;
            case TYPE_INTEGRAL_OUT:
                list.add(TelderoCurrencyExchangeFragment.getInstance(2, count, "", self, user));
                break;
            case TYPE_FENDOU:
                list.add(TelderoCurrencyExchangeFragment.getInstance(3, getUserInfo().getAllow_credit5(), getUserInfo().getStr_credit5_4()));
                list.add(TelderoCurrencyExchangeFragment.getInstance(4, getUserInfo().getAllow_credit5(), getUserInfo().getStr_credit5()));
                break;
        }
        return list;
    }

    private List<String> initTitles() {
        List<String> list = new ArrayList<>();
        switch (type) {
            case TYPE_INTEGRAL_IN:

                break;
            case TYPE_INTEGRAL_OUT:

                break;
            case TYPE_FENDOU:
                // Titles follow the page order of initFragments, one per page.
                list.add("兑换索钻");
                list.add("兑换余额");
                break;
        }
        return list;
    }
}
