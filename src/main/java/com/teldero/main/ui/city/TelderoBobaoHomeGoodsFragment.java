/*
 * Shows one shop's goods in a two-column list with sort tabs, a sift dialog, pull-to-refresh and
 * load-more. The query state (shopId, sort type and direction, min/max price and category id)
 * lives in fields, and every goods request rebuilds its parameters from them, so a field must be
 * updated before its postRequest is issued. Goods responses go to GoodsShowCallback, which
 * replaces the adapter data on page-1 refreshes and appends it on later pages. Category responses
 * go to GoodsCateCallback, which refills cates and marks the selected entry. initData must run
 * before initListener, because the listeners attach to the adapter that initData creates.
 */
package com.teldero.main.ui.city;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoGoodsAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.city.TelderoBobaoCategoryBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.teldero.main.view.city.TelderoBobaoEmptyView;
import com.teldero.main.view.city.TelderoBobaoSortView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects a "shop_id" argument, so create it through newInstance; initData reads that argument
 * back.
 */
public class TelderoBobaoHomeGoodsFragment extends TelderoBaseFragment {

    private TelderoBobaoEmptyView emptyViewGoods;
    private TelderoBobaoSortView bobaoSortView;
    private TelderoRecyclerContentLayout recyclerContentLayoutGoods;

    private TelderoBobaoGoodsAdapter goodsAdapter;

    private String shopId;
    /**
     * The current sort tab and direction; MIX with NORMAL maps to empty order and by strings, so
     * the first request sends no sort.
     */
    private TelderoBobaoSortView.Type type = TelderoBobaoSortView.Type.MIX;
    private TelderoBobaoSortView.Direction direction = TelderoBobaoSortView.Direction.NORMAL;
    /**
     * The price range and category filter sent with every goods request; updateCateGoods clears
     * min and max, and the sift dialog's confirm replaces all three.
     */
    private String min = "";
    private String max = "";
    private String cateId = "";
    /**
     * Categories from the last category response; the entry whose id equals cateId is flagged
     * selected, and this list is handed to the sift dialog.
     */
    private List<TelderoBobaoCategoryBean.Cate> cates = new ArrayList<>();
    /**
     * Stays null until initFragment is called, and while it is null the refresh paths skip the
     * parent update.
     */
    private Fragment fragment;

    /**
     * Stores shopId under "shop_id", the same key initData reads.
     */
    public static TelderoBobaoHomeGoodsFragment newInstance(String shopId) {
        TelderoBobaoHomeGoodsFragment fragment = new TelderoBobaoHomeGoodsFragment();
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_home_goods_fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the first visible moment after being added posts requests; isFirstVisible is
        // cleared before posting, so switching back to this tab does not reload.
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && isAdded()){
            // 切换tab的时候，第一次可见才去执行联网请求
            if(isFirstVisible){
                isFirstVisible=false;
                // Requests goods page "1" with page size "10" and refresh=true, so the callback
                // replaces the adapter content; categories are fetched alongside to fill cates.
                postRequest(TelderoParams.getStoreGoodsList("1",shopId,"","","",min,max,cateId,getRequestOrder(),getRequestBy(),"1","10"),TelderoHomePageGoodsBean.class,new GoodsShowCallback(1,true));
                postRequest(TelderoParams.getSameCityHomeCategoryParams("1",shopId,"0"),TelderoBobaoCategoryBean.class,new GoodsCateCallback());
            }
        }
    }

    @Override
    public void initView() {
        emptyViewGoods = (TelderoBobaoEmptyView) findViewById(R.id.emptyViewGoods);
        bobaoSortView = (TelderoBobaoSortView) findViewById(R.id.bobaoSortView);
        recyclerContentLayoutGoods = (TelderoRecyclerContentLayout) findViewById(R.id.recyclerContentLayoutGoods);
    }

    @Override
    public void initData() {
        // getArguments() is null unless setArguments was called, which newInstance does.
        shopId = getArguments().getString("shop_id");

        goodsAdapter = new TelderoBobaoGoodsAdapter(getContext());

        // Registers the five tabs in this order; GoodsSortCallback receives each tab change.
        bobaoSortView.initType(new GoodsSortCallback(), TelderoBobaoSortView.Type.MIX, TelderoBobaoSortView.Type.PRICE, TelderoBobaoSortView.Type.NEW, TelderoBobaoSortView.Type.SALE, TelderoBobaoSortView.Type.SIFT);

        recyclerContentLayoutGoods.getRecyclerView().gridLayoutManager(getContext(),2).setAdapter(goodsAdapter);
    }

    @Override
    public void initListener() {
        goodsAdapter.initListener(new ListClickListener());

        emptyViewGoods.setOnRefreshListener(new RefreshListener());

        // Pull and load-more on the recycler go through RefreshAndLoadMoreListener, while the
        // empty view's own refresh goes through RefreshListener; both reload page 1, the
        // categories and the parent header.
        recyclerContentLayoutGoods.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // 其他时候，如果可见才去联网
        if(getUserVisibleHint()){
            postRequest(TelderoParams.getStoreGoodsList("1",shopId,"","","",min,max,cateId,getRequestOrder(),getRequestBy(),"1","10"),TelderoHomePageGoodsBean.class,new GoodsShowCallback(1,true));
            postRequest(TelderoParams.getSameCityHomeCategoryParams("1",shopId,"0"),TelderoBobaoCategoryBean.class,new GoodsCateCallback());
        }
    }

    /**
     * Only the two refresh paths use this parent reference.
     */
    public void initFragment(Fragment fragment){
        this.fragment=fragment;
    }

    /**
     * Switches category from outside: it clears the price range so the new category starts without
     * price limits, marks the matching cates entry, then reloads page 1 and the categories. cateId
     * is compared with equals, so it must be non-null. For example, cateId "7" against ids "3" and
     * "7" flags only the second entry.
     */
    public void updateCateGoods(String cateId){
        max = "";
        min = "";

        this.cateId = cateId;
        for (int i=0;i<cates.size();i++){
            if(cateId.equals(cates.get(i).getId())){
                cates.get(i).setSelected(true);
            }else {
                cates.get(i).setSelected(false);
            }
        }
        postRequest(TelderoParams.getStoreGoodsList("1",shopId,"","","",min,max,cateId,getRequestOrder(),getRequestBy(),"1","10"),TelderoHomePageGoodsBean.class,new GoodsShowCallback(1,true));
        postRequest(TelderoParams.getSameCityHomeCategoryParams("1",shopId,"0"),TelderoBobaoCategoryBean.class,new GoodsCateCallback());
    }

    /**
     * Maps type to the order parameter: MIX gives "", PRICE "price", NEW "createtime", SALE
     * "sales"; SIFT has no case and falls through to the final "".
     */
    private String getRequestOrder(){
        switch(type){
            case MIX:
                return "";
            case PRICE:
                return "price";
            case NEW:
                return "createtime";
            case SALE:
                return "sales";
        }
        return "";
    }

    /**
     * Maps direction to "asc", "desc", or "" for NORMAL; for example, PRICE with UP sends order
     * "price" and by "asc".
     */
    private String getRequestBy(){
        switch(direction){
            case UP:
                return "asc";
            case DOWN:
                return "desc";
            case NORMAL:
                return "";
        }
        return "";
    }

    private class RefreshListener implements TelderoBobaoEmptyView.RefreshCallback{

        @Override
        public void onRefresh() {
            postRequest(TelderoParams.getStoreGoodsList("1",shopId,"","","",min,max,cateId,getRequestOrder(),getRequestBy(),"1","10"),TelderoHomePageGoodsBean.class,new GoodsShowCallback(1,true));
            postRequest(TelderoParams.getSameCityHomeCategoryParams("1",shopId,"0"),TelderoBobaoCategoryBean.class,new GoodsCateCallback());
            // A pull-to-refresh also refreshes the shop header in the parent. The fragment given
            // to initFragment must be a TelderoBobaoNavigationHomeFragment, or this cast throws.
            if(fragment!=null){
                ((TelderoBobaoNavigationHomeFragment)fragment).updateShopInfo();
            }
        }
    }

    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener{

        @Override
        public void onRefresh() {
            postRequest(TelderoParams.getStoreGoodsList("1",shopId,"","","",min,max,cateId,getRequestOrder(),getRequestBy(),"1","10"),TelderoHomePageGoodsBean.class,new GoodsShowCallback(1,true));
            postRequest(TelderoParams.getSameCityHomeCategoryParams("1",shopId,"0"),TelderoBobaoCategoryBean.class,new GoodsCateCallback());
            if(fragment!=null){
                ((TelderoBobaoNavigationHomeFragment)fragment).updateShopInfo();
            }
        }

        @Override
        public void onLoadMore(int page) {
            // Requests the page number supplied by the recycler with refresh=false so the results
            // are appended; categories and the parent header are not reloaded here.
            postRequest(TelderoParams.getStoreGoodsList("1",shopId,"","","",min,max,cateId,getRequestOrder(),getRequestBy(),page+"","10"),TelderoHomePageGoodsBean.class,new GoodsShowCallback(page,false));
        }
    }

    /**
     * Handles one goods response. page and refresh are fixed at construction, so each request's
     * callback knows whether to replace or append and which page to report.
     */
    private class GoodsShowCallback implements RequestCallback {

        private int page;
        private boolean refresh;

        public GoodsShowCallback(int page,boolean refresh){
            this.page=page;
            this.refresh=refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity result, String resultCode) {
            boolean successes = result.isSuccesses();
            if (successes) {
                if(result instanceof TelderoHomePageGoodsBean){
                    TelderoHomePageGoodsBean bean = (TelderoHomePageGoodsBean) result;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // A non-empty list shows the goods and returns early, skipping the
                        // empty-view and refreshState(false) handling below.
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null && bean.getData().getInfo().getList().size()>0) {
                            emptyViewGoods.setVisibility(View.GONE);
                            if(refresh){
                                goodsAdapter.setData(bean.getData().getInfo().getList());
                            }else {
                                goodsAdapter.addData(bean.getData().getInfo().getList());
                            }
                            recyclerContentLayoutGoods.getRecyclerView().setPage(page, 10000);
                            closeProgressDialog();
                            return;
                        }
                        // An empty load-more page is reported as both current and last page. For
                        // example, page 3 with no goods calls setPage(2, 2), and the items already
                        // shown stay.
                        if(!refresh){
                            recyclerContentLayoutGoods.getRecyclerView().setPage(page - 1, page - 1);
                        }
                    }else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            showToast(bean.getData().getMsg());
                        }
                    }
                }
            }else {
                if (result.getMsg() != null) {
                    showToast(result.getMsg());
                }
            }
            // Reached on an empty page 1, a data code other than 0, a type mismatch or an
            // unsuccessful result. A refresh clears the list and shows the empty view, while a
            // load-more keeps the items already shown.
            if(refresh){
                goodsAdapter.setData(new ArrayList());
                emptyViewGoods.setVisibility(View.VISIBLE);
            }
            closeProgressDialog();
            recyclerContentLayoutGoods.refreshState(false);
        }

        /**
         * A transport failure follows the same split between refresh and load-more as above.
         */
        @Override
        public void onRequestFailed(String resultMsg) {
            showToast(resultMsg);
            closeProgressDialog();
            if(refresh){
                goodsAdapter.setData(new ArrayList());
                emptyViewGoods.setVisibility(View.VISIBLE);
            }
            recyclerContentLayoutGoods.refreshState(false);
        }
    }

    private class GoodsSortCallback implements TelderoBobaoSortView.GoodsSortCallback{

        @Override
        public void onSort(TelderoBobaoSortView.Type t, TelderoBobaoSortView.Direction d) {
            // Saves the previous tab and direction before overwriting them, so the sift dialog can
            // restore them through GoodsSortListener.
            TelderoBobaoSortView.Type type = TelderoBobaoHomeGoodsFragment.this.type;
            TelderoBobaoSortView.Direction direction = TelderoBobaoHomeGoodsFragment.this.direction;
            TelderoBobaoHomeGoodsFragment.this.type = t;
            TelderoBobaoHomeGoodsFragment.this.direction = d;
            // SIFT opens the dialog without a request; the dialog receives the current filters and
            // cates. Other tabs show a progress dialog and reload page 1, and GoodsShowCallback
            // closes that dialog.
            if(t == TelderoBobaoSortView.Type.SIFT){
                TelderoBobaoGoodsSiftFragment fragment = TelderoBobaoGoodsSiftFragment.getInstance();
                fragment.initListener(new GoodsSortListener(type,direction));
                fragment.initParam(min,max,cateId,cates);
                fragment.show(getChildFragmentManager(),"");
            }else {
                showProgressDialog("");
                postRequest(TelderoParams.getStoreGoodsList("1",shopId,"","","",min,max,cateId,getRequestOrder(),getRequestBy(),"1","10"),TelderoHomePageGoodsBean.class,new GoodsShowCallback(1,true));
            }
        }
    }

    /**
     * Carries the tab and direction that were active before SIFT was tapped.
     */
    private class GoodsSortListener implements TelderoBobaoGoodsSiftFragment.GoodsSiftCallback{

        private TelderoBobaoSortView.Type type;
        private TelderoBobaoSortView.Direction direction;

        public GoodsSortListener(TelderoBobaoSortView.Type type,TelderoBobaoSortView.Direction direction){
            this.type=type;
            this.direction=direction;
        }

        @Override
        public void onConfirm(String min, String max, String cateId) {
            // Restores the sort view and the fields to the saved tab, so SIFT never stays the
            // active type, and then applies the chosen filters.
            bobaoSortView.updateView(type,direction);
            TelderoBobaoHomeGoodsFragment.this.type=type;
            TelderoBobaoHomeGoodsFragment.this.direction=direction;

            TelderoBobaoHomeGoodsFragment.this.min=min;
            TelderoBobaoHomeGoodsFragment.this.max=max;
            TelderoBobaoHomeGoodsFragment.this.cateId=cateId;

            // Marks cates against the newly chosen cateId, which must be non-null here.
            for (int i=0;i<cates.size();i++){
                if(cateId.equals(cates.get(i).getId())){
                    cates.get(i).setSelected(true);
                }else {
                    cates.get(i).setSelected(false);
                }
            }

            // Reloads page 1 with the restored sort and the new filters; the categories are not
            // fetched again.
            postRequest(TelderoParams.getStoreGoodsList("1",shopId,"","","",min,max,cateId,getRequestOrder(),getRequestBy(),"1","10"),TelderoHomePageGoodsBean.class,new GoodsShowCallback(1,true));
        }

        /**
         * Cancel restores the saved tab and marks cates again against the unchanged cateId, so the
         * selection flags match the filter still in use; no request is sent.
         */
        @Override
        public void onCancel() {
            bobaoSortView.updateView(type,direction);
            TelderoBobaoHomeGoodsFragment.this.type=type;
            TelderoBobaoHomeGoodsFragment.this.direction=direction;
            for (int i=0;i<cates.size();i++){
                if(cateId.equals(cates.get(i).getId())){
                    cates.get(i).setSelected(true);
                }else {
                    cates.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Handles the category response; it never touches the progress dialog or the goods list.
     */
    private class GoodsCateCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity result, String resultCode) {
            boolean successes = result.isSuccesses();
            if (successes) {
                if(result instanceof TelderoBobaoCategoryBean){
                    TelderoBobaoCategoryBean bean = (TelderoBobaoCategoryBean) result;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null) {
                            // cates is cleared only when info is present, so an error response
                            // keeps the previous categories. Entries from list come first, then
                            // list1: for example, list [A,B] with list1 [C] gives [A,B,C].
                            cates.clear();
                            if(bean.getData().getInfo().getList() != null){
                                cates.addAll(bean.getData().getInfo().getList());
                            }
                            if(bean.getData().getInfo().getList1() != null){
                                cates.addAll(bean.getData().getInfo().getList1());
                            }
                            // Marks entries by the current cateId, so the chosen category stays
                            // flagged after every category reload.
                            for (int i=0;i<cates.size();i++){
                                if(cateId.equals(cates.get(i).getId())){
                                    cates.get(i).setSelected(true);
                                }else {
                                    cates.get(i).setSelected(false);
                                }
                            }
                        }
                    }else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            showToast(bean.getData().getMsg());
                        }
                    }
                }
            }else {
                if (result.getMsg() != null) {
                    showToast(result.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String resultMsg) {
            showToast(resultMsg);
        }
    }

    /**
     * An item click opens the shop details for the goods id at that adapter position.
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback{

        @Override
        public void onItemClick(int position) {
            // Every adapter entry is assumed to be a TelderoHomePageGoodsBean.Goods.
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(),goodsAdapter.getDataSource().get(position).getId());
        }

        /**
         * Clicks on views inside an item have no handling here.
         */
        @Override
        public void onViewClick(int position, View view) {

        }
    }
}
