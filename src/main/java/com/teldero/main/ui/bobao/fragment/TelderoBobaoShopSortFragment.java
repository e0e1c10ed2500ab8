/*
 * Shows a paged, sortable and category-filterable list of shops inside a fragment, with a follow
 * toggle on each shop. initData reads flag arguments into requestData, builds the list adapter and
 * popup, and registers for follow-state broadcasts. Sort taps, category picks, searches,
 * pull-to-refresh and load-more all end in requestBobaoShopListData, which posts requestData and
 * lets BobaoShopListCallback either replace or append adapter rows. sortData holds the user's sort
 * and category choices and is merged into requestData before each reload. initListener depends on
 * initData having created the popup views first.
 */
package com.teldero.main.ui.bobao.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.bobao.TeldeRoBobaoShopListBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.iface.TelderoUpdateBoBaoFavoriteListener;
import com.teldero.main.listener.BobaoHomeRecyclerListener;
import com.teldero.main.listener.SearchResultCallback;
import com.teldero.main.manager.TelderoBoBaoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.bobao.adapter.TelderoBobaoHomeAdapter;
import com.teldero.main.ui.bobao.holder.TelderoBobaoGoodCategoryGroupHolder;
import com.teldero.main.ui.bobao.view.TelderoBobaoShopListSequence;
import com.teldero.main.view.TelderoHomePageColumn;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.teldero.main.view.city.TelderoBobaoEmptyView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelderoBobaoShopSortFragment extends TelderoBaseToTopFragment implements TelderoUpdateBoBaoFavoriteListener{


    /**
     * Listing flags read from the fragment arguments in initData (missing keys give 0); they are
     * sent as strings in every list request and reused when searchBrandGoodsList rebuilds
     * requestData.
     */
    private int is_home = 0;
    private int is_recommend = 0;
    private int is_popularity = 0;
    private int is_live = 0;
    private  int is_favorite = 0;
    /**
     * Passed unchanged to the search callback after every list response, whether it succeeded or
     * failed.
     */
    private String creditType = "1";

    /**
     * 返回顶部
     */
    private TextView textViewBackToTop;
    private View viewPopwindowLine;
    private LinearLayout linearLayoutPopupWindow;

    /**
     * Gives the base to-top fragment the recycler view to scroll back to the top; it is only valid
     * once initView has found recyclerContentLayoutGoodsList.
     */
    @Override
    protected View getScrollableView() {
        return recyclerContentLayoutGoodsList.getRecyclerView();
    }

    /**
     * The button the base class shows or hides as onToTopScroll reports scrolling.
     */
    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    private TelderoBobaoEmptyView emptyViewGoodsList;
    private TelderoRecyclerContentLayout recyclerContentLayoutGoodsList;
    private TelderoHomePageColumn homePageColumn;

    private View viewMask;
    private PopupWindow window;

    /**
     * User choices (order, desc, is_new, is_sales, cateid) that persist between reloads and are
     * copied into requestData, so picking a category keeps the current sort and the reverse.
     */
    private Map<String, String> sortData;
    /**
     * Full parameter set for the shop list request; its "page" entry is overwritten on every
     * request and it is rebuilt from scratch by searchBrandGoodsList.
     */
    private Map<String, String> requestData;
    private TelderoBobaoHomeAdapter bobaoHomeAdapter;
    /**
     * Set only by searchBrandGoodsList; while null, list responses notify nobody.
     */
    private SearchResultCallback listener;

    private TelderoBobaoShopListSequence brandSearchSequenceGoodsSort;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_store_sort_fragment);
    }

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);

        viewMask = findViewById(R.id.viewMask);
        viewPopwindowLine = findViewById(R.id.viewPopwindowLine);

        emptyViewGoodsList = (TelderoBobaoEmptyView) findViewById(R.id.ev_brand_goods_list);
        brandSearchSequenceGoodsSort = (TelderoBobaoShopListSequence) findViewById(R.id.ss_brand_goods_sort);
        recyclerContentLayoutGoodsList = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_brand_goods_list);

    }

    @Override
    public void initData() {
        // The popup and adapter are created here, so initListener, which sets listeners on
        // linearLayoutPopupWindow and homePageColumn, has to run after this method.
        super.initData();
        sortData = new HashMap<>();
        Bundle bundle = getArguments();
        is_home = bundle.getInt("is_home", 0);
        is_recommend = bundle.getInt("is_recommend", 0);
        is_popularity = bundle.getInt("is_popularity", 0);
        is_live = bundle.getInt("is_live", 0);
        is_favorite = bundle.getInt("is_favorite", 0);
        // Registers for follow-state changes made anywhere; the matching removal is in onDestroy,
        // so every registration is undone when the fragment is destroyed.
        TelderoBoBaoUpdateManager.addUpdateBobaoListener(this);
        // Keywords start empty, and order and desc start empty because MULTIPLE and UNDEFINED both
        // map to "".
        requestData = initBrandGoodsListParams(is_home, "", is_popularity, is_recommend, is_live,is_favorite);
        bobaoHomeAdapter = new TelderoBobaoHomeAdapter(getContext(),new HomeRecyclerListener());
        recyclerContentLayoutGoodsList.getRecyclerView().gridLayoutManager(getContext(), 1).setAdapter(bobaoHomeAdapter);
        recyclerContentLayoutGoodsList.getRecyclerView().addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));
        // Forwards scroll deltas so the base class can toggle the back-to-top button.
        recyclerContentLayoutGoodsList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onToTopScroll(dx, dy);
            }
        });
        setPopupWindow();
    }

    @Override
    public void initListener() {
        emptyViewGoodsList.setOnRefreshListener(new RefreshListener());
        brandSearchSequenceGoodsSort.initListener(new BrandSearchSequence());
        recyclerContentLayoutGoodsList.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
        // homePageColumn is assigned in initPopupWindowView during initData; the null check only
        // matters if listeners are set before that.
        if (homePageColumn != null)
            homePageColumn.initCateListener(new ListClickListener());
        linearLayoutPopupWindow.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {
        requestBobaoShopListData(1, true);
    }

    @Override
    public void onUpdateBoBaoFavoriteListener(String data,String f) {
        // Receives a shop id and its new follow value, and updates every row whose id matches, not
        // just the first, before redrawing the whole list. The cast assumes all adapter children
        // are TelderoShop.
        List<TelderoShop> shops = (List<TelderoShop>) bobaoHomeAdapter.getChilds();
        for (TelderoShop Shop: shops){
            if (data.equals(Shop.getShopid())){
                Shop.setIs_favorite(f);
            }
        }
        bobaoHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TelderoBoBaoUpdateManager.removeUpdateBobaoListener(this);
    }

    /**
     * Posts a follow or unfollow request for one shop. Only when the response is successful, is a
     * TelderoBaseBeanNoInfo and carries data code 0 does it update the row at adapterPosition and
     * announce the change; in every other non-null case it shows a toast with the server message.
     * A null entity is silently ignored.
     */
    public void favoriteShop(String shop_id, String favorite, int adapterPosition) {
        TelderoLogger.e("播宝店关注1",favorite);
        postRequest(TelderoParams.favoriteShop(shop_id, favorite), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String msg) {
                closeProgressDialog();
                TelderoLogger.i("播宝店铺详情关注:", msg);
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        if (entity instanceof TelderoBaseBeanNoInfo) {
                            TelderoBaseBeanNoInfo result = (TelderoBaseBeanNoInfo) entity;
                            if (result != null && result.getData() != null && result.getData().getCode() == 0) {
                                ((TelderoShop) bobaoHomeAdapter.getChild(adapterPosition)).setIs_favorite(favorite);
                                bobaoHomeAdapter.notifyChildChanged(adapterPosition);
                                // Broadcasts the change to all listeners registered with
                                // TelderoBoBaoUpdateManager, which includes this fragment from
                                // initData.
                                TelderoBoBaoUpdateManager.updateBobaoListener(((TelderoShop) bobaoHomeAdapter.getChild(adapterPosition)).getShopid(), favorite);
                                showToast(result.getData().getMsg());
                                TelderoLogger.e("播宝店关注2",favorite);
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast(entity.getMsg());
                        }
                    } else {
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                closeProgressDialog();
                showToast(errorMessage);
            }
        });
    }

    /**
     * Filters by category: stores cateid with the current sort choices, merges them into
     * requestData and reloads from page 1, clearing the existing rows.
     */
    private void CheckCate(String cateid){
        sortData.put("cateid", cateid);
            updateRequestDataParams(sortData);
            requestBobaoShopListData(1, true);
    }

    /**
     * The progress dialog is only shown if none is already showing, so quick successive requests
     * do not stack dialogs. The page number is written into the shared requestData before posting.
     */
    private void requestBobaoShopListData(int page, boolean refresh) {
        if (!isProgressLoading()) {
            showProgressDialog("");
        }
        requestData.put("page", String.valueOf(page));
        postRequest(buildBobaoShopListParams(requestData), TeldeRoBobaoShopListBean.class, new BobaoShopListCallback(page, refresh));
    }

    /**
     * Carries the page and refresh flag of the request that created it, so each response is
     * applied with the mode it was sent with, even if another request was issued in between.
     */
    private class BobaoShopListCallback implements RequestCallback {
        private int page;
        private boolean refresh;

        public BobaoShopListCallback(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            closeProgressDialog();
            // Any usable response needs isSuccesses, the expected bean type, data code 0, non-null
            // info and a non-null list. Missing info or list, a nonzero code or an unsuccessful
            // entity all go to onBrandGoodsRequestFailed. A successful entity of another type
            // changes nothing in the list.
            if (entity.isSuccesses()) {
                if (entity instanceof TeldeRoBobaoShopListBean) {
                    TeldeRoBobaoShopListBean result = (TeldeRoBobaoShopListBean) entity;
                    if (result != null && result.getData() != null
                            && result.getData().getCode() == 0) {
                        if (result.getData().getInfo() != null) {
                            if (result.getData().getInfo().getList() != null) {
                                onBoBaoShopRequestSuccess(page, refresh, result.getData().getInfo().getList());
                            } else {
                                onBrandGoodsRequestFailed(refresh);
                            }
                        } else {
                            onBrandGoodsRequestFailed(refresh);
                        }
                    } else {
                        if (result != null && result.getData() != null) {
                            if (result.getData().getMsgX() != null) {
                                showToast(result.getData().getMsgX());
                            }
                        }
                        onBrandGoodsRequestFailed(refresh);
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
                onBrandGoodsRequestFailed(refresh);
            }
            // The search callback is notified after every response, successful or not, always with
            // creditType.
            if (listener != null) {
                listener.onSearchResult(creditType);
            }
        }

        @Override
        public void onRequestFailed(String errorMessage) {
            showToast(errorMessage);
            closeProgressDialog();
            if (listener != null) {
                listener.onSearchResult(creditType);
            }
            onBrandGoodsRequestFailed(refresh);
        }
    }


    /**
     * Builds the base request with a fixed page size of 10; "page" is added later by
     * requestBobaoShopListData.
     */
    private Map<String, String> initBrandGoodsListParams(int is_home, String keywords, int is_popularity, int is_recommend, int is_live, int is_favorite) {
        Map<String, String> params = new HashMap<>();
        params.put("is_home", String.valueOf(is_home));
        params.put("keywords", keywords);
        params.put("is_popularity", String.valueOf(is_popularity));
        params.put("is_recommend", String.valueOf(is_recommend));
        params.put("is_live", String.valueOf(is_live));
        params.put("is_favorite", String.valueOf(is_favorite));
        params.put("pagesize", "10");
        params.put("order", getSortOrder(TelderoBobaoShopListSequence.Method.MULTIPLE));
        params.put("desc", getSortBy(TelderoBobaoShopListSequence.Direction.UNDEFINED));
        return params;
    }

    /**
     * 构造播宝店铺列表请求参数
     */
    private Map<String, String> buildBobaoShopListParams(Map<String, String> requestData) {
        // Starts from the shared base parameters and lets every requestData entry override a key
        // of the same name.
        Map<String, String> params = TelderoParams.getBoBaoShopListParams();
        for (Map.Entry<String, String> entry : requestData.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * Copies every entry of params into requestData, overwriting existing keys; entries already in
     * requestData but absent from params are kept.
     */
    private void updateRequestDataParams(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestData.put(entry.getKey(), entry.getValue());
        }
    }


    /**
     * Starts a new keyword search: sortData is reset and requestData rebuilt, so any chosen sort
     * order or category is dropped and the list restarts at page 1.
     */
    public void searchBrandGoodsList(String supplier_id, String keywords, SearchResultCallback callback) {
        sortData = new HashMap<>();
        requestData = initBrandGoodsListParams(is_home, keywords, is_popularity, is_recommend, is_live,is_favorite);
        listener = callback;
        requestBobaoShopListData(1, true);
    }


    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {

        /**
         * Pull-to-refresh reloads page 1 and replaces the rows, while load-more appends the page
         * the recycler view asks for.
         */
        @Override
        public void onRefresh() {
            requestBobaoShopListData(1, true);
        }

        @Override
        public void onLoadMore(int page) {
            requestBobaoShopListData(page, false);
        }
    }

    /**
     * Maps a sort method to the server's order value. Methods without a case, such as SCREEN, fall
     * through to "", the same as MULTIPLE.
     */
    private String getSortOrder(TelderoBobaoShopListSequence.Method method) {
        switch (method) {
            case MULTIPLE://综合排序
                return "";
            case PRICE:
                return "price";
            case SALE://销量
                return "sales";
            case KEEP://新品
                return "createtime";
        }
        return "";
    }

    /**
     * Maps a direction to the server's desc value; UNDEFINED, like any unhandled direction, gives
     * "".
     */
    private String getSortBy(TelderoBobaoShopListSequence.Direction direction) {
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

    private class BrandSearchSequence implements TelderoBobaoShopListSequence.SequenceClickCallback {

        @Override
        public void onSequenceClick(TelderoBobaoShopListSequence.Method method, TelderoBobaoShopListSequence.Direction direction) {
            // SCREEN only opens the category popup under viewPopwindowLine and shows the mask,
            // with no request. Every other method reloads the list.
            if (method == TelderoBobaoShopListSequence.Method.SCREEN) {
                window.showAsDropDown(viewPopwindowLine, 0, 0);
                viewMask.setVisibility(View.VISIBLE);
            } else {
                sortData.put("order", getSortOrder(method));
                sortData.put("desc", getSortBy(direction));
                // The is_new and is_sales flags are explicitly cleared when not used, because
                // sortData keeps them between taps. For example, SALE with DOWN sends order
                // "sales", desc "desc", is_sales "1" and is_new "".
                if ("createtime".equals(getSortOrder(method))) {
                    sortData.put("is_new", "1");
                } else {
                    sortData.put("is_new", "");
                }
                if ("sales".equals(getSortOrder(method))) {
                    sortData.put("is_sales", "1");
                } else {
                    sortData.put("is_sales", "");
                }
                updateRequestDataParams(sortData);
                requestBobaoShopListData(1, true);
            }

        }
    }

    /**
     * On refresh the old rows are cleared before adding. Each shop is tagged with group type 9
     * before it goes to the adapter, and the empty view is shown only when the adapter holds no
     * children after the add.
     */
    private void onBoBaoShopRequestSuccess(int page, boolean refresh, List<TelderoShop> list) {
        if (refresh) {
            bobaoHomeAdapter.clearChild();
        }
        for (TelderoShop shop : list) {
            shop.setGroupTypeVtFlag(9);
        }
        bobaoHomeAdapter.addChild(list);
        if (bobaoHomeAdapter.getChildCount() == 0) {
            emptyViewGoodsList.setVisibility(View.VISIBLE);
        } else {
            emptyViewGoodsList.setVisibility(View.GONE);
        }
        recyclerContentLayoutGoodsList.getRecyclerView().setPage(page, 10000);
    }

    /**
     * Only a failed refresh shows the empty view and resets paging to page 1; a failed load-more
     * leaves the rows already shown untouched.
     */
    private void onBrandGoodsRequestFailed(boolean refresh) {
        if (refresh) {
            emptyViewGoodsList.setVisibility(View.VISIBLE);
            recyclerContentLayoutGoodsList.getRecyclerView().setPage(1, 10000);
        }
    }



    private class ListClickListener implements TelderoInterfaces.CateListClickCallback {
        @Override
        public void onItemClick(int position, String cate_id) {
            // The popup is closed before the category reload starts.
            window.dismiss();
            CheckCate(cate_id);
        }

        @Override
        public void onViewClick(int viewId, View view) {

        }
    }

    private class ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // A tap on the popup's own layout closes it; the DismissListener then hides the
                // mask.
                case R.id.linearLayoutPopupWindow://消除弹窗
                    window.dismiss();
                    break;
            }
        }
    }

    private class RefreshListener implements TelderoBobaoEmptyView.RefreshCallback {
        @Override
        public void onRefresh() {
            // The empty view's refresh action reloads page 1 and replaces the list, the same as
            // pull-to-refresh.
            requestBobaoShopListData(1, true);
        }
    }

    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Called on every dismissal, whether from a category pick, a tap on the popup layout
            // or a touch outside, so the mask never stays visible after the popup closes.
            viewMask.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the category popup once during initData. The menu view is wrapped in a ViewFlipper as
     * its only child. The window is focusable, matches the parent's width and wraps its content
     * height. A background drawable is set together with outside-touchable so touches outside the
     * window can dismiss it.
     */
    private void setPopupWindow() {
        ViewFlipper viewFlipper = new ViewFlipper(getContext());
        viewFlipper.setFlipInterval(3000);//设置Flipper切换的间隔时间
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_shop_column, null, false);
        viewFlipper.addView(menuView);
        initPopupWindowView(menuView);
        window = new PopupWindow(viewFlipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initPopupWindowView(View view) {
        homePageColumn = (TelderoHomePageColumn) view.findViewById(R.id.homePageColumn);
        // The category column starts its own request as soon as the popup view is built, before
        // the popup is first shown.
        homePageColumn.initRequest(TelderoParams.getSameCityHomeCategoryParams(String.valueOf(1),"", ""));
        linearLayoutPopupWindow = (LinearLayout) view.findViewById(R.id.linearLayoutPopupWindow);
        linearLayoutPopupWindow.setVisibility(View.VISIBLE);
    }

    /**
     * Connects row actions from the adapter to this fragment; a follow tap goes straight to
     * favoriteShop with the row's position.
     */
    class HomeRecyclerListener implements BobaoHomeRecyclerListener {

        @Override
        public void onAttentionShop(String shopid, String favorite, int position, TelderoShop shop) {
            favoriteShop(shopid, favorite, position);
        }


        @Override
        public void onRecommendGoodCategorySelect(TelderoBobaoGoodCategoryGroupHolder.Type type, int categoryPosition, TelderoHomePageClassBean.Class category) {

        }


    }


}
