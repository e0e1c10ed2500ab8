/*
 * Holds the integer view type ids that the BoBao adapters return from getItemViewType and switch
 * on in onCreateViewHolder. Each constant has a distinct value, which the switch in
 * TelderoBobaoHomeAdapter depends on, because Java rejects duplicate case labels.
 * TelderoBaseBoBaoAdapter returns 17 for load-more rows and 18 for empty rows. No constant has the
 * value 4.
 */
package com.teldero.main.ui.bobao.adapter;

public class TelderoBoBaoViewType {

    public static final int VT_BOBAO_HOME_BANNER = 1;
    public static final int VT_BOBAO_HOME_CATEGORY = 2;
    public static final int VT_BOBAO_HOME_TUAN = 3;
    public static final int VT_BOBAO_HOME_TITLE_GROUP = 5;
    public static final int VT_HOME_RECOMMEND_GOOD = 6;
    public static final int VT_BOBAO_HOME_HOT_GOOD = 7;
    public static final int VT_HOME_GUESS_LIKE_GOOD = 8;
    public static final int VT_BOBAO_HOME_RECOMMENDED_SHOP = 9;
    public static final int VT_BOBAO_HOME_NEW_SHOP = 10;
    public static final int VT_HOME_ITEM_RECOMMEND_GOOD = 11;
    public static final int VT_BOBAO_HOME_NEW_SHOP_ITEM = 12; //新店铺二级Item
    public static final int VT_BOBAO_HOME_SHOP_ITEM_PIC = 13; //图文，店铺下的商品列表
    public static final int VT_BOBAO_ITEM_GOODS_LIST = 14;
    public static final int VT_BOBAO_HOME_SEARCH_VIEW = 15;
    public static final int VT_HOME_GUESS_LIKE_GOOD_ITEM = 16; //猜你喜欢二级Item
    public static final int VT_BOBAO_LOAD = 17; //加载更多
    public static final int VT_BOBAO_EMPTY = 18; //占位空View
    public static final int VT_BOBAO_TIP = 19;

}
