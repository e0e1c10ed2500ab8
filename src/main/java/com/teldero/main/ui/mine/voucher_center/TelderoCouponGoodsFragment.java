/*
 * Lists the goods a coupon can be used on, for the coupon id and goods type passed in the fragment
 * arguments. A sort bar, pull-to-refresh and scrolling to the bottom all drive one
 * TelderoHomePageGoods view: sort taps rebuild the request map with a new order and direction,
 * refresh reloads it, and reaching the bottom asks it to load more. Tapping a goods row opens its
 * detail screen, and the data callback switches between the empty image and the sort bar.
 */
package com.teldero.main.ui.mine.voucher_center;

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
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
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

/**
 * 优惠券适用商品列表
 */
public class TelderoCouponGoodsFragment extends TelderoBaseFragment {
    private TelderoNestedScrollView nestedScrollView;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private TelderoHomePageGoods homePageGoods;
    private ImageView imageViewEmpty;
    private TelderoHomeShopSequence homeShopSequence;
    /**
     * Coupon id from the arguments, sent with every goods list request.
     */
    private String couponid;
    /**
     * Goods type from the arguments; only "0" or "1" produce a real request map, and it also picks
     * the detail screen type.
     */
    private String goodsType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id goes to the base fragment, which inflates it.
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
        // Assumes arguments were set, as the coupon goods list activity does with the keys
        // "couponid" and "goodsType".
        couponid = getArguments().getString("couponid");
        goodsType = getArguments().getString("goodsType");
        // The goods adapter is set up for the goods type before any data request is made.
        homePageGoods.initAdapter(goodsType);
        // The order added here is the order of the options handed to the sort bar.
        List<TelderoHomeShopSequence.Method> list = new ArrayList<>();
        list.add(TelderoHomeShopSequence.Method.MULTIPLE);
        list.add(TelderoHomeShopSequence.Method.PRICE);
        list.add(TelderoHomeShopSequence.Method.KEEP);
        list.add(TelderoHomeShopSequence.Method.SALE);
        homeShopSequence.initMethod(list);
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
        // The first load uses empty level, order and sort values.
        homePageGoods.initViewData(getGoodsRequestParams("", goodsType, "", ""));
    }

    /**
     * Maps a sort option to the order value sent to the server: PRICE gives "price", KEEP gives
     * "createtime", SALE gives "sales", and MULTIPLE gives an empty value.
     */
    private String getSequenceOrder(TelderoHomeShopSequence.Method method) {
        String result = "";
        switch (method) {
            case MULTIPLE: {
                result = "";
            }
            break;
            case PRICE: {
                result = "price";
            }
            break;
            case KEEP: {
                result = "createtime";
            }
            break;
            case SALE: {
                result = "sales";
            }
            break;
            default:
                break;
        }
        return result;
    }

    /**
     * Maps the sort direction to the sort value: UP gives "asc", DOWN gives "desc", and UNDEFINED
     * gives an empty value.
     */
    private String getSequenceBy(TelderoHomeShopSequence.Direction direction) {
        String result = "";
        switch (direction) {
            case UP: {
                result = "asc";
            }
            break;
            case DOWN: {
                result = "desc";
            }
            break;
            case UNDEFINED: {
                result = "";
            }
            break;
        }
        return result;
    }

    /**
     * A null type or any type other than "0" or "1" returns an empty map; both accepted types
     * share one request layout, with the type passed as the last argument.
     */
    private Map<String, String> getGoodsRequestParams(String level, String type, String order, String sort) {
        if (type == null) {
            return new HashMap<>();
        }
        switch (type) {
            case "0":
            case "1": {
                return TelderoParams.getCouponGoodsListParams(
                        couponid,
                        level,
                        "", "", "",
                        "", "", "", "",
                        order,
                        sort,
                        "1",
                        "8",
                        type);
            }
            default:
                break;
        }
        return new HashMap<>();
    }

    private class SequenceClickListener implements TelderoHomeShopSequence.SequenceClickCallback {
        @Override
        public void onSequenceClick(TelderoHomeShopSequence.Method method, TelderoHomeShopSequence.Direction direction) {
            // For example, tapping PRICE with direction UP reloads with order "price" and sort
            // "asc".
            homePageGoods.initViewData(getGoodsRequestParams("", goodsType, getSequenceOrder(method), getSequenceBy(direction)));
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            homePageGoods.refreshViewData();
            // The refresh task is given the goods view both as the tool's view and as the list of
            // views to track, together with the scroll view and the refresh layout.
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageGoods}), new TelderoCustomView[]{homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Bottom is reached when scrollY equals the content height minus the viewport height;
            // for example, content 2000 px tall in an 800 px view triggers at scrollY 1200.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // No further load is started while a pull-to-refresh is still running.
                if (!swipeRefreshLayoutCompat.isRefreshing()) {
                    homePageGoods.loadViewData();
                }
            }
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onItemClick(int position) {
            TelderoHomePageGoodsBean.Goods bean = homePageGoods.getGoodsData(position);
            // A position with no matching goods opens nothing.
            if (bean != null) {
                TelderoShopDetailsActivity.startShopDetailsActivity(
                        getContext(),
                        TelderoShopDetailsActivity.getGoodsType(goodsType),
                        bean.getId());
            }
        }

        @Override
        public void onViewClick(int id, View v) {
        }
    }

    private class DataCallback implements TelderoHomePageGoods.DataCallback {
        @Override
        public void onEmpty() {
            // Only the empty image is shown; the sort bar keeps whatever visibility it already
            // had.
            imageViewEmpty.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUpdate() {
            imageViewEmpty.setVisibility(View.GONE);
            // The sort bar is shown only once data has arrived.
            homeShopSequence.setVisibility(View.VISIBLE);
        }
    }
}
