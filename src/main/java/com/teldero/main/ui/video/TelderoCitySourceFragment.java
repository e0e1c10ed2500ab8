/*
 * Shows a pull-to-refresh scroll page with an advertising banner above a list of city videos near
 * the device's last known location, and opens a matching screen when an entry is tapped. Loading
 * starts from initRequest when the page is already visible, or from setUserVisibleHint the first
 * time the page becomes visible. Each load, including a swipe refresh, builds new request
 * parameters from the location and hands both views to TelderoRefreshTool with the scroll view and
 * the refresh layout. Scrolling to the very bottom asks the list for more items unless a refresh
 * is still running.
 */
package com.teldero.main.ui.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageAdvertising;
import com.teldero.main.view.TelderoHomeVideoCitySource;
import com.teldero.main.view.TelderoNestedScrollView;

/**
 * 城市资源
 */
public class TelderoCitySourceFragment extends TelderoBaseToTopFragment {

    /**
     * These view references are null until initView runs, so every listener and request method
     * below depends on initView having run first.
     */
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private TelderoHomePageAdvertising homePageAdvertising;
    private TelderoHomeVideoCitySource homeVideoCitySource;
    private TextView textViewBackToTop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_city_source_fragment);
    }

    @Override
    public void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);
        homePageAdvertising = findViewById(R.id.homePageAdvertising);
        homeVideoCitySource = findViewById(R.id.homeVideoCitySource);
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
    }

    @Override
    public void initListener() {
        // Each ListClickListener keeps the view it was built for, so that onItemClick can switch
        // on that view's id to tell a banner tap from a list tap.
        homePageAdvertising.initListener(new ListClickListener(homePageAdvertising));
        homeVideoCitySource.initListener(new ListClickListener(homeVideoCitySource));
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // If the page is already visible when requests are made, the spinner is shown and data
        // loads at once; otherwise loading waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            swipeRefreshLayoutCompat.setRefreshing(true);
            requestCitySourceData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while the fragment is attached and the inherited isFirstVisible flag is still
        // set; clearing the flag first stops later visibility changes from triggering this load
        // again.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            swipeRefreshLayoutCompat.setRefreshing(true);
            requestCitySourceData();
        }
    }

    /**
     * Hands the back-to-top button and the view it scrolls to the base class.
     */
    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return nestedScrollView;
    }

    private void requestCitySourceData() {
        // The coordinates come from the application location client's last known location, passed
        // through TelderoTools.bd09_To_Gps84; the lines below read latitude and longitude from the
        // result directly, so it must not be null.
        BDLocation location = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        // The positional values are sent as given, and the location fills the 11th and 12th slots
        // (latitude, then longitude).
        homeVideoCitySource.initViewData(
                TelderoParams.getVideoListParams("",
                        "99",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "1",
                        "1",
                        String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()),
                        "1",
                        "8"));
        homePageAdvertising.initRequest(TelderoParams.getBannerListParams("14", "6"));
        // A new refresh task covering both views is built on every load, so the first load and a
        // swipe refresh take the same path and end the spinner the same way.
        TelderoRefreshTool.makeRefreshTask(
                new TelderoRefreshTool(
                        homePageAdvertising,
                        homeVideoCitySource),
                new TelderoCustomView[]{
                        homePageAdvertising,
                        homeVideoCitySource},
                nestedScrollView,
                swipeRefreshLayoutCompat,
                null);
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onItemClick(int position) {
            switch (view.getId()) {
                case R.id.homePageAdvertising:
                    // A null entry for the tapped position is ignored.
                    TelderoClickBean advertisingData = homePageAdvertising.getAdvertisingData(position);
                    if (advertisingData != null) {
                        TelderoClickEvent.conversionToActivity(getContext(), advertisingData.getClicktype(), advertisingData.getClickbody(), advertisingData.getClickvalue(), false);
                    }
                    break;
                case R.id.homeVideoCitySource:
                    TelderoHomePageVideoBean.Video citySourceData = homeVideoCitySource.getCitySourceData(position);
                    if (citySourceData != null) {
                        // Room type "0" opens the horizontal visitors screen and "1" opens the
                        // vertical one; any other value, including null, does nothing.
                        if ("0".equals(citySourceData.getRoom_type()))
                            TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), citySourceData.getId());
                        else if ("1".equals(citySourceData.getRoom_type()))
                            TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), citySourceData.getId(), false, "");
                    }
                    break;
            }
        }

        /**
         * Taps on child views inside an item are not handled on this page.
         */
        @Override
        public void onViewClick(int position, View v) {

        }
    }

    /**
     * Reports true to the base class; requestCitySourceData reads the last known location on every
     * load.
     */
    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The refresh layout has already shown its spinner for the swipe, so this only reloads
            // through the shared path.
            requestCitySourceData();
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Passes the scroll change on to the back-to-top logic; for example, moving from y 400
            // to y 520 gives a dy of 120.
            onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            // The view is at the bottom when scrollY equals the content height minus the viewport
            // height, for example 3000 − 1800 = 1200. This reads the scroll view's first child, so
            // that child must exist.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Skips loading more while a refresh is running, so that new items are not
                // appended in the middle of a reload.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homeVideoCitySource.loadViewData();
                }
            }
        }
    }
}
