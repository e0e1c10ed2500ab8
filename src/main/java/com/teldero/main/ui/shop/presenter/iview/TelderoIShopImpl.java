/*
 * Default TelderoIShop implementation for screens that override only some callbacks. Every failure
 * shows its message as a toast and ignores the error code. The coupon-claim success also toasts
 * its message, and the remaining success callbacks are empty.
 */
package com.teldero.main.ui.shop.presenter.iview;

import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.mine.TelderoCouponBean;
import com.teldero.main.entity.shop.TelderoShoppingCartInfo;
import com.teldero.main.manager.TelderoToast;

import java.util.List;

public class TelderoIShopImpl implements TelderoIShop {

    @Override
    public void onGetShoppingCartCouponListFailed(int error_code, String error_msg) {
        TelderoToast.showText(error_msg);
    }

    @Override
    public void onGetShoppingCartListFailed(int error_code, String error_msg) {
        TelderoToast.showText(error_msg);
    }

    @Override
    public void onGetCouponSuccess(String coupon_id, String error_msg) {
        // Even on success the text passed as error_msg is shown, so a claim gives the same toast
        // feedback as a failure.
        TelderoToast.showText(error_msg);
    }

    @Override
    public void onGetCouponFailed(int error_code, String error_msg) {
        TelderoToast.showText(error_msg);
    }

    /**
     * xParam is ignored here; only the message is shown.
     */
    @Override
    public void onGetOrderCouponListFailed(int error_code, String error_msg, Object xParam) {
        TelderoToast.showText(error_msg);
    }

    @Override
    public void onGetOrderCouponListSuccess(TelderoCouponBean.InfoBean data, Object xParam) {

    }

    @Override
    public void onGetShoppingCartCouponListGroupSuccess(List<com.teldero.main.entity.shop.TelderoCouponBean.Coupon> couponList, List<com.teldero.main.entity.shop.TelderoCouponBean.Coupon> groupCoupon) {

    }

    @Override
    public void onGetShoppingCartCouponListSuccess(TelderoBaseInfoList<com.teldero.main.entity.shop.TelderoCouponBean.Coupon> info) {

    }

    @Override
    public void onGetShoppingCartListSuccess(TelderoShoppingCartInfo info) {

    }
}
