package com.teldero.main.common;

import android.text.TextUtils;

import com.teldero.main.application.TelderoMyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request parameter maps for the server API. Each builder returns a new mutable
 * HashMap, and the "service" entry picks the server endpoint. Most builders start from
 * getCommonParams(), so later puts overwrite a common key of the same name.
 */
public class TelderoParams {

    /**
     * 固定参数
     *
     * @return token,plat,version,systemVersion,model
     */
    public static Map<String, String> getCommonParams() {
        // A new map on every call, so a caller can add or change entries without affecting any
        // other request.
        Map<String, String> map = new HashMap<>();
        map.put("token", getCommonToken());
        map.put("plat", "android");
        map.put("version", TelderoTools.getVersion(TelderoMyApplication.getApplication()));
        map.put("systemVersion", String.valueOf(TelderoTools.getSystemVersion()));
        map.put("model", TelderoTools.getSystemModel());
        return map;
    }

    public static String getCommonToken() {
        // Before the application object is set, the token is an empty string rather than a lookup,
        // so "token" is still present in the map.
        return TelderoMyApplication.getApplication() != null ? TelderoShareData.getUserToken(TelderoMyApplication.getApplication()) : "";
    }

    /**
     * 密码登录
     */
    public static Map<String, String> getUserLoginParams(String phone, String pwd, String device) {
        // Unlike the other builders, this one does not start from getCommonParams(). The login
        // request carries only service, mobile, pwd and online, with no token, plat, version,
        // systemVersion or model.
        Map<String, String> map = new HashMap<>();
        map.put("service", "User.Loginphone");
        map.put("mobile", phone);
        map.put("pwd", pwd);
        map.put("online", device);
        return map;
    }

    /**
     * 购物车商品列表
     */
    public static Map<String, String> getRequestShopmemberCartData() {
        // Common keys go in first and "service" after, so the endpoint name is never taken from
        // the shared map.
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Shopmember.Cart");
        return map;
    }

    /**
     * 验证码
     */
    public static Map<String, String> getCheckCodeParams(String mobile, String temp) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "User.Verifycode");
        map.put("mobile", mobile);
        map.put("temp", temp);
        return map;
    }

    /**
     * 重置密码
     */
    public static Map<String, String> getResetPasswordParams(String verifyCode, String phone, String pwd, String verifyType) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "User.Forget");
        map.put("mobile", phone);
        map.put("verifycode", verifyCode);
        map.put("pwd", pwd);
        map.put("isverify", verifyType);
        return map;
    }

    public static Map<String, String> getAnnouncementListParams(String showType) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Home.GetAnnouncementList");
        map.put("showtype", showType);
        return map;
    }

    public static Map<String, String> getCubesListParams(String type) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Home.GetCubesList");
        map.put("mofang_position", type);
        return map;
    }

    public static Map<String, String> getCubesListParams() {
        // With no position given, the query uses cube position "0".
        return getCubesListParams("0");
    }

    public static Map<String, String> getVideoListParams(String merchid,
                                                         String room_type,
                                                         String cate,
                                                         String keywords,
                                                         String ishot,
                                                         String isnew,
                                                         String isrecommand,
                                                         String isshopping,
                                                         String iscity,
                                                         String is_traceability,
                                                         String lat,
                                                         String lng,
                                                         String page,
                                                         String count) {
        // Optional filters are sent only when non-null and non-empty. For example, passing "" for
        // keywords sends no "keywords" key at all. The keys room_type, cate, page and count are
        // always put, even when their value is null or empty.
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Home.GetZhiboVideoList");
        if (!TextUtils.isEmpty(merchid)) map.put("merchid", merchid);
        map.put("room_type", room_type);
        map.put("cate", cate);
        if (!TextUtils.isEmpty(keywords)) map.put("keywords", keywords);
        if (!TextUtils.isEmpty(ishot)) map.put("ishot", ishot);
        if (!TextUtils.isEmpty(isnew)) map.put("isnew", isnew);
        if (!TextUtils.isEmpty(isrecommand)) map.put("isrecommand", isrecommand);
        if (!TextUtils.isEmpty(isshopping)) map.put("isshopping", isshopping);
        if (!TextUtils.isEmpty(iscity)) map.put("iscity", iscity);
        if (!TextUtils.isEmpty(is_traceability)) map.put("is_traceability", is_traceability);
        if (!TextUtils.isEmpty(lat)) map.put("lat", lat);
        if (!TextUtils.isEmpty(lng)) map.put("lng", lng);
        map.put("page", page);
        map.put("count", count);
        return map;
    }

    public static Map<String, String> getVideoRecommendListParams(String merchid,
                                                                  String room_type,
                                                                  String cate,
                                                                  String keywords,
                                                                  String ishot,
                                                                  String isnew,
                                                                  String isrecommand,
                                                                  String isshopping,
                                                                  String iscity,
                                                                  String is_traceability,
                                                                  String lat,
                                                                  String lng,
                                                                  String page,
                                                                  String count) {
        Map<String, String> map = TelderoParams.getCommonParams();
        // Same key rules as getVideoListParams; only the service differs.
        map.put("service", "Home.GetRecommendZhiboVideoList");
        if (!TextUtils.isEmpty(merchid)) map.put("merchid", merchid);
        map.put("room_type", room_type);
        map.put("cate", cate);
        if (!TextUtils.isEmpty(keywords)) map.put("keywords", keywords);
        if (!TextUtils.isEmpty(ishot)) map.put("ishot", ishot);
        if (!TextUtils.isEmpty(isnew)) map.put("isnew", isnew);
        if (!TextUtils.isEmpty(isrecommand)) map.put("isrecommand", isrecommand);
        if (!TextUtils.isEmpty(isshopping)) map.put("isshopping", isshopping);
        if (!TextUtils.isEmpty(iscity)) map.put("iscity", iscity);
        if (!TextUtils.isEmpty(is_traceability)) map.put("is_traceability", is_traceability);
        if (!TextUtils.isEmpty(lat)) map.put("lat", lat);
        if (!TextUtils.isEmpty(lng)) map.put("lng", lng);
        map.put("page", page);
        map.put("count", count);
        return map;
    }

    public static Map<String, String> getHomeBrand(String cateId, String agentId, String page, String pageSize) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Brand.BrandFranchise");
        map.put("cateid", cateId);
        // The agentId argument is sent under the key "ishome".
        map.put("ishome", agentId);
        map.put("page", page);
        map.put("pagesize", pageSize);
        return map;
    }

    /**
     * @param type (1 : 商户直播间 2 : 波宝直播间)
     */
    public static Map<String, String> getMerchVideoList(String shopid, String page, String pageSize, int type) {
        Map<String, String> map = TelderoParams.getCommonParams();
        // Type 1 selects the merchant list and type 2 the bobao list. Any other type leaves the
        // map with no "service" entry.
        switch (type) {
            case 1:
                map.put("service", "Merch.GetMerchVideoList");
                break;
            case 2:
                map.put("service", "Merch.GetBobaoMerchVideoList");
                break;
        }
        map.put("shopid", shopid);
        // For this endpoint the page goes under "start" and the page size under "count".
        map.put("start", page);
        map.put("count", pageSize);
        return map;
    }

    public static Map<String, String> getRequestShopmemberSelectCreditCartData(String id,String selected) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Shopmember.SelectCreditCart");
        map.put("id", id);
        map.put("select", selected);
        return map;
    }

    public static Map<String, String> getRequestShopmemberCartUpdateData(String id, String optionid, String total) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Shopmember.CartUpdate");
        map.put("id", id);
        map.put("optionid", optionid);
        map.put("total", total);
        return map;
    }

    public static Map<String, String> getRequestShopmemberCartRemoveData(String ids) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Shopmember.CartRemove");
        map.put("ids", ids);
        return map;
    }

    public static Map<String, String> getRequestUserFavoriteMoreBeansGoodsData(String ids) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "User.FavoriteMoreBeansGoods");
        map.put("ids", ids);
        return map;
    }

    public static Map<String, String> getOrderListParams(int status, int page, int credit) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Order.GetOrderList");
        map.put("status", String.valueOf(status));
        map.put("page", String.valueOf(page));
        // The credit argument is sent under the key "ordertype".
        map.put("ordertype",String.valueOf(credit));
        return map;
    }

    public static Map<String, String> getSmallVideoMusicList(int pageSize, int page, int type, String kw) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "SmallVideo.GetMusicList");
        map.put("count", String.valueOf(pageSize));
        // Only a null keyword is left out. An empty string is still sent as "keywords" = "",
        // unlike the TextUtils.isEmpty checks elsewhere in this class.
        if (kw != null)
            map.put("keywords", kw);
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        return map;
    }

    public static Map<String, String> deleteUsedMusic(String musicId) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "SmallVideo.DeleteUsedMusic");
        map.put("id", musicId);
        return map;
    }

    public static Map<String, String> smallVideoCheckMerch() {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "SmallVideo.CheckMerch");
        return map;
    }

    public static Map<String, String> getCreditOrderListParams(int status, int page) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Creditshop.GetCreditOrderList");
        map.put("status", String.valueOf(status));
        map.put("page", String.valueOf(page));
        // The page size is fixed at 10 here, so the caller's paging must step by 10 items per
        // page.
        map.put("pagesize", String.valueOf(10));//one page 10 (client)
        return map;
    }

    public static Map<String, String> getGoodsGetLikeGoodsListData(String goodsId, String limit) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Goods.GetLikeGoodsList");
        map.put("limit", limit);
        return map;
    }

    public static Map<String, String> getSpecialListParams(String showType, String keywords, String page, String count) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Topic.GetTopicLists");
        map.put("showtype", showType);
        map.put("keywords", keywords);
        map.put("page", page);
        map.put("count", count);
        return map;
    }

    public static Map<String, String> getBannerListParams(String showType, String count) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Home.GetBannerList");
        map.put("showtype", showType);
        // When count is null or empty, the key is left out entirely.
        if(!TextUtils.isEmpty(count))
        {
            map.put("count", count);
        }
        return map;
    }

    public static Map<String, String> getMerchBannerListParams(String showtype, String count,String shopId, int type) {
        Map<String, String> map = getCommonParams();
        // Type 1 selects the city merchant banners and type 2 the merchant banners. Any other type
        // leaves no "service" entry.
        switch (type) {
            case 1:
                map.put("service", "Merch.getCityMerchBannerList");
                break;
            case 2:
                map.put("service", "Merch.GetMerchBannerList");
                break;
        }
        map.put("showtype", showtype);
        map.put("count", count);
        map.put("shopid", shopId);
        return map;
    }

    public static Map<String, String> getCouponGoodsListParams(String couponId,
                                                               String cate, String keywords,
                                                               String isrecommand, String ishot, String isnew, String isdiscount, String issendfree, String istime,
                                                               String order, String by, String page, String count, String credittype) {

        Map<String, String> map = getCommonParams();
        map.put("service", "Goods.GetCreditGoodsList");
        map.put("couponid", couponId);
        map.put("cate", cate);
        map.put("keywords", keywords);
        map.put("isrecommand", isrecommand);
        map.put("ishot", ishot);
        map.put("isnew", isnew);
        map.put("isdiscount", isdiscount);
        map.put("issendfree", issendfree);
        map.put("istime", istime);
        map.put("order", order);
        map.put("by", by);
        map.put("page", page);
        map.put("count", count);
        map.put("credittype", credittype);
        // Sorting by "createtime" forces isnew to "1", replacing whatever the caller passed. This
        // put has to stay after the isnew put above, or the caller's value would win.
        if ("createtime".equals(order))
            map.put("isnew", "1");
        return map;
    }



    public static Map<String, String> getGoodsListParams(String cate, String keywords,
                                                         String isrecommand, String ishot, String isnew, String isdiscount, String issendfree, String istime,
                                                         String order, String by, String page, String count, String credittype) {

        Map<String, String> map = getCommonParams();
        map.put("service", "Goods.GetCreditGoodsList");
        map.put("cate", cate);
        map.put("keywords", keywords);
        map.put("isrecommand", isrecommand);
        map.put("ishot", ishot);
        map.put("isnew", isnew);
        map.put("isdiscount", isdiscount);
        map.put("issendfree", issendfree);
        map.put("istime", istime);
        map.put("order", order);
        map.put("by", by);
        map.put("page", page);
        map.put("count", count);
        map.put("credittype", credittype);
        map.put("credittype", credittype);
        // Same override as in getCouponGoodsListParams: order "createtime" always sends isnew =
        // "1". It must come after the isnew put.
        if ("createtime".equals(order))
            map.put("isnew", "1");
        return map;
    }

    /**
     * A shorter overload of the same endpoint. It sends no cate, flag or brand filters at all, not
     * even as empty strings.
     */
    public static Map<String, String> getGoodsListParams(String credittype, String keywords, String order, String by, String page, String count) {

        Map<String, String> map = getCommonParams();
        map.put("service", "Goods.GetCreditGoodsList");
        map.put("credittype", credittype);
        map.put("keywords", keywords);
        map.put("order", order);
        map.put("by", by);
        map.put("page", page);
        map.put("count", count);

        return map;
    }

    /**
     * Every filter is put as given, so null or empty values are still present as keys.
     */
    public static Map<String, String> getGoodsListParams(String credittype, String keywords, String order, String by, String page, String count, String brandid, String cate, String specitemids, String minprice, String maxprice) {

        Map<String, String> map = getCommonParams();
        map.put("service", "Goods.GetCreditGoodsList");
        map.put("credittype", credittype);
        map.put("keywords", keywords);
        map.put("order", order);
        map.put("by", by);
        map.put("page", page);
        map.put("count", count);
        map.put("brandid", brandid);
        map.put("cate", cate);
        map.put("specitemids", specitemids);
        map.put("minprice", minprice);
        map.put("maxprice", maxprice);

        return map;
    }

    public static Map<String, String> getGoodsRecommendListParams(String credittype,
                                                                  String keywords,
                                                                  String page,
                                                                  String count,
                                                                  String brandid,
                                                                  String cateid) {

        Map<String, String> map = getCommonParams();
        map.put("service", "Goods.GetRecommendGoodsList");
        map.put("credittype", credittype);
        map.put("keywords", keywords);
        map.put("page", page);
        map.put("count", count);
        map.put("brandid", brandid);
        map.put("cateid", brandid);

        return map;
    }

    public static Map<String, String> getMoreRecommendGoodsListParams(String cate, String keywords,
                                                                      String isrecommand, String ishot, String isnew, String isdiscount, String issendfree, String istime,
                                                                      String order, String by, String page, String count, String credittype, String goodsid) {

        Map<String, String> map = getCommonParams();
        map.put("service", "Goods.GetCreditGoodsList");
        map.put("cate", cate);
        map.put("keywords", keywords);
        map.put("isrecommand", isrecommand);
        map.put("ishot", ishot);
        map.put("isnew", isnew);
        map.put("isdiscount", isdiscount);
        map.put("issendfree", issendfree);
        map.put("istime", istime);
        map.put("order", order);
        map.put("by", by);
        map.put("page", page);
        map.put("count", count);
        map.put("credittype", credittype);
        map.put("goodsid", goodsid);
        // Order "createtime" overrides the caller's isnew with "1". It must run after the isnew
        // put.
        if ("createtime".equals(order))
            map.put("isnew", "1");
        return map;
    }

    public static Map<String, String> getSameCityHomeGoodsListParams(int page) {
        // The arguments map positionally to the 13-argument getGoodsListParams: cate="",
        // keywords="", isrecommand="2", ishot="1", isnew through by all "", then page, count="12"
        // and credittype="0". For example, page 3 sends page="3" and count="12". Because order is
        // "", the createtime override does not apply.
        return getGoodsListParams("", "", "2", "1", "", "", "", "", "", "", page + "", String.valueOf(12), "0");
    }

    public static Map<String, String> getHomeGoodsListParams(String cate, int page, int pageSize) {
        // The arguments are cate, keywords="", isrecommand="1", then empty flags and an empty
        // order, the given page and pageSize, and credittype="0". For example, page 2 with
        // pageSize 20 sends page="2" and count="20".
        return getGoodsListParams(cate, "", "1", "", "", "", "", "", "", "", page+"", pageSize + "", "0");
    }

    public static Map<String, String> getMerchGoodsListParams(String shopid, String page, String count, int type) {
        Map<String, String> map = getCommonParams();
        // Type 1 selects the merchant goods list and type 2 the bobao goods list. Any other type
        // leaves no "service" entry.
        switch (type) {
            case 1:
                map.put("service", "Merch.MerchGoodsList");
                break;
            case 2:
                map.put("service", "Merch.bobaoMerchGoodsList");
                break;
        }
        map.put("shopid", shopid);
        map.put("page", page);
        map.put("count", count);
        return map;
    }

    public static Map<String, String> getCreditshopListParams(String cate,
                                                              String keywords,
                                                              String isrecommand,
                                                              String ishot,
                                                              String isnew,
                                                              String isfavorite,
                                                              String order,
                                                              String by,
                                                              String page,
                                                              String count) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Creditshop.GetGoodsList");
        map.put("cate", cate);
        map.put("keywords",keywords);
        map.put("isrecommand",isrecommand);
        map.put("ishot",ishot);
        map.put("isnew",isnew);
        map.put("isfavorite",isfavorite);
        map.put("order", order);
        map.put("by", by);
        map.put("page", page);
        map.put("count", count);
        return map;

    }

    public static Map<String, String> getOrderRemindParams(String orderId) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Order.ReminderOrder");
        map.put("id", orderId);
        return map;
    }

    public static Map<String, String> getRemindOrder(String id) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Creditshop.RemindOrder");
        map.put("id", id);
        return map;
    }

    public static Map<String, String> getOrderCancelParams(String ordid, String reason) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Order.CancelOrder");
        map.put("id", ordid);
        map.put("reason", reason);
        return map;
    }

    public static Map<String, String> getOrderDeleteParams(String ordid, boolean isCredit) {
        Map<String, String> map = getCommonParams();
        // Credit-shop orders and normal orders are deleted through different services, but both
        // use the same "id" and "userdeleted" keys.
        if (isCredit) {
            map.put("service", "Creditshop.DeleteOrder");
        } else {
            map.put("service", "Order.DeleteOrder");
        }
        map.put("id", ordid);
        // Always sent as "1", so the server records this as a deletion by the user.
        map.put("userdeleted", "1");
        return map;
    }

    public static Map<String, String> getMemberAddressListParams(String page) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Member.AddressList");
        map.put("page",page );
        return map;
    }


    public static Map<String, String> getRoomContriTop(String merchid,int type) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Room.GetRoomContriTop");
        map.put("merchid",merchid );
        map.put("type",String.valueOf(type));
        return map;
    }

    public static Map<String, String> getAreaListParams(String type) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Home.GetNaviconList");
        map.put("showtype",type );
        return map;
    }

    public static Map<String, String> getMemberAddressGet(String addrId) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Member.AddressGet");
        map.put("id",addrId);
        return map;
    }

    public static Map<String, String> getMemberAddressDeleteData(String id) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Member.AddressDelete");
        map.put("id",id);
        return map;
    }

    public static Map<String, String> putOrderComment(String orderid, String comment) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Order.CommentOrder");
        map.put("orderid",orderid);
        // The comment argument is sent under the key "level".
        map.put("level",comment);
        return map;
    }

    public static Map<String, String> getExpressList(String express, String expressnum, String phone) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Order.GetExpressList");
        map.put("express",express);
        // The tracking number is sent under the key "expresssn".
        map.put("expresssn",expressnum);
        map.put("mobile",phone);
        return map;
    }

    public static Map<String, String> getOrderExpressList(String orderId, boolean isCityReception) {
        Map<String, String> map = TelderoParams.getCommonParams();
        // The two services expect the order id under different keys: "orderid" for city reception
        // and "id" for normal orders.
        if (isCityReception){
            map.put("service", "Cityreception.GetOrderExpressList");
            map.put("orderid",orderId);

        }else {
            map.put("service", "Order.GetOrderExpressList");
            map.put("id",orderId);

        }
        return map;
    }

    public static Map<String, String> getCouponMineParams(String goodsType, String dateCategory, String page){
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Sale.MyCouponList");
        map.put("goodstype",goodsType);
        map.put("cate",dateCategory);
        map.put("page",page);
        return map;
    }

    public static Map<String, String> getCouponCenterParams(String goodsType, String page){
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Sale.GetCouponList");
        map.put("goodstype",goodsType);
        map.put("page",page);
        return map;
    }

    public static Map<String, String> getCouponUseParams(String goodsType, String isUsed, String totalGoods){
        // Passes "" for couponIds, so this overload never sends "coupon_ids".
        return getCouponUseParams(goodsType, isUsed, totalGoods, "");
    }
    public static Map<String, String> getCouponUseParams(String goodsType, String isUsed, String totalGoods, String couponIds){
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Sale.GetNewAvailableCoupons");
        map.put("goodstype",goodsType);
        map.put("is_used",isUsed);
        map.put("goods",totalGoods);
        // The coupon_ids key is sent only when the caller gives a non-empty list. Null and "" both
        // omit it.
        if (!TextUtils.isEmpty(couponIds))
            map.put("coupon_ids",couponIds);
        return map;
    }

    public static Map<String, String> getCouponInfoParams(){
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Sale.GetConsumedesc");
        return map;
    }

}
