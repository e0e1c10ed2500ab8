package com.teldero.main.common;

import android.text.TextUtils;
import java.util.Map;

/**
 * Static builders for request parameter maps. Each one starts from getCommonParams() and sets
 * "service" to the server method to call. Every other value is turned into a string before it is
 * put.
 */
public class TelderoParams {

    /**
     * Builds the same-city shop-list request. Every flag is always sent as its decimal text, even
     * when it is 0. Only paging depends on page.
     */
    public static Map<String, String> getSameCityShopListParams(String lat, String lng, long cateid, int nearby,
                                                                int isNew, int isPopularity,
                                                                int isRecommend, int isLive, int isFavorite,
                                                                int page, int pageSize, int type){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("cateid", String.valueOf(cateid));
        params.put("nearby", String.valueOf(nearby));
        params.put("is_new", String.valueOf(isNew));
        params.put("is_popularity", String.valueOf(isPopularity));
        params.put("is_recommend", String.valueOf(isRecommend));
        params.put("is_live", String.valueOf(isLive));
        params.put("is_favorite", String.valueOf(isFavorite));
        // Page and pagesize travel together and only when page is above zero. A page of 0 or less
        // drops both keys, and pageSize is then ignored. The nearby, new and popularity wrappers
        // rely on this when they pass page 0.
        if (page > 0){
            params.put("page", String.valueOf(page));
            params.put("pagesize", String.valueOf(pageSize));
        }
        params.put("type", String.valueOf(type));

        return params;
    }

    /**
     * Nearby list: only the nearby flag is 1. Category 0, page size 10 and type 0 are fixed here.
     */
    public static Map<String, String> getSameCityNearByShopListParams(String lat, String lng, int page){
        int isNearby =1;
        int isNew = 0;
        int isPopularity = 0;
        int isRecommend = 0;
        int isLive = 0;
        int isFavorite = 0;
        int pageSize = 10;
        int type = 0;

        Map<String, String> params = TelderoParams.getSameCityShopListParams(lat, lng, 0, isNearby,
                isNew,isPopularity,isRecommend, isLive, isFavorite,
                page, pageSize, type);
        return params;
    }

    /**
     * Only is_new is set. Category and nearby are 0.
     */
    public static Map<String, String> getSameCityNewShopListParams(String lat, String lng, int page,
                                                                   int pageSize, int type){
        int isNearby =0;
        int isNew = 1;
        int isPopularity = 0;
        int isRecommend = 0;
        int isLive = 0;
        int isFavorite = 0;

        Map<String, String> params = TelderoParams.getSameCityShopListParams(lat, lng, 0, isNearby,
                isNew,isPopularity,isRecommend, isLive, isFavorite,
                page, pageSize, type);
        return params;
    }

    /**
     * Only is_popularity is set. Category and nearby are 0.
     */
    public static Map<String, String> getSameCityPopularityShopListParams(String lat, String lng, int page,
                                                                          int pageSize, int type){
        int isNearby =0;
        int isNew = 0;
        int isPopularity = 1;
        int isRecommend = 0;
        int isLive = 0;
        int isFavorite = 0;

        Map<String, String> params = TelderoParams.getSameCityShopListParams(lat, lng, 0, isNearby,
                isNew,isPopularity,isRecommend, isLive, isFavorite,
                page, pageSize, type);
        return params;
    }

    /**
     * The caller supplies isNew, isHome and isRecommend. Nearby, popularity, live and favorite are
     * always 0.
     */
    public static Map<String, String> getBoBaoRecommendShopListParams(int page, int pageSize, int type, int isNew, int isHome, int isRecommend){
        int isNearby =0;
        int isPopularity = 0;
        int isLive = 0;
        int isFavorite = 0;

        // This calls the lowercase-"Bobao" builder, which also sends is_home. Its int arguments
        // are positional: isNew, isHome, isPopularity, isRecommend, isLive, isFavorite. Swapping
        // two of them still compiles but sends the wrong flags. Lat and lng go out as empty
        // strings.
        Map<String, String> params = TelderoParams.getBobaoShopListParams("", "", 0, isNearby,
                isNew,isHome,isPopularity,isRecommend, isLive, isFavorite,
                page, pageSize, type);
        return params;
    }

    public static Map<String, String> getSameCityGoodListParams(int cate, long merchid, String keywords,
                                                int isHot, int isNew, int isDiscount,
                                                int isSendFree, int isTime, String order,
                                                String by, int page, int count, int isRecommend, int isHome,
                                                int type){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetGoodsList");
        // Zero or negative ids are left out rather than sent as "0". TextUtils.isEmpty counts both
        // null and "" as empty, so the three string filters are dropped in either case. The
        // wrappers below pass 0 and "" to mean "no filter".
        if(cate > 0)
            params.put("cate", String.valueOf(cate));
        if(merchid > 0)
            params.put("merchid", String.valueOf(merchid));
        if(!TextUtils.isEmpty(keywords))
            params.put("keywords", String.valueOf(keywords));
        // The goods-list flag keys have no underscore, unlike the is_* keys of the shop-list
        // builders. Each key spelling is sent exactly as written, so keep them as they are.
        params.put("ishot", String.valueOf(isHot));
        params.put("isnew", String.valueOf(isNew));
        params.put("isdiscount", String.valueOf(isDiscount));
        params.put("issendfree", String.valueOf(isSendFree));
        params.put("istime", String.valueOf(isTime));
        params.put("isrecommand", String.valueOf(isRecommend));
        params.put("ishome", String.valueOf(isHome));
        params.put("type", String.valueOf(type));
        if(!TextUtils.isEmpty(order))
            params.put("order", String.valueOf(order));
        if(!TextUtils.isEmpty(by))
            params.put("by", String.valueOf(by));
        // Page and count are added only when page is above zero. With page 0 neither key is sent,
        // whatever count holds.
        if (page > 0){
            params.put("page", String.valueOf(page));
            params.put("count", String.valueOf(count));
        }
        return params;
    }

    /**
     * Hot home goods: ishot and ishome are 1 and type is 0. The zero ids and empty strings make
     * cate, merchid, keywords, order and by drop out of the request.
     */
    public static Map<String, String> getSameCityHomeGoodListParams(int page, int count){
        int cate = 0;
        long merchid = 0;
        String keywords = "";
        int isHot = 1;
        int isNew = 0;
        int isDiscount = 0;
        int isSendFree = 0;
        int isTime = 0;
        String order = "";
        String by = "";
        int isRecommend = 0;
        int isHome = 1;
        int type = 0;
        return getSameCityGoodListParams(cate, merchid, keywords, isHot, isNew,
                isDiscount, isSendFree, isTime, order, by, page, count, isRecommend, isHome, type);
    }

    /**
     * The zero ids and empty strings leave out cate, merchid, keywords, order and by. Only the
     * hot, recommend and home flags come from the caller.
     */
    public static Map<String, String> getBoBaoRecommendGoodListParams(int page, int count, int isHot, int isRecommend, int isHome){
        int cate = 0;
        long merchid = 0;
        String keywords = "";
        int isNew = 0;
        int isDiscount = 0;
        int isSendFree = 0;
        int isTime = 0;
        String order = "";
        String by = "";
        // The BoBao goods list sends type 1. The same-city home list sends 0.
        int type = 1;
        return getSameCityGoodListParams(cate, merchid, keywords, isHot, isNew,
                isDiscount, isSendFree, isTime, order, by, page, count, isRecommend, isHome, type);
    }

    public static Map<String, String> getSameCityCityZoneParams(){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetCityAtoZ");
        return params;
    }

    /**
     * Only the service key is set, with no filters or paging.
     */
    public static Map<String, String> getBoBaoGoodListParams(){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetGoodsList");
        return params;
    }

    /**
     * Only service and type "1" are set, with no paging.
     */
    public static Map<String, String> getBoBaoShopListParams(){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        params.put("type", "1");
        return params;
    }

    /**
     * Every argument is put as given, with no emptiness check, so an empty string is sent as an
     * empty value. Type is fixed at "1", as in the other BoBao shop-list builders.
     */
    public static Map<String, String> getBoBaoShopListParams(String keywords, String order, String desc, String page, String pageSize, String cateid){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        params.put("type", "1");
        params.put("keywords", keywords);
        params.put("order", order);
        params.put("desc", desc);
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("cateid", cateid);

        return params;
    }

    /**
     * Keywords, page and pageSize are put even when they are empty.
     */
    public static Map<String, String> getBoBaoShopListParams(String keywords, String page, String pageSize){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        params.put("type", "1");
        params.put("keywords", keywords);
        params.put("page", page);
        params.put("pagesize", pageSize);

        return params;
    }

    /**
     * Same keys as the three-argument shop list, but it calls the recommend-shop service.
     */
    public static Map<String, String> getBoBaoShopRecommendListParams(String keywords, String page, String pageSize){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetRecommendShopList");
        params.put("type", "1");
        params.put("keywords", keywords);
        params.put("page", page);
        params.put("pagesize", pageSize);

        return params;
    }

    /**
     * This matches getSameCityShopListParams except for the extra is_home flag. Paging follows the
     * same rule: both keys are added only when page is above zero.
     */
    public static Map<String, String> getBobaoShopListParams(String lat, String lng, long cateid, int nearby, int isNew, int isHome, int isPopularity,
                                                             int isRecommend, int isLive, int isFavorite, int page, int pageSize, int type){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("cateid", String.valueOf(cateid));
        params.put("nearby", String.valueOf(nearby));
        params.put("is_new", String.valueOf(isNew));
        params.put("is_home", String.valueOf(isHome));
        params.put("is_popularity", String.valueOf(isPopularity));
        params.put("is_recommend", String.valueOf(isRecommend));
        params.put("is_live", String.valueOf(isLive));
        params.put("is_favorite", String.valueOf(isFavorite));
        if (page > 0){
            params.put("page", String.valueOf(page));
            params.put("pagesize", String.valueOf(pageSize));
        }
        params.put("type", String.valueOf(type));

        return params;
    }

    /**
     * All filters arrive as strings and are put unchanged. Only position is an int and gets
     * converted.
     */
    public static Map<String, String> getLocalShopListParams(String cateid, String page, String pageSize, String keywords,
                                                             String nearby, String lat, String lng, String is_new,
                                                             String is_popularity, String is_recommend, String is_live, String is_favorite, int position){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        params.put("cateid", cateid);
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("keywords", keywords);
        params.put("nearby", nearby);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("is_new", is_new);
        params.put("is_popularity", is_popularity);
        params.put("is_recommend", is_recommend);
        params.put("is_live", is_live);
        params.put("is_favorite", is_favorite);
        params.put("position",String.valueOf(position));
        return params;
    }

    /**
     * The strings are put as given, including type.
     */
    public static Map<String, String> getAttentionShopListParams(String page, String pageSize, String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetFavoriteShopList");
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getCityreceptionGetShareQrcodeParams(String shopid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShareQrcode");
        params.put("shopid", shopid);
        return params;
    }

    public static Map<String, String> getOrderCheckPayStatusParams(String logid) {
        Map<String, String> params = getCommonParams();
        // The Order service and the Mobile service below each take the same logid key. Only the
        // service name differs.
        params.put("service", "Order.CheckPayStatus");
        params.put("logid", logid);
        return params;
    }

    public static Map<String, String> getMobileCheckPayStatusParams(String logid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Mobile.CheckPayStatus");
        params.put("logid", logid);
        return params;
    }

    public static Map<String, String> getUserBindUserMidParams(String userid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "User.BindUserMid");
        params.put("userid", userid);
        return params;
    }

    /**
     * Delegates with type 0.
     */
    public static Map<String, String> getGroupOptionGoodsParams(int num) {
        return getGroupOptionGoodsParams(0, num);
    }

    public static Map<String, String> getGroupOptionGoodsParams(int type, int num) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.OptimalGoods");
        // Num is left out when it is zero or below, but type is always sent.
        if (num > 0){
            params.put("num", String.valueOf(num));
        }
        params.put("type", String.valueOf(type));
        return params;
    }

    /**
     * All five values are put as given, so a null or empty argument still adds its key.
     */
    public static Map<String, String> getGroupListParams(String id, String order, String by, String starttime, String count) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetTeamList");
        params.put("id", id);
        params.put("order", order);
        params.put("by", by);
        params.put("starttime", starttime);
        params.put("count", count);
        return params;
    }

    public static Map<String, String> getGroupCategoryParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.Category");
        return params;
    }

    /**
     * Delegates with keywords set to "", so the key is sent empty rather than as "null".
     */
    public static Map<String, String> getGroupCategoryGoodsParams(int type, long cid, int grouptype, String sort, int page, int pagesize, String groupnum) {
        return getGroupCategoryGoodsParams(type, cid, grouptype, sort, page, pagesize, groupnum, "");
    }

    public static Map<String, String> getGroupCategoryGoodsParams(int type, long cid, int grouptype, String sort, int page, int pagesize, String groupnum, String keywords) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GoodsList");
        params.put("type", String.valueOf(type));
        params.put("cid", String.valueOf(cid));
        params.put("grouptype", String.valueOf(grouptype));
        params.put("sort", sort);
        // Unlike the int shop and goods builders, page and pagesize are always sent here, even
        // when page is 0.
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("groupnum", groupnum);
        // String.valueOf on a null String returns the text "null", so a null keywords value is
        // sent as that word rather than left out. The shorter overload passes "" instead.
        params.put("keywords", String.valueOf(keywords));
        return params;
    }

    /**
     * 团购订单详情
     * @param orderid
     * @return
     */
    public static Map<String, String> getGroupOrderDetailParams(String orderid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.OrderDetail");
        params.put("orderid", orderid);
        return params;
    }

    /**
     * 团购订单详情拼单
     * @param teamid
     * @return
     */
    public static Map<String, String> getGroupOrderDetailTeamInfoParams(String teamid) {
        // Builds the same map as getGroupOrderTeamParams: the GetTeamInfo service with teamid.
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetTeamInfo");
        params.put("teamid", teamid);
        return params;
    }

    /**
     * 获取店铺合适推荐
     * @param merchid
     * @return
     */
    public static Map<String, String> getGroupOrderDetailRecommendGoodParams(String merchid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetShopRecommendGoods");
        params.put("merchid", merchid);
        return params;
    }

    /**
     * 获取店铺最佳推荐
     * @param merchid
     * @return
     */
    public static Map<String, String> getGroupOrderDetailBestRecommendGoodParams(String merchid, int page, int pagesize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetShopBoutiqueGoods");
        params.put("merchid", merchid);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        return params;
    }
    public static Map<String, String> getGroupOrderListParams(String status, String page, String pageSize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetOrderList");
        params.put("status", status);
        params.put("page", page);
        params.put("pagesize", pageSize);
        return params;
    }
    public static Map<String, String> getGroupOrderTeamParams(String teamid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetTeamInfo");
        params.put("teamid", teamid);
        return params;
    }
    public static Map<String, String> getGroupOrderReceiptParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.FinishOrder");
        params.put("orderid", orderId);
        return params;
    }

    public static Map<String, String> getGroupOrderDeliveryParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.ReminderOrder");
        params.put("orderid", orderId);
        return params;
    }

    /**
     * The cancel reason is sent as passed.
     */
    public static Map<String, String> getGroupOrderCancelParams(String orderId, String reason) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.CancelOrder");
        params.put("orderid", orderId);
        params.put("reason", reason);
        return params;
    }

    public static Map<String, String> getGroupOrderDeleteParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.DeleteOrder");
        params.put("orderid", orderId);
        return params;
    }

    /**
     * Page, status and pagesize are put as strings in that order.
     */
    public static Map<String, String> getMyHostOrderParams(String page, String status, String pagesize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetMyHostOrder");
        params.put("page", page);
        params.put("status", status);
        params.put("pagesize", pagesize);
        return params;
    }

    public static Map<String, String> getGroupOrderTeamDynamicParams(String goodsId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetTeamDynamic");
        params.put("groups_goodsid", goodsId);
        return params;
    }

    /**
     * The SMS code key is camel-cased "smsCode", unlike the lowercase keys elsewhere.
     */
    public static Map<String, String> getGroupOrderDoneOrderData(String id, String paytype, String smsCode) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.DoneOrder");
        params.put("id", id);
        params.put("paytype", paytype);
        params.put("smsCode", smsCode);
        return params;
    }

    /**
     * The team id goes under "teamid" and the address under "addressid".
     */
    public static Map<String, String> getGroupOrderCaculateData(String addressId, String goods, String number, String teamId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.Caculate");
        params.put("addressid", addressId);
        params.put("goods", goods);
        params.put("number", number);
        params.put("teamid", teamId);
        return params;
    }

    /**
     * Key order in the map does not matter. Remark goes out under "remark" as passed.
     */
    public static Map<String, String> getGroupOrderSubmitData(String goodsinfo, String addressid, String number, String teamid, String remark) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.OrderSubmit");
        params.put("goodsinfo", goodsinfo);
        params.put("addressid", addressid);
        params.put("remark", remark);
        params.put("number", number);
        params.put("teamid", teamid);
        return params;
    }

    public static Map<String, String> getGroupCompletePayParams(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.OrderResult");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getGroupCompleteLikeParams(String page, String pageSize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GuessYouLike");
        params.put("page", page);
        params.put("pagesize", pageSize);
        return params;
    }

    public static Map<String, String> getGroupStatusCheckParams(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetGoodsIsGroup");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getGroupOrderCommentParams(String orderid, String level) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.CommentOrder");
        params.put("orderid", orderid);
        params.put("level", level);
        return params;
    }

    public static Map<String, String> getGroupShareIncreaseParams(String teamid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.AddTeamShareTimes");
        params.put("teamid", teamid);
        return params;
    }

    public static Map<String, String> getGroupSearchRecordData() {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetSearchHistoryList");
        return params;
    }

    public static Map<String, String> getGroupSearchRelativeData(String keywords) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GetHotkeywords");
        // A null keywords value is sent as the text "null", because String.valueOf gives that for
        // null and there is no emptiness check here.
        params.put("keywords", String.valueOf(keywords));
        return params;
    }

    public static Map<String, String> getGroupSearchRecordClearData() {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.DeleteSearchHistory");
        return params;
    }

    public static Map<String, String> getOrderCancelPayData(String id, String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Order.CancelPay");
        params.put("id", id);
        params.put("type", type);
        return params;
    }

    /**
     * Marks message id as read within the given skill_group.
     */
    public static Map<String, String> getMessageClearParams(String id, String skill_group) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Skill.SetReadMessage");
        params.put("id", id);
        params.put("skill_group", skill_group);
        return params;
    }

    public static Map<String, String> getMessageHistoryParams(String skill_group) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Skill.GetSkillGroupMessageLog");
        params.put("skill_group", skill_group);
        return params;
    }

    public static Map<String, String> getMessageBoxListParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Skill.GetSkillMessageList");
        return params;
    }

    public static Map<String, String> getMessageBoxDeleteParams(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Skill.DeleteSkillMessage");
        params.put("id", id);
        return params;
    }

    /**
     * Only page is sent, with no page size.
     */
    public static Map<String, String> getMessageBoxSystemParams(String page) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Systemmessage.GetList");
        params.put("page", page);
        return params;
    }

    public static Map<String, String> getConsultServiceListParams(String skill_group_type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Skill.GetSkillAskList");
        params.put("skill_group_type", skill_group_type);
        return params;
    }

    /**
     * The int type is turned into its decimal text.
     */
    public static Map<String, String> getCityreceptionCartData(int type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.Cart");
        params.put("type", String.valueOf(type));
        return params;
    }

    /**
     * The id, optionid and total strings are put unchanged.
     */
    public static Map<String, String> getCityreceptionCartUpdateData(String id, String optionid, String total) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.CartUpdate");
        params.put("id", id);
        params.put("optionid", optionid);
        params.put("total", total);
        return params;
    }

    /**
     * Ids are sent as one string. The caller builds any list format.
     */
    public static Map<String, String> getCityreceptionCartRemoveData(String ids) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.CartRemove");
        params.put("ids", ids);
        return params;
    }

    /**
     * Select is sent as passed.
     */
    public static Map<String, String> getCityreceptionSelectCreditCarData(String id, String select) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.SelectCreditCart");
        params.put("id", id);
        params.put("select", select);
        return params;
    }

    public static Map<String, String> getCityreceptionFavoriteMoreGoodsData(String ids, int isplugin) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.FavoriteMoreGoods");
        params.put("ids", ids);
        // The isplugin argument is sent under the "type" key.
        params.put("type", String.valueOf(isplugin));
        return params;
    }

    public static Map<String, String> getCityreceptionGetLikeGoodsLisData(String page, String pagesize, int type, String cateid, String keywords) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetLikeGoodsList");
        // The page size is sent under the "limit" key here, not "pagesize".
        params.put("limit", pagesize);
        params.put("type", String.valueOf(type));
        params.put("page", page);
        params.put("count", keywords);
        params.put("cateid", cateid);
        return params;
    }

    public static Map<String, String> getServiceDetailContentParams(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Skill.GetSkillAskInfo");
        params.put("id", id);
        return params;
    }
}
