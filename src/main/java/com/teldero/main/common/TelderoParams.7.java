package com.teldero.main.common;

import android.text.TextUtils;
import com.teldero.main.util.TelderoStringUtil;
import java.util.Map;

/**
 * Builds the request parameter maps for the app's server calls. Every method starts from
 * getCommonParams() and then adds a "service" entry naming the server method, plus that call's own
 * keys. Because Map.put replaces, any key that getCommonParams also sets is overwritten by the
 * value put here. int arguments go through String.valueOf, so a page of 2 is sent as the text "2".
 */
public class TelderoParams {

    public static Map<String, String> getUserCreatMemberOperation(String type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "User.CreatMemberOperation");
        // type is already a String, so String.valueOf picks the Object overload. A null type is
        // therefore sent as the text "null" rather than left out. The same holds for every String
        // argument wrapped in String.valueOf below, such as oid and orderid.
        mapParams.put("type", String.valueOf(type));
        return mapParams;
    }

    public static Map<String, String> getSaleGetCouponList(String _cateid, int page, int pagesize) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Sale.GetCouponList");
        // This service takes the category under "cateid", while getSaleMyCouponList uses "cate".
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
        mapParams.put("service", "Goods.GetCreditGoodsList");
        return mapParams;
    }

    /**
     * Puts the same service and no extra keys, so it builds the same request as
     * getBrandGoodsListParams.
     */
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
        // is_weixin is always "0" here; no caller can change it through this method.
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

    /**
     * Also the same request as getBrandGoodsListParams.
     */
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
        mapParams.put("service", "Mobile.ChargeStatus");
        return mapParams;
    }

    public static Map<String, String> getMemberGetRechangeInfoParams(String type) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Member.GetRechangeInfo");
        mapParams.put("type", type);
        // is_weixin is fixed at "0", as in getOrderPayListParams.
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
        // Same service as getSameCityIntegralPayParams, but this request also carries smsCode and
        // type.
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
        mapParams.put("mtype", String.valueOf(mtype));
        // is_weixin is fixed at "0" for this request too.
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
        // num is optional. Only a value above zero adds the "num" key, so 0 or a negative count
        // sends no num at all. status and type are always sent.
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
        mapParams.put("type", String.valueOf(mobile));
        return mapParams;
    }

    public static Map<String, String> getBoBaoShopConsoleUrlParams(String id) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Entity.GetCityMerchPcInfo");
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
        // The page size is fixed at 10 and sent under "count". Callers choose only the page.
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
        // TextUtils.isEmpty is true for both null and "". Either one leaves starttime out of the
        // request instead of sending an empty value.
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
        // getcredit3 goes out under the key "points". getIntegralExchangeParams sends the same
        // argument as "getcredit3".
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

    /**
     * This overload does the same as the two-argument form and also sends id. Both use the
     * Changepoints service.
     */
    public static Map<String, String> getIntegralExchangeParams(String type, String id, String getcredit3) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Cityreception.Changepoints");
        mapParams.put("type", type);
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
        // The id argument is sent under the key "logid".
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
        mapParams.put("title", type);
        return mapParams;
    }

    public static Map<String, String> getShareInfo(String type, String id) {
        // Short form for callers with no goods type. The three-argument version still puts
        // goods_type, here as the empty string.
        return getShareInfo(type, id, "");
    }

    public static Map<String, String> getShareInfo(String type, String id, String goodsType) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Goods.GetGoodsShareInfo");
        mapParams.put("type", type);
        // Only types "3" and "4" carry the id, as brand_id and goods_id respectively. For any
        // other type, including null, the id is dropped. Writing the constant first means a null
        // type cannot throw here.
        if ("3".equals(type)) {
            mapParams.put("brand_id", id);
        } else if ("4".equals(type)) {
            mapParams.put("goods_id", id);
        }
        // goods_type is put whatever the type, so this key is always present in the request.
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
        // page and pagesize are passed through as the strings given, not converted from ints, so
        // their formatting is up to the caller.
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
        // The key sent is "type"; isUnionCard only names the argument. The Gascenter requests
        // below put it under "type" as well.
        mapParams.put("type", isUnionCard);
        return mapParams;
    }

    public static Map<String, String> getJiayouCreateOrderParams(String isUnionCard, String cardnum, String productId, String charge_money) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "Gascenter.CreateOrder");
        mapParams.put("type", isUnionCard);
        mapParams.put("cardnum", cardnum);
        // productId is sent as "proid" and charge_money as "money".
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
        // creat_time is sent under the key "date".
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
        // The token is put explicitly from getCommonToken(). Because put replaces, this value wins
        // over any token entry that getCommonParams may have supplied.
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
        // orderType is sent under the key "position".
        mapParams.put("position", String.valueOf(orderType));
        mapParams.put("page", String.valueOf(page));
        // The page size is fixed at 10 and sent as "pagesize", unlike the "count" key the
        // Cityreception lists use.
        mapParams.put("pagesize", String.valueOf(10));
        return mapParams;
    }

    public static Map<String, String> getOrderFreeInfo(int orderType) {
        Map<String, String> mapParams = getCommonParams();
        mapParams.put("service", "OrderFree.GetData");
        // orderType is sent under "position", matching getOrderFreeTopList.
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
