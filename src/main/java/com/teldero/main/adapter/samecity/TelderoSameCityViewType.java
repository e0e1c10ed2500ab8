/*
 * Integer view ids shared by the same-city adapters: each adapter's getItemViewType returns them,
 * and its onCreateViewHolder switches on them to pick a holder. The values run from 1 to 37 with
 * each used exactly once, so a new id needs a value not already taken.
 */
package com.teldero.main.adapter.samecity;

public class TelderoSameCityViewType {
    /**
     * Ids are grouped by screen rather than ordered by value, so 36 and 37 sit among the home ids
     * and 31 follows 32.
     */
    public static final int VT_HOME_BANNER = 1;
    public static final int VT_HOME_CATEGORY = 2;
    public static final int VT_HOME_TUAN = 3;
    public static final int VT_HOME_TUAN_ITEM = 4;
    public static final int VT_HOME_TITLE_GROUP = 5;
    public static final int VT_HOME_SHOP = 6;
    /**
     * TelderoSameCityHomeAdapter still creates holders for both deprecated types.
     */
    @Deprecated
    public static final int VT_HOME_AD_IN_NEWSHOP = 7;
    /**
     * TelderoSameCityHomeAdapter still returns this id for Popularity beans whose group flag is
     * not 4.
     */
    @Deprecated
    public static final int VT_HOME_SHOP_POPULARITY = 8;
    public static final int VT_HOME_LOAD = 9;
    public static final int VT_HOME_HOT_GOOD = 10;
    public static final int VT_CITY_CURR_LOCATION = 11;
    public static final int VT_CITY_HOT_CITY = 12;
    public static final int VT_CITY_SORT_GROUP = 13;
    public static final int VT_CITY_SORT_CITYNAME = 14;
    /**
     * Returned for Popularity beans with group flag 4, and built with
     * TelderoHomePopularityShopHolder.
     */
    public static final int VT_HOME_POPULARITY_SHOP = 15;
    public static final int VT_SHOPS_HEADER_AD = 16;
    public static final int VT_HOME_NAVIGATION = 36;
    public static final int VT_RECOMMEND_SHOP_ITEM = 37;

    public static final int VT_SAMECITY_SHOPINFO_SETTING_ITEM = 17;
    public static final int VT_SAMECITY_SHOPINFO_SETTING_ITEM_BOX = 18;

    public static final int VT_SAMECITY_INTEGRAL_GIFT_ITEM = 19;
    public static final int VT_SAMECITY_INTEGRAL_GIFT_TITLE_ITEM = 20;
    public static final int VT_SAMECITY_INTEGRAL_RECORDDETAIL_ITEM = 21;
    public static final int VT_SAMECITY_INTEGRAL_RECORDDETAIL_TIME = 22;
    public static final int VT_SAMECITY_INTEGRAL_RECORDDETAIL_TIME_CHOICE = 23;
    /**
     * This shared empty id is separate from the search adapter's own local empty id, which is 2.
     */
    public static final int VT_EMPTY = 24;

    public static final int VT_PAY_TYPE = 25;
    public static final int VT_SAMECITY_DESC = 26;//商家描述

    public static final int VT_BAO_GOOD = 32;
    public static final int VT_NOTICE = 31;//公告消息

    /**
     * 同城模块首页专属
     */
    public static final int VT_GROUP_HOT_GOOD = 27;//群组_热销商品
    /**
     * Group types 27 to 30 all create TelderoSameCityHomeGroupHolder. A TelderoHomeTitle selects one
     * of them through its own viewType.
     */
    public static final int VT_GROUP_NEW_SHOP = 28;//群组_新上商家
    public static final int VT_GROUP_POPULAR_SHOP = 29;//群组_人气商家
    public static final int VT_GROUP_NEARBY_SHOP = 30;//群组_附近商家
    /**
     * The home adapter builds SamecityHotBaoGoodHolder for both the hot and the new bao ids.
     */
    public static final int VT_HOT_BAO_GOOD = 33;
    public static final int VT_NEW_BAO_GOOD = 34;
    public static final int VT_RECOMMEND_POPULATAR_SHOP = 35;
}
