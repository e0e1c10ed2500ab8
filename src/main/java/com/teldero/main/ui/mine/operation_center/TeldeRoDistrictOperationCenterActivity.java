/*
 * Shows a paged list of operation centres for a region and lets the user switch regions from a
 * popup city picker. One second after initData, a runnable polls the last known location. Once a
 * city name exists, the presenter looks up its region; onGetRegionSuccess stores region_id and
 * asks for page 1. onGetOperationListSuccess fills the adapter, writes the count header and sets
 * the next page or a no-more-data state. A city picked in the popup replaces the location. Its
 * region id "-1" means a fresh lookup by name; any other id loads that region's list directly.
 * currentCity, currentCityName, region_id and nearByPage hold the state these callbacks share.
 */
package com.teldero.main.ui.mine.operation_center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.mine.TelderoDistrictOperationCenterAdapter;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.mine.TelderoOperatioEegionBean;
import com.teldero.main.entity.mine.TelderoOperationListBean;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.ui.mine.operation_center.presenter.TelderoOperationCenterPresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.mine.TelderoOperationCityChoicPopup;

public class TeldeRoDistrictOperationCenterActivity extends TelderoBaseToTopActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        TelderoRefreshLoadLayout.OnLoadFailedListener,
        TelderoRefreshLoadLayout.OnLoadListener,
        TelderoSameCityCityChangedListenerManager.CityChangedListener {
    private TelderoDistrictOperationCenterAdapter adapter;

    /**
     * With a span count of 1 the grid acts as a single column, and getSpanSize returns this same
     * value so every row fills it.
     */
    private static final int HOT_GOOD_SPAN_COUNT = 1;

    private TelderoOperationCenterPresenter presenter;

    private TelderoRefreshLoadLayout refreshLayout;
    private RecyclerView recyclerview;
    private RelativeLayout rlv_operation;

    private TextView tvBack;
    private TextView textViewOperationNum;
    private TextView textViewBackToTop;
    private ImageView iv_location;
    private PopupWindow goodspopupWindow;
    private TelderoCity currentCity;
    private String currentCityName;
    private String region_id;
    private TelderoOperationCityChoicPopup operationCityChoicPopup;

    /**
     * Runs getLocationRunn. onDestroy clears it so no poll fires after the activity is gone.
     */
    private Handler uiHandler = new Handler();
    private int nearByPage = 1;
    /**
     * Makes the location poll call getEntityGetRegion("") on its first miss only, so the failure
     * text appears once while polling continues quietly.
     */
    private boolean firstLocation = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_district_operation_center);
        // The listener added here is removed in onDestroy, so the manager does not hold this
        // activity after it closes.
        TelderoSameCityCityChangedListenerManager.getInstance().addListener(this);
    }

    @Override
    public void initRequest() {

    }

    /**
     * No extras are passed; the screen picks its region from location or from the picker.
     */
    public static void startDistrictOperationCenterActivity(Context from) {
        Intent intent = new Intent(from, TeldeRoDistrictOperationCenterActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void initView() {
        rlv_operation = (RelativeLayout) findViewById(R.id.rlv_operation);
        textViewOperationNum = (TextView) findViewById(R.id.textViewOperationNum);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
        refreshLayout = (TelderoRefreshLoadLayout) findViewById(R.id.refresh);
        recyclerview = (RecyclerView) findViewById(R.id.rcv);
        // Ties load-more to scrolling of recyclerview, which calls onLoad with this activity as
        // the listener.
        refreshLayout.setOnLoadListener(recyclerview, this);
        // initData sets a callback on this popup, so it must exist before initData runs.
        operationCityChoicPopup = new TelderoOperationCityChoicPopup(mContext);
    }

    @Override
    public void initData() {
        // The dialog stays open until a region or list callback finishes or the location poll
        // misses.
        showProgressDialog("");
        operationCityChoicPopup.setCallback(new ChoicCityCallback());
        setCommonTitle("全国运营");
        adapter = new TelderoDistrictOperationCenterAdapter(this, new OnReasonClickedListene());
        adapter.setOnLoadFailedListener(this);
        recyclerview.setAdapter(adapter);
        presenter = new TelderoOperationCenterPresenter(this);

        GridLayoutManager manager = new GridLayoutManager(this, HOT_GOOD_SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return HOT_GOOD_SPAN_COUNT;
            }
        });
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new InnerDecoration());
        recyclerview.addOnScrollListener(new TelderoPauseOnScrollListener(this));
        // The first location check waits one second.
        uiHandler.postDelayed(getLocationRunn, 1000);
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
    protected boolean isNeedRequestLocation() {
        return true;
    }

    /**
     * Pull-to-refresh repeats the region lookup, not just the list. It prefers the picked city's
     * region name and falls back to the last name used. If that name is empty too,
     * getEntityGetRegion shows the failure text and stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (currentCity != null && !TelderoTools.isEmpty(currentCity.getRegion_name())) {
            getEntityGetRegion(currentCity.getRegion_name());
        } else {
            getEntityGetRegion(currentCityName);
        }
    }


    /**
     * Polls once a second until a city is known. On a miss it asks TelderoLocationManager for a
     * new fix, posts itself again and closes the dialog. On a hit it looks up that city and does
     * not repost, so a later location change is not picked up by this loop.
     */
    private Runnable getLocationRunn = new Runnable() {
        @Override
        public void run() {
            // 获取定位城市，如果定位未成功，则再重新定位
            BDLocation bdLocation = TelderoLocationManager.getInstance().getLaskKnownBdLocation();
            if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCity())) {
                TelderoLocationManager.getInstance().startRequestLocation();
                uiHandler.postDelayed(getLocationRunn, 1 * 1000);
                if (firstLocation) {
                    firstLocation = false;
                    getEntityGetRegion("");
                }
                closeProgressDialog();
                return;
            }
            getEntityGetRegion(bdLocation.getCity());
        }
    };

    /**
     * Records the name even when empty, so onRefresh and the count header see the same value. An
     * empty name skips the presenter, shows the failure text and stops the refresh spinner.
     */
    private void getEntityGetRegion(String name) {
        currentCityName = name;
        if (!TelderoTools.isEmpty(currentCityName)) {
            presenter.getEntityGetRegion(currentCityName);
        } else {
            textViewOperationNum.setVisibility(View.VISIBLE);
            textViewOperationNum.setText("定位失败，请浏览其余区县运营");
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.rlv_operation).setOnClickListener(onClickListener);
    }

    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        TelderoSameCityCityChangedListenerManager.getInstance().removeListener(this);
        operationCityChoicPopup.onDestroy();
        super.onDestroy();
    }

    /**
     * Toggles the picker: a showing popup is dismissed, otherwise a new one is built and the arrow
     * turns up.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlv_operation:
                    if (goodspopupWindow != null && goodspopupWindow.isShowing()) {
                        dismissPopupWindow();
                    } else {
                        showGoodsPopupWindow(TeldeRoDistrictOperationCenterActivity.this);
                        iv_location.setImageResource(R.mipmap.samecity_city_arrow_up);
                    }
                    break;
            }
        }
    };

    /**
     * Sets the arrow down even when no popup is showing, so the icon always matches a closed
     * state.
     */
    private void dismissPopupWindow() {
        iv_location.setImageResource(R.mipmap.samecity_city_arrow_down);

        if (goodspopupWindow != null && goodspopupWindow.isShowing()) {
            goodspopupWindow.dismiss();
        }
    }

    /**
     * Builds a new PopupWindow on every open around the same operationCityChoicPopup view. A View
     * can have only one parent, so it is first removed from the container an earlier popup left
     * behind.
     */
    public void showGoodsPopupWindow(Activity mContext) {
        ViewGroup p = (ViewGroup) operationCityChoicPopup.getParent();
        if (p != null) {
            p.removeAllViews();
        }
        // 新建一个弹窗
        goodspopupWindow = new PopupWindow(operationCityChoicPopup, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        goodspopupWindow.setFocusable(true);  //设置PopupWindow可获得焦点
        goodspopupWindow.setOutsideTouchable(true);
        goodspopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Outside touches dismiss without going through dismissPopupWindow, so the arrow
                // is reset here as well.
                iv_location.setImageResource(R.mipmap.samecity_city_arrow_down);
            }
        });
        //设置PopupWindow的背景
        goodspopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //设置PopupWindow的弹出和消失效果
        goodspopupWindow.setAnimationStyle(R.style.DialogAnimationBottom);

        Rect frame = new Rect();
        rlv_operation.getGlobalVisibleRect(frame);
        // Despite its name, statusBarHeight holds the bottom edge of rlv_operation in screen
        // coordinates.
        int statusBarHeight = frame.bottom;

        int screenHeight = rlv_operation.getResources().getDisplayMetrics().heightPixels;
        // The popup fills the screen below the bar. For example, a 1920px screen with the bar
        // ending at 300px gives a height of 1620px.
        int hight = screenHeight - statusBarHeight;
        goodspopupWindow.setHeight(hight);

        // 在rlv_operation的正下方
        goodspopupWindow.showAsDropDown(rlv_operation);
    }

    @Override
    public void onLoad() {
        // Region priority is the picked city's id, then the id from the last region lookup. If
        // neither exists, nothing is requested. nearByPage is the next page: a region lookup or a
        // picked city sets it to 1, and a page that leaves centres to come sets it to the one after.
        if (currentCity != null && !TelderoTools.isEmpty(currentCity.getRegion_id())) {
            presenter.getOperationList(currentCity.getRegion_id(), nearByPage);
        } else {
            if (!TelderoTools.isEmpty(region_id)) {
                presenter.getOperationList(region_id, nearByPage);
            }
        }
    }

    /**
     * nearByPage only moves on success, so a retry asks for the same page that failed.
     */
    @Override
    public void onRetryLoad() {
        onLoad();
    }

    public void onGetRegionFailed(int requestTag, String msg) {
        textViewOperationNum.setVisibility(View.VISIBLE);
        // An empty or null message falls back to the default location-failed text.
        textViewOperationNum.setText(TelderoTools.isEmpty(msg) ? "定位失败，请浏览其余区县运营" : msg);
        refreshLayout.setRefreshing(false);
        closeProgressDialog();
    }

    /**
     * An empty region_id drops the result, so no list is requested; the loading state is closed.
     */
    public void onGetRegionSuccess(TelderoOperatioEegionBean.InfoBean bean) {
        if (!TelderoTools.isEmpty(bean.getRegion_id())) {
            // A new region restarts paging at 1, so older pages of a previous region are not
            // appended.
            region_id = bean.getRegion_id();
            nearByPage = 1;
            presenter.getOperationList(region_id, nearByPage);
        } else {
            refreshLayout.setRefreshing(false);
            closeProgressDialog();
        }
    }

    public void onGetOperationListSuccess(TelderoOperationCenterPresenter.OperationParam data, TelderoOperationListBean.Info info) {
        boolean empty = false;
        if (info != null) {
            // Page 1 replaces the adapter contents and later pages add their rows. A null info or
            // a size of 0 shows the empty placeholder instead.
            if (data.page == 1) {
                adapter.clear();
            }
            // An info with size 0 on a later page leaves the rows already shown and still calls
            // showEmpty.
            empty = info.size() <= 0;
            if (!empty) {
                adapter.addChild(info.getList());
            }
        } else {
            empty = true;
        }
        if (empty) {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 5));
        }

        // The header names the picked city's region first, then the located city name. A null info
        // or an empty total shows 0. Html.fromHtml lets the string resource carry markup around
        // the two format arguments.
        if (currentCity != null && !TelderoTools.isEmpty(currentCity.getRegion_name())) {
            textViewOperationNum.setVisibility(View.VISIBLE);
            textViewOperationNum.setText(Html.fromHtml(String.format(TelderoResUtil.getString(R.string.string_operation_num), currentCity.getRegion_name(), info == null || TelderoTools.isEmpty(info.getTotal()) ? 0 : info.getTotal())));
        } else if (!TelderoTools.isEmpty(currentCityName)) {
            textViewOperationNum.setVisibility(View.VISIBLE);
            textViewOperationNum.setText(Html.fromHtml(String.format(TelderoResUtil.getString(R.string.string_operation_num), currentCityName, info == null || TelderoTools.isEmpty(info.getTotal()) ? 0 : info.getTotal())));
        } else {
            textViewOperationNum.setVisibility(View.VISIBLE);
            textViewOperationNum.setText("定位失败，请浏览其余区县运营");
        }

        // While fewer rows are shown than the total, the next onLoad asks for the following page.
        if (info != null && adapter.getChildCount() < TelderoTools.parseInt(info.getTotal())) {
            nearByPage = data.page + 1;
            refreshLayout.setStatusLoading(true);
        } else {
            refreshLayout.setStatusNoMoreData(data.page != 1);
        }
        // Ends the refresh or load state in every success path, along with the dialog.
        refreshLayout.onComplete(true);
        closeProgressDialog();
    }

    public void onGetOperationListFailed(TelderoOperationCenterPresenter.OperationParam data, int requestTag, String msg) {
        // A failed page 1 passes false to setStatusFailed and a later page passes true. Either way
        // the spinner and the dialog close, and nearByPage is unchanged for a retry.
        boolean initialLoad = data.page == 1;
        refreshLayout.setStatusFailed(!initialLoad);
        refreshLayout.setRefreshing(false);
        closeProgressDialog();
    }

    /**
     * Gives each row space1 on both sides and space2 below it. Views without an adapter position
     * get no offset beyond the default.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1 = TelderoResUtil.getDimension(R.dimen.px30dp);
        private int space2 = TelderoResUtil.getDimension(R.dimen.px40dp);

        public InnerDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);

            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            outRect.right = outRect.left = space1;
            outRect.bottom = space2;
        }
    }

    /**
     * Acts only on what == 0 with a TelderoCity in obj. It closes the popup and then chooses
     * between a name lookup and a direct list load. Under the Handler.Callback contract, returning
     * false marks the message as not fully handled.
     */
    class ChoicCityCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0 && msg.obj instanceof TelderoCity) {
                currentCity = (TelderoCity) msg.obj;
                dismissPopupWindow();

                // The direct branch needs no region lookup, because onLoad reads currentCity's
                // region id before the stored region_id.
                if ("-1".equals(currentCity.getRegion_id())) {
                    // 其他区域按区域名称重新获取运营
                    onRefresh();
                } else {
                    // 搜索当前区县附近运营
                    nearByPage = 1;
                    onLoad();
                }
            }
            return false;
        }
    }

    class OnReasonClickedListene implements TelderoOnReasonClickedListener {

        @Override
        public void onReasonClickedListener(Object message, String reason) {
            // Casts the row object without checking its type, so the adapter must pass a
            // TelderoOperationListBean here.
            TelderoOperationListBean bean = (TelderoOperationListBean) message;
            // A null or non-numeric lng or lat skips navigation.
            Double lng;
            Double lat;
            // Double.valueOf throws NumberFormatException for text that is not a number and
            // NullPointerException for null, which is why both are caught.
            try {
                lng = Double.valueOf(bean.getLng());
                lat = Double.valueOf(bean.getLat());
            } catch (NumberFormatException e) {
                return;
            } catch (NullPointerException e) {
                return;
            }
            // The parsed coordinates go to the map screen together with the centre's contact and
            // address fields, in the order that method takes them.
            TelderoCenterMapNavigationActivity.startCenterMapNavigationActivity(mContext,bean.getRealname(), bean.getName(), bean.getMobile(), bean.getAddress(), bean.getProvince(),
                    bean.getCity(), bean.getArea(), bean.getDistance(), lng, lat);
        }
    }

    @Override
    public void onCityChanged(TelderoCity city) {

    }
}
