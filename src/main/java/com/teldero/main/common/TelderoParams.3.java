package com.teldero.main.common;

import android.text.TextUtils;
import com.teldero.main.util.TelderoSimpleCrypto;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TelderoParams {

	public static Map<String, String> getGoodsSpecs(String id, int type){
		Map<String, String> map = getCommonParams();
		map.put("service", "Goods.GetGoodsSpecs");
		map.put("id", id);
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
		map.put("service", "Topic.GetShareInfo");
		map.put("shareid", shareid);
		return map;
	}
	
	public static Map<String, String> getGroupGoodsSpecs(String groups_goodsid){
		Map<String, String> map = getCommonParams();
		map.put("service", "Goods.GetGoodsSpecs");
		map.put("groups_goodsid", groups_goodsid);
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
		map.put("isrecommand", "0");
		map.put("isnew", isnew);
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
		String encryptingPsd = "";
		try {
			encryptingPsd = TelderoSimpleCrypto.Encrypt(mobpwd, TelderoSimpleCrypto.masterPassword);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		map.put("pwd", encryptingPsd);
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
		map.put("videoid", filmId);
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
		map.put("service", "User.ToggleFavoriteGoods");
		map.put("goodsid", goodsid);
		map.put("type", type);
		map.put("isfavorite", isfavorite);
		return map;
	}

	public static Map<String, String> getCollectionVideoDeleteParams(String zhiboid, String isfavorite){
		Map<String, String> map = getCommonParams();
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
		map.put("service", "User.RevisePwd");
		map.put("verifycode", verifyCode);
		map.put("newpwd", newpwd);
		map.put("repwd", repwd);
		return map;
	}

	public static Map<String, String> getLatestUserInfoParams(){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.Getuserinfo");
		return map;
	}

	public static Map<String, String> getUserSubPwdAppData(String code, String pwd, String pwd2) {
		Map<String, String> map = getCommonParams();
		map.put("service", "User.Subpwdapp");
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
		map.put("service", "SmallVideo.shareCallback");
		map.put("id", id);
		return map;
	}

	public static Map<String, String> getHomeAnchorParams(String isrecommand, String keywords, String page, String count){
		Map<String, String> map = getCommonParams();
		map.put("service", "Home.GetZhuBoList");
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
		map.put("service", "Merch.GetWareGoodsType");
		map.put("type", type);
		return map;
	}

	public static Map<String, String> getRoomGetRoomTopData(String id, String orderkey){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.GetRoomTop");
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
		map.put("gift_type", giftType);
		map.put("id", id);
		map.put("i", "1");
		map.put("groupid", groupid);
		return map;
	}

	public static Map<String, String> getUserResetTimAccountData(String id){
		Map<String, String> map = getCommonParams();
		map.put("service", "User.ResetTimAccount");
		map.put("check", id);
		return map;
	}

	public static Map<String, String> getRoomChatHistoryData(String id, String start, String count){
		Map<String, String> map = getCommonParams();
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
		Map<String, String> map = getCommonParams();
		Map<String, Object> bodyMap = new HashMap<>();
		Set<Map.Entry<String, String>> entrySet = map.entrySet();
		for(Map.Entry en : entrySet){
			bodyMap.put((String) en.getKey(), (String) en.getValue());
		}
		bodyMap.put("service", "System.Upload");
		return bodyMap;
	}

	public static Map<String, String> getRoomCreateRoomHongbaoData(String type, String count, String money, String content, String ishb_type){
		Map<String, String> map = getCommonParams();
		map.put("service", "Room.CreateRoomHongbao");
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
		map.put("type", "1");
		return map;
	}
}
