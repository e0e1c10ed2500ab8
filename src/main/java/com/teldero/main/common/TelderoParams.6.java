package com.teldero.main.common;

import android.text.TextUtils;
import java.util.List;
import java.util.Map;

/**
 * Each builder starts from getCommonParams(), puts "service" with the remote method name, then
 * adds that method's own fields. All values are Strings, and numbers are converted with
 * String.valueOf.
 */
public class TelderoParams {

    // 联系客服, 头像为空时传 "1"
    public static Map<String, String> getConnectionCustomerParams(String memberId, String skillGroupName, String skillGroup, String askerNickname, String askerAvatar) {
        // The avatar is the only optional field here. The other four are put as given.
        Map<String, String> params = getCommonParams();
        params.put("service", "Skill.CreatFirstSkillMessage");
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

    /**
     * merchType is sent under the lowercase key "merchtype".
     */
    public static Map<String, String> getServiceCitySkillParams(String id, String type, String merchType) {
        Map<String, String> params = getCommonParams();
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
        // Maps the evaluation tab index to its service. 0 and any unknown value go to
        // GetCredit2OrderList, 1 to Credit3, 2 to Credit1, 3 to groups, 4 to city and 5 to Bobao.
        // The index does not follow the credit number, so reordering tabs means editing this
        // switch.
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
        params.put("ordertype", String.valueOf(orderType));
        // level1 carries the technical rating, level2 service attitude and level3 shipping. The
        // int arguments must be passed in that order.
        params.put("level1", String.valueOf(technicalRating));
        params.put("level2", String.valueOf(seviceAttitudeRating));
        params.put("level3", String.valueOf(shippingRating));
        // String.valueOf on a String argument sends the text "null" when content or images is
        // null, so both keys are always present.
        params.put("content", String.valueOf(evaluateContent));
        params.put("images", String.valueOf(imageUrl));
        return params;
    }

    // 提交追加评价
    public static Map<String, String> getEvaluateSubmitAppendParams(String commentId, String evaluateContent, String imageUrl) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Evaluate.SubmitAddComment");
        params.put("commentid", commentId);
        // As in the first submit, a null content or image string is sent as the text "null".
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
        // num is sent as "total" and goodsType as "type".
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
        // Sends "0" for both isFlush and merchType.
        return getTCOrderListParams(type, pageIndex, pageSize, "0", "0");
    }

    // 同城馆 获取订单信息
    public static Map<String, String> getTCOrderListParams(String type, String pageIndex, String pageSize, String isFlush, String merchType) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Cityreception.GetOrderList");
        params.put("status", type);
        params.put("page", pageIndex);
        params.put("pagesize", pageSize);
        // isFlush travels under the key "type", while the type argument goes under "status". Keep
        // this mapping when renaming parameters.
        params.put("type", isFlush);
        // merchType is already a String. String.valueOf turns a null into the text "null" instead
        // of dropping the key.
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
        // isdetail is always sent as "1". Callers cannot choose another value.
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
        // The is_weixin flag is passed through as given.
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.CheckQrcodeReceipt");
        // The scanned merchant code is passed through TelderoTools.setEncryption before it is sent,
        // not sent as given. All four Entity receipt builders that take mcode do the same.
        params.put("mcode", TelderoTools.setEncryption(mCode));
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
        // The amount is sent as "credit" and the red credit choice as "redid". Note the argument
        // order differs from the key order.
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
        // The amount is sent as "credit". This advance variant has no redid.
        params.put("credit", amount);
        params.put("paytype", payType);
        return params;
    }

    // 获取订单结账数据
    public static Map<String, String> getEntityCheckSubmitReceiptParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.CheckSubmitReceipt");
        // The order id is sent under the key "logid".
        params.put("logid", orderId);
        return params;
    }

    // 获取订单结账数据
    public static Map<String, String> getEntityCheckSubmitAdvReceiptParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.CheckSubmitAdvReceipt");
        // The order id is sent under the key "logid", as in the non-advance check.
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
    public static Map<String, String> getEntityGetCountyOperationList(String areaId, double lat, double lng) {
        Map<String, String> params = getCommonParams();
        params.put("service", "Entity.GetCountyOperationList");
        params.put("area", areaId);
        // Coordinates go through String.valueOf(double), so 30.25 becomes "30.25". Values below
        // 0.001 in magnitude come out in exponent form, such as "1.0E-4".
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
        // The service name comes from the caller, so one builder serves several after-sale lists.
        // The int arguments are sent as decimal strings.
        Map<String, String> params = getCommonParams();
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
        // The caller supplies the service name. Only the id is added.
        params.put("service", service);
        params.put("id", id);

        return params;
    }

    public static Map<String, String> addAfterSaleRequest(String service, String type, String orderId, String orderGoodsId, String reason,
                                                          int goodsNum, String images, String content, String money, String addressId) {
        Map<String, String> params = getCommonParams();
        // The caller supplies the service name. goodsNum is sent as a decimal string under
        // "goods_num".
        params.put("service", service);
        params.put("type", type);
        params.put("orderid", orderId);
        params.put("order_goodsid", orderGoodsId);
        params.put("reason", reason);
        params.put("goods_num", String.valueOf(goodsNum));
        // images and address_id are left out entirely when null or empty, as judged by
        // TextUtils.isEmpty, rather than sent blank.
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

    /**
     * id comes before service here, the reverse of the other after-sale builders. Both are
     * Strings, so swapping them at a call site still compiles.
     */
    public static Map<String, String> getAfterSaleCloseDispute(String id, String service) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("id", id);
        return params;
    }

    public static Map<String, String> addAfterSaleDisputeApply(String service, String id, String content,
                                                               List<String> imageList, String addressId) {
        // 图片地址以逗号拼接
        StringBuffer buffer = new StringBuffer("");
        int size;
        if (imageList == null) {
            size = 0;
        } else {
            size = imageList.size();
        }
        // Joins the images with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and a
        // single entry gives just that entry. A null or empty list sends an empty string, so
        // "images" is always present.
        if (size > 0) {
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
        params.put("images", buffer.toString());
        params.put("content", content);
        // Unlike addAfterSaleRequest, address_id is put here even when it is empty or null.
        params.put("address_id", addressId);
        return params;
    }

    //商家上传订单运单号
    public static Map<String, String> uploadAfterSaleExpressOrderNo(String service, String id, String expresssn,
                                                                    String expressid, String images) {
        Map<String, String> params = getCommonParams();
        params.put("service", service);
        params.put("id", id);
        // A null express number, express id or image string is sent as the text "null", not
        // omitted.
        params.put("expresssn", String.valueOf(expresssn));
        params.put("expressid", String.valueOf(expressid));
        params.put("images", String.valueOf(images));
        return params;
    }

    public static Map<String, String> addAfterSaleRequestBefore(String service, String orderid, String orderGoodsid) {
        Map<String, String> params = getCommonParams();
        // The caller supplies the service name. Both ids are sent as given.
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
        // The goods count is sent as "total" here, but as "goods_num" in addAfterSaleRequest.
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
        // Paging values arrive as Strings and are sent unchanged.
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
        // Follows a merchant through the GroupBuy service. favorite is passed through as given.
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
        params.put("service", "Goods.GetCreditGoodsList");
        params.put("merchid", merchId);
        params.put("page", page);
        // This builder sends its page size under "count", not "pagesize".
        params.put("count", count);
        params.put("order", order);
        params.put("by", by);
        return params;
    }

    public static Map<String, String> commentAfterSale(String service, String id, int stars) {
        Map<String, String> params = getCommonParams();
        // The star count is sent as a decimal string under "level".
        params.put("service", service);
        params.put("id", id);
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
        // pagesize is put before page here. The map has no order requirement for these keys.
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
        params.put("brandid", brandId);
        params.put("credittype", creditType);
        // This must stay after the plain "isnew" put. For order "createtime" it overwrites the
        // caller's isNew with "1", so that sort always sends isnew=1.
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
        // Builds the full base map first, including the createtime rule, then adds the price range
        // and spec ids. Both overloads therefore send the same base fields.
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

        String sortType = "";
        int isNew = 0;
        // Maps the sort index to server fields: 0 sends order "" with isnew 0, 1 sends "price", 2
        // sends order "" with isnew 1 (newest comes from the flag, not a sort field), and 3 sends
        // "sales". Any other value keeps the starting "" and 0, which is the same as 0.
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
        // The flags this builder does not offer are sent as empty strings rather than left out.
        params.put("isrecommand", "");
        params.put("ishot", "");
        params.put("isnew", String.valueOf(isNew));
        params.put("isdiscount", "");
        params.put("issendfree", "");
        params.put("istime", "");
        params.put("order", sortType);
        params.put("by", by);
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
        // The service name is taken from the caller unchanged. No other field is added.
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
        // A null id is sent as the text "null".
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
        // A null id is sent as the text "null".
        params.put("id", String.valueOf(id));
        return params;
    }
}
