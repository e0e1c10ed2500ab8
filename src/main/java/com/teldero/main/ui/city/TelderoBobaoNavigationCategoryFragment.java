/*
 * Shows a shop's categories in two titled sections of three-column grids and fills them from a
 * category request sent when the fragment starts and again on swipe-to-refresh.
 * ShopCategoryCallback drives the update: updateTitle and updateAdapter set the visibility of the
 * titles and grids, then updateEmpty reads those visibilities to show or hide each section and the
 * empty view, so that order must be kept. A rejected response or a failed request shows a toast
 * and the empty view. Tapping a grid item passes that category's id to the host activity.
 */
package com.teldero.main.ui.city;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoSpeciesAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.city.TelderoBobaoCategoryBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.List;

public class TelderoBobaoNavigationCategoryFragment extends TelderoBaseFragment{

    private TextView textViewMajor;

    private TextView textViewMinor;

    private RecyclerView recyclerViewMajor;

    private RecyclerView recyclerViewMinor;

    private LinearLayout linearLayoutMajor;

    private LinearLayout linearLayoutMinor;

    private LinearLayout linearLayoutEmpty;

    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatCategory;

    /**
     * Each successful load replaces both adapters with new ones. A section whose list comes back
     * empty keeps its old adapter attached, but the grid is hidden.
     */
    private TelderoBobaoSpeciesAdapter speciesAdapterMajor;

    private TelderoBobaoSpeciesAdapter speciesAdapterMinor;

    /**
     * Read from the arguments in initData. Both the first request and each refresh send it, so it
     * stays null until initData has run.
     */
    private String shopId;

    /**
     * Stores the id under "shop_id", the key initData reads back. A fragment built without this
     * factory has no arguments, so getArguments() returns null and initData throws.
     */
    public static TelderoBobaoNavigationCategoryFragment newInstance(String shopId){
        TelderoBobaoNavigationCategoryFragment categoryFragment = new TelderoBobaoNavigationCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_navigation_category);
    }

    @Override
    public void initView() {
        textViewMajor = (TextView) findViewById(R.id.textViewMajor);
        textViewMinor = (TextView) findViewById(R.id.textViewMinor);
        recyclerViewMajor = (RecyclerView) findViewById(R.id.recyclerViewMajor);
        recyclerViewMinor = (RecyclerView) findViewById(R.id.recyclerViewMinor);
        linearLayoutMajor = (LinearLayout) findViewById(R.id.linearLayoutMajor);
        linearLayoutMinor = (LinearLayout) findViewById(R.id.linearLayoutMinor);
        linearLayoutEmpty = (LinearLayout) findViewById(R.id.linearLayoutEmpty);
        swipeRefreshLayoutCompatCategory = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompatCategory);

        // Both grids use three columns, so a list of 7 categories fills 3 rows (3 + 3 + 1).
        recyclerViewMajor.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewMajor.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMajor.setHasFixedSize(true);
        recyclerViewMajor.setNestedScrollingEnabled(true);
        recyclerViewMinor.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewMinor.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMinor.setHasFixedSize(true);
        recyclerViewMinor.setNestedScrollingEnabled(true);
    }

    @Override
    public void initData() {
        shopId = getArguments().getString("shop_id");
    }

    @Override
    public void initListener() {
        swipeRefreshLayoutCompatCategory.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // The same parameters are sent again in RefreshListener, so a change to them here must be
        // copied there.
        postRequest(TelderoParams.getSameCityHomeCategoryParams("1", shopId, "0"), TelderoBobaoCategoryBean.class, new ShopCategoryCallback());
    }

    /**
     * Entry 0 of list2 titles the major section and entry 1 titles the minor one. For example, a
     * list2 of size 1 shows the major title and hides the minor one.
     */
    private void updateTitle(TelderoBobaoCategoryBean bobaoCategoryBean){

        if(bobaoCategoryBean.getData().getInfo().getList2() != null && bobaoCategoryBean.getData().getInfo().getList2().size() > 0){
            textViewMajor.setText(bobaoCategoryBean.getData().getInfo().getList2().get(0).getCatename());
            textViewMajor.setVisibility(View.VISIBLE);
        } else{
            textViewMajor.setVisibility(View.GONE);
        }

        // The size must be greater than 1 before get(1) is called; a null or one-item list hides
        // the minor title instead.
        if(bobaoCategoryBean.getData().getInfo().getList2() != null && bobaoCategoryBean.getData().getInfo().getList2().size() > 1){
            textViewMinor.setText(bobaoCategoryBean.getData().getInfo().getList2().get(1).getCatename());
            textViewMinor.setVisibility(View.VISIBLE);
        } else{
            textViewMinor.setVisibility(View.GONE);
        }
    }

    /**
     * The list field feeds the major grid with adapter type 0, and list1 feeds the minor grid with
     * type 1. Each click listener gets the same list as its adapter, so an index from the adapter
     * points to the same category in both. A null or empty list hides that grid.
     */
    private void updateAdapter(TelderoBobaoCategoryBean bobaoCategoryBean){

        if(bobaoCategoryBean.getData().getInfo().getList() != null && bobaoCategoryBean.getData().getInfo().getList().size() > 0){
            speciesAdapterMajor = new TelderoBobaoSpeciesAdapter(getContext(), 0, bobaoCategoryBean.getData().getInfo().getList());
            speciesAdapterMajor.initListener(new ListClickListener(bobaoCategoryBean.getData().getInfo().getList()));
            recyclerViewMajor.setAdapter(speciesAdapterMajor);
            recyclerViewMajor.setVisibility(View.VISIBLE);
        } else{
            recyclerViewMajor.setVisibility(View.GONE);
        }

        if(bobaoCategoryBean.getData().getInfo().getList1() != null && bobaoCategoryBean.getData().getInfo().getList1().size() > 0){
            speciesAdapterMinor = new TelderoBobaoSpeciesAdapter(getContext(), 1, bobaoCategoryBean.getData().getInfo().getList1());
            speciesAdapterMinor.initListener(new ListClickListener(bobaoCategoryBean.getData().getInfo().getList1()));
            recyclerViewMinor.setAdapter(speciesAdapterMinor);
            recyclerViewMinor.setVisibility(View.VISIBLE);
        } else{
            recyclerViewMinor.setVisibility(View.GONE);
        }
    }

    /**
     * A section is hidden only when both its title and its grid are GONE. The empty view appears
     * only when all four are GONE. For example, if list2 has two entries but list and list1 are
     * empty, both titles stay visible, both sections show and the empty view is hidden.
     */
    private void updateEmpty(){

        if(textViewMajor.getVisibility() == View.GONE && recyclerViewMajor.getVisibility() == View.GONE){
            linearLayoutMajor.setVisibility(View.GONE);
        } else{
            linearLayoutMajor.setVisibility(View.VISIBLE);
        }

        if(textViewMinor.getVisibility() == View.GONE && recyclerViewMinor.getVisibility() == View.GONE){
            linearLayoutMinor.setVisibility(View.GONE);
        } else{
            linearLayoutMinor.setVisibility(View.VISIBLE);
        }

        if(textViewMajor.getVisibility() == View.GONE && textViewMinor.getVisibility() == View.GONE &&
                recyclerViewMajor.getVisibility() == View.GONE && recyclerViewMinor.getVisibility() == View.GONE){
            linearLayoutEmpty.setVisibility(View.VISIBLE);
        } else{
            linearLayoutEmpty.setVisibility(View.GONE);
        }
    }

    private class ShopCategoryCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            // A response the engine flags as unsuccessful shows its message, if it has one, and
            // then falls through to the empty view below.
            if(baseEntity.isSuccesses()){
                if(baseEntity instanceof TelderoBobaoCategoryBean){
                    TelderoBobaoCategoryBean bobaoCategoryBean = (TelderoBobaoCategoryBean) baseEntity;
                    // A non-zero data code counts as a rejection. Its message is shown as a toast,
                    // and control then falls through to the empty view.
                    if(bobaoCategoryBean == null || bobaoCategoryBean.getData() == null || bobaoCategoryBean.getData().getCode() != 0){
                        if(bobaoCategoryBean != null && bobaoCategoryBean.getData() != null && bobaoCategoryBean.getData().getMsg() != null){
                            showToast(bobaoCategoryBean.getData().getMsg());
                        }
                    } else{
                        // The info block is required because updateTitle, updateAdapter and
                        // updateEmpty all dereference getInfo() with no null check. A null info
                        // block skips them and falls through to the empty view.
                        if(bobaoCategoryBean.getData().getInfo() != null){
                            updateTitle(bobaoCategoryBean);
                            updateAdapter(bobaoCategoryBean);
                            updateEmpty();
                            swipeRefreshLayoutCompatCategory.setRefreshing(false);
                            // Returning here skips the fallback below, so the empty view stays as
                            // updateEmpty left it.
                            return;
                        }
                    }
                }
            } else{
                if(baseEntity.getMsg() != null){
                    showToast(baseEntity.getMsg());
                }
            }
            // Reached by every outcome except a full update: an unsuccessful response, a different
            // entity type, a non-zero code or a missing info block. This shows the empty view but
            // leaves the earlier sections as they were. The refresh indicator is cleared in every
            // outcome.
            linearLayoutEmpty.setVisibility(View.VISIBLE);
            swipeRefreshLayoutCompatCategory.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String error) {
            showToast(error);
            linearLayoutEmpty.setVisibility(View.VISIBLE);
            swipeRefreshLayoutCompatCategory.setRefreshing(false);
        }
    }

    /**
     * Holds the same list its adapter was built from. The second callback argument, not the
     * position, is the index into cates, so it must lie within that list. The host must be a
     * TelderoBobaoShopActivity or the cast throws.
     */
    private class ListClickListener implements TelderoInterfaces.ItemClickCallback{

        /**
         * The same list instance the paired adapter was built from.
         */
        private List<TelderoBobaoCategoryBean.Cate> cates;

        public ListClickListener(List<TelderoBobaoCategoryBean.Cate> cates){
            this.cates = cates;
        }

        /**
         * Looks up the category at index data and hands its id to the host's updateCateGoods.
         */
        @Override
        public void onItemClick(int postion, int data) {
            ((TelderoBobaoShopActivity)getParent()).updateCateGoods(cates.get(data).getId());
        }
    }

    /**
     * Asks the host to reload the shop info, then sends the category request again with a new
     * callback, which clears the refresh indicator when it completes. getParent() must return a
     * TelderoBobaoShopActivity or the cast throws.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {
            ((TelderoBobaoShopActivity)getParent()).updateShopInfo();
            postRequest(TelderoParams.getSameCityHomeCategoryParams("1", shopId, "0"), TelderoBobaoCategoryBean.class, new ShopCategoryCallback());
        }
    }
}
