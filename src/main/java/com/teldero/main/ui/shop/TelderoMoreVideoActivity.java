/*
 * Shows a merchant's video list in a scrollable, pull-to-refresh page and opens a tapped video in
 * a horizontal or vertical viewer, depending on its room type. The merchant id and type come from
 * the launching intent. getMercchVideoList hands a request built from them to the
 * TelderoHomeVideoCitySource view, then registers that view with TelderoRefreshTool together with
 * the scroll view and the swipe layout. Scrolling to the bottom asks the view for its next page,
 * and a layout listener shows an empty-state image while the content column has zero height. The
 * back-to-top view and the scroll view are given to the base class for its scroll-to-top handling.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomeVideoCitySource;
import com.teldero.main.view.TelderoNestedScrollView;

/**
 * 更多视频界面
 */
public class TelderoMoreVideoActivity extends TelderoBaseToTopActivity {

    private TextView textViewBackToTop;
    private ImageView imageViewEmpty;
    private TelderoHomeVideoCitySource homeVideoCitySource;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private LinearLayout linearLayoutContent;
    /**
     * Null when the intent carries no "merchid" extra; it is passed into the request unchanged.
     */
    private String merchid;
    /**
     * Stays 0 when the launching intent has no "type" extra.
     */
    private int cityType=0;


    /**
     * The keys "merchid" and "type" must match the ones read in initData.
     */
    public static void startMoreVideoActivity(Context context,String merch_id,int type) {
        Intent starter= new Intent();
        starter.setClass(context, TelderoMoreVideoActivity.class);
        starter.putExtra("merchid",merch_id);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_more_video);
        setCommonTitle("视频");
    }

    @Override
    public void initView() {
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
        imageViewEmpty = findViewById(R.id.imageViewEmpty);
        homeVideoCitySource = findViewById(R.id.homeVideoCitySource);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);
        linearLayoutContent = findViewById(R.id.linearLayoutContent);
    }

    @Override
    public void initData() {
        super.initData();
        // Both request paths read merchid and cityType, so these must be set before any list
        // request runs.
        merchid = getIntent().getStringExtra("merchid");
        cityType = getIntent().getIntExtra("type",0);
    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateUserInfoListener(userInfo);
        // Reloads the list each time the base class reports updated user info, on top of the load
        // made in initRequest.
        getMercchVideoList();
    }

    private void getMercchVideoList(){
        // Builds the request from the start again. RefreshListener repeats this exact pair of
        // calls, so any change to the request arguments must be made in both places.
        homeVideoCitySource.initViewData(TelderoParams.getMerchVideoList(merchid,"0","10",cityType));
        TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homeVideoCitySource}), new TelderoCustomView[]{homeVideoCitySource}, nestedScrollView, swipeRefreshLayoutCompat, null);

    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return nestedScrollView;
    }

    @Override
    public void initListener() {
        if (homeVideoCitySource != null) {
            homeVideoCitySource.initListener(new ListClickListener());
        }
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        linearLayoutContent.addOnLayoutChangeListener(new LayoutChangeListener());
    }

    @Override
    public void initRequest() {
        getMercchVideoList();
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // The position can map to no item; the null check then makes the tap do nothing.
            TelderoHomePageVideoBean.Video data = homeVideoCitySource.getCitySourceData(position);
            if (data != null) {
                // Only room types "0" and "1" open a viewer; any other value ignores the tap.
                if ("0".equals(data.getRoom_type())) {//横版
                    TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(mContext, data.getId());
                } else if ("1".equals(data.getRoom_type())) {//竖版
                    TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(mContext, data.getId(), false, "");
                }

            }
        }

        @Override
        public void onViewClick(int position, View v) {

        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Runs on every scroll event, before the bottom check, so back-to-top handling sees
            // all movement and not just the movement away from the bottom.
            onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            //滑到底部，加载下一页
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // The bottom is reached when scrollY equals the child's height minus the
                // viewport's height: a 2400px child in an 800px view triggers at scrollY 1600.
                // Skipping while a refresh is running keeps a next-page load from overlapping a
                // reload.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homeVideoCitySource.loadViewData();
                }
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            homeVideoCitySource.initViewData(TelderoParams.getMerchVideoList(merchid,"0","10",cityType));
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homeVideoCitySource}), new TelderoCustomView[]{homeVideoCitySource}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    public class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (linearLayoutContent != null) {
                // Zero height means the column lays out nothing, so the empty image is shown in
                // its place. Any nonzero height hides the image again. This check runs on every
                // layout pass of the column.
                if (linearLayoutContent.getHeight() == 0) {
                    imageViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    imageViewEmpty.setVisibility(View.GONE);
                }
            }
        }
    }
}
