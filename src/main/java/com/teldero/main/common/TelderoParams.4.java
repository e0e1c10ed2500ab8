package com.teldero.main.common;

import android.text.TextUtils;
import com.teldero.main.util.TelderoSimpleCrypto;
import java.util.Map;

/**
 * Builders for request parameter maps. Each method starts from getCommonParams() and then puts its
 * "service" name and its own fields. Because those puts run afterwards, they replace any entry
 * with the same key in the common set. Arguments are passed through as given unless a method
 * converts them.
 */
public class TelderoParams {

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
        String encryptingPsd = "";
        try {
            // If encryption throws, the exception is only printed and "password" is sent as the
            // empty string set just above. The caller still gets a map, with nothing in it showing
            // that encryption failed.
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

    /**
     * start and count are forwarded as the strings given; this method neither parses them nor
     * checks their range.
     */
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
        // Delegates with "" for isrecommand, so that key is always present but empty for this
        // overload.
        return getGoodsClassParams(catetype, showtype, "");
    }

    public static Map<String, String> getGoodsClassParams(final String catetype, final String showtype, final String isrecommand) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Goods.GetGoodsCategoryList");
        params.put("catetype", catetype);
        params.put("showtype", showtype);
        params.put("isrecommand", isrecommand);
        return params;
    }

    public static Map<String, String> getCreditshopClassParams(final String catetype) {
        Map<String, String> params = getCommonParams();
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

    /**
     * The "showtype" and "id" keys go to the category banner service; the Creditshop variant below
     * sends only "id".
     */
    public static Map<String, String> getGoodsBannerParams(final String id, final String showtype) {
        Map<String, String> params = getCommonParams();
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

    /**
     * Sends "showtype" alongside "id". The Creditshop variant sends "id" only.
     */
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

    /**
     * Only this home builder takes a showtype; the Creditshop home builder sends the service name
     * alone.
     */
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

    /**
     * The same "type" key selects which search history is cleared, matching getSearchRecordParams.
     */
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

    /**
     * Same service and keys as the two-argument overload, plus "brandid" and "cateid".
     */
    public static Map<String, String> getSearchPromptParams(final String keywords, final String type, String brandid, String cateid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Member.GetHotkeywords");
        params.put("keywords", keywords);
        params.put("type", type);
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
        params.put("service", "Home.GetBannerList");
        params.put("showtype", showtype);
        return params;
    }


    /**
     * Sends the same service and "roomid" key as getMerchEndMerchRoomData.
     */
    public static Map<String, String> getRoomEndInfoData(String roomid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.EndMerchRoom");
        params.put("roomid", roomid);
        return params;
    }

    /**
     * Both "ter" and "ver" are forwarded unchanged, so any formatting they need must be done by
     * the caller.
     */
    public static Map<String, String> getSystemGetVersionData(String ter, String ver) {
        Map<String, String> params = getCommonParams();
        params.put("service", "System.GetVersion");
        params.put("ter", ter);
        params.put("ver", ver);
        return params;
    }

    /**
     * All four fields, including the quantity in "total", are strings taken as given. No numeric
     * conversion or validation happens here.
     */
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

    /**
     * Builds the same service and keys as getToggleFavoriteVideo, from the same two string
     * arguments.
     */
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

    /**
     * "type" and "page" are forwarded unchanged along with "roomid".
     */
    public static Map<String, String> getMerchGetEarningsDetailData(String roomid, String type, String page) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.GetEarningsDetail");
        params.put("roomid", roomid);
        params.put("type", type);
        params.put("page", page);
        return params;
    }

    /**
     * Sends only the service name on top of the common parameters.
     */
    public static Map<String, String> getEnvironmentData() {
        Map<String, String> params = getCommonParams();
        params.put("service", "Home.GetApiUrl");
        return params;
    }

    /**
     * "is_save" is forwarded as a string; this method does no conversion from a boolean.
     */
    public static Map<String, String> getMerchSaveMerchRoomData(String is_save, String roomid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.SaveMerchRoom");
        params.put("is_save", is_save);
        params.put("roomid", roomid);
        return params;
    }

    /**
     * Sends only the service name on top of the common parameters.
     */
    public static Map<String, String> getUserCheckTokenData() {
        Map<String, String> params = getCommonParams();
        params.put("service", "User.CheckToken");
        return params;
    }

    /**
     * Uses the small-video favorite service rather than User.ToggleFavoriteVideo, but keeps the
     * same "zhiboid" and "isfavorite" keys. Unlike the string-based builders, it takes typed
     * values and converts them itself.
     */
    public static Map<String, String> getUserCollectFilm(long id, boolean isFavorite) {
        Map<String, String> params = getCommonParams();
        params.put("service", "User.ToggleFavoriteSmallVideo");
        params.put("zhiboid", String.valueOf(id));
        // The flag becomes "1" for true and "0" for false. The id becomes its decimal string, e.g.
        // 42 gives "42".
        params.put("isfavorite", String.valueOf(isFavorite ? 1 : 0));
        return params;
    }

    public static Map<String, String> getFilmListParams(String status, String keywords, String ishot, String isnew, String isrecommand, String merchid, String iscity, String lat, String lng, String page, String count) {

        // Delegates with an empty provider name, so "tagname" is always present and empty for this
        // overload.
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
        // The provider name travels under the key "tagname", not under its parameter name.
        params.put("tagname", provider_name);
        return params;
    }

    /**
     * Sends the same keys as getFilmListParams except "tagname", to the recommend service.
     */
    public static Map<String, String> getFilmRecommendListParams(String status, String keywords, String ishot, String isnew,
                                                                 String isrecommand, String merchid, String iscity, String lat,
                                                                 String lng, String page, String count) {
        Map<String, String> params = getCommonParams();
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

    /**
     * Numeric arguments become decimal strings. For example, id 7, count 20 and start 40 give "7",
     * "20" and "40".
     */
    public static Map<String, String> getFilmCommentsParam(long id, int count, long start) {
        Map<String, String> params = getCommonParams();
        params.put("service", "SmallVideo.GetCommentList");
        params.put("id", String.valueOf(id));
        params.put("count", String.valueOf(count));
        params.put("start", String.valueOf(start));
        return params;
    }

    public static Map<String, String> getFilmSendCommentParam(long id, String content) {
        Map<String, String> params = getCommonParams();
        params.put("service", "SmallVideo.SendComment");
        params.put("id", String.valueOf(id));
        // Null or empty content is sent as "", so the key always carries a non-null value. Any
        // other text goes through unchanged.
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
        // Only type 1 and type 2 choose a service here. Any other value falls through the switch,
        // so this method puts no "service" key and the map keeps whatever getCommonParams()
        // returned for it.
        switch (type) {
            case 1:
                params.put("service", "Room.GetRoomEntityInfo");
                break;
            case 2:
                params.put("service", "Room.getRoomBobaoEntityInfo");
                break;
        }

        // The shop and location fields are put whatever the type, including a type that matched no
        // case.
        params.put("shopid", shopid);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    /**
     * The paging size goes under "pagesize", unlike the film list builders, which use "count".
     */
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

    /**
     * Same location and paging keys as getCityStoreParams, without "iscity" or "room_type".
     */
    public static Map<String, String> getCityShopParams(String lat, String lng, String page, String pagesize) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Merch.GetMerchEntityList");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("pagesize", pagesize);
        return params;
    }

    /**
     * Sends only the service name on top of the common parameters.
     */
    public static Map<String, String> getSmallVideoSignatureParams() {
        Map<String, String> params = getCommonParams();
        params.put("service", "SmallVideo.UpSignature");
        return params;
    }

    /**
     * Every field is put as given. "goodsjson" is expected to be already serialized by the caller;
     * this method does not build or check it.
     */
    public static Map<String, String> getSmallVideoEstablishParams(String thumb, String videourl, String title, String desc, String musicid, String is_open, String lat, String lng, String videoid, String goodsjson) {
        Map<String, String> params = getCommonParams();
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
        // "ids" is forwarded as one string, so any list of coupon ids has to be joined by the
        // caller before this call.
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
        // Converts the int type to its decimal string (3 becomes "3") and delegates, so both
        // overloads build identical maps for the same values.
        return getSameCityHomeBannerParams(showtype, count, String.valueOf(type), shopid);
    }

    public static Map<String, String> getSameCityHomeBannerParams(int showtype, int count, String type, String shopid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetCityBannerList");
        params.put("showtype", String.valueOf(showtype));
        params.put("type", type);
        params.put("shopid", shopid);
        // The "count" key is sent only when count is positive. For example, count 5 adds
        // "count"="5", while count 0 or a negative value leaves the key out entirely.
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

    /**
     * The int type is converted to a decimal string. Unlike the three-argument overload, this one
     * also sends "isgoods" and "islike".
     */
    public static Map<String, String> getSameCityHomeCategoryParams(int type, String merchid, String count, String isgoods, String islike) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetCategory");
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
        // The five-argument overload omits "order", "by" and "cateid" entirely rather than sending
        // them empty.
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.SearchShopAndGoods");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("count", count);
        params.put("keywords", keywords);
        return params;
    }

    /**
     * Sends the same service and keys as the five-argument overload, plus "order", "by" and
     * "cateid".
     */
    public static Map<String, String> getSameCitySearchShopAndGoodsParams(String lat, String lng, String page, String count, String keywords, String order, String by, String cateid) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.SearchShopAndGoods");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);
        params.put("count", count);
        params.put("keywords", keywords);
        params.put("order", order);
        params.put("by", by);
        params.put("cateid", cateid);
        return params;
    }

    /**
     * 同城首页获取推荐的店铺和商品列表
     */
    public static Map<String, String> getSameCitySearchRecommendShopAndGoodsParams(String lat, String lng, String page, String count, String keywords) {
        // Uses the same keys as the five-argument search builder but a different service.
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

    /**
     * The city search-history builders mirror the Member ones above, differing only in the service
     * prefix.
     */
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

}
