/*
 * Models a video-feed response as a chain: TelderoHomePageVideoBean wraps a DataBean (code, msg,
 * info), whose InfoBean carries paging fields and the list of Video items. getDataCode and
 * getVideoList walk that chain and return -1 or null when a link is missing, so callers need not
 * null-check each level. Video keeps nearly every server value as a String and adds helpers that
 * turn "1"/"0" flags into booleans, parse counts with a zero fallback, and compare videos by id.
 * The nested Response, ResponseN and InfoList bind Video into the shared generic response and list
 * wrappers, and Goods and CityMerch are plain records attached to a video.
 */
package com.teldero.main.entity.common;

import android.text.TextUtils;

import com.app.model.BaseData;
import com.app.model.BaseResponse;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TelderoHomePageVideoBean extends TelderoBaseBean {

    /**
     * Null when the response carried no data object, which is why the two helpers below test it
     * before reading through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns -1 for a missing DataBean, a value kept apart from a present DataBean whose code was
     * absent, which reads as the int default 0.
     */
    public int getDataCode() {
        return data == null ? -1 : data.getCode();
    }

    /**
     * Null comes back in three cases: no DataBean, no InfoBean, or an InfoBean whose list was
     * never set, so callers still need one null check on the result.
     */
    public List<Video> getVideoList() {
        if (data == null) {
            return null;
        }
        if (data.getInfo() == null) {
            return null;
        }
        return data.getInfo().getList();
    }

    /**
     * Envelope of code, message and payload; code is an int, so a reply without it reads as 0
     * rather than failing.
     */
    public static class DataBean {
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
     * Paging block around the video list: page and pagesize are ints, while endid and total stay
     * strings exactly as received, so any arithmetic on total needs its own parse.
     */
    public static class InfoBean {
        private int page;
        private int pagesize;
        private String endid;
        private String total;
        private String url;
        private String recommend_desc;
        /**
         * Null if the reply omitted the list; getVideoList passes that null straight through.
         */
        private List<Video> list;

        public String getEndid() {
            return endid;
        }

        public void setEndid(String endid) {
            this.endid = endid;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getRecommend_desc() {
            return recommend_desc;
        }

        public void setRecommend_desc(String recommend_desc) {
            this.recommend_desc = recommend_desc;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public List<Video> getList() {
            return list;
        }

        public void setList(List<Video> list) {
            this.list = list;
        }
    }

    /**
     * Video is Serializable, and Java serialization then needs every non-transient field type to
     * be serializable as well, which Goods and CityMerch meet by implementing the interface
     * themselves.
     */
    public static class Video implements Serializable {
        /**
         * Starts as "" so a video built in code has a usable id; getId also maps a later null to
         * "", and equals and hashCode both call getId.
         */
        private String id = "";
        private String thumb;// thumb_width：缩略图宽 thumb_height：缩略图高
        /**
         * Gson reads the JSON keys thumb_width and thumb_height into these camel-case fields; both
         * stay strings, so sizing code must parse them first.
         */
        @SerializedName("thumb_width")
        private String thumbWidth;
        @SerializedName("thumb_height")
        private String thumbHeight;
        private String logo;//主播头像
        private String storename;//主播
        private String isrecommand;//1为推荐 0为不推荐
        private String isfavorite;
        private String description;
        private String videourl;//视频路径
        private String status;//1直播中 2直播结束
        private String zhibo_favorite;//主播粉丝数（直播界面）
        private String merch_favorite;//主播粉丝数（普通界面）
        private String createtime;//直播开始时间的时间戳
        private String live_payrate;//展示比例
        private String exceptmoney;
        private String exceptmoneyzh;
        private String giftmoney;
        private String giftmoneyzh;
        private String createtimestr;//直播时间
        private String isfocus;//是否关注 0未关注 1已关注
        private String tag;
        private String start_time;
        private String chatroomid;
        private String chatroomid_tim;
        private String muthumb;//小视频缩略图
        private String mutitle;//小视频描述
        private String videotypestr;//视频类型文字
        private String favcount;
        private String viewcount;
        private String sharecount;
        private String add_goods_count;//商品数
        private String pcate;
        /**
         * Transient, so neither Java serialization nor Gson's default rules carry it: it is only
         * set locally through setVtType and reads 0 again after a serialize and deserialize round
         * trip.
         */
        private transient int vtType;
        private String bonusType;
        private String need_seconds;//需要观看的秒数
        private String has_get;
        private String lat;
        private String lng;
        private String videotype;
        private String second;
        private String hasGoods;
        private String zhiboid;
        private String title;
        private String timestamp;
        private String seconds;//（秒）
        /**
         * One of the few numeric fields here; the other start fields, start_time and createtime,
         * are strings.
         */
        private int start_timeunix;
        private String uniacid;
        private String displayorder;
        private String merchid;//商家id
        private String videocode;
        private String room_type;//1普通房间 2虚化房间
        private String commentcount;//评论数
        private String deleted;
        private String checked;
        private String has_profit;
        private String updatetime;
        private String merchtype;//视频类型
        private String sharetype;
        private String userid;
        private String content;
        private String displayordermer;
        private String livepushurlstr;
        private String guncontent;
        private String share_time;
        private String is_merchfrist;
        private String city;
        private String province;
        private String distance;
        private String is_past;//是否是历史视频 1是 0否
        private String is_traceability;//是否是溯源视频 1是 0否
        private String merch_loves;
        private String downloadurl; //下载地址
        private String zhibo_icon;//主播头像
        private List<Goods> goodslist; //视频商品
        /**
         * The four share fields start as "" rather than null, so canShare reports false until all
         * four have been filled with text.
         */
        private String share_title = "";//分享标题
        private String share_icon = "";//分享图标
        private String share_url = "";//分享地址
        private String share_des = "";//分享描述

        /**
         * Held apart from goodslist; nothing in this class keeps the two in step.
         */
        private Goods first_goods;
        private CityMerch citymerch;//当前城市合伙人信息

        public String getBonusType() {
            return bonusType;
        }

        public void setBonusType(String bonusType) {
            this.bonusType = bonusType;
        }

        public String getNeed_seconds() {
            return need_seconds;
        }

        public void setNeed_seconds(String need_seconds) {
            this.need_seconds = need_seconds;
        }

        public String getHas_get() {
            return has_get;
        }

        public void setHas_get(String has_get) {
            this.has_get = has_get;
        }

        public String getHas_profit() {
            return has_profit;
        }

        public void setHas_profit(String has_profit) {
            this.has_profit = has_profit;
        }

        public String getSeconds() {
            return seconds;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public int getVtType() {
            return vtType;
        }

        public void setVtType(int vtType) {
            this.vtType = vtType;
        }

        public String getAdd_goods_count() {
            return add_goods_count;
        }

        public void setAdd_goods_count(String add_goods_count) {
            this.add_goods_count = add_goods_count;
        }

        public String getMerchtype() {
            return merchtype;
        }

        public void setMerchtype(String merchtype) {
            this.merchtype = merchtype;
        }

        public List<Goods> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<Goods> goodslist) {
            this.goodslist = goodslist;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getZhibo_icon() {
            return zhibo_icon;
        }

        public void setZhibo_icon(String zhibo_icon) {
            this.zhibo_icon = zhibo_icon;
        }

        public String getMutitle() {
            return mutitle;
        }

        public void setMutitle(String mutitle) {
            this.mutitle = mutitle;
        }

        public String getMuthumb() {
            return muthumb;
        }

        public void setMuthumb(String muthumb) {
            this.muthumb = muthumb;
        }

        /**
         * Never returns null, which lets equals and hashCode call methods on the result without a
         * guard.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Parses the raw field, not getId: "42" gives 42L, while null, "" or a non-digit string
         * throws inside the try, prints the stack trace and gives 0, so 0 also stands for any id
         * that could not be parsed.
         */
        public long getIdLong() {
            try {
                return Long.parseLong(id);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideotype() {
            return videotype;
        }

        public void setVideotype(String videotype) {
            this.videotype = videotype;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumbWidth() {
            return thumbWidth;
        }

        public void setThumbWidth(String thumbWidth) {
            this.thumbWidth = thumbWidth;
        }

        public String getThumbHeight() {
            return thumbHeight;
        }

        public void setThumbHeight(String thumbHeight) {
            this.thumbHeight = thumbHeight;
        }

        public String getViewcount() {
            return viewcount;
        }

        public void setViewcount(String viewcount) {
            this.viewcount = viewcount;
        }

        public String getFavcount() {
            return favcount;
        }

        public void setFavcount(String favcount) {
            this.favcount = favcount;
        }

        public String getSharecount() {
            return sharecount;
        }

        public void setSharecount(String sharecount) {
            this.sharecount = sharecount;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getChatroomid() {
            return chatroomid;
        }

        public void setChatroomid(String chatroomid) {
            this.chatroomid = chatroomid;
        }

        public String getChatroomid_tim() {
            return chatroomid_tim;
        }

        public void setChatroomid_tim(String chatroomid_tim) {
            this.chatroomid_tim = chatroomid_tim;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetimestr() {
            return createtimestr;
        }

        public void setCreatetimestr(String createtimestr) {
            this.createtimestr = createtimestr;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getIsrecommand() {
            return isrecommand;
        }

        public void setIsrecommand(String isrecommand) {
            this.isrecommand = isrecommand;
        }

        public String getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(String isfavorite) {
            this.isfavorite = isfavorite;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getZhibo_favorite() {
            return zhibo_favorite;
        }

        public void setZhibo_favorite(String zhibo_favorite) {
            this.zhibo_favorite = zhibo_favorite;
        }

        /**
         * Only the exact string "1" counts as favorite; null, "0" or any other text reads false.
         */
        public boolean isFavorite() {
            return "1".equals(isfavorite);
        }

        /**
         * Writes back the same "1"/"0" form that isFavorite reads, so a round trip through the two
         * methods is stable.
         */
        public void setFavorite(boolean favorite) {
            this.isfavorite = favorite ? "1" : "0";
        }

        /**
         * 喜欢数加上 count（以"w"表示的数不变）
         *
         * @return 当前喜欢数
         */
        public String addFavoriteCount(int count) {
            // The emptiness check protects contains from a null favcount; any count already
            // shortened with "w", such as a display value in tens of thousands, is returned as is,
            // because adding to it would need a parse this method does not do.
            if (!TextUtils.isEmpty(favcount) && favcount.contains("w"))
                return favcount;
            // A null or non-numeric favcount fails the parse and the sum starts from 0, so "abc"
            // plus 1 stores and returns "1"; a negative count lowers the total with no floor, so
            // "0" plus -1 gives "-1".
            int c = 0;
            try {
                c = Integer.parseInt(favcount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            c += count;
            setFavcount(String.valueOf(c));
            return String.valueOf(c);
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getShare_title() {
            return share_title;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so all four share values must hold text
         * for this to return true.
         */
        public boolean canShare() {
            return !TextUtils.isEmpty(share_title) && !TextUtils.isEmpty(share_des) && !TextUtils.isEmpty(share_icon) && !TextUtils.isEmpty(share_url);
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_des() {
            return share_des;
        }

        public void setShare_des(String share_des) {
            this.share_des = share_des;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Second accessor pair over the same share_des field, so setShare_desc and setShare_des
         * overwrite each other.
         */
        public String getShare_desc() {
            return share_des;
        }

        public void setShare_desc(String share_des) {
            this.share_des = share_des;
        }

        public void setMerchid(String merchid) {
            this.merchid = merchid;
        }

        public String getIsfocus() {
            return isfocus;
        }

        public void setIsfocus(String isfocus) {
            this.isfocus = isfocus;
        }

        public String getMerch_favorite() {
            return merch_favorite;
        }

        public void setMerch_favorite(String merch_favorite) {
            this.merch_favorite = merch_favorite;
        }

        /**
         * Same rule as isFavorite: only the exact string "1" counts as followed.
         */
        public boolean isFocus() {
            return "1".equals(isfocus);
        }

        /**
         * Stores "1" or "0", the two values isFocus and getIsfocus expect.
         */
        public void setFocus(boolean isfocus) {
            this.isfocus = isfocus ? "1" : "0";
        }

        public String getCommentcount() {
            return commentcount;
        }

        /**
         * "15" gives 15; null, "", non-digit text or a value beyond int range throws inside the
         * try and falls back to 0, so 0 also stands for an unreadable count.
         */
        public int getCommentcountInt() {
            try {
                return Integer.parseInt(commentcount);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }


        /**
         * Maps null to "", so callers can compare or concatenate the result without a null check.
         */
        public String getMerchid() {
            return merchid == null ? "" : merchid;
        }

        public String getIs_past() {
            return is_past;
        }

        public void setIs_past(String is_past) {
            this.is_past = is_past;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public String getHasGoods() {
            return hasGoods;
        }

        public void setHasGoods(String hasGoods) {
            this.hasGoods = hasGoods;
        }

        public String getZhiboid() {
            return zhiboid;
        }

        public void setZhiboid(String zhiboid) {
            this.zhiboid = zhiboid;
        }

        public String getUniacid() {
            return uniacid;
        }

        public void setUniacid(String uniacid) {
            this.uniacid = uniacid;
        }

        public String getDisplayorder() {
            return displayorder;
        }

        public void setDisplayorder(String displayorder) {
            this.displayorder = displayorder;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getSharetype() {
            return sharetype;
        }

        public void setSharetype(String sharetype) {
            this.sharetype = sharetype;
        }

        public String getShare_time() {
            return share_time;
        }

        public void setShare_time(String share_time) {
            this.share_time = share_time;
        }

        public String getIs_merchfrist() {
            return is_merchfrist;
        }

        public void setIs_merchfrist(String is_merchfrist) {
            this.is_merchfrist = is_merchfrist;
        }

        public String getMerch_loves() {
            return merch_loves;
        }

        public void setMerch_loves(String merch_loves) {
            this.merch_loves = merch_loves;
        }

        public String getIs_traceability() {
            return is_traceability;
        }

        public void setIs_traceability(String is_traceability) {
            this.is_traceability = is_traceability;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDisplayordermer() {
            return displayordermer;
        }

        public void setDisplayordermer(String displayordermer) {
            this.displayordermer = displayordermer;
        }

        public String getLivepushurlstr() {
            return livepushurlstr;
        }

        public void setLivepushurlstr(String livepushurlstr) {
            this.livepushurlstr = livepushurlstr;
        }

        public String getGuncontent() {
            return guncontent;
        }

        public void setGuncontent(String guncontent) {
            this.guncontent = guncontent;
        }

        public String getPcate() {
            return pcate;
        }

        public void setPcate(String pcate) {
            this.pcate = pcate;
        }

        public String getExceptmoney() {
            return exceptmoney;
        }

        public void setExceptmoney(String exceptmoney) {
            this.exceptmoney = exceptmoney;
        }

        public String getExceptmoneyzh() {
            return exceptmoneyzh;
        }

        public void setExceptmoneyzh(String exceptmoneyzh) {
            this.exceptmoneyzh = exceptmoneyzh;
        }

        public String getGiftmoney() {
            return giftmoney;
        }

        public void setGiftmoney(String giftmoney) {
            this.giftmoney = giftmoney;
        }

        public String getGiftmoneyzh() {
            return giftmoneyzh;
        }

        public void setGiftmoneyzh(String giftmoneyzh) {
            this.giftmoneyzh = giftmoneyzh;
        }

        public String getLive_payrate() {
            return live_payrate;
        }

        public void setLive_payrate(String live_payrate) {
            this.live_payrate = live_payrate;
        }

        public String getVideotypestr() {
            return videotypestr;
        }

        public void setVideotypestr(String videotypestr) {
            this.videotypestr = videotypestr;
        }

        public int getStart_timeunix() {
            return start_timeunix;
        }

        public void setStart_timeunix(int start_timeunix) {
            this.start_timeunix = start_timeunix;
        }

        public CityMerch getCitymerch() {
            return citymerch;
        }

        public void setCitymerch(CityMerch citymerch) {
            this.citymerch = citymerch;
        }

        public String getVideocode() {
            return videocode;
        }

        public Goods getFirst_goods() {
            return first_goods;
        }

        /**
         * Equality goes by id string, so list lookups such as contains or indexOf match a video
         * with the same id even when it is a different object; any non-Video argument falls back
         * to identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Video) {
                return ((Video) obj).getId().equals(id);
            }
            return super.equals(obj);
        }

        /**
         * Hashes getId(), which is "" when id is null, so videos that compare equal by id land in
         * the same hash bucket.
         */
        @Override
        public int hashCode() {
            return getId().hashCode();
        }

        /**
         * Empty subclass that fixes the generic arguments; naming them in a concrete class keeps
         * them in its generic superclass signature, which reflection-based parsers can read
         * despite type erasure.
         */
        public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {
        }

        /**
         * Same pattern, but over the app-level BaseResponse and BaseData types with a single
         * Video, where Response uses the Teldero base types with InfoList.
         */
        public static class ResponseN extends BaseResponse<BaseData<Video>> {
        }

        /**
         * Video list wrapper that adds two extra lists, insert_adv_list and insert_goods_list,
         * typed with the Goods and GoodsAd classes of TelderoHomePageGoodsBean rather than this
         * file's Goods.
         */
        public static class InfoList extends TelderoBaseInfoList<Video> {
            private List<TelderoHomePageGoodsBean.GoodsAd> insert_adv_list;//广告插图
            private List<TelderoHomePageGoodsBean.Goods> insert_goods_list;//商品插图

            public List<TelderoHomePageGoodsBean.GoodsAd> getInsert_adv_list() {
                return insert_adv_list;
            }

            public void setInsert_adv_list(List<TelderoHomePageGoodsBean.GoodsAd> insert_adv_list) {
                this.insert_adv_list = insert_adv_list;
            }

            /**
             * Treats a missing list as empty, so callers can use the size in arithmetic without a
             * null check.
             */
            public int insertAdvSize() {
                return insert_adv_list == null ? 0 : insert_adv_list.size();
            }

            public List<TelderoHomePageGoodsBean.Goods> getInsert_goods_list() {
                return insert_goods_list;
            }

            public void setInsert_goods_list(List<TelderoHomePageGoodsBean.Goods> insert_goods_list) {
                this.insert_goods_list = insert_goods_list;
            }

            /**
             * Returns 0 for a missing list, in the same way as insertAdvSize.
             */
            public int insertGoodSize() {
                return insert_goods_list == null ? 0 : insert_goods_list.size();
            }
        }

        /**
         * Small Serializable record of id, company name and thumbnail, held by Video in the
         * citymerch field.
         */
        public static class CityMerch implements Serializable {
            private String id;
            private String company;
            private String thumb;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        /**
         * Serializable for the same reason as Video; sales, marketprice, productprice, type and
         * url have getters but no setters, so callers cannot change them through this class.
         */
        public static class Goods implements Serializable {
            private String id;
            private String title;
            /**
             * Prices are strings as received; nothing here parses or formats them.
             */
            private String price;
            private String isnew;
            private String thumb;
            private String total;//库存
            private String marketprice;
            private String productprice;
            private String type;
            private String sales;
            private String url;

            /**
             * 需要跳转的地址
             */
            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIsnew() {
                return isnew;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getSales() {
                return sales;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public String getProductprice() {
                return productprice;
            }

            public String getType() {
                return type;
            }
        }
    }
}
