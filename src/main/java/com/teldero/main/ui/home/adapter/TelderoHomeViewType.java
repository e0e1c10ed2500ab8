package com.teldero.main.ui.home.adapter;

/**
 * View type ids shared by the home adapters. Each value must be unique, because a repeated value
 * would send two layouts to one holder. Items also carry these numbers in their own flags, and a
 * positive flag is used directly as the view type, so existing values must keep their numbers.
 */
public class TelderoHomeViewType {

    /**
     * 加载
     */
    public static final int VT_LOAD                         = 1;
    /**
     * 空数据
     */
    public static final int VT_EMPTY                        = 2;
    /**
     * 热门团组第二级 分组
     */
    public static final int VT_POPU_GROUP_GROUP             = 3;
    /**
     * 热门团组第3级 item
     */
    public static final int VT_POPU_GROUP_GROUP_ITEM        = 4;
    /**
     * 精选话题 item
     */
    public static final int VT_TOPIC_SELECT                 = 5;
    /**
     * 热门店铺第二级 分组
     */
    public static final int VT_POPU_SHOP_GROUP              = 6;
    /**
     * 热门店铺第3级 item
     */
    public static final int VT_POPU_SHOP_GROUP_ITEM         = 7;
    /**
     * 热门帅哥/热门美女 分组
     */
    public static final int VT_BOYGIRL_GROUP                = 8;
    /**
     * 热门帅哥/热门美女 item
     */
    public static final int VT_BOYGIRL_GROUP_ITEM           = 9;
    /**
     * 闲置好物第二级 分组
     */
    public static final int VT_GOOD_CATEGORY_GROUP          = 10;
    /**
     * 闲置好物第3级 item
     */
    public static final int VT_GOOD_CATEGORY_GROUP_ITEM     = 11;
    /**
     * 首页轮播图
     */
    public static final int VT_HOME_BANNER                  = 12;
    /**
     * 首页公告
     */
    public static final int VT_PAGEANNOUNCEMENT             = 13;
    /**
     * 首页精选
     */
    public static final int VT_HOME_CATEGORY                = 14;
    /**
     * 首页立方
     */
    public static final int VT_HOME_CUBE                    = 15;
    /**
     * 首页二级立方图片广告1
     */
    public static final int VT_HOME_TRACESOURCE_IMAGE_AD    = 16;
    /**
     * 视频溯源第二级 分组
     */
    public static final int VT_HOME_VIDEO_TRACE_SOURCE      = 17;
    /**
     * 视频溯源第3级 item
     */
    public static final int VT_VIDEO_TRACE_SOURCE_ITEM      = 18;
    /**
     * 服务达人
     */
    public static final int VT_ANCHOR_USER_BOX              = 19;
    /**
     * 首页立方广告
     */
    public static final int VT_HOME_CUBE_AD                 = 20;
    /**
     * 推荐tabs包裹
     */
    public static final int VT_RECOMMEND_TAB_BOX            = 21;
    /**
     * 首页头部直播
     */
    public static final int VT_HOME_ANCHOR                  = 22;
    /**
     * 首页头部直播动画
     */
    public static final int VT_HOME_ANCHOR_ANIMATOR         = 23;
    /**
     * 首页tab
     */
    public static final int VT_HOME_TAB                     = 24;
    /**
     * Default type for a TelderoClickBean with no positive view type of its own. It is built as
     * TelderoHomeHeaderLiveHolder.
     */
    public static final int VT_HOME_BANNER_ITEM             = 25;
    /**
     * 积分兑换区
     */
    public static final int VT_HOME_INTEGRAL                = 26;
    /**
     * 热门团组/热门店铺 分组 item
     */
    public static final int VT_GROUP_GOOD                   = 27;
    /**
     * 附近同城 店铺
     */
    public static final int VT_SAMECITY_SHOP                = 28;
    /**
     * 附近同城 热销商品
     */
    public static final int VT_SAMECITY_GOOD                = 29;
    /**
     * 推荐商品插入的广告
     */
    public static final int VT_RECOMMEND_INSERT_AD          = 30;
    /**
     * 推荐小视频
     */
    public static final int VT_RECOMMEND_SMALL_VIDEO                = 31;
    /**
     * 首页tab 热销商品
     */
    public static final int VT_RECOMMEND_BOBAO_SHOP         = 32;
    /**
     * 乡村旅游背景图
     */
    public static final int VT_TOURISM_BANNER               = 33;
    /**
     * 乡村旅游导航
     */
    public static final int VT_TOURISM_NAVIGATION           = 34;
    /**
     * 乡村旅游导航每个item
     */
    public static final int VT_TOURISM_NAVIGATION_ITEM      = 35;
    /**
     * 乡村旅游头部占位
     */
    public static final int VT_TOURISM_HEADER_PLACEHOLDER   = 36;
    /**
     * 首页小视频区域
     */
    public static final int VT_SMALL_VIDEO                = 37;
    /**
     * 首页5g网络结构改版banner
     */
    public static final int VT_5G_BANNER                  = 38;
    /**
     * Built as MainFupinImageHolder by TelderoHomeAdapter.
     */
    public static final int VT_FUPIN_IMAGES                  = 39;
}
