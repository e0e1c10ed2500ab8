package com.teldero.main.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.download.lanou3g.DownLoadObserver;
import com.teldero.main.download.lanou3g.DownloadManager;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.samecity.TelderoCity;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleDetailActivity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoGoodsListActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoHomeActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoMyShopActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoShopListActivity;
import com.teldero.main.ui.brand.TelderoBrandMuseumActivity;
import com.teldero.main.ui.brand.activity.TelderoBrandListActivity;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.common.TelderoMapChooseDialogFragment;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.group.activity.TelderoGroupHomeActivity;
import com.teldero.main.ui.group.activity.TelderoGroupOrderDetailActivity;
import com.teldero.main.ui.integral.activity.TelderoIntegralAreaActivity;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.mine.TelderoBindingPhoneActivity;
import com.teldero.main.ui.mine.TelderoMineBindNNTBActivity;
import com.teldero.main.ui.mine.TelderoMyAttentionActivity;
import com.teldero.main.ui.mine.TelderoMyCollectionActivity;
import com.teldero.main.ui.mine.TelderoTopicActivity;
import com.teldero.main.ui.mine.operation_center.TeldeRoDistrictOperationCenterActivity;
import com.teldero.main.ui.mine.recharge.TelderoRechargeCenterActivity;
import com.teldero.main.ui.mine.voucher_center.TelderoMyCouponActivity;
import com.teldero.main.ui.mine.voucher_center.TelderoVoucherCenterActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityHomeActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityIntegralActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityMyShopActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityShopsActivity;
import com.teldero.main.ui.shop.TelderoAreaCenterActivity;
import com.teldero.main.ui.shop.TelderoGoodsCateActivity;
import com.teldero.main.ui.shop.TelderoLocalShopClassActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.ui.web.HWebActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.map.TelderoGps;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.jaltato.log.XLog;
import com.tts.TTSManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so currentCity and currentArea are shared by every caller in the
 * process.
 */
public class TelderoClickEvent {
    /**
     * 跳转页面
     */
    //首页视频-现场直播
    public static final String CLICK_ENENT_HOME_VIDEO_LIVE = "/live";
    //首页视频-小视频
    public static final String CLICK_ENENT_HOME_VIDEO_FILM = "/small";
    //首页-站点商家详情
    public static final String CLICK_ENENT_HOME_VIDEO_CITY_SHOP = "/shouyshop";
    //分类商品列表
    public static final String CLICK_ENENT_GOODS_LIST = "/bobishop/second";
    //活动专场
    public static final String CLICK_ENENT_SOME_AREA = "/somearea";
    //玻玻生活专场
    public static final String CLICK_EVENT_BOBAO_MORE_GOOD = "mls://bobaomoregood";
    public static final String CLICK_EVENT_BOBAO_MORE_SELL = "mls://bobaomoresell";
    public static final String CLICK_EVENT_BOBAO_MORE_NEW_SHOP = "mls://bobaonewmoreshop";
    public static final String CLICK_EVENT_BOBAO_MORE_RECOMMEND_SHOP = "mls://bobaorecommendmoreshop";
    public static final String CLICK_ENENT_BOBAO_AREA = "/bobao";
    public static final String CLICK_ENENT_BOBAO_GOODS_HOT = "/bobao/goodslist";
    /**
     * Switch labels compare the whole click body, query part included, so this case matches only a
     * body written exactly like this constant; plain "/bobao/shoplist" goes to the popularity list
     * instead.
     */
    public static final String CLICK_ENENT_BOBAO_SHOP_RECOMMEND = "/bobao/shoplist?pagename=recommend";
    public static final String CLICK_ENENT_BOBAO_SHOP_HOT = "/bobao/shoplist";
    public static final String CLICK_ENENT_BOBAO_SHOP_NEW = "/bobao/shoplist?pagename=new";
    /**
     * Used as an exact switch label, so the body must equal this text including "?id="; the shop
     * id itself is taken from the first pair in param.
     */
    public static final String CLICK_ENENT_BOBAO_SHOP_DETAIL = "/broadcast?id=";
    public static final String CLICK_EVENT_BOBAO_SHOP_DETAIL = "mls://bobaoshopdetail_";
    //文章
    public static final String CLICK_ENENT_TOPIC_LIST = "/subject";

    //我的收藏
    public static final String CLICK_ENENT_FAVORITE_LIST = "/mycenter/collect";
    //我的关注
    public static final String CLICK_ENENT_BOBAO_SHOP_ATTENTION = "/mycenter/attention";
    //直播详情
    public static final String CLICK_ENENT_LIVE_DETAIL = "/live/show-video";
    //玻壹秒商品详情
    public static final String CLICK_ENENT_GOODS_DETAIL = "/bobishop/goodsdetail";
    //玻壹秒页面
    public static final String CLICK_ENENT_HOME_SHOP = "/bobishop";
    //同城页面
    public static final String CLICK_CITYHOME = "mls://cityhome";
    //玻玻生活页面
    public static final String CLICK_BOBAO = "mls://bobaohome";
    //首页
    public static final String CLICK_ENENT_HOME_PAGE = "/home";
    //普通会员中心页面
    public static final String CLICK_ENENT_MEMBER_CENTER = "/mycenter";

    public static final String CLICK_ENENT_SHOP_CODE = "/shoppay?";

    public static final String CLICK_ENENT_SHOP_SCAN = "is_teldero_city_shop=1";
    //购物车
    public static final String CLICK_ENENT_SHOP_CART = "/shopcart";
    //玻玻豆商品详情
    public static final String CLICK_ENENT_BODOU_GOODS_DETAIL = "/bodoushop/szonedetail";
    //玻玻豆列表
    public static final String CLICK_ENENT_CREDITSHOP_LIST = "/creditshop";
    //优惠券中心
    public static final String CLICK_ENENT_COUPON_CENTER = "/sale/coupon/index";
    //我的优惠券
    public static final String CLICK_ENENT_COUPON_MINE = "/mycenter/myservices/discount_details";

    public static final String CLICK_ENENT_PREPAY_PAY = "/boosoopay/prepay/pay";

    /**
     * Routed in the switch to the shop details screen with kind 1, the same kind the
     * creditshopgoodsdetail protocol uses.
     */
    public static final String CLICK_ENENT_NIUDOU_GOODS_DETAIL = "/bodoushop/detail";
    //拼团
    public static final String CLICK_ENENT_SPELL_AREA = "/spell";
    //积分中心
    public static final String CLICK_ENENT_CREDIT_LIST = "/jifen/index";
    //首页直播
    public static final String CLICK_LIVE = "/live";
    //首页名流
    public static final String CLICK_SHOUYSHOP = "/shouyshop";
    //首页小视频
    public static final String CLICK_SMALL = "/small";
    //玻玻同城店铺
    public static final String CLICK_BOVICESHOP = "/noviceshop";
    //分类店铺
    public static final String CLICK_SUB_SHOP = "/subshop";
    //同城店铺商品详情
    public static final String CLICK_TONGCHENG_GOODS_DETAIL = "/cityshop/detall";
    //同城店铺详情
    public static final String CLICK_SAMWAREA_SHOPVIEW = "/samearea/shopview";
    //拼团订单详情
    public static final String CLICK_GROUP_ORDER_DETAIL = "/pindanorderdetails";
    //热门店铺
    public static final String CLICK_POPULAR_SHOP = "/popularshop";

    /**
     * This path and the travel path are not opened directly; each is sent as a TelderoClickBean
     * action and then the main activity is started.
     */
    public static final String CLICK_EVENT_HOME_5G = "/5g-sight";
    public static final String CLICK_EVENT_HOME_TRAVEL = "/travel";
    //退款详情
    public static final String CLICK_EVENT_BODY_AFTERSALE_DETAIL = "/refunddetail";
    //积分中心
    public static final String CLICK_EVENT_INTEGRAL_CENTER = "/city/credits";
    //积分中心
    public static final String CLICK_EVENT_MLS_INTEGRAL_CENTER = "mls://integralsale";
    public static final String CLICK_EVENT_DISTRICT_CENTER = "/district";

    /**
     * "/brandstype" opens the brand museum and honours isNewTask, while "/jifen/brand" opens the
     * brand list with no new-task variant.
     */
    public static final String CLICK_EVENT_BRAND_MUSEUM = "/brandstype";
    public static final String CLICK_EVENT_BRAND_MUSEUM_JIFEN = "/jifen/brand";

    public static final String CLICK_EVENT_MYCENTER_RECHARGE = "/mycenter/recharge";

    /**
     * 跳转App协议
     */
    //开通会员
    public static final String CLICK_ENENT_MLS_MEMBER_CENTER = "mls://vip";
    //购物车
    public static final String CLICK_ENENT_MLS_SHOP_CART = "mls://shopcart";
    //订单详情
    public static final String CLICK_ENENT_MLS_ORDER_DETAIL = "mls://order";
    //绑定手机
    public static final String CLICK_ENENT_MLS_BIND_PHONE = "mls://bindingPhone";
    //绑定会员账号
    public static final String CLICK_ENENT_MLS_BIND_NIU = "mls://nbd";
    //我的中心
    public static final String CLICK_ENENT_MLS_MINE_CENTER = "mls://mycenter";
    //商品详情
    public static final String CLICK_ENENT_MLS_GOODS_DETAIL_BOBI = "mls://goodsdetail";
    //玻玻豆商品详情
    public static final String CLICK_ENENT_MLS_GOODS_DETAIL_BODOU = "mls://bodougoodsdetail";
    //积分商品详情
    public static final String CLICK_ENENT_MLS_GOODS_DETAIL_NIUDOU = "mls://creditshopgoodsdetail";
    //直播间详情
    public static final String CLICK_ENENT_MLS_LIVE_ROOM = "mls://liveroom";
    //首页
    public static final String CLICK_EVNET_MLS_HOME = "mls://home";
    //领券中心
    public static final String CLICK_EVNET_MLS_COUPON = "mls://coupon";
    //我的卡券
    public static final String CLICK_EVNET_MLS_MYCOUPON = "mls://mycoupon";
    //玻壹秒首页
    public static final String CLICK_EVNET_MLS_SHOP = "mls://bobiindex";
    //玻壹秒商品列表
    public static final String CLICK_EVNET_MLS_SHOP_BOBI = "mls://bobishop";
    //玻玻豆列表
    public static final String CLICK_EVNET_MLS_SHOP_BODOU = "mls://bodoushop";
    //玻壹秒二级商品分类
    public static final String CLICK_EVNET_MLS_SHOP_BOBI_CATE = "mls://bobigoodscategory_";
    //直播列表
    public static final String CLICK_EVNET_MLS_LIVE = "mls://live";

    /**
     * Opens the video tab with child tag TAG_VIDEO_CITY, whereas the "/shouyshop" path in the
     * switch uses TAG_VIDEO_CITY_SHOP.
     */
    public static final String CLICK_EVNET_MLS_CITY_VIDEO = "mls://shouyshop";
    //小视频列表
    public static final String CLICK_EVNET_MLS_FILM = "mls://small";
    //小视频详情
    public static final String CLICK_EVNET_MLS_FILM_DETAIL = "mls://small_";
    //同城首页
    public static final String CLICK_EVNET_MLS_HOME_CITY = "mls://cityshop";
    //同城店铺
    public static final String CLICK_EVNET_MLS_TONGCHENG_SHOP = "mls://cityshop";
    //玻玻同城店铺
    public static final String CLICK_EVNET_MLS_STORE_NEW = "mls://noviceshop";
    //热门店铺
    public static final String CLICK_EVNET_MLS_STORE_HOT = "mls://popularshop";
    //分区店铺
    public static final String CLICK_EVNET_MLS_STORE_CATE = "mls://subshop_";
    //拼团商品详情
    public static final String CLICK_EVNET_MLS_COMMODITY = "mls://commodity_";
    //同城商品详情
    public static final String CLICK_EVNET_MLS_CITY_GOODS_DETAIL = "mls://citygoodsdetail_";
    //跳转导购
    public static final String CLICK_EVNET_MLS_GUIDE = "mls://guide";
    //一起拼团
    public static final String CLICK_EVNET_MLS_SPELL = "mls://spell";
    //保存二维码图片
    public static final String CLICK_EVNET_MLS_DOWNQCODE = "mls://downQrcode";
    //打开APP
    public static final String CLICK_EVNET_MLS_OPEN = "mls://gotoodk";
    //自定义分享
    public static final String CLICK_EVNET_MLS_SHARE = "mls://share";
    //关闭当前页面
    public static final String CLICK_EVNET_MLS_CLOSE_WEBVIEW = "mls://closewebview";
    //玻玻生活 我要入驻 或 我的店铺
    public static final String CLICK_EVENT_MLS_BOBAO_MY_SHOP = "mls://bobao_my_shop";
    //同城 我要入驻 或 我的店铺
    public static final String CLICK_EVENT_MLS_SAMECITY_MY_SHOP = "mls://samecity_my_shop";

    /**
     * For actions with this prefix, the text after the first "=" of the URL-decoded action is
     * spoken.
     */
    public static final String CLICK_EVENT_MLS_TTS = "mls://speakVoice_text";

    /**
     * Read by getLatLng: when non-null, its coordinates replace the GPS fix for the same-city shop
     * lists.
     */
    private static TelderoCity currentCity;
    /**
     * When both fields are set, the area's coordinates take precedence over the city's.
     */
    private static TelderoCity.Area currentArea;

    /**
     * Ignores context and passes the whole url to TTSManager.startPlay, so the string is spoken
     * rather than navigated to.
     */
    public static void conversionToActivity(Context context, String url) {
        TTSManager.startPlay(url);
    }
    /**
     * Dispatches on clickType: "0" is an in-app route keyed by clickBody, "HWEB" hands clickBody
     * to HWebActivity and "1" opens clickBody as a web page. An empty or any other type does
     * nothing. param is a query-style string such as "k1=v1&k2=v2" parsed by getClickParams, and
     * isNewTask picks the ...NewTask starter wherever a screen offers one.
     */
    public static void conversionToActivity(Context context, String clickType, String clickBody, String param, boolean isNewTask) {
        if (TelderoTools.isEmpty(clickType))
            return;
        // 内部跳转
        if (clickType.equals("0")) {
            // An internal route with an empty body opens nothing.
            if (TelderoTools.isEmpty(clickBody))
                return;
            // The String switch uses equals, so the body must match a constant exactly; any extra
            // query text or different case falls to default and nothing happens.
            switch (clickBody) {
                // 首页
                case CLICK_ENENT_HOME_PAGE:
                    startMainActivity(context, "TAG_HOME", "TAG_HOME", "", isNewTask);
                    break;
                // 首页-热门店铺
                case CLICK_POPULAR_SHOP:
                    // The int picks the list: 2 here for popular shops and 1 for the 玻玻同城店铺 case
                    // below. getLatLng is called once per coordinate, so the location is resolved
                    // twice.
                    TelderoSameCityShopsActivity.startActivity(context, 2, getLatLng()[0], getLatLng()[1]);
                    break;
                // 首页-玻玻同城店铺
                case CLICK_BOVICESHOP:
                    TelderoSameCityShopsActivity.startActivity(context, 1, getLatLng()[0], getLatLng()[1]);
                    break;
                // 首页-同城店铺详情
                case CLICK_SAMWAREA_SHOPVIEW:
                    // The store id is the value of the first key=value pair in param, whatever its
                    // key, because getClickParams keeps insertion order: "id=7&x=1" gives "7".
                    // param needs at least one pair, otherwise get(0) on the empty key list
                    // throws.
                    TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(context,getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                    break;
                // 首页-同城店铺商品详情
                case CLICK_TONGCHENG_GOODS_DETAIL:
                    TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context,getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                    break;
                // 首页-分类店铺
                case CLICK_SUB_SHOP:
                    // Like the store and goods cases above, the category id is the first pair's
                    // value; the key name is not checked.
                    TelderoLocalShopClassActivity.startLocalShopClassActivity(context,getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                    break;
                // 玻壹秒商品页面
                case CLICK_ENENT_HOME_SHOP:
                    // The "cate_level1" value becomes the main activity's param for the shop tab;
                    // a missing key passes null.
                    startMainActivity(context, "TAG_SHOP", "TAG_SHOP", getClickParams(param).get("cate_level1"), isNewTask);
                    break;
                // 首页-直播
                case CLICK_LIVE:
                    // The live tab receives the room id from param's "id" key, while the
                    // small-video and station-shop tabs below receive an empty param.
                    startMainActivity(context, "TAG_VIDEO", "TAG_VIDEO_LIVE", getClickParams(param).get("id"), isNewTask);
                    break;
                // 首页-小视频
                case CLICK_SMALL:
                    startMainActivity(context, "TAG_VIDEO", "TAG_VIDEO_FILM", "", isNewTask);
                    break;
                // 首页-站点店铺
                case CLICK_SHOUYSHOP:
                    startMainActivity(context, "TAG_VIDEO", "TAG_VIDEO_CITY_SHOP", "", isNewTask);
                    break;
                // 分类商品列表
                case CLICK_ENENT_GOODS_LIST:
                    // Nothing opens when param is empty. With cate_level3 present the three-level
                    // screen opens: "cate_level2=5&cate_level3=9" passes 5 and 9, while
                    // "cate_level2=5" alone opens level 5 only.
                    if (!TelderoTools.isEmpty(param)) {
                        if (!TelderoTools.isEmpty(getClickParams(param).get("cate_level3"))) {
                            if (isNewTask) {
                                TelderoGoodsCateActivity.startGoodsCateActivityNewTask(context, getClickParams(param).get("cate_level2"), getClickParams(param).get("cate_level3"), "0");
                            } else {
                                TelderoGoodsCateActivity.startGoodsCateActivity(context, getClickParams(param).get("cate_level2"), getClickParams(param).get("cate_level3"), "0");
                            }
                        } else {
                            if (isNewTask) {
                                TelderoGoodsCateActivity.startGoodsCateActivityNewTask(context, getClickParams(param).get("cate_level2"), "0");
                            } else {
                                TelderoGoodsCateActivity.startGoodsCateActivity(context, getClickParams(param).get("cate_level2"), "0");
                            }
                        }
                    }
                    break;
                // 同城风采
                case CLICK_ENENT_SOME_AREA:
                    TelderoSameCityHomeActivity.startActivity(context);
                    break;
                // 玻玻生活首页
                case CLICK_ENENT_BOBAO_AREA:
                    TelderoBoBaoHomeActivity.startActivity(context);
                    break;
                // 最热推荐 && 热销推荐项
                case CLICK_ENENT_BOBAO_GOODS_HOT:
                    // The value of the first pair selects the list: "hot" opens the hot goods
                    // list, "nice" opens the hot-selling list, and any other value opens nothing.
                    if ("hot".equals(getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)))) {
                        TelderoBoBaoGoodsListActivity.startTelderoBoBaoGoodsListActivity(context, TelderoResUtil.getString(R.string.string_hot_goods), R.mipmap.icon_bobao_hot_title, 0, 1, 0);
                    } else if ("nice".equals(getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)))) {
                        TelderoBoBaoGoodsListActivity.startTelderoBoBaoGoodsListActivity(context, TelderoResUtil.getString(R.string.string_hot_selling), R.mipmap.icon_rcommend_title, 1, 0, 0);
                    }
                    break;
                // 推荐店铺项
                case CLICK_ENENT_BOBAO_SHOP_RECOMMEND:
                    // The three shop-list cases differ in title, icon and which int flag is 1:
                    // recommend sets the third flag, popularity the first and new the second.
                    TelderoBoBaoShopListActivity.startTelderoBoBaoShopListActivity(context, TelderoResUtil.getString(R.string.string_recommended_shop), 0, 0, 1, 0, 0, 0, 0);
                    break;
                // 人气店铺项
                case CLICK_ENENT_BOBAO_SHOP_HOT:
                    TelderoBoBaoShopListActivity.startTelderoBoBaoShopListActivity(context, TelderoResUtil.getString(R.string.string_shop_popularity), R.mipmap.icon_renqi_shop, 1, 0, 0, 0, 0, 0);
                    break;
                // 新店推荐项
                case CLICK_ENENT_BOBAO_SHOP_NEW:
                    TelderoBoBaoShopListActivity.startTelderoBoBaoShopListActivity(context, TelderoResUtil.getString(R.string.string_recommend_new_shop), 0, 1, 0, 0, 0, 0, 0);
                    break;
                // 玻玻生活店铺详情
                case CLICK_ENENT_BOBAO_SHOP_DETAIL:
                    // The bobao shop id is the first pair's value, so a body of "/broadcast?id="
                    // with param "id=15" opens shop "15".
                    TelderoBobaoShopActivity.startBobaoShopActivity(context, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                    break;
                // 我的关注
                case CLICK_ENENT_BOBAO_SHOP_ATTENTION:
                    TelderoMyAttentionActivity.startMyAttentionActivity(context, true);
                    break;
                // 拼团
                case CLICK_ENENT_SPELL_AREA:
                    TelderoGroupHomeActivity.startTelderoGroupHomeActivity(context);
                    break;
                // 积分中心
                case CLICK_ENENT_CREDIT_LIST:
                    TelderoIntegralAreaActivity.startActivity(context);
                    break;
                // 玻玻豆列表
                case CLICK_ENENT_CREDITSHOP_LIST:
                    // The area center receives "2" here, the same value the bind-NIU protocol
                    // passes for members whose is_niu is "1".
                    if (isNewTask) {
                        TelderoAreaCenterActivity.startAreaCenterActivityNewTask(context, "2");
                    } else {
                        TelderoAreaCenterActivity.startAreaCenterActivity(context, "2");
                    }
                    break;
                // 玻豆商品详情
                case CLICK_ENENT_BODOU_GOODS_DETAIL:
                    // Kind 2 is also used for "credit3" goods and the bodougoodsdetail protocol;
                    // the niudou case below uses kind 1.
                    if (isNewTask) {
                        TelderoShopDetailsActivity.startShopDetailsActivityNewTask(context, 2, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                    } else {
                        TelderoShopDetailsActivity.startShopDetailsActivity(context, 2, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                    }
                    break;
                // 积分商品详情
                case CLICK_ENENT_NIUDOU_GOODS_DETAIL:
                    if (isNewTask) {
                        TelderoShopDetailsActivity.startShopDetailsActivityNewTask(context, 1, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                    } else {
                        TelderoShopDetailsActivity.startShopDetailsActivity(context, 1, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                    }
                    break;
                // 玻壹秒商品详情
                case CLICK_ENENT_GOODS_DETAIL:
                    // The kind comes from "type": missing or empty gives kind 0, "credit3" gives
                    // kind 2, and any other type opens nothing. The id is still the first pair's
                    // value, so the id pair must come first, e.g. "id=88&type=credit3".
                    if (!TelderoTools.isEmpty(param)) {
                        if (TextUtils.isEmpty(getClickParams(param).get("type"))) {
                            if (isNewTask) {
                                TelderoShopDetailsActivity.startShopDetailsActivityNewTask(context, 0, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                            } else {
                                TelderoShopDetailsActivity.startShopDetailsActivity(context, 0, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                            }
                        } else if ("credit3".equals(getClickParams(param).get("type"))) {
                            if (isNewTask) {
                                TelderoShopDetailsActivity.startShopDetailsActivityNewTask(context, 2, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                            } else {
                                TelderoShopDetailsActivity.startShopDetailsActivity(context, 2, getClickParams(param).get(getParamsKey(getClickParams(param)).get(0)));
                            }
                        }
                    }
                    break;
                // 文章列表
                case CLICK_ENENT_TOPIC_LIST:
                    // Both "id" and "type" are forwarded as they are; a missing key forwards null.
                    if (!TelderoTools.isEmpty(param)) {
                        if (isNewTask) {
                            TelderoTopicActivity.startTopicActivityNewTask(context, getClickParams(param).get("id"), getClickParams(param).get("type"));
                        } else {
                            TelderoTopicActivity.startTopicActivity(context, getClickParams(param).get("id"), getClickParams(param).get("type"));
                        }
                    }
                    break;
                // 我的收藏
                case CLICK_ENENT_FAVORITE_LIST:
                    if (isNewTask) {
                        TelderoMyCollectionActivity.startMyCollectionActivityNewTask(context);
                    } else {
                        TelderoMyCollectionActivity.startMyCollectionActivity(context);
                    }
                    break;
                // 直播详情
                case CLICK_ENENT_LIVE_DETAIL:
                    // room_type "0" opens the horizontal player and "1" opens the vertical one;
                    // anything else opens nothing. For example "id=12&room_type=1" opens room 12
                    // vertically.
                    if (!TelderoTools.isEmpty(param)) {
                        if (!TelderoTools.isEmpty(getClickParams(param).get("room_type"))) {
                            if (getClickParams(param).get("room_type").equals("0")) {
                                if (isNewTask) {
                                    TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivityNewTask(context, getClickParams(param).get("id"));
                                } else {
                                    TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(context, getClickParams(param).get("id"));
                                }
                            } else if (getClickParams(param).get("room_type").equals("1")) {
                                if (isNewTask) {
                                    TelderoVisitorsVerticalActivity.startVisitorsVerticalActivityNewTask(context, getClickParams(param).get("id"), false, "");
                                } else {
                                    TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(context, getClickParams(param).get("id"), false, "");
                                }
                            }
                        }
                    }
                    break;
                //优惠券列表
                case CLICK_ENENT_COUPON_MINE:
                    if (isNewTask) {
                        TelderoMyCouponActivity.startTelderoMyCouponActivityNewTask(context);
                    } else {
                        TelderoMyCouponActivity.startTelderoMyCouponActivity(context);
                    }
                    break;
                // 优惠券中心
                case CLICK_ENENT_COUPON_CENTER:
                    if (isNewTask) {
                        TelderoVoucherCenterActivity.startVoucherCenterActivityNewTask(context, "2");
                    } else {
                        TelderoVoucherCenterActivity.startVoucherCenterActivity(context, "2");
                    }
                    break;
                // 普通会员中心页
                case CLICK_ENENT_MEMBER_CENTER:
                    // Selects the mine tab of the main activity with an empty param.
                    startMainActivity(context, "TAG_MINE", "TAG_MINE", "", isNewTask);
                    break;
                // 购物车
                case CLICK_ENENT_SHOP_CART:
                    if (isNewTask) {
                        TelderoShopCartActivity.startShopCartActivityNewTask(context);
                    } else {
                        TelderoShopCartActivity.startShopCartActivity(context);
                    }
                    break;
                // 拼团订单详情
                case CLICK_GROUP_ORDER_DETAIL:
                    // The order id comes from the "orderid" key; a missing key passes null.
                    if (isNewTask) {
                        TelderoGroupOrderDetailActivity.startGroupOrderDetailActivityNewTask(context, getClickParams(param).get("orderid"));
                    } else {
                        TelderoGroupOrderDetailActivity.startGroupOrderDetailActivity(context, getClickParams(param).get("orderid"));
                    }
                    break;
                // 品牌博物馆
                case CLICK_EVENT_BRAND_MUSEUM:
                    if (isNewTask) {
                        TelderoBrandMuseumActivity.startBrandMuseumActivityNewTask(context);
                    } else {
                        TelderoBrandMuseumActivity.startBrandMuseumActivity(context);
                    }
                    break;
                // 积分品牌列表
                case CLICK_EVENT_BRAND_MUSEUM_JIFEN:
                    // The brand list and the recharge, district and integral screens below have a
                    // single starter, so isNewTask is ignored for them.
                    TelderoBrandListActivity.startActivity(context);
                    break;
                //会员充值中心
                case CLICK_EVENT_MYCENTER_RECHARGE:
                    TelderoRechargeCenterActivity.startTelderoRechargeCenterActivity(context);
                    break;
                //区域运营中心
                case CLICK_EVENT_DISTRICT_CENTER:
                    TeldeRoDistrictOperationCenterActivity.startDistrictOperationCenterActivity(context);
                    break;
                //退款详情
                case CLICK_EVENT_BODY_AFTERSALE_DETAIL:
                    // cname must be present, since a switch on a null String throws. "bobi" maps
                    // to 1, "bodo" to 2, "city" to 3 and "group" to 4; any other name opens
                    // nothing.
                    Map<String, String> params = getClickParams(param);
                    String id = params.get("id");
                    String cname = params.get("cname");
                    switch (cname) {
                        case "bobi":
                            //普通订单
                            TelderoAfterSaleDetailActivity.startActivity(context, 1, id);
                            break;
                        case "bodo":
                            TelderoAfterSaleDetailActivity.startActivity(context, 2, id);
                            break;
                        case "group":
                            TelderoAfterSaleDetailActivity.startActivity(context, 4, id);
                            break;
                        case "city":
                            //同城
                            TelderoAfterSaleDetailActivity.startActivity(context, 3, id);
                            break;
                    }
                    break;
                // 同城积分中心
                case CLICK_EVENT_INTEGRAL_CENTER:
                    TelderoSameCityIntegralActivity.startActivity(context);
                    break;
                case CLICK_EVENT_HOME_TRAVEL:
                    // The click body is sent through TelderoActionManager before the main activity
                    // starts, and the bean carries only that body.
                    TelderoClickBean bean = new TelderoClickBean();
                    bean.setClickbody(clickBody);
                    TelderoActionManager.getInstance().sendAction(new TelderoClickBean.Action().setAction(bean));
                    TelderoMainActivity.startActivity(context);
                    break;
                case CLICK_EVENT_HOME_5G:
                    TelderoClickBean bean1 = new TelderoClickBean();
                    bean1.setClickbody(clickBody);
                    TelderoActionManager.getInstance().sendAction(new TelderoClickBean.Action().setAction(bean1));
                    TelderoMainActivity.startActivity(context);
                    break;
                default:
                    break;
            }
            // 全屏显示的h5界面
        } else if ("HWEB".equals(clickType)) {
            // Only clickBody is passed; context and isNewTask are not used on this route.
            HWebActivity.forward(clickBody);
            // 外部跳转
        } else if (clickType.equals("1")) {
            // clickBody is treated as the page address for the web screen.
            if (isNewTask)
                TelderoWebActivity.startWebActivityNewTask(context, clickBody);
            else
                TelderoWebActivity.startWebActivity(context, clickBody);
        }
    }
    /**
     * 跳转普通协议
     *
     * @param activity
     * @param action
     * @return 是否为普通协议
     */
    public static boolean conversionToActivity(Activity activity, String action) {
        if (action.startsWith(CLICK_ENENT_MLS_BIND_PHONE)) {//绑定手机
            TelderoBindingPhoneActivity.startBindingPhoneActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_COUPON)) {//领券中心
            TelderoVoucherCenterActivity.startVoucherCenterActivity(activity, "2");
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_MYCOUPON)) {//我的卡券
            TelderoMyCouponActivity.startTelderoMyCouponActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_LIVE_ROOM)) {//直播间协议
            String[] arrays = action.split("_");
            if (arrays.length > 0 && !TelderoTools.isEmpty(arrays[arrays.length - 1])) {
                if (arrays[arrays.length - 1].equals("0")) {//横屏
                    TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(activity, getLivingRoomId(action));
                } else if (arrays[arrays.length - 1].equals("1")) {//竖屏
                    TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(activity, getLivingRoomId(action), false, "");
                }
            }
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_BIND_NIU)) {//绑定NIU
            // Requires stored user info: is_niu "0" opens the bind page and "1" opens the area
            // center with "2". Null user info opens nothing.
            if (TelderoShareData.getUserInfo(activity) != null) {
                if (TelderoShareData.getUserInfo(activity).getIs_niu().equals("0")) {
                    TelderoMineBindNNTBActivity.startMineBindNNTBActivity(activity);
                } else if (TelderoShareData.getUserInfo(activity).getIs_niu().equals("1")) {
                    TelderoAreaCenterActivity.startAreaCenterActivity(activity, "2");
                }
            }
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_MEMBER_CENTER)) {//开通会员 会员中心 订单列表
            // The vip and mycenter prefixes both land on the mine tab.
            startMainActivity(activity, "TAG_MINE", "TAG_MINE", "", false);
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_SHOP_CART)) {//跳转购物车
            TelderoShopCartActivity.startShopCartActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_MINE_CENTER)) {//我的中心
            startMainActivity(activity, "TAG_MINE", "TAG_MINE", "", false);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_OPEN)) {   //打开APP
            String[] infos = action.split("\\|\\|");
            if (infos != null && infos.length > 1) {
                OpenApp(activity, infos[1]);
            }
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_ORDER_DETAIL)) {//跳转订单详情，走购物车下单
            Map<String, String> params = getOrderParams(action.substring(12, action.length()));
            HttpRequestEngine.getInstance().postRequest(activity, TelderoParams.getCartOrderParams(params.get("goodsid"), params.get("optionid"), params.get("fromid"), params.get("total")), TelderoBaseBeanNoInfo.class, new CartOrderCallback(activity));
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_GOODS_DETAIL_BOBI)) {//商品详情
            TelderoShopDetailsActivity.startShopDetailsActivity(activity, 0, getGoodsDetailId(action));
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_COMMODITY)) {//跳转拼团商品详情
            TelderoGroupShopDetailsActivity.startShopDetailsActivity(activity, getGoodsDetailId(action));
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_SPELL)) {//跳转拼团频道
            TelderoGroupHomeActivity.startTelderoGroupHomeActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_GOODS_DETAIL_BODOU)) {//玻玻豆商品详情
            TelderoShopDetailsActivity.startShopDetailsActivity(activity, 2, getGoodsDetailId(action));
            return true;
        } else if (action.startsWith(CLICK_ENENT_MLS_GOODS_DETAIL_NIUDOU)) {//积分商品详情
            TelderoShopDetailsActivity.startShopDetailsActivity(activity, 1, getGoodsDetailId(action));
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_CITY_GOODS_DETAIL)) {//跳转同城商品详情
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(activity, getTCShopDetailId(action));
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_TONGCHENG_SHOP)) {//跳转同城店铺详情
            TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(activity, getTCStoreDetailId(action));
            return true;
        } else if (action.startsWith(CLICK_CITYHOME)) {//跳转同城页面
            TelderoSameCityHomeActivity.startActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_BOBAO)) {//跳转玻玻生活页面
            TelderoBoBaoHomeActivity.startActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_SHOP)) {//玻壹秒首页
            startMainActivity(activity, "TAG_SHOP", "TAG_SHOP", "", false);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_CLOSE_WEBVIEW)) {//关闭当前页面
            // Finishes the activity that received the action.
            activity.finish();
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_HOME)) { //首页
            startMainActivity(activity, "TAG_HOME", "TAG_HOME", "", false);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_DOWNQCODE)) { //保存海报
            // Only the part between the first and second "_" is used as the download url.
            String[] mCodes = action.split("_");
            if (mCodes != null && mCodes.length > 1) {
                DownImage(activity, mCodes[1]);
            }
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_HOME)) {//首页
            startMainActivity(activity, "TAG_HOME", "TAG_HOME", "", false);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_SHOP_BOBI)) {//玻壹秒
            startMainActivity(activity, "TAG_SHOP", "TAG_SHOP", "", false);
            return true;
        } else  if (action.startsWith(CLICK_EVNET_MLS_STORE_NEW)) {//玻玻同城店铺
            TelderoSameCityShopsActivity.startActivity(activity, 1, getLatLng()[0], getLatLng()[1]);
            return true;
        }else if (action.startsWith(CLICK_EVNET_MLS_SHARE)) {//自定义分享
            // Split on "||" must yield at least five parts. Parts 4, 2, 1 and 3 are each decoded
            // by toUtf8 and passed in that order to the share dialog, and part 0 (the prefix) is
            // ignored.
            String[] mSubstring = action.split("\\|\\|");
            if (mSubstring!=null && mSubstring.length>4) {
                TelderoCommonDialog.showCommonShareDialog(activity,toUtf8(mSubstring[4]), toUtf8(mSubstring[2]), toUtf8(mSubstring[1]), toUtf8(mSubstring[3]),"",false);
            }
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_SHOP_BODOU)) {//玻玻豆列表
            TelderoIntegralAreaActivity.startActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_SHOP_BOBI_CATE)) {//玻壹秒商品分类 点击跳转首页
            // The category id after the underscore becomes the main activity's param on the shop
            // tab.
            startMainActivity(activity, "TAG_SHOP","TAG_SHOP", getShopCateId(action), false);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_HOME_CITY)) {//同城首页
            TelderoSameCityHomeActivity.startActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_CITY_VIDEO)) {//首页名流
            // Opens the video tab with child tag TAG_VIDEO_CITY and an empty param.
            startMainActivity(activity, "TAG_VIDEO", "TAG_VIDEO_CITY", "", false);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_LIVE)) {//直播
            startMainActivity(activity, "TAG_VIDEO", "TAG_VIDEO_LIVE", "", false);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_FILM)) {//小视频列表
            startMainActivity(activity, "TAG_VIDEO", "TAG_VIDEO_FILM", "", false);
            return true;
        } else if (action.startsWith(CLICK_EVNET_MLS_FILM_DETAIL)) {//小视频详情
            return true;
        }else if (action.startsWith(CLICK_EVNET_MLS_STORE_HOT)) {//热门店铺
            // Hot shops use list type 2, matching the "/popularshop" switch case.
            TelderoSameCityShopsActivity.startActivity(activity, 2,getLatLng()[0], getLatLng()[1]);
            return true;
        }else if (action.startsWith(CLICK_EVNET_MLS_STORE_CATE)) {//点击首页分区店铺
            TelderoLocalShopClassActivity.startLocalShopClassActivity(activity,getShopCateId(action));
            return true;
        }else if (action.startsWith(CLICK_EVNET_MLS_GUIDE)) {//导购操作
            // fils[1] and fils[2] are parsed as doubles for the map-choose dialog. The activity
            // must be a TelderoBaseActivity, because it is cast to get its fragment manager.
            String[] fils =  action.split("_");
            if (fils != null && fils.length > 2) {
                new TelderoMapChooseDialogFragment().setArgs(TelderoStringUtil.doubleValue(String.valueOf(fils[1])), TelderoStringUtil.doubleValue(String.valueOf(fils[2]))).show(((TelderoBaseActivity)activity).getSupportFragmentManager(),"map_choose");
            }
            return true;
        } else if (action.startsWith(CLICK_EVENT_BOBAO_MORE_GOOD)) {//玻玻生活专场 跳转到推荐商品列表
            TelderoBoBaoGoodsListActivity.startTelderoBoBaoGoodsListActivity(activity,TelderoResUtil.getString(R.string.string_hot_selling), R.mipmap.icon_rcommend_title, 1, 0, 0);
            return true;
        } else if (action.startsWith(CLICK_EVENT_BOBAO_MORE_SELL)) {// 最热推荐 跳转商品列表
            TelderoBoBaoGoodsListActivity.startTelderoBoBaoGoodsListActivity(activity, TelderoResUtil.getString(R.string.string_hot_goods), R.mipmap.icon_bobao_hot_title, 0,1, 0);
            return true;
        } else if (action.startsWith(CLICK_EVENT_BOBAO_MORE_RECOMMEND_SHOP)) {// 人气店铺 跳转店铺列表
            // The popularity and new-shop protocols pass all-zero int flags and differ only in
            // their title string.
            TelderoBoBaoShopListActivity.startTelderoBoBaoShopListActivity(activity, TelderoResUtil.getString(R.string.string_popularity_shop), 0, 0, 0, 0, 0, 0, 0);
            return true;
        } else if (action.startsWith(CLICK_EVENT_BOBAO_MORE_NEW_SHOP)) {// 新店推荐 跳转新店列表
            TelderoBoBaoShopListActivity.startTelderoBoBaoShopListActivity(activity, TelderoResUtil.getString(R.string.string_more_shop), 0, 0, 0, 0, 0, 0, 0);
            return true;
        } else if (action.startsWith(CLICK_EVENT_BOBAO_SHOP_DETAIL)) {// 玻玻生活店铺详情
            // kakas[1] is the shop id; an action with no underscore opens nothing but still
            // returns true.
            String[] kakas =  action.split("_");
            if (kakas.length >= 2)
                TelderoBobaoShopActivity.startBobaoShopActivity(activity, kakas[1]);
            return true;
        } else if (action.startsWith(CLICK_EVENT_MLS_INTEGRAL_CENTER)) {// 积分中心
            // Opens the same-city integral screen, the same one the "/city/credits" switch case
            // opens.
            TelderoSameCityIntegralActivity.startActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_EVENT_MLS_BOBAO_MY_SHOP)) {// 我要入驻 或 我的店铺
            TelderoBoBaoMyShopActivity.startActivity(activity);
            return true;
        } else if (action.startsWith(CLICK_EVENT_MLS_SAMECITY_MY_SHOP)) {// 我要入驻 或 我的店铺
            TelderoSameCityMyShopActivity.startActivity(activity);
            return true;
        } else if(action.startsWith(CLICK_EVENT_MLS_TTS)) {
            XLog.i("url %s",action);
            try {
                String strUrl = URLDecoder.decode(action,"utf-8");
                int index = strUrl.indexOf("=");
                XLog.i("realUrl %s",strUrl);
                if (index != -1) {
                    String tts = strUrl.substring(index + 1);
                    if (!TextUtils.isEmpty(tts)) {
                        XLog.i("tts %s",tts);
                        TTSManager.startPlay(tts);
                    }
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            return true;
        }
        // No prefix matched, so the caller must handle the action itself.
        return false;
    }


    /**
     * Builds the list of every installed package name and checks it for packageName. A package the
     * PackageManager does not return counts as not installed.
     */
    private static boolean isAvilible(Context context, String packageName) {
        // 获取PackageManager对象
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<>();
        // 从pinfo中将包名字符串存储到pName中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        // 判断pName中是否有目标程序的包名
        return pName.contains(packageName);
    }

    /**
     * Launches the launcher activity of appName when the app is installed and launchable.
     * Otherwise both branches open the same fixed download page in TelderoWebActivity.
     */
    public static void OpenApp(Activity activity, String appName) {
        if (isAvilible(activity, appName)) {
            PackageManager packageManager =activity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(appName);
            if (null != intent) {
                activity.startActivity(intent);
            } else {
                TelderoWebActivity.startWebActivity(activity, "http://down.example/app/#/");
            }
        } else {
            TelderoWebActivity.startWebActivity(activity, "http://down.example/app/#/");
        }
    }
    /**
     * Handles the cart-order reply. A success with data code 0 opens place-order with the raw
     * "info" payload, and other outcomes show a toast. It keeps the context until the request
     * completes.
     */
    private static class CartOrderCallback implements RequestCallback {
        private Context activity;

        public CartOrderCallback(Context activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(activity, msg);
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String json) {
            // When isSuccesses is true but the entity is not a TelderoBaseBeanNoInfo, the reply is
            // dropped without a toast.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo mTelderoBaseBeanNoInfo = (TelderoBaseBeanNoInfo) baseEntity;
                    if (mTelderoBaseBeanNoInfo != null && mTelderoBaseBeanNoInfo.getData() != null && mTelderoBaseBeanNoInfo.getData().getCode() == 0) {
                        try {
                            // The raw json is re-read so that "info" can be passed as text: "data"
                            // is read as a string, parsed again, and its "info" value goes to
                            // place-order. A JSON error is only logged, so nothing opens.
                            JSONObject jsonObject = new JSONObject(json);
                            String infoData = jsonObject.getString("data");
                            JSONObject info = new JSONObject(infoData);
                            String data = info.getString("info");
                            TeldeRoPlaceOrderActivity.startPlaceOrderActivity(activity, "", 0, data, 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (mTelderoBaseBeanNoInfo != null && mTelderoBaseBeanNoInfo.getData() != null && mTelderoBaseBeanNoInfo.getData().getMsg() != null) {
                            TelderoTools.showToast(activity, mTelderoBaseBeanNoInfo.getData().getMsg());
                        }
                    }
                }
                // The return keeps the entity-level toast below for replies that are not
                // successes.
                return;
            }
            // Reached only when isSuccesses is false.
            if (baseEntity.getMsg() != null) {//内容没有正确解析出来
                TelderoTools.showToast(activity, baseEntity.getMsg());
            }
        }
    }

    //修改底部导航栏
    public static void startMainActivity(Context activity, String tag, String childTag, String param, boolean isNewTask) {
        //查找主界面是否存在,存在则修改选项卡和子选项卡。不存在则新建一个
        List<Activity> mActivity = TelderoMyApplication.getApplication().getAllActivity();
        // Updates the first TelderoMainActivity found in the app's activity list with the tab,
        // child tab and param. It then starts the main activity anyway, through the new-task
        // starter when isNewTask is set, so the update always comes before the start.
        for (int i = 0; i < mActivity.size(); i++) {
            if (mActivity.get(i) instanceof TelderoMainActivity) {
                TelderoMainActivity.updateMainActivity((TelderoMainActivity) mActivity.get(i), tag, childTag, param);
                break;
            }
        }
        if (isNewTask) {
            TelderoMainActivity.startMainActivityNewTask(activity, tag, childTag, param);
        } else {
            TelderoMainActivity.startMainActivity(activity, tag, childTag, param);
        }
    }

    /**
     * Splits on "&" and then on "=": "a=1&b=2" gives {a:1, b:2}. Keys and values are trimmed.
     * Pieces with no "=" or an empty value, such as "flag" or "k=", are skipped. Text after a
     * second "=" is dropped, so "u=x=y" gives "x". The LinkedHashMap keeps insertion order, which
     * getParamsKey(...).get(0) relies on; a repeated key keeps its first position but takes the
     * last value. param must be non-null.
     */
    public static Map<String, String> getClickParams(String param) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String[] paramsTemp = param.split("&");
        for (int j = 0; j < paramsTemp.length; j++) {
            String[] param1Temp = paramsTemp[j].split("=");
            if (param1Temp.length > 1) {
                params.put(param1Temp[0].trim(), param1Temp[1].trim());
            }
        }
        return params;
    }

    public static String getPayClickParams(String param, String key) {
        // Uses Uri query parsing, so param should be a full URI with a query part; the value is
        // decoded the way Uri.getQueryParameter decodes it.
        return Uri.parse(param).getQueryParameter(key);
    }

    private static List<String> getParamsKey(Map<String, String> params) {
        // Keys come in the map's iteration order, which for a map from getClickParams is the order
        // they appear in param.
        List<String> keys = new ArrayList<>();
        for (String key : params.keySet()) {
            keys.add(key);
        }
        return keys;
    }

    private static String getLivingRoomId(String source) {
        String[] arrays = source.split("_");
        if (arrays.length > 1) {
            return arrays[1];
        }
        return "";
    }

    //商品详情id
    private static String getGoodsDetailId(String source) {
        String[] arrays = source.split("_");
        if (arrays.length > 1) {
            return arrays[1];
        }
        return "";
    }
    //同城商品详情id
    private static String getTCShopDetailId(String source) {
        String[] arrays = source.split("_");
        if (arrays.length > 1) {
            return arrays[1];
        }
        return "";
    }

    //同城店铺详情id
    private static String getTCStoreDetailId(String source) {
        String[] arrays = source.split("_");
        if (arrays.length > 1) {
            return arrays[1];
        }
        return "";
    }


    //玻壹秒商品分类id
    private static String getShopCateId(String source) {
        // Used for both the bobigoodscategory_ and subshop_ protocols; only the segment right
        // after the first underscore counts.
        String[] arrays = source.split("_");
        if (arrays.length > 1) {
            return arrays[1];
        }
        return "";
    }

    private static Map<String, String> getOrderParams(String params) {
        // Unlike getClickParams, this uses a HashMap, does not trim, and skips empty pieces.
        // Missing keys reach getCartOrderParams as null.
        Map<String, String> result = new HashMap<>();
        String[] array = params.split("&");
        for (int i = 0; i < array.length; i++) {
            if (!TelderoTools.isEmpty(array[i])) {
                String[] item = array[i].split("=");
                if (item.length > 1) {
                    result.put(item[0], item[1]);
                }
            }
        }
        return result;
    }

    public static String[] getLatLng() {
        // Picks the coordinates: with no city, the last known GPS fix's WGS lat/lon as strings;
        // with a city and no area, the city's lat/lng; with an area set, the area's. The result is
        // [lat, lng].
        String[] mslLatLng = new String[2];
        if(currentCity==null){
            TelderoGps gps  = TelderoLocationManager.getInstance().getLastKnownLocation();
            mslLatLng[0] = String.valueOf(gps.getWgLat());
            mslLatLng[1] = String.valueOf(gps.getWgLon());
        }else {
            if (currentArea == null) {
                mslLatLng[0] = currentCity.getLat();
                mslLatLng[1] = currentCity.getLng();
            } else {
                mslLatLng[0] = currentArea.getLat();
                mslLatLng[1] = currentArea.getLng();
            }
        }
        return mslLatLng;
    }


    public static String toUtf8(String content) {
        // Decodes percent escapes, and '+' as a space. If the first decode throws, as with
        // "50%off", each '%' not followed by two hex digits becomes "%25" and decoding is retried:
        // "50%off" becomes "50%25off" and then decodes to "50%off". Returns null if both attempts
        // fail, or if the first fails on empty content.
        String strEncode = null;
        try {
            strEncode =  URLDecoder.decode(content,"UTF-8");
        }catch (Exception e) {
            e.printStackTrace();
        }
        // 如果解析失败 直接尝试对%进行替换
        if (strEncode == null && !TextUtils.isEmpty(content)) {
            String escaped = content.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            try {
                strEncode =  URLDecoder.decode(escaped,"UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strEncode;
    }
    private static void DownImage(Activity context, String url) {
        // Downloads url through DownloadManager. On completion, when the observer holds
        // downloadInfo, the file under FILE_PATH is passed to the media scanner. The toast is
        // shown on every completion, and errors go only to super.onError.
        DownloadManager.getInstance().download(url,new DownLoadObserver() {
            @Override
            public void onComplete() {
                if (downloadInfo != null) {
                    File file = new File(DownloadManager.FILE_PATH, downloadInfo.getFileName());
                    notifiFolderUpdate(file);
                }
                TelderoTools.showToast(context, "已保存至相册");
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private static void notifiFolderUpdate(File file){//通知图库更新图片
        // Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri through the application
        // context, so the saved image is indexed into the gallery.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileUri = Uri.fromFile(file);
        scannerIntent.setData(fileUri);
        TelderoMyApplication.getApplication().sendBroadcast(scannerIntent);
    }
}
