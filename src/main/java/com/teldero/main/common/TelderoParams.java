/*
 * Builds the form-parameter maps sent to the app's server API. Each public static method returns a
 * new HashMap whose service entry names the remote operation and whose other entries carry that
 * operation's arguments. Nearly every builder starts from getCommonParams, which reads the saved
 * user token through the application instance and adds platform, app version, OS version and
 * device model. The builder then puts its own keys on top, so a later put with the same key
 * replaces the earlier value. Nothing is kept between calls, so the caller owns each map and may
 * change it before sending. A few builders pass passwords through TelderoSimpleCrypto or scanned
 * codes through TelderoTools, and many overloads delegate to a fuller variant with fixed defaults.
 */
package com.teldero.main.common;

import android.text.TextUtils;

import com.teldero.main.application.TelderoMyApplication;

import java.util.HashMap;
import java.util.Map;
import com.teldero.main.util.TelderoSimpleCrypto;
import java.util.Set;
import java.util.List;
import com.teldero.main.util.TelderoStringUtil;

/**
 * The class has no fields and only static builders. Every method hands back a newly built map and
 * holds nothing once it returns, so two requests never share a map.
 */
public class TelderoParams {

    /**
     * 固定参数
     *
     * @return token,plat,version,systemVersion,model
     */
    public static Map<String, String> getCommonParams() {
        // A fresh HashMap is created on every call, so builders can add or overwrite keys without
        // affecting any other request. The five entries put here form the base of almost every map
        // below. A builder that puts one of these keys again replaces the value set here.
        Map<String, String> map = new HashMap<>();
        // The token is looked up again on every call rather than cached. A token saved after
        // login, or cleared afterwards, therefore shows up in the very next map built.
        map.put("token", getCommonToken());
        map.put("plat", "android");
        map.put("version", TelderoTools.getVersion(TelderoMyApplication.getApplication()));
        // Whatever TelderoTools.getSystemVersion returns is turned into its string form by
        // String.valueOf before it is stored. The map therefore holds only String values.
        map.put("systemVersion", String.valueOf(TelderoTools.getSystemVersion()));
        map.put("model", TelderoTools.getSystemModel());
        return map;
    }

    public static String getCommonToken() {
        // When getApplication returns null, the empty string is returned, so the token key is
        // present but blank rather than missing. Otherwise the value comes from TelderoShareData
        // for that application instance.
        return TelderoMyApplication.getApplication() != null ? TelderoShareData.getUserToken(TelderoMyApplication.getApplication()) : "";
    }

    /**
     * 密码登录
     */
    public static Map<String, String> getUserLoginParams(String phone, String pwd, String device) {
        // Starts from a fresh empty map rather than getCommonParams. A password login request
        // therefore carries none of token, plat, version, systemVersion or model, only the four
        // entries put below.
        Map<String, String> map = new HashMap<>();
        map.put("service", "User.Loginphone");
        map.put("mobile", phone);
        map.put("pwd", pwd);
        // The device argument travels under the key online. Like the phone and password, it is put
        // as given, even when null.
        map.put("online", device);
        return map;
    }

    /**
     * 购物车商品列表
     */
    public static Map<String, String> getRequestShopmemberCartData() {
        // Shows the basic pattern the builders below follow: take the common map, then add the
        // service name that selects the server operation. Nothing else is needed for this cart
        // request.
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
        // temp is passed through unchanged. The code gives it no fixed set of values and does no
        // check on mobile either.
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
        // verifyType goes under isverify, next to the code under verifycode. All four values are
        // forwarded as given, with no check that the password or code is non-empty.
        map.put("isverify", verifyType);
        return map;
    }

    public static Map<String, String> getAnnouncementListParams(String showType) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Home.GetAnnouncementList");
        // showType is sent as showtype and put even when null or empty.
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
        // The no-argument form fixes mofang_position to "0". Any other position has to be
        // requested through getCubesListParams(String).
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
        // Optional filters are left out of the map entirely when TextUtils.isEmpty reports them
        // null or empty, so the request has no key rather than a blank one. room_type, cate, page
        // and count are always put, even when null.
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Home.GetZhiboVideoList");
        // merchid narrows the list to one merchant only when it is given. With null or empty it is
        // omitted.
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
        // lat and lng are checked one at a time. A caller passing only one of them sends only that
        // one coordinate.
        if (!TextUtils.isEmpty(lat)) map.put("lat", lat);
        if (!TextUtils.isEmpty(lng)) map.put("lng", lng);
        // page and count are put unconditionally, so paging keys are always present even when the
        // caller passes empty strings.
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
        // Follows the same optional-key rules as getVideoListParams; only the service name
        // differs. A change to the filter keys in one builder needs the same change in the other.
        Map<String, String> map = TelderoParams.getCommonParams();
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
        // The agentId argument is put under the key ishome, so its value is sent as that flag.
        // page and pagesize follow unchanged.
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
        // type chooses between two services: 1 gives Merch.GetMerchVideoList and 2 gives
        // Merch.GetBobaoMerchVideoList. The switch has no default branch, so any other type leaves
        // the common map without a service entry.
        switch (type) {
            case 1:
                map.put("service", "Merch.GetMerchVideoList");
                break;
            case 2:
                map.put("service", "Merch.GetBobaoMerchVideoList");
                break;
        }
        map.put("shopid", shopid);
        // page is sent under start and pageSize under count, with no offset computed here. For
        // example, page "2" is sent as start=2, exactly as passed.
        map.put("start", page);
        map.put("count", pageSize);
        return map;
    }

    public static Map<String, String> getRequestShopmemberSelectCreditCartData(String id,String selected) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Shopmember.SelectCreditCart");
        map.put("id", id);
        // The selected argument travels under the key select next to the cart line id.
        map.put("select", selected);
        return map;
    }

    public static Map<String, String> getRequestShopmemberCartUpdateData(String id, String optionid, String total) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Shopmember.CartUpdate");
        map.put("id", id);
        map.put("optionid", optionid);
        // total is sent as given; the quantity is neither parsed nor checked for range here.
        map.put("total", total);
        return map;
    }

    public static Map<String, String> getRequestShopmemberCartRemoveData(String ids) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Shopmember.CartRemove");
        // ids is a single string passed through as the caller built it. No joining or splitting
        // happens in this builder.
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
        // The three ints are turned into text with String.valueOf. For example, status 1, page 3
        // and credit 0 become "1", "3" and "0". credit is sent under ordertype.
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Order.GetOrderList");
        map.put("status", String.valueOf(status));
        map.put("page", String.valueOf(page));
        map.put("ordertype",String.valueOf(credit));
        return map;
    }

    public static Map<String, String> getSmallVideoMusicList(int pageSize, int page, int type, String kw) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "SmallVideo.GetMusicList");
        map.put("count", String.valueOf(pageSize));
        // Only a null kw is skipped; an empty string is still put as keywords. Other builders in
        // this class use TextUtils.isEmpty, which would also skip the empty string.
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
        // The page size is fixed at 10 on the client and is not a parameter. Each page number
        // asked for therefore covers a block of 10 credit orders.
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
        // keywords is put even when null or empty, so this request always carries the key
        // alongside showtype, page and count.
        map.put("keywords", keywords);
        map.put("page", page);
        map.put("count", count);
        return map;
    }

    public static Map<String, String> getBannerListParams(String showType, String count) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Home.GetBannerList");
        map.put("showtype", showType);
        // count is optional: it is added only when TextUtils.isEmpty reports it non-empty.
        // Otherwise the request has no count key at all.
        if(!TextUtils.isEmpty(count))
        {
            map.put("count", count);
        }
        return map;
    }

    public static Map<String, String> getMerchBannerListParams(String showtype, String count,String shopId, int type) {
        Map<String, String> map = getCommonParams();
        // type 1 selects Merch.getCityMerchBannerList and type 2 selects Merch.GetMerchBannerList.
        // With no default branch, any other value adds no service entry, while showtype, count and
        // shopid are still put.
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
        // couponid is the entry that sets this builder apart from the 13-argument
        // getGoodsListParams. Both call Goods.GetCreditGoodsList with otherwise the same keys.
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
        // When order is createtime, isnew is overwritten with "1" after the caller's isnew was
        // put, because HashMap.put replaces the earlier value. For example, order createtime with
        // isnew "0" ends up sending isnew=1.
        if ("createtime".equals(order))
            map.put("isnew", "1");
        return map;
    }



    public static Map<String, String> getGoodsListParams(String cate, String keywords,
                                                         String isrecommand, String ishot, String isnew, String isdiscount, String issendfree, String istime,
                                                         String order, String by, String page, String count, String credittype) {

        // This 13-argument form is the one getSameCityHomeGoodsListParams and
        // getHomeGoodsListParams resolve to, since they pass exactly thirteen strings. The
        // 14-argument overload further down inserts brandId second and would shift every position.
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
        // Sorting by createtime forces isnew to "1" whatever the isnew argument held, since this
        // put runs last.
        if ("createtime".equals(order))
            map.put("isnew", "1");
        return map;
    }

    public static Map<String, String> getGoodsListParams(String credittype, String keywords, String order, String by, String page, String count) {

        // The six-argument form sends no flag keys at all, only credit type, keywords, sort and
        // paging. It has no createtime rule either, so sorting by createtime leaves isnew unset.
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

    public static Map<String, String> getGoodsListParams(String credittype, String keywords, String order, String by, String page, String count, String brandid, String cate, String specitemids, String minprice, String maxprice) {

        // Extends the six-argument form with brand, category, spec-item and price-range keys, all
        // put even when null or empty. No createtime rule is applied here.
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

        // Uses Goods.GetRecommendGoodsList and sends the category under cateid, where the list
        // builders above use cate.
        Map<String, String> map = getCommonParams();
        map.put("service", "Goods.GetRecommendGoodsList");
        map.put("credittype", credittype);
        map.put("keywords", keywords);
        map.put("page", page);
        map.put("count", count);
        map.put("brandid", brandid);
        map.put("cateid", cateid);

        return map;
    }

    public static Map<String, String> getMoreRecommendGoodsListParams(String cate, String keywords,
                                                                      String isrecommand, String ishot, String isnew, String isdiscount, String issendfree, String istime,
                                                                      String order, String by, String page, String count, String credittype, String goodsid) {

        // Carries the same keys and createtime rule as the 13-argument getGoodsListParams, plus
        // goodsid put near the end.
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
        if ("createtime".equals(order))
            map.put("isnew", "1");
        return map;
    }

    public static Map<String, String> getSameCityHomeGoodsListParams(int page) {
        // Calls the 13-argument getGoodsListParams with isrecommand "2", ishot "1", count "12" and
        // credittype "0", leaving the rest empty. For example, page 3 yields page "3" and count
        // "12".
        return getGoodsListParams("", "", "2", "1", "", "", "", "", "", "", page + "", String.valueOf(12), "0");
    }

    public static Map<String, String> getHomeGoodsListParams(String cate, int page, int pageSize) {
        // Calls the 13-argument getGoodsListParams with isrecommand "1" and credittype "0". The
        // ints become text by string concatenation, so page 2 and pageSize 20 give "2" and "20".
        return getGoodsListParams(cate, "", "1", "", "", "", "", "", "", "", page+"", pageSize + "", "0");
    }

    public static Map<String, String> getMerchGoodsListParams(String shopid, String page, String count, int type) {
        Map<String, String> map = getCommonParams();
        // type 1 selects Merch.MerchGoodsList and type 2 selects Merch.bobaoMerchGoodsList. Any
        // other type adds no service entry, but shopid, page and count are still put.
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
        // All ten filter and paging values are put as given, so null or empty arguments still
        // produce their keys. This list goes to Creditshop.GetGoodsList rather than
        // Goods.GetCreditGoodsList.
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
        // Sends Order.ReminderOrder. getRemindOrder below sends Creditshop.RemindOrder with the
        // same id key, so the order kind decides which builder to call.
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
        // isCredit picks the credit-shop delete service over the regular order one. Both branches
        // then send the order under id and mark the delete with userdeleted set to "1".
        if (isCredit) {
            map.put("service", "Creditshop.DeleteOrder");
        } else {
            map.put("service", "Order.DeleteOrder");
        }
        map.put("id", ordid);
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
        // The int type is written as text, for example 2 becomes "2", next to merchid as given.
        map.put("type",String.valueOf(type));
        return map;
    }

    public static Map<String, String> getAreaListParams(String type) {
        Map<String, String> map = getCommonParams();
        map.put("service", "Home.GetNaviconList");
        // The type argument is sent as showtype to Home.GetNaviconList.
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
        // The comment text goes under the key level, as it also does in getNBDOrderCommentParams.
        map.put("level",comment);
        return map;
    }

    public static Map<String, String> getExpressList(String express, String expressnum, String phone) {
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Order.GetExpressList");
        map.put("express",express);
        // expressnum is sent under expresssn and phone under mobile, next to express unchanged.
        map.put("expresssn",expressnum);
        map.put("mobile",phone);
        return map;
    }

    public static Map<String, String> getOrderExpressList(String orderId, boolean isCityReception) {
        Map<String, String> map = TelderoParams.getCommonParams();
        // The city-reception branch sends the order under orderid, while the regular branch uses
        // id. The key therefore depends on isCityReception as well as the service.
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
        // dateCategory is sent under cate, and goodsType under goodstype.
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
        // Delegates with an empty couponIds, which the four-argument form then leaves out. No
        // coupon_ids key is sent.
        return getCouponUseParams(goodsType, isUsed, totalGoods, "");
    }
    public static Map<String, String> getCouponUseParams(String goodsType, String isUsed, String totalGoods, String couponIds){
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Sale.GetNewAvailableCoupons");
        map.put("goodstype",goodsType);
        map.put("is_used",isUsed);
        map.put("goods",totalGoods);
        // coupon_ids is put only when non-empty. The goods entry carries the totalGoods argument.
        if (!TextUtils.isEmpty(couponIds))
            map.put("coupon_ids",couponIds);
        return map;
    }

    public static Map<String, String> getCouponInfoParams(){
        Map<String, String> map = TelderoParams.getCommonParams();
        map.put("service", "Sale.GetConsumedesc");
        return map;
    }
	/**
	 *  优惠券 
	 * @param id
	 * @return
	 */
	public static Map<String,String> getCouponObtainParams(String id){
		Map<String,String> params = getCommonParams();
		// Sends Sale.CouponPay with the coupon id. getSaleCouponPay further down builds the same
		// two entries.
		params.put("service","Sale.CouponPay");
		params.put("id",id);
		return params;
	}
	/**
	 *  添加和修改地址
	 * @param id 地址id，传-1是添加
	 * @return
	 */
	public static Map<String,String> METHOD_MEMBER_ADDRESS_SUBMIT(String realname, String mobile,
																String province, String city, String area, String address, String id, boolean setDefualt){
		Map<String,String> params = getCommonParams();
		params.put("service","Member.AddressSubmit");
		// isdefault is added only when setDefualt is true. When it is false the key is absent
		// rather than "0".
		if(setDefualt){
			params.put("isdefault","1");
		}
		params.put("realname", realname);
		params.put("mobile", mobile);
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		params.put("address", address);
		// Because equals is called on id itself, a null id throws NullPointerException before the
		// map is returned. Any value other than "-1", for example "15", is sent as id.
		if (!id.equals("-1")) {
			params.put("id",id);
		}
		return params;
	}
	/**
	 *  设置默认地址
	 * @param id ID
	 * @return
	 */
	public static Map<String,String> getMemberAddressSetDefaultData(String id){
		Map<String,String> params = getCommonParams();
		params.put("service","Member.AddressSetDefault");
		params.put("id", id);
		return params;
	}
	/**
	 *  计算订单
	 * @param addressid 地址Id
	 * @param goods 商品信息
	 * @param paytype 支付方式
	 * @param couponid 未使用
	 * @param goodsType 未使用
	 * @param modifyType 场景自定义 is_dicount = modify_type ? 1 : 0 当
	 *             modify_type=1 即：0<额度<1 适用
	 * @param deductionSubsidy 手动传递使用补贴金额
	 * @param isDeductionSubsidy 是否抵扣补贴金额，0->否，1->是
	 * @return
	 */
	public static Map<String,String> getOrderCaculateData(String addressid,String goods,
														  String paytype, String couponid, String goodsType,
														  String modifyType, String deductionSubsidy, String isDeductionSubsidy){
		Map<String,String> params = getCommonParams();
		params.put("service","Order.Caculate");
		params.put("addressid", addressid);
		params.put("goods", goods);
		params.put("paytype", paytype);
		// modifyType, deductionSubsidy and isDeductionSubsidy are always put, even when null or
		// empty, under their snake-case keys.
		params.put("modify_type",modifyType);
		params.put("deduction_subsidy",deductionSubsidy);
		params.put("is_deduction_subsidy",isDeductionSubsidy);
		return params;
	}
	/**
	 *  计算订单
	 * @param id 地址Id
	 * @param goods 商品信息
	 * @param datas 优惠券
	 * @return  paytype	否	字符	支付方式，1余额支付，2微信支付，3支付宝，4银联聚合支付
	 */
	public static Map<String,String> getCityCaculate(String id,String goods,String paytype,String datas){
		Map<String,String> params = getCommonParams();
		// Unlike Order.Caculate, this city-reception calculation sends a datas entry alongside the
		// address, goods and pay type. It has no subsidy keys.
		params.put("service","Cityreception.Caculate");
		params.put("addressid", id);
		params.put("goods", goods);
		params.put("paytype", paytype);
		params.put("datas", datas);
		return params;
	}

	/**
	 *  计算订单全额积分兑换
	 * @param id 地址Id  商品ID
	 * @param addressid 地址ID
	 * @param total 计算 距离 1表示重新计算 0不计算
	 * @return
	 */
	public static Map<String,String> getCreditshopSetOrderAddresseData(String addressid,String id,String total){
		Map<String,String> params = getCommonParams();
		// The signature takes addressid before id. Swapping them at a call site would send each
		// value under the other key, and nothing here can detect it.
		params.put("service","Creditshop.SetOrderAddress");
		params.put("id", id);
		params.put("addressid", addressid);
		params.put("total", total);
		return params;
	}

	/**
	 * 查看订单状态
	 * @param id
	 * @return
	 */
	public static Map<String,String> getOrderGetOrderStatusData(String id){
		Map<String,String> params = getCommonParams();
		params.put("service","Order.GetOrderStatus");
		params.put("id", id);
		return params;
	}

	/**
	 * 订单支付确认
	 * @param id
	 * @param paytype
	 * @param smsCode 授权获得的授权码，若商品限制授权则需要提交此参数  false 否  string
	 * @return
	 */
	public static Map<String,String> getOrderDoneOrderData(String id,String paytype,String smsCode){
		Map<String,String> params = getCommonParams();
		params.put("service","Order.DoneOrder");
		params.put("id", id);
		params.put("paytype", paytype);
		// smsCode is put even when null or empty, so the key is always present in the pay request.
		params.put("smsCode", smsCode);
		return params;
	}
	/**
	 * 积分商城订单确认
	 * @param id
	 * @param addressid 地址ID
	 * @param note 备注
	 * @return
	 */
	public static Map<String,String> getCreditshopDoneOrderData(String id,String addressid,String note){
		Map<String,String> params = getCommonParams();
		params.put("service","Creditshop.DoneOrder");
		params.put("id", id);
		params.put("addressid", addressid);
		// note is put even when empty, so the order-confirm request always carries the key.
		params.put("note", note);
		return params;
	}

	/**
	 * 获取两种订单的详情
	 * @param id 订单ID
	 * @param service 订单类型 Order.OrderDetailListBobi：购物订单 Cityreception.CityOrderDetailList：同城订单
	 * @return
	 */
	public static Map<String,String> getOrderDetailParams(String id, String service){
		Map<String,String> params = getCommonParams();
		// The service name comes from the caller, so this one builder serves every detail endpoint
		// that takes only an id. A service string is sent exactly as given.
		params.put("service",service);
		params.put("id", id);
		return params;
	}

	/**
	 * 购物下单
	 * @param goodsinfo
	 * @param addressid
	 * @param fromcart
	 * @param totalprice
	 * @param paytype
	 * @param remark
	 * @param couponid
	 * @param deduct
	 * @param cardid 优惠券、优惠卡ID
	 * @return
	 */
	public static Map<String,String> getOrderOrderSubmitData(String goodsinfo,String addressid,String fromcart,String totalprice,
															 String paytype,String remark,String couponid,String deduct,String invoicename, String coupon_id,String is_ecshop,
															 String cardid,String realname,String ec_id, String deduction_subsidy){
		Map<String,String> params = getCommonParams();
		// The nine entries from goodsinfo to invoicename are always put. The six after them are
		// optional and appear only when TextUtils.isEmpty reports them non-empty.
		params.put("service","Order.OrderSubmit");
		params.put("goodsinfo", goodsinfo);
		params.put("addressid", addressid);
		params.put("fromcart", fromcart);
		params.put("totalprice", totalprice);
		params.put("paytype", paytype);
		params.put("remark", remark);
		params.put("couponid", couponid);
		params.put("deduct", deduct);
		params.put("invoicename", invoicename);
		// The coupon_id argument maps to the plural key coupon_ids, which is separate from the
		// couponid entry put above.
		if(!TextUtils.isEmpty(coupon_id)) {
			params.put("coupon_ids", coupon_id);
		}
		// String.valueOf on a non-null String returns the same text, so these optional entries are
		// sent exactly as passed.
		if(!TextUtils.isEmpty(is_ecshop)) {
			params.put("isecshop", String.valueOf(is_ecshop));
		}
		if(!TextUtils.isEmpty(cardid)) {
			params.put("cardid", String.valueOf(cardid));
		}
		if(!TextUtils.isEmpty(realname)) {
			params.put("realname", String.valueOf(realname));
		}

		// ec_id travels under the key citymerchid.
		if(!TextUtils.isEmpty(ec_id)) {
			params.put("citymerchid", String.valueOf(ec_id));
		}

		if(!TextUtils.isEmpty(deduction_subsidy)) {
			params.put("deduction_subsidy", String.valueOf(deduction_subsidy));
		}
		return params;
	}
	/**
	 * 同城购物下单
	 */
	public static Map<String,String> getCityOrderOrderSubmitData(String goodsinfo,String addressid,String fromcart,String paytype,String datas,int type){
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.OrderSubmit");
		params.put("goodsinfo", goodsinfo);
		params.put("addressid", addressid);
		params.put("fromcart", fromcart);
		params.put("paytype", paytype);
		// couponid is fixed at "0" here and not taken from the caller. The int type becomes text,
		// so 1 gives "1".
		params.put("couponid", "0");
		params.put("datas", datas);
		params.put("type", String.valueOf(type));
		return params;
	}

	public static Map<String,String> getOrderOrderDetailListBobiData(String id){
		Map<String,String> params = getCommonParams();
		// This builder and the next two each send one id under their own detail service.
		// getOrderDetailParams can send any of these services by name instead.
		params.put("service","Order.OrderDetailListBobi");
		params.put("id", id);
		return params;
	}
	public static Map<String,String> getCreditshopOrderDetailListData(String id){
		Map<String,String> params = getCommonParams();
		params.put("service","Creditshop.OrderDetailList");
		params.put("id", id);
		return params;
	}

	public static Map<String,String> getOrderOrderDetailListBodouData(String id){
		Map<String,String> params = getCommonParams();
		params.put("service","Order.OrderDetailListBodou");
		params.put("id", id);
		return params;
	}

	public static Map<String,String> getMerchCheckMerchData(String type){
		Map<String,String> params = getCommonParams();
		params.put("service","Merch.CheckMerch");
		params.put("type", type);
		return params;
	}
	public static Map<String,String> getUserBasicInfo(String id){
		Map<String,String> params = getCommonParams();
		params.put("service","User.GetUserBasicInfo");
		// The id argument is sent under userid, not under id.
		params.put("userid", id);
		return params;
	}

	//关联微信用户和各个商家的业务员
	public static Map<String,String> bindUserAgentid(String userId){
		Map<String,String> params = getCommonParams();
		// The userId argument is sent as userid to User.BindUserAgentid.
		params.put("service","User.BindUserAgentid");
		params.put("userid", userId);
		return params;
	}


	public static Map<String,String> getSystemMessageGetListData(String page){
		Map<String,String> params = getCommonParams();
		params.put("service","Systemmessage.GetList");
		params.put("page", page);
		return params;
	}
	public static Map<String,String> getMemberMemberFocusListData(String userid, String page){
		Map<String,String> params = getCommonParams();
		params.put("service","Member.MemberFocusList");
		params.put("userid", userid);
		params.put("page", page);
		return params;
	}
	public static Map<String,String> getMerchTogglemerchData(String merchid, String isFavorite){
		// Delegates with an empty uid, so userid is still sent, as an empty string.
		return getMerchTogglemerchData(merchid, isFavorite, "");
	}
	public static Map<String,String> getMerchTogglemerchData(String merchid, String isFavorite, String uid){
		Map<String,String> params = getCommonParams();
		params.put("service","Merch.Togglemerch");
		params.put("merchid", merchid);
		params.put("isfavorite", isFavorite);
		// userid is always put, including the empty value that comes from the two-argument
		// overload.
		params.put("userid", uid);
		return params;
	}
	
	public static Map<String,String> getUserGetuserinfoData(){
		Map<String,String> params = getCommonParams();
		params.put("service","User.Getuserinfo");
		return params;
	}
	public static Map<String,String> getUserBasicMessageData(String merchid, String userid){
		Map<String,String> params = getCommonParams();
		params.put("service","Merch.GetMerchinfoUser");
		params.put("merchid", merchid);
		params.put("userid", userid);
		return params;
	}
	
	public static Map<String,String> getShopInfo(String id, String type){
		Map<String,String> params = getCommonParams();
		// This overload takes id first and type as a String. The int overload below takes type
		// first, so the argument order selects a different overload.
		params.put("service","Cityreception.GetShopInfo");
		params.put("id", id);
		params.put("type", type);
		return params;
	}

	public static Map<String,String> getShopInfo(int type, String id){
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetShopInfo");
		params.put("id", id);
		params.put("type", String.valueOf(type));
		return params;
	}
	
	public static Map<String,String> getShopInfo(String id){
		// Defaults to type 0 through the int overload, so the request sends type "0".
		return getShopInfo(0, id);
	}
	
	public static Map<String,String> favoriteShop(String id, String favorite){
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.FavoriteShop");
		// The id argument is sent under shopid, and favorite is put as given.
		params.put("shopid", id);
		params.put("favorite", favorite);
		return params;
	}
	
	public static Map<String,String> getShopCategory(String id){
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetShopCategory");
		params.put("shopid", id);
		return params;
	}
	public static Map<String,String> getRoomGetEarningsInfoData(String page){
		Map<String,String> params = getCommonParams();
		// The service sent is Merch.GetEarningsInfo, with only page added to the common entries.
		params.put("service","Merch.GetEarningsInfo");
		params.put("page", page);
		return params;
	}
	public static Map<String,String> getMerchGetMerchinfoData(String userid){
		Map<String,String> params = getCommonParams();
		params.put("service","Merch.GetMerchinfo");
		params.put("userid", userid);
		return params;
	}
	public static Map<String,String> getMemberMemberZhibovideolistData(String merchid,String mcateid,String videotype, String room_type,String page){
		Map<String,String> params = getCommonParams();
		params.put("service","Member.MemberZhibovideolist");
		// All five arguments are put as given, even when empty.
		params.put("merchid", merchid);
		params.put("mcateid", mcateid);
		params.put("videotype", videotype);
		params.put("room_type", room_type);
		params.put("page", page);
		return params;
	}
	
	public static Map<String,String> getStoreGoodsList(int type, String cate, String merchid, String keywords, String ishot, String isnew,
			String isdiscount, String issendfree, String istime, String order, String by, String page){
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetGoodsList");
		// This is the only getStoreGoodsList overload with an int first parameter. It fixes count
		// at "10" and writes type with String.valueOf, while the String overloads take count from
		// the caller.
		params.put("type", String.valueOf(type));
		params.put("cate", cate);
		params.put("merchid", merchid);
		params.put("keywords", keywords);
		params.put("ishot", ishot);
		params.put("isnew", isnew);
		params.put("isdiscount", isdiscount);
		params.put("issendfree", issendfree);
		params.put("istime", istime);
		params.put("order", order);
		params.put("by", by);
		params.put("page", page);
		params.put("count", "10");
		return params;
	}

	public static Map<String,String> getCityGoodsList(String credittype, String cate, String merchid, String keywords, String ishot, String isnew,
												  String isdiscount, String issendfree, String istime, String order, String by, String page){
		Map<String,String> params = getCommonParams();
		// Uses the same filters as the int getStoreGoodsList, but sends them to
		// Goods.GetCreditGoodsList with credittype in place of type. count is fixed at "10" here
		// as well.
		params.put("service","Goods.GetCreditGoodsList");
		params.put("credittype", credittype);
		params.put("cate", cate);
		params.put("merchid", merchid);
		params.put("keywords", keywords);
		params.put("ishot", ishot);
		params.put("isnew", isnew);
		params.put("isdiscount", isdiscount);
		params.put("issendfree", issendfree);
		params.put("istime", istime);
		params.put("order", order);
		params.put("by", by);
		params.put("page", page);
		params.put("count", "10");
		return params;
	}

	/**
	 * 获取同城商家商品列表
	 * @param type	商品类型：0普通商品 1周边游 2商家券 3店内扫码 4加餐预定 5外卖
	 * @param merchid	商家ID
	 * @param ishome	是否推荐到首页：0不推荐 1推荐
	 * @param ishot	商品热销
	 * @param isnew	商品新品
	 * @param order	排序（默认id）销量：sales 销售额：sales*marketprice 价格：marketprice 浏览量：viewcount
	 * @param by	方式（默认desc） 降序：desc 升序：asc
	 * @param page	页码（默认为1）
	 * @param count	页码限制个数
	 * @return
	 */
	public static Map<String,String> getStoreGoodsList(String type, String merchid, String ishome, String ishot, String isnew,
										   String order, String by, String page, String count) {
		Map<String,String> params = getCommonParams();
		// The nine-argument form sends no category, price or recommend keys. The longer overloads
		// add minprice, maxprice and a category key.
		params.put("service","Cityreception.GetGoodsList");
		params.put("type", type);
		params.put("merchid", merchid);
		params.put("ishome", ishome);
		params.put("ishot", ishot);
		params.put("isnew", isnew);
		params.put("order", order);
		params.put("by", by);
		params.put("page", page);
		params.put("count", count);
		return params;
	}

	/**
	 * 获取同城商家商品列表
	 * @param type	商品类型：0普通商品 1周边游 2商家券 3店内扫码 4加餐预定 5外卖
	 * @param merchid	商家ID
	 * @param ishome	是否推荐到首页：0不推荐 1推荐
	 * @param ishot	商品热销
	 * @param isnew	商品新品
	 * @param minprice 最小价格筛选
	 * @param maxprice 最大价格筛选
	 * @param ccate	指定商品三级分类ID
	 * @param order	排序（默认id）销量：sales 销售额：sales*marketprice 价格：marketprice 浏览量：viewcount
	 * @param by	方式（默认desc） 降序：desc 升序：asc
	 * @param page	页码（默认为1）
	 * @param count	页码限制个数
	 * @return
	 */
	public static Map<String,String> getStoreGoodsList(String type, String merchid, String ishome, String ishot, String isnew,
										   String minprice, String maxprice, String ccate,
										   String order, String by, String page, String count) {
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetGoodsList");
		params.put("type", type);
		params.put("merchid", merchid);
		params.put("ishome", ishome);
		params.put("ishot", ishot);
		params.put("isnew", isnew);
		// The category here goes under ccate, while the 13- and 14-argument forms use cate.
		params.put("minprice", minprice);
		params.put("maxprice", maxprice);
		params.put("ccate", ccate);
		params.put("order", order);
		params.put("by", by);
		params.put("page", page);
		params.put("count", count);
		return params;
	}

	/**
	 * 获取同城商家商品列表
	 * @param type	商品类型：0普通商品 1周边游 2商家券 3店内扫码 4加餐预定 5外卖
	 * @param merchid	商家ID
	 * @param ishome	是否推荐到首页：0不推荐 1推荐
	 * @param ishot	商品热销
	 * @param isnew	商品新品
	 * @param isrecommand 是否推荐到想到
	 * @param keywords 搜索关键词
	 * @param minprice 最小价格筛选
	 * @param maxprice 最大价格筛选
	 * @param cate	指定商品分类ID
	 * @param order	排序（默认id）销量：sales 销售额：sales*marketprice 价格：marketprice 浏览量：viewcount
	 * @param by	方式（默认desc） 降序：desc 升序：asc
	 * @param page	页码（默认为1）
	 * @param count	页码限制个数
	 * @return
	 */
	public static Map<String,String> getStoreGoodsList(String type, String merchid, String ishome, String ishot, String isnew,
											String isrecommand, String keywords, String minprice, String maxprice, String cate,
										   String order, String by, String page, String count) {
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetGoodsList");
		params.put("type", type);
		params.put("merchid", merchid);
		params.put("ishome", ishome);
		params.put("ishot", ishot);
		params.put("isnew", isnew);
		// The 14-argument form differs from the 13-argument one only by adding keywords. Both put
		// every argument, empty or not.
		params.put("isrecommand", isrecommand);
		params.put("keywords", keywords);
		params.put("minprice", minprice);
		params.put("maxprice", maxprice);
		params.put("cate", cate);
		params.put("order", order);
		params.put("by", by);
		params.put("page", page);
		params.put("count", count);
		return params;
	}

	/**
	 * 获取同城商家商品列表
	 * @param type	商品类型：0普通商品 1周边游 2商家券 3店内扫码 4加餐预定 5外卖
	 * @param merchid	商家ID
	 * @param ishome	是否推荐到首页：0不推荐 1推荐
	 * @param ishot	商品热销
	 * @param isnew	商品新品
	 * @param isrecommand 是否推荐到想到
	 * @param minprice 最小价格筛选
	 * @param maxprice 最大价格筛选
	 * @param cate	指定商品分类ID
	 * @param order	排序（默认id）销量：sales 销售额：sales*marketprice 价格：marketprice 浏览量：viewcount
	 * @param by	方式（默认desc） 降序：desc 升序：asc
	 * @param page	页码（默认为1）
	 * @param count	页码限制个数
	 * @return
	 */
	public static Map<String,String> getStoreGoodsList(String type, String merchid, String ishome, String ishot, String isnew,
										   String isrecommand, String minprice, String maxprice, String cate,
										   String order, String by, String page, String count) {
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetGoodsList");
		params.put("type", type);
		params.put("merchid", merchid);
		params.put("ishome", ishome);
		params.put("ishot", ishot);
		params.put("isnew", isnew);
		params.put("isrecommand", isrecommand);
		params.put("minprice", minprice);
		params.put("maxprice", maxprice);
		params.put("cate", cate);
		params.put("order", order);
		params.put("by", by);
		params.put("page", page);
		params.put("count", count);
		return params;
	}

	public static Map<String,String> getShopGoodsList(String merchid, String order, String by,
													  String count, String page){
		Map<String,String> params = getCommonParams();
		// Omits type, ishome and the flag keys entirely, sending only merchant, sort and paging to
		// Cityreception.GetGoodsList.
		params.put("service","Cityreception.GetGoodsList");
		params.put("merchid", merchid);
		params.put("order", order);
		params.put("by", by);
		params.put("count", count);
		params.put("page", page);
		return params;
	}
	
	/**
	 * 获取最新同城视频
	 * @param page  页码（默认为1）
	 * @return
	 */
	public static Map<String,String> getStoreShopVideoList(String shopid, String page, double lat, double lng) {
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetShopVideoList");
		params.put("shopid", shopid);
		// page is sent under start and count is fixed at "10". The double coordinates are written
		// with String.valueOf, so 30.25 becomes "30.25".
		params.put("start", page);
		params.put("count", "10");
		params.put("lat", String.valueOf(lat));
		params.put("lng", String.valueOf(lng));
		return params;
	}

	/**
	 * 获取最新同城视频
	 * @param page  页码（默认为1）
	 * @return
	 */
	public static Map<String,String> getStoreShopVideoList(String shopid, String page, String count) {
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetShopVideoList");
		params.put("shopid", shopid);
		// Works like the coordinate overload but takes count from the caller and sends no lat or
		// lng keys.
		params.put("start", page);
		params.put("count", count);
		return params;
	}
	
	public static Map<String,String> getStoreSmallVideoList(String merchid,int page){
		// The raw Map type lets the puts compile without generic checks. Every value put is a
		// String, so returning it as Map<String, String> holds.
		Map params = getCommonParams();
		params.put("service", "Cityreception.GetSmallVideoList");
		params.put("merchid", merchid);
		// The int page becomes text by concatenation with an empty string, so 4 gives "4". count
		// is fixed at "10".
		params.put("page",""+page);
		params.put("count", "10");
		return params;
	}
	
	public static Map<String, String> getMemberFilmList(String merchid,
			String page) {
		// Delegates with an empty userid, which the three-argument form still puts.
		return getMemberFilmList(merchid, page, "");
	}
	public static Map<String, String> getMemberFilmList(String merchid,
			String page, String userid){
		Map<String,String> params = getCommonParams();
		params.put("service","Member.MemberSmallVideoList");
		params.put("merchid", merchid);
		params.put("page", page);
		params.put("userid", userid);
		return params;
	}
	public static Map<String,String> getRechargeLogList(int credittype, String type, int page, String service){
		Map<String,String> params = getCommonParams();
		params.put("service",service);
		// The int argument named credittype is put under type, and the String argument named type
		// under credittype. The keys follow position, not the parameter names. The service is also
		// chosen by the caller.
		params.put("type", String.valueOf(credittype));
		params.put("credittype", type);
		params.put("page", String.valueOf(page));
		return params;
	}
	

	public static Map<String,String> getRechargeLogList(String uid, int type){
		Map<String,String> params = getCommonParams();
		// This overload is picked by an int second argument and sends User.GetNickname. The
		// two-String overload below sends Goods.GetGoodsDetails, so the argument types alone
		// decide which service is called.
		params.put("service","User.GetNickname");
		params.put("uid", uid);
		params.put("type", String.valueOf(type));
		return params;
	}

	/**
	 * 撤销提现
	 * @param id 提现日志id
	 * @return
	 */
	public static Map<String,String> cancelWithdraw(String  id){
		Map<String,String> params = getCommonParams();
		params.put("service","Member.cancelWithdraw");
		// The withdrawal log id is sent under logid, not id.
		params.put("logid", id);
		return params;
	}

	/**
	 * 提现 (已废弃)
	 * @param money
	 * @return
	 */
	@Deprecated
	public static Map<String,String> bobiWithdraw(String  money){
		Map<String,String> params = getCommonParams();
		// Sends only money. The four-argument overload below adds type, peeacount and peename for
		// the same service.
		params.put("service","Member.BobiWithdraw");
		params.put("money", money);
		return params;
	}

	/**
	 * 提现
	 * @param type   1->银行，2->支付宝，	number
	 * @param money  提现金额，number
	 * @param peeName 提现到哪个账号，string
	 * @param peeAcount  提现的银行卡号/支付宝账号，	string
	 * @return
	 */
	public static Map<String,String> bobiWithdraw(String type,String money,String  peeAcount,String peeName){
		Map<String,String> params = getCommonParams();
		params.put("service","Member.BobiWithdraw");
		params.put("money", money);
		params.put("type", type);
		// peeAcount goes under peeacount and peeName under peename. In the signature the account
		// comes third and the name fourth, so call sites must pass them in that order.
		params.put("peeacount", peeAcount);
		params.put("peename", peeName);
		return params;
	}

	/**
	 * 获取商品详情
	 * @param type  0普通商品
	 *             1 周边
	 *             2 商家券
	 *             3 店内扫码
	 *             4 加菜预定
	 *             5外卖
	 *             20 支持同城商品 和 美食外卖
	 *             10周边游-直通车
	 * @param id 商品ID
	 * @return
	 */
	public static Map<String,String> getRechargeLogList(String id, String type){
		Map<String,String> params = getCommonParams();
		// This two-String overload shares its name with the log builders above but sends
		// Goods.GetGoodsDetails with type and id.
		params.put("service","Goods.GetGoodsDetails");
		params.put("type", type);
		params.put("id", id);
		return params;
	}
	
	public static Map<String,String> getTeamList(String id, String order, String by, String count,
			String starttime){
		Map<String,String> params = getCommonParams();
		// Same service as getGroupListParams further down, which takes starttime before count.
		// Both put the same five keys.
		params.put("service","GroupBuy.GetTeamList");
		params.put("id", id);
		params.put("order", order);
		params.put("by", by);
		params.put("count", count);
		params.put("starttime", starttime);
		return params;
	}

	public static Map<String,String> getGoodsTeamList(String groupsGoodsId, String count){
		Map<String,String> params = getCommonParams();
		params.put("service","GroupBuy.GetGoodsTeamList");
		params.put("groups_goodsid", groupsGoodsId);
		params.put("count", count);
		return params;
	}

	public static Map<String,String> hostCreateTeam(String groupsGoodsId, String number){
		Map<String,String> params = getCommonParams();
		params.put("service","GroupBuy.HostCreateTeam");
		params.put("groups_goodsid", groupsGoodsId);
		params.put("number", number);
		return params;
	}

	public static Map<String,String> getGroupGoodsDetails(String id, String type, String teamId){
		Map<String,String> params = getCommonParams();
		params.put("service","GroupBuy.GetGoodsDetails");
		// A type of exactly "0" sends the goods id, and any other value, including null, sends
		// teamid instead. Only one of the two keys is ever present.
		if("0".equals(type)) {
			params.put("id", id);
		} else {
			params.put("teamid", teamId);
		}
		return params;
	}

	public static Map<String,String> checkTeamStatus(String teamId){
		Map<String,String> params = getCommonParams();
		params.put("service","GroupBuy.CheckTeamStatus");
		params.put("teamid", teamId);
		return params;
	}

	public static Map<String,String> getShopRecommendGoods(String merchid){
		Map<String,String> params = getCommonParams();
		params.put("service","GroupBuy.GetShopRecommendGoods");
		params.put("merchid", merchid);
		return params;
	}

	public static Map<String,String> getGroupGoodsStoreInfo(String merchid){
		Map<String,String> params = getCommonParams();
		params.put("service","GroupBuy.GetShopInfo");
		params.put("merchid", merchid);
		return params;
	}

	public static Map<String,String> getTCGoodsDetails(String id, String goods_type){
		Map<String,String> params = getCommonParams();
		params.put("service", "Cityreception.GetGoodsDetails");
		// goods_type is sent under type, next to the id.
		params.put("type", goods_type);
		params.put("id", id);
		return params;
	}

	public static Map<String,String> getNiuGoodsDetails(String id){
		Map<String,String> params = getCommonParams();
		params.put("service", "Creditshop.GetGoodsDetails");
		params.put("id", id);
		return params;
	}

	public static Map<String, String> getGoodsSpecs(String id, int type){
		Map<String, String> map = getCommonParams();
		map.put("service", "Goods.GetGoodsSpecs");
		map.put("id", id);
		// Maps the int to a credit type name: 0 gives credit2, 2 gives credit3, and every other
		// value, for example 1 or 5, gives credit1.
		map.put("type", type==0?"credit2":(type==2?"credit3":"credit1"));
		return map;
	}
	
	public static Map<String, String> getGoodsSpecs(String id, String type){
		Map<String, String> map = getCommonParams();
		map.put("service", "Goods.GetGoodsSpecs");
		map.put("id", id);
		map.put("type", type);
		return map;
	}

	public static Map<String, String> getGoodsSpecs(String shareid){
		Map<String, String> map = getCommonParams();
		// This one-argument overload does not ask for specs. It sends Topic.GetShareInfo with a
		// shareid, so a single String argument reaches a different service than the id-and-type
		// forms.
		map.put("service", "Topic.GetShareInfo");
		map.put("shareid", shareid);
		return map;
	}
	
	public static Map<String, String> getGroupGoodsSpecs(String groups_goodsid){
		Map<String, String> map = getCommonParams();
		map.put("service", "Goods.GetGoodsSpecs");
		map.put("groups_goodsid", groups_goodsid);
		// Group goods are identified by groups_goodsid and the fixed type "groups" instead of an
		// id.
		map.put("type", "groups");
		return map;
	}
	
	public static Map<String, String> getTCGoodsSpecs(String id){
		Map<String, String> map = getCommonParams();
		map.put("service", "Cityreception.GetGoodsSpecs");
		map.put("id", id);
		map.put("type", "credit2");
		return map;
	}
	
	public static Map<String, String> getWareGoodsList(String keywords, int page, String waretype){
		Map<String, String> map = getCommonParams();
		map.put("service", "Merch.GetWareGoodsList");
		// The short overload fixes cate "0", empty by and order, and isrecommand "0". The page is
		// concatenated into text, so 1 gives "1".
		map.put("cate", "0");
		map.put("keywords", keywords);
		map.put("page", page + "");
		map.put("by", "");
		map.put("order", "");
		map.put("isrecommand", "0");
		map.put("waretype", waretype);
		return map;
	}
	
	public static Map<String, String> getWareGoodsList(String keywords, int page, String waretype, String cate, String by, String order, String isrecommand, String isnew, String is_traceability){
		Map<String, String> map = getCommonParams();
		map.put("service", "Merch.GetWareGoodsList");
		map.put("keywords", keywords);
		map.put("page", page + "");
		map.put("waretype", waretype);
		map.put("cate", cate);
		map.put("by", by);
		map.put("order", order);
		map.put("isrecommand", isrecommand);
		map.put("isnew", isnew);
		// is_traceability is added only when non-empty. Every other entry in this longer overload
		// is put as given.
		if(!TextUtils.isEmpty(is_traceability)){
			map.put("is_traceability", is_traceability);
		}
		return map;
	}

	public static Map<String, String> getCate(String is_cate){
		Map<String, String> map = getCommonParams();
		map.put("service", "Home.GetZhiBoCateList");
		map.put("is_cate", is_cate);
		return map;
	}
	
	public static Map<String, String> getMerchDetails(String id, int type){
		Map<String, String> map = getCommonParams();
		// type 1 selects Merch.GetMerchDetail and type 2 selects Merch.GetBobaoDetail. Any other
		// value adds no service, while shopid is always put.
		switch (type){
		case 1:
			map.put("service", "Merch.GetMerchDetail");
			break;
		case 2:
			map.put("service", "Merch.GetBobaoDetail");
			break;
		}	
		map.put("shopid", id);
		return map;
	}

	public static Map<String, String> CreatMerchRoom(String title, String thumb, String pcate, String province, String city,
													 String room_type, String merchcateid, String goodsjson, String allowtype, String paycredit1,
													 String password, String lat, String lng, String is_traceability){
		Map<String, String> map = getCommonParams();
		map.put("service", "Merch.CreatMerchRoom");
		map.put("title", title);
		map.put("thumb", thumb);
		map.put("pcate", pcate);
		map.put("province", province);
		map.put("city", city);
		map.put("room_type", room_type);
		map.put("merchcateid", merchcateid);
		map.put("goodsjson", goodsjson);
		map.put("allowtype", allowtype);
		map.put("paycredit1", paycredit1);
		map.put("is_traceability", is_traceability);
		map.put("lat", lat);
		map.put("lng", lng);
		// All other room fields are already in the map before encryption runs. If Encrypt throws,
		// the exception is only printed and no password key is put, so the request goes out
		// without one.
		try {
			map.put("password", TelderoSimpleCrypto.Encrypt(password, TelderoSimpleCrypto.masterPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
	public static Map<String, String> getGoodsCreate(String id, String optionid, String total, String action, String fromid, String type){
		Map<String, String> map = getCommonParams();
		map.put("service", "Order.GoodsCreate");
		// The id argument goes under goodsid and type under fromtype. action and fromid are sent
		// as given.
		map.put("goodsid", id);
		map.put("optionid", optionid);
		map.put("total", total);
		map.put("action", action);
		map.put("fromid", fromid);
		map.put("fromtype", type);
		return map;
	}
	
	public static Map<String, String> getGroupGoodsCreate(String id, String optionid, String total, String fromid, String type, String teamid, String number){
		Map<String, String> map = getCommonParams();
		map.put("service", "GroupBuy.GoodsCreate");
		// The group goods id goes under groups_goodsid. teamid and number are put even when empty.
		map.put("groups_goodsid", id);
		map.put("optionid", optionid);
		map.put("total", total);
		map.put("fromid", fromid);
		map.put("fromtype", type);
		map.put("teamid", teamid);
		map.put("number", number);
		return map;
	}
	
	public static Map<String, String> getEntityAuthToken(){
		Map<String, String> map = getCommonParams();
		// This entity-auth builder and the next three carry only the common entries plus their
		// service name.
		map.put("service", "Entityauth.GetEntityAuthToken");
		return map;
	}
	
	public static Map<String, String> setEntityAuthNum(){
		Map<String, String> map = getCommonParams();
		map.put("service", "Entityauth.SetEntityAuthNum");
		return map;
	}
	
	public static Map<String, String> getEntityAuthInfo(){
		Map<String, String> map = getCommonParams();
		map.put("service", "Entityauth.GetEntityAuthInfo");
		return map;
	}
	
	public static Map<String, String> getEntityAuthStatusCode(){
		Map<String, String> map = getCommonParams();
		map.put("service", "Entityauth.GetEntityAuthStatusCode");
		return map;
	}
	
	public static Map<String, String> ToggleFavoriteGoods(String id, String isfavorite, String type){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.ToggleFavoriteGoods");
		// The goods id goes under goodsid. isfavorite and type are sent as given.
		map.put("goodsid", id);
		map.put("isfavorite", isfavorite);
		map.put("type", type);
		return map;
	}
	
	public static Map<String, String> CityToggleFavoriteGoods(String id, String isfavorite){
		Map<String, String> map = getCommonParams();
		map.put("service", "Cityreception.ToggleFavoriteGoods");
		map.put("goodsid", id);
		map.put("isfavorite", isfavorite);
		return map;
	}
	
	public static Map<String, String> payGoods(String id, String status, String fromid, String fromtype){
		Map<String, String> map = getCommonParams();
		map.put("service", "Creditshop.PayGoods");
		map.put("id", id);
		map.put("status", status);
		map.put("fromid", fromid);
		map.put("fromtype", fromtype);
		return map;
	}
	
	public static Map<String, String> getSubmitCredit(String nntb_recepit_uid, String paycode, String paypwd, String exchange_credit2, int type){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.SubmitCredit");
		// nntb_recepit_uid goes under uid, paycode under code and paypwd under pwd. The int type
		// is concatenated into text, so 2 gives "2".
		map.put("uid", nntb_recepit_uid);
		map.put("code", paycode);
		map.put("pwd", paypwd);
		map.put("money", exchange_credit2);
		map.put("type", type + "");
		return map;
	}
	
	public static Map<String, String> getBindMobileData(String mobile, String mobcode, String mobpwd) {
        Map<String, String> map = getCommonParams();
        map.put("service", "User.BindUserTel");
        // Uses the same service as getUserBindUserTelData, but mobpwd is put unchanged and there
        // are no confirm or agent keys.
        map.put("mobile", mobile);
        map.put("verifycode", mobcode);
        map.put("pwd", mobpwd);
        return map;
    }
	
	public static Map<String, String> getUserBindUserTelData(String mobile, String mobcode, String mobpwd, boolean isConfirm, boolean isAgentConfirm, String agentid) {
		Map<String, String> map = getCommonParams();
		map.put("service", "User.BindUserTel");
		map.put("mobile", mobile);
		map.put("verifycode", mobcode);
		// Starts empty so that when Encrypt throws, the exception is printed and an empty pwd is
		// still put. The pwd key is therefore always present.
		String encryptingPsd = "";
		try {
			encryptingPsd = TelderoSimpleCrypto.Encrypt(mobpwd, TelderoSimpleCrypto.masterPassword);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		map.put("pwd", encryptingPsd);
		// confirm and agentconfirm are each added as "1" only when their flag is true. agentid is
		// sent only together with agentconfirm.
		if(isConfirm){
			map.put("confirm", "1");
		}
		if(isAgentConfirm){
			map.put("agentconfirm", "1");
			map.put("agentid", agentid);
		}
		return map;
	}
	
	public static Map<String, String> getBindNNTBData(String mobile, String mobcode, String mobpwd) {
        Map<String, String> map = getCommonParams();
        // Sends User.BindUserNntb with mobcode under verifycode and mobpwd as given under pwd.
        map.put("service", "User.BindUserNntb");
        map.put("mobile", mobile);
        map.put("verifycode", mobcode);
        map.put("pwd", mobpwd);
        return map;
    }

	public static Map<String, String> getRoomGetRoomGoodsData(String id){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.GetRoomGoods");
		map.put("id", id);
		return map;
	}

	public static Map<String, String> getMerchSendJPushMessageData(String roomid){
		Map<String, String> map = getCommonParams();
		map.put("service", "Merch.SendJPushMessage");
		map.put("roomid", roomid);
		return map;
	}

	public static Map<String, String> getMerchDeleteMerchRoomData(String roomid, String is_delete){
		Map<String, String> map = getCommonParams();
		map.put("service", "Merch.DeleteMerchRoom");
		map.put("roomid", roomid);
		map.put("is_delete", is_delete);
		return map;
	}

	public static Map<String, String> getDeleteFilm(String filmId, String is_delete){
		Map<String, String> map = getCommonParams();
		map.put("service", "Merch.DeleteSmallVideo");
		// filmId is sent under videoid, alongside is_delete.
		map.put("videoid", filmId);
		map.put("is_delete", is_delete);
		return map;
	}

	public static Map<String, String> getCollectionGoodsParams(String type, String page){
		Map<String, String> map = getCommonParams();
		map.put("service", "Member.MemberFavoriteGoodsList");
		map.put("type", type);
		map.put("page", page);
		return map;
	}

	public static Map<String, String> getCollectionVideoParams(String videotype, String page){
		Map<String, String> map = getCommonParams();
		map.put("service", "Member.MemberFavoriteList");
		map.put("videotype", videotype);
		map.put("page", page);
		return map;
	}

	public static Map<String, String> getCollectionFilmParams(String page){
		Map<String, String> map = getCommonParams();
		map.put("service", "Member.MemberFavoriteSmallVideoList");
		map.put("page", page);
		return map;
	}

	public static Map<String, String> getCollectionGoodsDeleteParams(String goodsid, String type, String isfavorite){
		Map<String, String> map = getCommonParams();
		// Sends the same service and keys as ToggleFavoriteGoods above. The puts run in another
		// order, which a HashMap ignores.
		map.put("service", "User.ToggleFavoriteGoods");
		map.put("goodsid", goodsid);
		map.put("type", type);
		map.put("isfavorite", isfavorite);
		return map;
	}

	public static Map<String, String> getCollectionVideoDeleteParams(String zhiboid, String isfavorite){
		Map<String, String> map = getCommonParams();
		// Sends the same service and keys as getToggleFavoriteVideo and toggleFavoriteVideo
		// further down.
		map.put("service", "User.ToggleFavoriteVideo");
		map.put("zhiboid", zhiboid);
		map.put("isfavorite", isfavorite);
		return map;
	}

	public static Map<String, String> getUpdateUserInfoParams(String nickname){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.Upuserinfo");
		map.put("nickname", nickname);
		return map;
	}

	public static Map<String, String> updateUserAvater(String avatar){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.ReplaceAvatar");
		map.put("avatar", avatar);
		return map;
	}

	public static Map<String, String> updateUserCode(String codeurl){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.UpdateCodeUrl");
		map.put("codeurl", codeurl);
		return map;
	}

	public static Map<String, String> getGivenSubPwdAppData(String verifyCode, String newpwd, String repwd) {
		Map<String, String> map = getCommonParams();
		// newpwd and repwd are sent as given, and the two are not compared here.
		map.put("service", "User.RevisePwd");
		map.put("verifycode", verifyCode);
		map.put("newpwd", newpwd);
		map.put("repwd", repwd);
		return map;
	}

	public static Map<String, String> getLatestUserInfoParams(){
		Map<String, String> map = getCommonParams();
		// Sends the same service as getUserGetuserinfoData above, with no extra keys.
		map.put("service", "User.Getuserinfo");
		return map;
	}

	public static Map<String, String> getUserSubPwdAppData(String code, String pwd, String pwd2) {
		Map<String, String> map = getCommonParams();
		map.put("service", "User.Subpwdapp");
		// pwd and pwd2 are sent as given next to the code.
		map.put("code", code);
		map.put("pwd", pwd);
		map.put("pwd2", pwd2);
		return map;
	}

	public static Map<String, String> getReportSystemData(String content) {
		Map<String, String> map = getCommonParams();
		map.put("service", "System.ReportGuest");
		map.put("content", content);
		return map;
	}

	public static Map<String, String> getUserLargessData() {
		Map<String, String> map = getCommonParams();
		map.put("service", "User.Largess");
		return map;
	}

	public static Map<String, String> getWChatLoginParams(String openid, String unionid, String name, String iconurl, String gender, String online){
		Map<String, String> map = getCommonParams();
		// The login type is fixed to "weixin". All six profile fields are put even when null or
		// empty.
		map.put("service", "User.Login");
		map.put("openid", openid);
		map.put("unionid", unionid);
		map.put("name", name);
		map.put("iconurl", iconurl);
		map.put("gender", gender);
		map.put("online", online);
		map.put("type", "weixin");
		return map;
	}

	public static Map<String, String> getWChatLoginParams(String id){
		Map<String, String> map = getCommonParams();
		// This one-argument overload shares the name but sends SmallVideo.shareCallback with the
		// id. Only the argument count tells it apart from the login form.
		map.put("service", "SmallVideo.shareCallback");
		map.put("id", id);
		return map;
	}

	public static Map<String, String> getHomeAnchorParams(String isrecommand, String keywords, String page, String count){
		Map<String, String> map = getCommonParams();
		map.put("service", "Home.GetZhuBoList");
		// The isrecommand argument is sent under isrecommend, spelled with an e, while the goods
		// builders use the key isrecommand.
		map.put("isrecommend", isrecommand);
		map.put("keywords", keywords);
		map.put("page", page);
		map.put("count", count);
		return map;
	}

	public static Map<String, String> getHomeAnchorRecommendParams(String isrecommand, String keywords, String page, String count){
		Map<String, String> map = getCommonParams();
		map.put("service", "Home.GetRecommendZhuBoList");
		map.put("isrecommend", isrecommand);
		map.put("keywords", keywords);
		map.put("page", page);
		map.put("count", count);
		return map;
	}

	public static Map<String, String> getLiveSortParams(){
		Map<String, String> map = getCommonParams();
		// Sends the same service as getCate, but with no is_cate key.
		map.put("service", "Home.GetZhiBoCateList");
		return map;
	}

	public static Map<String, String> getUserRegisterParams(String mobile, String nickname, String verifycode, String pwd, String isverify, String agentid){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.Register");
		map.put("mobile", mobile);
		map.put("nickname", nickname);
		map.put("verifycode", verifycode);
		map.put("pwd", pwd);
		map.put("isverify", isverify);
		// agentid is added only when non-empty. The other five registration fields are always put.
		if(!TextUtils.isEmpty(agentid)){
			map.put("agentid", agentid);
		}
		return map;
	}

	public static Map<String, String> addShopmemberCart(String goodsid, String optionid, String total, String fromid, String fromtype, String diyformdata){
		Map<String, String> map = getCommonParams();
		map.put("service", "Shopmember.CartAdd");
		map.put("goodsid", goodsid);
		map.put("optionid", optionid);
		map.put("total", total);
		map.put("fromid", fromid);
		map.put("fromtype", fromtype);
		// diyformdata is put even when null, so the cart-add request always carries all six keys.
		map.put("diyformdata", diyformdata);
		return map;
	}

	public static Map<String, String> addCityShopmemberCart(String goodsid, String optionid, String total, String fromid, String fromtype, String diyformdata){
		Map<String, String> map = getCommonParams();
		map.put("service", "Cityreception.CartAdd");
		map.put("goodsid", goodsid);
		map.put("optionid", optionid);
		map.put("total", total);
		map.put("fromid", fromid);
		map.put("fromtype", fromtype);
		map.put("diyformdata", diyformdata);
		return map;
	}

	public static Map<String, String> addShopmemberCart(String type){
		Map<String, String> map = getCommonParams();
		// The one-String overload sends Merch.GetWareGoodsType with a type rather than
		// Shopmember.CartAdd.
		map.put("service", "Merch.GetWareGoodsType");
		map.put("type", type);
		return map;
	}

	public static Map<String, String> getRoomGetRoomTopData(String id, String orderkey){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.GetRoomTop");
		// The id argument is sent as roomid and orderkey as type.
		map.put("roomid", id);
		map.put("type", orderkey);
		return map;
	}

	public static Map<String, String> getRoomQiangRoomHongbaoData(String hbid){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.QiangRoomHongbao");
		map.put("hbid", hbid);
		return map;
	}

	public static Map<String, String> getRoomGetRoomInfoData(String id){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.GetRoomInfo");
		map.put("id", id);
		return map;
	}

	public static Map<String, String> getRoomAvailHongbaoListData(String id){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.AvailHongbaoList");
		map.put("id", id);
		return map;
	}

	public static Map<String, String> getRoomReportVideoData(String id, String content){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.ReportVideo");
		map.put("id", id);
		map.put("content", content);
		return map;
	}

	public static Map<String, String> getRoomGetRoomGiftData(String giftType, String id, String groupid){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.GetRoomGift");
		// giftType goes under gift_type, and groupid is put even when null.
		map.put("gift_type", giftType);
		map.put("id", id);
		map.put("i", "1");
		map.put("groupid", groupid);
		return map;
	}

	public static Map<String, String> getUserResetTimAccountData(String id){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.ResetTimAccount");
		// The id argument is sent under the key check.
		map.put("check", id);
		return map;
	}

	public static Map<String, String> getRoomChatHistoryData(String id, String start, String count){
		Map<String, String> map = getCommonParams();
		// Identical to getRoomGetRoomChatData further down: same service, keys and argument order.
		map.put("service", "Room.GetRoomChat");
		map.put("id", id);
		map.put("start", start);
		map.put("count", count);
		return map;
	}

	public static Map<String, String> getNBDOrderCommentParams(String orderid, String goodsid, String content){
		Map<String, String> map = getCommonParams();
		map.put("service", "Creditshop.CommentOrder");
		map.put("orderid", orderid);
		map.put("goodsid", goodsid);
		map.put("level", content);
		return map;
	}

	public static Map<String, String> upLoad(){
		Map<String, String> map = getCommonParams();
		map.put("service", "System.Upload");
		return map;
	}

	public static Map<String, Object> upLoad1(){
		// Builds the common string map and copies each entry into a Map<String, Object>, because a
		// Map<String, String> cannot be returned where Map<String, Object> is expected. The copy
		// leaves room for non-string body values.
		Map<String, String> map = getCommonParams();
		Map<String, Object> bodyMap = new HashMap<>();
		Set<Map.Entry<String, String>> entrySet = map.entrySet();
		// The raw Map.Entry needs casts back to String. Every key and value came from the string
		// map, so the casts hold.
		for(Map.Entry en : entrySet){
			bodyMap.put((String) en.getKey(), (String) en.getValue());
		}
		// service is put after the copy, so it joins the five common entries in the object map.
		bodyMap.put("service", "System.Upload");
		return bodyMap;
	}

	public static Map<String, String> getRoomCreateRoomHongbaoData(String type, String count, String money, String content, String ishb_type){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.CreateRoomHongbao");
		// The type argument goes under id and ishb_type under type. The caller's first argument is
		// therefore what is sent as id.
		map.put("id", type);
		map.put("count", count);
		map.put("money", money);
		map.put("type", ishb_type);
		map.put("content", content);
		return map;
	}

	public static Map<String, String> getRoomRealqiangRoomHongbaoData(String hbid){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.RealqiangRoomHongbao");
		map.put("hbid", hbid);
		return map;
	}

	public static Map<String, String> getRoomRoomDashangData(String id, String credit, String type){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.RoomDashang");
		map.put("id", id);
		map.put("credit", credit);
		map.put("type", type);
		return map;
	}

	public static Map<String, String> getRoomSendRoomgiftData(String id, String gid){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.SendRoomGift");
		map.put("id", id);
		map.put("gid", gid);
		// The gift type is fixed to "1" and not taken from the caller.
		map.put("type", "1");
		return map;
	}

    public static Map<String, String> getRoomSendRoomChatData(final String id, final String content) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Room.SendRoomChat");
        params.put("id", id);
        params.put("content", content);
        return params;
    }

    public static Map<String, String> getRoomShouqiRoomHongbaoData(final String hbid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Room.ShouqiRoomHongbao");
        params.put("hbid", hbid);
        return params;
    }

    public static Map<String, String> getToggleFavoriteVideo(final String zhiboid, final String isfavorite) {
        Map<String, String> params = getCommonParams();
        params.put("service", "User.ToggleFavoriteVideo");
        params.put("zhiboid", zhiboid);
        params.put("isfavorite", isfavorite);
        return params;
    }

    /**
     * Builds the room password request. The map only ever receives the output of
     * TelderoSimpleCrypto.Encrypt with masterPassword, never the password argument itself.
     */
    public static Map<String, String> getRoomRoomPasswordData(final String id, final String password) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Room.RoomPassword");
        params.put("id", id);
        // If Encrypt throws, the exception is printed and this empty initial value is what gets
        // put under password.
        String encryptingPsd = "";
        try {
            encryptingPsd = TelderoSimpleCrypto.Encrypt(password, TelderoSimpleCrypto.masterPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("password", encryptingPsd);
        return params;
    }

    public static Map<String, String> getRoomRoomCredit1PayData(final String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Room.RoomCredit1Pay");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getRoomGetMoreVideoData(final String id, final String merchid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Room.GetMoreVideo");
        params.put("id", id);
        params.put("merchid", merchid);
        return params;
    }

    public static Map<String, String> getRoomGetRoomChatData(final String id, final String start, final String count) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Room.GetRoomChat");
        params.put("id", id);
        params.put("start", start);
        params.put("count", count);
        return params;
    }


    public static Map<String, String> getWareCateList(final String waretype) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.GetWareCateList");
        params.put("waretype", waretype);
        return params;
    }


    public static Map<String, String> getGoodsClassParams(final String catetype, final String showtype) {
        // Delegates with an empty isrecommand, which the three-argument form still puts as an
        // empty entry.
        return getGoodsClassParams(catetype, showtype, "");
    }

    public static Map<String, String> getGoodsClassParams(final String catetype, final String showtype, final String isrecommand) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetGoodsCategoryList");
        params.put("catetype", catetype);
        params.put("showtype", showtype);
        // All three keys are put as given, including an empty isrecommand.
        params.put("isrecommand", isrecommand);
        return params;
    }

    public static Map<String, String> getCreditshopClassParams(final String catetype) {
        Map<String, String> params = getCommonParams();
        // The credit-shop category builders here and below take no showtype, unlike their Goods
        // counterparts.
        params.put("service", "Creditshop.GetGoodsCategoryList");
        params.put("catetype", catetype);
        return params;
    }

    public static Map<String, String> getGoodsLevelParams(final String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetGoodsSonCategoryList");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getCreditshopLevelParams(final String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Creditshop.GetGoodsSonCategoryList");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getGoodsBannerParams(final String id, final String showtype) {
        Map<String, String> params = getCommonParams();
        // showtype and id are both put as given for Goods.GetCategoryAdvList.
        params.put("service", "Goods.GetCategoryAdvList");
        params.put("showtype", showtype);
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getCreditshopBannerParams(final String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Creditshop.GetCategoryAdvList");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getGoodsCateParams(final String id, final String showtype) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetCreditGoodsListCategory");
        params.put("id", id);
        params.put("showtype", showtype);
        return params;
    }

    public static Map<String, String> getCreditshopCateParams(final String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Creditshop.GetCreditGoodsListCategory");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getGoodsHomeCateParams(final String showtype) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Home.GetGoodsCateAdvList");
        params.put("showtype", showtype);
        return params;
    }

    public static Map<String, String> getCreditHomeCateParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Creditshop.GetCreditshopCateAdvList");
        return params;
    }


    public static Map<String, String> getSearchRecordParams(final String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Member.GetSearchHistoryList");
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getSearchClearParams(final String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Member.DeleteSearchHistory");
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getSearchPromptParams(final String keywords, final String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Member.GetHotkeywords");
        params.put("keywords", keywords);
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getSearchPromptParams(final String keywords, final String type, String brandid, String cateid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Member.GetHotkeywords");
        params.put("keywords", keywords);
        params.put("type", type);
        // Extends the two-argument prompt request with brandid and cateid, put even when empty.
        params.put("brandid", brandid);
        params.put("cateid", cateid);
        return params;
    }


    public static Map<String, String> getMemberMemberFansListData(final String merchid, final String page) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.MerchFansList");
        params.put("merchid", merchid);
        params.put("page", page);
        return params;
    }


    public static Map<String, String> getStartMerchRoomData(String roomid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.StartMerchRoom");
        params.put("roomid", roomid);
        return params;
    }

    public static Map<String, String> getMerchEndMerchRoomData(String roomid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.EndMerchRoom");
        params.put("roomid", roomid);
        return params;
    }

    public static Map<String, String> getRoomListRoomHongbaoData(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Room.ListRoomHongbao");
        params.put("id", id);
        return params;
    }


    public static Map<String, String> getHomeGetBannerListData(String showtype) {
        Map<String, String> params = getCommonParams();
        // Uses the same service as getBannerListParams but never sends count.
        params.put("service", "Home.GetBannerList");
        params.put("showtype", showtype);
        return params;
    }


    public static Map<String, String> getRoomEndInfoData(String roomid) {
        Map<String, String> params = getCommonParams();
        // Sends the same service and key as getMerchEndMerchRoomData above.
        params.put("service", "Merch.EndMerchRoom");
        params.put("roomid", roomid);
        return params;
    }

    public static Map<String, String> getSystemGetVersionData(String ter, String ver) {
        Map<String, String> params = getCommonParams();
        params.put("service", "System.GetVersion");
        // ter and ver are sent as given to System.GetVersion.
        params.put("ter", ter);
        params.put("ver", ver);
        return params;
    }

    public static Map<String, String> getCartOrderParams(String goodsid, String optionid, String fromid, String total) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Order.CreateFromCart");
        params.put("goodsid", goodsid);
        params.put("optionid", optionid);
        params.put("fromid", fromid);
        params.put("total", total);
        return params;
    }

    public static Map<String, String> getServiceTels() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetServiceTels");
        return params;
    }

    public static Map<String, String> getOrderFinishOrderData(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Order.FinishOrder");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getCreditshopEndOrderData(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Creditshop.EndOrder");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getRoomGetRoomBrowseListData(String id, String count) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Room.GetRoomBrowseList");
        params.put("id", id);
        params.put("count", count);
        return params;
    }

    public static Map<String, String> toggleFavoriteVideo(String zhiboid, String isfavorite) {
        Map<String, String> params = getCommonParams();
        params.put("service", "User.ToggleFavoriteVideo");
        params.put("zhiboid", zhiboid);
        params.put("isfavorite", isfavorite);
        return params;
    }

    public static Map<String, String> getRegistrationIdParams(String registrationid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Home.SetRegistrationid");
        params.put("registrationid", registrationid);
        return params;
    }

    public static Map<String, String> getMerchGetEarningsDetailData(String roomid, String type, String page) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.GetEarningsDetail");
        params.put("roomid", roomid);
        params.put("type", type);
        params.put("page", page);
        return params;
    }

    public static Map<String, String> getEnvironmentData() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Home.GetApiUrl");
        return params;
    }

    public static Map<String, String> getMerchSaveMerchRoomData(String is_save, String roomid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.SaveMerchRoom");
        params.put("is_save", is_save);
        params.put("roomid", roomid);
        return params;
    }

    public static Map<String, String> getUserCheckTokenData() {
        Map<String, String> params = getCommonParams();
        params.put("service", "User.CheckToken");
        return params;
    }

    public static Map<String, String> getUserCollectFilm(long id, boolean isFavorite) {
        Map<String, String> params = getCommonParams();
        // The long id becomes text under zhiboid, and isFavorite maps true to "1" and false to
        // "0". For example, id 42 with true sends zhiboid=42 and isfavorite=1.
        params.put("service", "User.ToggleFavoriteSmallVideo");
        params.put("zhiboid", String.valueOf(id));
        params.put("isfavorite", String.valueOf(isFavorite ? 1 : 0));
        return params;
    }

    public static Map<String, String> getFilmListParams(String status, String keywords, String ishot, String isnew, String isrecommand, String merchid, String iscity, String lat, String lng, String page, String count) {

        // Delegates with an empty provider_name, which the twelve-argument form puts as an empty
        // tagname.
        return getFilmListParams(status, keywords, ishot, isnew, isrecommand, merchid, iscity, lat, lng, page, count, "");
    }

    public static Map<String, String> getFilmListParams(String status, String keywords, String ishot, String isnew,
                                                        String isrecommand, String merchid, String iscity, String lat,
                                                        String lng, String page, String count, String provider_name) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Home.GetSmallVideoList");
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("ishot", ishot);
        params.put("isnew", isnew);
        params.put("isrecommand", isrecommand);
        params.put("merchid", merchid);
        params.put("iscity", iscity);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("count", count);
        // provider_name is sent under tagname. Every other filter is put as given, even when
        // empty.
        params.put("tagname", provider_name);
        return params;
    }

    public static Map<String, String> getFilmRecommendListParams(String status, String keywords, String ishot, String isnew,
                                                                 String isrecommand, String merchid, String iscity, String lat,
                                                                 String lng, String page, String count) {
        Map<String, String> params = getCommonParams();
        // Uses the same eleven filter keys as getFilmListParams, but with no tagname and the
        // recommend service.
        params.put("service", "Home.GetRecommendSmallVideoList");
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("ishot", ishot);
        params.put("isnew", isnew);
        params.put("isrecommand", isrecommand);
        params.put("merchid", merchid);
        params.put("iscity", iscity);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("count", count);
        return params;
    }

    public static Map<String, String> getFilmCommentsParam(long id, int count, long start) {
        Map<String, String> params = getCommonParams();
        params.put("service", "SmallVideo.GetCommentList");
        // id, count and start are numbers written as text, so id 7, count 20 and start 40 give
        // "7", "20" and "40".
        params.put("id", String.valueOf(id));
        params.put("count", String.valueOf(count));
        params.put("start", String.valueOf(start));
        return params;
    }

    public static Map<String, String> getFilmSendCommentParam(long id, String content) {
        Map<String, String> params = getCommonParams();
        params.put("service", "SmallVideo.SendComment");
        params.put("id", String.valueOf(id));
        // A null or empty content is replaced by the empty string, so the content entry is never
        // null.
        params.put("content", TextUtils.isEmpty(content) ? "" : content);
        return params;
    }

    public static Map<String, String> getFilmInfoParam(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "SmallVideo.GetSmallVideoInfo");
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getShopInfoParam(String shopid, String lat, String lng, int type) {
        Map<String, String> params = getCommonParams();
        // type 1 selects Room.GetRoomEntityInfo and type 2 selects Room.getRoomBobaoEntityInfo.
        // Any other value adds no service, while shopid, lat and lng are still put.
        switch (type) {
            case 1:
                params.put("service", "Room.GetRoomEntityInfo");
                break;
            case 2:
                params.put("service", "Room.getRoomBobaoEntityInfo");
                break;
        }

        params.put("shopid", shopid);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    public static Map<String, String> getCityStoreParams(String iscity, String lat, String lng, String room_type, String page, String pagesize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.GetMerchEntityVideoList");
        params.put("iscity", iscity);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("room_type", room_type);
        params.put("page", page);
        params.put("pagesize", pagesize);
        return params;
    }

    public static Map<String, String> getCityShopParams(String lat, String lng, String page, String pagesize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.GetMerchEntityList");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("pagesize", pagesize);
        return params;
    }

    public static Map<String, String> getSmallVideoSignatureParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "SmallVideo.UpSignature");
        return params;
    }

    public static Map<String, String> getSmallVideoEstablishParams(String thumb, String videourl, String title, String desc, String musicid, String is_open, String lat, String lng, String videoid, String goodsjson) {
        Map<String, String> params = getCommonParams();
        // All ten video fields are put as given, even when null or empty.
        params.put("service", "SmallVideo.CreateSmallVideo");
        params.put("thumb", thumb);
        params.put("videourl", videourl);
        params.put("title", title);
        params.put("desc", desc);
        params.put("musicid", musicid);
        params.put("is_open", is_open);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("videoid", videoid);
        params.put("goodsjson", goodsjson);
        return params;
    }

    /**
     * 获取直播间会可领取的优惠券列表
     *
     * @param roomid
     */
    public static Map<String, String> getLiveCouponListParams(String roomid, String merchOrg) {
        Map<String, String> params = getCommonParams();
        // Only roomid is added after the service.
        params.put("service", "Sale.GetRoomUnreceivedList");
        params.put("roomid", roomid);
        return params;
    }

    /**
     * 领取直播间优惠券
     *
     * @param roomid
     * @param ids
     */
    public static Map<String, String> getLiveCouponReceiveParams(String roomid, String ids) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Sale.CouponRoomPay");
        params.put("roomid", roomid);
        params.put("ids", ids);
        return params;
    }

    /**
     * 获取同城首页banner数据
     *
     * @param showtype
     * @param count
     * @param type
     * @param shopid
     */
    public static Map<String, String> getSameCityHomeBannerParams(int showtype, int count, int type, String shopid) {
        // Converts the int type with String.valueOf and delegates, so type 3 is sent as "3".
        return getSameCityHomeBannerParams(showtype, count, String.valueOf(type), shopid);
    }

    public static Map<String, String> getSameCityHomeBannerParams(int showtype, int count, String type, String shopid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetCityBannerList");
        params.put("showtype", String.valueOf(showtype));
        params.put("type", type);
        params.put("shopid", shopid);
        // count is sent only when positive, so 0 or a negative value leaves the key out. showtype,
        // type and shopid are always put.
        if (count > 0) params.put("count", String.valueOf(count));
        return params;
    }

    /**
     * 同城首页获取分类列表
     *
     * @param type
     * @param merchid
     * @param count
     */
    public static Map<String, String> getSameCityHomeCategoryParams(String type, String merchid, String count) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetCategory");
        params.put("type", type);
        params.put("merchid", merchid);
        params.put("count", count);
        return params;
    }

    public static Map<String, String> getSameCityHomeCategoryParams(int type, String merchid, String count, String isgoods, String islike) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetCategory");
        // The int type is written as text. This overload adds isgoods and islike to the keys of
        // the String form.
        params.put("type", String.valueOf(type));
        params.put("count", count);
        params.put("isgoods", isgoods);
        params.put("islike", islike);
        params.put("merchid", merchid);
        return params;
    }

    /**
     * 同城首页根据当前的经纬度和关键字获取店铺和商品列表
     */
    public static Map<String, String> getSameCitySearchShopAndGoodsParams(String lat, String lng, String page, String count, String keywords) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.SearchShopAndGoods");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("count", count);
        params.put("keywords", keywords);
        return params;
    }

    public static Map<String, String> getSameCitySearchShopAndGoodsParams(String lat, String lng, String page, String count, String keywords, String order, String by, String cateid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.SearchShopAndGoods");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("count", count);
        params.put("keywords", keywords);
        // The longer overload adds order, by and cateid, all put even when empty.
        params.put("order", order);
        params.put("by", by);
        params.put("cateid", cateid);
        return params;
    }

    /**
     * 同城首页获取推荐的店铺和商品列表
     */
    public static Map<String, String> getSameCitySearchRecommendShopAndGoodsParams(String lat, String lng, String page, String count, String keywords) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.SearchRecommendShopAndGoods");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("count", count);
        params.put("keywords", keywords);
        return params;
    }

    /**
     * 获取同城搜索热词
     */
    public static Map<String, String> getCityreceptionGetHotkeywordsParams(String keywords, String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetHotkeywords");
        params.put("keywords", keywords);
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getCityreceptionGetSearchHistoryListParams(String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetSearchHistoryList");
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getCityreceptionDeleteSearchHistoryParams(String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.DeleteSearchHistory");
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getSameCityShopListParams(String lat, String lng, long cateid, int nearby,
                                                                int isNew, int isPopularity,
                                                                int isRecommend, int isLive, int isFavorite,
                                                                int page, int pageSize, int type){
        Map<String, String> params = getCommonParams();
        // cateid and every flag are always sent as text, so a cateid of 0 goes out as "0" rather
        // than being omitted.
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
        // page and pagesize travel together: a page of 0 or below drops both keys. For example,
        // page 0 with pageSize 10 sends neither.
        if (page > 0){
            params.put("page", String.valueOf(page));
            params.put("pagesize", String.valueOf(pageSize));
        }
        params.put("type", String.valueOf(type));

        return params;
    }

    public static Map<String, String> getSameCityNearByShopListParams(String lat, String lng, int page){
        // Fixes nearby to 1, every other flag to 0, page size to 10 and type to 0, then passes
        // cateid 0 to the full builder. For example, page 2 yields nearby=1, page=2, pagesize=10
        // and type=0.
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

    public static Map<String, String> getSameCityNewShopListParams(String lat, String lng, int page,
                                                                   int pageSize, int type){
        // Sets only is_new to 1, while paging and type come from the caller. A page of 0 or less
        // still drops page and pagesize.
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

    public static Map<String, String> getSameCityPopularityShopListParams(String lat, String lng, int page,
                                                                          int pageSize, int type){
        // Sets only is_popularity to 1 and otherwise behaves like the new-shop builder above.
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

    public static Map<String, String> getBoBaoRecommendShopListParams(int page, int pageSize, int type, int isNew, int isHome, int isRecommend){
        // Delegates to the lowercase-o getBobaoShopListParams with empty lat and lng and cateid 0.
        // isNew, isHome and isRecommend come from the caller.
        int isNearby =0;
        int isPopularity = 0;
        int isLive = 0;
        int isFavorite = 0;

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
        // cate and merchid are sent only when positive, and keywords only when non-empty. The
        // eight flag and type entries are always sent as text.
        if(cate > 0)
            params.put("cate", String.valueOf(cate));
        if(merchid > 0)
            params.put("merchid", String.valueOf(merchid));
        if(!TextUtils.isEmpty(keywords))
            params.put("keywords", String.valueOf(keywords));
        params.put("ishot", String.valueOf(isHot));
        params.put("isnew", String.valueOf(isNew));
        params.put("isdiscount", String.valueOf(isDiscount));
        params.put("issendfree", String.valueOf(isSendFree));
        params.put("istime", String.valueOf(isTime));
        params.put("isrecommand", String.valueOf(isRecommend));
        params.put("ishome", String.valueOf(isHome));
        params.put("type", String.valueOf(type));
        // order and by are each dropped when empty, independently of each other.
        if(!TextUtils.isEmpty(order))
            params.put("order", String.valueOf(order));
        if(!TextUtils.isEmpty(by))
            params.put("by", String.valueOf(by));
        // page and count go together and only when page is positive. For example, page 1 with
        // count 12 sends both, and page 0 sends neither.
        if (page > 0){
            params.put("page", String.valueOf(page));
            params.put("count", String.valueOf(count));
        }
        return params;
    }

    public static Map<String, String> getSameCityHomeGoodListParams(int page, int count){
        // The fixed defaults leave ishot=1, ishome=1 and type=0 in the map. cate 0, merchid 0 and
        // the empty keywords, order and by are all omitted by the full builder's rules.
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

    public static Map<String, String> getBoBaoRecommendGoodListParams(int page, int count, int isHot, int isRecommend, int isHome){
        // Works like the same-city home defaults but with type 1, and with the hot, recommend and
        // home flags taken from the caller.
        int cate = 0;
        long merchid = 0;
        String keywords = "";
        int isNew = 0;
        int isDiscount = 0;
        int isSendFree = 0;
        int isTime = 0;
        String order = "";
        String by = "";
        int type = 1;
        return getSameCityGoodListParams(cate, merchid, keywords, isHot, isNew,
                isDiscount, isSendFree, isTime, order, by, page, count, isRecommend, isHome, type);
    }

    public static Map<String, String> getSameCityCityZoneParams(){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetCityAtoZ");
        return params;
    }

    public static Map<String, String> getBoBaoGoodListParams(){
        Map<String, String> params = getCommonParams();
        // Carries only the service, with no filters, paging or type.
        params.put("service", "Cityreception.GetGoodsList");
        return params;
    }

    public static Map<String, String> getBoBaoShopListParams(){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        // type is fixed to "1" in this builder and in the three getBoBao shop builders that
        // follow.
        params.put("type", "1");
        return params;
    }

    public static Map<String, String> getBoBaoShopListParams(String keywords, String order, String desc, String page, String pageSize, String cateid){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        params.put("type", "1");
        params.put("keywords", keywords);
        params.put("order", order);
        // The sort direction is sent under desc, not under by as in the goods builders.
        params.put("desc", desc);
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("cateid", cateid);

        return params;
    }

    public static Map<String, String> getBoBaoShopListParams(String keywords, String page, String pageSize){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShopList");
        params.put("type", "1");
        params.put("keywords", keywords);
        params.put("page", page);
        params.put("pagesize", pageSize);

        return params;
    }

    public static Map<String, String> getBoBaoShopRecommendListParams(String keywords, String page, String pageSize){
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetRecommendShopList");
        params.put("type", "1");
        params.put("keywords", keywords);
        params.put("page", page);
        params.put("pagesize", pageSize);

        return params;
    }

    public static Map<String, String> getBobaoShopListParams(String lat, String lng, long cateid, int nearby, int isNew, int isHome, int isPopularity,
                                                             int isRecommend, int isLive, int isFavorite, int page, int pageSize, int type){
        // Works like getSameCityShopListParams with an extra is_home entry. The same page rule
        // drops page and pagesize when page is not positive.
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

    public static Map<String, String> getLocalShopListParams(String cateid, String page, String pageSize, String keywords,
                                                             String nearby, String lat, String lng, String is_new,
                                                             String is_popularity, String is_recommend, String is_live, String is_favorite, int position){
        Map<String, String> params = getCommonParams();
        // Every String argument is put as given, even when empty. The int position is written with
        // String.valueOf.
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
        // Order.CheckPayStatus here and Mobile.CheckPayStatus below both identify the payment by
        // logid.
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

    public static Map<String, String> getGroupOptionGoodsParams(int num) {
        // Delegates with type 0.
        return getGroupOptionGoodsParams(0, num);
    }

    public static Map<String, String> getGroupOptionGoodsParams(int type, int num) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.OptimalGoods");
        // num is added only when positive, while type is always sent.
        if (num > 0){
            params.put("num", String.valueOf(num));
        }
        params.put("type", String.valueOf(type));
        return params;
    }

    public static Map<String, String> getGroupListParams(String id, String order, String by, String starttime, String count) {
        Map<String, String> params = getCommonParams();
        // Uses the same service as getTeamList, but starttime is the fourth argument and count the
        // fifth.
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

    public static Map<String, String> getGroupCategoryGoodsParams(int type, long cid, int grouptype, String sort, int page, int pagesize, String groupnum) {
        // Delegates with an empty keywords string.
        return getGroupCategoryGoodsParams(type, cid, grouptype, sort, page, pagesize, groupnum, "");
    }

    public static Map<String, String> getGroupCategoryGoodsParams(int type, long cid, int grouptype, String sort, int page, int pagesize, String groupnum, String keywords) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.GoodsList");
        params.put("type", String.valueOf(type));
        params.put("cid", String.valueOf(cid));
        params.put("grouptype", String.valueOf(grouptype));
        params.put("sort", sort);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("groupnum", groupnum);
        // String.valueOf on a String argument yields "null" for a null reference, so a null
        // keywords is sent as that four-letter text rather than left out.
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
        Map<String, String> params = getCommonParams();
        // getGroupOrderTeamParams further down sends the same service and key.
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
        // Sends the same service and key as getShopRecommendGoods above.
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
        // page and pagesize ints are written as text next to merchid.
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
        // The group-order receipt, reminder, cancel and delete builders send the order under
        // orderid, whereas Order.FinishOrder and Order.CancelOrder use id.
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

    public static Map<String, String> getGroupOrderDoneOrderData(String id, String paytype, String smsCode) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.DoneOrder");
        params.put("id", id);
        params.put("paytype", paytype);
        params.put("smsCode", smsCode);
        return params;
    }

    public static Map<String, String> getGroupOrderCaculateData(String addressId, String goods, String number, String teamId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "GroupBuy.Caculate");
        params.put("addressid", addressId);
        params.put("goods", goods);
        params.put("number", number);
        params.put("teamid", teamId);
        return params;
    }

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
        // A null keywords becomes the text "null" through String.valueOf rather than being
        // skipped.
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

    public static Map<String, String> getMessageClearParams(String id, String skill_group) {
        Map<String, String> params = getCommonParams();
        // The message id and skill_group are both put as given.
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

    public static Map<String, String> getCityreceptionCartData(int type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.Cart");
        params.put("type", String.valueOf(type));
        return params;
    }

    public static Map<String, String> getCityreceptionCartUpdateData(String id, String optionid, String total) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.CartUpdate");
        params.put("id", id);
        params.put("optionid", optionid);
        params.put("total", total);
        return params;
    }

    public static Map<String, String> getCityreceptionCartRemoveData(String ids) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.CartRemove");
        params.put("ids", ids);
        return params;
    }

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
        // isplugin is written as text under type.
        params.put("type", String.valueOf(isplugin));
        return params;
    }

    public static Map<String, String> getCityreceptionGetLikeGoodsLisData(String page, String pagesize, int type, String cateid, String keywords) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetLikeGoodsList");
        // pagesize is sent under limit, and the int type is written as text.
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

    // 联系客服, 头像为空时传 "1"
    public static Map<String, String> getConnectionCustomerParams(String memberId, String skillGroupName, String skillGroup, String askerNickname, String askerAvatar) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Skill.CreatFirstSkillMessage");
        // The four identity fields are put as given under their snake-case keys.
        params.put("member_id", memberId);
        params.put("skill_group_name", skillGroupName);
        params.put("skill_group", skillGroup);
        params.put("asker_nickname", askerNickname);
        // When TelderoTools.isEmpty reports the avatar empty, "1" is sent in its place, so
        // asker_avatar is always present.
        if (!TelderoTools.isEmpty(askerAvatar)) {
            params.put("asker_avatar", askerAvatar);
        }else{
            params.put("asker_avatar", "1");
        }
        return params;
    }

    public static Map<String, String> getEntityGetEntityQrcodeReceiptParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.GetEntityQrcodeReceipt");
        return params;
    }

    public static Map<String, String> getEntitySetMerchJPushParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.SetMerchJPush");
        return params;
    }

    public static Map<String, String> getServiceCitySkillParams(String id, String type, String merchType) {
        Map<String, String> params = getCommonParams();
        // merchType is sent under merchtype.
        params.put("service", "Skill.GetMerchSkillName");
        params.put("id", id);
        params.put("type", type);
        params.put("merchtype", merchType);
        return params;
    }

    // 评价展示接口
    public static Map<String, String> getOrderEvaluateParams(int orderType, int status, int pageIndex) {
        Map<String, String> params = getCommonParams();
        String service;
        // orderType picks the evaluation list: 0 credit2, 1 credit3, 2 credit1, 3 groups, 4 city,
        // 5 Bobao. Any other value falls back to the same service as 0. The page size is fixed at
        // 10.
        switch (orderType) {
            case 0:
                service = "Evaluate.GetCredit2OrderList";
                break;
            case 1:
                service = "Evaluate.GetCredit3OrderList";
                break;
            case 2:
                service = "Evaluate.GetCredit1OrderList";
                break;
            case 3:
                service = "Evaluate.GetGroupsOrderList";
                break;
            case 4:
                service = "Evaluate.GetCityOrderList";
                break;
            case 5:
                service = "Evaluate.GetBobaoOrderList";
                break;
            default:
                service = "Evaluate.GetCredit2OrderList";
                break;
        }
        params.put("service", service);
        params.put("status", String.valueOf(status));
        params.put("page", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(10));
        return params;
    }

    // 提交评价
    public static Map<String, String> getEvaluateSubmitParams(String orderId, String goodId, int orderType, int technicalRating, int seviceAttitudeRating, int shippingRating, String evaluateContent, String imageUrl) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Evaluate.SubmitComment");
        params.put("orderid", orderId);
        params.put("goodsid", goodId);
        // orderType goes under ordertype, and the three ratings go under level1 to level3 as text.
        // For example, 5, 4 and 3 become "5", "4" and "3".
        params.put("ordertype", String.valueOf(orderType));
        params.put("level1", String.valueOf(technicalRating));
        params.put("level2", String.valueOf(seviceAttitudeRating));
        params.put("level3", String.valueOf(shippingRating));
        // String.valueOf turns a null content or imageUrl into the text "null" rather than leaving
        // the key out.
        params.put("content", String.valueOf(evaluateContent));
        params.put("images", String.valueOf(imageUrl));
        return params;
    }

    // 提交追加评价
    public static Map<String, String> getEvaluateSubmitAppendParams(String commentId, String evaluateContent, String imageUrl) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Evaluate.SubmitAddComment");
        params.put("commentid", commentId);
        // As in the first submission, a null content or imageUrl is sent as "null" through
        // String.valueOf.
        params.put("content", String.valueOf(evaluateContent));
        params.put("images", String.valueOf(imageUrl));
        return params;
    }

    // 获取评价详情
    public static Map<String, String> getEvaluateDetailParams(String commentId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Evaluate.GetCommentInfo");
        params.put("commentid", commentId);
        return params;
    }

    // 评价标签
    public static Map<String, String> getEvaluateItemsParams(String goodsType, String goodsId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Evaluate.GetGoodsCommentItem");
        params.put("goodstype", goodsType);
        params.put("goodsid", goodsId);
        return params;
    }

    // 商品评论列表
    public static Map<String, String> getEvaluateItemListParams(String goodsType, String goodsId, String tag, int pageIndex, int pageSize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Evaluate.GetGoodsComments");
        params.put("goodstype", goodsType);
        params.put("goodsid", goodsId);
        params.put("tag", tag);
        params.put("page", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    // 添加购物车接口
    public static Map<String, String> getCityreceptionGoodsCreate(String goodsId, String optionId, String num, String actionType, String fromId, String fromType, String goodsType) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GoodsCreate");
        params.put("goodsid", goodsId);
        params.put("optionid", optionId);
        // num goes under total, actionType under action, fromType under fromtype and goodsType
        // under type.
        params.put("total", num);
        params.put("action", actionType);
        params.put("fromid", fromId);
        params.put("fromtype", fromType);
        params.put("type", goodsType);
        return params;
    }

    // 获取购物车未下单商品数量
    public static Map<String, String> getGoodsGetCartCountParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetCartCount");
        return params;
    }

    // 同城馆 获取订单信息
    public static Map<String, String> getTCOrderListParams(String type, String pageIndex, String pageSize) {
        // Delegates with isFlush "0" and merchType "0".
        return getTCOrderListParams(type, pageIndex, pageSize, "0", "0");
    }

    // 同城馆 获取订单信息
    public static Map<String, String> getTCOrderListParams(String type, String pageIndex, String pageSize, String isFlush, String merchType) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetOrderList");
        // The argument named type is sent as status, isFlush as type and merchType as mtype. For
        // example, ("1", "2", "10") through the short form sends status=1, page=2, pagesize=10,
        // type=0 and mtype=0.
        params.put("status", type);
        params.put("page", pageIndex);
        params.put("pagesize", pageSize);
        params.put("type", isFlush);
        params.put("mtype", String.valueOf(merchType));
        return params;
    }

    /**
     * 同城馆 确认收货
     *
     * @param orderId
     * @return
     */
    public static Map<String, String> getTCOrderReceiptParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.FinishOrder");
        // The city order is sent under orderid.
        params.put("orderid", orderId);
        return params;
    }

    // 同城馆 催促付款
    public static Map<String, String> getTCReminderOrderParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.ReminderOrder");
        params.put("orderid", orderId);
        return params;
    }

    // 同城馆 取消订单
    public static Map<String, String> getTCOrderCancelParams(String orderId, String reason) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.CancelOrder");
        params.put("orderid", orderId);
        params.put("reason", reason);
        return params;
    }

    // 同城馆 删除订单
    public static Map<String, String> getTCOrderDeleteParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.DeleteOrder");
        params.put("orderid", orderId);
        return params;
    }

    /**
     * 同城馆 立即提货
     *
     * @param id
     * @param payType
     * @param smsCode
     * @return
     */
    public static Map<String, String> getTCOrderDoneOrderData(String id, String payType, String smsCode) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.DoneOrder");
        params.put("id", id);
        params.put("paytype", payType);
        params.put("smsCode", smsCode);
        return params;
    }

    /**
     * 同城馆 发起投诉
     *
     * @param shopid  商家id
     * @param content 内容
     * @return
     */
    public static Map<String, String> getCityreceptionSubimitComplaintParams(String shopid, String content) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.SubimitComplaint");
        params.put("shopid", shopid);
        params.put("content", content);
        return params;
    }

    /**
     * 取消红包支付
     *
     * @param id
     * @return
     */
    public static Map<String, String> getCityreceptionCancelPayData(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.CancelPay");
        params.put("id", id);
        return params;
    }

    /**
     * 获取协议信息
     *
     * @param type
     * @return
     */
    public static Map<String, String> getHomeGetUserAgreementData(String type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Home.GetUserAgreement");
        params.put("type", type);
        // isdetail is always "1", and only the agreement type comes from the caller.
        params.put("isdetail", "1");
        return params;
    }

    // 同城馆 订单详情
    public static Map<String, String> getSameCityOrderDetailParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.OrderDetail");
        params.put("orderid", orderId);
        return params;
    }

    /**
     * 同城馆 扫码查询商家码信息
     *
     * @param mCode
     * @param isWeixin
     * @return
     */
    public static Map<String, String> getEntityCheckQrcodeReceiptParams(String mCode, String isWeixin) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.CheckQrcodeReceipt");
        // The scanned merchant code is passed through TelderoTools.setEncryption before it is sent,
        // not sent as given. All four Entity receipt builders that take mcode do the same.
        params.put("mcode", TelderoTools.setEncryption(mCode));
        // isWeixin goes under is_weixin as given.
        params.put("is_weixin", isWeixin);
        return params;
    }

    /**
     * 同城馆 扫码查询商家码信息
     *
     * @param mCode
     * @param isWeixin
     * @return
     */
    public static Map<String, String> getEntityCheckQrcodeADVReceiptParams(String mCode, String isWeixin) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.CheckQrcodeAdvReceipt");
        params.put("mcode", TelderoTools.setEncryption(mCode));
        params.put("is_weixin", isWeixin);
        return params;
    }

    // 请求结账
    public static Map<String, String> getEntitySubmitReceiptParams(String mCode, String amount, String payType, String userRedCreditType) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.SubmitReceipt");
        params.put("mcode", TelderoTools.setEncryption(mCode));
        // amount goes under credit and userRedCreditType under redid.
        params.put("credit", amount);
        params.put("redid", userRedCreditType);
        params.put("paytype", payType);
        return params;
    }

    // 请求结账
    public static Map<String, String> getEntitySubmitADVReceiptParams(String mCode, String amount, String payType) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.SubmitAdvReceipt");
        params.put("mcode", TelderoTools.setEncryption(mCode));
        // Works like the plain receipt submission but without a redid entry.
        params.put("credit", amount);
        params.put("paytype", payType);
        return params;
    }

    // 获取订单结账数据
    public static Map<String, String> getEntityCheckSubmitReceiptParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.CheckSubmitReceipt");
        // The orderId argument is sent under logid.
        params.put("logid", orderId);
        return params;
    }

    // 获取订单结账数据
    public static Map<String, String> getEntityCheckSubmitAdvReceiptParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.CheckSubmitAdvReceipt");
        params.put("logid", orderId);
        return params;
    }

    // 同城馆分享信息
    public static Map<String, String> getCityreceptionGetShareInfoParams(String shopid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetShareInfo");
        params.put("shopid", shopid);
        return params;
    }

    // 获取购物车商品
    public static Map<String, String> getShopmemberCartNewData() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Shopmember.CartNew");
        return params;
    }

    /**
     * 获取商城首页推荐栏目商品
     *
     * @param type
     * @return
     */
    public static Map<String, String> getHomeRecommendGoodCategory(int type) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetTypeGoodsCategoryList");
        params.put("type", String.valueOf(type));
        return params;
    }

    /**
     * 按字母排列的城市列表
     *
     * @return
     */
    public static Map<String, String> getEntityGetCityAtoZ() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.GetCityAtoZ");
        return params;
    }

    /**
     * 区县运营列表
     *
     * @return
     */
    public static Map<String, String> getEntityGetCountyOperationList(String areaId, double lat, double lng, int page) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.GetCountyOperationList");
        // areaId goes under area, and the double coordinates and int page are written with
        // String.valueOf.
        params.put("area", areaId);
        params.put("page", String.valueOf(page));
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        return params;
    }

    /**
     * 根据名称获取地区
     *
     * @return
     */
    public static Map<String, String> getEntityGetRegion(String name) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.GetRegion");
        params.put("name", name);
        return params;
    }

    /**
     * 申请售后数据
     *
     * @return
     */
    public static Map<String, String> getAfterSaleRecords(String service, int status, int page, int pagesize, int ordertype) {
        Map<String, String> params = getCommonParams();
        // The service is chosen by the caller, and the three ints become text.
        params.put("service", service);
        params.put("status", String.valueOf(status));
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("ordertype", String.valueOf(ordertype));
        return params;
    }

    //取消售后
    public static Map<String, String> cancelAfterSaleRequest(String service, String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("id", id);

        return params;
    }

    public static Map<String, String> addAfterSaleRequest(String service, String type, String orderId, String orderGoodsId, String reason,
                                                          int goodsNum, String images, String content, String money, String addressId) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("type", type);
        params.put("orderid", orderId);
        params.put("order_goodsid", orderGoodsId);
        params.put("reason", reason);
        // goodsNum is written as text under goods_num.
        params.put("goods_num", String.valueOf(goodsNum));
        // images and address_id are added only when non-empty. The other entries, including
        // content and money, are always put.
        if (!TextUtils.isEmpty(images)) {
            params.put("images", images);
        }
        params.put("content", content);
        params.put("money", money);
        if (!TextUtils.isEmpty(addressId)) {
            params.put("address_id", addressId);
        }

        return params;
    }

    public static Map<String, String> getAfterSaleDetal(String service, String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("id", id);
        return params;
    }

    public static Map<String, String> getAfterSaleCloseDispute(String id, String service) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        // Puts the same two entries as getAfterSaleDetal, but the parameters come in the opposite
        // order: id first, then service.
        params.put("id", id);
        return params;
    }

    public static Map<String, String> addAfterSaleDisputeApply(String service, String id, String content,
                                                               List<String> imageList, String addressId) {
        // 图片地址以逗号拼接
        StringBuffer buffer = new StringBuffer("");
        int size;
        // A null list counts as size 0, giving an empty images entry rather than an exception.
        if (imageList == null) {
            size = 0;
        } else {
            size = imageList.size();
        }
        if (size > 0) {
            // Every element but the last is appended with a trailing comma, then the last is
            // appended alone. For example, ["a", "b", "c"] gives "a,b,c", and a one-item list
            // gives just that item.
            int length = size - 1;
            for (int i = 0; i < length; i++) {
                buffer.append(imageList.get(i));
                buffer.append(",");
            }
            buffer.append(imageList.get(length));
        }

        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("id", id);
        // images is always put, as an empty string when there are no pictures.
        params.put("images", buffer.toString());
        params.put("content", content);
        params.put("address_id", addressId);
        return params;
    }

    //商家上传订单运单号
    public static Map<String, String> uploadAfterSaleExpressOrderNo(String service, String id, String expresssn,
                                                                    String expressid, String images) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("id", id);
        // String.valueOf turns a null expresssn, expressid or images into the text "null".
        params.put("expresssn", String.valueOf(expresssn));
        params.put("expressid", String.valueOf(expressid));
        params.put("images", String.valueOf(images));
        return params;
    }

    public static Map<String, String> addAfterSaleRequestBefore(String service, String orderid, String orderGoodsid) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("orderid", orderid);
        params.put("order_goodsid", orderGoodsid);
        return params;
    }

    public static Map<String, String> addAfterSaleRequestEditGoodNum(String service, String orderid, String orderGoodsid
            , int goodsNum) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("orderid", orderid);
        params.put("order_goodsid", orderGoodsid);
        // goodsNum is written as text under total.
        params.put("total", String.valueOf(goodsNum));
        return params;
    }

    public static Map<String, String> getSmallVideoGoodsParams(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "SmallVideo.GetSmallVideoGoods");
        params.put("id", id);
        return params;
    }

    /**
     * 品牌列表 品牌分类
     *
     * @return
     */
    public static Map<String, String> getBrandClassParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Brand.GetBrandCates");
        return params;
    }

    /**
     * 获取品牌列表
     *
     * @return
     */
    public static Map<String, String> getBrandListParams(String page, String pagesize, String ishome, String isrecom, String cateid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Brand.GetBrands");
        params.put("page", page);
        params.put("pagesize", pagesize);
        params.put("ishome", ishome);
        params.put("isrecom", isrecom);
        params.put("cateid", cateid);
        return params;
    }

    /**
     * 品牌馆 分馆列表
     *
     * @return
     */
    public static Map<String, String> getBrandAreaParams(String page, String pagesize, String ishome, String cateid) {
        Map<String, String> params = getCommonParams();
        // Uses the same service and keys as getHomeBrand, with ishome taken directly from the
        // caller.
        params.put("service", "Brand.BrandFranchise");
        params.put("page", page);
        params.put("pagesize", pagesize);
        params.put("ishome", ishome);
        params.put("cateid", cateid);
        return params;
    }

    /**
     * 关注
     *
     * @return
     */
    public static Map<String, String> getBrandFocusParams(String merchid, String favorite) {
        Map<String, String> params = getCommonParams();
        // Uses GroupBuy.FavoriteShop with merchid, whereas favoriteShop uses
        // Cityreception.FavoriteShop with shopid.
        params.put("service", "GroupBuy.FavoriteShop");
        params.put("merchid", merchid);
        params.put("favorite", favorite);
        return params;
    }

    /**
     * 品牌商品列表
     *
     * @return
     */
    public static Map<String, String> getBrandGoodsParams(String merchId, String page, String count, String order, String by) {
        Map<String, String> params = getCommonParams();
        // Only merchant, paging and sort are sent, with no credittype or flag keys.
        params.put("service", "Goods.GetCreditGoodsList");
        params.put("merchid", merchId);
        params.put("page", page);
        params.put("count", count);
        params.put("order", order);
        params.put("by", by);
        return params;
    }

    public static Map<String, String> commentAfterSale(String service, String id, int stars) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("id", id);
        // The star count becomes text under level.
        params.put("level", String.valueOf(stars));
        return params;
    }

    /**
     * 获取搜索词
     *
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> getMembergetHotSearchListParams(String type, int pageIndex, int pageSize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Member.getHotSearchList");
        params.put("type", type);
        params.put("pagesize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        return params;
    }

    /**
     * 获取商品列表 Goods.GetCreditGoodsList
     *
     * @param cate        分类
     * @param brandId     品牌id
     * @param keywords    关键字
     * @param isRecommand 是否推荐
     * @param isHot       是否热门
     * @param isNew       是否新品
     * @param isDiscount  是否有折扣
     * @param isSendFree  是否包邮
     * @param isTime      是否限时
     * @param order       排序字段, createtime 时同时设置 isnew 为 1
     * @param by          排序方式
     * @param page        页码
     * @param count       条数
     * @param creditType  积分类型
     * @return
     */
    public static Map<String, String> getGoodsListParams(String cate, String brandId, String keywords,
                                                         String isRecommand, String isHot, String isNew, String isDiscount,
                                                         String isSendFree, String isTime, String order, String by,
                                                         String page, String count, String creditType) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetCreditGoodsList");
        params.put("cate", cate);
        params.put("keywords", keywords);
        params.put("isrecommand", isRecommand);
        params.put("ishot", isHot);
        params.put("isnew", isNew);
        params.put("isdiscount", isDiscount);
        params.put("issendfree", isSendFree);
        params.put("istime", isTime);
        params.put("order", order);
        params.put("by", by);
        params.put("page", page);
        params.put("count", count);
        // brandId is the second parameter of this overload. Passing arguments in the 13-argument
        // order would shift every later value by one position.
        params.put("brandid", brandId);
        params.put("credittype", creditType);
        if ("createtime".equals(order)) {
            params.put("isnew", "1");
        }
        return params;
    }

    /**
     * 获取商品列表 Goods.GetCreditGoodsList
     *
     * @param cate        分类
     * @param brandId     品牌id
     * @param keywords    关键字
     * @param isRecommand 是否推荐
     * @param isHot       是否热门
     * @param isNew       是否新品
     * @param isDiscount  是否有折扣
     * @param isSendFree  是否包邮
     * @param isTime      是否限时
     * @param order       排序字段, createtime 时同时设置 isnew 为 1
     * @param by          排序方式
     * @param page        页码
     * @param count       条数
     * @param creditType  积分类型
     * @param minPrice    最低价格
     * @param maxPrice    最高价格
     * @param specItemIds 规格属性
     * @return
     */
    public static Map<String, String> getGoodsListParams(String cate, String brandId, String keywords,
                                                         String isRecommand, String isHot, String isNew, String isDiscount,
                                                         String isSendFree, String isTime, String order, String by,
                                                         String page, String count, String creditType,
                                                         String minPrice, String maxPrice, String specItemIds) {
        // The 14-argument map is built first, so the createtime rule has already run. Then
        // minprice, maxprice and specitemids are added, even when empty.
        Map<String, String> params = getGoodsListParams(cate, brandId, keywords,
                isRecommand, isHot, isNew, isDiscount, isSendFree,
                isTime, order, by, page, count, creditType);
        params.put("minprice", minPrice);
        params.put("maxprice", maxPrice);
        params.put("specitemids", specItemIds);
        return params;
    }

    /**
     * 获取品牌商品列表 Goods.GetCreditGoodsList
     *
     * @param merchid
     * @param cate        分类
     * @param brandId     品牌id
     * @param keywords    关键字
     * @param order       排序: 0 默认, 1 价格, 2 新品, 3 销量
     * @param by          排序方式
     * @param creditType  积分类型
     * @param page        页码
     * @param count       条数
     * @return
     */
    public static Map<String, String> getBrandGoodsListParams(String merchid, String cate, String brandId, String keywords,
                                                              int order, String by, int creditType,
                                                              int page, int count) {

        // sortType and isNew start as empty and 0, so an order outside 0 to 3 sends an empty order
        // and isnew 0, the same as 0.
        String sortType = "";
        int isNew = 0;
        // order 1 maps to price, 3 to sales, and 2 keeps the default sort but sets isnew to 1. For
        // example, order 2 sends an empty order with isnew=1.
        switch (order) {
            case 0:
                sortType = "";
                isNew = 0;
                break;
            case 1:
                sortType = "price";
                isNew = 0;
                break;
            case 2:
                sortType = "";
                isNew = 1;
                break;
            case 3:
                sortType = "sales";
                isNew = 0;
                break;
            default:
                break;
        }

        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetCreditGoodsList");
        params.put("merchid", merchid);
        params.put("cate", cate);
        params.put("keywords", keywords);
        // The recommend, hot, discount, free-shipping and time flags are always sent empty here.
        params.put("isrecommand", "");
        params.put("ishot", "");
        params.put("isnew", String.valueOf(isNew));
        params.put("isdiscount", "");
        params.put("issendfree", "");
        params.put("istime", "");
        params.put("order", sortType);
        params.put("by", by);
        // page, count and creditType become text, so 1, 20 and 0 give "1", "20" and "0".
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("brandid", brandId);
        params.put("credittype", String.valueOf(creditType));
        if ("createtime".equals(sortType)) {
            params.put("isnew", "1");
        }
        return params;
    }

    /**
     * 快递公司列表
     *
     * @return
     */
    public static Map<String, String> getExpressListAZParams(String serviceName) {
        Map<String, String> params = getCommonParams();
        // The service name is taken from the caller, and no other key is added.
        params.put("service", serviceName);
        return params;
    }

    /**
     * 催促发货
     *
     * @return
     */
    public static Map<String, String> getAfterSaleHurryOrder(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "OrderAftersale.ReminderShip");
        // String.valueOf turns a null id into the text "null".
        params.put("id", String.valueOf(id));
        return params;
    }

    /**
     * 确认收货
     *
     * @return
     */
    public static Map<String, String> getAfterSaleConfirm(String id) {
        Map<String, String> params = getCommonParams();
        params.put("service", "OrderAftersale.ConfirmReceipt");
        params.put("id", String.valueOf(id));
        return params;
    }

    public static Map<String, String> getUserCreatMemberOperation(String type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "User.CreatMemberOperation");
        // String.valueOf on a String argument returns it unchanged unless it is null.
        mapParams.put("type", String.valueOf(type));
        return mapParams;
    }

    public static Map<String, String> getSaleGetCouponList(String _cateid, int page, int pagesize) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Sale.GetCouponList");
        // _cateid is sent under cateid, and page and pagesize become text.
        mapParams.put("cateid", _cateid);
        mapParams.put("page", String.valueOf(page));
        mapParams.put("pagesize", String.valueOf(pagesize));
        return mapParams;
    }

    public static Map<String, String> getShoppingCartCouponList(String goodsId) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Shopmember.CartCoupon");
        mapParams.put("goodsid", goodsId);
        return mapParams;
    }

    public static Map<String, String> getShppingCartList() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Shopmember.CartList");
        return mapParams;
    }

    /*购买优惠券提交*/
    public static Map<String, String> getSaleCouponPay(String id) {
        Map<String, String> mapParams = getCommonParams();
        // Builds the same two entries as getCouponObtainParams.
        mapParams.put("service", "Sale.CouponPay");
        mapParams.put("id", id);
        return mapParams;
    }

    /*我的优惠券列表*/
    public static Map<String, String> getSaleMyCouponList(String cate, int page, int pagesize) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Sale.MyCouponList");
        mapParams.put("cate", cate);
        mapParams.put("page", String.valueOf(page));
        mapParams.put("pagesize", String.valueOf(pagesize));
        return mapParams;
    }

    /*积分超市的品牌*/
    public static Map<String, String> getBrandMuseumParams(String title, String type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Brand.GetBrandsEmbassy");
        mapParams.put("title", title);
        mapParams.put("type", type);
        return mapParams;
    }

    /*积分消费*/
    public static Map<String, String> getBrandGoodsListParams() {
        Map<String, String> mapParams = getCommonParams();
        // This builder, getBrandGoodsBrandsParams and getBrandGoodsCatesParams each send only
        // Goods.GetCreditGoodsList with the common entries. Any filters must be put into the
        // returned map afterwards.
        mapParams.put("service", "Goods.GetCreditGoodsList");
        return mapParams;
    }

    public static Map<String, String> getBrandGoodsBrandsParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Goods.GetCreditGoodsList");
        return mapParams;
    }

    public static Map<String, String> getOrderPayListParams(String id, String orderType) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Order.PayList");
        mapParams.put("id", id);
        mapParams.put("ordertype", orderType);
        // is_weixin is fixed to "0" alongside the id and order type.
        mapParams.put("is_weixin", "0");
        return mapParams;
    }

    public static Map<String, String> getMemberOdkExchangeRateParams(String money, String type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Member.OdkExchangeRate");
        mapParams.put("money", money);
        mapParams.put("type", type);
        return mapParams;
    }

    public static Map<String, String> getBrandGoodsCatesParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Goods.GetCreditGoodsList");
        return mapParams;
    }

    public static Map<String, String> getRechargeFlowChoicesParams(String mobile) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Mobile.GetFlowList");
        mapParams.put("mobile", mobile);
        return mapParams;
    }

    public static Map<String, String> doRechargeFlowChoiceParams() {
        Map<String, String> mapParams = getCommonParams();
        // Uses the same service as getMobileChargeStatusParams, but with no mtype, id, paytype or
        // smsCode.
        mapParams.put("service", "Mobile.ChargeStatus");
        return mapParams;
    }

    public static Map<String, String> getMemberGetRechangeInfoParams(String type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Member.GetRechangeInfo");
        mapParams.put("type", type);
        mapParams.put("is_weixin", "0");
        return mapParams;
    }

    public static Map<String, String> getMemberRechangec2PaParams(String type, String credit, String smsCode) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Member.Rechangec2Pay");
        mapParams.put("type", type);
        mapParams.put("credit", credit);
        mapParams.put("smsCode", smsCode);
        return mapParams;
    }

    public static Map<String, String> getMemberRechangec3PayParams(String type, String credit, String smsCode) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Member.Rechangec3Pay");
        mapParams.put("type", type);
        mapParams.put("credit", credit);
        mapParams.put("smsCode", smsCode);
        return mapParams;
    }

    public static Map<String, String> getMemberRechangec4PayParams(String paytype, String points, String smsCode, String type, String money) {
        Map<String, String> mapParams = getCommonParams();
        // Uses the same service as getSameCityIntegralPayParams, with smsCode and type added.
        mapParams.put("service", "Cityreception.PayPoints");
        mapParams.put("paytype", paytype);
        mapParams.put("points", points);
        mapParams.put("smsCode", smsCode);
        mapParams.put("type", type);
        mapParams.put("money", money);
        return mapParams;
    }

    public static Map<String, String> getMemberCheckRechangeParams(String logid) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Member.CheckRechange");
        mapParams.put("logid", logid);
        return mapParams;
    }

    public static Map<String, String> getMobileGetMobileInfoParams(String mobile, int type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Mobile.GetMobileInfo");
        mapParams.put("mobile", mobile);
        mapParams.put("type", String.valueOf(type));
        return mapParams;
    }

    public static Map<String, String> getRechargeMobileChoicesParams(String mobile) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Mobile.GetChargeList");
        mapParams.put("mobile", mobile);
        return mapParams;
    }

    public static Map<String, String> getMobileMakeRecordParams(String mobile, String id, int mtype) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Mobile.MakeRecord");
        mapParams.put("mobile", mobile);
        mapParams.put("id", id);
        // mtype is written as text, and is_weixin is fixed to "0".
        mapParams.put("mtype", String.valueOf(mtype));
        mapParams.put("is_weixin", "0");
        return mapParams;
    }

    public static Map<String, String> getMobileChargeStatusParams(int mtype, String id, String paytype, String smsCode) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Mobile.ChargeStatus");
        mapParams.put("mtype", String.valueOf(mtype));
        mapParams.put("id", id);
        mapParams.put("paytype", paytype);
        mapParams.put("smsCode", smsCode);
        return mapParams;
    }

    public static Map<String, String> getUserVerifycode_ODKParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "User.Verifycode_ODK");
        return mapParams;
    }

    public static Map<String, String> getMobileGetHistoryListParams(int type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Mobile.GetHistoryList");
        mapParams.put("type", String.valueOf(type));
        return mapParams;
    }

    public static Map<String, String> getMobileDeleteHistoryParams(int id) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Mobile.DeleteHistory");
        // The int id is sent under the key type.
        mapParams.put("type", String.valueOf(id));
        return mapParams;
    }

    public static Map<String, String> getBoBaoShopDataParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.GetShopData");
        return mapParams;
    }

    public static Map<String, String> getBoBaoGoodManageParams(int status, int page, int count) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.GetGoodsMerList");
        mapParams.put("status", String.valueOf(status));
        mapParams.put("page", String.valueOf(page));
        mapParams.put("count", String.valueOf(count));
        return mapParams;
    }

    public static Map<String, String> getBoBaoGoodUpdateStatusParams(String oid, int type, int num, int status) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.GetGoodsStatus");
        mapParams.put("oid", String.valueOf(oid));
        // num is included only when positive. oid, status and type are always sent, and
        // String.valueOf turns a null oid into "null".
        if (num > 0) {
            mapParams.put("num", String.valueOf(num));
        }
        mapParams.put("status", String.valueOf(status));
        mapParams.put("type", String.valueOf(type));
        return mapParams;
    }

    public static Map<String, String> getBoBaoSendGoodParams(String id, String expresssn, String express, String goodsid, String total) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.GetOrderExpress");
        mapParams.put("id", id);
        mapParams.put("expresssn", expresssn);
        mapParams.put("express", express);
        mapParams.put("goodsid", goodsid);
        mapParams.put("total", total);
        return mapParams;
    }

    public static Map<String, String> getBoBaoFindPasswordParams(String mobile) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Entity.SendCityMerchAccount");
        // The mobile argument is sent under the key type.
        mapParams.put("type", String.valueOf(mobile));
        return mapParams;
    }

    public static Map<String, String> getBoBaoShopConsoleUrlParams(String id) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Entity.GetCityMerchPcInfo");
        // The id argument is sent under the key type.
        mapParams.put("type", String.valueOf(id));
        return mapParams;
    }

    public static Map<String, String> getBoCheRegistParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Bestsign.RegUser");
        return mapParams;
    }

    public static Map<String, String> getBoCheCreateContractParams(String orderid) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Bestsign.CreateContractPdf");
        mapParams.put("orderid", String.valueOf(orderid));
        return mapParams;
    }

    public static Map<String, String> getBoCheLockContractParams(String orderid) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Bestsign.StorageContractLock");
        mapParams.put("orderid", String.valueOf(orderid));
        return mapParams;
    }

    public static Map<String, String> getSameCityMyShopInfoParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Entity.GetCityMerchManagerInfo");
        return mapParams;
    }

    public static Map<String, String> getSameCityIntegralManageParams(int page) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.ManagePoints");
        mapParams.put("page", String.valueOf(page));
        // The page is written as text, and count is fixed at 10.
        mapParams.put("count", String.valueOf(10));
        return mapParams;
    }

    public static Map<String, String> getSameCityIntegralDelParams(String id) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.DelPoints");
        mapParams.put("id", id);
        return mapParams;
    }

    public static Map<String, String> getSameCityIntegralRuleParams(String money, String points, String type, String starttime, String endtime) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.RulePoints");
        mapParams.put("money", money);
        mapParams.put("points", points);
        mapParams.put("type", type);
        mapParams.put("starttime", starttime);
        mapParams.put("endtime", endtime);
        return mapParams;
    }

    public static Map<String, String> getSameCityIntegralDetailParams(String type, String timetype, String starttime, int page, int count) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.detailPoints");
        mapParams.put("type", type);
        mapParams.put("timetype", timetype);
        // starttime is added only when non-empty, while page and count are always sent as text.
        if (!TextUtils.isEmpty(starttime)) {
            mapParams.put("starttime", starttime);
        }
        mapParams.put("page", String.valueOf(page));
        mapParams.put("count", String.valueOf(count));
        return mapParams;
    }

    public static Map<String, String> getSameCityIntegralPayParams(String points, String money, String paytype) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.PayPoints");
        mapParams.put("points", points);
        mapParams.put("money", money);
        mapParams.put("paytype", paytype);
        return mapParams;
    }

    public static Map<String, String> getSameCityIntegralCalculateParams(String points) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.getmoney");
        mapParams.put("points", points);
        return mapParams;
    }

    public static Map<String, String> getExchangeCostParams(String type, String getcredit3) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.Getmoney");
        mapParams.put("type", type);
        // The getcredit3 argument is sent under points here, whereas the exchange builders below
        // keep the key getcredit3.
        mapParams.put("points", getcredit3);
        return mapParams;
    }

    public static Map<String, String> getIntegralExchangeParams(String type, String getcredit3) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.Changepoints");
        mapParams.put("type", type);
        mapParams.put("getcredit3", getcredit3);
        return mapParams;
    }

    public static Map<String, String> getIntegralExchangeParams(String type, String id, String getcredit3) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.Changepoints");
        mapParams.put("type", type);
        // The three-argument form differs only by adding this id entry.
        mapParams.put("id", id);
        mapParams.put("getcredit3", getcredit3);
        return mapParams;
    }

    public static Map<String, String> getBrandDetail(String id) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Brand.GetBrandDetail");
        mapParams.put("id", id);
        return mapParams;
    }

    public static Map<String, String> getIntegrationReward(String id) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Entity.Gpoints");
        mapParams.put("logid", id);
        return mapParams;
    }

    public static Map<String, String> getLiveDuration(String roomid, String spantime) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Room.AddZhiboTimespan");
        mapParams.put("roomid", roomid);
        mapParams.put("spantime", spantime);
        return mapParams;
    }

    public static Map<String, String> getSkillGroupInfo(String type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Skill.GetSkillAskInfo");
        // The type argument is sent under title. getServiceDetailContentParams uses the same
        // service with an id instead.
        mapParams.put("title", type);
        return mapParams;
    }

    public static Map<String, String> getShareInfo(String type, String id) {
        // Delegates with an empty goodsType, which is still put as goods_type.
        return getShareInfo(type, id, "");
    }

    public static Map<String, String> getShareInfo(String type, String id, String goodsType) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Goods.GetGoodsShareInfo");
        mapParams.put("type", type);
        // type "3" sends the id as brand_id and "4" as goods_id. Any other type sends neither key,
        // while goods_type is always put.
        if ("3".equals(type)) {
            mapParams.put("brand_id", id);
        } else if ("4".equals(type)) {
            mapParams.put("goods_id", id);
        }
        mapParams.put("goods_type", goodsType);
        return mapParams;
    }

    public static Map<String, String> getGoodContent(String id, String goodsType) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Goods.GetGoodsContent");
        mapParams.put("id", id);
        mapParams.put("goods_type", goodsType);
        return mapParams;
    }

    public static Map<String, String> getHomeAdvParam() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Home.GetAdv");
        return mapParams;
    }

    public static Map<String, String> getIntegralShopListParams(String nearby, String lat, String lng, String position) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.GetShopList");
        mapParams.put("nearby", nearby);
        mapParams.put("lat", lat);
        mapParams.put("lng", lng);
        mapParams.put("position", position);
        return mapParams;
    }

    public static Map<String, String> getGoodCateParams(String id) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Goods.GetGoodsTopSonCategoryList");
        mapParams.put("id", id);
        return mapParams;
    }

    /**
     * 获取推荐用户
     */
    public static Map<String, String> getRecommendUserParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Home.GetRecommendUser");
        return mapParams;
    }

    /**
     * 获取推荐的分类
     */
    public static Map<String, String> getRecommendCategoryParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Home.GetRecommendCategory");
        return mapParams;
    }

    /**
     * 获取推荐的列表
     */
    public static Map<String, String> getRecommendListParams(String type, String page, String pagesize) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Home.GetRecommendList");
        mapParams.put("type", type);
        mapParams.put("page", page);
        mapParams.put("pagesize", pagesize);
        return mapParams;
    }

    /**
     * 获取积分详情
     */
    public static Map<String, String> getMemberLoglistParams(String credittype, String type, int page, int pagesize) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Member.GetLogcList");
        // type and credittype are put under their own names. page and pagesize become text, so 1
        // and 20 give "1" and "20".
        mapParams.put("type", type);
        mapParams.put("credittype", credittype);
        mapParams.put("page", String.valueOf(page));
        mapParams.put("pagesize", String.valueOf(pagesize));
        return mapParams;
    }

    public static Map<String, String> getHomeTypeSortParams() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Home.TypeSetting");
        return mapParams;
    }

    public static Map<String, String> getJiayouRechargeChoice(String isUnionCard) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.GetProductList");
        // isUnionCard is sent under type in this and the other gas-center builders that take it.
        mapParams.put("type", isUnionCard);
        return mapParams;
    }

    public static Map<String, String> getJiayouCreateOrderParams(String isUnionCard, String cardnum, String productId, String charge_money) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.CreateOrder");
        mapParams.put("type", isUnionCard);
        mapParams.put("cardnum", cardnum);
        // productId goes under proid and charge_money under money.
        mapParams.put("proid", productId);
        mapParams.put("money", charge_money);
        return mapParams;
    }

    public static Map<String, String> getJiayouPayOrderParams(String isUnionCard, String orderid, String paytype) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.PayOrder");
        mapParams.put("type", isUnionCard);
        mapParams.put("orderid", orderid);
        mapParams.put("paytype", paytype);
        return mapParams;
    }

    public static Map<String, String> getJiayouPayOrderCheckStatusParams(String logid) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.CheckPayStatus");
        mapParams.put("logid", logid);
        return mapParams;
    }

    public static Map<String, String> getJiayouPayOrderRecordListParams(String isUnionCard, String creat_time, String cardnum, String page, String pagesize) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.GetHistoryList");
        mapParams.put("type", isUnionCard);
        // creat_time is sent under date.
        mapParams.put("date", creat_time);
        mapParams.put("cardnum", cardnum);
        mapParams.put("page", page);
        mapParams.put("pagesize", pagesize);
        return mapParams;
    }

    public static Map<String, String> getVipGoodList() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Merch.GetMerchGoodsList");
        return mapParams;
    }

    public static Map<String, String> getAddressListRegionParams(String pid) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Home.GetRegionList");
        // token is put again from a second getCommonToken call, replacing the value
        // getCommonParams just set with one read the same way.
        mapParams.put("token", getCommonToken());
        mapParams.put("region_id", pid);
        return mapParams;
    }

    public static Map<String, String> getAddressAreaUpdateParams(String provincedm, String citydm, String areadm) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "User.Area");
        mapParams.put("province", provincedm);
        mapParams.put("city", citydm);
        mapParams.put("area", areadm);
        return mapParams;
    }

    public static Map<String, String> getJiayouUserInfo() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.GetUserInfo");
        return mapParams;
    }

    public static Map<String, String> getOrderFreeTopList(int orderType, int page) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "OrderFree.GetList");
        // orderType goes under position, and pagesize is fixed at 10.
        mapParams.put("position", String.valueOf(orderType));
        mapParams.put("page", String.valueOf(page));
        mapParams.put("pagesize", String.valueOf(10));
        return mapParams;
    }

    public static Map<String, String> getOrderFreeInfo(int orderType) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "OrderFree.GetData");
        mapParams.put("position", String.valueOf(orderType));
        return mapParams;
    }

    public static Map<String, String> getAddCardParam(String id, String type, String cardnum, String name, String mobile) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.PostCard");
        // An id is sent only when TelderoStringUtil.intValue(id) is above zero. Otherwise the
        // request has no id key at all, while the other card fields are always sent.
        if (TelderoStringUtil.intValue(id) > 0) {
            mapParams.put("id", id);
        }
        // type, cardnum, name and mobile are always put, whether or not an id was added.
        mapParams.put("type", type);
        mapParams.put("cardnum", cardnum);
        mapParams.put("name", name);
        mapParams.put("mobile", mobile);
        return mapParams;
    }

    public static Map<String, String> getOilVerifyCode() {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.GetVerifycode");
        return mapParams;
    }

    public static Map<String, String> uploadOilVerifyCode(String verifycode) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.PostVerifyCode");
        mapParams.put("verifycode", verifycode);
        return mapParams;
    }

}
