package com.teldero.main.adapter.shop;

/**
 * View type ids for TelderoShopAdapter. Each value must stay unique, because onCreateViewHolder and
 * getItemViewType switch on them.
 */
public class TelderoShopViewType {
    public static final int VT_LOAD = 1;
    public static final int VT_EMPTY = 2;
    public static final int VT_SHOPING_CART_COUPON = 3;
    public static final int VT_SHOPING_CART_COUPON_TITLE = 4;
    public static final int VT_COUPON_GOOD = 5;
    public static final int VT_ORDER_COUPON = 6;
    public static final int VT_COUPON_TIP = 7;
    public static final int VT_COUPON_SIMPLE_GROUP_TITLE = 8;
}
