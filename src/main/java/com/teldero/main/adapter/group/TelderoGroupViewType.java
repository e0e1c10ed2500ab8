package com.teldero.main.adapter.group;

/**
 * View type ids for the group adapters. Each id must be unique, because a single id selects a
 * single row layout.
 */
public class TelderoGroupViewType {
    public static final int VT_LOAD = 1;
    public static final int VT_EMPTY = 2;

    public static final int VT_SHOP_HOME_GROUP_OPTION_GOOD = 3;
    public static final int VT_GROUP_CATEGORY_GOOD = 4;

    //拼团 -> 拼团订单详情
    public static final int VT_GROUP_ORDER_DETAIL_HEADER = 5;

    //拼团 - > 拼团详情
    public static final int VT_GROUP_TEAM_USER = 7; //团队成员
    public static final int VT_GROUP_TEAM_LIST = 8; //拼团

    public static final int VT_GROUP_ORDER_RECOMMEND_GROUP = 9; //推荐拼团
    public static final int VT_GROUP_ORDER_RECOOMEND_GOOD = 10; //推荐商品

    //拼团 -> 推荐拼团
    public static final int VT_GROUP_GOODS_LIST_SELECTED = 11;

    //拼团 -> 拼团列表
    public static final int VT_GROUP_GOODS_LIST_NEWEST = 12; //最新上架
    public static final int VT_GROUP_GOODS_LIST_RANKING = 13; //销售排行榜
    public static final int VT_GROUP_GOODS_LIST_EARLY_NOTICE = 14;//早场预告
    //头部
    public static final int VT_GROUP_HEAD_BANNER = 15; //banner
    public static final int VT_GROUP_HEAD_NOTICE = 16; //notice


    public static final int VT_GROUP_GOODS_LIST_SELECTED_ADV = 17; //精选拼团

    /**
     * TelderoGroupPopularGoodAdapter returns this type for TelderoGroupOptionGood rows.
     */
    public static final int VT_SHOP_HOME_GROUP_POPULAR_GOOD = 18;   //选项卡下热销商品
}
