/*
 * Integer view-type ids that TelderoIntegralShopAdapter uses for shop, loading and empty rows.
 */
package com.teldero.main.adapter.shop;

public class TelderoIntegralShopViewType {
    public static final int VT_SHOP_INTEGRAL = 1;
    public static final int VT_SHOP_LOAD = 2;
    public static final int VT_SHOP_EMPTY = 3;
}
