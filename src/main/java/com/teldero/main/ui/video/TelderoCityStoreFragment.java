/*
 * Shows a pull-to-refresh, scrollable list of city stores near the device's last known location,
 * and turns taps on parts of an entry into navigation. Data loads from initRequest when the page
 * is already visible, or from setUserVisibleHint the first time it becomes visible. Each load,
 * including a swipe refresh, rebuilds the parameters from the location and registers a refresh
 * task with TelderoRefreshTool for the single list view. Scrolling to the exact bottom asks the
 * list for more items unless a refresh is running, and the clicked view id together with a type
 * string decides whether a tap opens a store, a room or a map chooser.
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
import com.teldero.main.adapter.video.TelderoHomeVideoCityStoreAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoHomeVideoCityStoreBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.common.TelderoMapChooseDialogFragment;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomeVideoCityStore;
import com.teldero.main.view.TelderoNestedScrollView;

/**
 * 城市商铺
 */
public class TelderoCityStoreFragment extends TelderoBaseToTopFragment {

    /**
     * These view references are null until initView assigns them, so the listeners and requests
     * below require initView to have run.
     */
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private TelderoHomeVideoCityStore homeVideoCityStore;
    private TextView textViewBackToTop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_city_store_fragment);
    }

    @Override
    public void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);
        homeVideoCityStore = findViewById(R.id.homeVideoCityStore);
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
    }

    @Override
    public void initListener() {
        homeVideoCityStore.initListener(new ListClickListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // If the page is visible at request time, the spinner is shown and data loads now;
        // otherwise setUserVisibleHint loads it later.
        if (getUserVisibleHint()) {
            swipeRefreshLayoutCompat.setRefreshing(true);
            requestCityStoreData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page is attached and the inherited isFirstVisible flag is still set;
        // the flag is cleared before loading so that this path fires once.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            swipeRefreshLayoutCompat.setRefreshing(true);
            requestCityStoreData();
        }
    }

    /**
     * Gives the base class the back-to-top button and the view it scrolls.
     */
    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return nestedScrollView;
    }

    private void requestCityStoreData() {
        // Takes the application's last known location through TelderoTools.bd09_To_Gps84; the
        // result is read without a null check, so a location must be available.
        BDLocation location = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        // Latitude and longitude fill the second and third positional values; the other values are
        // passed unchanged.
        homeVideoCityStore.initViewData(
                TelderoParams.getCityStoreParams("1",
                        String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()),
                        "99",
                        "1",
                        "8"));
        // Builds a new refresh task for the single list view on each load, using the same scroll
        // view and refresh layout every time.
        TelderoRefreshTool.makeRefreshTask(
                new TelderoRefreshTool(
                        homeVideoCityStore),
                new TelderoCustomView[]{
                        homeVideoCityStore},
                nestedScrollView,
                swipeRefreshLayoutCompat,
                null);
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    /**
     * Whole-item taps are ignored here; all navigation comes through onViewClick, using the id of
     * the tapped child view.
     */
    private class ListClickListener implements TelderoHomeVideoCityStoreAdapter.CityStoreClickCallback {
        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onViewClick(int position, View v, String type) {
            // The store entry is looked up before the switch, and a null entry ends the handler so
            // that no branch reads a missing store.
            TelderoHomeVideoCityStoreBean.CityStore cityStoreData = homeVideoCityStore.getCityStoreData(position);
            if (cityStoreData == null) return;
            switch (v.getId()) {
                case R.id.imageViewCover:
                    // On the cover, type "3" opens store details by shop id. Any other type opens
                    // a room: room type "0" gives the horizontal screen, "1" the vertical screen,
                    // and any other value does nothing.
                    if ("3".equals(type)) {
                        TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(getContext(), cityStoreData.getShopid());
                    } else {
                        if ("0".equals(cityStoreData.getRoom_type()))
                            TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), cityStoreData.getId());
                        else if ("1".equals(cityStoreData.getRoom_type()))
                            TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), cityStoreData.getId(), false, "");
                    }
                    break;
                // Either thumbnail opens the store details page for the entry's shop id.
                case R.id.imageViewThumb1:
                case R.id.imageViewThumb2:
                    TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(getContext(), cityStoreData.getShopid());
                    break;
                case R.id.textViewNavigation:
                    // Navigation needs both coordinate strings; if either one is empty by
                    // TelderoTools.isEmpty, no dialog is shown. Otherwise the double values from
                    // getLatD and getLngD go to the map chooser, which is shown in the child
                    // fragment manager under the tag "map_choose".
                    if (TelderoTools.isEmpty(cityStoreData.getLat()) || TelderoTools.isEmpty(cityStoreData.getLng()))
                        return;
                    TelderoMapChooseDialogFragment dialogFragment = new TelderoMapChooseDialogFragment();
                    dialogFragment.setArgs(cityStoreData.getLatD(), cityStoreData.getLngD()).show(getChildFragmentManager(), "map_choose");
                    break;
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // A swipe reloads through the same path as the first load; the layout has already
            // shown its spinner.
            requestCityStoreData();
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Forwards the scroll change to the back-to-top logic; for example, a move from y 900
            // to y 850 gives a dy of −50.
            onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            // Bottom means scrollY equals the first child's height minus the viewport height, for
            // example 2400 − 1600 = 800; that child must exist for this check to run.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Paging is held back while a refresh is running, so new items are not added
                // during a reload.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homeVideoCityStore.loadViewData();
                }
            }
        }
    }
}
