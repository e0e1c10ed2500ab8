/*
 * Shows a paged list of videos in a business-list view, with swipe refresh, load-more at the
 * scroll bottom and a back-to-top control wired through the base activity. initRequest loads the
 * first page from fixed video-list params. Scrolling to the bottom asks the view for the next page
 * unless a refresh is running, and a refresh resets the view and starts the shared refresh task.
 * Clicking an item opens the visitors screen for that video's id.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageBusiness;
import com.teldero.main.view.TelderoNestedScrollView;

public class TelderoMorePurchasesActivity extends TelderoBaseToTopActivity {

    /**
     * Puts the type under "goodsType", which initData reads back into the field.
     */
    public static void startMorePurchasesActivity(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoMorePurchasesActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    private TextView textViewBackToTop;
    private TelderoHomePageBusiness homePageBusiness;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private String goodsType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_more_purchases);
        setCommonTitle(getString(R.string.string_more_purchases_title_bar));
    }

    @Override
    public void initView() {
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
        homePageBusiness = findViewById(R.id.homePageBusiness);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {
        super.initData();
        goodsType = getIntent().getStringExtra("goodsType");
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
        homePageBusiness.initListener(new ListClickListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // The request does not depend on goodsType; every argument is a fixed literal.
        homePageBusiness.initViewData(TelderoParams.getVideoListParams("", "0", "", "", "", "", "", "1", "", "", "", "", "1", "8"));
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
            // Scroll deltas go to the base class, which receives the back-to-top view through
            // getToTopView.
            onToTopScroll(x - oldX, y - oldY);
            // Bottom is reached when y equals content height minus viewport height. For example,
            // 1500 px of content in a 600 px view triggers at y = 900. Loading is skipped while
            // the refresh layout is refreshing.
            if (y == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homePageBusiness.loadViewData();
                }
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The view's data is reset first, and the refresh task then gets that same view both
            // inside the tool and as the view list.
            homePageBusiness.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(
                    new TelderoRefreshTool(new TelderoCustomView[]{homePageBusiness}),
                    new TelderoCustomView[]{homePageBusiness}, nestedScrollView,
                    swipeRefreshLayoutCompat,
                    null);
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // getBusinessData may return null for a position, and then nothing opens; mContext is
            // the base-class context used to start the next screen.
            TelderoHomePageVideoBean.Video video = homePageBusiness.getBusinessData(position);
            if (video != null) {
                TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(mContext, video.getId());
            }
        }

        /**
         * Subview clicks are not handled.
         */
        @Override
        public void onViewClick(int position, View view) {

        }
    }


}
