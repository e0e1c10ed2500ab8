/*
 * Bottom dialog that lists the coupons usable on an order and lets the user toggle them, asking
 * the server again after each toggle. onCreateView restores the order and builds a presenter wired
 * to orderCouponCb, and onInit makes the first request. Each toggle from a coupon holder updates
 * couponsSelected and requests again with that coupon as the tag. On success the list is replaced,
 * and the hosting activity, if it implements Listener, gets the coupons the server marked usable
 * and selected. On failure the tapped coupon's toggle is undone.
 */
package com.teldero.main.ui.shop.dialogfragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.shop.TelderoShopAdapter;
import com.teldero.main.entity.mine.TelderoCouponBean;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.ui.shop.holder.TelderoOrderCouponHolder;
import com.teldero.main.ui.shop.presenter.TelderoShopPresenter;
import com.teldero.main.ui.shop.presenter.iview.TelderoIShop;
import com.teldero.main.ui.shop.presenter.iview.TelderoIShopImpl;
import com.teldero.main.util.TelderoResUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelderoOrderCouponListDialogFragment extends TelderoBaseBottomDialogFragment implements TelderoOrderCouponHolder.Listener {
    /**
     * 订单信息
     */
    private TelderoOrderDetail.DataBean.InfoBean bdOrderDetail;
    /**
     * 选中的优惠券的返回值
     */
    private List<TelderoCouponBean.Coupon> couponsSelected = new ArrayList<>();

    private TextView tvCouponCountCanUse;
    private TextView tvGetNow;
    private RecyclerView rcvCoupon;
    private TelderoShopAdapter adapter;

    private static final String KEY_ORDER_DETAIL = "key_order_detail";

    private TelderoShopPresenter shopPresenter;

    /**
     * @param bdOrderDetail 订单信息
     */
    public static TelderoOrderCouponListDialogFragment createInstance(TelderoOrderDetail.DataBean.InfoBean
                                                                             bdOrderDetail) {
        TelderoOrderCouponListDialogFragment fragment = new TelderoOrderCouponListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ORDER_DETAIL, bdOrderDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state wins over arguments; both hold the order under KEY_ORDER_DETAIL.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        bdOrderDetail = (TelderoOrderDetail.DataBean.InfoBean) bundle.getSerializable(KEY_ORDER_DETAIL);
        // Created here, before the view, so onInit can request straight away; orderCouponCb is a
        // field set at construction, so it is already available.
        shopPresenter = new TelderoShopPresenter(orderCouponCb);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFindView(View view) {
        tvCouponCountCanUse = view.findViewById(R.id.tv_coupon_count_can_use);
        tvGetNow = view.findViewById(R.id.tv_get_now);
        rcvCoupon = view.findViewById(R.id.rcv_coupon);

        rcvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvCoupon.addItemDecoration(new InnerDecoration());
        adapter = new TelderoShopAdapter(getActivity(), this);
        rcvCoupon.setAdapter(adapter);
        tvGetNow.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onInit() {
        // No coupon tag on the first load, so a failure of this request is ignored by the failure
        // callback.
        requestCouponList(null);
    }

    private TelderoIShop orderCouponCb = new TelderoIShopImpl() {
        @Override
        public void onGetOrderCouponListSuccess(TelderoCouponBean.InfoBean data, Object tag) {
            super.onGetOrderCouponListSuccess(data, tag);
            // The count shown is data.size(), appended after the title and a space.
            tvCouponCountCanUse.setText(TelderoResUtil.getString(R.string.string_coupon_use_title_item1) + " " + data.size());

            // The adapter is cleared and refilled on each success, so the rows show only the
            // latest response.
            adapter.clear();
            adapter.addChild(data.getList());

            // The activity gets the server's own selection, not the couponsSelected field, which
            // changes only through taps and the failure undo.
            notifySelectedCouponsChanged(data, screenSelectedCoupons(data
                    .getList()));
        }

        @Override
        public void onGetOrderCouponListFailed(int errNo, String errStr, Object tag) {
            super.onGetOrderCouponListFailed(errNo, errStr, tag);
            // undo the tap on the coupon whose request failed, in the sent ids and on screen
            if (tag instanceof TelderoCouponBean.Coupon) {
                TelderoCouponBean.Coupon coupon = (TelderoCouponBean.Coupon) tag;
                int position = adapter.getChildPosition(coupon);
                // -1 means the adapter does not hold this coupon, so nothing is reverted.
                if (position != -1) {
                    // The current flag decides the direction: "1" becomes "0" and the coupon
                    // leaves couponsSelected; any other value becomes "1" and the coupon joins it.
                    if ("1".equals(coupon.getSelected())) {
                        couponsSelected.remove(coupon);
                        coupon.setSelected("0");
                    } else {
                        couponsSelected.add(coupon);
                        coupon.setSelected("1");
                    }
                    adapter.notifyChildChanged(position);
                }
            }
        }
    };

    private void requestCouponList(TelderoCouponBean.Coupon coupon) {
        String couponUseParamsinfo = getCouponUseParamsinfo();
        // The coupon is passed as the request tag so the failure callback knows which toggle to
        // undo.
        shopPresenter.getOrderCoupons(couponUseParamsinfo, getCouponIds(), coupon);
    }

    /**
     * 筛选选中的优惠券
     */
    private List<TelderoCouponBean.Coupon> screenSelectedCoupons(List<TelderoCouponBean.Coupon> coupons) {
        // Null or empty input gives null, not an empty list, so the activity's listener receives
        // null in that case.
        if (coupons == null || coupons.isEmpty())
            return null;
        List<TelderoCouponBean.Coupon> couponsSelected = new ArrayList<>();
        for (TelderoCouponBean.Coupon coupon : coupons) {
            // Both flags must be the string "1"; a selected coupon with can_use "0" is left out.
            if ("1".equals(coupon.getCan_use()) && "1".equals(coupon.getSelected())) {
                couponsSelected.add(coupon);
            }
        }
        return couponsSelected;
    }

    /**
     * 刷新可用优惠券
     *
     * @param couponList       优惠券列表
     * @param selectedCoupouns 选中的优惠券优惠
     */
    private void notifySelectedCouponsChanged(TelderoCouponBean.InfoBean couponList, List<TelderoCouponBean.Coupon>
            selectedCoupouns) {
        FragmentActivity activity = getActivity();
        // Hosts that do not implement Listener get no update, and neither does a fragment whose
        // activity is null.
        if (activity instanceof Listener) {
            ((Listener) activity).onSelectedCouponsChanged(couponList, selectedCoupouns);
        }
    }

    private String getCouponUseParamsinfo() {
        List<Map<String, Object>> maps = new ArrayList<>();
        // One parameter map per good, in order, so two goods give a JSON array of two objects.
        for (int i = 0; i < bdOrderDetail.getGoods().size(); i++) {
            TelderoOrderDetail.DataBean.InfoBean.GoodsBean goodsBean = bdOrderDetail.getGoods().get(i);
            Map<String, Object> param = new HashMap<>();
            param.put("goodsid", goodsBean.getGoodsid());
            param.put("total", goodsBean.getCount());
            param.put("optionid", goodsBean.getOptionid());
            param.put("fromid", goodsBean.getFromid());
            // fromtype is left out of the map when it is null rather than sent as null.
            if (goodsBean.getFromtype() != null) {
                param.put("fromtype", goodsBean.getFromtype());
            }
            // The deduction is whatever the bean currently holds, which is the value the reduce
            // dialog writes as it is typed.
            param.put("deduction_price", goodsBean.getReduceCurrentInput());
            param.put("is_deduction", goodsBean.getIs_deduction());
            maps.add(param);
        }
        return new Gson().toJson(maps);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_order_coupon;
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        /**
         * Read once per decoration instance from the px20dp dimension.
         */
        private int space = TelderoResUtil.getDimension(R.dimen.px20dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row, the first included, gets this gap above it.
            outRect.top = space;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the order keeps the goods and their current deduction inputs across recreation;
        // couponsSelected is not saved.
        outState.putSerializable(KEY_ORDER_DETAIL, bdOrderDetail);
    }

    @Override
    public void onOrderCouponSelectStateChanged(boolean selected, TelderoCouponBean.Coupon coupon) {
        if (selected) {//之前未选中，点击选中
            couponsSelected.add(coupon);
        } else {
            // Matches by couponid rather than by reference, and breaks right after removing so the
            // for-each never advances over a modified list.
            for (TelderoCouponBean.Coupon couponSelected : couponsSelected) {
                if (couponSelected.getCouponid().equals(coupon.getCouponid())) {//移除选中列表
                    couponsSelected.remove(couponSelected);
                    break;
                }
            }
        }
        // Every toggle triggers a full reload of the list with the updated ids.
        requestCouponList(coupon);
    }

    private String getCouponIds() {
        StringBuilder couponIds = new StringBuilder();
        // Ids are joined in the order they were selected, e.g. 12 then 15 gives "12,15"; with no
        // selection the result is "".
        for (TelderoCouponBean.Coupon couponId : couponsSelected) {
            couponIds.append(couponId.getCouponid());
            couponIds.append(",");
        }
        // drop the trailing comma
        if (couponIds.length() > 0)
            couponIds.replace(couponIds.length() - 1, couponIds.length(), "");
        return couponIds.toString();
    }

    public interface Listener {
        /**
         * 选中的优惠券改变
         *
         * @param couponList       优惠券数组
         * @param selectedCoupouns 选中的优惠券
         */
        void onSelectedCouponsChanged(TelderoCouponBean.InfoBean couponList, List<TelderoCouponBean.Coupon> selectedCoupouns);
    }
}
