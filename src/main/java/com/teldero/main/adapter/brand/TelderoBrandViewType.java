/*
 * Integer view-type ids shared by the brand adapters. TelderoBrandSearchAdapter switches on the
 * two search values, 3 and 4.
 */
package com.teldero.main.adapter.brand;

public class TelderoBrandViewType {

    public static final int VT_EMPTY = 1;
    public static final int VT_LOAD = 2;

    public static final int VT_BRAND_SEARCH_BOBI = 3;

    public static final int VT_BRAND_SEARCH_BODOU = 4;

    public static final int VT_OPERATION_LIST = 5;
}
