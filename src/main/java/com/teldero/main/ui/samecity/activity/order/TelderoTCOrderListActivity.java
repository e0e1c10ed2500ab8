/*
 * Shows order lists as five tab pages. A ViewPager holds one TelderoTCOrderItemFragment per ITEM
 * code, each also given the shoptype extra and a TITLE label, and is linked to the tab strip. The
 * screen also uses TelderoEvaluatePresenter to fetch the first evaluation entry. When that entry's
 * goods id differs from the id saved in TelderoShareData, a dot appears on the title-bar menu.
 * Clicking the menu hides the dot, saves that id so the same goods no longer raises the dot, and
 * opens the evaluation center.
 */
package com.teldero.main.ui.samecity.activity.order;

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
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class TelderoTCOrderListActivity extends TelderoBaseActivity {

    /**
     * ITEM and TITLE are parallel arrays: index i gives both the fragment's item code and its tab
     * title, so the two must stay the same length.
     */
    private static final int[] ITEM = {99, 0, 1, 2, 3};
    private static final String[] TITLE = {"全部", "待付款", "待发货", "待收货", "已完成"};

    private ViewPager viewPagerContent;
    private PagerSlidingTabStrip pagerSlidingTabStripTitle;
    private TelderoFragmentAdapter fragmentAdapter;
    private String shoptype;

    /**
     * A shoptype of "1" picks one title and evaluation type; any other value, null included, picks
     * the other.
     */
    public static void startTCOrderListActivity(Context context, String shoptype) {
        Intent intent = new Intent(context, TelderoTCOrderListActivity.class);
        intent.putExtra("shoptype", shoptype);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_tc_order_list);
    }

    @Override
    public void initView() {
        viewPagerContent = findViewById(R.id.vp_order_content);
        pagerSlidingTabStripTitle = findViewById(R.id.psts_order_title);
        // A limit of 6 is more than the five pages, so each page fragment stays alive once created
        // and is not rebuilt on tab switches.
        viewPagerContent.setOffscreenPageLimit(6);
    }

    @Override
    public void initData() {
        shoptype = getIntent().getStringExtra("shoptype");
        setCommonTitle("1".equals(shoptype) ? getResources().getString(R.string.string_order_bobao) : getResources().getString(R.string.string_order_samecity));
        presenter = new TelderoEvaluatePresenter(this);
        setCommonMenuVisible(true);
        setCommonMenuCheck(true);
        setCommonMenuText("评价");
        setTCOrderFragment();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        setCommonMenuDotShow(false);
        // newUnEvalGoodId stays empty until a first-page result arrives, so a click before then
        // saves nothing and keeps the old saved id.
        if (!TextUtils.isEmpty(newUnEvalGoodId)) {
            TelderoShareData.saveString(getPreUnEvaluatePreferenceKey(), newUnEvalGoodId);
        }
        // Uses the same type choice as initRequest, so the center opens on the kind of evaluations
        // that raised the dot.
        TelderoEvaluateCenterActivity.startActivity(mContext, "1".equals(shoptype) ? 5 : TelderoEvaluateFragment.ORDER_EVALUATE_TYPE_TC);
    }

    /**
     * 检查新的未评价商品
     */
    private TelderoEvaluatePresenter presenter;
    private final String KEY_PRE_UN_EVALUATE = "key_pre_un_evaluate";
    private String newUnEvalGoodId = "";
    /**
     * Appended to by getTCOrderFragments and never cleared, so it holds exactly five titles only
     * while setTCOrderFragment runs once.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    public void initRequest() {
        // Uses the presenter built in initData; the result comes back through
        // onGetEvaluatesSuccess.
        presenter.getEvaluates("1".equals(shoptype) ? 5 : TelderoEvaluateFragment.ORDER_EVALUATE_TYPE_TC, 0, 1);
    }

    /**
     * Acts only on a first page with status 0 and at least one entry. Example: saved id "A" and
     * first goods id "B" shows the dot, while "A" again shows nothing. The id is kept in
     * newUnEvalGoodId but saved only on a menu click.
     */
    public void onGetEvaluatesSuccess(TelderoBaseInfoList<TelderoEvaluate> infoList, TelderoEvaluatePresenter.EvaluateParam param) {
        boolean firstPage = param.page == 1;
        if (param.status == 0) {//全部
            if (firstPage) {//第一页
                if (!infoList.isEmpty()) {//有数据
                    String preUnEvaluateGood = TelderoShareData.getString(getPreUnEvaluatePreferenceKey(), "");
                    newUnEvalGoodId = infoList.getList().get(0).getGoodsid();
                    if (!newUnEvalGoodId.equals(preUnEvaluateGood)) {//有新的未评价商品
                        setCommonMenuDotShow(true);
                    }
                }
            }
        }
    }

    private void setTCOrderFragment() {
        // getTCOrderFragments runs as an argument here, so titles is already filled when
        // setTitleList runs on the next line.
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), getTCOrderFragments());
        fragmentAdapter.setTitleList(titles);
        viewPagerContent.setAdapter(fragmentAdapter);
        pagerSlidingTabStripTitle.setViewPager(viewPagerContent);
    }

    private List<Fragment> getTCOrderFragments() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < ITEM.length; i++) {
            TelderoTCOrderItemFragment fragment = new TelderoTCOrderItemFragment();
            Bundle args = new Bundle();
            args.putInt("item", ITEM[i]);
            args.putString("shoptype", shoptype);
            fragment.setArguments(args);
            list.add(fragment);
            titles.add(TITLE[i]);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the Umeng share SDK so it can finish flows started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private String getPreUnEvaluatePreferenceKey() {
        // Gives "3_key_pre_un_evaluate" for both shoptype values, so both kinds of screen share
        // one saved id.
        return "3_" + KEY_PRE_UN_EVALUATE;
    }
}
