/*
 * Holds the int row-type codes 0 to 4 for the voucher-center lists, one constant per kind of row.
 */
package com.teldero.main.adapter.mine;

/**
 * 面值行优惠券中心
 */

public class TelderoVoucherCenterViewType {
    public static final int VT_COUPON_LIST = 0; // 优惠券
    public static final int VT_EMPTY = 1; // 无数据默认
    public static final int VT_LOAD = 2; // 加载loading
    public static final int VT_COUPON_BANNAR = 3; // 优惠券Banner
    public static final int VT_MY_COUPON = 4; // 我的优惠券


}
