/*
 * Models a three-level response: the outer entity wraps a DataBean with a status code, message and
 * InfoBean, and the InfoBean carries a flat set of profile, account, payment, count, link and
 * credit fields plus a nested GroupinfoBean. The only mapping rule in the file is the Gson
 * @SerializedName on msgX, which ties that field to the key "msg"; every other field relies on its
 * own name. Getters return exactly what was stored, so an absent value reads back as null, or 0
 * for the single int field. Callers must parse the String fields themselves before doing any
 * arithmetic.
 */
package com.teldero.main.entity.mine;

import com.teldero.main.entity.base.TelderoBaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * Adds one field, data, to TelderoBaseBean; it is null until set.
 */
public class TelderoMerchEntity extends TelderoBaseBean {

    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * code is an int, so an unset code reads as 0, the same as an explicit 0.
     */
    public static class DataBean {

        private int code;
        /**
         * Gson reads and writes this field under the key "msg", so the Java name can change
         * freely, but changing the annotation string breaks the mapping. Callers use getMsgX() and
         * setMsgX().
         */
        @SerializedName("msg")
        private String msgX;
        private InfoBean info;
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
        public InfoBean getInfo() {
            return info;
        }
        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Nested inside DataBean, so outside code names it TelderoMerchEntity.DataBean.InfoBean.
         */
        public static class InfoBean {

            /**
             * Identifiers are Strings, so matches are by text: "12".equals(getId()) is true only
             * for exactly "12", and " 12" or "012" do not match.
             */
            private String id;
            private String uniacid;
            private String regid;
            private String openid;
            private String referee_openid;
            private String groupid;
            private String merchno;
            private String merchname;
            private String salecate;
            private String realname;
            private String mobile;
            private String status;
            private String content;
            private String accounttime;
            private String applytime;
            private String accounttotal;
            private String remark;
            private String jointime;
            private String accountid;
            /**
             * Null when no group object was supplied, so getGroupinfo().getGroupname() needs a
             * null check on the first call.
             */
            private GroupinfoBean groupinfo;
            private String logo;
            private String payopenid;
            /**
             * payrate and live_payrate are separate Strings. GroupinfoBean has its own
             * live_payrate, and nothing in this file picks between the two.
             */
            private String payrate;
            private String live_payrate;
            private String cateid;
            private String publicname;
            private String qrcode;
            private String viewcount;
            private String subcount;
            private String live_money;
            private String live_allmoney;
            private String invitecode;
            private String agentmerchid;
            private String initialize;
            private String isgoodshop;
            private String istuijian;
            private String virtualfav;
            private String merch_type;
            private String account_bank;
            private String bank_card;
            /**
             * GroupinfoBean also has a field of this name; the two are stored and read
             * independently.
             */
            private String live_goodcount;
            private String userid;
            private String groupname;
            /**
             * fans, favorites and the video counts are Strings, so sorting by them needs parsing:
             * as Strings, "9".compareTo("10") is positive, though 9 is less than 10.
             */
            private String fans;
            private String favorites;
            private String video_heng_num;
            private String video_shu_num;

            private String video_small_num;//直播小视频数量

            /**
             * The income fields are plain Strings, so totals must be parsed before adding.
             */
            private String income;
            private String incomebobi;
            private String incomebodou;
            /**
             * These link fields are stored as given; nothing in this class checks their form.
             */
            private String incomeurl;
            private String merchseturl;
            private String merchcoopurl;
            private String merchuplevelurl;
            private String descurl;
            /**
             * The credits are Strings, so getCredit1() + getCredit2() with "10" and "5"
             * concatenates to "105", not 15; parse each first.
             */
            private String credit1;
            private String credit2;
            private String credit3;

            /**
             * Being a primitive int, a missing value leaves 0, so "absent" and an explicit 0 look
             * the same to callers.
             */
            private int is_favorites;//是否已关注主播，0表示否，1表示是

            /**
             * Unlike is_favorites this flag is a String, so test it by text:
             * "1".equals(getCertified_host()) also returns false for null.
             */
            private String certified_host;//主播认证，0表示未认证，1表示认证

            /**
             * isrecommand and istuijian are separate fields, and no code here relates them.
             */
            private String isrecommand;//是否推荐

            public String getVideo_small_num() {
                return video_small_num;
            }

            public void setVideo_small_num(String video_small_num) {
                this.video_small_num = video_small_num;
            }

            public String getCertified_host() {
                return certified_host;
            }

            public void setCertified_host(String certified_host) {
                this.certified_host = certified_host;
            }

            /**
             * Returns a primitive, so never null, unlike every other getter in this class.
             */
            public int getIs_favorites() {
                return is_favorites;
            }

            public void setIs_favorites(int is_favorites) {
                this.is_favorites = is_favorites;
            }

            /**
             * This getter and those below return the stored reference unchanged, so an absent
             * value comes back as null.
             */
            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getUniacid() {
                return uniacid;
            }
            public void setUniacid(String uniacid) {
                this.uniacid = uniacid;
            }
            public String getRegid() {
                return regid;
            }
            public void setRegid(String regid) {
                this.regid = regid;
            }
            public String getOpenid() {
                return openid;
            }
            public void setOpenid(String openid) {
                this.openid = openid;
            }
            public String getReferee_openid() {
                return referee_openid;
            }
            public void setReferee_openid(String referee_openid) {
                this.referee_openid = referee_openid;
            }
            public String getGroupid() {
                return groupid;
            }
            public void setGroupid(String groupid) {
                this.groupid = groupid;
            }
            public String getMerchno() {
                return merchno;
            }
            public void setMerchno(String merchno) {
                this.merchno = merchno;
            }
            public String getMerchname() {
                return merchname;
            }
            public void setMerchname(String merchname) {
                this.merchname = merchname;
            }
            public String getSalecate() {
                return salecate;
            }
            public void setSalecate(String salecate) {
                this.salecate = salecate;
            }
            public String getRealname() {
                return realname;
            }
            public void setRealname(String realname) {
                this.realname = realname;
            }
            public String getMobile() {
                return mobile;
            }
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
            public String getStatus() {
                return status;
            }
            public void setStatus(String status) {
                this.status = status;
            }
            public String getContent() {
                return content;
            }
            public void setContent(String content) {
                this.content = content;
            }
            public String getAccounttime() {
                return accounttime;
            }
            public void setAccounttime(String accounttime) {
                this.accounttime = accounttime;
            }
            public String getApplytime() {
                return applytime;
            }
            public void setApplytime(String applytime) {
                this.applytime = applytime;
            }
            public String getAccounttotal() {
                return accounttotal;
            }
            public void setAccounttotal(String accounttotal) {
                this.accounttotal = accounttotal;
            }
            public String getRemark() {
                return remark;
            }
            public void setRemark(String remark) {
                this.remark = remark;
            }
            public String getJointime() {
                return jointime;
            }
            public void setJointime(String jointime) {
                this.jointime = jointime;
            }
            public String getAccountid() {
                return accountid;
            }
            public void setAccountid(String accountid) {
                this.accountid = accountid;
            }
            public String getLogo() {
                return logo;
            }
            public void setLogo(String logo) {
                this.logo = logo;
            }
            public String getPayopenid() {
                return payopenid;
            }
            public void setPayopenid(String payopenid) {
                this.payopenid = payopenid;
            }
            public String getPayrate() {
                return payrate;
            }
            public void setPayrate(String payrate) {
                this.payrate = payrate;
            }
            public String getLive_payrate() {
                return live_payrate;
            }
            public void setLive_payrate(String live_payrate) {
                this.live_payrate = live_payrate;
            }
            /**
             * Returns the raw String, so null and "0" must both be handled by the caller.
             */
            public String getIsrecommand() {
                return isrecommand;
            }
            public void setIsrecommand(String isrecommand) {
                this.isrecommand = isrecommand;
            }
            public String getCateid() {
                return cateid;
            }
            public void setCateid(String cateid) {
                this.cateid = cateid;
            }
            public String getPublicname() {
                return publicname;
            }
            public void setPublicname(String publicname) {
                this.publicname = publicname;
            }
            public String getQrcode() {
                return qrcode;
            }
            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }
            public String getViewcount() {
                return viewcount;
            }
            public void setViewcount(String viewcount) {
                this.viewcount = viewcount;
            }
            public String getSubcount() {
                return subcount;
            }
            public void setSubcount(String subcount) {
                this.subcount = subcount;
            }
            public String getLive_money() {
                return live_money;
            }
            public void setLive_money(String live_money) {
                this.live_money = live_money;
            }
            public String getLive_allmoney() {
                return live_allmoney;
            }
            public void setLive_allmoney(String live_allmoney) {
                this.live_allmoney = live_allmoney;
            }
            public String getInvitecode() {
                return invitecode;
            }
            public void setInvitecode(String invitecode) {
                this.invitecode = invitecode;
            }
            public String getAgentmerchid() {
                return agentmerchid;
            }
            public void setAgentmerchid(String agentmerchid) {
                this.agentmerchid = agentmerchid;
            }
            public String getInitialize() {
                return initialize;
            }
            public void setInitialize(String initialize) {
                this.initialize = initialize;
            }
            public String getIsgoodshop() {
                return isgoodshop;
            }
            public void setIsgoodshop(String isgoodshop) {
                this.isgoodshop = isgoodshop;
            }
            public String getIstuijian() {
                return istuijian;
            }
            public void setIstuijian(String istuijian) {
                this.istuijian = istuijian;
            }
            public String getVirtualfav() {
                return virtualfav;
            }
            public void setVirtualfav(String virtualfav) {
                this.virtualfav = virtualfav;
            }
            public String getMerch_type() {
                return merch_type;
            }
            public void setMerch_type(String merch_type) {
                this.merch_type = merch_type;
            }
            public String getAccount_bank() {
                return account_bank;
            }
            public void setAccount_bank(String account_bank) {
                this.account_bank = account_bank;
            }
            public String getBank_card() {
                return bank_card;
            }
            public void setBank_card(String bank_card) {
                this.bank_card = bank_card;
            }
            public String getLive_goodcount() {
                return live_goodcount;
            }
            public void setLive_goodcount(String live_goodcount) {
                this.live_goodcount = live_goodcount;
            }
            /**
             * Returns the same object each time, so changes made through its setters show up on
             * later reads.
             */
            public GroupinfoBean getGroupinfo() {
                return groupinfo;
            }
            public void setGroupinfo(GroupinfoBean groupinfo) {
                this.groupinfo = groupinfo;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getGroupname() {
                return groupname;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public String getFavorites() {
                return favorites;
            }

            public void setFavorites(String favorites) {
                this.favorites = favorites;
            }

            public String getVideo_heng_num() {
                return video_heng_num;
            }

            public void setVideo_heng_num(String video_heng_num) {
                this.video_heng_num = video_heng_num;
            }

            public String getVideo_shu_num() {
                return video_shu_num;
            }

            public void setVideo_shu_num(String video_shu_num) {
                this.video_shu_num = video_shu_num;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getIncomebobi() {
                return incomebobi;
            }

            public void setIncomebobi(String incomebobi) {
                this.incomebobi = incomebobi;
            }

            public String getIncomebodou() {
                return incomebodou;
            }

            public void setIncomebodou(String incomebodou) {
                this.incomebodou = incomebodou;
            }

            public String getIncomeurl() {
                return incomeurl;
            }

            public void setIncomeurl(String incomeurl) {
                this.incomeurl = incomeurl;
            }

            public String getMerchseturl() {
                return merchseturl;
            }

            public void setMerchseturl(String merchseturl) {
                this.merchseturl = merchseturl;
            }

            public String getMerchcoopurl() {
                return merchcoopurl;
            }

            public void setMerchcoopurl(String merchcoopurl) {
                this.merchcoopurl = merchcoopurl;
            }

            public String getMerchuplevelurl() {
                return merchuplevelurl;
            }

            public void setMerchuplevelurl(String merchuplevelurl) {
                this.merchuplevelurl = merchuplevelurl;
            }

            public String getDescurl() {
                return descurl;
            }

            public void setDescurl(String descurl) {
                this.descurl = descurl;
            }

            public String getCredit1() {
                return credit1;
            }

            public void setCredit1(String credit1) {
                this.credit1 = credit1;
            }

            public String getCredit2() {
                return credit2;
            }

            public void setCredit2(String credit2) {
                this.credit2 = credit2;
            }

            public String getCredit3() {
                return credit3;
            }

            public void setCredit3(String credit3) {
                this.credit3 = credit3;
            }

            /**
             * Static, so an instance holds no reference to the InfoBean that contains it and can
             * be created on its own.
             */
            public static class GroupinfoBean {

                private String id;
                private String uniacid;
                private String groupname;
                private String groupdesc;
                private String createtime;
                private String status;
                private String isdefault;
                private String goodschecked;
                private String commissionchecked;
                private String changepricechecked;
                private String finishchecked;
                private String upgoodschecked;
                /**
                 * up_money, level and the discounts are Strings; compare them numerically only
                 * after parsing.
                 */
                private String up_money;
                private String level;
                private String discount1;
                private String discount2;
                /**
                 * Held as one String; any structure inside it is not parsed here.
                 */
                private String discount2_data;
                private String live_payrate;

                /**
                 * Both are Strings, so they need parsing before arithmetic.
                 */
                private String moneyback;//退款原返金额
                private String creditback;//退款原返积分

                private String livechecked;//导播权限

                /**
                 * These are stored as text, so a numeric limit check needs parsing:
                 * "90".compareTo("120") is positive even though 90 is less than 120.
                 */
                private String live_count;//直播最大时长
                private String vod_count;//单视频最大时长
                private String live_goodcount;

                /**
                 * The bonus fields are Strings with no defaults, so each reads null when absent.
                 */
                private String referbonus1;
                private String referbonus2;
                private String salebonus;

                public String getId() {
                    return id;
                }
                public void setId(String id) {
                    this.id = id;
                }
                public String getUniacid() {
                    return uniacid;
                }
                public void setUniacid(String uniacid) {
                    this.uniacid = uniacid;
                }
                public String getGroupname() {
                    return groupname;
                }
                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }
                public String getGroupdesc() {
                    return groupdesc;
                }
                public void setGroupdesc(String groupdesc) {
                    this.groupdesc = groupdesc;
                }
                public String getCreatetime() {
                    return createtime;
                }
                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }
                public String getStatus() {
                    return status;
                }
                public void setStatus(String status) {
                    this.status = status;
                }
                public String getIsdefault() {
                    return isdefault;
                }
                public void setIsdefault(String isdefault) {
                    this.isdefault = isdefault;
                }
                public String getGoodschecked() {
                    return goodschecked;
                }
                public void setGoodschecked(String goodschecked) {
                    this.goodschecked = goodschecked;
                }
                public String getCommissionchecked() {
                    return commissionchecked;
                }
                public void setCommissionchecked(String commissionchecked) {
                    this.commissionchecked = commissionchecked;
                }
                public String getChangepricechecked() {
                    return changepricechecked;
                }
                public void setChangepricechecked(String changepricechecked) {
                    this.changepricechecked = changepricechecked;
                }
                public String getFinishchecked() {
                    return finishchecked;
                }
                public void setFinishchecked(String finishchecked) {
                    this.finishchecked = finishchecked;
                }
                public String getUpgoodschecked() {
                    return upgoodschecked;
                }
                public void setUpgoodschecked(String upgoodschecked) {
                    this.upgoodschecked = upgoodschecked;
                }
                public String getLive_payrate() {
                    return live_payrate;
                }
                public void setLive_payrate(String live_payrate) {
                    this.live_payrate = live_payrate;
                }
                public String getUp_money() {
                    return up_money;
                }
                public void setUp_money(String up_money) {
                    this.up_money = up_money;
                }
                public String getDiscount2_data() {
                    return discount2_data;
                }
                public void setDiscount2_data(String discount2_data) {
                    this.discount2_data = discount2_data;
                }
                public String getMoneyback() {
                    return moneyback;
                }
                public void setMoneyback(String moneyback) {
                    this.moneyback = moneyback;
                }
                public String getCreditback() {
                    return creditback;
                }
                public void setCreditback(String creditback) {
                    this.creditback = creditback;
                }

                public String getLivechecked() {
                    return livechecked;
                }

                public void setLivechecked(String livechecked) {
                    this.livechecked = livechecked;
                }

                public String getLive_count() {
                    return live_count;
                }

                public void setLive_count(String live_count) {
                    this.live_count = live_count;
                }

                public String getVod_count() {
                    return vod_count;
                }

                public void setVod_count(String vod_count) {
                    this.vod_count = vod_count;
                }

                public String getLive_goodcount() {
                    return live_goodcount;
                }

                public void setLive_goodcount(String live_goodcount) {
                    this.live_goodcount = live_goodcount;
                }

                public String getReferbonus1() {
                    return referbonus1;
                }

                public void setReferbonus1(String referbonus1) {
                    this.referbonus1 = referbonus1;
                }

                public String getReferbonus2() {
                    return referbonus2;
                }

                public void setReferbonus2(String referbonus2) {
                    this.referbonus2 = referbonus2;
                }

                public String getSalebonus() {
                    return salebonus;
                }

                public void setSalebonus(String salebonus) {
                    this.salebonus = salebonus;
                }

                public String getDiscount1() {
                    return discount1;
                }

                public void setDiscount1(String discount1) {
                    this.discount1 = discount1;
                }

                public String getDiscount2() {
                    return discount2;
                }

                public void setDiscount2(String discount2) {
                    this.discount2 = discount2;
                }

                /**
                 * level is a String, so ordering groups by it needs parsing, or "10" sorts before
                 * "9".
                 */
                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }
            }
        }
    }
}
