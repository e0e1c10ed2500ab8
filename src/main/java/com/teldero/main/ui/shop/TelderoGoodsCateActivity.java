/*
 * Shows one swipeable tab per subcategory of a category level, each tab a
 * TelderoGoodsCateFragment, with an empty view when the level has none. The launch extras supply
 * the level id, a goods type that picks which request is sent, and an optional item id that picks
 * the first tab shown. setGoodsCateFragment wires empty lists into the adapter and tab strip, and
 * GoodsCateCallback later clears and refills those same lists from the response. Pulling to
 * refresh on the empty view sends the same request again.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoHomeShopLevelBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类目列表
 */

public class TelderoGoodsCateActivity extends TelderoBaseActivity {
    /**
     * Holds the tabs and pager; only one of this and the swipe empty view is visible, depending on
     * whether the response has levels.
     */
    private LinearLayout linearLayoutContent;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatEmpty;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Subcategories from the last good response; index i lines up with titles and fragments.
     */
    private List<TelderoHomeShopLevelBean.Level> levels;
    private String levelId;
    /**
     * Id of the level whose tab opens first; null when the activity was started through an
     * overload without it, which opens the first tab.
     */
    private String itemId;
    private View appbarLayoutAddView;
    private String goodsType;
    private ImageView ivEmpty;

    public static void startGoodsCateActivity(Context context, String levelId, String goodsType){
        Intent intent = new Intent(context, TelderoGoodsCateActivity.class);
        intent.putExtra("levelId", levelId);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
     * activity.
     */
    public static void startGoodsCateActivityNewTask(Context context, String levelId, String goodsType){
        Intent intent = new Intent(context, TelderoGoodsCateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("levelId", levelId);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    public static void startGoodsCateActivity(Context context, String levelId, String itemId, String goodsType){
        Intent intent = new Intent(context, TelderoGoodsCateActivity.class);
        intent.putExtra("levelId", levelId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    public static void startGoodsCateActivityNewTask(Context context, String levelId, String itemId, String goodsType){
        Intent intent = new Intent(context, TelderoGoodsCateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("levelId", levelId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_goods_cate_activity);
    }

    @Override
    public void initView() {
        linearLayoutContent = (LinearLayout) findViewById(R.id.linearLayoutContent);
        swipeRefreshLayoutCompatEmpty = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompatEmpty);
        // The tab strip lives in a separately inflated layout that initData hands to the app bar,
        // not in this activity's own layout.
        appbarLayoutAddView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_pagersliding_tabstrip, null);
        tabs = appbarLayoutAddView.findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);

        ImageEngine.displayImage(this, ivEmpty, R.mipmap.teldero_home_page_search_empty);
    }

    @Override
    public void initData() {
        levelId = getIntent().getStringExtra("levelId");
        itemId = getIntent().getStringExtra("itemId");
        goodsType = getIntent().getStringExtra("goodsType");
        setAppbarlayoutAddViewVisibility(true, appbarLayoutAddView);
        // Must run before any response arrives, since the callback clears and fills the lists this
        // call creates.
        setGoodsCateFragment();
    }

    @Override
    public void initListener() {
        swipeRefreshLayoutCompatEmpty.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        postRequest(getLevelRequestParams(goodsType), TelderoHomeShopLevelBean.class, new GoodsCateCallback());
    }

    private void setGoodsCateFragment(){
        titles = new ArrayList<>();
        levels = new ArrayList<>();
        fragments = new ArrayList<>();
        // The adapter and tab strip get these list objects once; later updates change their
        // contents and call notifyDataSetChanged instead of building a new adapter.
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPager.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager);
    }

    private Map<String, String> getLevelRequestParams(String goodsType){
        // A null or unlisted goodsType gives an empty parameter map, and the request is still
        // posted with it. Types 0 and 1 share the goods-level parameters, and 2 uses the
        // credit-shop ones.
        if(goodsType == null){
            return new HashMap<>();
        }
        switch (goodsType){
            case "0":
            case "1":
                return TelderoParams.getGoodsLevelParams(levelId);
            case "2":
                return TelderoParams.getCreditshopLevelParams(levelId);
            default:
                return new HashMap<>();
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {
            postRequest(getLevelRequestParams(goodsType), TelderoHomeShopLevelBean.class, new GoodsCateCallback());
        }
    }

    private class GoodsCateCallback implements RequestCallback{

        @Override
        public void onRequestSuccess(BaseEntity entity, String resulet) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomeShopLevelBean) {
                    TelderoHomeShopLevelBean levelBean = (TelderoHomeShopLevelBean)entity;
                    if (levelBean != null && levelBean.getData() != null && levelBean.getData().getCode() == 0) {
                        // The lists are cleared only on a code-0 response; a failed request or
                        // error code leaves the previous tabs in place.
                        levels.clear();
                        titles.clear();
                        fragments.clear();
                        if (levelBean.getData().getInfo() != null) {
                            if (levelBean.getData().getInfo().getList() != null) {
                                levels.addAll(levelBean.getData().getInfo().getList());
                            }
                        }

                        if (levelBean.getData().getInfo() != null) {
                            // The page title changes only when both the top and sub category are
                            // present, and then takes the sub category's name.
                            if (levelBean.getData().getInfo().getTopcategory() != null && levelBean.getData().getInfo().getSoncategory() != null) {
                                setCommonTitle(levelBean.getData().getInfo().getSoncategory().getName());
                            }
                        }

                        if (levels.size() != 0) {
                            linearLayoutContent.setVisibility(View.VISIBLE);
                            swipeRefreshLayoutCompatEmpty.setVisibility(View.GONE);
                        }else {
                            linearLayoutContent.setVisibility(View.GONE);
                            swipeRefreshLayoutCompatEmpty.setVisibility(View.VISIBLE);
                        }
                        // The tab to open is the last level whose id equals itemId, otherwise
                        // index 0. With itemId 7 and level ids 3, 7, 9, the pager opens at index
                        // 1.
                        int currentItem = 0;
                        for (int i = 0; i < levels.size(); i++){
                            TelderoGoodsCateFragment cateFragment = new TelderoGoodsCateFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("levelId", levels.get(i).getId());
                            bundle.putString("goodsType", goodsType);
                            cateFragment.setArguments(bundle);
                            titles.add(levels.get(i).getName());
                            fragments.add(cateFragment);
                            if(!TelderoTools.isEmpty(itemId)){
                                if(itemId.equals(levels.get(i).getId())){
                                    currentItem = i;
                                }
                            }
                        }
                        fragmentAdapter.notifyDataSetChanged();
                        // The offscreen limit equals the tab count, so every category fragment
                        // stays alive once created.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        viewPager.setCurrentItem(currentItem);
                    }else{
                        if(levelBean != null && levelBean.getData() != null && levelBean.getData().getMsg() != null){
                            TelderoTools.showToast(TelderoGoodsCateActivity.this, levelBean.getData().getMsg());
                        }
                    }
                }
            }else{
                if(entity.getMsg() != null){
                    TelderoTools.showToast(TelderoGoodsCateActivity.this, entity.getMsg());
                }
            }
            // Stops the refresh spinner on every success path, including entity and data-code
            // failures; onRequestFailed stops it too.
            swipeRefreshLayoutCompatEmpty.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String message) {
            swipeRefreshLayoutCompatEmpty.setRefreshing(false);
            TelderoTools.showToast(TelderoGoodsCateActivity.this, message);
        }
    }
}
