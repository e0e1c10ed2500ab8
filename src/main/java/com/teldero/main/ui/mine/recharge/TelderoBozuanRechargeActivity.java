/*
 * Hosts a one-page ViewPager whose only page is a TelderoRechargeBobiFragment with RECHARGE_BOZUAN
 * as its "rechargeType" argument. initData builds the adapter over viewPagerContent, so it relies
 * on initView having found the pager first. initViewPagerContent keeps the created page in the
 * fragment field, which is how user-info updates reach it. When the screen is destroyed it asks
 * for the latest user info. Whenever user info arrives, it passes credit2, credit3 and
 * allow_credit4 to that page's balance display.
 */
package com.teldero.main.ui.mine.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.mine.recharge.fragment.TelderoRechargeBobiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-page recharge screen that reuses TelderoRechargeBobiFragment, with RECHARGE_BOZUAN as its
 * recharge type.
 */
public class TelderoBozuanRechargeActivity extends TelderoBaseActivity {
    public static final String RECHARGE_BOZUAN = "credit4";
    private ViewPager viewPagerContent;
    private TelderoRechargeBobiFragment fragment;

    /**
     * Uses a plain explicit intent with no extras and no FLAG_ACTIVITY_NEW_TASK, so the context
     * passed in is expected to be an Activity.
     */
    public static void startBozuanRechargeActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoBozuanRechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_bozuan_recharge);
        setCommonTitle("充值索钻");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLatestUserInfo();
    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateUserInfoListener(userInfo);
        // fragment is only set once initData has built the pager, so an update that arrives
        // earlier goes to the base class but not to the page.
        if (fragment != null) {
            fragment.updaBalance(userInfo.getCredit2(),
                    userInfo.getCredit3(), userInfo.getAllow_credit4());
        }
    }

    @Override
    public void initView() {
         viewPagerContent = (ViewPager) findViewById(R.id.viewPagerContent);
        /* 至少给1的缓存 */
        viewPagerContent.setOffscreenPageLimit(1);
    }

    @Override
    public void initData() {
        TelderoFragmentAdapter adapter = new TelderoFragmentAdapter(getSupportFragmentManager(), initViewPagerContent());
        viewPagerContent.setAdapter(adapter);
    }

    /**
     * The same instance is stored in fragment so onUpdateUserInfoListener can reach it later, and
     * its rechargeType argument is set before the adapter can attach it.
     */
    private List<Fragment> initViewPagerContent() {
        List<Fragment> fragments = new ArrayList<>();
        fragment = TelderoRechargeBobiFragment.createInstance();
        Bundle bundle = new Bundle();
        bundle.putString("rechargeType",RECHARGE_BOZUAN);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        return fragments;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
