/*
 * Shows group-buy orders in five tabbed pages, each a TelderoGroupOrderItemFragment that gets the
 * status code to list through its "item" argument, and adds a menu entry that opens the evaluation
 * center. At setup it also asks the evaluation presenter for pending evaluations.
 * onGetEvaluatesSuccess compares the first pending goods id with the one saved in shared
 * preferences and shows a dot on the menu when they differ. Tapping the menu hides the dot and
 * saves the current id, so the dot returns only when a different goods item heads the list.
 */
package com.teldero.main.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.evaluate.TelderoEvaluate;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.evaluate.fragment.TelderoEvaluateFragment;
import com.teldero.main.ui.evaluate.presenter.TelderoEvaluatePresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupOrderListActivity extends TelderoBaseActivity {

    /**
     * ITEM and TITLE are parallel arrays: index i gives the status code and the tab title for page
     * i, so both must keep the same length and order.
     */
    private static final int[] ITEM = { 99, 0, 1, 2, -1 };
    private static final String[] TITLE = { "全部", "待付款", "待发货", "待收货", "已关闭" };

    private ViewPager viewPagerContent;
    private PagerSlidingTabStrip pagerSlidingTabStripTitle;
    private TelderoFragmentAdapter fragmentAdapter;

    private final String KEY_PRE_UN_EVALUATE = "key_pre_un_evaluate";    //"待评论商品"SharedPreference key后缀
    private TelderoEvaluatePresenter presenter;
    /**
     * Stays empty until a first-page result with entries arrives, and the menu click saves it only
     * when it is non-empty.
     */
    private String newUnEvalGoodId = "";    //"待评论商品"第一件商品id

    public static void startGroupOrderListActivity(Context context) {
        Intent intent = new Intent(context, TelderoGroupOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate and setContentView, so it is already set whenever
        // initData runs and calls getEvaluates.
        presenter = new TelderoEvaluatePresenter(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_group_order_list);
        setCommonTitle("拼单订单");

    }

    @Override
    public void initView() {
        setCommonMenuText(TelderoResUtil.getString(R.string.string_evaluate));
        viewPagerContent = (ViewPager) findViewById(R.id.vp_order_content);
        pagerSlidingTabStripTitle = (PagerSlidingTabStrip) findViewById(R.id.psts_order_title);
        // A limit of 6 exceeds the four neighbours any of the five pages can have, so every page
        // stays alive once it is created.
        viewPagerContent.setOffscreenPageLimit(6);
    }

    @Override
    public void initData() {
        setGroupOrderFragment();
        presenter.getEvaluates(3, 0, 1);
    }

    @Override
    public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        TelderoEvaluateCenterActivity.startActivity(this, TelderoEvaluateFragment.ORDER_EVALUATE_TYPE_GROUP);
        setCommonMenuDotShow(false);
        if (!TextUtils.isEmpty(newUnEvalGoodId)) {
            TelderoShareData.saveString(getPreUnEvaluatePreferenceKey(), newUnEvalGoodId);
        }
    }

    public void onGetEvaluatesSuccess(TelderoBaseInfoList<TelderoEvaluate> list, TelderoEvaluatePresenter.EvaluateParam param) {
        boolean isFirstPage = (param.page == 1);
        // Only a first page with status 0 and at least one entry is compared. Example: with saved
        // id "A", a first entry "B" shows the dot, while a first entry "A" leaves the dot as it
        // is.
        if (param.status == 0 && isFirstPage && !list.isEmpty()) {
            String preUnEvaluateGoodId = TelderoShareData.getString(getPreUnEvaluatePreferenceKey(), "");
            newUnEvalGoodId = list.getList().get(0).getGoodsid();
            if (!newUnEvalGoodId.equals(preUnEvaluateGoodId)) {
                setCommonMenuDotShow(true);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    private void setGroupOrderFragment() {
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), getGroupOrderFragments());
        fragmentAdapter.setTitleList(titles);
        viewPagerContent.setAdapter(fragmentAdapter);
        pagerSlidingTabStripTitle.setViewPager(viewPagerContent);
    }

    private List<Fragment> getGroupOrderFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < ITEM.length; i++) {
            TelderoGroupOrderItemFragment fragment = new TelderoGroupOrderItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("item", ITEM[i]);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            // titles grows in step with the fragments, so when setGroupOrderFragment calls
            // setTitleList right after building the list, there is one title per page.
            titles.add(TITLE[i]);
        }
        return fragmentList;
    }
    /**
     * Initialized with the instance, before onCreate, so getGroupOrderFragments can append to it
     * even though the field is declared below that method.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK, which needs them to finish share or login flows
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private String getPreUnEvaluatePreferenceKey() {
        // The same key is used for reading and for saving, so the stored id persists across
        // visits.
        return "3_key_pre_un_evaluate";
    }
}
