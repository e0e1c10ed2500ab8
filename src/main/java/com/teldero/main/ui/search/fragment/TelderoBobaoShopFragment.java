/*
 * Shows shop search results as a single-column list that pages ten shops at a time, filtered by
 * keyword, sort field, sort direction and category. When a shop page comes back short or without a
 * list, the fragment switches into recommendation mode (containsTip): it adds a recommendation
 * header, and later loads page through recommended shops instead. A sort bar picks method and
 * direction, and its SCREEN entry opens a popup category column that sets cateId. Favorite toggles
 * are posted to the server and, on success, handed to TelderoBoBaoUpdateManager. This fragment
 * registers with that manager in initListener and unregisters in onDestroy, and it updates
 * matching shops in its adapter when notified.
 */
package com.teldero.main.ui.search.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.bobao.TeldeRoBobaoShopListBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.iface.TelderoUpdateBoBaoFavoriteListener;
import com.teldero.main.listener.BobaoHomeRecyclerListener;
import com.teldero.main.manager.TelderoBoBaoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.bobao.adapter.TelderoBobaoHomeAdapter;
import com.teldero.main.ui.bobao.holder.TelderoBobaoGoodCategoryGroupHolder;
import com.teldero.main.ui.bobao.view.TelderoBobaoShopListSequence;
import com.teldero.main.view.TelderoHomePageColumn;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.List;

public class TelderoBobaoShopFragment extends TelderoBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener,
        TelderoUpdateBoBaoFavoriteListener, TelderoBobaoShopListSequence.SequenceClickCallback {

    private RecyclerView rcv_shop_search;
    private TelderoRefreshLoadLayout refreshLoadLayout_shop_search;
    private TelderoBobaoHomeAdapter bobaoHomeAdapter;
    private TelderoBobaoShopListSequence ss_shop_sequence;
    /**
     * Last sort method picked on the sort bar; null until the first non-SCREEN click, then sent as
     * an empty string.
     */
    private TelderoBobaoShopListSequence.Method method;
    /**
     * Last sort direction, set together with method; null is sent as an empty string.
     */
    private TelderoBobaoShopListSequence.Direction direction;
    private LinearLayout linearLayoutPopupWindow;
    private PopupWindow window;
    private TelderoHomePageColumn homePageColumn;
    private View viewMask;
    private View viewPopWindowLine;
    /**
     * Next shop page to request; reset to 1 by every new query and advanced only when a page
     * arrives with a non-null list.
     */
    private int pageShop = 1;
    /**
     * Next recommendation page; reset to 1 each time recommendation mode starts.
     */
    private int pageRecommend = 1;
    /**
     * Category filter; null until a category is chosen in the popup, and sent as an empty string
     * while null.
     */
    private String cateId;
    private String keywords = "";
    /**
     * True once the shop list is exhausted; onLoad then pages recommendations instead of shops.
     * Every new query resets it.
     */
    private boolean containsTip = false;

    public static TelderoBobaoShopFragment getInstance() {
        return new TelderoBobaoShopFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_bobao_shop);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        TelderoBoBaoUpdateManager.removeUpdateBobaoListener(this);
    }

    @Override
    public void initView() {
        viewMask = findViewById(R.id.viewMask);
        viewPopWindowLine = findViewById(R.id.viewPopWindowLine);
        rcv_shop_search = (RecyclerView) findViewById(R.id.rcv_shop_search);
        ss_shop_sequence = (TelderoBobaoShopListSequence) findViewById(R.id.ss_shop_sequence);
        refreshLoadLayout_shop_search = (TelderoRefreshLoadLayout) findViewById(R.id.refreshLoadLayout_shop_search);
        // A span count of 1 gives a single-column list.
        rcv_shop_search.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    @Override
    public void initData() {
        bobaoHomeAdapter = new TelderoBobaoHomeAdapter(getContext(), new HomeRecyclerListener());
        rcv_shop_search.setAdapter(bobaoHomeAdapter);
        // homePageColumn and linearLayoutPopupWindow are only assigned inside this call, and
        // initListener uses both.
        initPopupWindow();
    }

    @Override
    public void initListener() {
        ss_shop_sequence.initListener(this);
        refreshLoadLayout_shop_search.setOnRefreshListener(this);
        refreshLoadLayout_shop_search.setOnLoadListener(rcv_shop_search, this);
        homePageColumn.initCateListener(new ListClickListener());
        linearLayoutPopupWindow.setOnClickListener(new ClickListener());
        TelderoBoBaoUpdateManager.addUpdateBobaoListener(this);
    }

    @Override
    public void initRequest() {
    }

    /**
     * Starts a fresh query with the given keywords. It keeps the current sort and category, and
     * isRefresh = true makes the callback clear the old results first.
     */
    public void updateRequest(String keywords) {
        pageShop = 1;
        this.keywords = keywords;
        containsTip = false;
        // Example: method PRICE and direction UP send sort "price" and order "asc", with cateId ""
        // if no category has been chosen.
        requestBobaoShopListData(pageShop, true, this.keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
    }

    private void initPopupWindow() {
        // The inflated category column is the flipper's only child, and the flipper is the popup's
        // content.
        final ViewFlipper flipper = new ViewFlipper(getContext());
        flipper.setFlipInterval(3000);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_shop_column, null, false);
        flipper.addView(view);
        initPopupWindowView(view);
        // The popup is focusable, and outside touches are enabled together with a background
        // drawable. A touch outside therefore dismisses it, and DismissListener then hides the
        // mask.
        window = new PopupWindow(flipper, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initPopupWindowView(View view) {
        homePageColumn = (TelderoHomePageColumn) view.findViewById(R.id.homePageColumn);
        // The category column starts its own request as soon as the popup is built, before the
        // user opens it.
        homePageColumn.initRequest(TelderoParams.getSameCityHomeCategoryParams("1", "", ""));
        linearLayoutPopupWindow = (LinearLayout) view.findViewById(R.id.linearLayoutPopupWindow);
        // Tapping this layout dismisses the popup (see ClickListener).
        linearLayoutPopupWindow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the current query from page 1 and leaves recommendation mode.
        pageShop = 1;
        containsTip = false;
        requestBobaoShopListData(pageShop, true, keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
    }

    @Override
    public void onLoad() {
        // Example: a first query returns 10 shops, so pageShop becomes 2 and the next load asks
        // for shop page 2. If it returns 4, containsTip turns true and recommendation page 1 is
        // fetched at once. The next load then asks for recommendation page 2.
        if (containsTip) {
            requestBobaoRecommendListData(pageRecommend, false, keywords);
        } else {
            requestBobaoShopListData(pageShop, false, keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
        }
    }

    @Override
    public void onRetryLoad() {
        // A retry makes the same shop-or-recommendation choice as a normal load, and the page
        // counters have not moved on failure.
        onLoad();
    }

    @Override
    public void onUpdateBoBaoFavoriteListener(String shopId, String isFavorite) {
        // Updates every child with a matching id, not just the first. The cast requires every
        // child to be a TelderoShop, and shopId must be non-null.
        for (TelderoShop shop : (List<TelderoShop>) bobaoHomeAdapter.getChilds()
        ) {
            if (shopId.equals(shop.getShopid())) {
                shop.setIs_favorite(isFavorite);
            }
        }
        // Refreshes the whole list, because positions of the matched shops are not tracked.
        bobaoHomeAdapter.notifyDataSetChanged();
    }

    private void requestBobaoShopListData(int page, boolean isRefresh, String key, String sort, String order, String cateId) {
        // The page size "10" must match the size < 10 check in BobaoShopListCallback. The key is
        // also given to the callback, so the follow-up recommendation request uses the same
        // keyword as this request.
        postRequest(TelderoParams.getBoBaoShopListParams(key, sort, order, String.valueOf(page), "10", cateId), TeldeRoBobaoShopListBean.class, new BobaoShopListCallback(isRefresh, key));
    }

    private void requestBobaoRecommendListData(int page, boolean isRefresh, String keyword) {
        // Uses the same page size of 10 as the shop list.
        postRequest(TelderoParams.getBoBaoShopRecommendListParams(keyword, String.valueOf(page), "10"), TeldeRoBobaoShopListBean.class, new BobaoRecommendListCallback(isRefresh));
    }

    /**
     * Maps the sort-bar method to the server's sort field. MULTIPLE and any method without a case,
     * such as SCREEN, map to an empty string.
     */
    private String getSortOrder(TelderoBobaoShopListSequence.Method shopMethod) {
        String sort;
        switch (shopMethod) {
            case MULTIPLE:
                sort = "";
                break;
            case PRICE:
                sort = "price";
                break;
            case KEEP:
                sort = "createtime";
                break;
            case SALE:
                sort = "sales";
                break;
            default:
                sort = "";
                break;
        }
        return sort;
    }

    /**
     * Maps the direction to "asc" or "desc"; UNDEFINED and any other value give an empty string.
     */
    private String getSortBy(TelderoBobaoShopListSequence.Direction direction) {
        String order;
        switch (direction) {
            case UP:
                order = "asc";
                break;
            case DOWN:
                order = "desc";
                break;
            case UNDEFINED:
                order = "";
                break;
            default:
                order = "";
                break;
        }
        return order;
    }

    /**
     * The response is applied by shopId, so a refresh in between still updates the shop that was
     * favorited.
     */
    public void favoriteShop(String shopId, String isFavorite, int position) {
        TelderoLogger.e("播宝店关注1", isFavorite);
        // Only a response with data code 0 counts as done. It is then passed to
        // TelderoBoBaoUpdateManager together with the server message; any other outcome only shows
        // a toast.
        postRequest(TelderoParams.favoriteShop(shopId, isFavorite), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String jsonData) {
                closeProgressDialog();
                TelderoLogger.i("播宝店铺详情关注:", jsonData);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                            TelderoBaseBeanNoInfo beanNoInfo = (TelderoBaseBeanNoInfo) baseEntity;
                            // A non-zero data code or missing data is reported with the top-level
                            // message.
                            if (beanNoInfo == null || beanNoInfo.getData() == null || beanNoInfo.getData().getCode() != 0) {
                                showToast(beanNoInfo.getMsg());
                            } else {
                                TelderoBoBaoUpdateManager.updateBobaoListener(shopId, isFavorite);
                                showToast(beanNoInfo.getData().getMsg());
                                TelderoLogger.e("播宝店关注2", isFavorite);
                            }
                        } else {
                            showToast(baseEntity.getMsg());
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorStr) {
                closeProgressDialog();
                showToast(errorStr);
            }
        });
    }

    @Override
    public void onSequenceClick(TelderoBobaoShopListSequence.Method method, TelderoBobaoShopListSequence.Direction direction) {
        // SCREEN only opens the category popup below viewPopWindowLine and shows the dimming mask.
        // It leaves the stored sort untouched, so a later reload keeps the previous method and
        // direction.
        if (method == TelderoBobaoShopListSequence.Method.SCREEN) {
            window.showAsDropDown(viewPopWindowLine, 0, 0);
            viewMask.setVisibility(View.VISIBLE);
        } else {
            // Any other method stores the new sort and reloads from page 1, leaving recommendation
            // mode.
            pageShop = 1;
            containsTip = false;
            this.method = method;
            this.direction = direction;
            requestBobaoShopListData(pageShop, true, keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), cateId == null ? "" : cateId);
        }
    }

    /**
     * Handles taps on the popup's layout, which close the popup.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayoutPopupWindow:
                    window.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    private class ListClickListener implements TelderoInterfaces.CateListClickCallback {
        @Override
        public void onItemClick(int position, String cateId) {
            // Dismissing also hides the mask through DismissListener. The new category then
            // replaces cateId and the query restarts from page 1 with the current keyword and
            // sort.
            window.dismiss();
            pageShop = 1;
            TelderoBobaoShopFragment.this.cateId = cateId;
            containsTip = false;
            // Tells the sort bar a category was applied.
            ss_shop_sequence.updateScreen();
            requestBobaoShopListData(pageShop, true, TelderoBobaoShopFragment.this.keywords, method == null ? "" : getSortOrder(method), direction == null ? "" : getSortBy(direction), TelderoBobaoShopFragment.this.cateId == null ? "" : TelderoBobaoShopFragment.this.cateId);
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether from a tap outside, ClickListener or a category
            // pick.
            viewMask.setVisibility(View.GONE);
        }
    }

    private class HomeRecyclerListener implements BobaoHomeRecyclerListener {

        @Override
        public void onAttentionShop(String shopId, String isFavorite, int position, TelderoShop data) {
            // Favorite taps from list items go straight to the server request.
            favoriteShop(shopId, isFavorite, position);
        }

        @Override
        public void onRecommendGoodCategorySelect(TelderoBobaoGoodCategoryGroupHolder.Type type, int position, TelderoHomePageClassBean.Class aClass) {

        }
    }

    /**
     * Handles one shop page. isRefresh decides whether old rows are cleared before new ones are
     * added. When recommendations are chained, loading is finished by BobaoRecommendListCallback
     * instead of here.
     */
    private class BobaoShopListCallback implements RequestCallback {

        private boolean isRefresh;
        /**
         * The keyword this request was sent with, reused for the chained recommendation request so
         * it matches these results even if keywords has changed since.
         */
        private String keyword;

        public BobaoShopListCallback(boolean isRefresh, String keyword) {
            this.isRefresh = isRefresh;
            this.keyword = keyword;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String jsonData) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TeldeRoBobaoShopListBean) {
                    TeldeRoBobaoShopListBean listBean = (TeldeRoBobaoShopListBean) baseEntity;
                    // A server-side failure shows msgX when present. On a refresh it clears the
                    // list so results from the previous query do not remain.
                    if (listBean == null || listBean.getData() == null || listBean.getData().getCode() != 0) {
                        if (listBean != null && listBean.getData() != null && listBean.getData().getMsgX() != null) {
                            showToast(listBean.getData().getMsgX());
                        }
                        if (isRefresh) {
                            bobaoHomeAdapter.clearChild();
                        }
                        refreshLoadLayout_shop_search.onComplete(isRefresh);
                    } else {
                        if (listBean.getData().getInfo() != null) {
                            if (listBean.getData().getInfo().getList() != null) {
                                // The only place pageShop advances.
                                pageShop++;
                                if (isRefresh) {
                                    bobaoHomeAdapter.clearChild();
                                }
                                for (TelderoShop shop : listBean.getData().getInfo().getList()) {
                                    // Every shop gets group type flag 9 before being added; the
                                    // recommendation callback sets the same value.
                                    shop.setGroupTypeVtFlag(9);
                                }
                                bobaoHomeAdapter.addChild(listBean.getData().getInfo().getList());
                                // A short page means the shop list is exhausted: append recommendations
                                if (listBean.getData().getInfo().getList().size() < 10) {
                                    containsTip = true;
                                    pageRecommend = 1;
                                    // The recommendation header is added as its own row after the
                                    // shops. The chained request passes isRefresh = true, so its
                                    // onComplete(true) ends loading even when this page came from
                                    // a load-more.
                                    bobaoHomeAdapter.addChild(listBean.getData().getInfo().getRecommend_desc());
                                    requestBobaoRecommendListData(pageRecommend, true, keyword);
                                } else {
                                    refreshLoadLayout_shop_search.onComplete(isRefresh);
                                }
                            } else {
                                // No list at all goes straight into recommendation mode, as a
                                // short page does, but pageShop does not advance.
                                if (isRefresh) {
                                    bobaoHomeAdapter.clearChild();
                                }
                                containsTip = true;
                                pageRecommend = 1;
                                bobaoHomeAdapter.addChild(listBean.getData().getInfo().getRecommend_desc());
                                requestBobaoRecommendListData(pageRecommend, true, keyword);
                            }
                        } else {
                            // Missing info ends loading with no further request, and a refresh
                            // leaves the list empty.
                            if (isRefresh) {
                                bobaoHomeAdapter.clearChild();
                            }
                            refreshLoadLayout_shop_search.onComplete(isRefresh);
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
                // On a refresh, a rejected request also clears the old rows before loading ends.
                if (isRefresh) {
                    bobaoHomeAdapter.clearChild();
                }
                refreshLoadLayout_shop_search.onComplete(isRefresh);
            }
        }

        @Override
        public void onRequestFailed(String errorStr) {
            // Page counters are not touched, so a retry requests the same page again.
            showToast(errorStr);
            if (isRefresh) {
                bobaoHomeAdapter.clearChild();
            }
            refreshLoadLayout_shop_search.onComplete(isRefresh);
        }
    }

    /**
     * Appends recommendation pages below the shops without ever clearing the adapter.
     * pageRecommend advances only when a page arrives with a non-null list.
     */
    private class BobaoRecommendListCallback implements RequestCallback {

        private boolean isRefresh;

        public BobaoRecommendListCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String jsonData) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TeldeRoBobaoShopListBean) {
                    TeldeRoBobaoShopListBean listBean = (TeldeRoBobaoShopListBean) baseEntity;
                    // Failure shows msgX when present and ends loading, keeping the rows already
                    // shown.
                    if (listBean == null || listBean.getData() == null || listBean.getData().getCode() != 0) {
                        if (listBean != null && listBean.getData() != null && listBean.getData().getMsgX() != null) {
                            showToast(listBean.getData().getMsgX());
                        }
                        refreshLoadLayout_shop_search.onComplete(isRefresh);
                    } else {
                        if (listBean.getData().getInfo() != null) {
                            if (listBean.getData().getInfo().getList() != null) {
                                // The next onLoad in recommendation mode requests the following
                                // page.
                                pageRecommend++;
                                for (TelderoShop shop : listBean.getData().getInfo().getList()
                                ) {
                                    shop.setGroupTypeVtFlag(9);
                                }
                                bobaoHomeAdapter.addChild(listBean.getData().getInfo().getList());
                                refreshLoadLayout_shop_search.onComplete(isRefresh);
                            } else {
                                // A missing list ends loading without advancing pageRecommend, so
                                // the next load asks for the same page.
                                refreshLoadLayout_shop_search.onComplete(isRefresh);
                            }
                        } else {
                            refreshLoadLayout_shop_search.onComplete(isRefresh);
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
                refreshLoadLayout_shop_search.onComplete(isRefresh);
            }
        }

        @Override
        public void onRequestFailed(String errorStr) {
            showToast(errorStr);
            // Ends loading with the flag this request was made with, leaving pageRecommend
            // unchanged for a retry.
            refreshLoadLayout_shop_search.onComplete(isRefresh);
        }
    }
}
