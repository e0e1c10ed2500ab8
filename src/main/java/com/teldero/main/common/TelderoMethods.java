/*
 * Holds only public static final String constants, each a group and an action joined by a dot,
 * such as "GroupBuy.OrderSubmit"; there are no methods, no state and no order of calls. Every
 * value is a compile-time constant, so javac copies the literal into each class that reads it, and
 * a changed value reaches those classes only when they are recompiled. Several fields hold exactly
 * the same string, and many others differ only in the group before the dot or in letter case.
 * String.equals, switch and hash lookups treat every such difference as a different value.
 */
package com.teldero.main.common;

/**
 * Covers the whole class body, so warnings that tools raise on these declarations are hidden here.
 * Classes that read the constants are still checked under their own settings.
 */
@SuppressWarnings("all")
public class TelderoMethods {

	public static final String USERREPLACECODE = "User.UpdateCodeUrl";

	/**
	 * One of several Shopmember cart actions (CartNew, CartAdd, CartUpdate, CartRemove, Cart,
	 * CartList, CartCoupon, SelectCreditCart), each its own string. Renaming one value leaves the
	 * others unchanged.
	 */
	public static final String SHOPMEMBER_CART_NEW = "Shopmember.CartNew";

	/**
	 * Has the same action as GETGOODSSPECS ("Goods.GetGoodsSpecs") under a different group, so a
	 * comparison of the whole string never matches one to the other.
	 */
	public static final String CITYRECEPTION_GOODSSPECS = "Cityreception.GetGoodsSpecs";

	/**
	 * Differs from ShOPMEMBER_CARTADD only in the group before the dot: "Cityreception.CartAdd"
	 * against "Shopmember.CartAdd". The field names also differ only in their CITY prefix.
	 */
	public static final String CITYShOPMEMBER_CARTADD = "Cityreception.CartAdd";

	public static final String GET_ENVIRONMENT = "Home.GetApiUrl";

	/**
	 * The action begins with a lowercase c. Because comparison is case-sensitive,
	 * "Member.CancelWithdraw" would be a different value, so matching code must keep this exact
	 * casing.
	 */
	public static final String MEMBER_CANCELWITHDRAW = "Member.cancelWithdraw";

	public static final String MEMDER_RECHARGE_LOGLIST = "Member.GetRechargeLogList";

	/**
	 * Holds the same string as METHOD_END_ORDER, so either field can stand for the other wherever
	 * a value is passed. Both cannot be case labels in one switch on a String, because javac
	 * rejects duplicate labels.
	 */
	public static final String CREDITSHOP_END_ORDER = "Creditshop.EndOrder";

	public static final String CREDITSHOP_PAYGOODS = "Creditshop.PayGoods";

	public static final String FILM_SHARE_CALLBACK = "SmallVideo.shareCallback";

	public static final String METHOD_SAME_CITY_ORDER_DETAIL = "Cityreception.OrderDetail";

	/**
	 * Starts the CityreceptionAftersale constants. Their actions (Apply, BeforeApply, CancelApply,
	 * Detail, Comment, DisputeApply, closeDispute, editGoodsNum, UploadExpress, GetExpressAtoZ,
	 * Getlist) recur under OrderAftersale and GroupBuyAftersale further down. Here, as in those
	 * groups, editGoodsNum starts with a lowercase letter.
	 */
	public static final String METHOD_AFTERSALE_EDIT_REQUESTNUM_SAMECITY = "CityreceptionAftersale.editGoodsNum";

	/**
	 * closeDispute starts lowercase while DisputeApply in the same group does not. The same casing
	 * repeats under OrderAftersale and GroupBuyAftersale, so each must be matched exactly as
	 * written.
	 */
	public static final String METHOD_AFTERSALE_REQUEST_CLOSEDISPUTE_SAMECITY = "CityreceptionAftersale.closeDispute";

	public static final String METHOD_AFTERSALE_UPLOAD_ORDERNO_SAMECITY = "CityreceptionAftersale.UploadExpress";

	public static final String METHOD_AFTERSALE_EXPRESS_LIST_SAMECITY = "CityreceptionAftersale.GetExpressAtoZ";

	public static final String METHOD_AFTERSALE_REQUEST_DISPUTEAPPLY_SAMECITY = "CityreceptionAftersale.DisputeApply";

	public static final String METHOD_AFTERSALE_COMMENT_SAMECITY = "CityreceptionAftersale.Comment";

	public static final String METHOD_AFTERSALE_REQUEST_DETAIL_SAMECITY = "CityreceptionAftersale.Detail";

	/**
	 * Uses the action Getlist with a lowercase l, as do the OrderAftersale and
	 * CityreceptionAftersale list constants. Systemmessage.GetList and OrderFree.GetList use an
	 * uppercase L, and the two spellings never compare equal.
	 */
	public static final String METHOD_AFTERSALE_RECORDS_GROUP = "GroupBuyAftersale.Getlist";

	public static final String METHOD_AFTERSALE_RECORDS_SAMECITY = "CityreceptionAftersale.Getlist";

	/**
	 * Each of the four Given constants repeats an action that also appears under User:
	 * GetNickname, SubmitCredit, Largess and Subpwdapp. Only the group differs, so each Given
	 * value is distinct from its User counterpart.
	 */
	public static final String METHOD_GIVEN_NICKNAME = "Given.GetNickname";

	public static final String METHOD_GIVEN_SUBMIT_CREDIT = "Given.SubmitCredit";

	public static final String METHOD_GIVEN_LARGESS = "Given.Largess";

	public static final String METHOD_GIVEN_SUB_PWD = "Given.Subpwdapp";

	public static final String METHOD_AFTERSALE_ADD_REQUEST_BEFORE_SAMECITY = "CityreceptionAftersale.BeforeApply";

	public static final String METHOD_AFTERSALE_CANCEL_REQUEST_SAMECITY = "CityreceptionAftersale.CancelApply";

	public static final String METHOD_AFTERSALE_ADD_REQUEST_SAMECITY = "CityreceptionAftersale.Apply";

	/**
	 * Shares the action CancelPay with METHOD_ORDER_CANCEL_PAY ("Order.CancelPay") but not the
	 * group, so the two are separate values.
	 */
	public static final String GOODS_CITYRECEPTION_CANCEL_PAY = "Cityreception.CancelPay";

	public static final String CITY_ORDER_SUBMIT = "Cityreception.OrderSubmit";

	public static final String CITYRECEPTION_GET_SHARE_INFO = "Cityreception.GetShareInfo";

	public static final String CITYRECEPTION_GOODSDETAILS = "Cityreception.GetGoodsDetails";

	public static final String CITYRECEPTION_SHOPVIDEOLIST = "Cityreception.GetShopVideoList";

	public static final String CITYRECEPTION_SHOPINFO = "Cityreception.GetShopInfo";

	public static final String CITYRECEPTION_SHOPCATEGORY = "Cityreception.GetShopCategory";

	public static final String CITYRECEPTION_SMALLVIDEOLIST = "Cityreception.GetSmallVideoList";

	/**
	 * Holds the same string as METHOD_SAMECITY_HOT_GOOD. A change to one field's literal would
	 * split them, and code comparing against either field would then stop matching the other.
	 */
	public static final String CITYRECEPTION_GOODSLIST = "Cityreception.GetGoodsList";

	public static final String CITYRECEPTION_FAVORITESHOP = "Cityreception.FavoriteShop";

	public static final String METHOD_CREDITSHOP_SETORDER_ADDRESS = "Creditshop.SetOrderAddress";

	/**
	 * The action is spelled Caculate here, in GroupBuy.Caculate and in Order.Caculate. Any other
	 * spelling is a different string and would not equal these values.
	 */
	public static final String CITYRECEPTION_CACULATE = "Cityreception.Caculate";

	public static final String GETGOODSSPECS = "Goods.GetGoodsSpecs";

	/**
	 * Equal to METHOD_GOODS_DETAIL ("Creditshop.GetGoodsDetails"). GOODS_DETAILS,
	 * CITYRECEPTION_GOODSDETAILS and GROUPBUY_GOODS_DETAILS carry the same action under the groups
	 * Goods, Cityreception and GroupBuy, and so are distinct.
	 */
	public static final String CREDITSHOPDETAILS = "Creditshop.GetGoodsDetails";

	public static final String BOBIWITHDRAW = "Member.BobiWithdraw";

	/**
	 * Equal to METHOD_BRAND_AREA, so the string "Brand.BrandFranchise" has two field names in this
	 * class.
	 */
	public static final String BRAND_FRANCHISE = "Brand.BrandFranchise";

	public static final String ENTITY_AUTHNUM = "Entityauth.SetEntityAuthNum";

	public static final String ENTITY_AUTHINFO = "Entityauth.GetEntityAuthInfo";

	public static final String ENTITYAUTH_GETENTITYAUTHTOKEN = "Entityauth.GetEntityAuthToken";

	public static final String ENTITYAUTH_GETENTITYAUTHSTATUSCODE = "Entityauth.GetEntityAuthStatusCode";

	/**
	 * Part of a triple that repeats under three groups: DeleteSearchHistory, GetSearchHistoryList
	 * and GetHotkeywords exist for GroupBuy, Member and Cityreception. Within each triple only the
	 * group part changes.
	 */
	public static final String METHOD_GROUP_SEARCH_RECORD_CLEAR = "GroupBuy.DeleteSearchHistory";

	public static final String METHOD_GROUP_SEARCH_RECORD = "GroupBuy.GetSearchHistoryList";

	public static final String METHOD_GROUP_SEARCH_RELATIVE = "GroupBuy.GetHotkeywords";

	public static final String METHOD_GROUP_CATEGORY_GOODS = "GroupBuy.GoodsList";

	public static final String METHOD_GROUP_CATEGORY = "GroupBuy.Category";

	public static final String METHOD_GROUP_COMPLETE_PAY = "GroupBuy.OrderResult";

	public static final String METHOD_GROUP_CACULATE = "GroupBuy.Caculate";

	public static final String METHOD_BRAND_AREA = "Brand.BrandFranchise";

	/**
	 * The action names a Room group even though nearby fields are labelled by order type. The
	 * value, not the field name, is what any comparison sees.
	 */
	public static final String METHOD_BOBI_PAY = "Room.RoomCredit1Pay";

	public static final String METHOD_BOBI_ORDER = "Order.OrderDetailListBobi";

	public static final String METHOD_BOBAO_SHOP_CONSOLE_URL = "Entity.GetCityMerchPcInfo";

	public static final String METHOD_BOBAO_SHOP_DATA = "Cityreception.GetShopData";

	public static final String METHOD_BODOU_ORDER = "Order.OrderDetailListBodou";

	public static final String METHOD_BRAND_FOCUS = "GroupBuy.FavoriteShop";

	public static final String METHOD_NIUDOU_ORDER = "Creditshop.OrderDetailList";

	public static final String METHOD_GROUP_SHARE_INCREASE = "GroupBuy.AddTeamShareTimes";

	public static final String METHOD_ENTITY_GET_QRCODE_RECEIPT = "Entity.GetEntityQrcodeReceipt";

	public static final String METHOD_AVAIL_HONGBAO_LIST = "Room.AvailHongbaoList";

	/**
	 * The action CheckPayStatus appears under three groups here: Order, Mobile and Gascenter. Each
	 * full string is different, so a check on the action alone would not tell them apart.
	 */
	public static final String METHOD_CHECKPAY_STATUS = "Order.CheckPayStatus";

	public static final String METHOD_ORDER_EVALAUTE_ITEM = "Evaluate.GetGoodsCommentItem";

	public static final String METHOD_ORDER_EVALUATE_APPEND = "Evaluate.SubmitAddComment";

	public static final String METHOD_ORDER_EVALUATE_ITEM_LIST = "Evaluate.GetGoodsComments";

	/**
	 * The four Evaluate list constants differ only in the middle of the action. The numbered ones
	 * are Credit1, Credit3 and Credit2, held by the fields ending NIUBODOU, BODOU and BOBI in that
	 * order, so a field should be picked by its string rather than by its position.
	 */
	public static final String METHOD_ORDER_EVALUATE_NIUBODOU = "Evaluate.GetCredit1OrderList";

	public static final String METHOD_ORDER_EVALUATE_BODOU = "Evaluate.GetCredit3OrderList";

	public static final String METHOD_ORDER_EVALUATE_BOBAO = "Evaluate.GetBobaoOrderList";

	public static final String METHOD_ORDER_EVALUATE_BOBI = "Evaluate.GetCredit2OrderList";

	public static final String METHOD_ORDER_EVALUATE_DETAIL = "Evaluate.GetCommentInfo";

	public static final String METHOD_ORDER_EVALUATE_SUBMIT = "Evaluate.SubmitComment";

	public static final String METHOD_ORDER_EVALUATE_SAMECITY = "Evaluate.GetCityOrderList";

	public static final String METHOD_ORDER_EVALUATE_GROUP = "Evaluate.GetGroupsOrderList";

	/**
	 * Equal to METHOD_GET_SYSTEM_MESSAGE; both hold "Systemmessage.GetList".
	 */
	public static final String METHOD_MESSAGE_BOX_SYSTEM = "Systemmessage.GetList";

	public static final String METHOD_RECOMMEND_USER = "Home.GetRecommendUser";

	/**
	 * The Skill message constants (DeleteSkillMessage, GetSkillMessageList, SetReadMessage,
	 * GetSkillGroupMessageLog) all sit in one group. Later entries CreatFirstSkillMessage,
	 * GetSkillAskList, GetSkillAskInfo and GetMerchSkillName are also in that group.
	 */
	public static final String METHOD_MESSAGE_BOX_DELETE = "Skill.DeleteSkillMessage";

	public static final String METHOD_MESSAGE_BOX_LIST = "Skill.GetSkillMessageList";

	public static final String METHOD_MESSAGE_CLEAR = "Skill.SetReadMessage";

	public static final String METHOD_MESSAGE_HISTORY = "Skill.GetSkillGroupMessageLog";

	public static final String USER_CHECK_TOKEN = "User.CheckToken";

	public static final String TOPIC_SHAREINFO = "Topic.GetShareInfo";

	public static final String METHOD_USER_LARGESS = "User.Largess";

	/**
	 * "User.ToggleFavoriteSmallVideo" begins with "User.ToggleFavorite" like the goods and video
	 * toggles, so a prefix test on that text matches all three. An equality test matches only this
	 * one.
	 */
	public static final String METHOD_COLLECT_FILM = "User.ToggleFavoriteSmallVideo";

	public static final String METHOD_MEMEBER_ODKEXCHANGE_RATE = "Member.OdkExchangeRate";

	public static final String MEMBER_FILM_LIST = "Member.MemberSmallVideoList";

	public static final String METHOD_FILM_LIST = "Home.GetSmallVideoList";

	/**
	 * The Member group spells this action Rechange, as do GetRechangeInfo, Rechangec3Pay and
	 * Rechangec2Pay. MEMDER_RECHARGE_LOGLIST uses Recharge, and each must be matched with its own
	 * spelling.
	 */
	public static final String METHOD_MEMBER_CHECK_RECHARGE = "Member.CheckRechange";

	/**
	 * Equal to METHOD_END_MERCH_ROOM, so "Merch.EndMerchRoom" has two field names.
	 */
	public static final String MERCH_ENDMERCH_ROOM = "Merch.EndMerchRoom";

	public static final String METHOD_USER_SUB_PWD = "User.Subpwdapp";

	public static final String METHOD_BIND_USER_NNTB = "User.BindUserNntb";

	public static final String METHOD_USER_BIND_TEL = "User.BindUserTel";

	public static final String METHOD_BOCHE_CREATE_CONTRACT = "Bestsign.CreateContractPdf";

	public static final String METHOD_BOCHE_LOCK_CONTRACT = "Bestsign.StorageContractLock";

	public static final String METHOD_BOCHE_REGIST = "Bestsign.RegUser";

	/**
	 * The action begins with a lowercase b. Its counterpart MERCH_MERCHGOODSLIST_TONGCHENG holds
	 * "Merch.MerchGoodsList" with no such prefix.
	 */
	public static final String MERCH_MERCHGOODSLIST_BOBAO = "Merch.bobaoMerchGoodsList";

	public static final String MERCH_VIDEOLIST_BOBAO = "Merch.GetBobaoMerchVideoList";

	public static final String MERCH_DETAIL_BOBAO = "Merch.GetBobaoDetail";

	public static final String MERCH_BANNER_BOBAO = "Merch.GetMerchBannerList";

	public static final String METHOD_SERVICE_TELS = "Goods.GetServiceTels";

	public static final String METHOD_USER_FORGET_PWD = "User.Forget";

	public static final String USER_BASICINFO = "User.GetUserBasicInfo";

	/**
	 * Differs from METHOD_SAMECITY_INTEGRAL_CALCULATE only in the case of one letter: "Getmoney"
	 * here, "getmoney" there. String.equals returns false between them, while equalsIgnoreCase
	 * would return true.
	 */
	public static final String METHOD_EXCHANGE_COST = "Cityreception.Getmoney";

	public static final String NERCH_GETWARECATELIST = "Merch.GetWareCateList";

	public static final String GETWAREGOODSLIST = "Merch.GetWareGoodsList";

	public static final String ENTITY_SUBMIT_ADV_RECEIPT = "Entity.SubmitAdvReceipt";

	/**
	 * Gascenter actions are spread through the class: PayOrder, GetProductList, GetVerifycode,
	 * GetUserInfo, PostVerifyCode, CheckPayStatus, PostCard, CreateOrder and GetHistoryList.
	 */
	public static final String METHOD_JIAYOU_PAY_ORDER = "Gascenter.PayOrder";

	public static final String METHOD_JIAYOU_RECHARGE_CHOICE_LIST = "Gascenter.GetProductList";

	/**
	 * The Entity receipt actions come in pairs with and without Adv in the name:
	 * CheckSubmitAdvReceipt and CheckSubmitReceipt, SubmitAdvReceipt and SubmitReceipt,
	 * CheckQrcodeAdvReceipt and CheckQrcodeReceipt. Each is its own value.
	 */
	public static final String ENTITY_CHECK_SUBMIT_ADVRECEIPT = "Entity.CheckSubmitAdvReceipt";

	public static final String ENTITY_CHECK_SUBMIT_RECEIPT = "Entity.CheckSubmitReceipt";

	public static final String ENTITY_SUBMIT_RECEIPT = "Entity.SubmitReceipt";

	public static final String ENTITY_CHECK_QRCODE_ADV_RECEIPT = "Entity.CheckQrcodeAdvReceipt";

	public static final String ENTITY_CHECK_QRCODE_RECEIPT = "Entity.CheckQrcodeReceipt";

	public static final String USER_AGENTID = "User.BindUserAgentid";

	public static final String SYSTEM_UPLOAD = "System.Upload";

	public static final String SMALLVIDEO_CHECKMERCH = "SmallVideo.CheckMerch";

	public static final String METHOD_CITYRECEPTION_FAVORITE_MORE_GOODS = "Cityreception.FavoriteMoreGoods";

	public static final String METHOD_COLLECTION_FILM = "Member.MemberFavoriteSmallVideoList";

	public static final String METHOD_CREATE_MEMBER_OPERATION = "User.CreatMemberOperation";

	/**
	 * "Room.RealqiangRoomHongbao" has a lowercase q after Real, so it shares no capitalised word
	 * boundary with "Room.QiangRoomHongbao". The two strings are unrelated to any equality or
	 * prefix test.
	 */
	public static final String METHOD_QIANG_HONGBAO = "Room.QiangRoomHongbao";

	public static final String METHOD_REALQIANG_HONGBAO = "Room.RealqiangRoomHongbao";

	public static final String CITY_EXPRESSLIST = "Cityreception.GetOrderExpressList";

	public static final String GOODS_CITYRECEPTION_DELETE_ORDER = "Cityreception.DeleteOrder";

	/**
	 * The action is spelled Subimit, and only that exact spelling equals this value.
	 */
	public static final String GOODS_CITYRECEPTION_SUBIMIT_COMPLAINT = "Cityreception.SubimitComplaint";

	public static final String GOODS_CITYRECEPTION_REMINDER_ORDER = "Cityreception.ReminderOrder";

	public static final String GOODS_CITYRECEPTION_FINISH_ORDER = "Cityreception.FinishOrder";

	/**
	 * The Cityreception order actions (GetOrderList, FinishOrder, DoneOrder, ReminderOrder,
	 * DeleteOrder, CancelOrder) reuse the action names found under the Order and GroupBuy groups.
	 * Each is distinct because the group differs.
	 */
	public static final String GOODS_CITYRECEPTION_ORDER_LIST = "Cityreception.GetOrderList";

	/**
	 * The action begins with a lowercase g, unlike the Get... actions that make up most of this
	 * class.
	 */
	public static final String METHOD_GET_HOT_SEARCH_LIST = "Member.getHotSearchList";

	public static final String GOODS_CITYRECEPTION_DONE_ORDER = "Cityreception.DoneOrder";

	public static final String ROOM_CREATE_ROOM_HONGBAO = "Room.CreateRoomHongbao";

	public static final String METHOD_GROUP_TEAM_DYNAMIC = "GroupBuy.GetTeamDynamic";

	public static final String METHOD_GROUP_OPTIMAL_GOODS = "GroupBuy.OptimalGoods";

	public static final String METHOD_GROUP_MY_HOST_ORDER = "GroupBuy.GetMyHostOrder";

	/**
	 * Equal to METHOD_SKILL_GROUP_INFO, so "Skill.GetSkillAskInfo" has two field names.
	 */
	public static final String METHOD_SERVICE_DETAIL_CONTENT = "Skill.GetSkillAskInfo";

	public static final String GROUPBUY_GOODSCREATE = "GroupBuy.GoodsCreate";

	public static final String GROUPBUY_CHECKTEAMSTATUS = "GroupBuy.CheckTeamStatus";

	public static final String GROUPBUY_HOSTCERATETEAM = "GroupBuy.HostCreateTeam";

	/**
	 * Equal to METHOD_GROUP_LIST ("GroupBuy.GetTeamList").
	 */
	public static final String GROUPBUY_TEAMLIST = "GroupBuy.GetTeamList";

	/**
	 * Equal to METHOD_GROUP_ORDER_SHOP_RECOMMEND_GOODS.
	 * METHOD_GROUP_ORDER_SHOP_BEST_RECOMMEND_GOODS holds a different action, GetShopBoutiqueGoods.
	 */
	public static final String GROUPBUY_SHOPRECOMMENDGOODS = "GroupBuy.GetShopRecommendGoods";

	public static final String GROUPBUY_SHOP_INFO = "GroupBuy.GetShopInfo";

	public static final String GROUPBUY_GOODSTEAMLIST = "GroupBuy.GetGoodsTeamList";

	public static final String METHOD_BRAND_CLASS = "Brand.GetBrandCates";

	public static final String METHOD_BRAND_MUSEUM = "Brand.GetBrandsEmbassy";

	public static final String METHOD_BRAND_LIST = "Brand.GetBrands";

	public static final String GROUPBUY_GOODS_DETAILS = "GroupBuy.GetGoodsDetails";

	public static final String METHOD_GROUP_STATUS_CHECK = "GroupBuy.GetGoodsIsGroup";

	public static final String METHOD_GROUP_COMPLETE_LIKE = "GroupBuy.GuessYouLike";

	public static final String METHOD_GROUP_DONE_ORDER = "GroupBuy.DoneOrder";

	public static final String METHOD_GROUP_ORDER_DELIVERY = "GroupBuy.ReminderOrder";

	public static final String METHOD_GROUP_ORDER_SHOP_BEST_RECOMMEND_GOODS = "GroupBuy.GetShopBoutiqueGoods";

	public static final String METHOD_GROUP_ORDER_SHOP_RECOMMEND_GOODS = "GroupBuy.GetShopRecommendGoods";

	/**
	 * METHOD_GROUP_ORDER_TEAM and METHOD_GROUP_ORDER_TEAM_INFO both hold "GroupBuy.GetTeamInfo".
	 * Code may use either, but a switch cannot have a case for each.
	 */
	public static final String METHOD_GROUP_ORDER_TEAM = "GroupBuy.GetTeamInfo";

	public static final String METHOD_GROUP_ORDER_TEAM_INFO = "GroupBuy.GetTeamInfo";

	public static final String METHOD_SHARE_INFO = "Goods.GetGoodsShareInfo";

	public static final String METHOD_REPORT_VIDEO = "Room.ReportVideo";

	public static final String METHOD_ORDER_DELETE = "Order.DeleteOrder";

	public static final String METHOD_ORDER_CANCEL_PAY = "Order.CancelPay";

	public static final String METHOD_GROUP_ORDER_RECEIPT = "GroupBuy.FinishOrder";

	public static final String METHOD_GROUP_ORDER_COMMENT = "GroupBuy.CommentOrder";

	public static final String METHOD_GROUP_ORDER_DELETE = "GroupBuy.DeleteOrder";

	public static final String METHOD_GROUP_ORDER_CANCEL = "GroupBuy.CancelOrder";

	public static final String METHOD_GROUP_ORDER_LIST = "GroupBuy.GetOrderList";

	public static final String METHOD_GROUP_ORDER_DETAIL = "GroupBuy.OrderDetail";

	public static final String METHOD_GROUP_ORDER_SUBMIT = "GroupBuy.OrderSubmit";

	public static final String METHOD_ORDER_REMIND = "Order.ReminderOrder";

	/**
	 * Equal to METHOD_COUPON_MINE. Likewise METHOD_SALE_GETCOUPON_LIST equals
	 * METHOD_COUPON_CENTER, and METHOD_SALE_COUPON_PAY equals METHOD_COUPON_OBTAIN, so three Sale
	 * actions each have two field names.
	 */
	public static final String METHOD_SALE_MYCOUPON_LIST = "Sale.MyCouponList";

	public static final String METHOD_LIVE_COUPON_RECEIVE = "Sale.CouponRoomPay";

	public static final String METHOD_LIVE_COUPON_LIST = "Sale.GetRoomUnreceivedList";

	public static final String METHOD_SALE_GETCOUPON_LIST = "Sale.GetCouponList";

	public static final String METHOD_SALE_COUPON_PAY = "Sale.CouponPay";

	public static final String METHOD_SAMECITY_DELETE_SEARCH_HISTORY = "Cityreception.DeleteSearchHistory";

	public static final String METHOD_SAMECITY_GETSEARCH_HISTORY_LIST = "Cityreception.GetSearchHistoryList";

	public static final String METHOD_SAMECITY_MY_SHOP_INFO = "Entity.GetCityMerchManagerInfo";

	public static final String METHOD_SAMECITY_GET_HOT_KEYWORDS = "Cityreception.GetHotkeywords";

	/**
	 * The BOBAO and TONGCHENG constants come in matched pairs whose values differ in more than the
	 * field names suggest. Here the BOBAO action starts with a lowercase g and includes Bobao in
	 * the middle.
	 */
	public static final String METHOD_SHOP_INFO_BOBAO = "Room.getRoomBobaoEntityInfo";

	public static final String METHOD_SHOP_INFO_TONGCHENG = "Room.GetRoomEntityInfo";

	public static final String MERCH_MERCHGOODSLIST_TONGCHENG = "Merch.MerchGoodsList";

	public static final String MERCH_DETAIL_TONGCHENG = "Merch.GetMerchDetail";

	/**
	 * Starts with a lowercase g, while its BOBAO counterpart "Merch.GetMerchBannerList" is
	 * capitalised and has no City in it.
	 */
	public static final String MERCH_BANNER_TONGCHENG = "Merch.getCityMerchBannerList";

	public static final String METHOD_VIP_GOODS = "Merch.GetMerchGoodsList";

	public static final String HOME_CUBESLIST = "Home.GetCubesList";

	public static final String MERCH_VIDEOLIST_TONGCHENG = "Merch.GetMerchVideoList";

	/**
	 * Equal to METHOD_VIDEO_SORT; both hold "Home.GetZhiBoCateList".
	 */
	public static final String GETCHANNEL = "Home.GetZhiBoCateList";

	/**
	 * Spells Verifycode with a lowercase c, while METHOD_POST_VERIFY_CODE spells VerifyCode with
	 * an uppercase C. The two cannot be matched by one case-sensitive pattern on that word.
	 */
	public static final String METHOD_GET_VERIFY_CODE = "Gascenter.GetVerifycode";

	public static final String METHOD_JIAYOUT_USER_INFO = "Gascenter.GetUserInfo";

	public static final String METHOD_HOME_VIDEO_RECOMMEND = "Home.GetRecommendZhiboVideoList";

	public static final String METHOD_CHANNEL_LIVELIST = "Channel.GetLiveList";

	public static final String METHOD_HOME_CREDITSHOP_CATE = "Creditshop.GetCreditshopCateAdvList";

	public static final String METHOD_HOME_GOODS_RECOMMEND = "Goods.GetRecommendGoodsList";

	public static final String METHOD_USER_LOGIN_OUT = "User.Loginout";

	public static final String METHOD_UP_USER_INFO = "User.Upuserinfo";

	public static final String METHOD_MEMBER_ZHIBOVIDEO_LIST = "Member.MemberZhibovideolist";

	public static final String METHOD_MEMBER_FANS_LIST = "Merch.MerchFansList";

	public static final String METHOD_CART_COLLECTION = "User.FavoriteMoreBeansGoods";

	public static final String METHOD_CITYRECEPTION_GRT_LIKEGOODS_LIST = "Cityreception.GetLikeGoodsList";

	/**
	 * METHOD_BRAND_GOODS_BRANDS, METHOD_BRAND_GOODS_CATES, METHOD_BRAND_GOODS_LIST,
	 * METHOD_HOME_GOODS and METHOD_BRAND_GOODS all hold "Goods.GetCreditGoodsList". Five field
	 * names lead to one value, so they can never be told apart once read.
	 */
	public static final String METHOD_BRAND_GOODS_BRANDS = "Goods.GetCreditGoodsList";

	public static final String METHOD_BRAND_GOODS_CATES = "Goods.GetCreditGoodsList";

	public static final String METHOD_BRAND_GOODS_LIST = "Goods.GetCreditGoodsList";

	public static final String METHOD_MOBILE_MAKERECORD = "Mobile.MakeRecord";

	public static final String METHOD_MOBILE_CHECKPAY_STATUS = "Mobile.CheckPayStatus";

	/**
	 * This field, METHOD_RECHAREE_MOBILE_BILL_DO and METHOD_RECHAREE_FLOW_DO all hold
	 * "Mobile.ChargeStatus", so any of the three compares equal to the others.
	 */
	public static final String METHOD_MOBILE_CHARGE_STATUS = "Mobile.ChargeStatus";

	public static final String METHOD_RECHAREE_MOBILE_BILL_DO = "Mobile.ChargeStatus";

	public static final String METHOD_RECHAREE_FLOW_DO = "Mobile.ChargeStatus";

	public static final String METHOD_MOBILE_INFO = "Mobile.GetMobileInfo";

	public static final String METHOD_MOBILE_DELETE_HISTORY_LIST = "Mobile.DeleteHistory";

	public static final String METHOD_MOBILE_GET_HISTORY_LIST = "Mobile.GetHistoryList";

	public static final String METHOD_RECHARGE_FLOW_CHOICES = "Mobile.GetFlowList";

	public static final String METHOD_RECHARGE_MOBILE_BILL_CHOICES = "Mobile.GetChargeList";

	public static final String METHOD_REPORT = "System.ReportGuest";

	/**
	 * "User.Verifycode" is a prefix of "User.Verifycode_ODK". An equality check separates them,
	 * but a startsWith test on this value matches both.
	 */
	public static final String METHOD_VERIFY_CODE = "User.Verifycode";

	public static final String METHOD_RESRT_TIM = "User.ResetTimAccount";

	/**
	 * "User.Login" is a prefix of both "User.Loginphone" and "User.Loginout", so only an equality
	 * check tells these three apart.
	 */
	public static final String METHOD_LOGIN = "User.Loginphone";

	public static final String METHOD_SERVICE_CONNECTION_CUSTOMER = "Skill.CreatFirstSkillMessage";

	public static final String METHOD_MEMBER_RECHARGE_INFO = "Member.GetRechangeInfo";

	public static final String METHOD_SEARCH_CLEAR = "Member.DeleteSearchHistory";

	public static final String METHOD_SEARCH_RECORD = "Member.GetSearchHistoryList";

	public static final String METHOD_SEARCH_PROMPT = "Member.GetHotkeywords";

	public static final String METHOD_POST_VERIFY_CODE = "Gascenter.PostVerifyCode";

	public static final String METHOD_SMALL_VIDEO_GOODS = "SmallVideo.GetSmallVideoGoods";

	public static final String METHOD_VIDEO_SORT = "Home.GetZhiBoCateList";

	public static final String METHOD_VIDEO_CITY_STORE = "Merch.GetMerchEntityVideoList";

	public static final String METHOD_VIDEO_CITY_SHOP = "Merch.GetMerchEntityList";

	/**
	 * Differs from METHOD_RECHARGE_TAOBI by a single digit, c3 against c2.
	 */
	public static final String METHOD_RECHARGE_TAODOU = "Member.Rechangec3Pay";

	public static final String METHOD_RECHARGE_TAOBI = "Member.Rechangec2Pay";

	public static final String METHOD_RECOMMEND_LIST = "Home.GetRecommendList";

	public static final String METHOD_HOME_VIDEO = "Home.GetZhiboVideoList";

	public static final String METHOD_HOME_SPECIAL = "Topic.GetTopicLists";

	public static final String METHOD_HOME_GOODS_CATE = "Home.GetGoodsCateAdvList";

	public static final String METHOD_HOME_ANNOUNCEMENT = "Home.GetAnnouncementList";

	public static final String METHOD_HOME_GOODS = "Goods.GetCreditGoodsList";

	public static final String METHOD_HOME_ADV = "Home.GetAdv";

	public static final String METHOD_CREDITSHOP_LEVEL = "Creditshop.GetGoodsSonCategoryList";

	public static final String METHOD_GOODS_LEVEL = "Goods.GetGoodsSonCategoryList";

	public static final String METHOD_GOOD_CONTENT = "Goods.GetGoodsContent";

	/**
	 * Marked deprecated, so code in other classes that reads it gets a deprecation warning from
	 * javac, but the value can still be read. No other constant here refers to it.
	 */
	@Deprecated
	public static final String METHOD_HOME_AREA = "Home.GetNaviconList";

	public static final String METHOD_HOME_CONTENT = "Home.HomeIndex";

	public static final String METHOD_LIST_ROOM_HONGBAO = "Room.ListRoomHongbao";

	/**
	 * Category.GetTopCategoryList and Category.GetSonCategoryList have counterparts under
	 * Creditshop, while Goods uses GetGoodsSonCategoryList and GetGoodsTopSonCategoryList. The
	 * action names vary across groups as well as the group part.
	 */
	public static final String METHOD_CATEGORY_TOP = "Category.GetTopCategoryList";

	public static final String METHOD_HOME_TYPE_SORT = "Home.TypeSetting";

	public static final String METHOD_CATEGORY_SON = "Category.GetSonCategoryList";

	public static final String METHOD_HOME_ANCHOR_RECOMMEND = "Home.GetRecommendZhuBoList";

	public static final String METHOD_CREDITSHOP_CATE = "Creditshop.GetCreditGoodsListCategory";

	public static final String METHOD_GOODS_CATE = "Goods.GetCreditGoodsListCategory";

	public static final String USER_SUBMITCREDIT = "User.SubmitCredit";

	public static final String METHOD_CREDITSHOP_SON = "Creditshop.GetSonCategoryList";

	public static final String METHOD_COUPON_USE = "Sale.GetNewAvailableCoupons";

	public static final String METHOD_COUPON_OBTAIN = "Sale.CouponPay";

	public static final String METHOD_COUPON_MINE = "Sale.MyCouponList";

	public static final String METHOD_COUPON_CENTER = "Sale.GetCouponList";

	public static final String METHOD_COUPON_INFO = "Sale.GetConsumedesc";

	/**
	 * Differs from METHOD_CART_CHOOSE ("Shopmember.SelectCreditCart") only in the group.
	 */
	public static final String METHOD_CITYRECEPTION_SELECT_CREDITCART = "Cityreception.SelectCreditCart";

	public static final String METHOD_CREDITSHOP_TOP = "Creditshop.GetTopCategoryList";

	public static final String METHOD_CREDIT_INDEX = "Creditshop.Index";

	/**
	 * Not equal to ORDER_EXPRESSLIST, which holds "Order.GetOrderExpressList"; the field names are
	 * close but the actions differ by the word Order.
	 */
	public static final String ORDER_GET_EXPRESSLIST = "Order.GetExpressList";

	public static final String METHOD_FREE_ORDER_TOP = "OrderFree.GetList";

	/**
	 * Equal to METHOD_SENDROOM_GIFT ("Room.SendRoomGift").
	 */
	public static final String SEND_ROOM_GIFT = "Room.SendRoomGift";

	public static final String ROOM_DASHANG = "Room.RoomDashang";

	public static final String ROOM_CONTRITOP = "Room.GetRoomContriTop";

	/**
	 * Although the field name begins with ROOM, the value's group is User. It equals
	 * METHOD_COLLECTION_VIDEO_DELETE and METHOD_TOGGLE_FAVORITE_VIDEO.
	 */
	public static final String ROOM_TOGGLE_FAVORITE_VIDEO = "User.ToggleFavoriteVideo";

	public static final String ROOM_GET_ROOM_BROWSE_LIST = "Room.GetRoomBrowseList";

	/**
	 * Writes userinfo in lowercase, as METHOD_UP_USER_INFO does ("User.Upuserinfo").
	 * Gascenter.GetUserInfo uses capitals, so a case-sensitive search for one form misses the
	 * other.
	 */
	public static final String METHOD_USER_GET_USER_INFO = "User.Getuserinfo";

	public static final String METHOD_HOME_ZHIBO_LIST = "Home.GetZhiboList";

	public static final String METHOD_ROOM_PASSWORD = "Room.RoomPassword";

	public static final String METHOD_MERCH_CHECK_MERCH = "Merch.CheckMerch";

	public static final String MERCH_SEND_JPUSH_MESSAGE = "Merch.SendJPushMessage";

	/**
	 * "Merch.GetMerchinfo" is a prefix of "Merch.GetMerchinfoUser" held by
	 * METHOD_GET_MERCH_INFO_USER, so only equality separates them.
	 */
	public static final String MERCH_GET_MERCH_INFO = "Merch.GetMerchinfo";

	public static final String METHOD_MERCH_TOGGLEMERCH = "Merch.Togglemerch";

	public static final String METHOD_CART_UPDATE = "Shopmember.CartUpdate";

	public static final String METHOD_JIAYOU_CHECK_ORDER_STATUS = "Gascenter.CheckPayStatus";

	/**
	 * Differs from METHOD_SAMECITY_CITYZONE ("Cityreception.GetCityAtoZ") only in the group.
	 */
	public static final String METHOD_ENTITY_GET_CITYZONE = "Entity.GetCityAtoZ";

	public static final String METHOD_ENTITY_GET_REGION = "Entity.GetRegion";

	public static final String MERCH_EARNINGS_INFO = "Merch.GetEarningsInfo";

	public static final String METHOD_ADD_CARD = "Gascenter.PostCard";

	public static final String METHOD_JIAYOU_CREATE_ORDER = "Gascenter.CreateOrder";

	/**
	 * Shares the action GetHistoryList with METHOD_MOBILE_GET_HISTORY_LIST under the Mobile group.
	 */
	public static final String METHOD_JIAYOU_RECHARGE_RECORD = "Gascenter.GetHistoryList";

	public static final String METHOD_ENTITY_SET_MERCHJPUSH = "Entity.SetMerchJPush";

	public static final String METHOD_GET_MERCH_INFO_USER = "Merch.GetMerchinfoUser";

	public static final String ORDER_EXPRESSLIST = "Order.GetOrderExpressList";

	public static final String METHOD_DONE_ORDER = "Order.DoneOrder";

	public static final String METHOD_ROOM_TO = "Room.GetRoomTop";

	public static final String METHOD_CART_CHOOSE = "Shopmember.SelectCreditCart";

	public static final String METHOD_CART_REMOVE = "Shopmember.CartRemove";

	public static final String METHOD_CART_LIST = "Shopmember.Cart";

	public static final String METHOD_GOODS_DETAIL = "Creditshop.GetGoodsDetails";

	public static final String METHOD_COLLECTION_GOODS = "Member.MemberFavoriteGoodsList";

	public static final String METHOD_COLLECTION_VIDEO = "Member.MemberFavoriteList";

	public static final String METHOD_COLLECTION_VIDEO_DELETE = "User.ToggleFavoriteVideo";

	/**
	 * This field, METHOD_TOGGLE_FAVORITE_GOODS and USER_TOGGLEFAVORITEGOOSA all hold
	 * "User.ToggleFavoriteGoods". CITY_TOGGLEFAVORITEGOOSA has the same action under the
	 * Cityreception group and is distinct.
	 */
	public static final String METHOD_COLLECTION_GOODS_DELETE = "User.ToggleFavoriteGoods";

	/**
	 * The Cityreception points actions mix their casing: getmoney and detailPoints start
	 * lowercase, ManagePoints, RulePoints, PayPoints and DelPoints start uppercase, and
	 * Changepoints has a lowercase p. Each must be matched as written.
	 */
	public static final String METHOD_SAMECITY_INTEGRAL_CALCULATE = "Cityreception.getmoney";

	public static final String METHOD_SAMECITY_INTEGRAL_MANAGE = "Cityreception.ManagePoints";

	public static final String METHOD_SAMECITY_INTEGRAL_DETAIL = "Cityreception.detailPoints";

	public static final String METHOD_SAMECITY_INTEGRAL_RULE = "Cityreception.RulePoints";

	public static final String METHOD_SAMECITY_INTEGRAL_PAY = "Cityreception.PayPoints";

	public static final String METHOD_SAMECITY_INTEGRAL_DEL = "Cityreception.DelPoints";

	public static final String METHOD_BRAND_DETAIL = "Brand.GetBrandDetail";

	public static final String METHOD_BRAND_GOODS = "Goods.GetCreditGoodsList";

	/**
	 * GoodsCreate appears under Order, GroupBuy and Cityreception; only the group part differs
	 * between the three values.
	 */
	public static final String ORDERGOODSCREATE = "Order.GoodsCreate";

	public static final String METHOD_USER_VERIFYCODE_ODK = "User.Verifycode_ODK";

	public static final String USERREPLACEAVATAR = "User.ReplaceAvatar";

	public static final String METHOD_GET_ROOMCHAT = "Room.GetRoomChat";

	public static final String METHOD_SEND_ROOMCHAT = "Room.SendRoomChat";

	public static final String METHOD_SENDROOM_GIFT = "Room.SendRoomGift";

	public static final String METHOD_GETROOM_GIFT = "Room.GetRoomGift";

	public static final String METHOD_GETROOM_GOODS = "Room.GetRoomGoods";

	public static final String METHOD_GET_CREDIT_ORDER_LIST = "Creditshop.GetCreditOrderList";

	public static final String METHOD_END_ORDER = "Creditshop.EndOrder";

	public static final String METHOD_FILM_INFO = "SmallVideo.GetSmallVideoInfo";

	public static final String METHOD_FILM_SEND_COMMENT = "SmallVideo.SendComment";

	public static final String METHOD_FILM_COMMENT_LIST = "SmallVideo.GetCommentList";

	public static final String METHOD_SMALL_VIDEO_SIGNATURE = "SmallVideo.UpSignature";

	public static final String METHOD_SMALL_VIDEO_ESTABLISH = "SmallVideo.CreateSmallVideo";

	public static final String SMALLVIDEO_GET_MUSICLIST = "SmallVideo.GetMusicList";

	public static final String SMALLVIDEO_DELETE_USER_MUSIC = "SmallVideo.DeleteUsedMusic";

	/**
	 * Equal to METHOD_DELETE_ORDER ("Creditshop.DeleteOrder"). METHOD_ORDER_DELETE holds
	 * "Order.DeleteOrder", a different value.
	 */
	public static final String METHOD_DELETE_CREDIT_RODER = "Creditshop.DeleteOrder";

	public static final String USER_NICKNAME = "User.GetNickname";

	public static final String SYSTEM_GET_VERSION = "System.GetVersion";

	public static final String METHOD_CREDITSHOP_LIST = "Creditshop.GetGoodsList";

	public static final String METHOD_CREDITSHOP_CLASS = "Creditshop.GetGoodsCategoryList";

	/**
	 * Uses RemindOrder, while the Order, GroupBuy and Cityreception groups use ReminderOrder. The
	 * action names differ, not just the group.
	 */
	public static final String METHOD_REMIND_ORDER = "Creditshop.RemindOrder";

	public static final String METHOD_DELETE_ORDER = "Creditshop.DeleteOrder";

	public static final String ORDER_FINISH_ORDER = "Order.FinishOrder";

	public static final String ORDER_COMMENT_ORDER = "Order.CommentOrder";

	public static final String METHOD_DONE_CREDIT = "Creditshop.DoneOrder";

	public static final String METHOD_ADDRESS_AREA_UPDATE = "User.Area";

	public static final String METHOD_CREDITSHOP_COMMENTORDER = "Creditshop.CommentOrder";

	public static final String METHOD_CREDITSHOP_BANNER = "Creditshop.GetCategoryAdvList";

	public static final String METHOD_MEMBER_ADDRESS = "Member.AddressList";

	public static final String METHOD_MEMBER_FOCUS_LIST = "Member.MemberFocusList";

	public static final String METHOD_CART_ORDER = "Order.CreateFromCart";

	public static final String METHOD_ADD_CART = "Creditshop.AddCreditCart";

	public static final String METHOD_MEMBER_SET_DEFAULT_ADDRESS = "Member.AddressSetDefault";

	public static final String METHOD_MEMBER_ADDRESS_SUBMIT = "Member.AddressSubmit";

	public static final String METHOD_MEMBER_ADDRESS_GET = "Member.AddressGet";

	public static final String METHOD_MEMBER_DELETE_ADDRESS = "Member.AddressDelete";

	public static final String METHOD_GROUP_LIST = "GroupBuy.GetTeamList";

	public static final String METHOD_CACULATE_ORDER = "Order.Caculate";

	public static final String METHOD_SUBMIT_ORDER = "Order.OrderSubmit";

	public static final String METHOD_ATTENTION_SHOP_LIST = "Cityreception.GetFavoriteShopList";

	public static final String METHOD_SHOPPING_CART_LIST = "Shopmember.CartList";

	public static final String METHOD_GOODS_CLASS = "Goods.GetGoodsCategoryList";

	public static final String METHOD_GOODS_LIST = "Goods.GetGoodsList";

	public static final String METHOD_ORDER_PAY_LIST = "Order.PayList";

	public static final String METHOD_ORDER_STATUS = "Order.GetOrderStatus";

	public static final String METHOD_ORDER_CANCEL = "Order.CancelOrder";

	public static final String METHOD_ENTITY_COUNTY_OPERATION_LIST = "Entity.GetCountyOperationList";

	public static final String METHOD_GOOD_CATE_DATA = "Goods.GetGoodsTopSonCategoryList";

	public static final String METHOD_GET_LIKE_GOODS_LIST = "Goods.GetLikeGoodsList";

	public static final String METHOD_INTEGRATION_REWARD = "Entity.Gpoints";

	public static final String METHOD_FREE_ORDER_INFO = "OrderFree.GetData";

	/**
	 * Equal to HOME_GET_BANNER_LIST ("Home.GetBannerList").
	 */
	public static final String METHOD_HOME_BANNER = "Home.GetBannerList";

	public static final String METHOD_HOME_ADVLIST = "Home.GetAdvList";

	public static final String METHOD_HOME_ANCHOR = "Home.GetZhuBoList";

	public static final String METHOD_REGISTRATION_ID = "Home.SetRegistrationid";

	public static final String METHOD_FILM_LIST_RECOMMEND = "Home.GetRecommendSmallVideoList";

	public static final String METHOD_TOGGLE_FAVORITE_GOODS = "User.ToggleFavoriteGoods";

	public static final String METHOD_TOGGLE_FAVORITE_VIDEO = "User.ToggleFavoriteVideo";

	public static final String METHOD_CREDIT_LOG = "Creditshop.GetCreditLog";

	public static final String METHOD_GET_SHARE_QRCODE = "Cityreception.GetShareQrcode";

	public static final String METHOD_BIND_USERMID = "User.BindUserMid";

	public static final String METHOD_RECOMMEND_CATEGORY = "Home.GetRecommendCategory";

	public static final String METHOD_GET_SYSTEM_MESSAGE = "Systemmessage.GetList";

	public static final String METHOD_USER_REGISTER = "User.Register";

	public static final String METHOD_USER_LOGIN = "User.Login";

	public static final String METHOD_AFTERSALE_EXPRESS_LIST_GROUP = "GroupBuyAftersale.GetExpressAtoZ";

	public static final String METHOD_AFTERSALE_RECORDS = "OrderAftersale.Getlist";

	/**
	 * ReminderShip and ConfirmReceipt exist only for OrderAftersale in this class; the
	 * GroupBuyAftersale and CityreceptionAftersale sets have no matching constants.
	 */
	public static final String METHOD_AFTERSALE_HURRY_ORDER = "OrderAftersale.ReminderShip";

	public static final String METHOD_AFTERSALE_UPLOAD_ORDERNO = "OrderAftersale.UploadExpress";

	public static final String METHOD_AFTERSALE_ADD_REQUEST_GROUP = "GroupBuyAftersale.Apply";

	public static final String METHOD_AFTERSALE_EXPRESS_LIST = "OrderAftersale.GetExpressAtoZ";

	public static final String METHOD_AFTERSALE_ADD_REQUEST_BEFORE_GROUP = "GroupBuyAftersale.BeforeApply";

	public static final String METHOD_AFTERSALE_CANCEL_REQUEST_GROUP = "GroupBuyAftersale.CancelApply";

	public static final String METHOD_GET_ORDER_LIST = "Order.GetOrderList";

	/**
	 * GetGoodsMerList and GetGoodsStatus sit beside GetGoodsList in the Cityreception group, and
	 * each is a separate string.
	 */
	public static final String METHOD_BOBAO_GOOD_LIST_IN_MANAGE = "Cityreception.GetGoodsMerList";

	public static final String METHOD_BOBAO_GOOD_UPDATE_STATUS = "Cityreception.GetGoodsStatus";

	public static final String METHOD_GET_SMALL_VIDEO_PROFIT = "SmallVideo.GetSmallVideoProfit";

	public static final String METHOD_BOBAO_FIND_PASSWORD = "Entity.SendCityMerchAccount";

	public static final String METHOD_AFTERSALE_ADD_REQUEST_BEFORE = "OrderAftersale.BeforeApply";

	public static final String METHOD_AFTERSALE_CANCEL_REQUEST = "OrderAftersale.CancelApply";

	public static final String MEMDER_LOGCLIST = "Member.GetLogcList";

	public static final String METHOD_AFTERSALE_ADD_REQUEST = "OrderAftersale.Apply";

	public static final String METHOD_AFTERSALE_REQUEST_DETAIL = "OrderAftersale.Detail";

	public static final String METHOD_AFTERSALE_REQUEST_DETAIL_GROUP = "GroupBuyAftersale.Detail";

	public static final String METHOD_AFTERSALE_COMMENT = "OrderAftersale.Comment";

	public static final String METHOD_AFTERSALE_COMMENT_GROUP = "GroupBuyAftersale.Comment";

	public static final String METHOD_AFTERSALE_REQUEST_DISPUTEAPPLY = "OrderAftersale.DisputeApply";

	public static final String METHOD_AFTERSALE_REQUEST_DISPUTEAPPLY_GROUP = "GroupBuyAftersale.DisputeApply";

	public static final String METHOD_AFTERSALE_REQUEST_CLOSEDISPUTE = "OrderAftersale.closeDispute";

	public static final String METHOD_AFTERSALE_REQUEST_CLOSEDISPUTE_GROUP = "GroupBuyAftersale.closeDispute";

	public static final String METHOD_AFTERSALE_EDIT_REQUESTNUM = "OrderAftersale.editGoodsNum";

	public static final String METHOD_AFTERSALE_EDIT_REQUESTNUM_GROUP = "GroupBuyAftersale.editGoodsNum";

	public static final String METHOD_AFTERSALE_UPLOAD_ORDERNO_GROUP = "GroupBuyAftersale.UploadExpress";

	public static final String METHOD_AFTERSALE_CONFIRM = "OrderAftersale.ConfirmReceipt";

	public static final String METHOD_REVISE_PWD = "User.RevisePwd";

	public static final String METHOD_GOODS_BANNER = "Goods.GetCategoryAdvList";

	public static final String GOODS_DETAILS = "Goods.GetGoodsDetails";

	public static final String METHOD_SHOPPING_CART_COUPON_LIST = "Shopmember.CartCoupon";

	public static final String METHOD_CONSULT_SERVICE_LIST = "Skill.GetSkillAskList";

	/**
	 * Differs from USER_TOGGLEFAVORITEGOOSA only in the group, Cityreception against User.
	 */
	public static final String CITY_TOGGLEFAVORITEGOOSA = "Cityreception.ToggleFavoriteGoods";

	public static final String CREATMERCHROOM = "Merch.CreatMerchRoom";

	public static final String GOODS_CITYRECEPTION_CANCEL_ORDER = "Cityreception.CancelOrder";

	public static final String GOODS_GET_CART_COUNT = "Goods.GetCartCount";

	/**
	 * The value's group is Home even though the field name begins with GOODS; matching works on
	 * the value only.
	 */
	public static final String GOODS_GET_USER_AGREEMENT = "Home.GetUserAgreement";

	public static final String HOME_GET_BANNER_LIST = "Home.GetBannerList";

	public static final String MERCH_DELETE_FILM = "Merch.DeleteSmallVideo";

	public static final String MERCH_GETWAREGOODSTYPE = "Merch.GetWareGoodsType";

	public static final String MERCH_GET_EARNINGS_DETAIL = "Merch.GetEarningsDetail";

	public static final String MERCH_SAVE_MERCHROOM = "Merch.SaveMerchRoom";

	public static final String MERCH_START_MERCH_ROOM = "Merch.StartMerchRoom";

	public static final String METHOD_ADDRESS_LIST_REGION = "Home.GetRegionList";

	public static final String METHOD_BOBAO_SEND_GOOD = "Cityreception.GetOrderExpress";

	public static final String METHOD_CITYRECEPTION_CART = "Cityreception.Cart";

	public static final String METHOD_CITYRECEPTION_CART_REMOVE = "Cityreception.CartRemove";

	public static final String METHOD_CITYRECEPTION_CART_UPDATE = "Cityreception.CartUpdate";

	public static final String METHOD_CITYRECEPTION_GOODS_CREATE = "Cityreception.GoodsCreate";

	public static final String METHOD_END_MERCH_ROOM = "Merch.EndMerchRoom";

	public static final String METHOD_GET_MOREVIDEO = "Room.GetMoreVideo";

	public static final String METHOD_GET_ROOMINFO = "Room.GetRoomInfo";

	public static final String METHOD_HOME_RECOMMEND_GOOD_CATEGORY = "Goods.GetTypeGoodsCategoryList";

	/**
	 * Changepoints ends in a lowercase p, unlike ManagePoints and the other Points actions.
	 */
	public static final String METHOD_INTEGRAL_EXCHANGE = "Cityreception.Changepoints";

	public static final String METHOD_LIVE_DURATION = "Room.AddZhiboTimespan";

	public static final String METHOD_LOCAL_SHOP_LIST = "Cityreception.GetShopList";

	public static final String METHOD_LOCAL_SHOP_LIST_RECOMMEND = "Cityreception.GetRecommendShopList";

	public static final String METHOD_SAMECITY_CITYZONE = "Cityreception.GetCityAtoZ";

	public static final String METHOD_SAMECITY_HOME_BANNER = "Cityreception.GetCityBannerList";

	public static final String METHOD_SAMECITY_HOME_CATEGORY = "Cityreception.GetCategory";

	public static final String METHOD_SAMECITY_HOT_GOOD = "Cityreception.GetGoodsList";

	/**
	 * "Cityreception.SearchShopAndGoods" and "Cityreception.SearchRecommendShopAndGoods" share
	 * their start and end but are different strings.
	 */
	public static final String METHOD_SAMECITY_SEARCH_SHOP_AND_GOODS = "Cityreception.SearchShopAndGoods";

	public static final String METHOD_SAMECITY_SEARCH_SHOP_AND_GOODS_RECOMMEND = "Cityreception.SearchRecommendShopAndGoods";

	/**
	 * The action is written Sendviewcount with only its first letter uppercase.
	 */
	public static final String METHOD_SEND_VIEWCOUNT = "Room.Sendviewcount";

	public static final String METHOD_SERVICE_CITY_SKILL = "Skill.GetMerchSkillName";

	public static final String METHOD_SHOUQI_HONGBAO = "Room.ShouqiRoomHongbao";

	public static final String METHOD_SKILL_GROUP_INFO = "Skill.GetSkillAskInfo";

	/**
	 * Completes the Merch room actions here: CreatMerchRoom, SaveMerchRoom, StartMerchRoom,
	 * EndMerchRoom and DeleteMerchRoom. Creat is also the spelling in User.CreatMemberOperation
	 * and Skill.CreatFirstSkillMessage, and only that spelling equals those values.
	 */
	public static final String Merch_DELETE_MERCH_ROOM = "Merch.DeleteMerchRoom";

	public static final String ShOPMEMBER_CARTADD = "Shopmember.CartAdd";

	public static final String USER_TOGGLEFAVORITEGOOSA = "User.ToggleFavoriteGoods";

}
