package com.teldero.main.ui.shop.action;

/**
 * Action object that listeners match by type. It carries the id of the coupon that was claimed.
 */
public class TelderoGetCouponAction {
    public String couponId;

    public TelderoGetCouponAction(String couponId) {
        this.couponId = couponId;
    }
}
