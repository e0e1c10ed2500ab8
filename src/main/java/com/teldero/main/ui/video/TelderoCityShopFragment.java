/*
 * Shop page inside the city pager: a banner view and a shop list sit in a nested scroll view under
 * a swipe-refresh layout. requestCityShopData loads both views, building the shop request from the
 * last known location, and registers them with TelderoRefreshTool together with the scroll view
 * and refresh layout. It runs on first visibility, on pull-to-refresh, and from initRequest when
 * the page is already visible. Reaching the exact bottom of the scroll loads more shops, and item
 * clicks route by the source view's id to an ad target, a store page or a live room.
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
import com.teldero.main.entity.video.TelderoHomeVideoCityShopBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.shop.TelderoStoreDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageAdvertising;
import com.teldero.main.view.TelderoHomeVideoCityShop;
import com.teldero.main.view.TelderoNestedScrollView;

public class TelderoCityShopFragment extends TelderoBaseToTopFragment {

    private TelderoHomePageAdvertising homePageAdvertising;
    private TelderoHomeVideoCityShop homeVideoCityShop;
    private TextView textViewBackToTop;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_city_shop_fragment);
    }

    @Override
    public void initView() {
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
        homePageAdvertising = (TelderoHomePageAdvertising) findViewById(R.id.homePageAdvertising);
        homeVideoCityShop = (TelderoHomeVideoCityShop) findViewById(R.id.homeVideoCityShop);
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
    }

    @Override
    public void initListener() {
        homePageAdvertising.initListener(new ListClickListener(homePageAdvertising));
        homeVideoCityShop.initListener(new ListClickListener(homeVideoCityShop));

        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // Covers the case where the page is already visible when requests start. The spinner is
        // turned on first, so the scroll listener does not load a next page during the first load.
        if (getUserVisibleHint()) {
            swipeRefreshLayoutCompat.setRefreshing(true);
            requestCityShopData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only the first time the page becomes visible while attached; clearing
        // isFirstVisible keeps later swipes back to this page from reloading it.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            swipeRefreshLayoutCompat.setRefreshing(true);
            requestCityShopData();
        }
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return nestedScrollView;
    }

    private void requestCityShopData() {
        // Relies on the location client's last known location, converted with bd09_To_Gps84 before
        // its latitude and longitude become string parameters.
        BDLocation bdLocation = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        homeVideoCityShop.initViewData(TelderoParams.getCityShopParams(String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()), "1", "8"));
        homePageAdvertising.initRequest(TelderoParams.getBannerListParams("13", "6"));

        TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageAdvertising, homeVideoCityShop}),
                new TelderoCustomView[]{homePageAdvertising, homeVideoCityShop}, nestedScrollView, swipeRefreshLayoutCompat, null);
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Passes the change since the last event, not the absolute position.
            onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            // Bottom test: the scroll range is the child's height minus the viewport height. For
            // example, 3000 px of content in a 1200 px viewport loads more at scrollY 1800. The
            // load is skipped while a refresh runs, so paging and a full reload do not overlap.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() &&
                    !swipeRefreshLayoutCompat.isRefreshing()) {
                homeVideoCityShop.loadViewData();
            }
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        /**
         * The view this listener was built for; its id picks which data source the clicked
         * position indexes.
         */
        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onItemClick(int position) {

            switch (view.getId()) {
                case R.id.homePageAdvertising:
                    TelderoClickBean clickBean = homePageAdvertising.getAdvertisingData(position);
                    // A null item for the position opens nothing.
                    if (clickBean != null) {
                        TelderoClickEvent.conversionToActivity(getContext(), clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
                    }
                    break;
                case R.id.homeVideoCityShop:
                    TelderoHomeVideoCityShopBean.CityShop cityShop = homeVideoCityShop.getCityShopData(position);
                    if (cityShop != null) {
                        // 0 未直播 ； 1 直播中
                        if ("0".equals(cityShop.getIs_live())) {
                            TelderoStoreDetailsActivity.startStoreDetailsActivity(getContext(), cityShop.getShopid(), 2);
                        } else if ("1".equals(cityShop.getIs_live())) {
                            // 0 横屏； 1 竖屏
                            if ("0".equals(cityShop.getRoom_type())) {
                                TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), cityShop.getRoomid());
                            } else if ("1".equals(cityShop.getRoom_type())) {
                                TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), cityShop.getRoomid(), false, "");
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull reloads everything, the banner and the shop list, not just the list.
            requestCityShopData();
        }
    }

}
