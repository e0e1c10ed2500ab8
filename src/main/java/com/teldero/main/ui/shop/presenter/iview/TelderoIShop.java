/*
 * Callback contract for shop screens: loading the shopping cart, loading cart coupons either as
 * one list or split into two lists, claiming a coupon, and loading the coupons usable for an
 * order. Each operation reports through a success or a failure method, and every failure carries a
 * numeric code plus a message.
 */
package com.teldero.main.ui.shop.presenter.iview;

import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.mine.TelderoCouponBean;
import com.teldero.main.entity.shop.TelderoShoppingCartInfo;

import java.util.List;

public interface TelderoIShop {

    /**
     * 购物车商品列表成功
     *
     * @param info
     */
    void onGetShoppingCartListSuccess(TelderoShoppingCartInfo info);

    /**
     * 购物车商品列表失败
     */
    void onGetShoppingCartListFailed(int error_code, String error_msg);

    /**
     * 购物车优惠卷列表成功
     *
     * @param info
     */
    void onGetShoppingCartCouponListSuccess(TelderoBaseInfoList<com.teldero.main.entity.shop.TelderoCouponBean.Coupon> info);

    /**
     * The cart coupon methods use the Coupon class from entity.shop, written out in full because
     * the imported TelderoCouponBean is the one from entity.mine, which the order coupon method
     * uses.
     */
    void onGetShoppingCartCouponListGroupSuccess(List<com.teldero.main.entity.shop.TelderoCouponBean.Coupon> couponList, List<com.teldero.main.entity.shop.TelderoCouponBean.Coupon> groupCoupon);

    /**
     * 购物车优惠卷列表失败
     */
    void onGetShoppingCartCouponListFailed(int error_code, String error_msg);

    /**
     * 领取优惠卷成功
     *
     * @param coupon_id
     * @param error_msg
     */
    void onGetCouponSuccess(String coupon_id, String error_msg);

    /**
     * 领取优惠卷失败
     *
     * @param error_code
     * @param error_msg
     */
    void onGetCouponFailed(int error_code, String error_msg);

    /**
     * 订单优惠券列表成功
     *
     * @param data
     */
    void onGetOrderCouponListSuccess(TelderoCouponBean.InfoBean data, Object xParam);

    void onGetOrderCouponListFailed(int error_code, String error_msg, Object xParam);
}
