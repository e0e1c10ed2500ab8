/*
 * A fragment that shows one category's goods list, using the "levelId" and "goodsType" arguments,
 * with a sort bar above the list, pull-to-refresh and loading more when scrolled to the bottom.
 * Its hooks build on each other: initView looks up the views that initData, initListener and
 * initRequest then use, so it must run first. initRequest makes the first load with no sort.
 * Later, a sort click rebuilds the request parameters and reloads, and reaching the bottom asks
 * the goods view for more. DataCallback switches between the empty image and the sort bar as
 * results arrive.
 */
package com.teldero.main.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageGoods;
import com.teldero.main.view.TelderoHomeShopSequence;
import com.teldero.main.view.TelderoNestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelderoGoodsCateFragment extends TelderoBaseFragment {

    private TelderoHomeShopSequence homeShopSequence;
    private TelderoHomePageGoods homePageGoods;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    private ImageView imageViewEmpty;

    /**
     * Both are read from the arguments in initData; goodsType "0", "1" or "2" picks which
     * parameter builder getGoodsRequestParams uses.
     */
    private String levelId;
    private String goodsType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_goods_cate_fragment);
    }

    @Override
    public void initView() {
        imageViewEmpty = (ImageView) findViewById(R.id.imageViewEmpty);
        homeShopSequence = (TelderoHomeShopSequence) findViewById(R.id.homeShopSequence);
        homePageGoods = (TelderoHomePageGoods) findViewById(R.id.homePageGoods);
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {
        // getArguments() must not be null here. A missing key gives null, and a null goodsType
        // ends up as an empty parameter map.
        levelId = getArguments().getString("levelId");
        goodsType = getArguments().getString("goodsType");
        homePageGoods.initAdapter(goodsType);
        // Each of the four methods added here has a case in getSequenceOrder.
        List<TelderoHomeShopSequence.Method> methods = new ArrayList<>();
        methods.add(TelderoHomeShopSequence.Method.MULTIPLE);
        methods.add(TelderoHomeShopSequence.Method.PRICE);
        methods.add(TelderoHomeShopSequence.Method.KEEP);
        methods.add(TelderoHomeShopSequence.Method.SALE);
        homeShopSequence.initMethod(methods);
    }

    @Override
    public void initListener() {
        homeShopSequence.initListener(new SequenceClickListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        homePageGoods.initListener(new ListClickListener());
        homePageGoods.initCallback(new DataCallback());
    }

    @Override
    public void initRequest() {
        // Empty order and direction give the same parameters as MULTIPLE with UNDEFINED.
        homePageGoods.initViewData(getGoodsRequestParams(levelId, goodsType, "", ""));
    }

    private class SequenceClickListener implements TelderoHomeShopSequence.SequenceClickCallback {
        @Override
        public void onSequenceClick(TelderoHomeShopSequence.Method method, TelderoHomeShopSequence.Direction direction) {
            //排序维度
            String order = getSequenceOrder(method);
            //排序方式
            String by = getSequenceBy(direction);
            // For example, PRICE with DOWN gives order "price" and by "desc". The other values
            // passed to the builder, including "1" and "8", stay fixed.
            homePageGoods.initViewData(getGoodsRequestParams(levelId, goodsType, order, by));
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onItemClick(int position) {
            TelderoHomePageGoodsBean.Goods data = homePageGoods.getGoodsData(position);
            // getGoodsData can return null for a position, and the click is then ignored.
            if (data != null) {
                TelderoShopDetailsActivity.startShopDetailsActivity(getContext(),
                        TelderoShopDetailsActivity.getGoodsType(TelderoGoodsCateFragment.this.goodsType),
                        data.getId());
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Reloads the goods data, then passes the goods view, scroll view and swipe layout to
            // TelderoRefreshTool for the refresh task.
            homePageGoods.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageGoods})
                    , new TelderoCustomView[]{homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height. For example, 2000 minus 800 matches only at scrollY 1200. The scroll view
            // needs a first child for this check.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // No more data is loaded while a pull-to-refresh is still running.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homePageGoods.loadViewData();
                }
            }
        }
    }

    private class DataCallback implements TelderoHomePageGoods.DataCallback {
        @Override
        public void onEmpty() {
            // Only shows the empty image and leaves the sort bar's visibility as it is. onUpdate
            // hides the image again.
            imageViewEmpty.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUpdate() {
            imageViewEmpty.setVisibility(View.GONE);
            homeShopSequence.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MULTIPLE maps to "", the same as the default, so it sends no sort field.
     */
    private String getSequenceOrder(TelderoHomeShopSequence.Method method) {
        String order = "";
        switch (method) {
            case MULTIPLE:
                order = "";
                break;
            case PRICE:
                order = "price";
                break;
            case KEEP:
                order = "createtime";
                break;
            case SALE:
                order = "sales";
                break;
        }
        return order;
    }


    /**
     * UP gives "asc", DOWN gives "desc" and UNDEFINED gives "", which leaves the sort direction
     * empty.
     */
    private String getSequenceBy(TelderoHomeShopSequence.Direction direction) {
        String by = "";
        switch (direction) {
            case UP:
                by = "asc";
                break;
            case DOWN:
                by = "desc";
                break;
            case UNDEFINED:
                by = "";
                break;
        }
        return by;
    }

    private Map<String, String> getGoodsRequestParams(String levelId, String goodsType, String order, String by) {
        // Checked before the switch, because switching on a null String throws. A null type gets
        // an empty map.
        if (goodsType == null) return new HashMap<>();
        switch (goodsType) {
            // "0" and "1" share the goods-list builder and pass goodsType on as its last argument.
            // "2" uses the credit-shop builder, which takes no type.
            case "0":
            case "1":
                return TelderoParams.getGoodsListParams(levelId, "", "", "", "", "", "",
                        "", order, by, "1", "8", goodsType);
            case "2":
                return TelderoParams.getCreditshopListParams(levelId, "", "", "", "",
                        "", order, by, "1", "8");
        }
        // Any other goodsType value also gets an empty parameter map.
        return new HashMap<>();
    }
}
