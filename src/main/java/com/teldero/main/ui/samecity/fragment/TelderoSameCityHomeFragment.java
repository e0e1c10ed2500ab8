/*
 * Builds a same-city home page as one RecyclerView list made of header sections and grouped
 * sections, filled by many network replies that arrive in any order. onRefresh works out
 * coordinates from the chosen area, the chosen city or the last GPS fix. It then fires the banner,
 * navigation, notice, featured-goods and shop-list requests and asks the presenter for page 1 of
 * nearby shops. onHttpSuccess routes each reply by its method name to insert, update or remove a
 * header, and the presenter callbacks fill the groups. New sections are placed by their rank in
 * two ordered view-type lists, so the layout order does not depend on reply timing. City and area
 * events reset the coordinates and refresh, while a repeating runnable polls the location until a
 * district name can fill the title.
 */
package com.teldero.main.ui.samecity.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentSamecityHomeBinding;
import com.teldero.main.adapter.samecity.SamecityAdapter;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.entity.samecity.TelderoHomeCategory;
import com.teldero.main.entity.samecity.TelderoHomeTitle;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseToTopBindingFragment;
import com.teldero.main.ui.samecity.activity.TelderoSameCityCityChoicActivity;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeShopHolder;
import com.teldero.main.ui.samecity.holder.SameCityRecommendPopularHolder;
import com.teldero.main.ui.samecity.holder.SamecityHotBaoGoodHolder;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityHomePresenter;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.shop.TelderoCaptureActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.map.TelderoGps;
import com.http.okhttp.HttpTask;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own callback for HTTP replies, pull-to-refresh, load-more, clicks and
 * city/area events, so all of these land on the adapter and fields held here.
 */
public class TelderoSameCityHomeFragment extends TelderoBaseToTopBindingFragment<TelderoFragmentSamecityHomeBinding> implements HttpTask.CallBack,
        TelderoSameCityHomeShopHolder.Listener, TelderoSameCityCityChangedListenerManager.AreaChangedListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoSameCityCityChangedListenerManager.CityChangedListener {
    private TextView tvBack;
    private TextView tvLocation;
    private TextView textViewBackToTop;
    private TelderoRefreshLoadLayout refreshLayout;
    private RecyclerView recyclerview;
    private SamecityAdapter adapter;
    /**
     * Column count of the grid. Items of view type 10 take one column each and every other type
     * spans the full row, so hot goods sit three to a row. InnerDecoration uses the same count for
     * its spacing.
     */
    private static final int HOT_GOOD_SPAN_COUNT = 3;
    private final int POS_GROUP_HOT_GOOD = 0;
    private final int POS_GROUP_NEW_SHOP = 1;
    private final int POS_GROUP_POPU_SHOP = 2;
    private final int POS_GROUP_NEARBY_SHOP = 3;

    /**
     * Stays null until a city event arrives. While it is null, getLatLng falls back to the last
     * known GPS position.
     */
    private TelderoCity currentCity;

    /**
     * Set to null on every city change, so the city's own coordinates are used until an area is
     * picked.
     */
    private TelderoCity.Area currentArea;
    private ImageView mIvLingQuan;

    /**
     * Coordinates saved by onRefresh. The recommended-shop reply reuses them for the follow-up
     * popular-shop request. The field is null before the first refresh.
     */
    private String[] mLatLng;

    public static TelderoSameCityHomeFragment createInstance() {
        Bundle args = new Bundle();

        TelderoSameCityHomeFragment fragment = new TelderoSameCityHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TelderoSameCityHomePresenter presenter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the district polling and registers for city/area events once views exist. Both
        // are undone in onDestroyView.
        uiHandler.post(getLocationRunn);
        TelderoSameCityCityChangedListenerManager.getInstance().addListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_samecity_home;
    }

    @Override
    public void initView() {
        tvBack = binding.tvBack;
        tvBack.setOnClickListener(this);
        tvLocation = binding.tvLocationTitle;
        tvLocation.setOnClickListener(this);
        textViewBackToTop = binding.textViewBackToTop;
        refreshLayout = binding.refresh;
        refreshLayout.setOnRefreshListener(this);
        recyclerview = binding.rcv;
        refreshLayout.setOnLoadListener(recyclerview, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), HOT_GOOD_SPAN_COUNT);
        // The lookup reads the adapter field when the grid lays items out, which happens only
        // after setAdapter below has attached it.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // hot goods take one column, everything else the full row
                return type == 10 ? 1 : HOT_GOOD_SPAN_COUNT;
            }
        });
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new InnerDecoration());
        recyclerview.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes each scroll delta to the base fragment's back-to-top handling, which
                // works with the view returned by getToTopView.
                onToTopScroll(dx, dy);
            }
        });
        adapter = new SamecityAdapter(getActivity());
        adapter.setOnLoadFailedListener(this);
        recyclerview.setAdapter(adapter);
        // The presenter is created after the adapter because its callbacks
        // (onGetNearbyShopsSuccess and the others) write straight into the adapter.
        presenter = new TelderoSameCityHomePresenter(this);
    }

    /**
     * Adds per-item spacing chosen by view type. The dimensions are resolved once, when the
     * decoration is created.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1 = TelderoResUtil.getDimension(R.dimen.px80dp);
        private int space2 = TelderoResUtil.getDimension(R.dimen.px40dp);
        private int space3 = TelderoResUtil.getDimension(R.dimen.px20dp);
        private int space4 = TelderoResUtil.getDimension(R.dimen.px30dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // A view being removed or animated out can report no adapter position. It then gets no
            // offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int viewType = parent.getAdapter().getItemViewType(position);
            switch (viewType) {
                case 3:
                    outRect.top = space3;
                    break;
                case 5:
                    outRect.top = space3;
                    break;
                case 6:
                    outRect.top = 1;
                    break;
                case 10:
                    // Relies on the attached adapter being an ExpandableAdapter, which maps a flat
                    // list position to a group index and a child index.
                    caseHotGood((ExpandableAdapter) parent.getAdapter(), position, outRect);
                    break;
                default:
                    break;
            }
        }

        // spreads the gaps of the three-column hot goods grid evenly
        private void caseHotGood(ExpandableAdapter adapter, int position, Rect outRect) {
            // Index 0 is the group and index 1 is the child within that group. A group title spans
            // a full row, so child 0 always starts in the first column.
            int[] groupChildPosition = adapter.getGroupChildPosition(position);
            if (groupChildPosition[0] == RecyclerView.NO_POSITION || groupChildPosition[1] == RecyclerView.NO_POSITION) {
                return;
            }
            // Each column gives up 4 units in total, and neighbouring gaps add up to 3 units, the
            // same as the outer edges. Example: with space2 = 40 px, unit = 10, so column 0 gets
            // left 30/right 10, column 1 gets 20/20 and column 2 gets 10/30. Every gap is 30 px
            // and all three items end up the same width.
            int unit = space2 / 4;
            switch (groupChildPosition[1] % TelderoSameCityHomeFragment.HOT_GOOD_SPAN_COUNT) {
                case 0:
                    outRect.right = unit;
                    outRect.left = unit * 3;
                    break;
                case 1:
                    outRect.right = outRect.left = unit * 2;
                    break;
                case 2:
                    outRect.left = unit;
                    outRect.right = unit * 3;
                    break;
            }
            // Only the first row of the group (child index 0 to 2) gets top spacing. Every row
            // gets bottom spacing.
            if (groupChildPosition[1] < TelderoSameCityHomeFragment.HOT_GOOD_SPAN_COUNT) {
                outRect.top = space3;
            }
            outRect.bottom = space3;
        }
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
    public void initData() {
        super.initData();
        // order in which headers and groups appear in the list
        mSortedHeaderViewTypes.add(1);
        mSortedHeaderViewTypes.add(36);
        mSortedHeaderViewTypes.add(3);
        mSortedHeaderViewTypes.add(31);
        mSortedHeaderViewTypes.add(33);
        mSortedHeaderViewTypes.add(34);
        mSortedHeaderViewTypes.add(35);
        mSortedGroupViewTypes.add(27);
        mSortedGroupViewTypes.add(28);
        mSortedGroupViewTypes.add(29);
        mSortedGroupViewTypes.add(30);
        // Shows the refresh indicator before any data has arrived.
        binding.refresh.setRefreshing(true);
        mIvLingQuan = binding.ivQuan;
        // Opens the city coupon page from the stored user info. A tap does nothing when no user
        // info is stored.
        mIvLingQuan.setOnClickListener(v -> {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
            if (userInfo != null) {
                TelderoWebActivity.startWebActivity(getActivity(), userInfo.getCoupon_city_url());
            }
        });
    }

    private List<Integer> mSortedGroupViewTypes = new ArrayList<>();
    private List<Integer> mSortedHeaderViewTypes = new ArrayList<>();

    @Override
    public void initListener() {
        findViewById(R.id.cl_center).setOnClickListener(onClickListener);
        findViewById(R.id.iv_scan).setOnClickListener(onClickListener);
    }

    /**
     * When camera permission is missing, only the permission request (code 11003) is made and no
     * scan starts on this tap. With permission granted, the scan screen is opened for a result
     * under request code 11002.
     */
    private void startQrCode() {
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        // 二维码扫码
        Intent intent = new Intent(getActivity(), TelderoCaptureActivity.class);
        startActivityForResult(intent, 11002);
    }

    /**
     * Bound to the looper of the thread that creates the fragment. It carries the location-polling
     * runnable, and onDestroyView drops everything it has pending.
     */
    private Handler uiHandler = new Handler();

    /**
     * Maps a banner show type to a header view type: 0 becomes 1 and 4 becomes 3. For example,
     * showType 4 updates the header of type 3 at the first position the adapter reports for that
     * type.
     */
    public void onGetBannerSuccess(int showType, TelderoBaseInfoList<TelderoClickBean> list) {

        int currentViewType;
        switch (showType) {
            case 0:
                currentViewType = 1;
                break;
            case 4:
                currentViewType = 3;
                break;
            default:
                currentViewType = -1;
        }
        int pos = adapter.findHeaderFirstPositionByViewType(currentViewType);
        TelderoViewType bean = new TelderoViewType(currentViewType, list.getList());
        adapter.updateHeader(pos, bean);

    }

    /**
     * An empty category list removes the type-2 header. Otherwise the header is added at its
     * ranked position if missing, or replaced in place.
     */
    public void onGetCategoriesSuccess(TelderoBaseInfoList<TelderoHomeCategory> list) {
        if (list.isEmpty()) {
            adapter.removeHeaderByViewType(2);
            return;
        }
        TelderoViewType bean = new TelderoViewType(2, list.getList());
        int pos = adapter.getHeaderPositionByViewType(2);
        if (pos == RecyclerView.NO_POSITION) {
            adapter.addHeader(adapter.getHeaderPosition(2, mSortedHeaderViewTypes), bean);
        } else {
            adapter.updateHeader(pos, bean);
        }
    }

    /**
     * The group title is created only the first time. Its children are then cleared before the new
     * ones are added, so repeated refreshes replace the items rather than append them. An empty
     * reply removes the whole group.
     */
    public void onGetHotGoodsSuccess(TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> list) {

        if (list.isEmpty()) {
            adapter.removeGroupByViewType(27);
        } else {
            int groupPos = adapter.getGroupPositionByViewType(27);
            if (groupPos == RecyclerView.NO_POSITION) {
                groupPos = adapter.addGroup(adapter.getGroupPosition(27, mSortedGroupViewTypes),
                        new TelderoHomeTitle(TelderoResUtil.getString(R.string.string_hot_selling_good)).setViewType(27));
            }
            adapter.clearGroupChild(groupPos);
            adapter.addGroupChild(groupPos, list.getList());
        }
    }

    /**
     * Same insert-or-replace flow as the hot goods, for group type 28.
     */
    public void onGetNewShopsSuccess(TelderoBaseInfoList<TelderoShop> list) {

        if (list.isEmpty()) {
            adapter.removeGroupByViewType(28);
        } else {
            int groupPos = adapter.getGroupPositionByViewType(28);
            if (groupPos == RecyclerView.NO_POSITION) {
                groupPos = adapter.addGroup(adapter.getGroupPosition(28, mSortedGroupViewTypes),
                        new TelderoHomeTitle(TelderoResUtil.getString(R.string.string_new_shop)).setViewType(28));
            }
            adapter.clearGroupChild(groupPos);
            adapter.addGroupChild(groupPos, list.getList());
        }
    }

    /**
     * Same insert-or-replace flow, for group type 29.
     */
    public void onGetPopiShopsSuccess(TelderoBaseInfoList<TelderoShop> list) {

        if (list.isEmpty()) {
            adapter.removeGroupByViewType(29);
        } else {
            int groupPos = adapter.getGroupPositionByViewType(29);
            if (groupPos == RecyclerView.NO_POSITION) {
                groupPos = adapter.addGroup(adapter.getGroupPosition(29, mSortedGroupViewTypes),
                        new TelderoHomeTitle(TelderoResUtil.getString(R.string.string_popularity_shop)).setViewType(29));
            }
            adapter.clearGroupChild(groupPos);
            adapter.addGroupChild(groupPos, list.getList());
        }
    }

    /**
     * Page 1 means a refresh: the group is created or emptied, then filled. Later pages append to
     * the existing group. A page shorter than pageSize ends paging. For example, with pageSize 10,
     * getting 7 items marks no more data, while getting 10 moves nearByPage on so the next onLoad
     * asks for the following page.
     */
    public void onGetNearbyShopsSuccess(TelderoSameCityHomePresenter.SameCityParam param, TelderoBaseInfoList<TelderoShop> list) {
        boolean isRefresh = param.page == 1;
        int groupPos = adapter.getGroupPositionByViewType(30);
        if (isRefresh) {
            if (list.isEmpty()) {
                adapter.removeGroupByViewType(30);
            } else {
                if (groupPos == RecyclerView.NO_POSITION) {
                    groupPos = adapter.addGroup(adapter.getGroupPosition(30, mSortedGroupViewTypes),
                            new TelderoHomeTitle(TelderoResUtil.getString(R.string.string_nearby_shop)).setViewType(30));
                }
                adapter.clearGroupChild(groupPos);
            }
        }
        adapter.addGroupChild(groupPos, list.getList());
        boolean noMore = list.size() < param.pageSize;
        if (noMore) {
            refreshLayout.setStatusNoMoreData(!isRefresh);
        } else {
            nearByPage++;
            refreshLayout.setStatusLoading(true);
        }
        refreshLayout.onComplete(isRefresh);
    }

    /**
     * nearByPage is not advanced on failure, so a retry asks for the same page again. The boolean
     * tells the layout whether the failure came from load-more or from a refresh.
     */
    public void onGetNearbyShopsFailed(TelderoSameCityHomePresenter.SameCityParam param, int code, String message) {
        boolean isRefresh = param.page == 1;
        refreshLayout.setStatusFailed(!isRefresh);
        refreshLayout.onComplete(isRefresh);
    }

    /**
     * Sends all home requests at once. Banners go out twice (show types "0" and "4"), featured
     * goods twice (types "0" and "1"), and the shop-list call here is the recommended one. Its
     * reply chains the popular request.
     */
    @Override
    public void onRefresh() {
        String[] latLng = getLatLng();
        mLatLng = latLng;
        String lat = latLng[0];
        String lng = latLng[1];
        mRequestManager.getCommonRequest().getSamecityBanners("0", 0, "0", "", this);
        mRequestManager.getCommonRequest().getNavigationList("5", this);
        mRequestManager.getCommonRequest().getSamecityBanners("4", 0, "0", "", this);
        mRequestManager.getCommonRequest().getNotice("2", this);
        mRequestManager.getSameCityRequest().getSamecityBaoGood("0", lat, lng, this);
        mRequestManager.getSameCityRequest().getSamecityBaoGood("1", lat, lng, this);
        // Resets paging before the presenter call so nearby shops start again from page 1. A full
        // first page then moves the counter to 2.
        nearByPage = 1;
        mRequestManager.getSameCityRequest().getSamecityShopList(lat, lng, "", "", "", "", "1", "", "", "1", "6", "0", this);
        presenter.getNearByShopList(lat, lng, nearByPage);
    }

    /**
     * One shared holder whose halves are filled by two separate shop-list replies. The same
     * instance is handed to the adapter every time, and header 35 is only added or updated after
     * the popular half arrives.
     */
    private SameCityRecommendPopularHolder.Data mRecommendPopularData = new SameCityRecommendPopularHolder.Data();

    @Override
    public void onHttpSuccess(HttpTask httpTask, Object jo) {
        // Replies are told apart by the request method name. The original request parameters are
        // read back to tell which variant a reply belongs to.
        String url = httpTask.getMethod();
        if (url.equals("Cityreception.GetCityBannerList")) {
            TelderoClickBean.ResponseList data = (TelderoClickBean.ResponseList) jo;
            String showType = (String) httpTask.getParams().get("showtype");
            int currentViewType;
            if ("0".equals(showType)) {
                currentViewType = 1;
            } else if ("4".equals(showType)) {
                currentViewType = 3;
            } else {
                currentViewType = -1;
            }
            if (currentViewType != -1) {
                TelderoClickBean.InfoListN list = data.getData().getInfo();
                if (list.getListSize() > 0) {
                    TelderoViewType bean = new TelderoViewType(currentViewType, list.getList());
                    int pos = adapter.getHeaderPositionByViewType(currentViewType);
                    if (pos == RecyclerView.NO_POSITION) {
                        adapter.addHeader(adapter.getHeaderPosition(currentViewType, mSortedHeaderViewTypes), bean);
                    } else {
                        adapter.updateHeader(pos, bean);
                    }
                } else {
                    adapter.removeHeaderByViewType(currentViewType);
                }
            }

            // After the main banner (type 1) arrives, the list jumps back to the top. The
            // instanceof check matches because GridLayoutManager extends LinearLayoutManager.
            if (currentViewType == 1) {
                RecyclerView.LayoutManager layoutManager = binding.rcv.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
                }
            }
        } else if (url.equals("Home.GetAnnouncementList")) {
            TelderoHomePageAnnouncementBean.Announcement.ResponseList data = (TelderoHomePageAnnouncementBean.Announcement.ResponseList) jo;
            TelderoHomePageAnnouncementBean.Announcement.InfoList infoList = data.getData().getInfo();
            if (infoList.isEmpty()) {
                adapter.removeHeaderByViewType(31);
            } else {
                int pos = adapter.getHeaderPositionByViewType(31);
                if (pos == RecyclerView.NO_POSITION) {
                    adapter.addHeader(adapter.getHeaderPosition(31, mSortedHeaderViewTypes), infoList);
                } else {
                    adapter.updateHeader(pos, infoList);
                }
            }

        } else if (url.equals("GroupBuyCity.GetHomeGoodsList")) {
            TelderoHomePageGoodsBean.Goods.ResponseList data = (TelderoHomePageGoodsBean.Goods.ResponseList) jo;
            // A goods type of "1" fills the header of type 34, and any other value fills the
            // header of type 33, each with its own title. The link from the reply goes into the
            // model with the items.
            String type = (String) httpTask.getParams().get("type");
            TelderoHomePageGoodsBean.Goods.InfoListN infoList = data.getData().getInfo();

            int viewType;
            String title;
            if ("1".equals(type)) {
                viewType = 34;
                title = "最新爆品";
            } else {
                viewType = 33;
                title = "热门爆品";
            }
            // Emptiness is judged by the reply's list size, while the items shown come from the
            // nested info list.
            if (data.getListSize() <= 0) {
                adapter.removeHeaderByViewType(viewType);
            } else {
                int pos = adapter.getHeaderPositionByViewType(viewType);
                SamecityHotBaoGoodHolder.Data model = new SamecityHotBaoGoodHolder.Data(title, infoList.getList(), viewType, infoList.getUrl());
                if (pos == RecyclerView.NO_POSITION) {
                    adapter.addHeader(adapter.getHeaderPosition(viewType, mSortedHeaderViewTypes), model);
                } else {
                    adapter.updateHeader(pos, model);
                }
            }
        } else if (url.equals("Home.GetNaviconList")) {
            TelderoHomePageAreaBean.Area.InfoList.Response data = (TelderoHomePageAreaBean.Area.InfoList.Response) jo;
            if (data.getListSize() <= 0) {
                adapter.removeHeaderByViewType(36);
            } else {
                TelderoHomePageAreaBean.Area.InfoList infoList = data.getData().getInfo();
                TelderoViewType.X bean = new TelderoViewType.X(36, infoList.getList());
                // The row count value from the reply travels with the navigation items as extra
                // data on the bean.
                bean.addExtraData(data.getData().getInfo().getRownum());
                int pos = adapter.getHeaderPositionByViewType(36);
                if (pos == RecyclerView.NO_POSITION) {
                    adapter.addHeader(adapter.getHeaderPosition(36, mSortedHeaderViewTypes), bean);
                } else {
                    adapter.updateHeader(pos, bean);
                }
            }
        } else if (url.equals("Cityreception.GetShopList")) {
            TelderoShop.Response data = (TelderoShop.Response) jo;
            String isPopularity = (String) httpTask.getParams().get("is_popularity");
            String isRecommend = (String) httpTask.getParams().get("is_recommend");
            // the recommended list is loaded first, then the popular list is requested
            if ("1".equals(isRecommend)){
                mRecommendPopularData.setRecommendInfoList(data.getData().getInfo());
                // Uses the coordinates saved by onRefresh, so the popular list is queried at the
                // same point as the recommended one from that refresh.
                mRequestManager.getSameCityRequest().getSamecityShopList(mLatLng[0], mLatLng[1], "", "", "", "1", "0", "", "", "1", "6", "0", this);
            }else {
                mRecommendPopularData.setPopularInfoList(data.getData().getInfo());
                // The header is removed only when the holder reports empty after both halves have
                // been set.
                if (mRecommendPopularData.isEmpty()) {
                    adapter.removeHeaderByViewType(35);
                } else {
                    int pos = adapter.getHeaderPositionByViewType(35);
                    if (pos == RecyclerView.NO_POSITION) {
                        adapter.addHeader(adapter.getHeaderPosition(35, mSortedHeaderViewTypes), mRecommendPopularData);
                    } else {
                        adapter.updateHeader(pos, mRecommendPopularData);
                    }
                }
            }
        }
    }

    /**
     * Priority is area, then city, then the last GPS fix. For example, once a city is chosen but
     * no area, the city's own lat/lng strings are returned. Without a city, the GPS values are
     * converted with String.valueOf.
     */
    public String[] getLatLng() {
        String lat, lng;
        if (currentCity == null) {
            TelderoGps gps = TelderoLocationManager.getInstance().getLastKnownLocation();
            lat = String.valueOf(gps.getWgLat());
            lng = String.valueOf(gps.getWgLon());
        } else {
            if (currentArea == null) {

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
    public void onHttpFailed(HttpTask httpTask, int failedCode, String failedReason) {
        String url = httpTask.getMethod();
        if (url.equals("Cityreception.GetCityBannerList")) {
            TelderoToast.showText(failedReason);
        } else if (url.equals("Home.GetAnnouncementList")) {
            TelderoToast.showText(failedReason);
        } else if (url.equals("GroupBuyCity.GetHomeGoodsList")) {
            TelderoToast.showText(failedReason);
        } else if (url.equals("Home.GetNaviconList")) {
            TelderoToast.showText(failedReason);
        }
    }

    /**
     * The next nearby-shop page to request. It is reset to 1 by onRefresh and advanced only when a
     * full page arrives.
     */
    private int nearByPage = 1;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.tv_location_title:
                TelderoSameCityCityChoicActivity.startActivity(getActivity(), currentCity, currentArea);
                break;
        }
    }

    @Override
    public void onLoad() {
        String[] latLng = getLatLng();
        String lat = latLng[0];
        String lng = latLng[1];
        presenter.getNearByShopList(lat, lng, nearByPage);
    }

    @Override
    public void onRetryLoad() {
        // Retries the same page, because nearByPage only moves on after a successful full page.
        onLoad();
    }

    @Override
    public void onDestroyView() {
        // Drops pending location polls so the runnable cannot touch tvLocation after the views are
        // gone. It also unregisters from the event manager, matching the registration in
        // onViewCreated.
        uiHandler.removeCallbacksAndMessages(null);
        TelderoSameCityCityChangedListenerManager.getInstance().removeListener(this);
        super.onDestroyView();
    }


    /**
     * Polls once a second. When a district is known it fills the title only if the title is still
     * empty, so a name set by a city or area event is kept. Otherwise it asks for a new location
     * and reschedules itself, until a district appears or the view is destroyed.
     */
    Runnable getLocationRunn = new Runnable() {
        @Override
        public void run() {
            BDLocation bdLocation = TelderoLocationManager.getInstance().getLaskKnownBdLocation();
            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getDistrict())) {
                if (TextUtils.isEmpty(tvLocation.getText())) {
                    tvLocation.setText(bdLocation.getDistrict());
                }
            } else {
                TelderoLocationManager.getInstance().startRequestLocation();
                uiHandler.postDelayed(getLocationRunn, 1000);
            }
        }
    };

    @Override
    public void onCityChanged(TelderoCity city) {
        currentCity = city;
        currentArea = null;
        tvLocation.setText(currentCity.getRegion_name());
        onRefresh();
    }

    @Override
    public void onAreaChanged(TelderoCity city, TelderoCity.Area area) {
        if (currentCity == null || city.getRegion_id().equals(currentCity.getRegion_id())) {
            currentCity = city;
            currentArea = area;
            tvLocation.setText(currentArea.getRegion_name());
            onRefresh();
        }
    }

    @Override
    public String getGroupTitlePosition(int position, TelderoShop shop) {
        // Returns the title of the group that holds this shop, or "" if the shop is not in the
        // list. The cast holds because every group added by this fragment is a TelderoHomeTitle.
        int[] pos = adapter.getGroupChildPosition(shop);
        if (pos[0] == RecyclerView.NO_POSITION || pos[1] == RecyclerView.NO_POSITION) {
            return "";
        }
        TelderoHomeTitle title = (TelderoHomeTitle) adapter.getGroup(pos[0]);
        return title.getTitle();
    }

    @Override
    public void onHttpStart(HttpTask httpTask) {

    }

    @Override
    public void initRequest() {
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    /**
     * Handles the search bar, which opens search with the fixed arguments 1 and 4, and the scan
     * icon, which goes through the camera-permission check in startQrCode.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cl_center:
                    TelderoHomeSearchActivity.startHomeSearchActivity(mContext, 1, 4);
                    break;
                case R.id.iv_scan:
                    startQrCode();
                    break;
            }
        }
    };
}
