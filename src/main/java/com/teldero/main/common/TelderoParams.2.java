package com.teldero.main.common;

import android.text.TextUtils;
import java.util.Map;

/**
 * Each builder starts from getCommonParams(), sets service to the endpoint name and adds that
 * call's fields. A later put with the same key replaces the earlier value, so any service entry
 * from getCommonParams is overwritten. Values are put as given, including null and "", unless a
 * method checks them first.
 */
public class TelderoParams {
	/**
	 *  优惠券 
	 * @param id
	 * @return
	 */
	public static Map<String,String> getCouponObtainParams(String id){
		Map<String,String> params = getCommonParams();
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
		// When setDefualt is false the isdefault key is left out rather than sent as "0".
		if(setDefualt){
			params.put("isdefault","1");
		}
		params.put("realname", realname);
		params.put("mobile", mobile);
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		params.put("address", address);
		// id must not be null, since equals is called on it. The value "-1" means add, so no id
		// key is sent; any other value is sent as id and the request edits that address.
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
		// Only the six fields put below are sent, so couponid and goodsType never reach the
		// request.
		params.put("service","Order.Caculate");
		params.put("addressid", addressid);
		params.put("goods", goods);
		params.put("paytype", paytype);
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
		params.put("service","Cityreception.Caculate");
		// The id argument is sent under addressid.
		params.put("addressid", id);
		params.put("goods", goods);
		params.put("paytype", paytype);
		// datas carries the coupon data named in the comment above. It is put as given.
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
		// The id and paytype fields are put as given, with no check on the paytype value.
		params.put("service","Order.DoneOrder");
		params.put("id", id);
		params.put("paytype", paytype);
		// smsCode is always put, even when null or empty. Callers whose goods need no
		// authorization still get the key.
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
		// The caller's service string overwrites the service key. The value must be one of the two
		// named in the comment above.
		Map<String,String> params = getCommonParams();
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
		// From here on, each optional field is sent only when TextUtils.isEmpty is false, so both
		// null and "" leave its key out. The fields above are always put, even when null.
		if(!TextUtils.isEmpty(coupon_id)) {
			// The single coupon_id argument goes out under the plural key coupon_ids.
			params.put("coupon_ids", coupon_id);
		}
		if(!TextUtils.isEmpty(is_ecshop)) {
			params.put("isecshop", String.valueOf(is_ecshop));
		}
		if(!TextUtils.isEmpty(cardid)) {
			params.put("cardid", String.valueOf(cardid));
		}
		if(!TextUtils.isEmpty(realname)) {
			params.put("realname", String.valueOf(realname));
		}

		if(!TextUtils.isEmpty(ec_id)) {
			// ec_id goes out under the key citymerchid, not ec_id.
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
		// couponid is always "0" for this service. Coupon data, if any, travels in datas.
		params.put("couponid", "0");
		params.put("datas", datas);
		// The int type is sent as text, so 2 becomes "2".
		params.put("type", String.valueOf(type));
		return params;
	}

	public static Map<String,String> getOrderOrderDetailListBobiData(String id){
		Map<String,String> params = getCommonParams();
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
		// The id argument is sent under the key userid.
		params.put("userid", id);
		return params;
	}

	//关联微信用户和各个商家的业务员
	public static Map<String,String> bindUserAgentid(String userId){
		Map<String,String> params = getCommonParams();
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
		// The uid defaults to "", so the userid key is always present with an empty value.
		return getMerchTogglemerchData(merchid, isFavorite, "");
	}
	public static Map<String,String> getMerchTogglemerchData(String merchid, String isFavorite, String uid){
		Map<String,String> params = getCommonParams();
		params.put("service","Merch.Togglemerch");
		params.put("merchid", merchid);
		params.put("isfavorite", isFavorite);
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
		params.put("service","Cityreception.GetShopInfo");
		params.put("id", id);
		params.put("type", type);
		return params;
	}

	/**
	 * This overload takes (int, String) in the reverse order of the (String, String) overload
	 * above. Swapping the argument types silently selects the other overload.
	 */
	public static Map<String,String> getShopInfo(int type, String id){
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetShopInfo");
		params.put("id", id);
		params.put("type", String.valueOf(type));
		return params;
	}
	
	public static Map<String,String> getShopInfo(String id){
		// With no type given, the shop is looked up with type 0.
		return getShopInfo(0, id);
	}
	
	public static Map<String,String> favoriteShop(String id, String favorite){
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.FavoriteShop");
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
		params.put("merchid", merchid);
		params.put("mcateid", mcateid);
		params.put("videotype", videotype);
		params.put("room_type", room_type);
		params.put("page", page);
		return params;
	}
	
	/**
	 * This overload is told apart from the 12-argument String overload only by its int first
	 * argument. It fixes count at "10" and sends no ishome.
	 */
	public static Map<String,String> getStoreGoodsList(int type, String cate, String merchid, String keywords, String ishot, String isnew,
			String isdiscount, String issendfree, String istime, String order, String by, String page){
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetGoodsList");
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
		// The page size is fixed at 10. The String overloads take count from the caller instead.
		params.put("count", "10");
		return params;
	}

	/**
	 * This method builds a Goods.GetCreditGoodsList request, and credittype is passed through as
	 * given.
	 */
	public static Map<String,String> getCityGoodsList(String credittype, String cate, String merchid, String keywords, String ishot, String isnew,
												  String isdiscount, String issendfree, String istime, String order, String by, String page){
		Map<String,String> params = getCommonParams();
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
		// The page size is fixed at 10 here too.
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
		// This overload differs from the 13-argument one only by the keywords field.
		Map<String,String> params = getCommonParams();
		params.put("service","Cityreception.GetGoodsList");
		params.put("type", type);
		params.put("merchid", merchid);
		params.put("ishome", ishome);
		params.put("ishot", ishot);
		params.put("isnew", isnew);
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
		// No type key is sent, unlike the getStoreGoodsList overloads, which share the same
		// service.
		Map<String,String> params = getCommonParams();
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
		// The page argument is sent under the key start, not page.
		params.put("start", page);
		params.put("count", "10");
		// String.valueOf(double) gives plain digits for ordinary coordinates, such as 30.5 giving
		// "30.5". Values below 0.001 in size come out in exponent form, such as 0.0001 giving
		// "1.0E-4".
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
		params.put("start", page);
		params.put("count", count);
		return params;
	}
	
	public static Map<String,String> getStoreSmallVideoList(String merchid,int page){
		// A raw Map is used here, so the puts are unchecked. The int page is turned into text, so
		// 3 becomes "3".
		Map params = getCommonParams();
		params.put("service", "Cityreception.GetSmallVideoList");
		params.put("merchid", merchid);
		params.put("page",""+page);
		params.put("count", "10");
		return params;
	}
	
	public static Map<String, String> getMemberFilmList(String merchid,
			String page) {
		// The userid defaults to "", so the key is always sent.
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
	/**
	 * The int credittype is sent under the key type and the String type under credittype, so
	 * callers must pass them in this order. The service name is taken from the caller.
	 */
	public static Map<String,String> getRechargeLogList(int credittype, String type, int page, String service){
		Map<String,String> params = getCommonParams();
		params.put("service",service);
		params.put("type", String.valueOf(credittype));
		params.put("credittype", type);
		params.put("page", String.valueOf(page));
		return params;
	}
	

	/**
	 * This overload builds a User.GetNickname request. Java picks it over the (String, String)
	 * overload only because the second argument is an int.
	 */
	public static Map<String,String> getRechargeLogList(String uid, int type){
		Map<String,String> params = getCommonParams();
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
		// The id argument is sent under the key logid.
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
		// This overload uses the same service as the four-argument one but sends only money, with
		// no type or payee fields.
		Map<String,String> params = getCommonParams();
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
		params.put("service","Goods.GetGoodsDetails");
		params.put("type", type);
		params.put("id", id);
		return params;
	}
	
	public static Map<String,String> getTeamList(String id, String order, String by, String count,
			String starttime){
		Map<String,String> params = getCommonParams();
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
		// The group goods id is sent under the key groups_goodsid.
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
		// Only the exact string "0" sends the goods id. Any other type, including null, sends
		// teamId under teamid instead, and id is dropped.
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

}
