/*
 * Models a live-room detail response: the root extends BaseEntity and holds a DataBean with a
 * code, a message and an InfoBean describing the room, its store, its sharing data and its video
 * addresses. getInfo on the root goes straight to the InfoBean and returns null whenever data is
 * missing. Every class here implements Serializable, so the parsed object can be passed through
 * Java serialization. Most InfoBean members are plain accessors. A few members add logic:
 * getUserid falls back to "0", and two methods choose between the three video code fields by
 * videotype.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelderoRoomInfo extends BaseEntity implements Serializable {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Shortcut past DataBean; callers get null both when data is missing and when data has no
	 * info, and must check for it.
	 */
	public InfoBean getInfo() {
		return data == null ? null : data.getInfo();
	}

	/**
	 * Envelope holding the result code, message and room info.
	 */
	public static class DataBean implements Serializable {

		private int code;
		private String msg;
		private InfoBean info;

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public InfoBean getInfo() {
			return info;
		}

		public void setInfo(InfoBean info) {
			this.info = info;
		}

	}

	/**
	 * Room, store and video details; the flag-like fields such as isfavorite, is_follow and
	 * havecoupon are kept as strings, while counters are primitive ints.
	 */
	public static class InfoBean implements Serializable {


		private String storelogo;
		private String share_title;
		private String share_icon;
		private String share_des;
		private String share_url;
		private String zan_icon;
		private String id;
		private String userid;
		private String pcate;
		private int mcateid;
		private String mcatename;
		private String pcatename;
		private String title;
		private String subtitle;
		private String videotype;
		private String coverpic;
		private String thumb;
		/**
		 * viewcount, goods and sales are primitives, so a value never filled in reads as 0 and
		 * cannot be told apart from a real zero.
		 */
		private int viewcount;
		private int goods;
		private int sales;
		private String province;
		private String city;
		private String livevideocode;
		private String traivideocode;
		private String cloudvideocode;
		private String shopid;
		private String chatroomid;
		private String storename;
		private String havecoupon;
		private String isfavorite;
		private String is_follow;
		private long logintime;
		private String paycredit1;
		private int giftcount;
		private String need_favorite;
		private String merchid;
		private String chatroomid_tim;
		private String password;
		private int start_time;
		private int allowtype;
		private String isentity;
		/**
		 * Starts as an empty HashMap; the getter returns this same map, so changes made by callers
		 * land in this object, and setAdditionalProperties replaces it outright.
		 */
		private Map<String, Object> additionalProperties = new HashMap<String, Object>();

		private int merch_loves;
		/**
		 * Stays null until set; callers of getHotwords must handle null rather than an empty list.
		 */
		private List<String> hotwords = null;
		private int is_allow;
		/**
		 * Starts as an empty string rather than null, unlike zhibo_favorite, which has no initial
		 * value.
		 */
		private String merch_favorite = "";
		private String zhibo_favorite;

		public String getNeed_favorite() {
			return need_favorite;
		}

		public void setNeed_favorite(String need_favorite) {
			this.need_favorite = need_favorite;
		}

		public String getShopid() {
			return shopid;
		}

		public void setShopid(String shopid) {
			this.shopid = shopid;
		}

		public String getChatroomid_tim() {
			return chatroomid_tim;
		}

		public String getIsentity() {
			return isentity;
		}

		public void setIsentity(String isentity) {
			this.isentity = isentity;
		}

		public Map<String, Object> getAdditionalProperties() {
			return this.additionalProperties;
		}

		public void setChatroomid_tim(String chatroomid_tim) {
			this.chatroomid_tim = chatroomid_tim;
		}

		public String getPcatename() {
			return pcatename;
		}

		public void setPcatename(String pcatename) {
			this.pcatename = pcatename;
		}

		public String getMcatename() {
			return mcatename;
		}

		public void setMcatename(String mcatename) {
			this.mcatename = mcatename;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public int getMcateid() {
			return mcateid;
		}

		public void setMcateid(int mcateid) {
			this.mcateid = mcateid;
		}

		public int getStart_time() {
			return start_time;
		}

		public void setStart_time(int start_time) {
			this.start_time = start_time;
		}

		public String getPaycredit1() {
			return paycredit1;
		}

		public void setPaycredit1(String paycredit1) {
			this.paycredit1 = paycredit1;
		}

		public int getAllowtype() {
			return allowtype;
		}

		public void setAllowtype(int allowtype) {
			this.allowtype = allowtype;
		}

		public int getIs_allow() {
			return is_allow;
		}

		public void setIs_allow(int is_allow) {
			this.is_allow = is_allow;
		}

		public String getMerch_favorite() {
			return merch_favorite;
		}

		public void setMerch_favorite(String merch_favorite) {
			this.merch_favorite = merch_favorite;
		}

		public String getZhibo_favorite() {
			return zhibo_favorite;
		}

		public void setZhibo_favorite(String zhibo_favorite) {
			this.zhibo_favorite = zhibo_favorite;
		}

		public String getMerchid() {
			return merchid;
		}

		public void setMerchid(String merchid) {
			this.merchid = merchid;
		}

		public int getMerch_loves() {
			return merch_loves;
		}

		public void setMerch_loves(int merch_loves) {
			this.merch_loves = merch_loves;
		}

		public String getShare_des() {
			return share_des;
		}

		public void setShare_des(String share_des) {
			this.share_des = share_des;
		}

		public String getContenturl() {
			return contenturl;
		}

		public void setContenturl(String contenturl) {
			this.contenturl = contenturl;
		}

		public long getLogintime() {
			return logintime;
		}

		public void setLogintime(long logintime) {
			this.logintime = logintime;
		}

		public int getGiftcount() {
			return giftcount;
		}

		public void setGiftcount(int giftcount) {
			this.giftcount = giftcount;
		}

		/**
		 * Declared after its accessors; it backs getContenturl and setContenturl.
		 */
		private String contenturl;

		public String getIsfavorite() {
			return isfavorite;
		}

		public void setIsfavorite(String isfavorite) {
			this.isfavorite = isfavorite;
		}

		public String getUserid() {
			// A null or empty userid reads as "0", so callers always get a non-empty string, while
			// setUserid still stores null or "" exactly as given.
			if (userid == null || "".equals(userid)) return "0";
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getIs_follow() {
			return is_follow;
		}

		public void setIs_follow(String is_follow) {
			this.is_follow = is_follow;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPcate() {
			return pcate;
		}

		public void setPcate(String pcate) {
			this.pcate = pcate;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public String getVideotype() {
			return videotype;
		}

		public void setVideotype(String videotype) {
			this.videotype = videotype;
		}

		public String getCoverpic() {
			return coverpic;
		}

		public void setCoverpic(String coverpic) {
			this.coverpic = coverpic;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public int getViewcount() {
			return viewcount;
		}

		public void setViewcount(int viewcount) {
			this.viewcount = viewcount;
		}

		public int getGoods() {
			return goods;
		}

		public void setGoods(int goods) {
			this.goods = goods;
		}

		public int getSales() {
			return sales;
		}

		public void setSales(int sales) {
			this.sales = sales;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getLivevideocode() {
			return livevideocode;
		}

		public void setLivevideocode(String livevideocode) {
			this.livevideocode = livevideocode;
		}

		public String getCloudvideocode() {
			return cloudvideocode;
		}

		public void setCloudvideocode(String cloudvideocode) {
			this.cloudvideocode = cloudvideocode;
		}

		public String getTraivideocode() {
			return traivideocode;
		}

		public void setTraivideocode(String traivideocode) {
			this.traivideocode = traivideocode;
		}

		public String getChatroomid() {
			return chatroomid;
		}

		public void setChatroomid(String chatroomid) {
			this.chatroomid = chatroomid;
		}

		public String getStorename() {
			return storename;
		}

		public void setStorename(String storename) {
			this.storename = storename;
		}

		public String getStorelogo() {
			return storelogo;
		}

		public void setStorelogo(String storelogo) {
			this.storelogo = storelogo;
		}

		public String getShare_title() {
			return share_title;
		}

		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}

		public String getShare_icon() {
			return share_icon;
		}

		public void setShare_icon(String share_icon) {
			this.share_icon = share_icon;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getZan_icon() {
			return zan_icon;
		}

		public void setZan_icon(String zan_icon) {
			this.zan_icon = zan_icon;
		}

		public void setAdditionalProperties(Map<String, Object> additionalProperties) {
			this.additionalProperties = additionalProperties;
		}

		public List<String> getHotwords() {
			return hotwords;
		}

		public void setHotwords(List<String> hotwords) {
			this.hotwords = hotwords;
		}

		public String getHavecoupon() {
			return havecoupon;
		}

		public void setHavecoupon(String havecoupon) {
			this.havecoupon = havecoupon;
		}



		// Picks the play address matching the video type: 0 live, 1 cloud, 2 trailer
		public String getTargetPlayUrl() {
			// Starts empty so that any videotype other than the three listed, such as "3", returns
			// "".
			String res = "";
			// The comparisons are exact, so " 0" or "00" match nothing; a matching type returns
			// its code field as stored, which may itself be null.
			if (videotype.equals("0")) {
				res = livevideocode;
			} else if (videotype.equals("1")) {
				res = cloudvideocode;
			} else if (videotype.equals("2")) {
				res = traivideocode;
			}
			return res;
		}

		/**
		 * Reads the type through getVideotype and returns true only for "0"; "1", "2" and every
		 * other value give false.
		 */
		public boolean getTargetPlayUrlIsLiving() {
			String videoType = getVideotype();
			if (videoType.equals("0")) {
				return true;
			} else if (videoType.equals("1")) {
			} else if (videoType.equals("2")) {
			}
			return false;
		}
	}
}
