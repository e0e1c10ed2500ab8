/*
 * Integer view-type codes shared by the brand adapters. Each code selects one holder kind, so the
 * values must stay distinct.
 */
package com.teldero.main.ui.brand.adapter;

public class TelderoBrandViewType {

    public static final int VT_LOAD = 1;
    public static final int VT_BRAND_LIST_ITEM = 2;
    public static final int VT_BRAND_LIST_GROUP = 3;
    public static final int VT_BRAND_LIST_SEARCH = 4;
    public static final int VT_BRAND_SELECT = 5;
    public static final int VT_BRAND_DETAIL_GOOD = 6;

    public static final int VT_EMTPY = 7;


}
