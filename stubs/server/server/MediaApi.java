package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the API server stand-in: the home feed, banners, small videos and their comments, live
 * rooms, follows, messages and customer-service lists (Home.*, SmallVideo.*, Room.*, Merch.*,
 * Systemmessage.*, Skill.*, Topic.*).
 */
class MediaApi {

    static void register(ApiServer s) {
        s.open("Home.GetBannerList", MediaApi::banners);
        s.open("Goods.GetCategoryAdvList", MediaApi::banners);
        s.open("Creditshop.GetCategoryAdvList", MediaApi::banners);
        s.open("Home.GetGoodsCateAdvList", MediaApi::banners);
        s.open("Creditshop.GetCreditshopCateAdvList", MediaApi::banners);
        s.open("Merch.GetMerchBannerList", MediaApi::banners);
        s.open("Merch.getCityMerchBannerList", MediaApi::banners);
        s.open("Cityreception.GetCityBannerList", MediaApi::banners);
        s.open("Home.GetCubesList", MediaApi::banners);
        s.open("Home.GetAdv", MediaApi::banners);
        s.open("Home.GetNaviconList", c -> MallApi.list(c.store.where("navicons", o -> true)));
        s.open("Home.GetAnnouncementList", c -> MallApi.list(c.store.where("announcements", o -> true)));
        s.open("Topic.GetTopicLists", c -> c.page(c.store.where("topics", o -> true)));
        // a web page's share (click=share&shareid=…): the topic it shows, as TelderoShareInfo reads
        // it; the link is the topic's page, served by the stand-in
        s.open("Topic.GetShareInfo", c -> {
            JsonObject topic = c.store.find("topics", c.require("shareid"));
            if (topic == null) {
                throw new ApiServer.ApiError(1, "分享内容不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("share_title", Store.str(topic, "topicname"));
            info.addProperty("share_des", Store.str(topic, "desc"));
            info.addProperty("share_icon", Store.str(topic, "thumb"));
            info.addProperty("share_url", c.server.servePage("/subject/" + Store.str(topic, "id") + ".html", Store.str(topic, "topicname"), Store.str(topic, "topicname"),
                    List.of(Store.str(topic, "desc"))));
            return info;
        });

        for (String name : new String[]{"Home.GetSmallVideoList", "Home.GetRecommendSmallVideoList", "Cityreception.GetSmallVideoList",
                "Member.MemberSmallVideoList"}) {
            s.open(name, c -> videoList(c, "2"));
        }
        // a shop's page lists its rooms (merchid, or the shop's shopid, with the page under "start")
        for (String name : new String[]{"Home.GetZhiboVideoList", "Home.GetRecommendZhiboVideoList", "Member.MemberZhibovideolist",
                "Merch.GetMerchEntityVideoList", "Merch.GetMerchVideoList", "Merch.GetBobaoMerchVideoList", "Cityreception.GetShopVideoList"}) {
            s.open(name, c -> roomList(c));
        }
        s.open("Home.GetZhuBoList", c -> c.page(c.store.where("shops", o -> "1".equals(Store.str(o, "is_live")))));
        s.open("Home.GetRecommendZhuBoList", c -> c.page(c.store.where("shops", o -> true)));
        s.open("Home.GetZhiBoCateList", c -> MallApi.list(c.store.where("categories", o -> "0".equals(Store.str(o, "parentid")))));
        s.open("SmallVideo.GetSmallVideoInfo", c -> video(c, video(c)));
        s.open("SmallVideo.GetSmallVideoGoods", c -> MallApi.list(goodsOf(c, video(c))));
        s.open("SmallVideo.GetCommentList", c -> {
            String id = c.require("id");
            List<JsonObject> items = c.store.where("videocomments", o -> id.equals(Store.str(o, "videoid")));
            java.util.Collections.reverse(items);
            // newest first; "start" is the id of the last comment shown (0: the first page)
            int start = 0;
            for (int i = 0; i < items.size(); i++) {
                if (Store.str(items.get(i), "id").equals(c.get("start"))) {
                    start = i + 1;
                }
            }
            int count = c.getInt("count", 20);
            JsonObject info = new JsonObject();
            info.add("list", Store.array(items.subList(Math.min(start, items.size()), Math.min(start + count, items.size()))));
            info.addProperty("total", String.valueOf(items.size()));
            return info;
        });
        s.user("SmallVideo.SendComment", c -> {
            JsonObject v = video(c);
            JsonObject o = new JsonObject();
            o.addProperty("videoid", Store.str(v, "id"));
            o.addProperty("userid", c.userId());
            o.addProperty("nickname", Store.str(c.user, "nickname"));
            o.addProperty("avatar", Store.str(c.user, "headimgurl"));
            o.addProperty("content", c.require("content"));
            o.addProperty("createtime", OrderApi.now());
            c.store.add("videocomments", o);
            v.addProperty("commentcount", String.valueOf((int) Store.num(v, "commentcount") + 1));
            return o.deepCopy();
        });
        // a share counted: the answer tells the video's new count (the feed row shows it)
        s.open("SmallVideo.shareCallback", c -> {
            JsonObject v = video(c);
            v.addProperty("sharecount", String.valueOf((int) Store.num(v, "sharecount") + 1));
            JsonObject info = new JsonObject();
            info.addProperty("sharecount", Store.str(v, "sharecount"));
            return info;
        });
        s.user("User.ToggleFavoriteSmallVideo", c -> {
            JsonObject v = c.store.find("videos", c.require("zhiboid"));
            if (v == null) {
                throw new ApiServer.ApiError(1, "视频不存在");
            }
            boolean was = MallApi.isFavorite(c, "videofavorites", "videoid", Store.str(v, "id"));
            JsonObject info = MallApi.toggle(c, "videofavorites", "videoid", Store.str(v, "id"), c.get("isfavorite"));
            boolean now = "1".equals(Store.str(info, "isfavorite"));
            v.addProperty("favcount", String.valueOf((int) Store.num(v, "favcount") + (now == was ? 0 : now ? 1 : -1)));
            return info;
        });
        s.user("User.ToggleFavoriteVideo", c -> MallApi.toggle(c, "roomfavorites", "roomid", c.require("zhiboid"), c.get("isfavorite")));
        s.user("Member.MemberFavoriteSmallVideoList", c -> c.page(MallApi.favorites(c, "videofavorites", "videoid", "videos").stream().map(v -> video(c, v)).toList()));
        s.user("Member.MemberFavoriteList", c -> c.page(MallApi.favorites(c, "roomfavorites", "roomid", "rooms")));
        s.user("Merch.Togglemerch", c -> MallApi.toggle(c, "follows", "merchid", c.require("merchid"), c.get("isfavorite")));
        s.user("Member.MemberFocusList", c -> c.page(MallApi.favorites(c, "follows", "merchid", "shops")));
        // a shop's fans: the users who follow it
        s.user("Merch.MerchFansList", c -> {
            String merchid = c.require("merchid");
            List<JsonObject> fans = new ArrayList<>();
            for (JsonObject f : c.store.where("follows", o -> merchid.equals(Store.str(o, "merchid")))) {
                JsonObject u = c.store.find("users", Store.str(f, "userid"));
                if (u != null) {
                    JsonObject fan = new JsonObject();
                    fan.addProperty("uid", Store.str(u, "id"));
                    fan.addProperty("avatar", Store.str(u, "headimgurl"));
                    fan.addProperty("nickname", Store.str(u, "nickname"));
                    fans.add(fan);
                }
            }
            return c.page(fans);
        });
        s.user("Merch.CheckMerch", c -> merch(c, true));
        s.user("SmallVideo.CheckMerch", c -> merch(c, false));
        // The own page sends no merchant (userid ""): the logged-in user's shop.
        s.open("Merch.GetMerchinfo", c -> shop(c, c.get("userid", c.get("merchid", Store.str(c.user, "merchid")))));
        s.open("Merch.GetMerchinfoUser", c -> shop(c, c.get("merchid")));
        s.open("Merch.GetMerchDetail", c -> shop(c, c.get("shopid")));
        s.open("Merch.GetBobaoDetail", c -> shop(c, c.get("shopid")));
        s.open("Merch.GetMerchEntityList", c -> c.page(c.store.where("shops", o -> true)));

        s.open("Room.GetRoomInfo", c -> {
            JsonObject r = room(c);
            JsonObject info = r.deepCopy();
            info.remove("goodsids");
            info.addProperty("isfavorite", MallApi.isFavorite(c, "roomfavorites", "roomid", Store.str(r, "id")) ? "1" : "0");
            info.addProperty("is_follow", MallApi.isFavorite(c, "follows", "merchid", Store.str(r, "merchid")) ? "1" : "0");
            info.addProperty("merch_favorite", Store.str(info, "is_follow"));
            info.addProperty("goods", r.getAsJsonArray("goodsids").size());
            info.addProperty("havecoupon", AccountApi.unreceived(c).isEmpty() ? "0" : "1");
            share(c, r, info);
            return info;
        });
        s.open("Room.GetRoomGoods", c -> {
            JsonObject r = room(c);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : r.getAsJsonArray("goodsids")) {
                JsonObject g = c.store.find("goods", e.getAsString());
                if (g != null) {
                    JsonObject item = g.deepCopy();
                    item.addProperty("goodtype", Store.str(g, "credittype"));
                    goods.add(item);
                }
            }
            return MallApi.list(goods);
        });
        s.open("Room.GetRoomGift", c -> MallApi.list(c.store.where("gifts", o -> true)));
        s.open("Room.GetRoomChat", c -> {
            String id = c.get("id");
            return MallApi.list(c.store.where("roomchats", o -> id.equals(Store.str(o, "roomid"))));
        });
        s.user("Room.SendRoomChat", c -> {
            JsonObject r = room(c);
            JsonObject o = new JsonObject();
            o.addProperty("roomid", Store.str(r, "id"));
            o.addProperty("userid", c.userId());
            o.addProperty("nickname", Store.str(c.user, "nickname"));
            o.addProperty("headimgurl", Store.str(c.user, "headimgurl"));
            o.addProperty("usertype", Store.str(r, "merchid").equals(Store.str(c.user, "merchid")) ? "1" : "0");
            o.addProperty("content", c.require("content"));
            o.addProperty("createtime", OrderApi.now());
            c.store.add("roomchats", o);
            return null;
        });
        s.open("Room.GetRoomBrowseList", c -> {
            room(c);
            return MallApi.list(new ArrayList<>());
        });
        s.open("Room.GetRoomContriTop", MediaApi::contributions);
        // a room's ranking: its gift senders (type 0) or reward givers (type 1), the most given first
        s.open("Room.GetRoomTop", c -> ranking(c, AccountApi.earnings(c, room(c), c.get("type", "0"))));
        s.user("Room.AddZhiboTimespan", c -> {
            JsonObject r = room(c);
            r.addProperty("spantime", String.valueOf((long) (Store.num(r, "spantime") + c.getInt("spantime", 0))));
            return null;
        });
        s.user("Room.SendRoomGift", c -> {
            JsonObject r = room(c);
            JsonObject gift = c.store.find("gifts", c.require("gid"));
            if (gift == null) {
                throw new ApiServer.ApiError(1, "礼物不存在");
            }
            // paid from the balance the gift panel shows (allow_credit4); 1030054 is the app's "credit4 too low"
            double left = Store.num(c.user, "allow_credit4") - Store.num(gift, "price");
            if (left < 0) {
                throw new ApiServer.ApiError(1030054, "余额不足，请充值");
            }
            c.user.addProperty("allow_credit4", String.valueOf((long) left));
            JsonObject log = new JsonObject();
            log.addProperty("roomid", Store.str(r, "id"));
            log.addProperty("merchid", Store.str(r, "merchid"));
            log.addProperty("userid", c.userId());
            log.addProperty("giftid", Store.str(gift, "id"));
            log.addProperty("price", Store.str(gift, "price"));
            log.addProperty("createtime", OrderApi.now());
            c.store.add("giftlogs", log);
            // as a reward does, the gift goes to the room's earnings and to its anchor's earnings wallet
            r.addProperty("get_credit3", String.valueOf((long) (Store.num(r, "get_credit3") + Store.num(gift, "price"))));
            JsonObject anchor = c.store.findBy("users", "merchid", Store.str(r, "merchid"));
            if (anchor != null) {
                anchor.addProperty("allow_credit5", String.valueOf((long) (Store.num(anchor, "allow_credit5") + Store.num(gift, "price"))));
            }
            JsonObject user = new JsonObject();
            user.addProperty("credit4", Store.str(c.user, "allow_credit4"));
            JsonObject info = new JsonObject();
            info.add("user", user);
            return info;
        });
        s.user("Room.ReportVideo", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("userid", c.userId());
            r.addProperty("roomid", room(c).get("id").getAsString());
            r.addProperty("content", c.require("content"));
            c.store.add("reports", r);
            return null;
        });

        s.user("Systemmessage.GetList", c -> c.page(c.store.where("messages", o -> true)));
        s.user("Skill.GetSkillAskList", c -> {
            // each question's url is its answer, served as a page
            List<JsonObject> asks = new ArrayList<>();
            for (JsonObject o : c.store.where("skillasks", o -> true)) {
                JsonObject ask = o.deepCopy();
                ask.addProperty("url", c.server.servePage("/skill/ask/" + Store.str(o, "id") + ".html", Store.str(o, "title"), Store.str(o, "title"),
                        List.of(Store.str(o, "content"))));
                asks.add(ask);
            }
            return MallApi.list(asks);
        });
        s.user("Skill.GetSkillAskInfo", c -> {
            JsonObject o = c.store.find("skillasks", c.get("id", "1"));
            return o == null ? new JsonObject() : o.deepCopy();
        });
        s.user("Skill.GetSkillMessageList", c -> MallApi.list(c.store.where("skillmessages", o -> c.userId().equals(Store.str(o, "userid")))));
        s.user("Skill.DeleteSkillMessage", c -> {
            JsonObject o = c.store.find("skillmessages", c.require("id"));
            if (o == null || !c.userId().equals(Store.str(o, "userid"))) {
                throw new ApiServer.ApiError(1, "消息不存在");
            }
            c.store.remove("skillmessages", c.get("id"));
            return null;
        });
    }

    /** The banners shown at one place (showtype; none given: "0"), with the splash-page keys. */
    private static JsonObject banners(ApiServer.Call c) {
        JsonArray showtype = new JsonArray();
        showtype.add(c.get("showtype", "0"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : c.store.where("banners", o -> o.getAsJsonArray("showtypes").contains(showtype.get(0)))) {
            JsonObject copy = o.deepCopy();
            copy.remove("showtypes");
            // a room's banner shows its room as it is: state, play address (live, replay or trailer), shop and viewers
            JsonObject r = c.store.find("rooms", Store.str(o, "zhibo_id"));
            if (r != null) {
                String type = Store.str(r, "videotype");
                copy.addProperty("videotype", type);
                copy.addProperty("videocode", Store.str(r, "0".equals(type) ? "livevideocode" : "1".equals(type) ? "cloudvideocode" : "traivideocode"));
                copy.addProperty("merch_name", Store.str(r, "storename"));
                copy.addProperty("merch_logo", Store.str(r, "storelogo"));
                copy.addProperty("viewcount", Store.str(r, "viewcount"));
            }
            items.add(copy);
        }
        JsonObject info = MallApi.list(items.subList(0, Math.min(items.size(), c.getInt("count", 10))));
        info.addProperty("mobilereg", "1");
        info.addProperty("user_agreement_link", "");
        return info;
    }

    private static JsonObject video(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject v = c.store.find("videos", c.require("id"));
        if (v == null) {
            throw new ApiServer.ApiError(1140004, "视频不存在");
        }
        return v;
    }

    private static List<JsonObject> goodsOf(ApiServer.Call c, JsonObject holder) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : holder.getAsJsonArray("goodsids")) {
            JsonObject g = c.store.find("goods", e.getAsString());
            if (g != null) {
                JsonObject o = g.deepCopy();
                o.remove("specs");
                o.remove("options");
                o.remove("content");
                goods.add(o);
            }
        }
        return goods;
    }

    /** A video as the feed shows it: its goods and whether the user likes it. */
    static JsonObject video(ApiServer.Call c, JsonObject v) {
        JsonObject o = v.deepCopy();
        o.remove("goodsids");
        List<JsonObject> goods = goodsOf(c, v);
        o.add("goodslist", Store.array(goods));
        if (!goods.isEmpty()) {
            o.add("first_goods", goods.get(0).deepCopy());
        }
        if (!o.has("second")) {
            o.addProperty("second", "3");
        }
        if (!o.has("has_profit")) {
            o.addProperty("has_profit", "0");
        }
        o.addProperty("isfavorite", MallApi.isFavorite(c, "videofavorites", "videoid", Store.str(v, "id")) ? "1" : "0");
        o.addProperty("isfocus", MallApi.isFavorite(c, "follows", "merchid", Store.str(v, "merchid")) ? "1" : "0");
        videoShare(c, v, o);
        return o;
    }

    /** A video's share: its title, its description (else its title), its cover (else its kept icon) and its page. */
    static void videoShare(ApiServer.Call c, JsonObject v, JsonObject info) {
        String des = Store.str(v, "description").isEmpty() ? Store.str(v, "title") : Store.str(v, "description");
        share(c, info, "/smallvideo/" + Store.str(v, "id") + ".html", Store.str(v, "title"), des, Store.str(v, Store.str(v, "thumb").isEmpty() ? "share_icon" : "thumb"));
    }

    private static JsonObject videoList(ApiServer.Call c, String videotype) {
        String keywords = c.get("keywords");
        String merchid = c.get("merchid", c.get("shopid"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : c.store.where("videos", o -> (keywords.isEmpty() || Store.str(o, "title").contains(keywords))
                && (merchid.isEmpty() || merchid.equals(Store.str(o, "merchid"))))) {
            items.add(video(c, v));
        }
        if (c.params.containsKey("start")) {
            int start = c.getInt("start", 0);
            JsonObject info = new JsonObject();
            info.add("list", Store.array(items.subList(Math.min(start, items.size()), Math.min(start + c.getInt("count", 10), items.size()))));
            return info;
        }
        return c.page(items);
    }

    private static JsonObject roomList(ApiServer.Call c) {
        String keywords = c.get("keywords");
        String merchid = c.get("merchid", Store.str(c.store.find("shops", c.get("shopid")), "merchid"));
        if (!c.get("start").isEmpty()) {
            c.params.put("page", c.get("start"));
        }
        // room_type 0 landscape, 1 portrait (99 or none: both); isrecommand / isshopping "1": the rooms so marked
        String roomType = c.get("room_type", "99");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : c.store.where("rooms", o -> (keywords.isEmpty() || Store.str(o, "title").contains(keywords))
                && (merchid.isEmpty() || merchid.equals(Store.str(o, "merchid")))
                && ("99".equals(roomType) || roomType.equals(Store.str(o, "room_type")))
                && (!"1".equals(c.get("isrecommand")) || "1".equals(Store.str(o, "isrecommand")))
                && (!"1".equals(c.get("isshopping")) || "1".equals(Store.str(o, "isshopping"))))) {
            JsonObject o = r.deepCopy();
            o.remove("goodsids");
            o.add("goodslist", Store.array(goodsOf(c, r)));
            // the creator page's rows show when the room went live
            String created = Store.str(r, "createtime");
            o.addProperty("createtimestr", created.length() > 16 ? created.substring(0, 16) : created);
            items.add(o);
        }
        return c.page(items);
    }

    /**
     * A merchant's contribution ranking: what each viewer gave in gifts in its rooms over the last
     * month (type 0), week (1) or day (2), the most first, as {name, avatar, get}.
     */
    private static JsonObject contributions(ApiServer.Call c) {
        String merchid = c.get("merchid");
        int days = new int[]{30, 7, 1}[Math.max(0, Math.min(2, c.getInt("type", 0)))];
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - days * 86400000L));
        return ranking(c, c.store.where("giftlogs", o -> merchid.equals(Store.str(o, "merchid"))
                && Store.str(o, "createtime").compareTo(since) >= 0));
    }

    /** What each user gave in the logs, the most first, as {name, avatar, get}. */
    private static JsonObject ranking(ApiServer.Call c, List<JsonObject> logs) {
        Map<String, Double> given = new LinkedHashMap<>();
        for (JsonObject g : logs) {
            given.merge(Store.str(g, "userid"), Store.num(g, "price"), Double::sum);
        }
        List<JsonObject> items = new ArrayList<>();
        given.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject user = c.store.find("users", e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(user, "nickname"));
            o.addProperty("avatar", Store.str(user, "headimgurl"));
            o.addProperty("get", String.valueOf(e.getValue().longValue()));
            items.add(o);
        });
        return MallApi.list(items);
    }

    private static JsonObject room(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject r = c.store.find("rooms", c.get("id", c.get("roomid")));
        if (r == null) {
            throw new ApiServer.ApiError(1140004, "直播间不存在");
        }
        return r;
    }

    /** A room's share: its title, its notice (else its shop's name), its cover and its page. */
    static void share(ApiServer.Call c, JsonObject r, JsonObject info) {
        String des = Store.str(r, "notice").isEmpty() ? Store.str(r, "storename") : Store.str(r, "notice");
        share(c, info, "/room/" + Store.str(r, "id") + ".html", Store.str(r, "title"), des, Store.str(r, "thumb"));
    }

    /** The four share fields; the link is a page of the title and description at path, served by the stand-in as the goods pages are. */
    private static void share(ApiServer.Call c, JsonObject info, String path, String title, String des, String icon) {
        info.addProperty("share_title", title);
        info.addProperty("share_des", des);
        info.addProperty("share_icon", icon);
        info.addProperty("share_url", c.server.servePage(path, title, title, List.of(des)));
    }

    private static JsonObject shop(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject shop = c.store.find("shops", id);
        if (shop == null) {
            throw new ApiServer.ApiError(1, "店铺不存在");
        }
        JsonObject info = shop.deepCopy();
        info.addProperty("isfocus", MallApi.isFavorite(c, "follows", "merchid", id) ? "1" : "0");
        info.addProperty("fans", String.valueOf(c.store.where("follows", o -> id.equals(Store.str(o, "merchid"))).size()));
        info.addProperty("is_favorites", MallApi.isFavorite(c, "follows", "merchid", id) ? 1 : 0);
        info.addProperty("realname", Store.str(shop, "merchname"));
        info.addProperty("userid", id);
        info.addProperty("favorites", "0");
        info.addProperty("video_small_num", String.valueOf(c.store.where("videos", o -> id.equals(Store.str(o, "merchid"))).size()));
        info.addProperty("video_shu_num", String.valueOf(c.store.where("rooms", o -> id.equals(Store.str(o, "merchid")) && "1".equals(Store.str(o, "room_type"))).size()));
        info.addProperty("video_heng_num", String.valueOf(c.store.where("rooms", o -> id.equals(Store.str(o, "merchid")) && "0".equals(Store.str(o, "room_type"))).size()));
        return info;
    }

    /**
     * Whether the user is a merchant who may go live or post videos; others get 1140001 (not a
     * merchant). Before going live (type 0), a room of the merchant's that is still on air answers
     * 1140003 with its liveid (the mine page's merchant cells send type 1 and pass);
     * entityAuthStatusCode "1" is a merchant whose face check has passed.
     */
    private static JsonObject merch(ApiServer.Call c, boolean live) throws ApiServer.ApiError {
        JsonObject shop = c.store.find("shops", Store.str(c.user, "merchid"));
        if (shop == null) {
            throw new ApiServer.ApiError(1140001, "您还不是商家");
        }
        String merchid = Store.str(shop, "id");
        JsonObject info = new JsonObject();
        info.addProperty("merchid", merchid);
        info.addProperty("url", "");
        String goods = String.valueOf(c.store.where("goods", o -> merchid.equals(Store.str(o, "merchid"))).size());
        info.addProperty("goodscount", goods);
        info.addProperty("goodcount", goods);
        // a same-city merchant (citymerchstatus "1", as the Mine page reads it) picks its shop's goods
        boolean city = "1".equals(Store.str(c.user, "citymerchstatus"));
        info.addProperty("iscitymerch", city ? "1" : "0");
        info.addProperty("citymerchid", city ? merchid : "0");
        info.addProperty("entityAuthStatusCode", Store.str(c.user, "entityauthstatus"));
        info.addProperty("entityAuth", "1");
        info.addProperty("entityAuthErrMsg", "");
        info.addProperty("leasttime", 3);
        info.addProperty("longtime", 60);
        info.addProperty("liveid", "0");
        if (live && "0".equals(c.get("type"))) {
            for (JsonObject r : c.store.where("rooms", o -> merchid.equals(Store.str(o, "merchid")) && "1".equals(Store.str(o, "status")))) {
                info.addProperty("liveid", Store.str(r, "id"));
                c.dataExtra.addProperty("code", 1140003);
                c.dataExtra.addProperty("msg", "您有未结束的直播");
            }
        }
        return info;
    }
}
