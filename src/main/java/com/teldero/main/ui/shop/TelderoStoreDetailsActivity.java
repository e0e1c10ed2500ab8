/*
 * Shows one merchant's store page. The page has a banner carousel, a header with logo, name,
 * address and description, an optional strip of live-video thumbnails, and a paged goods list. All
 * requests are keyed by the merchid and type extras. initRequest loads the banners and then calls
 * getMerchGoodsList, which reloads the goods list and requests the store details; pull-to-refresh
 * and user-info updates repeat that same goods-then-details path. The details response fills lat
 * and lng, which the navigation dialog and the map chooser read later, so both depend on that
 * response having arrived.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoStoreDetails;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.ui.common.TelderoMapChooseDialogFragment;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageGoods;
import com.teldero.main.view.TelderoHomePageRoll;
import com.teldero.main.view.TelderoNestedScrollView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.List;

/**
 * Hosts the views and listeners for the store page; back-to-top handling comes from the base class
 * through getToTopView and getScrollableView.
 */
public class TelderoStoreDetailsActivity extends TelderoBaseToTopActivity implements View.OnClickListener {
    private TelderoHomePageRoll homePageRoll;
    private TelderoHomePageGoods homePageGoods;
    private ImageView ivLogo;
    private TextView tvMerchname;
    private TextView tvAddress;
    private TextView tvDesc;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private TextView tvVideoMore;
    private TelderoNestedScrollView nestedScrollView;
    private TextView textViewBackToTop;
    private TextView tvGoHere;
    private LinearLayout l_go_here;
    /**
     * Store identifier read from the launching intent; every banner, goods, details and more-video
     * request passes it.
     */
    private String merchid;
    private RecyclerView recyclerview;
    private TextView textViewTitle;
    private RelativeLayout rl_video;
    private LinearLayout lAddress;
    TelderoConfirmDialog confirmDialog;
    /**
     * Read from the "type" extra and sent with each request. A value of 1 makes a goods tap show
     * the navigation prompt, 2 opens the goods detail page, and other values make goods taps do
     * nothing.
     */
    private int cityType = 0;
    /**
     * Both stay empty strings until a store-details response reaches initStoreView, which copies
     * the store coordinates in here.
     */
    String lat = "";
    String lng = "";

    /**
     * The type argument is stored under the "type" extra and becomes cityType in initData; merchid
     * is stored under "merchid".
     */
    public static void startStoreDetailsActivity(Context from, String merchid, int type) {
        Intent intent = new Intent(from, TelderoStoreDetailsActivity.class);
        intent.putExtra("merchid", merchid);
        intent.putExtra("type", type);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_store_details);
    }

    @Override
    public void initView() {
        setCommonTitle("店铺详情");
        homePageRoll = (TelderoHomePageRoll) findViewById(R.id.homePageRoll);
        homePageGoods = (TelderoHomePageGoods) findViewById(R.id.homePageGoods);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvMerchname = (TextView) findViewById(R.id.tv_merchname);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
        tvVideoMore = (TextView) findViewById(R.id.tv_video_more);
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        tvGoHere = (TextView) findViewById(R.id.tv_go_here);
        l_go_here = (LinearLayout) findViewById(R.id.l_go_here);
        lAddress = findViewById(R.id.l_address);
        recyclerview = findViewById(R.id.recyclerview);
        textViewTitle = findViewById(R.id.textViewTitle);
        rl_video = findViewById(R.id.rl_video);
        // The goods section gets its own inflated header reading "全部商品", built by getTitleBarView.
        homePageGoods.initTitleBar(getTitleBarView("全部商品"));
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return nestedScrollView;
    }

    private View getTitleBarView(String str) {
        // No parent is passed to the inflater, so the returned header view is detached until
        // initTitleBar places it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_view_video_goods_title_bar_simple, null);
        TextView title = (TextView) view.findViewById(R.id.textViewTitle);
        title.setText(str);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The goods adapter is set up before the extras are read; the goods request itself is only
        // issued later by getMerchGoodsList.
        homePageGoods.initAdapter("0");
        // initRequest and the listeners read merchid and cityType, so these must be loaded before
        // any request runs.
        merchid = getIntent().getStringExtra("merchid");
        cityType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateUserInfoListener(userInfo);
        // A change in the logged-in user reloads the goods list and store details, so
        // user-dependent data is refetched.
        getMerchGoodsList();
    }

    private void getMerchGoodsList() {
        // Always asks for page "1" with size "10", so each call restarts the list from the first
        // page, then chains the details request.
        homePageGoods.initViewData(TelderoParams.getMerchGoodsListParams(merchid, "1", "10", cityType));
        getMerchDetails();
    }

    @Override
    public void initListener() {
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        tvVideoMore.setOnClickListener(this);
        homePageGoods.initListener(new TelderoInterfaces.ListClickCallback() {
            @Override
            public void onItemClick(int position) {
                // In type 1 the tapped position is ignored and every item raises the same
                // navigation confirmation; both buttons share one DraftDialogClickListener.
                if (cityType == 1) {
                    confirmDialog = new TelderoConfirmDialog(mContext);
                    confirmDialog.showConfirmDialog(mContext, getResources().getString(R.string.string_shop_location), "", "导航", "取消", new DraftDialogClickListener(), new DraftDialogClickListener());
                } else if (cityType == 2) {
                    TelderoHomePageGoodsBean.Goods goods = homePageGoods.getGoodsData(position);
                    if (goods != null) {
                        TelderoShopDetailsActivity.startShopDetailsActivity(mContext, 0, goods.getId());
                    }
                }
            }

            @Override
            public void onViewClick(int position, View view) {
            }
        });
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        homePageRoll.initListener(new BannerListener());
        // The "go here" row skips the confirmation and opens the map chooser straight away with
        // the current lat and lng parsed as doubles.
        l_go_here.setOnClickListener(v -> new TelderoMapChooseDialogFragment().setArgs(TelderoStringUtil.doubleValue(lat), TelderoStringUtil.doubleValue(lng)).show(getSupportFragmentManager(), "map_choose"));
    }

    @Override
    public void initRequest() {
        homePageRoll.initRequest(TelderoParams.getMerchBannerListParams("21", "6", merchid,cityType));
        getMerchGoodsList();
    }

    /**
     * Runs on each successful details response and overwrites the coordinates, so later navigation
     * uses the newest values.
     */
    private void initStoreView(TelderoStoreDetails.DataBean.Info info) {
        lat = info.getLat();
        lng = info.getLng();
        tvMerchname.setText(info.getMerchname());
        tvAddress.setText(info.getAddress());
        tvDesc.setText(info.getDesc());
        loadImageWithCorner(ivLogo, info.getLogo(), 5);
        // The address row is hidden when entity_type is "0" or either coordinate is empty or "0".
        // For example, lat "0" with lng "113.2" still hides it, because only a store with both
        // coordinates set can be navigated to.
        if ("0".equals(info.getEntity_type()) || TelderoTools.isEmpty(info.getLat()) || TelderoTools.isEmpty(info.getLng()) || "0".equals(info.getLat()) || "0".equals(info.getLng())) {
            lAddress.setVisibility(View.GONE);
        } else {
            lAddress.setVisibility(View.VISIBLE);
        }
        List<TelderoStoreDetails.DataBean.Info.LiveList> liveLists = info.getLivelist();
        // Only a null list hides the video section; an empty but non-null list still shows the
        // title and container with no thumbnails.
        if (liveLists != null) {
            textViewTitle.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.VISIBLE);
            LinearLayoutManager helper = new LinearLayoutManager(this);
            helper.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview.setLayoutManager(helper);
            // A new horizontal adapter is built on every details response, which replaces any
            // earlier video list.
            TelderoCommonAdapter adapter = new TelderoCommonAdapter<TelderoStoreDetails.DataBean.Info.LiveList>(mContext, R.layout.teldero_item_store_video, liveLists) {
                @Override
                protected void convert(TelderoViewHolder holder, TelderoStoreDetails.DataBean.Info.LiveList item, int position) {
                    initItemView(holder, item, position);
                }
            };
            recyclerview.setAdapter(adapter);
        } else {
            textViewTitle.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
        }
    }

    private void initItemView(TelderoViewHolder holder, TelderoStoreDetails.DataBean.Info.LiveList item, int position) {
        String room_type = item.getRoom_type();
        ImageView iv_thumb = (ImageView) holder.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams layoutParams = iv_thumb.getLayoutParams();
        // A room_type of "0" gets a 98dp-wide thumbnail and any other type gets 60dp. Both
        // branches assign the width, so a recycled holder never keeps the width of its previous
        // item.
        if ("0".equals(room_type)) {
            layoutParams.width = TelderoTools.dip2px(mContext, 98);
        } else {
            layoutParams.width = TelderoTools.dip2px(mContext, 60);
        }
        iv_thumb.setLayoutParams(layoutParams);
        loadImageWithCorner(iv_thumb, item.getThumb(), 5);
        iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    // Room type "0" opens the horizontal viewer and "1" the vertical viewer; any
                    // other type makes the tap do nothing.
                    if ("0".equals(item.getRoom_type())) {
                        TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(mContext, item.getId());
                    } else if ("1".equals(item.getRoom_type())) {
                        TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(mContext, item.getId(), false, "");
                    }
                }
            }
        });
    }

    public void getMerchDetails() {
        // A null response is dropped silently. A successful response whose data code is 0 renders
        // the store. Any other data code shows the server's data message as a toast, and an
        // unsuccessful response shows the top-level message instead.
        postRequest(TelderoParams.getMerchDetails(merchid, cityType), TelderoStoreDetails.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String showMsg) {
                TelderoLogger.i(TAG, showMsg);
                if (response != null) {
                    if (response.isSuccesses()) {
                        if (response instanceof TelderoStoreDetails) {
                            TelderoStoreDetails entity = (TelderoStoreDetails) response;
                            if (entity != null && entity.getData() != null && entity.getData().getCode() == 0) {
                                initStoreView(entity.getData().getInfo());
                            } else if (entity != null && entity.getData() != null) {
                                showToast(entity.getData().getMsg());
                            }
                        }
                    } else {
                        showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String failedMsg) {
                // A network failure only closes the progress dialog; no message is shown and the
                // current store view stays as it is.
                closeProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_video_more) {
            // Opens the full video list for the same store and type.
            TelderoMoreVideoActivity.startMoreVideoActivity(mContext, merchid, cityType);
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // A refresh reloads the goods and details, asks the banner to re-request, and
            // refreshes the goods view. It then hands both custom views, the scroll view and the
            // swipe layout to TelderoRefreshTool's refresh task.
            getMerchGoodsList();
            homePageRoll.updateRequest();
            homePageGoods.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homePageGoods}), new TelderoCustomView[]{homePageRoll, homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    private class DraftDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // The positive button ("导航") closes the prompt and then opens the map chooser with
                // the stored coordinates; the negative button only closes it.
                case DialogInterface.BUTTON_POSITIVE:
                    confirmDialog.dismiss();
                    new TelderoMapChooseDialogFragment().setArgs(TelderoStringUtil.doubleValue(lat), TelderoStringUtil.doubleValue(lng)).show(getSupportFragmentManager(), "map_choose");
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    confirmDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The scroll deltas are passed to the base class so it can show or hide the
            // back-to-top view.
            int dx = scrollX - oldScrollX;
            int dy = scrollY - oldScrollY;
            onToTopScroll(dx, dy);
            // Load the next page of goods once scrolled to the bottom
            if ((scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; for example, 2400 and 1800 give 600. The next page is not loaded while a
                // pull-to-refresh is running, so it cannot overlap the reload of page one.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homePageGoods.loadViewData();
                }
            }
        }
    }

    private class BannerListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onItemClick(int position) {
            // A banner tap looks up the click data at that position and lets TelderoClickEvent
            // pick the destination from its type, body and value; a null entry makes the tap do
            // nothing.
            TelderoClickBean clickBean = homePageRoll.getRollData(position);
            if (clickBean != null) {
                TelderoClickEvent.conversionToActivity(mContext, clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(),false);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
        }
    }
}
