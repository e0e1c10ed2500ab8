/*
 * Requests two paged coupon lists and routes each reply to the fragment currently attached as the
 * view. Each request sends its page number as a VoucherParam, which the base presenter hands back
 * with the reply so the receiving fragment knows which page arrived. Replies are told apart by
 * their action name, and a reply is delivered only while the view is still valid and of the
 * matching fragment type; failures take the same route with an error code instead of data.
 */
package com.teldero.main.ui.mine.voucher_center.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.mine.TelderoMyCouponBean;
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.mine.voucher_center.TelderoMyCouponListFragment;
import com.teldero.main.ui.mine.voucher_center.TelderoVoucherItemFragment;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

public class TelderoVoucherCenterPresenter extends TelderoBasePresenter {
    public TelderoVoucherCenterPresenter(Object wrV) {
        super(wrV);
    }
    /**
     * The TypeToken fixes the generic response type so the base presenter can parse the reply into
     * the nested response, data and InfoBean objects.
     */
    public void getSaleGetCouponList(String type,int page,int pageSize) {
        postRequest(TelderoParams.getSaleGetCouponList(type,page,pageSize),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoSaleCouponListBean.InfoBean>>>() {
                }.getType(), new VoucherParam(page));
    }
    public void getSaleMyCouponList(String type,int page,int pageSize) {
        postRequest(TelderoParams.getSaleMyCouponList(type,page,pageSize),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoMyCouponBean.InfoBean>>>() {
                }.getType(), new VoucherParam(page));
    }
    @Override
    public void onRequestSuccess(String action, BaseEntity result, String request, Object xParam) {
        super.onRequestSuccess(action, result, request, xParam);
        // The view is held weakly and may have been released; nothing is delivered in that case.
        Object v = wrView.get();
        if (!isValidV(v)) return;
        if (action.equals("Sale.GetCouponList")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoSaleCouponListBean.InfoBean>> dataSet = (TelderoBaseResponseT<TelderoBaseData<TelderoSaleCouponListBean.InfoBean>>) result;
            VoucherParam param = (VoucherParam) xParam;
            // Success needs both levels to succeed, the outer response and the inner data. The
            // error code comes from whichever level failed, so an outer failure reports the outer
            // code and an inner failure the inner one; success passes code 0 and an empty message.
            if (dataSet.isSuccesses()) {
                if (dataSet.getData().isSuccess()) {
                    onSaleGetCouponListFinished(v, true, dataSet.getData().getInfo(), 0, "", param);
                } else {
                    onSaleGetCouponListFinished(v, false, null, dataSet.getData().getCode(), "", param);
                }
            } else {
                onSaleGetCouponListFinished(v, false, null, dataSet.getCode(), "", param);
            }
        } else if (action.equals("Sale.MyCouponList")) {
            // Same two-level check as above, but with the my-coupon types and delivered to the
            // my-coupon list fragment.
            TelderoBaseResponseT<TelderoBaseData<TelderoMyCouponBean.InfoBean>> dataSet = (TelderoBaseResponseT<TelderoBaseData<TelderoMyCouponBean.InfoBean>>) result;
            VoucherParam param = (VoucherParam) xParam;
            if (dataSet.isSuccesses()) {
                if (dataSet.getData().isSuccess()) {
                    onMyCouponBeanFinished(v, true, dataSet.getData().getInfo(), 0, "", param);
                } else {
                    onMyCouponBeanFinished(v, false, null, dataSet.getData().getCode(), "", param);
                }
            } else {
                onMyCouponBeanFinished(v, false, null, dataSet.getCode(), "", param);
            }
        }
    }
    @Override
    public void onRequestFailed(String action, String request, Object xParam) {
        super.onRequestFailed(action, request, xParam);
        Object v = wrView.get();
        if (!isValidV(v)) return;
        // A failed request has no server code, so -1 is passed and the request string is handed
        // over in place of a message.
        if (action.equals("Sale.GetCouponList")) {
            onSaleGetCouponListFinished(v, false, null, -1, request, (VoucherParam) xParam);
        } else if (action.equals("Sale.MyCouponList")) {
            onMyCouponBeanFinished(v, false, null, -1, request, (VoucherParam) xParam);
        }
    }
    /**
     * The result is delivered only when the view is a TelderoMyCouponListFragment; any other view
     * receives nothing.
     */
    private void onMyCouponBeanFinished(Object v, boolean isSuc, TelderoMyCouponBean.InfoBean result, int code, String msg, VoucherParam param) {
        if (v instanceof TelderoMyCouponListFragment) {
            TelderoMyCouponListFragment view = (TelderoMyCouponListFragment) v;
            if (isSuc) {
                view.onSaleGetCouponListSuccess(param, result);
            } else {
                view.onSaleGetCouponListFailed(param, code, msg);
            }
        }
    }
    /**
     * The result is delivered only when the view is a TelderoVoucherItemFragment; any other view
     * receives nothing.
     */
    private void onSaleGetCouponListFinished(Object v, boolean isSuc, TelderoSaleCouponListBean.InfoBean result, int code, String msg, VoucherParam param) {
        if (v instanceof TelderoVoucherItemFragment) {
            TelderoVoucherItemFragment view = (TelderoVoucherItemFragment) v;
            if (isSuc) {
                view.onSaleGetCouponListSuccess(param, result);
            } else {
                view.onSaleGetCouponListFailed(param, code, msg);
            }
        }
    }
    /**
     * Carries the requested page through the request so the fragment receiving the reply knows
     * which page it was.
     */
    public static class VoucherParam {
        public int page;
        VoucherParam(int page) {
            this.page = page;
        }
    }
}
