/*
 * Shows a shop's goods in a vertical pull-to-refresh list, loaded page by page through postRequest
 * for the shop id taken from the fragment arguments. The first page is requested either from
 * initRequest, when the fragment is already visible, or from setUserVisibleHint the first time it
 * becomes visible. Clearing isFirstVisible keeps the visibility path from loading again. Every
 * response goes to a GoodsNewCallback: a refresh replaces the adapter contents, a load-more
 * appends to them, and an empty or failed refresh shows the empty view. Item taps open
 * TelderoTCShopDetailsActivity, and refreshes also ask the fragment passed to initFragment to
 * reload shop info.
 */
package com.teldero.main.ui.city;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoNewAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.city.TelderoBobaoNewBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.teldero.main.view.city.TelderoBobaoEmptyView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;

public class TelderoBobaoHomeNewFragment extends TelderoBaseFragment {

    private String shopId;
    private Fragment fragment;
    private TelderoBobaoNewAdapter newAdapter;
    private TelderoBobaoEmptyView emptyViewNew;
    private TelderoRecyclerContentLayout recyclerContentLayoutNew;

    /**
     * The shop id travels only in the arguments bundle under "shop_id", and initData reads it back
     * from getArguments(), so the fragment has to be created through this method.
     */
    public static TelderoBobaoHomeNewFragment newInstance(String shopId){
        TelderoBobaoHomeNewFragment newFragment = new TelderoBobaoHomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_home_new_fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded() stops the request from running before the fragment is attached. initRequest
        // covers a fragment that is already visible when it is set up.
        if(isVisibleToUser && isAdded() && isFirstVisible){
            isFirstVisible = false;
            // The eighth argument is the page number, since onLoadMore puts its page in that
            // position. GoodsNewCallback(1, true) marks this as a load of page 1 that replaces the
            // list.
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "1", "", "", "1", "10"), TelderoBobaoNewBean.class, new GoodsNewCallback(1, true));
        }
    }

    @Override
    public void initView() {
        emptyViewNew = (TelderoBobaoEmptyView) findViewById(R.id.emptyViewNew);
        recyclerContentLayoutNew = (TelderoRecyclerContentLayout) findViewById(R.id.recyclerContentLayoutNew);
    }

    @Override
    public void initData() {
        shopId = getArguments().getString("shop_id");
        // ItemClickListener indexes into this adapter's data source, so taps only resolve against
        // rows the adapter currently holds.
        newAdapter = new TelderoBobaoNewAdapter(getContext(), new ItemClickListener());
        recyclerContentLayoutNew.getRecyclerView()
                .verticalLayoutManager(getContext())
                .setAdapter(newAdapter);
    }

    @Override
    public void initListener() {
        emptyViewNew.setOnRefreshListener(new RefreshListener());
        recyclerContentLayoutNew.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        if(getUserVisibleHint()){
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "1", "", "", "1", "10"), TelderoBobaoNewBean.class, new GoodsNewCallback(1, true));
        }
    }

    public void initFragment(Fragment fragment){
        this.fragment = fragment;
    }

    /**
     * Each request gets its own instance, so its response knows which page it answered and whether
     * to replace or append.
     */
    private class GoodsNewCallback implements RequestCallback {

        private int page;

        private boolean refresh;

        public GoodsNewCallback(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBobaoNewBean) {
                    TelderoBobaoNewBean data = (TelderoBobaoNewBean) baseEntity;
                    if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                        // Only a non-empty list counts as content. A successful reply with an
                        // empty or null list falls through to the empty-handling code below.
                        if (data.getData().getInfo() != null && data.getData().getInfo().getList() != null && data.getData().getInfo().getList().size() > 0) {
                            emptyViewNew.setVisibility(View.GONE);
                            if(refresh){
                                newAdapter.setData(data.getData().getInfo().getList());
                            } else {
                                newAdapter.addData(data.getData().getInfo().getList());
                            }
                            // Passing 10000 as the total page count keeps load-more enabled after
                            // every page that returned rows.
                            recyclerContentLayoutNew.getRecyclerView().setPage(page, 10000);
                            return;
                        }
                        if(!refresh){
                            // An empty load-more page sets the current and total page to the same
                            // value. For example, an empty page 3 gives setPage(2, 2), which marks
                            // page 2 as the last page.
                            recyclerContentLayoutNew.getRecyclerView().setPage(page - 1, page - 1);
                        }
                    } else {
                        if (data != null && data.getData() != null && data.getData().getMsg() != null) {
                            showToast(data.getData().getMsg());
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
            }
            // Reached on an empty refresh, a non-zero code, a non-success entity or an unexpected
            // type. A refresh clears the list and shows the empty view, while a load-more keeps
            // the rows already shown.
            if(refresh){
                emptyViewNew.setVisibility(View.VISIBLE);
                newAdapter.setData(new ArrayList());
            }
            // Ends the list's refresh state on every path that did not return early above.
            recyclerContentLayoutNew.refreshState(false);
        }

        @Override
        public void onRequestFailed(String exception) {
            showToast(exception);
            // A network failure follows the same rule as the fallback in onRequestSuccess: only a
            // refresh clears the list.
            if(refresh){
                emptyViewNew.setVisibility(View.VISIBLE);
                newAdapter.setData(new ArrayList());
            }
            recyclerContentLayoutNew.refreshState(false);
        }
    }

    private class RefreshListener implements TelderoBobaoEmptyView.RefreshCallback{

        @Override
        public void onRefresh() {
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "1", "", "", "1", "10"), TelderoBobaoNewBean.class, new GoodsNewCallback(1, true));
            // The parent is told to reload shop info only when initFragment was called. It must be
            // a TelderoBobaoNavigationHomeFragment.
            if(fragment != null) {
                ((TelderoBobaoNavigationHomeFragment)fragment).updateShopInfo();
            }
        }
    }

    private class RefreshAndLoadMoreListener implements cn.droidlover.xrecyclerview.XRecyclerView.OnRefreshAndLoadMoreListener{

        @Override
        public void onRefresh() {
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "1", "", "", "1", "10"), TelderoBobaoNewBean.class, new GoodsNewCallback(1, true));
            // Matches the empty view's refresh: pull-to-refresh also reloads the parent's shop
            // info when a parent was supplied.
            if(fragment != null) {
                ((TelderoBobaoNavigationHomeFragment)fragment).updateShopInfo();
            }
        }

        @Override
        public void onLoadMore(int page) {
            // The page handed in by the recycler view is used both in the request and in the
            // callback, so setPage later records the same page number.
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "1", "", "", String.valueOf(page), "10"), TelderoBobaoNewBean.class, new GoodsNewCallback(page, false));
        }
    }

    private class ItemClickListener implements TelderoInterfaces.ItemClickCallback{

        @Override
        public void onItemClick(int position, int childPosition) {
            // position picks the adapter row and childPosition picks the goods entry inside that
            // row. That entry's id opens the details screen.
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(), newAdapter.getDataSource().get(position).getGoods().get(childPosition).getId());
        }
    }
}
