/*
 * Builds the same-city home screen: a refreshable grid list with three header slots and four
 * titled groups (hot goods, new shops, popular shops, nearby shops). initData seeds empty
 * placeholders, and onRefresh asks the presenter for every section. Each presenter success
 * callback replaces one placeholder, finding a header by its view type or a group by its fixed
 * index. Coordinates come from the city or area delivered by the change-listener manager, or else
 * from the last GPS fix, and any city or area change reloads every section. Nearby shops are paged
 * through nearByPage, which is reset on refresh and advanced after each full page.
 */
package com.teldero.main.ui.samecity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.samecity.TelderoSameCityHomeAdapter;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.entity.samecity.TelderoHomeCategory;
import com.teldero.main.entity.samecity.TelderoHomeTitle;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeShopHolder;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityHomePresenter;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.shop.TelderoCaptureActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.map.TelderoGps;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

/**
 * 同城首页
 */
public class TelderoSameCityHomeActivity extends TelderoBaseToTopActivity implements
        TelderoSameCityHomeShopHolder.Listener, TelderoSameCityCityChangedListenerManager.AreaChangedListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TelderoRefreshLoadLayout.OnLoadFailedListener,
        TelderoRefreshLoadLayout.OnLoadListener, TelderoSameCityCityChangedListenerManager.CityChangedListener {
    private RecyclerView recyclerview;
    private TelderoSameCityHomePresenter presenter;
    private TelderoSameCityHomeAdapter adapter;
    private TextView tvLocation;
    private TextView tvBack;
    private TextView textViewBackToTop;
    private TelderoRefreshLoadLayout refreshLayout;
    private TelderoCity currentCity;
    private TelderoCity.Area currentArea;
    private ImageView mIvLingQuan;

    /**
     * Starting an activity from a non-Activity context such as the application requires
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, TelderoSameCityHomeActivity.class);
        if(!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_samecity_home);
        // Starts the location polling loop, which reposts itself until a district is known;
        // onDestroy clears any pending post.
        uiHandler.post(getLocationRunn);
        // Registers for city and area changes; onDestroy removes the registration so the manager
        // does not keep calling a destroyed activity.
        TelderoSameCityCityChangedListenerManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvLocation = findViewById(R.id.tv_location_title);
        tvLocation.setOnClickListener(this);
        textViewBackToTop = findViewById(R.id.textViewBackToTop);

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerview = findViewById(R.id.rcv);
        refreshLayout.setOnLoadListener(recyclerview, this);
        // The grid has three spans. The lookup gives view type 10 (hot goods) one span, so three
        // fit per row, and every other row takes the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, HOT_GOOD_SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is assigned further down, but the lookup only runs during layout, after
                // setAdapter has been called.
                int viewType = adapter.getItemViewType(position);
                return viewType == 10 ? 1 : HOT_GOOD_SPAN_COUNT;
            }
        });
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new InnerDecoration());
        recyclerview.addOnScrollListener(new TelderoPauseOnScrollListener(this));
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes scroll deltas to the base class, which controls the back-to-top view
                // returned by getToTopView.
                onToTopScroll(dx, dy);
            }
        });
        adapter = new TelderoSameCityHomeAdapter(this);
        adapter.setOnLoadFailedListener(this);
        recyclerview.setAdapter(adapter);

        presenter = new TelderoSameCityHomePresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Header view types 1, 2 and 3 start empty. Banner and category callbacks later locate
        // them by type, so each type must be added exactly once.
        adapter.addHeader(new TelderoViewType(1));
        adapter.addHeader(new TelderoViewType(2));
        adapter.addHeader(new TelderoViewType(3));
        // Adds four empty groups whose order defines indices 0 to 3, which must match the
        // POS_GROUP_* constants below.
        adapter.addGroup(new TelderoHomeTitle());
        adapter.addGroup(new TelderoHomeTitle());
        adapter.addGroup(new TelderoHomeTitle());
        adapter.addGroup(new TelderoHomeTitle());
        refreshLayout.setRefreshing(true);
        mIvLingQuan = (ImageView) findViewById(R.id.iv_quan);
        mIvLingQuan.setOnClickListener(view->{
            // The coupon icon opens the user's coupon city URL only when user info is stored;
            // otherwise the tap does nothing.
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
            if(null != userInfo){
                TelderoWebActivity.startWebActivity(this,userInfo.getCoupon_city_url());
            }
        });
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return recyclerview;
    }

    @Override
    public void initListener() {
        findViewById(R.id.cl_center).setOnClickListener(onClickListener);
        findViewById(R.id.iv_scan).setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cl_center: {
                    TelderoHomeSearchActivity.startHomeSearchActivity(mContext, 1, 4);
                }
                break;

                case R.id.iv_scan: {
                    startQrCode();
                }
                break;
            }
        }
    };

    private void startQrCode() {
        // Without camera permission the tap only requests it (request code 11003). The scanner
        // opens for result code 11002 only when permission is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
        else {
            Intent intent = new Intent(this, TelderoCaptureActivity.class);
            startActivityForResult(intent, 11002);
        }
    }

    @Override
    public void initRequest() {
        
    }

    /**
     * Maps the banner request type to its header view type: 0 fills header 1 and 4 fills header 3.
     * Any other value leaves -1, which is passed on as it is.
     */
    public void onGetBannerSuccess(int upper_banner_type, TelderoBaseInfoList<TelderoClickBean> clickBeanList){
        int currenBannerlType = -1;
        switch (upper_banner_type){
            case 0:
                currenBannerlType = 1;
                break;
            case 4:
                currenBannerlType = 3;
                break;
        }
        adapter.updateHeader(adapter.findHeaderFirstPositionByViewType(currenBannerlType), new TelderoViewType(currenBannerlType, clickBeanList.getList()));
    }

    public void onGetCategoriesSuccess(TelderoBaseInfoList<TelderoHomeCategory> categories){
        // Categories always fill header view type 2.
        adapter.updateHeader(adapter.findHeaderFirstPositionByViewType(2), new TelderoViewType(2, categories.getList()));
    }

    public void onGetHotGoodsSuccess(TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> goodsList){
        // The group's children are cleared before the new list is added, so a second refresh
        // replaces the hot goods instead of appending duplicates.
        adapter.updateGroup(POS_GROUP_HOT_GOOD, new TelderoHomeTitle(TelderoResUtil.getString(R.string.string_hot_selling_good)));
        adapter.clearGroupChild(POS_GROUP_HOT_GOOD);
        adapter.addGroupChild(POS_GROUP_HOT_GOOD, goodsList.getList());
    }

    /**
     * 新开门店
     */
    public void onGetNewShopsSuccess(TelderoBaseInfoList<TelderoShop> shopList){
        // When no shops are returned, the group title is set to an empty string.
        adapter.updateGroup(POS_GROUP_NEW_SHOP, new TelderoHomeTitle(shopList.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_new_shop)));
        adapter.clearGroupChild(POS_GROUP_NEW_SHOP);
        adapter.addGroupChild(POS_GROUP_NEW_SHOP, shopList.getList());
    }

    public void onGetPopiShopsSuccess(TelderoBaseInfoList<TelderoShop> shopList){
        adapter.updateGroup(POS_GROUP_POPU_SHOP, new TelderoHomeTitle(shopList.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_popularity_shop)));
        adapter.clearGroupChild(POS_GROUP_POPU_SHOP);
        adapter.addGroupChild(POS_GROUP_POPU_SHOP, shopList.getList());
    }

    /**
     * Column count of the hot-goods grid, used by both the span lookup and InnerDecoration.
     */
    private static final int HOT_GOOD_SPAN_COUNT = 3;

    /**
     * Group indices follow the order of the addGroup calls in initData.
     */
    private final int POS_GROUP_HOT_GOOD = 0;

    private final int POS_GROUP_NEW_SHOP = 1;

    private final int POS_GROUP_POPU_SHOP = 2;

    private final int POS_GROUP_NEARBY_SHOP = 3;

    /**
     * Page 1 resets the nearby group's title and children, and later pages only append. A page
     * with fewer than pageSize shops ends paging. Example: with pageSize 10, a full page 1 raises
     * nearByPage to 2 and keeps loading enabled; if page 2 then returns 4 shops, no-more-data is
     * set with true. A short first page passes false instead.
     */
    public void onGetNearbyShopsSuccess(TelderoSameCityHomePresenter.SameCityParam sameCityParam, TelderoBaseInfoList<TelderoShop> shopList){
        boolean isFirstPage = sameCityParam.page == 1;
        if(isFirstPage) {
            adapter.updateGroup(POS_GROUP_NEARBY_SHOP, new TelderoHomeTitle(shopList.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_nearby_shop)));
            adapter.clearGroupChild(POS_GROUP_NEARBY_SHOP);
        }
        adapter.addGroupChild(POS_GROUP_NEARBY_SHOP, shopList.getList());
        boolean finishLoad = shopList.size() < sameCityParam.pageSize;
        if(finishLoad){
            refreshLayout.setStatusNoMoreData(!isFirstPage);
        } else {
            ++nearByPage;
            refreshLayout.setStatusLoading(true);
        }
        refreshLayout.onComplete(isFirstPage);
    }

    /**
     * nearByPage is not advanced on failure, so onRetryLoad asks for the same page again. The flag
     * passed to setStatusFailed and onComplete depends on whether the failed page was the first.
     */
    public void onGetNearbyShopsFailed(TelderoSameCityHomePresenter.SameCityParam sameCityParam, int code, String msg){
        boolean reinit = sameCityParam.page == 1;
        refreshLayout.setStatusFailed(!reinit);
        refreshLayout.onComplete(reinit);
    }

    @Override
    public void onRefresh() {
        // Issues seven independent requests. Their results arrive separately through the
        // on...Success callbacks, and each callback updates only its own section.
        presenter.getHomeBanners(0);
        presenter.getHomeCategories();
        presenter.getHomeBanners(4);
        presenter.getHotGoodList(0);
        String[] latLng = getLatLng();
        String lat = latLng[0], lng = latLng[1];
        presenter.getNewShopList(lat, lng, 0, 0);
        presenter.getSameCityHomePopularityShopList(lat, lng, 0, 0);
        // Paging restarts here so that the first nearby response is treated as page 1 and clears
        // the old list.
        nearByPage = 1;
        presenter.getNearByShopList(lat, lng, nearByPage);
    }

    /**
     * Chooses coordinates in this order: the selected area, then the selected city, then the last
     * known GPS fix (its WGS latitude and longitude as strings). An area is only used when a city
     * is also set, and onCityChanged clears the area.
     */
    public String[] getLatLng() {
        String lat;
        String lng;
        if(currentCity == null){
            TelderoGps gps = TelderoLocationManager.getInstance().getLastKnownLocation();
            lat = String.valueOf(gps.getWgLat());
            lng = String.valueOf(gps.getWgLon());
        } else {
            if(currentArea == null){
                lat = currentCity.getLat();
                lng = currentCity.getLng();
            } else {
                lat = currentArea.getLat();
                lng = currentArea.getLng();
            }
        }
        return new String[]{lat, lng};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.tv_location_title:
                // Opens the city chooser with the current selection, either or both of which may
                // still be null.
                TelderoSameCityCityChoicActivity.startActivity(this, currentCity, currentArea);
                break;
        }
    }

    /**
     * Next nearby-shop page to request. It is set to 1 by onRefresh and raised by one after each
     * full page.
     */
    private int nearByPage = 1;

    @Override
    public void onLoad() {
        String[] latLng = getLatLng();
        String lat = latLng[0], lng = latLng[1];
        // Uses nearByPage as already advanced by the last successful page, so the next page is
        // requested without adding one here.
        presenter.getNearByShopList(lat, lng, nearByPage);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    /**
     * Created during field initialisation on the main thread, so posted runnables run on the UI
     * thread.
     */
    private Handler uiHandler = new Handler();

    // Retries every second until a district is known, then shows it if no location is set yet
    private Runnable getLocationRunn = new Runnable(){
        @Override
        public void run() {
            BDLocation bdLocation = TelderoLocationManager.getInstance().getLaskKnownBdLocation();
            if(bdLocation == null || TextUtils.isEmpty(bdLocation.getDistrict())){
                // Asks the location manager for a new fix before checking again.
                TelderoLocationManager.getInstance().startRequestLocation();
                uiHandler.postDelayed(getLocationRunn, 1000);
            } else {
                // Fills the title only while it is empty, so a city or area name set by
                // onCityChanged or onAreaChanged is not replaced by the GPS district.
                if(TextUtils.isEmpty(tvLocation.getText())){
                    tvLocation.setText(bdLocation.getDistrict());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears pending location polls so the runnable does not run again after the activity is
        // destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        TelderoSameCityCityChangedListenerManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onCityChanged(TelderoCity city) {
        currentCity = city;
        // Clears the area so that getLatLng uses the new city's own coordinates.
        currentArea = null;
        tvLocation.setText(currentCity.getRegion_name());
        onRefresh();
    }

    @Override
    public void onAreaChanged(TelderoCity city, TelderoCity.Area area) {
        // An area is accepted only when no city is selected yet or the area's city has the same
        // region id as the current one; otherwise the change is ignored. city.getRegion_id() must
        // not be null here.
        if(currentCity == null || city.getRegion_id().equals(currentCity.getRegion_id())){
            currentCity = city;
            currentArea = area;
            tvLocation.setText(area.getRegion_name());
            onRefresh();
        }
    }

    @Override
    public String getGroupTitlePosition(int childPos, TelderoShop shop) {
        int[] groupChildPosition = adapter.getGroupChildPosition(shop);
        String title = "";
        if(groupChildPosition[0] != -1 && groupChildPosition[1] != -1){
            TelderoHomeTitle homeTitle = (TelderoHomeTitle) adapter.getGroup(groupChildPosition[0]);
            title = homeTitle.getTitle();
        }
        return title;
    }

    /**
     * Adds spacing by view type: header type 3 and type 5 get space3 above, type 6 gets one pixel
     * above, and hot-goods cells get column-aware padding. All other types get no offset.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;
        private int space2;
        private int space3;
        private int space4;
        {
            // Dimensions are read once for each decoration instance, in its instance initialiser.
            space1 = TelderoResUtil.getDimension(R.dimen.px80dp);
            space2 = TelderoResUtil.getDimension(R.dimen.px40dp);
            space3 = TelderoResUtil.getDimension(R.dimen.px20dp);
            space4 = TelderoResUtil.getDimension(R.dimen.px30dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // A view being removed can report NO_POSITION, and it gets no offsets.
            if(childAdapterPosition == RecyclerView.NO_POSITION) return;

            int viewType = parent.getAdapter().getItemViewType(childAdapterPosition);
            switch (viewType){
                case 3:
                    outRect.top = space3;
                    break;

                case 10:
                    caseHotGood((ExpandableAdapter)parent.getAdapter(), childAdapterPosition, outRect);
                    break;

                case 5:
                    outRect.top = space3;
                    break;

                case 6:
                    outRect.top = 1;
                    break;
            }
        }

        private void caseHotGood(ExpandableAdapter adapter, int childAdapterPosition, Rect outRect){
            // Converts the adapter position into {group, child}. When either index is -1 the item
            // is not a group child and gets no offsets.
            int[] groupChildPosition = adapter.getGroupChildPosition(childAdapterPosition);
            if(groupChildPosition[0] != -1 && groupChildPosition[1] != -1){
                // Every cell gets four units in total (3+1, 2+2, 1+3), so all cells stay the same
                // width and every gap is three units. Example: if space2 were 40px, the unit is
                // 10, the outer margins are 30px and each gap between cells is 30 + 0 = 30px (10 +
                // 20 and 20 + 10).
                int unit = space2 / 4;
                // The column is the child index within the group modulo 3. This holds because the
                // group's full-width title row makes the first child start a new row.
                switch (groupChildPosition[1] % HOT_GOOD_SPAN_COUNT){
                    case 0:
                        outRect.left = unit * 3;
                        outRect.right = unit;
                        break;

                    case 1:
                        outRect.left = outRect.right = unit * 2;
                        break;

                    case 2:
                        outRect.left = unit;
                        outRect.right = unit * 3;
                        break;
                }
                // Only the first row of children (indices 0 to 2) gets top spacing, while every
                // cell gets bottom spacing.
                if(groupChildPosition[1] < HOT_GOOD_SPAN_COUNT){
                    outRect.top = space3;
                }
                outRect.bottom = space3;
            }
        }
    }
}
