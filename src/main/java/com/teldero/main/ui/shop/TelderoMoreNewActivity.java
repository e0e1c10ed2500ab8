/*
 * Shows a sortable, paged goods list for one goods type taken from the start intent. initData
 * reads the type, offers two sort methods in the sequence bar and prepares the goods view, and
 * initRequest loads the first page with no sort. A sort click rebuilds the request map from the
 * chosen method and direction. Scrolling to the bottom loads more unless a swipe refresh is
 * running, and a swipe refresh reloads the view. The goods view reports empty or filled data
 * through DataCallback, which toggles the empty image and the sequence bar, and an item click
 * opens the details screen for that item.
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

public class TelderoMoreNewActivity extends TelderoBaseToTopActivity {

    /**
     * The type is stored under the "goodsType" extra, which initData reads back; getGoodsList only
     * builds a real request for "0", "1" or "2".
     */
    public static void startMoreNewActivity(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoMoreNewActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    private TextView textViewBackToTop;
    private ImageView imageViewEmpty;
    private TelderoHomeShopSequence homeShopSequence;
    private TelderoHomePageGoods homePageGoods;
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    /**
     * Null when the intent carries no extra, in which case getGoodsList returns an empty map.
     */
    private String goodsType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_more_new);
        setCommonTitle(getString(R.string.string_more_new_title_bar));
    }

    @Override
    public void initView() {
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
        imageViewEmpty = findViewById(R.id.imageViewEmpty);
        homeShopSequence = findViewById(R.id.homeShopSequence);
        homePageGoods = findViewById(R.id.homePageGoods);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {
        super.initData();
        // Read once here; initRequest, every sort click and every item click reuse this value.
        goodsType = getIntent().getStringExtra("goodsType");
        // Only MULTIPLE and PRICE are offered, in that order. The views set in initView must
        // already be found, or these calls fail on null.
        List<TelderoHomeShopSequence.Method> sequenceMethods = new ArrayList<>();
        sequenceMethods.add(TelderoHomeShopSequence.Method.MULTIPLE);
        sequenceMethods.add(TelderoHomeShopSequence.Method.PRICE);
        homeShopSequence.initMethod(sequenceMethods);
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
        // Loads the first page with empty order and by, the same map a MULTIPLE click with
        // UNDEFINED direction would build.
        homePageGoods.initViewData(getGoodsList(goodsType, "", ""));
    }

    /**
     * onEmpty shows the empty image but leaves the sequence bar as it is; onUpdate hides the image
     * and makes the bar visible once data arrives.
     */
    private class DataCallback implements TelderoHomePageGoods.DataCallback {

        @Override
        public void onEmpty() {
            imageViewEmpty.setVisibility(View.VISIBLE);

        }

        @Override
        public void onUpdate() {
            imageViewEmpty.setVisibility(View.GONE);
            homeShopSequence.setVisibility(View.VISIBLE);
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
            // Passes the scroll deltas to the base class, which gets the back-to-top view through
            // getToTopView.
            onToTopScroll(x - oldX, y - oldY);
            // Bottom is reached when y equals content height minus viewport height. For example, a
            // 2000 px child in an 800 px view triggers at y = 1200. Loading is skipped during a
            // swipe refresh so that the two requests do not run together.
            if (y == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homePageGoods.loadViewData();
                }
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The goods view's data is reset first. The refresh task then gets that same view as
            // the tool's target and as the view list, plus the scroll view and the refresh layout.
            homePageGoods.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(
                    new TelderoRefreshTool(new TelderoCustomView[]{homePageGoods}),
                    new TelderoCustomView[]{homePageGoods},
                    nestedScrollView,
                    swipeRefreshLayoutCompat,
                    null);
        }
    }

    private class SequenceClickListener implements TelderoHomeShopSequence.SequenceClickCallback {

        @Override
        public void onSequenceClick(TelderoHomeShopSequence.Method method, TelderoHomeShopSequence.Direction direction) {
            // For example, PRICE with UP builds order "price" and by "asc", and the goods view
            // reloads with the new map.
            homePageGoods.initViewData(getGoodsList(goodsType, getSequenceOrder(method), getSequenceBy(direction)));
        }
    }

    /**
     * Maps a sort method to the request's order value. MULTIPLE gives an empty string, the same
     * value initRequest sends, and a method with no case here also yields an empty string.
     */
    private String getSequenceOrder(TelderoHomeShopSequence.Method method) {
        String order = "";
        switch (method) {
            case MULTIPLE:
                order = "";
                break;
            case SALE:
                order = "sales";
                break;
            case PRICE:
                order = "price";
                break;
            case KEEP:
                order = "createtime";
                break;
        }
        return order;
    }

    /**
     * Maps the direction to "asc" or "desc"; UNDEFINED, or any direction without a case, stays an
     * empty string.
     */
    private String getSequenceBy(TelderoHomeShopSequence.Direction direction) {
        String by = "";
        switch (direction) {
            case UNDEFINED:
                by = "";
                break;
            case UP:
                by = "asc";
                break;
            case DOWN:
                by = "desc";
                break;
        }
        return by;
    }

    /**
     * Chooses the parameter builder by goods type. "0" and "1" share the goods-list builder and
     * pass the type on as its last argument, while "2" uses the credit shop builder, which takes
     * no type. Null or any other value yields an empty map.
     */
    private Map<String, String> getGoodsList(String goodsType, String order, String by) {
        if (goodsType == null) {
            return new HashMap<>();
        }
        switch (goodsType) {
            case "0":
            case "1":
                return TelderoParams.getGoodsListParams("", "", "", "", "1", "", "", "", order, by, "1", "8", goodsType);
            case "2":
                return TelderoParams.getCreditshopListParams("", "", "", "", "1", "", order, by, "1", "8");
            default:
                return new HashMap<>();
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // getGoodsData can return null for the position, and then the click does nothing.
            TelderoHomePageGoodsBean.Goods goods = homePageGoods.getGoodsData(position);
            if (goods != null) {
                // The stored goodsType is converted by TelderoShopDetailsActivity.getGoodsType
                // before it is passed along with the item id.
                TelderoShopDetailsActivity.startShopDetailsActivity(TelderoMoreNewActivity.this, TelderoShopDetailsActivity.getGoodsType(goodsType), goods.getId());
            }
        }

        /**
         * Clicks on item subviews are ignored here.
         */
        @Override
        public void onViewClick(int position, View view) {

        }
    }
}
