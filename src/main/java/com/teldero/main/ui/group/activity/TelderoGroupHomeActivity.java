/*
 * Builds the group-buy home screen: six fixed tabs over a ViewPager, a rolling team-activity
 * strip, a cart badge, and search and cart buttons. The call order matters, because initData reads
 * appbarLayoutAddView and the pager set up in initView, and initRequest uses the presenter created
 * in initData. initData starts a TelderoRemaintimeThread with status true, and onDestroy sets that
 * status back to false. Each onResume asks for fresh user info, and the cart count that comes back
 * through onUpdateCartCountListener updates the badge.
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
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.group.TelderoGroupTeamDynamic;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.fragment.TelderoGroupAllGoodsFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupEarlyNoticeFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupIngtFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupNewestFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupRankingListtFragment;
import com.teldero.main.ui.group.fragment.TelderoGroupSelectedFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.group.view.TelderoGroupDynamicRollView;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.group.TelderoRemaintimeThread;
import com.teldero.main.view.group.PagerSlidingTabStripGroupHome;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupHomeActivity extends TelderoBaseActivity {
    private PagerSlidingTabStripGroupHome tabs;
    private ImageView ivShopCart;
    private ViewPager viewPager_group_home;

    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();
    private TelderoFragmentAdapter fragmentAdapter;
    private TelderoRemaintimeThread telderoRemaintimeThread;
    /**
     * These titles are paired by index with the six fragments added in setAreaFragment, so both
     * lists must keep the same length and order.
     */
    private String[] TitleList = new String[]{"精选", "最新", "正在拼单", "排行榜", "下期预告", "全部商品"};

    private View appbarLayoutAddView;

    private TelderoGroupDynamicRollView rvDynamic;

    private BadgeView badgeViewMessage;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private TelderoGroupPresenter presenter;

    public static void startTelderoGroupHomeActivity(Context context) {
        Intent intent = new Intent(context, TelderoGroupHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_group_home_activity);
    }

    @Override
    public void initView() {
        ivShopCart = (ImageView) findViewById(R.id.iv_pindan_shop_cart);

        // Inflates the tab strip with no parent. initData then hands it to the shared app bar
        // through setAppbarlayoutAddViewVisibility.
        appbarLayoutAddView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_group_home_tabstrip, null);
        tabs = (PagerSlidingTabStripGroupHome) appbarLayoutAddView.findViewById(R.id.tabs);
        viewPager_group_home = (ViewPager) findViewById(R.id.viewPager_group_home);
        // A limit of 6 on a six-page pager keeps every tab's fragment alive after its first load.
        viewPager_group_home.setOffscreenPageLimit(6);

        rvDynamic = (TelderoGroupDynamicRollView) findViewById(R.id.rv_dynamic);
    }

    @Override
    public void initData() {
        presenter = new TelderoGroupPresenter(this);
        setCommonTitle(getResources().getString(R.string.string_group_area));
        setAppbarlayoutAddViewVisibility(true, appbarLayoutAddView);

        setAreaFragment();

        // Creates a new thread each time initData runs. onDestroy later sets its status to false.
        telderoRemaintimeThread = new TelderoRemaintimeThread();
        telderoRemaintimeThread.setStatus(true);
        telderoRemaintimeThread.start();
    }

    /**
     * 在用户购物车恢复从新设置购物车数量
     */
    @Override
    protected void onResume() {
        super.onResume();
        setShopCarCount();
    }

    private void setShopCarCount() {
        getLatestUserInfo();
    }

    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo userinfo) {
        super.onUpdateCartCountListener(userinfo);
        UpdateShopCartCount(userinfo.getBobiCartCount());
    }

    /**
     * Creates the badge once and reuses it on later resumes. The count string goes through
     * TelderoTools.getIntValue with 0 as its second argument.
     */
    private void UpdateShopCartCount(String BobiCartCount) {
        if (badgeViewMessage == null) {
            badgeViewMessage = new BadgeView(mContext);
        }
        messageBadgeView(badgeViewMessage, ivShopCart, mContext, 14, TelderoTools.getIntValue(BobiCartCount, 0), 2, 5, "#ffc000");
    }

    /**
     * Hides the strip for a null or empty result. Unlike the category screen, it registers no
     * click listener.
     */
    public void onGetGroupTeamDynamicFinished(TelderoBaseInfoList<TelderoGroupTeamDynamic> data, String reason) {
        if (null == data || data.isEmpty()) {
            rvDynamic.setVisibility(View.GONE);
        } else {
            rvDynamic.setDatas(data.getList());
            rvDynamic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_pindan_search).setOnClickListener(onClickListener);
        findViewById(R.id.iv_pindan_shop_cart).setOnClickListener(onClickListener);
    }

    @Override
    public void initRequest() {
        presenter.getGroupTeamDynamic("0");
    }

    /**
     * Dispatches on the clicked view's id. Both ids are registered in initListener.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pindan_shop_cart:
                    TelderoShopCartActivity.startShopCartActivity(mContext);
                    break;
                case R.id.iv_pindan_search:
                    TelderoHomeSearchActivity.startHomeSearchActivity(mContext, 1, 2);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the status to false after the base teardown. This relies on initData having created
        // the thread.
        telderoRemaintimeThread.setStatus(false);
    }

    /**
     * Fills titles from TitleList and builds the fragments in the same order. It then sets the
     * adapter before binding the tab strip, so the tabs can read the pager's titles.
     */
    private void setAreaFragment() {
        fragments = new ArrayList();
        titles = new ArrayList();

        for (int i = 0; i < TitleList.length; i++) {
            titles.add(TitleList[i]);
        }

        TelderoGroupSelectedFragment telderoGroupSelectedFragment = new TelderoGroupSelectedFragment();
        TelderoGroupNewestFragment groupNewestFragment = new TelderoGroupNewestFragment();
        TelderoGroupIngtFragment groupIngtFragment = new TelderoGroupIngtFragment();
        TelderoGroupRankingListtFragment groupRankingListtFragment = new TelderoGroupRankingListtFragment();
        TelderoGroupEarlyNoticeFragment telderoGroupEarlyNoticeFragment = new TelderoGroupEarlyNoticeFragment();
        TelderoGroupAllGoodsFragment telderoGroupAllGoodsFragment = new TelderoGroupAllGoodsFragment();

        fragments.add(telderoGroupSelectedFragment);
        fragments.add(groupNewestFragment);
        fragments.add(groupIngtFragment);
        fragments.add(groupRankingListtFragment);
        fragments.add(telderoGroupEarlyNoticeFragment);
        fragments.add(telderoGroupAllGoodsFragment);

        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPager_group_home.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager_group_home, this);
    }

    /**
     * Jumps to the first tab only after the pager has at least one child view.
     */
    public void setFristFragment() {
        if (viewPager_group_home.getChildAt(0) != null) {
            viewPager_group_home.setCurrentItem(0);
        }
    }

}
