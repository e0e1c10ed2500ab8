/*
 * Hosts the two-tab record screen for one balance type, chosen by the int "type" extra. The type
 * picks the screen title, the two fragments and the tab titles. Each fragment receives that type
 * as "pageType" and its tab index as "type". Recharge records (type 0) pair a recharge list with a
 * withdraw list, while each detail type 1–6 pairs an income list with a consumption list.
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
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TelderoRechargeLogListActivity extends TelderoBaseActivity {

    /**
     * These values reach TelderoRechargeLogListFragment as pageType, where they select the credit
     * field and unit text. Renumbering them means changing that mapping too.
     */
    public static final int CHONGZHI_BOBI = 0;   //充值波币
    public static final int MINGXI_BOBI = 1;   //您当期余额
    public static final int MINGXI_BODOU = 2;  //果果
    public static final int MINGXI_BOZUAN = 3;  //索钻
    public static final int MINGXI_NIUBODOU = 4;   //索果
    public static final int MINGXI_JINBEI = 5;   //余额
    public static final int MINGXI_YINBEI = 6;   //果果


    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * Holds the launch "type" extra, one of the constants above.
     */
    private int currentOrderType = 0; //0 充值  1明细


    /**
     * Starts this screen with the caller's extras copied onto the intent. The bundle should carry
     * an int "type", because initView reads the extras without a null check.
     */
    public static void startTelderoWithdrawActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, TelderoRechargeLogListActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_recharge_loglist_activity);
    }

    @Override
    public void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // getInt returns 0 for a missing key, so a bundle without "type" opens the recharge-record
        // screen. Values outside 0–6 leave the title unset.
        Bundle extras = getIntent().getExtras();
        currentOrderType = extras.getInt("type");

        if (currentOrderType == CHONGZHI_BOBI) {
            //充值记录
            setCommonTitle(getString(R.string.string_record_recharge));
        } else if (currentOrderType == MINGXI_BOBI) {
            //波币明细
            setCommonTitle(getString(R.string.bobi_detail));
        } else if (currentOrderType == MINGXI_BODOU) {
            //波豆明细
            setCommonTitle(getString(R.string.string_bodou_detail));
        } else if (currentOrderType == MINGXI_NIUBODOU) {
            //牛波豆明细
            setCommonTitle(getString(R.string.string_niubodou_detail));
        } else if (currentOrderType == MINGXI_BOZUAN) {
            //波钻明细
            setCommonTitle(getString(R.string.icon_bozuan_exchange));
        } else if (currentOrderType == MINGXI_JINBEI) {
            //余额明细
            setCommonTitle("余额明细");
        } else if (currentOrderType == MINGXI_YINBEI) {
            //果果明细
            setCommonTitle("果果明细");
        }


        initFragments();
    }

    /**
     * Builds exactly two pages, and their order must line up with the title order below. Index 0
     * is recharge or income; index 1 is withdraw or consumption.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            // Only the recharge screen's second tab uses the withdraw-log fragment. It still
            // receives pageType and type like the other pages.
            if (currentOrderType == CHONGZHI_BOBI && i == 1) {
                TelderoBoBiWithdrawLogListFragment frag = new TelderoBoBiWithdrawLogListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", currentOrderType);
                bundle.putInt("type", i);
                frag.setArguments(bundle);
                fragments.add(frag);
            } else {
                TelderoRechargeLogListFragment frag = new TelderoRechargeLogListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", currentOrderType);
                bundle.putInt("type", i);
                frag.setArguments(bundle);
                fragments.add(frag);
            }
        }

        // A type outside 0–6 adds no titles.
        if (currentOrderType == CHONGZHI_BOBI) {
            titles.add(getString(R.string.string_record_recharge));
            titles.add(getString(R.string.string_record_withdraw));
        } else if (currentOrderType == MINGXI_BOBI || currentOrderType == MINGXI_BODOU || currentOrderType == MINGXI_BOZUAN || currentOrderType == MINGXI_NIUBODOU
                || currentOrderType == MINGXI_JINBEI || currentOrderType == MINGXI_YINBEI) {
            titles.add(getString(R.string.string_record_add));
            titles.add(getString(R.string.string_record_consumption));
        }


        TelderoFragmentAdapter adapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitleList(titles);
        viewPager.setAdapter(adapter);

        // The strip is bound after setAdapter, because it reads the pager's adapter when attached.
        tabs.setViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
    }

}
