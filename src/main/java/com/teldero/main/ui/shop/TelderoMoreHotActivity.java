/*
 * Shows a sortable, paged goods list whose kind comes from the "goodsType" extra, with an
 * empty-state image, pull-to-refresh, load-more and back-to-top. initData reads the extra, gives
 * the sort bar four sort methods and sets up the goods view's adapter for that type. initRequest
 * then asks for the first page unsorted. Each tap on the sort bar rebuilds the request parameters
 * from the chosen method and direction and reloads the list. The goods view reports empty or
 * updated results back through DataCallback, which toggles the empty image and the sort bar.
 * goodsType is shared by the request builder, the sort handler and the item-click handler.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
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

public class TelderoMoreHotActivity extends TelderoBaseToTopActivity {

    private TextView textViewBackToTop;

    /**
     * Shown by DataCallback.onEmpty and hidden again by onUpdate.
     */
    private ImageView imageViewEmpty;
    private TelderoHomeShopSequence homeShopSequence;
    private TelderoHomePageGoods homePageGoods;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    /**
     * Read from the intent in initData; may be null if the extra was not set, which getGoodsList
     * allows for.
     */
    private String goodsType;

    /**
     * goodsType picks the request builder in getGoodsList: "0" and "1" use the goods list, "2" the
     * creditshop list.
     */
    public static void startMoreHotActivity(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoMoreHotActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_more_hot);
        setCommonTitle(getString(R.string.string_more_hot_title_bar));
    }

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
        imageViewEmpty = (ImageView) findViewById(R.id.imageViewEmpty);
        homeShopSequence = (TelderoHomeShopSequence) findViewById(R.id.homeShopSequence);
        homePageGoods = (TelderoHomePageGoods) findViewById(R.id.homePageGoods);
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {
        super.initData();
        // Must be read before initAdapter below and before initRequest, since both use this field.
        goodsType = getIntent().getStringExtra("goodsType");
        // The order added here is the order handed to initMethod; each entry has a mapping in
        // getSequenceOrder.
        List<TelderoHomeShopSequence.Method> methods = new ArrayList<>();
        methods.add(TelderoHomeShopSequence.Method.MULTIPLE);
        methods.add(TelderoHomeShopSequence.Method.PRICE);
        methods.add(TelderoHomeShopSequence.Method.KEEP);
        methods.add(TelderoHomeShopSequence.Method.SALE);
        homeShopSequence.initMethod(methods);
        homePageGoods.initAdapter(goodsType);
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return nestedScrollView;
    }

    @Override
    public void initListener() {
        homeShopSequence.initListener(new SequenceClickListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        homePageGoods.initListener(new ListClickListener());
        homePageGoods.initCallback(new DataCallback());
    }

    @Override
    public void initRequest() {
        // Empty order and direction match what getSequenceOrder and getSequenceBy give for
        // MULTIPLE and UNDEFINED, so the first page has the same order as choosing MULTIPLE.
        homePageGoods.initViewData(getGoodsList(goodsType, "", ""));
    }

    /**
     * Turns a sort method into the order value sent with the request, e.g. KEEP gives
     * "createtime"; MULTIPLE gives "", the same as no sorting.
     */
    private String getSequenceOrder(TelderoHomeShopSequence.Method method) {
        String sequenceOrder = "";
        switch (method) {
            case MULTIPLE:
                sequenceOrder = "";
                break;
            case PRICE:
                sequenceOrder = "price";
                break;
            case KEEP:
                sequenceOrder = "createtime";
                break;
            case SALE:
                sequenceOrder = "sales";
                break;
        }
        return sequenceOrder;
    }

    /**
     * Turns the sort direction into "asc", "desc" or "" for UNDEFINED, so a method with no
     * direction sends an empty value.
     */
    private String getSequenceBy(TelderoHomeShopSequence.Direction direction) {
        String sequenceBy = "";
        switch (direction) {
            case UP:
                sequenceBy = "asc";
                break;
            case DOWN:
                sequenceBy = "desc";
                break;
            case UNDEFINED:
                sequenceBy = "";
                break;
        }
        return sequenceBy;
    }

    private Map<String, String> getGoodsList(String goodsType, String sequenceOrder, String sequenceBy) {
        // Without this guard, switching on a null String would throw a NullPointerException.
        if (goodsType == null) return new HashMap<>();
        // Any type other than "0", "1" or "2" falls through the switch and returns this empty map.
        Map<String, String> map = new HashMap<>();
        switch (goodsType) {
            case "0":
            case "1":
                // e.g. goodsType "1" with PRICE and DOWN sends order "price", direction "desc" and
                // goodsType "1", with "1" and "8" in the two slots before it.
                map = TelderoParams.getGoodsListParams("", "", "", "1", "", "", "", "", sequenceOrder, sequenceBy, "1", "8", goodsType);
                break;
            case "2":
                // This builder takes no goodsType argument; the order and direction go in the same
                // relative positions as in the goods builder.
                map = TelderoParams.getCreditshopListParams("", "", "", "1", "", "", sequenceOrder, sequenceBy, "1", "8");
                break;
        }
        return map;
    }

    private class DataCallback implements TelderoHomePageGoods.DataCallback {

        @Override
        public void onEmpty() {
            // The sort bar's visibility is left as it is here.
            imageViewEmpty.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUpdate() {
            imageViewEmpty.setVisibility(View.GONE);
            // The only place in this class that makes the sort bar visible, and it only happens
            // once results arrive.
            homeShopSequence.setVisibility(View.VISIBLE);
        }
    }

    private class SequenceClickListener implements TelderoHomeShopSequence.SequenceClickCallback {

        @Override
        public void onSequenceClick(TelderoHomeShopSequence.Method sequenceMethod, TelderoHomeShopSequence.Direction sequenceDirection) {
            // Replaces the list with a fresh request instead of sorting the loaded items, so each
            // sort change starts again from the first request's page values.
            homePageGoods.initViewData(getGoodsList(goodsType, getSequenceOrder(sequenceMethod), getSequenceBy(sequenceDirection)));
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            TelderoHomePageGoodsBean.Goods goods = homePageGoods.getGoodsData(position);
            if (goods != null) {
                // The raw goodsType string is converted by TelderoShopDetailsActivity before it is
                // passed on.
                TelderoShopDetailsActivity.startShopDetailsActivity(TelderoMoreHotActivity.this,
                        TelderoShopDetailsActivity.getGoodsType(goodsType), goods.getId());
            }
        }

        @Override
        public void onViewClick(int position, View view) {
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            // True only at the exact end: scrollY must equal content height minus viewport height,
            // e.g. 4000 - 1600 = 2400.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // No load-more while a pull-to-refresh is running.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homePageGoods.loadViewData();
                }
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // After refreshViewData, the tool is handed the goods view, the scroll view and the
            // swipe layout, with null as the last argument.
            homePageGoods.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[] {homePageGoods}), new TelderoCustomView[] {homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }
}
