/*
 * Builds a category browser: a RecyclerView of categories next to a ViewPager with one fragment
 * per category, with swiping turned off. A request fetches the category list, and its callback
 * rebuilds the category and fragment lists together so that list row i matches pager page i. The
 * callback then selects the category last picked (id), or the first one, and moves the pager
 * there. Tapping a category stores its id, moves the pager and sets the selection flags.
 * Pull-to-refresh repeats the request, and every callback path stops the spinner.
 */
package com.teldero.main.ui.good.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.adapter.good.TelderoGoodCateAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.good.fragment.TelderoGoodCateFragment;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoNoScrollViewPager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoGoodCateActivity extends TelderoBaseActivity {
    public static void startGoodCateActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoGoodCateActivity.class);
        context.startActivity(intent);
    }

    public void onBack(View v) {
        finish();
    }

    public void onSearch(View v) {
        TelderoHomeSearchActivity.startHomeSearchActivity(TelderoGoodCateActivity.this, 1, 0);
    }

    private RecyclerView recyclerViewCate;//分类列标栏
    private TelderoNoScrollViewPager viewPagerContent;//分类内容列表
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatContent;
    private List<TelderoHomePageClassBean.Class> classes;//分类列标数据源
    private TelderoGoodCateAdapter adapter;//分类列表栏适配器

    /**
     * This same list instance goes to the fragment adapter, so the callback changes it in place
     * and notifies the adapter instead of replacing it.
     */
    private List<Fragment> fragments;
    private TelderoFragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_good_cate);
    }

    @Override
    public void initView() {
        recyclerViewCate = findViewById(R.id.recyclerViewCate);
        viewPagerContent = findViewById(R.id.viewPagerContent);
        swipeRefreshLayoutCompatContent = findViewById(R.id.swipeRefreshLayoutCompatContent);
        recyclerViewCate.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The callback and the click listener touch both lists, so they must exist before any
        // response or tap arrives.
        classes = new ArrayList<>();

        fragments = new ArrayList<>();
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagerContent.setAdapter(fragmentAdapter);

        adapter = new TelderoGoodCateAdapter(this);
        recyclerViewCate.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.initListener(new ListClickListener());

        swipeRefreshLayoutCompatContent.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        requestGoodCateData();
    }

    /**
     * Holds the id of the category last picked by a tap. It is empty until then. After a refresh,
     * it keeps that category selected.
     */
    private String id;

    /**
     * 请求商品分类
     */
    private void requestGoodCateData() {
        // Both filter arguments are passed as empty strings.
        postRequest(TelderoParams.getGoodsClassParams("", ""), TelderoHomePageClassBean.class, new GoodCateCallback());
    }

    private class GoodCateCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageClassBean) {
                    TelderoHomePageClassBean data = (TelderoHomePageClassBean) baseEntity;
                    if (data != null && data.getData() != null && data.getData().getCode() == 0) {//分类请求成功
                        // Both lists are cleared first so that a refresh replaces the old entries
                        // instead of adding more. If the info or the list is null, both lists stay
                        // empty and the pager has no pages.
                        classes.clear();
                        fragments.clear();
                        if (data.getData().getInfo() != null && data.getData().getInfo().getList() != null) {
                            classes.addAll(data.getData().getInfo().getList());
                        }

                        //构建分类子页面
                        int idPosition = 0;
                        // If id matches the third category, idPosition becomes 2. With no match it
                        // stays 0, the first category. If several ids match, the last match wins.
                        for (int i = 0; i < classes.size(); i++) {
                            Fragment fragment = TelderoGoodCateFragment.getInstance(classes.get(i).getId());
                            fragments.add(fragment);
                            if (!TelderoTools.isEmpty(id) && classes.get(i).getId().equals(id)) {
                                idPosition = i;
                            }
                        }

                        fragmentAdapter.notifyDataSetChanged();
                        // With the limit set to the page count, every category fragment is kept
                        // alive, so switching pages does not rebuild them.
                        viewPagerContent.setOffscreenPageLimit(fragments.size());

                        //选中当前分类，默认第一个
                        if (idPosition < classes.size()) {
                            classes.get(idPosition).setSelect(true);
                        }
                        adapter.clearData();
                        adapter.setData(classes);
                        adapter.notifyDataSetChanged();
                        int finalIdPosition = idPosition;
                        // new Handler() here is bound to the main looper, so the switch runs on
                        // the UI thread 200 ms later. Scrolling is turned on only around
                        // setCurrentItem, so the programmatic switch works while user swipes stay
                        // off. finalIdPosition exists because the lambda needs an effectively
                        // final copy.
                        new Handler().postDelayed(() -> {
                            viewPagerContent.setScroll(true);
                            viewPagerContent.setCurrentItem(finalIdPosition,false);
                            viewPagerContent.setScroll(false);
                        }, 200);
                    } else if (data != null && data.getData() != null && data.getData().getMsg() != null) {
                        showToast(data.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null)
                    showToast(baseEntity.getMsg());
            }
            // Runs on every success path, including a failed result or an unexpected entity type,
            // so the refresh spinner never stays on.
            swipeRefreshLayoutCompatContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String msg) {
            showToast(msg);
            swipeRefreshLayoutCompatContent.setRefreshing(false);
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            requestGoodCateData();
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int p) {
            // Tapping the category that is already selected only redraws the list. Otherwise the
            // pager moves to page p, and the loop leaves exactly one flag set. For p = 3 of 5
            // categories, only index 3 is true.
            if (!classes.get(p).isSelect()) {
                //点击选中切换
                id = classes.get(p).getId();
                viewPagerContent.setScroll(true);
                viewPagerContent.setCurrentItem(p,false);
                viewPagerContent.setScroll(false);
                for (int g = 0; g < classes.size(); g++) {
                    classes.get(g).setSelect(g == p);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onViewClick(int p, View v) {

        }
    }
}
