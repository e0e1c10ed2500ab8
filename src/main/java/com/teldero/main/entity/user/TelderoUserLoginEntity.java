/*
 * Models a user-account JSON response that Gson maps onto nested beans. The top-level entity holds
 * a DataBean with a numeric code, a message and a UserInfo record. UserInfo keeps the profile
 * mostly as raw String fields, plus a list of TelderoClickBean entries and an OrderNum object of
 * per-category order counts. A few UserInfo methods derive a value instead of returning a field:
 * they parse credit2 and minwithdraw with 0 as the fallback, test is_niu against "1", default cart
 * counts to "0", look up serverList by title, or read the token from TelderoUserManager. UserLogin
 * is a separate token-only bean with its own Response wrapper type.
 */
package com.teldero.main.entity.user;

import android.text.TextUtils;

import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.common.action.TelderoActionT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data payload to TelderoBaseBean. Any other response fields come from that
 * superclass.
 */
public class TelderoUserLoginEntity extends TelderoBaseBean {
	/**
	 * Gson fills this from the "data" key. It stays null when that key is absent or JSON null, so
	 * callers must check it before calling getInfo.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Payload object holding a result code, a message and the user record. Nothing in this class
	 * interprets code; callers decide what a given value means.
	 */
	public static class DataBean {

		/**
		 * Because this is a primitive int, an absent "code" key leaves 0, which looks the same as
		 * a real 0 from the server. Gson also accepts a quoted number such as "200" and parses it
		 * into the int. A non-numeric string makes the whole parse fail.
		 */
		private int code;
		/**
		 * The JSON key is "msg" while the Java field is msgX, and Gson applies the annotation in
		 * both directions. Serializing this bean therefore writes "msg", not "msgX". The field can
		 * be renamed freely, but changing the annotation value stops the message from being read.
		 */
		@SerializedName("msg")
		private String msgX;
		/**
		 * Null whenever the response has no "info" object; every UserInfo helper below needs an
		 * instance to exist.
		 */
		private UserInfo info;

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getMsgX() {
			return msgX;
		}

		public void setMsgX(String msgX) {
			this.msgX = msgX;
		}

		public UserInfo getInfo() {
			return info;
		}

		public void setInfo(UserInfo info) {
			this.info = info;
		}

		/**
		 * Flat user record as sent by the server, usable with Java serialization like its nested
		 * OrderNum. Counts, amounts and flags are nearly all stored as raw JSON strings, so
		 * numeric or boolean meaning is left to callers or to the few helpers that parse. Fields
		 * are declared in several places in the class; Gson maps all of them wherever they appear.
		 */
		public static class UserInfo implements Serializable{
			private String mobile;
			private String credit1;// 积分
			/**
			 * Gson reads this field from either "credit2" or "money"; if both keys appear in one
			 * object, the one later in the JSON wins. Serializing always writes "credit2".
			 * getCredit2Double parses whichever value ended up here.
			 */
			@SerializedName(value = "credit2", alternate = "money")
			private String credit2;// 余额
			private String credit3;// 波币
			/**
			 * Uses the same two-key mapping as credit2: either "headimgurl" or the alternate
			 * "avatar" fills it, and output always uses "headimgurl".
			 */
			@SerializedName(value = "headimgurl",alternate = "avatar")
			private String headimgurl;// 头像
			private String groupname;// 用户组
			private String expiretime;// 过期时间
			private String nickname;// 用户名
			private String id;// 用户id
			private String codeurl;// 二维码url
			private String hxusername;// 环信号
			private String hxpassword;// 环信号密码
			private String merchid;// 商户id
			/**
			 * Read from its own key, separate from credit2. Nothing here derives one from the
			 * other, so the two can differ if the server sends different values.
			 */
			private String str_credit2;// 余额前台用字符串
			private String recharge_credit3;
			private String str_credit5;
			private String str_credit5_4;
			private String parent_nickname;
			private String is_niu;
			/**
			 * Filled from "isBindWChat" or "is_bd", with the later key winning if both are
			 * present. It is kept as a String flag and is not interpreted anywhere in this class.
			 */
			@SerializedName(value = "isBindWChat",alternate = "is_bd")
			private String isBindWChat;//是否绑定微信
			private String minwithdraw;//最低提现金额
			private String str_credit4;
			private String mobilebinding;//是否绑定手机号
			private String favoriteGoodsTotal;//收藏商品数量
			private String favoriteShopTotal;
			private String msgCount;// 消息数量
			private String couponCount;//优惠券数量
			private String redpacketCount;//红包数量
			private String tim_identifier;//腾讯IM的id
			private String tim_usersig;//腾讯IMsign
			private String shop_credit3_url;//波币商城链接
			private String nntb_bind;
			private String nntb_pid;
			private String nntb_mobile;
			private String bdurl;
			private String ipsEbpurl;//IPS二维码
			private String alipay_peeacount;//小微商户号
			private String alipay_peename;//小微商户简称
			private String certified_host;// 认证审核获取认证信息用
			private String agencyEarnurl;// 地区代理收益
			private String memberEarnurl;// 会员代理收益
			private String domainUrl;
			private String shop_bobi_url;
			private String abouturl;
			private String appmurl;
			private String sheeturl;
			private String joinurl;// 加入我们
			private String helpcenterurl;//帮助中心
			private String bobiCartCount;//波币购物车
			private String bobaoCartCount;//波宝购物车
			private String cityCartcount;//同城购购物车
			private String agentid;
			private String commission_qrcode_url;//分享收益二维码
			private String is_merch_user;//判断用户是否为入驻商户
			private String myredpacket;
			private String packeturl;
			private String commission_url;
			private String citygroup_order_url;
			private String citymerch;
			private String citymerchstatus;
			private String citymerchurl;
			private String citymerchurl_clicktype;
			private String ringfasturl;
			private String operationtitle;
			private String operationurl;
			private String is_county_operation;
			private String sowCommonurl;// 帖子地址,通用，总接口有
			private String is_nntb_bind;//是否绑定城市镖局
			private String receipt_qrcode;//城市镖局二维码路径
			private String use_traceability;//供应链溯源
			private String vip_team;//vip团长转让链接
			private String is_boshang;
			private String is_boke;
			private String credit8_url;//余额宝跳转链接
			private String credit8_url_desc;//余额宝跳转链接别名
			private String suggestions_url;//意见反馈跳转链接
			private String alipay;//支付宝转让
			private String wechatpay;//微信转让
			private String is_skill_android;//学习视频链接
			private String skillCount;//学习视频链接套数
			private String share_178;//178视频地址链接
			private String groupshost;//家园
			private String merch_enter_url;//商家入驻跳转链接
			private String merch_ask_url;
			private String merch_teacher_url;
			/**
			 * Unlike most neighbours this is an int, so a missing key gives 0 and a quoted number
			 * is parsed by Gson. A non-numeric string fails the entire parse, not just this field.
			 */
			private int refundopen;
			private String is_odk;
			private String is_home_alert;
			private String home_alert_pic;
			private String home_alert_url;
			private String merchtype;
			private String isopen_bobigiven;
			private String isopen_bodougiven;
			private String isopen_niudougiven;
			/**
			 * Handled like refundopen: a missing key means 0, with no separate "absent" state.
			 */
			private int needbind;
			private String havebodou;//能够获得的波豆数
			private String havecredit4;//能够获得的圈券数
			private String havecredit6;
			private String havecredit7;
			private String credit10_quota_rate;//积分转到推广储备金倍率
			private String credit10_quota_all;//推广储备金总额
			private String credit10_quota_release;//已释放储备金(储蓄账户)
			private String str_credit10_9;//可释放储备金
			private String havecredit9;//可转推广钱包
			private String havecredit10;//可释放储备金(还没有转到推广钱包)
			private String allow_credit10;//是否允许推广储备金
			private String allow_credit1;//允许转积分

			/**
			 * A double, so a missing key gives 0.0. A zero discount and an absent one cannot be
			 * told apart.
			 */
			private double discount;
			private String credit9_quota_rate;//波票转到推广钱包倍率
			private String credit9_quota_all;//推广钱包总额
			private String credit9_quota_release;//已转到推广钱包（储备金账户）
			private String allow_credit9;//是否允许推广钱包
			private String allow_credit7;
			private String allow_credit6;
			private String allow_credit5;
			private String allow_credit4;
			private String allow_credit3;

			private String credit9_withdraw_start;//推广钱包开始提现金额
			private String credit9_withdraw_fee;//推广钱包提现手续费
			private String allow_credit8;
			private String havecredit8;

			private String is_agency; /// 代理统计 - 判断是否显示我的代理中心模块，0：不显示，1：显示
			private String userTotal; /// 代理统计 - 下级总人数
			private String show_gas_cnpc;/// 是否显示中石油
			private String show_gas_cpcc;/// 是否显示中石化
			private String show_pay_credit3;/// 波呗支付0否1是
			private String show_pay_flow;
			private String show_pay_credit2;/// 余额支付0否1是
			private String show_pay_telephone;/// 话费充值0否1是
			private String show_county_operation;/// 显示旅游转投资，1显示

			/**
			 * Entries sent by the server. This is null when the key is missing, which is why size
			 * and lookup go through getServerListSize.
			 */
			private List<TelderoClickBean> serverList;

			/**
			 * Nested counts object. It is null if the JSON has no "order_num" key, so callers must
			 * check it before using its getters.
			 */
			private OrderNum order_num;

			/**
			 * Returns the field itself, so changes a caller makes to the list are seen by
			 * getServerListSize and getServerListItem.
			 */
			public List<TelderoClickBean> getServerList() {
				return this.serverList;
			}

			/**
			 * Treats a null list as empty and returns 0, so callers can skip their own null check.
			 */
			public int getServerListSize() {
				return this.serverList == null ? 0 : this.serverList.size();
			}

			/**
			 * Linear search that returns the first entry whose title matches. If two entries share
			 * a title, the later ones are never returned; for titles [A, B, A] and argument "A",
			 * the entry at index 0 comes back. Returns null for a null or empty list, or when
			 * nothing matches.
			 */
			public TelderoClickBean getServerListItem(String title) {
				if (getServerListSize() > 0) {
					for (TelderoClickBean item : this.serverList) {
						// Calls equals on the item's title, so the match is exact and
						// case-sensitive: "Help" does not match "help". A null argument never
						// matches, because equals(null) is false.
						if (item.getTitle().equals(title)) {
							return item;
						}
					}
				}
				// The same null is returned for an empty list and for no match, so callers cannot
				// tell which case happened.
				return null;
			}

			public String getCitygroup_order_url() {
				return citygroup_order_url;
			}

			public String getCredit9_withdraw_start() {
				return credit9_withdraw_start;
			}

			public String getCredit9_withdraw_fee() {
				return credit9_withdraw_fee;
			}

			public String getMy_coupon_city_url() {
				return my_coupon_city_url;
			}

			/**
			 * These fields are declared after getters that read them; their position has no effect
			 * on Gson mapping or field access.
			 */
			private String my_coupon_city_url;
			private String couponCityCredit;
			private String coupon_city_url;
			private String recommend_url;

			public String getCouponCityCredit() {
				return couponCityCredit;
			}
			public String getCoupon_city_url() {
				return coupon_city_url;
			}

			public String getRecommend_url() {
				return recommend_url;
			}

			public String getUserTotal() {
				return userTotal;
			}

			public String getCredit9_quota_rate() {
				return credit9_quota_rate;
			}

			public String getCredit9_quota_all() {
				return credit9_quota_all;
			}

			public String getCredit9_quota_release() {
				return credit9_quota_release;
			}

			public String getCredit10_quota_all() {
				return credit10_quota_all;
			}

			public String getCredit10_quota_release() {
				return credit10_quota_release;
			}

			public String getStr_credit10_9() {
				return str_credit10_9;
			}

			public String getHavecredit9() {
				return havecredit9;
			}

			public String getHavecredit10() {
				return havecredit10;
			}

			public String getCredit10_quota_rate() {
				return credit10_quota_rate;
			}

			public String getAllow_credit9() {
				return allow_credit9;
			}

			public void setAllow_credit9(String allow_credit9) {
				this.allow_credit9 = allow_credit9;
			}
			public String getAllow_credit10() {
				return allow_credit10;
			}
			public String getAllow_credit1() {
				return allow_credit1;
			}

			public void setAllow_credit10(String allow_credit10) {
				this.allow_credit10 = allow_credit10;
			}
			public String getHavecredit7() {
				return havecredit7;
			}

			public void setHavecredit7(String havecredit7) {
				this.havecredit7 = havecredit7;
			}
			public String getAllow_credit7() {
				return allow_credit7;
			}

			public void setAllow_credit7(String allow_credit7) {
				this.allow_credit7 = allow_credit7;
			}

			public OrderNum getOrder_num() {
				return order_num;
			}

			public String getHavecredit6() {
				return havecredit6;
			}

			public void setHavecredit6(String havecredit6) {
				this.havecredit6 = havecredit6;
			}
			public String getRedpacketCount() {
				return redpacketCount;
			}
			public void setRedpacketCount(String redpacketCount) {
				this.redpacketCount = redpacketCount;
			}

			public String getAllow_credit6() {
				return allow_credit6;
			}

			public void setAllow_credit6(String allow_credit6) {
				this.allow_credit6 = allow_credit6;
			}

			public void setOrder_num(OrderNum order_num) {
				this.order_num = order_num;
			}

			public String getBobaoCartCount() {
				// Returns "0" whenever TelderoTools.isEmpty reports the stored value as empty, so
				// callers get a displayable count. The field itself keeps its original value, so
				// after setting an empty value this getter still reads back "0".
				return TelderoTools.isEmpty(bobaoCartCount) ? "0" :bobaoCartCount;
			}

			public void setBobaoCartCount(String bobaoCartCount) {
				this.bobaoCartCount = bobaoCartCount;
			}

			public String getMerchtype() {
				return merchtype;
			}

			public void setMerchtype(String merchtype) {
				this.merchtype = merchtype;
			}

			public String getIs_home_alert() {
				return is_home_alert;
			}

			public void setIs_home_alert(String is_home_alert) {
				this.is_home_alert = is_home_alert;
			}

			public String getHome_alert_pic() {
				return home_alert_pic;
			}

			public void setHome_alert_pic(String home_alert_pic) {
				this.home_alert_pic = home_alert_pic;
			}

			public String getHome_alert_url() {
				return home_alert_url;
			}

			public void setHome_alert_url(String home_alert_url) {
				this.home_alert_url = home_alert_url;
			}

			public String getIs_odk() {
				return is_odk;
			}

			public void setIs_odk(String is_odk) {
				this.is_odk = is_odk;
			}

			public int getRefundopen() {
				return refundopen;
			}

			public void setRefundopen(int refundopen) {
				this.refundopen = refundopen;
			}

			public String getMyredpacket() {
				return myredpacket;
			}

			public void setMyredpacket(String myredpacket) {
				this.myredpacket = myredpacket;
			}

			public String getPacketurl() {
				return packeturl;
			}

			public void setPacketurl(String packeturl) {
				this.packeturl = packeturl;
			}

			public String getDomainUrl() {
				return domainUrl;
			}

			public void setDomainUrl(String domainUrl) {
				this.domainUrl = domainUrl;
			}

			public String getCityCartcount() {
				// Uses the same "0" fallback as getBobaoCartCount; the stored field is left
				// unchanged.
				return TelderoTools.isEmpty(cityCartcount)?"0":cityCartcount;
			}

			public void setCityCartcount(String cityCartcount) {
				this.cityCartcount = cityCartcount;
			}

			public String getBobiCartCount() {
				// Uses the same "0" fallback as the other cart-count getters.
				return TelderoTools.isEmpty(bobiCartCount)?"0":bobiCartCount;
			}

			public void setBobiCartCount(String bobiCartCount) {
				this.bobiCartCount = bobiCartCount;
			}

			public String getIs_skill_android() {
				return is_skill_android;
			}

			public void setIs_skill_android(String is_skill_android) {
				this.is_skill_android = is_skill_android;
			}

			public String getSkillCount() {
				return skillCount;
			}

			public void setSkillCount(String skillCount) {
				this.skillCount = skillCount;
			}

			public String getShare_178() {
				return share_178;
			}

			public void setShare_178(String share_178) {
				this.share_178 = share_178;
			}

			public String getGroupshost() {
				return groupshost;
			}

			public void setGroupshost(String groupshost) {
				this.groupshost = groupshost;
			}

			public String getAlipay() {
				return alipay;
			}

			public void setAlipay(String alipay) {
				this.alipay = alipay;
			}

			public String getWechatpay() {
				return wechatpay;
			}

			public void setWechatpay(String wechatpay) {
				this.wechatpay = wechatpay;
			}

			public String getRingfasturl() {
				return ringfasturl;
			}

			public void setRingfasturl(String ringfasturl) {
				this.ringfasturl = ringfasturl;
			}

			public String getOperationtitle() {
				return operationtitle;
			}

			public void setOperationtitle(String operationtitle) {
				this.operationtitle = operationtitle;
			}

			public String getOperationurl() {
				return operationurl;
			}

			public void setOperationurl(String operationurl) {
				this.operationurl = operationurl;
			}

			public String getIs_county_operation() {
				return is_county_operation;
			}

			public void setIs_county_operation(String is_county_operation) {
				this.is_county_operation = is_county_operation;
			}

			public String getCitymerchurl() {
				return citymerchurl;
			}

			public void setCitymerchurl(String citymerchurl) {
				this.citymerchurl = citymerchurl;
			}

			public String getCitymerchurl_clicktype() {
				return citymerchurl_clicktype;
			}

			public void setCitymerchurl_clicktype(String citymerchurl_clicktype) {
				this.citymerchurl_clicktype = citymerchurl_clicktype;
			}

			public String getCitymerch() {
				return citymerch;
			}

			public void setCitymerch(String citymerch) {
				this.citymerch = citymerch;
			}

			public String getCitymerchstatus() {
				return citymerchstatus;
			}

			public void setCitymerchstatus(String citymerchstatus) {
				this.citymerchstatus = citymerchstatus;
			}

			public String getCommission_url() {
				return commission_url;
			}

			public void setCommission_url(String commission_url) {
				this.commission_url = commission_url;
			}

			public String getIs_nntb_bind() {
				return is_nntb_bind;
			}

			public void setIs_nntb_bind(String is_nntb_bind) {
				this.is_nntb_bind = is_nntb_bind;
			}

			public String getReceipt_qrcode() {
				return receipt_qrcode;
			}

			public void setReceipt_qrcode(String receipt_qrcode) {
				this.receipt_qrcode = receipt_qrcode;
			}

			public String getUse_traceability() {
				return use_traceability;
			}

			public void setUse_traceability(String use_traceability) {
				this.use_traceability = use_traceability;
			}

			public String getVip_team() {
				return vip_team;
			}

			public void setVip_team(String vip_team) {
				this.vip_team = vip_team;
			}

			public String getCommission_qrcode_url() {
				return commission_qrcode_url;
			}

			public void setCommission_qrcode_url(String commission_qrcode_url) {
				this.commission_qrcode_url = commission_qrcode_url;
			}

			public String getIsopen_bobigiven() {
				return isopen_bobigiven;
			}

			public void setIsopen_bobigiven(String isopen_bobigiven) {
				this.isopen_bobigiven = isopen_bobigiven;
			}

			public String getIsopen_bodougiven() {
				return isopen_bodougiven;
			}

			public void setIsopen_bodougiven(String isopen_bodougiven) {
				this.isopen_bodougiven = isopen_bodougiven;
			}

			public String getIsopen_niudougiven() {
				return isopen_niudougiven;
			}

			public void setIsopen_niudougiven(String isopen_niudougiven) {
				this.isopen_niudougiven = isopen_niudougiven;
			}

			public int getNeedbind() {
				return needbind;
			}

			public void setNeedbind(int needbind) {
				this.needbind = needbind;
			}

			public String getHavebodou() {
				return havebodou;
			}

			public void setHavebodou(String havebodou) {
				this.havebodou = havebodou;
			}

			public String getHavecredit4() {
				return havecredit4;
			}

			public void setHavecredit4(String havecredit4) {
				this.havecredit4 = havecredit4;
			}

			public String getAppmurl() {
				return appmurl;
			}

			public void setAppmurl(String appmurl) {
				this.appmurl = appmurl;
			}

			public String getIs_merch_user() {
				return is_merch_user;
			}

			public void setIs_merch_user(String is_merch_user) {
				this.is_merch_user = is_merch_user;
			}

			public String getSheeturl() {
				return sheeturl;
			}

			public void setSheeturl(String sheeturl) {
				this.sheeturl = sheeturl;
			}

			public String getIs_agency() {
				return is_agency;
			}

			public void setIs_agency(String is_agency) {
				this.is_agency = is_agency;
			}

			public String getAbouturl() {
				return abouturl;
			}

			public void setAbouturl(String abouturl) {
				this.abouturl = abouturl;
			}

			public String getMemberEarnurl() {
				return memberEarnurl;
			}

			public void setMemberEarnurl(String memberEarnurl) {
				this.memberEarnurl = memberEarnurl;
			}

			public String getAgencyEarnurl() {
				return agencyEarnurl;
			}

			public void setAgencyEarnurl(String agencyEarnurl) {
				this.agencyEarnurl = agencyEarnurl;
			}

			public String getJoinurl() {
				return joinurl;
			}

			public void setJoinurl(String joinurl) {
				this.joinurl = joinurl;
			}

			public String getHelpcenterurl() {
				return helpcenterurl;
			}

			public void setHelpcenterurl(String helpcenterurl) {
				this.helpcenterurl = helpcenterurl;
			}

			public String getSowCommonurl() {
				return sowCommonurl;
			}

			public void setSowCommonurl(String sowCommonurl) {
				this.sowCommonurl = sowCommonurl;
			}

			public String getRechangeurl() {
				return rechangeurl;
			}

			public void setRechangeurl(String rechangeurl) {
				this.rechangeurl = rechangeurl;
			}

			/**
			 * rechangeurl and rechargeurl are two distinct fields, each filled only from its own
			 * JSON key. Setting one never changes the other, so callers must use the getter that
			 * matches the key the server sends.
			 */
			private String rechangeurl;
			private String rechargeurl;

			/**
			 * is_binding_level starts as the empty string, so this returns "" rather than null
			 * when the JSON omits the key.
			 */
			public String getIs_binding_level() {
				return is_binding_level;
			}

			public void setIs_binding_level(String is_binding_level) {
				this.is_binding_level = is_binding_level;
			}

			public double getDiscount() {
				return discount;
			}

			public void setDiscount(double discount) {
				this.discount = discount;
			}

			/**
			 * Reads the rechargeurl field, filled from the JSON key "rechargeurl".
			 */
			public String getRechargeurl() {
				return rechargeurl;
			}

			/**
			 * Writes the rechargeurl field, which getRechargeurl returns.
			 */
			public void setRechargeurl(String rechangeurl) {
				this.rechargeurl = rechangeurl;
			}

			public String getCertified_host() {
				return certified_host;
			}

			public void setCertified_host(String certified_host) {
				this.certified_host = certified_host;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getNntb_mobile() {
				return nntb_mobile;
			}

			public void setNntb_mobile(String nntb_mobile) {
				this.nntb_mobile = nntb_mobile;
			}

			public String getNntb_pid() {
				return nntb_pid;
			}

			public void setNntb_pid(String nntb_pid) {
				this.nntb_pid = nntb_pid;
			}

			public String getMobile() {
				return mobile;
			}

			public void setMobile(String mobile) {
				this.mobile = mobile;
			}

			public String getCredit1() {
				return credit1;
			}

			public void setCredit1(String credit1) {
				this.credit1 = credit1;
			}

			/**
			 * Returns the raw text from either "credit2" or "money"; getCredit2Double gives the
			 * numeric form.
			 */
			public String getCredit2() {
				return credit2;
			}

			public void setCredit2(String credit2) {
				this.credit2 = credit2;
			}

			public String getStr_credit2() {
				return str_credit2;
			}

			public void setStr_credit2(String str_credit2) {
				this.str_credit2 = str_credit2;
			}
			
			/**
			 * Parses credit2 into a double. Null input makes parseDouble throw
			 * NullPointerException and non-numeric text throws NumberFormatException; both are
			 * caught and give 0. For example, "12.50" gives 12.5 and "abc" gives 0. A real zero
			 * balance and unreadable input look the same.
			 */
			public double getCredit2Double() {
				try {
					return Double.parseDouble(credit2);
				} catch (Exception e) {
					// Unlike getMinwithdrawDouble, a null or empty credit2 reaches parseDouble
					// here, so a stack trace is printed before 0 is returned.
					e.printStackTrace();
					return 0;
				}
			}

			public String getCredit3() {
				return credit3;
			}

			public void setCredit3(String credit3) {
				this.credit3 = credit3;
			}

			public String getAllow_credit3() {
				return allow_credit3;
			}

			public void setAllow_credit3(String allow_credit3) {
				this.allow_credit3 = allow_credit3;
			}

			public String getAllow_credit4() {
				return allow_credit4;
			}

			public void setAllow_credit4(String allow_credit4) {
				this.allow_credit4 = allow_credit4;
			}

			public String getStr_credit4() {
				return str_credit4;
			}

			public void setStr_credit4(String str_credit4) {
				this.str_credit4 = str_credit4;
			}

			public String getAllow_credit5() {
				return allow_credit5;
			}

			public void setAllow_credit5(String allow_credit5) {
				this.allow_credit5 = allow_credit5;
			}

			public String getStr_credit5() {
				return str_credit5;
			}

			public void setStr_credit5(String str_credit5) {
				this.str_credit5 = str_credit5;
			}

			public String getStr_credit5_4() {
				return str_credit5_4;
			}

			public void setStr_credit5_4(String str_credit5_4) {
				this.str_credit5_4 = str_credit5_4;
			}

			public String getRecharge_credit3() {
				return recharge_credit3;
			}

			/**
			 * The parameter is named st_credit3, but it writes recharge_credit3, the field read by
			 * getRecharge_credit3.
			 */
			public void setRecharge_credit3(String st_credit3) {
				this.recharge_credit3 = st_credit3;
			}

			public String getGroupname() {
				return groupname;
			}

			public void setGroupname(String groupname) {
				this.groupname = groupname;
			}

			public String getParent_nickname() {
				return parent_nickname;
			}

			public void setParent_nickname(String parent_nickname) {
				this.parent_nickname = parent_nickname;
			}

			public String getIs_niu() {
				return is_niu;
			}

			public void setIs_niu(String is_niu) {
				this.is_niu = is_niu;
			}

			/**
			 * Calls equals on the literal, so a null is_niu gives false instead of throwing. Only
			 * the exact string "1" is true; "0", "01", " 1" and "true" all give false.
			 */
			public boolean getIsNiu() {
				return "1".equals(this.is_niu);
			}


			public String getIs_binding() {
				return is_binding;
			}

			public void setIs_binding(String is_binding) {
				this.is_binding = is_binding;
			}

			/**
			 * The "" initializer applies because Gson builds UserInfo through its implicit no-arg
			 * constructor. A response without this key leaves "", while an explicit JSON null
			 * still sets the field to null.
			 */
			private String is_binding_level = "";    /// 代理统计 - 跳转用的接口
			/**
			 * No initializer here, so unlike is_binding_level this is null when the key is absent.
			 */
			private String is_binding;
			public String getMinwithdraw() {
				return minwithdraw;
			}
			public void setMinwithdraw(String minwithdraw) {
				this.minwithdraw = minwithdraw;
			}
			
			/**
			 * Returns 0 at once for null or "" (TextUtils.isEmpty), skipping the parse and the
			 * stack trace. Otherwise it parses, returning 0 on non-numeric text. For example, "10"
			 * gives 10.0, "" gives 0 silently and "ten" gives 0 after printing a trace.
			 * parseDouble trims surrounding whitespace, so " 10 " also gives 10.0.
			 */
			public double getMinwithdrawDouble() {
				if(TextUtils.isEmpty(this.minwithdraw)) return 0;
				try {
					return Double.parseDouble(this.minwithdraw);
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
			}

			/**
			 * Returns whichever of "isBindWChat" or "is_bd" Gson read last. No boolean conversion
			 * is done, unlike is_niu with getIsNiu.
			 */
			public String getIsBindWChat() {
				return isBindWChat;
			}

			public void setIsBindWChat(String isBindWChat) {
				this.isBindWChat = isBindWChat;
			}

			public String getMobilebinding() {
				return mobilebinding;
			}

			public void setMobilebinding(String mobilebinding) {
				this.mobilebinding = mobilebinding;
			}

			public String getFavoriteGoodsTotal() {
				return favoriteGoodsTotal;
			}

			public void setFavoriteGoodsTotal(String favoriteGoodsTotal) {
				this.favoriteGoodsTotal = favoriteGoodsTotal;
			}

			public String getMsgCount() {
				return msgCount;
			}

			public void setMsgCount(String msgCount) {
				this.msgCount = msgCount;
			}

			public String getCouponCount() {
				return couponCount;
			}

			public void setCouponCount(String couponCount) {
				this.couponCount = couponCount;
			}

			public String getTim_identifier() {
				return tim_identifier;
			}

			public void setTim_identifier(String tim_identifier) {
				this.tim_identifier = tim_identifier;
			}

			public String getTim_usersig() {
				return tim_usersig;
			}

			public void setTim_usersig(String tim_usersig) {
				this.tim_usersig = tim_usersig;
			}

			/**
			 * Does not read this object. It returns the token currently held by TelderoUserManager,
			 * so the result is the same whichever UserInfo it is called on.
			 */
			@Deprecated
			public String getToken() {
				return TelderoUserManager.getInstance().getToken();
			}

			public String getNickname() {
				return nickname;
			}
			public void setNickname(String nickname) {
				this.nickname = nickname;
			}

			public String getCodeurl() {
				return codeurl;
			}

			public void setCodeurl(String codeurl) {
				this.codeurl = codeurl;
			}

			public String getHeadimgurl() {
				return headimgurl;
			}

			public void setHeadimgurl(String headimgurl) {
				this.headimgurl = headimgurl;
			}

			/**
			 * Declared to return Object although the field is a String, so callers that need the
			 * text must cast or call toString. A null field returns null.
			 */
			public Object getExpiretime() {
				return expiretime;
			}

			/**
			 * Takes a String, matching the field, even though the getter hands the value back as
			 * Object.
			 */
			public void setExpiretime(String expiretime) {
				this.expiretime = expiretime;
			}

			public String getHxusername() {
				return hxusername;
			}

			public void setHxusername(String hxusername) {
				this.hxusername = hxusername;
			}

			public String getHxpassword() {
				return hxpassword;
			}

			public void setHxpassword(String hxpassword) {
				this.hxpassword = hxpassword;
			}

			public String getMerchid() {
				return merchid;
			}

			public void setMerchid(String merchid) {
				this.merchid = merchid;
			}

			/**
			 * Delegates to getId, so both return the value read from the "id" key.
			 */
			@Deprecated
			public String getUid() {
				return this.getId();
			}

			public String getShop_bobi_url() {
				return shop_bobi_url;
			}

			public void setShop_bobi_url(String shop_bobi_url) {
				this.shop_bobi_url = shop_bobi_url;
			}

			public String getShop_credit3_url() {
				return shop_credit3_url;
			}

			public void setShop_credit3_url(String shop_credit3_url) {
				this.shop_credit3_url = shop_credit3_url;
			}

			public String getNntb_bind() {
				return nntb_bind;
			}

			public void setNntb_bind(String nntb_bind) {
				this.nntb_bind = nntb_bind;
			}

			public String getBdurl() {
				return bdurl;
			}

			public void setBdurl(String bdurl) {
				this.bdurl = bdurl;
			}

			public String getIpsEbpurl() {
				return ipsEbpurl;
			}

			public void setIpsEbpurl(String ipsEbpurl) {
				this.ipsEbpurl = ipsEbpurl;
			}

			public String getAlipay_peeacount() {
				return alipay_peeacount;
			}

			public void setAlipay_peeacount(String alipay_peeacount) {
				this.alipay_peeacount = alipay_peeacount;
			}

			public String getAlipay_peename() {
				return alipay_peename;
			}

			public void setAlipay_peename(String alipay_peename) {
				this.alipay_peename = alipay_peename;
			}

			public String getFavoriteShopTotal() {
				return favoriteShopTotal;
			}

			public void setFavoriteShopTotal(String favoriteShopTotal) {
				this.favoriteShopTotal = favoriteShopTotal;
			}

			public String getIs_boshang() {
				return is_boshang;
			}

			public void setIs_boshang(String is_boshang) {
				this.is_boshang = is_boshang;
			}

			public String getIs_boke() {
				return is_boke;
			}

			public void setIs_boke(String is_boke) {
				this.is_boke = is_boke;
			}

			public String getSuggestions_url() {
				return suggestions_url;
			}

			public void setSuggestions_url(String suggestions_url) {
				this.suggestions_url = suggestions_url;
			}

			public String getMerch_enter_url() {
				return merch_enter_url;
			}

			public void setMerch_enter_url(String merch_enter_url) {
				this.merch_enter_url = merch_enter_url;
			}

			public String getMerch_ask_url() {
				return merch_ask_url;
			}

			public void setMerch_ask_url(String merch_ask_url) {
				this.merch_ask_url = merch_ask_url;
			}

			public String getMerch_teacher_url() {
				return merch_teacher_url;
			}

			public void setMerch_teacher_url(String merch_teacher_url) {
				this.merch_teacher_url = merch_teacher_url;
			}

			/**
			 * This and the other show_* flags are returned as raw strings with no helper to
			 * convert them; each caller compares the text itself.
			 */
			public String getShow_pay_credit2() {
				return show_pay_credit2;
			}

			public void setShow_pay_credit2(String show_pay_credit2) {
				this.show_pay_credit2 = show_pay_credit2;
			}

			public String getShow_pay_credit3() {
				return show_pay_credit3;
			}

			public void setShow_pay_credit3(String show_pay_credit3) {
				this.show_pay_credit3 = show_pay_credit3;
			}

			public String getShow_pay_telephone() {
				return show_pay_telephone;
			}

			public void setShow_pay_telephone(String show_pay_telephone) {
				this.show_pay_telephone = show_pay_telephone;
			}

			public String getShow_pay_flow() {
				return show_pay_flow;
			}

			public void setShow_pay_flow(String show_pay_flow) {
				this.show_pay_flow = show_pay_flow;
			}

			public String getAgentid() {
				return agentid;
			}

			public void setAgentid(String agentid) {
				this.agentid = agentid;
			}

			public String getAllow_credit8() {
				return allow_credit8;
			}

			public String getHavecredit8() {
				return havecredit8;
			}

			public String getCredit8_url() {
				return credit8_url;
			}

			public String getCredit8_url_desc() {
				return credit8_url_desc;
			}

			public String getShow_gas_cpcc() {
				return show_gas_cpcc;
			}

			public String getShow_gas_cnpc() {
				return show_gas_cnpc;
			}

			public String getShow_county_operation() {
				return show_county_operation;
			}


			/**
			 * Empty subclass that fixes the TelderoActionT type argument to UserInfo.
			 */
			public static class ActionUserInfoChanged extends TelderoActionT<UserInfo>{

			}

			/**
			 * Per-category order counts, each stored as the raw JSON string. A missing key leaves
			 * that count null rather than "0".
			 */
			public static class OrderNum implements Serializable {
				private String order_num_treasure; ///邦宝
				private String order_num_group; ///波刀
				private String order_num_group_city; ///波刀
				private String order_num_city; /// 同城
				private String order_num_bodou; /// 波豆
				private String order_num_bobi; /// 波币


				/**
				 * The only OrderNum field with a getter but no setter: Gson can fill it, but it
				 * cannot be changed through this class afterwards.
				 */
				public String getOrder_num_group_city() {
					return order_num_group_city;
				}

				public String getOrder_num_bobi() {
					return order_num_bobi;
				}

				public void setOrder_num_bobi(String order_num_bobi) {
					this.order_num_bobi = order_num_bobi;
				}

				public String getOrder_num_bodou() {
					return order_num_bodou;
				}

				public void setOrder_num_bodou(String order_num_bodou) {
					this.order_num_bodou = order_num_bodou;
				}

				public String getOrder_num_group() {
					return order_num_group;
				}

				public void setOrder_num_group(String order_num_group) {
					this.order_num_group = order_num_group;
				}

				public String getOrder_num_city() {
					return order_num_city;
				}

				public void setOrder_num_city(String order_num_city) {
					this.order_num_city = order_num_city;
				}

				public String getOrder_num_treasure() {
					return order_num_treasure;
				}

				public void setOrder_num_treasure(String order_num_treasure) {
					this.order_num_treasure = order_num_treasure;
				}

			}
		}

		/**
		 * Holds only the login token. Response below carries it as
		 * TelderoBaseResponseT<TelderoBaseData<UserLogin>>.
		 */
		public static class UserLogin implements Serializable{
			/**
			 * Filled from the "token" key; null if the key is absent.
			 */
			private String token;

			public String getToken() {
				return token;
			}

			public void setToken(String token) {
				this.token = token;
			}

			/**
			 * A concrete subclass lets this nested generic type be named by a plain class literal
			 * such as UserLogin.Response.class, which a parameterized type cannot be. Gson can
			 * then recover the type arguments from the generic superclass.
			 */
			public static class Response extends TelderoBaseResponseT<TelderoBaseData<UserLogin>>{

			}
		}

	}



}
