package com.teldero.main.ui.integral.adapter;

/**
 * Each value from 1 to 18 is used exactly once, and 11 is declared out of order. A new type needs
 * an unused value, because a duplicate would clash as a case label in
 * TelderoIntegralAdapter.onCreateViewHolder.
 */
public class TelderoIntegralViewType {

    public static final int VT_EMPTY = 15;//空数据固定此值

    public static final int VT_LOAD = 1;//加载更多固定此值

    public static final int VT_INTEGRAL_AREA_TOP_SEARCH = 2;//积分商城顶部搜索

    public static final int VT_INTEGRAL_AREA_BANNER = 3;//积分商城Banner轮播

    public static final int VT_INTEGRAL_AREA_NAVIGATION = 4;//积分商城小导航

    public static final int VT_INTEGRAL_AREA_BIG_PICTURE_CATEGORY = 5;//积分商城大图推荐

    public static final int VT_INTEGRAL_AREA_BRAND_GROUP = 6;//积分商城品牌专场分组布局

    public static final int VT_INTEGRAL_AREA_BRAND_GROUP_ITEM = 7;//积分商城品牌专场Gallery

    public static final int VT_INTEGRAL_AREA_NEWGOOD_FIRST_SELL_GROUP = 8;//积分商城新品首发分组布局

    public static final int VT_INTEGRAL_AREA_GOOD = 9;//积分商城分销、非分销专场商品样式

    public static final int VT_INTEGRAL_AREA_BANNER_1 = 10;//积分商城Banner轮播

    public static final int VT_INTEGRAL_AREA_SEQUENCE_GROUP = 12;//积分商城排序分组布局

    public static final int VT_INTEGRAL_AREA_NAVIGATION_PAGE_ITEM = 13;//积分商城排序分组列表样式

    public static final int VT_INTEGRAL_AREA_BRAND_GROUP_ITEM_ITEM = 14;//积分商城品牌专场列表中的子列表item

    public static final int VT_INTEGRAL_AREA_HOT_SELL_RECOMMEND_GROUP = 11;//积分商城热销和推荐分组布局

    public static final int VT_GOOD_CATEGORY = 16;//1~2L分类

    public static final int VT_INTEGRAL_HOT_SELL_RECOMMEND_GOODS = 17;//积分商城热销/推荐商品样式

    public static final int VT_INTEGRAL_AREA_NEWGOOD_FIRST_SELL_GOODS = 18;//积分商城新品首发商品专场的新品首发商品具体列表的商品布局
}
