/*
 * Shows a full-page list of home-page business videos with pull-to-refresh, load-more at the
 * bottom and a back-to-top button. initView binds the views, initListener attaches the list,
 * scroll and refresh listeners to them, and initRequest sends the first list request through the
 * TelderoHomePageBusiness view. After that, paging and refreshing go through that view's
 * loadViewData and refreshViewData. Tapping an item opens the horizontal visitors screen with that
 * video's id.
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

public class TelderoMoreBusinessActivity extends TelderoBaseToTopActivity {

    /**
     * Handed to the base class by getToTopView as the back-to-top control, with nestedScrollView
     * as the view it belongs to.
     */
    private TextView textViewBackToTop;

    private TelderoHomePageBusiness homePageBusiness;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    /**
     * Despite its name, this opens TelderoMoreBusinessActivity and passes no extras.
     */
    public static void startMoreEnjoymentActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoMoreBusinessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up every field in this layout, so its ids must match the casts there.
        setContentView(R.layout.teldero_activity_more_business);
        setCommonTitle(getString(R.string.string_home_page_business));
    }

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
        homePageBusiness = (TelderoHomePageBusiness) findViewById(R.id.homePageBusiness);
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {
        super.initData();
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
        // Needs initView to have bound these fields first; otherwise each call here would be made
        // on null.
        homePageBusiness.initListener(new ListClickListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // The only place list parameters are built; later loads and refreshes call the view
        // without passing new parameters.
        homePageBusiness.initViewData(TelderoParams.getVideoListParams("", "0", "", "", "", "", "1", "", "", "", "", "", "1", "20"));
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // A null result, meaning no entry for that position, skips navigation.
            TelderoHomePageVideoBean.Video business = homePageBusiness.getBusinessData(position);
            if (business != null) {
                TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(mContext, business.getId());
            }
        }

        @Override
        public void onViewClick(int position, View view) {
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Passes the change for this one event, e.g. scrolling from 400 to 460 gives a
            // vertical delta of 60.
            onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            // The largest possible scrollY is content height minus viewport height, e.g. 3000 -
            // 1200 = 1800, so this matches only when the list sits exactly at its end.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // While a pull-to-refresh is running, reaching the bottom does not also start a
                // load-more request.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homePageBusiness.loadViewData();
                }
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            homePageBusiness.refreshViewData();
            // Runs after refreshViewData and hands the refresh tool the list view, the scroll view
            // and the swipe layout; the last argument is null.
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[] {homePageBusiness}), new TelderoCustomView[] {homePageBusiness}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }
}
