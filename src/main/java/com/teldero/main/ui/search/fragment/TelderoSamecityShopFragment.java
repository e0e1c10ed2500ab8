/*
 * Searches shops and goods in the user's city and shows them eight per page in a RecyclerView,
 * with a sort bar and a drop-down category popup to narrow the results. A new keyword, a
 * pull-to-refresh, a sort pick or a category pick each reset the shop page to 1, clear the
 * recommendation mode and call getVideoList with the current keyword, sort and category. When a
 * main page comes back with fewer than eight rows or with no list, the recommendation hint row is
 * appended and recommended results are requested. After that, load-more pages through the
 * recommendations instead. The views come from initView, and the adapter and popup views from
 * initData, so initListener has to run after both.
 */
package com.teldero.main.ui.search.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.samecity.TelderoSameCitySearchAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.samecity.TelderoSameSearchBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.base.TelderoBaseSimpleListPresenter;
import com.teldero.main.ui.samecity.view.TelderoSamecityShopListSequence;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.view.TelderoHomePageColumn;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

/**
 * 商家
 */

public class TelderoSamecityShopFragment extends TelderoBaseFragment implements TelderoBaseSimpleListPresenter.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoSamecityShopListSequence.SequenceClickCallback {

    /**
     * Shows the adapter's rows; initView gives it a vertical LinearLayoutManager.
     */
    private RecyclerView rcv_shop_search;
    /**
     * Sort bar. Its clicks arrive in onSequenceClick once initListener has registered this
     * fragment.
     */
    private TelderoSamecityShopListSequence ss_shop_sequence;
    private TelderoRefreshLoadLayout refreshLoadLayout_shop_search;
    private TelderoSameCitySearchAdapter telderoSameCitySearchAdapter;

    /**
     * Category drop-down built in initPopupWindow. Its views, homePageColumn and
     * linearLayoutPopupWindow, get their listeners in initListener.
     */
    private PopupWindow window;
    private TelderoHomePageColumn homePageColumn;

    private LinearLayout linearLayoutPopupWindow;

    /**
     * viewMask is shown while the popup is open and hidden again by DismissListener.
     * viewPopWindowLine is the anchor the popup drops below.
     */
    private View viewMask, viewPopWindowLine;

    /**
     * Becomes true once the main list has run out (fewer than eight rows or no list) and the hint
     * row has been added. While it is true, onLoad pages the recommended list.
     */
    private boolean containsTip = false;
    /**
     * These hold the next page to request for the main list and the recommended list. A counter
     * moves up only when a response carries a non-null list, so a failed page is asked for again.
     */
    private int pageShop = 1, pageRecommend = 1;
    private String keywords = "";

    /**
     * Last sort chosen other than SCREEN. Both fields are null until the first pick and are sent
     * as empty strings until then.
     */
    private TelderoSamecityShopListSequence.Method method;
    private TelderoSamecityShopListSequence.Direction direction;

    /**
     * Category picked in the popup. It is null until a pick and is sent as an empty string until
     * then.
     */
    private String cateId;

    public static TelderoSamecityShopFragment getInstance() {
        return new TelderoSamecityShopFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_samecity_shop);
    }

    @Override
    public void initView() {
        viewMask = findViewById(R.id.viewMask);
        viewPopWindowLine = findViewById(R.id.viewPopWindowLine);

        rcv_shop_search = findViewById(R.id.rcv_shop_search);

        ss_shop_sequence = findViewById(R.id.ss_shop_sequence);
        refreshLoadLayout_shop_search = findViewById(R.id.refreshLoadLayout_shop_search);

        rcv_shop_search.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        // The adapter is built here and not in initView, and initListener calls
        // setOnLoadFailedListener on it, so initData must come first.
        telderoSameCitySearchAdapter = new TelderoSameCitySearchAdapter(getContext(), new ItemListClickListener());
        rcv_shop_search.setAdapter(telderoSameCitySearchAdapter);

        initPopupWindow();
    }

    @Override
    public void initListener() {
        ss_shop_sequence.initListener(this);
        refreshLoadLayout_shop_search.setOnRefreshListener(this);
        telderoSameCitySearchAdapter.setOnLoadFailedListener(this);
        homePageColumn.initCateListener(new ListClickListener());
        linearLayoutPopupWindow.setOnClickListener(new ClickListener());

        // Ties load-more to the scrolling of this RecyclerView. Reaching the end calls onLoad.
        refreshLoadLayout_shop_search.setOnLoadListener(rcv_shop_search, this);
    }

    /**
     * Starts a new search from page 1 and keeps the current sort and category. The refresh flag
     * makes a successful response replace the old rows.
     */
    public void updateRequest(String keywords) {
        pageShop = 1;
        this.keywords = keywords;
        containsTip = false;
        getVideoList(true, pageShop, this.keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
    }

    private void initPopupWindow() {
        ViewFlipper viewFlipper = new ViewFlipper(getContext());
        viewFlipper.setFlipInterval(3000);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_shop_column, null, false);
        viewFlipper.addView(view);

        initPopupWindowView(view);

        // The focusable popup, with outside touches allowed and a background set, closes on a tap
        // outside it. Each close runs DismissListener, which hides the mask.
        window = new PopupWindow(viewFlipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());

        // 设置窗口以外区域可点
        window.setOutsideTouchable(true);
        // 设置PopupWindow背景。做到和点击窗口外部 PopupWindow消失。
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initPopupWindowView(View view) {
        homePageColumn = view.findViewById(R.id.homePageColumn);
        // Asks the category column for its data as soon as the popup is built, with "0" and two
        // empty strings as parameters.
        homePageColumn.initRequest(TelderoParams.getSameCityHomeCategoryParams(String.valueOf(0), "", ""));

        linearLayoutPopupWindow = view.findViewById(R.id.linearLayoutPopupWindow);

        linearLayoutPopupWindow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh behaves like updateRequest with the current keyword.
        pageShop = 1;
        containsTip = false;
        getVideoList(true, pageShop, keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
    }

    @Override
    public void onLoad() {
        // Picks which list to page. Both branches pass false, so the new rows are appended and the
        // existing list stays.
        if (containsTip) {
            getVideoRecommendList(false, pageRecommend, keywords);
        } else {
            getVideoList(false, pageShop, keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
        }
    }

    @Override
    public void onRetryLoad() {
        // Retry repeats onLoad. The page counters did not advance on the failure, so the same page
        // is requested again.
        onLoad();
    }

    @Override
    public TelderoRefreshLoadLayout onGetRefreshLoadLayout() {
        return refreshLoadLayout_shop_search;
    }

    @Override
    public TelderoBaseRvExpandableAdapter onGetExpandableAdapter() {
        return telderoSameCitySearchAdapter;
    }

    @Override
    public void onSequenceClick(TelderoSamecityShopListSequence.Method method, TelderoSamecityShopListSequence.Direction direction) {
        // SCREEN opens the category popup instead of sorting. The stored method and direction stay
        // as they were, so the last sort still applies when a category is picked.
        if (method == TelderoSamecityShopListSequence.Method.SCREEN) {
            // 显示窗口
            window.showAsDropDown(viewPopWindowLine, 0, 0);
            viewMask.setVisibility(View.VISIBLE);
        } else {
            // Any other sort is stored and the list reloads from page 1 with the new order.
            pageShop = 1;
            containsTip = false;
            this.method = method;
            this.direction = direction;
            getVideoList(true, pageShop, keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
        }
    }

    /**
     * Maps the sort method to the sortOrder request value. For example, PRICE with direction UP is
     * sent as sortOrder "price" and sortBy "asc". MULTIPLE and any unmatched value send an empty
     * string.
     */
    private String getSortOrder(TelderoSamecityShopListSequence.Method method) {
        switch (method) {
            case KEEP:
                return "createtime";
            case SALE:
                return "sales";
            case MULTIPLE:
                return "";
            case PRICE:
                return "price";
        }
        return "";
    }

    /**
     * Maps the direction to "asc" or "desc". UNDEFINED and any unmatched value send an empty
     * string.
     */
    private String getSortBy(TelderoSamecityShopListSequence.Direction direction) {
        switch (direction) {
            case UP:
                return "asc";
            case DOWN:
                return "desc";
            case UNDEFINED:
                return "";
        }
        return "";
    }

    //获取同城商家和商品列表
    private void getVideoList(boolean refreshType, int pageIndex, String key, String sortOrder, String sortBy, String categoryId) {
        // Reads the location client's last known location on every request, then converts it with
        // bd09_To_Gps84 before the coordinates are turned into strings.
        BDLocation bdLocation = TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation();
        BDLocation gpsLocation = TelderoTools.bd09_To_Gps84(bdLocation);

        // The page size "8" is fixed here. SamecityShopListCallback compares the returned list
        // size with 8 to decide when the main results have run out, so both values must change
        // together.
        postRequest(TelderoParams.getSameCitySearchShopAndGoodsParams(String.valueOf(gpsLocation.getLatitude()), String.valueOf(gpsLocation.getLongitude()), String.valueOf(pageIndex), "8", key, sortOrder, sortBy, categoryId), TelderoSameSearchBean.class, new SamecityShopListCallback(refreshType, key));
    }

    //获取推荐的商家和商品列表
    private void getVideoRecommendList(boolean refreshType, int pageIndex, String key) {
        BDLocation bdLocation = TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation();
        BDLocation gpsLocation = TelderoTools.bd09_To_Gps84(bdLocation);

        // The recommended request sends only the location, page, size and keyword, with no sort or
        // category.
        postRequest(TelderoParams.getSameCitySearchRecommendShopAndGoodsParams(String.valueOf(gpsLocation.getLatitude()), String.valueOf(gpsLocation.getLongitude()), String.valueOf(pageIndex), "8", key), TelderoSameSearchBean.class, new SamecityRecommendListCallback(refreshType));
    }

    //商家和商品列表的请求回调
    private class SamecityShopListCallback implements RequestCallback {

        /**
         * refreshType decides whether rows are cleared before new ones are added, and it is passed
         * on to onComplete. key is the keyword that issued this request, and the follow-up
         * recommended request reuses it.
         */
        private boolean refreshType;
        private String key;

        public SamecityShopListCallback(boolean refreshType, String key) {
            this.refreshType = refreshType;
            this.key = key;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String popStyle) {
            // Three checks are passed in turn: the response-level isSuccesses, the entity type,
            // and a data code of 0.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoSameSearchBean) {
                    TelderoSameSearchBean telderoSameSearchBean = (TelderoSameSearchBean) entity;
                    if (telderoSameSearchBean != null && telderoSameSearchBean.getData() != null && telderoSameSearchBean.getData().getCode() == 0) {
                        if (telderoSameSearchBean.getData().getInfo() != null) {
                            if (telderoSameSearchBean.getData().getInfo().getList() != null) {
                                // The page advances before the rows are added, so the next load
                                // asks for the following page.
                                pageShop = pageShop + 1;
                                if (refreshType) {
                                    // Old rows are cleared only when the response arrives, so they
                                    // stay visible while a refresh is loading.
                                    telderoSameCitySearchAdapter.clearChild();
                                }
                                telderoSameCitySearchAdapter.addChild(telderoSameSearchBean.getData().getInfo().getList());

                                // Example: a refresh returns 5 rows. Those 5 are added, then the
                                // hint row, containsTip turns true and recommended page 1 is
                                // requested, whose callback calls onComplete. With exactly 8 rows,
                                // onComplete is called here, and the next load asks for the
                                // following main page.
                                if (telderoSameSearchBean.getData().getInfo().getList().size() < 8) {
                                    containsTip = true;
                                    pageRecommend = 1;
                                    telderoSameCitySearchAdapter.addChild(telderoSameSearchBean.getData().getInfo().getRecommend_desc());
                                    getVideoRecommendList(true, pageRecommend, key);
                                } else {
                                    refreshLoadLayout_shop_search.onComplete(refreshType);
                                }
                            } else {
                                // A null list counts as empty. Rows are cleared on refresh, then
                                // the hint row is shown and recommendations are fetched, just as
                                // for a short page.
                                if (refreshType) {
                                    telderoSameCitySearchAdapter.clearChild();
                                }

                                //列表没数据也显示推荐提示
                                containsTip = true;
                                pageRecommend = 1;
                                telderoSameCitySearchAdapter.addChild(telderoSameSearchBean.getData().getInfo().getRecommend_desc());
                                getVideoRecommendList(true, pageRecommend, key);
                            }
                        } else {
                            // With no info block, the call only clears on refresh and finishes,
                            // with no hint or recommendations.
                            if (refreshType) {
                                telderoSameCitySearchAdapter.clearChild();
                            }
                            refreshLoadLayout_shop_search.onComplete(refreshType);
                        }
                    } else {
                        // A rejected response shows the server's message when one is present, then
                        // clears on refresh and finishes.
                        if (telderoSameSearchBean != null && telderoSameSearchBean.getData() != null && telderoSameSearchBean.getData().getMsgX() != null) {
                            showToast(telderoSameSearchBean.getData().getMsgX());
                        }

                        if (refreshType) {
                            telderoSameCitySearchAdapter.clearChild();
                        }

                        refreshLoadLayout_shop_search.onComplete(refreshType);
                    }
                }
            } else {
                // Failure at the response level shows its message, clears on refresh and stops the
                // loading indicator.
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
                if (refreshType) {
                    telderoSameCitySearchAdapter.clearChild();
                }
                refreshLoadLayout_shop_search.onComplete(refreshType);
            }
        }

        @Override
        public void onRequestFailed(String code) {
            // The failure code string is itself shown as the toast.
            showToast(code);
            if (refreshType) {
                telderoSameCitySearchAdapter.clearChild();
            }
            refreshLoadLayout_shop_search.onComplete(refreshType);
        }
    }

    //推荐列表的请求回调
    private class SamecityRecommendListCallback implements RequestCallback {

        private boolean refreshType;

        public SamecityRecommendListCallback(boolean refreshType) {
            this.refreshType = refreshType;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String popStyle) {
            // The adapter is never cleared here, so recommended rows always follow the main rows
            // and the hint row.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoSameSearchBean) {
                    TelderoSameSearchBean telderoSameSearchBean = (TelderoSameSearchBean) entity;
                    if (telderoSameSearchBean != null && telderoSameSearchBean.getData() != null && telderoSameSearchBean.getData().getCode() == 0) {
                        if (telderoSameSearchBean.getData().getInfo() != null) {
                            if (telderoSameSearchBean.getData().getInfo().getList() != null) {
                                // Every branch of this callback ends in onComplete, so the refresh
                                // or load indicator stops whether or not rows were added.
                                pageRecommend = pageRecommend + 1;
                                telderoSameCitySearchAdapter.addChild(telderoSameSearchBean.getData().getInfo().getList());
                                refreshLoadLayout_shop_search.onComplete(refreshType);
                            } else {
                                refreshLoadLayout_shop_search.onComplete(refreshType);
                            }
                        } else {
                            refreshLoadLayout_shop_search.onComplete(refreshType);
                        }
                    } else {
                        if (telderoSameSearchBean != null && telderoSameSearchBean.getData() != null && telderoSameSearchBean.getData().getMsgX() != null) {
                            showToast(telderoSameSearchBean.getData().getMsgX());
                        }
                        refreshLoadLayout_shop_search.onComplete(refreshType);
                    }
                }
            } else {
                // On response-level failure the page is not advanced, so the next load or retry
                // asks for the same page.
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
                refreshLoadLayout_shop_search.onComplete(refreshType);
            }
        }

        @Override
        public void onRequestFailed(String code) {
            showToast(code);
            refreshLoadLayout_shop_search.onComplete(refreshType);
        }
    }

    private class ListClickListener implements TelderoInterfaces.CateListClickCallback {

        @Override
        public void onViewClick(int position, View view) {

        }

        @Override
        public void onItemClick(int position, String categoryId) {
            // Dismissing also hides the mask through DismissListener. Then the category is stored
            // and the list reloads from page 1 with the current keyword and sort. updateScreen
            // lets the sort bar reflect the pick.
            window.dismiss();
            pageShop = 1;
            cateId = categoryId;
            containsTip = false;
            ss_shop_sequence.updateScreen();
            getVideoList(true, pageShop, keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the popup's root layout is registered here, so a tap on it closes the popup.
            switch (v.getId()) {
                case R.id.linearLayoutPopupWindow:
                    window.dismiss();
                    break;
            }
        }
    }

    private class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            viewMask.setVisibility(View.GONE);
        }
    }

    public class ItemListClickListener implements TelderoInterfaces.SameCityShopClickCallback {

        @Override
        public void onShopClick(TelderoSameSearchBean.ListBean listBean) {
            // A shop row opens the store details page with the row's id.
            TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(mContext, listBean.getId());//去商店详情页
        }

        @Override
        public void onGoodsClick(TelderoSameSearchBean.ListBean listBean, String goodsId) {
            // A goods entry opens goods details using goodsId, which the adapter passes separately
            // from the row.
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext, goodsId);
        }
    }
}
