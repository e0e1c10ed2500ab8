package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the API server stand-in: group buying: teams, group orders (kept with the other orders,
 * ordertype "group") and the team a paid order joins (GroupBuy.*).
 */
class GroupApi {

    static void register(ApiServer s) {
        s.user("GroupBuy.GoodsCreate", c -> preview(c, c.require("groups_goodsid"), c.get("optionid", "0"), c.getInt("total", 1)));
        s.user("GroupBuy.Caculate", c -> {
            JsonObject line = first(c.require("goods"));
            return preview(c, Store.str(line, "groups_goodsid").isEmpty() ? Store.str(line, "goodsid") : Store.str(line, "groups_goodsid"),
                    Store.str(line, "optionid"), Math.max(1, (int) Store.num(line, "total")));
        });
        s.user("GroupBuy.OrderSubmit", GroupApi::submit);
        s.user("GroupBuy.GetOrderList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : c.store.where("orders", o -> c.userId().equals(Store.str(o, "userid"))
                    && "group".equals(Store.str(o, "ordertype"))
                    && (c.get("status").isEmpty() || "all".equals(c.get("status")) || "99".equals(c.get("status")) || c.get("status").equals(Store.str(o, "status"))))) {
                rows.add(listed(c, o));
            }
            // newest first, as the other order lists
            java.util.Collections.reverse(rows);
            return c.page(rows);
        });
        s.user("GroupBuy.OrderDetail", c -> {
            // the detail page reads the order under info.data, with the list row's fields
            JsonObject o = order(c, c.require("orderid"));
            JsonObject detail = listed(c, o);
            detail.addProperty("goodname", Store.str(detail, "title"));
            detail.addProperty("goodthumb", Store.str(detail, "thumb"));
            // 商品总价: the goods' price times the count, before freight
            detail.addProperty("goodsallprice", Store.money(Store.num(detail, "goodsprice") * Store.num(detail, "goodnum")));
            detail.add("address", copyOrEmpty(c.store.find("addresses", Store.str(o, "addressid"))));
            JsonObject team = c.store.find("teams", Store.str(o, "teamid"));
            if (team != null) {
                detail.add("teaminfo", team(c, team));
                // the detail reads 已拼 N 人: the members so far
                detail.addProperty("groupnum", String.valueOf(team.getAsJsonArray("groupmember").size()));
            }
            JsonObject info = new JsonObject();
            info.add("data", detail);
            return info;
        });
        s.user("GroupBuy.OrderResult", c -> {
            JsonObject o = order(c, c.require("id"));
            JsonObject info = new JsonObject();
            JsonObject log = new JsonObject();
            JsonObject line = o.getAsJsonArray("goods").get(0).getAsJsonObject();
            log.addProperty("id", Store.str(o, "id"));
            log.addProperty("goodsname", Store.str(line, "title"));
            log.addProperty("goodsthumb", Store.str(line, "thumb"));
            log.addProperty("totalcredit", Store.str(o, "price"));
            info.add("log", log);
            JsonObject team = c.store.find("teams", Store.str(o, "teamid"));
            if (team != null) {
                JsonObject t = team(c, team);
                t.addProperty("neednum", Store.str(t, "neednumber"));
                info.add("teaminfo", t);
            }
            JsonObject share = new JsonObject();
            share.addProperty("title", "快来和我一起拼团");
            share.addProperty("text", Store.str(line, "title"));
            share.addProperty("thumb", "");
            share.addProperty("url", "");
            info.add("share", share);
            return info;
        });
        s.open("GroupBuy.GetTeamInfo", c -> team(c, team(c, c.require("teamid"))));
        s.open("GroupBuy.CheckTeamStatus", c -> {
            JsonObject t = team(c, c.require("teamid"));
            if (!"0".equals(status(t))) {
                throw new ApiServer.ApiError(1, "该团已结束");
            }
            return team(c, t);
        });
        // without a goods id: the open teams of every goods (the result page's recommendations)
        s.open("GroupBuy.GetTeamList", c -> MallApi.list(openTeams(c, c.get("id"))));
        s.open("GroupBuy.GetGoodsTeamList", c -> {
            // The goods page shows a tab per team size of the goods ("teamnum"), each with the open teams of that size.
            List<JsonObject> teams = openTeams(c, c.require("groups_goodsid"));
            JsonArray sizes = goods(c, c.get("groups_goodsid")).getAsJsonArray("groupsnum");
            JsonArray rows = new JsonArray();
            for (JsonElement size : sizes) {
                rows.add(Store.array(teams.stream().filter(t -> size.getAsString().equals(Store.str(c.store.find("teams", Store.str(t, "id")), "number"))).collect(java.util.stream.Collectors.toList())));
            }
            JsonObject info = new JsonObject();
            info.add("teamnum", sizes.deepCopy());
            info.add("list", rows);
            info.addProperty("lasttime", "86400");
            return info;
        });
        s.open("GroupBuy.GetTeamDynamic", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.where("teams", o -> c.get("groups_goodsid").equals(Store.str(o, "groups_goodsid")))) {
                for (JsonElement m : t.getAsJsonArray("groupmember")) {
                    JsonObject d = new JsonObject();
                    d.addProperty("content", Store.str(m.getAsJsonObject(), "nickname") + " 参加了拼团");
                    d.addProperty("headimg", Store.str(m.getAsJsonObject(), "avatar"));
                    d.addProperty("teamid", Store.str(t, "id"));
                    out.add(d);
                }
            }
            return MallApi.list(out);
        });
        s.open("GroupBuy.GetGoodsIsGroup", c -> {
            JsonObject g = goods(c, c.require("id"));
            JsonObject info = new JsonObject();
            info.addProperty("isgroup", Store.str(g, "isgroup"));
            info.addProperty("group", "1".equals(Store.str(g, "isgroup")));
            return info;
        });
        s.open("GroupBuy.GetShopBoutiqueGoods", c -> c.page(c.store.where("groupgoods", o -> c.get("merchid").equals(Store.str(o, "merchid")))));
        s.open("GroupBuy.GetShopRecommendGoods", c -> MallApi.list(c.store.where("groupgoods", o -> c.get("merchid").equals(Store.str(o, "merchid")))));
        s.user("GroupBuy.HostCreateTeam", c -> {
            JsonObject t = newTeam(c, goods(c, c.require("groups_goodsid")), c.getInt("number", 0));
            JsonObject info = new JsonObject();
            info.addProperty("teamid", Store.str(t, "id"));
            return info;
        });
        s.user("GroupBuy.GetMyHostOrder", c -> {
            List<JsonObject> out = new ArrayList<>();
            // status 99 is every team; 0 open, 1 done, 2 failed.
            String status = c.get("status", "99");
            for (JsonObject t : c.store.where("teams", o -> c.userId().equals(Store.str(o, "leaderid"))
                    && ("99".equals(status) || status.equals(status(o))))) {
                out.add(team(c, t));
            }
            return c.page(out);
        });
        s.user("GroupBuy.AddTeamShareTimes", c -> {
            JsonObject t = team(c, c.require("teamid"));
            t.addProperty("sharetimes", String.valueOf((int) Store.num(t, "sharetimes") + 1));
            return null;
        });
    }

    /** An order as the order list shows it: its first goods line and its shop alongside. */
    private static JsonObject listed(ApiServer.Call c, JsonObject o) {
        JsonObject row = o.deepCopy();
        JsonObject line = o.getAsJsonArray("goods").get(0).getAsJsonObject();
        row.addProperty("orderno", Store.str(o, "ordersn"));
        row.addProperty("title", Store.str(line, "title"));
        row.addProperty("thumb", Store.str(line, "thumb"));
        row.addProperty("optionname", Store.str(line, "optiontitle"));
        row.addProperty("goodsprice", Store.str(line, "price"));
        row.addProperty("goodnum", Store.str(line, "count"));
        row.addProperty("freight", Store.str(o, "dispatchprice"));
        row.addProperty("merchname", Store.str(c.store.find("shops", Store.str(o, "merchid")), "shopname"));
        // an unpaid order keeps for half an hour
        row.addProperty("remainpaytime", "1800");
        JsonObject team = c.store.find("teams", Store.str(o, "teamid"));
        if (team != null) {
            JsonObject t = team(c, team);
            for (String key : new String[]{"teamstatus", "remaintime", "neednum"}) {
                row.addProperty(key, Store.str(t, key));
            }
            // the list reads N人拼单: the team size
            row.addProperty("groupnum", Store.str(team, "number"));
        }
        return row;
    }

    private static JsonElement copyOrEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    private static JsonObject first(String goodsJson) throws ApiServer.ApiError {
        try {
            JsonElement e = JsonParser.parseString(goodsJson);
            return e.isJsonArray() ? e.getAsJsonArray().get(0).getAsJsonObject() : e.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(1, "商品信息有误");
        }
    }

    private static JsonObject goods(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject g = c.store.find("groupgoods", id);
        if (g == null) {
            throw new ApiServer.ApiError(1, "拼团商品不存在");
        }
        return g;
    }

    private static JsonObject team(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject t = c.store.find("teams", id);
        if (t == null) {
            throw new ApiServer.ApiError(1, "该团不存在");
        }
        return t;
    }

    /** A team as the app shows it: members, how many are needed, its state. */
    private static JsonObject team(ApiServer.Call c, JsonObject t) {
        JsonObject o = t.deepCopy();
        int number = (int) Store.num(t, "number");
        int joined = t.getAsJsonArray("groupmember").size();
        o.addProperty("neednumber", String.valueOf(Math.max(0, number - joined)));
        o.addProperty("teamid", Store.str(t, "id"));
        o.add("teammember", o.get("groupmember"));
        o.addProperty("status", status(t));
        o.addProperty("statustitle", "1".equals(status(t)) ? "拼团成功" : "2".equals(status(t)) ? "拼团失败" : "拼团中");
        o.addProperty("remaintime", remaintime(t));
        JsonObject leader = c.store.find("users", Store.str(t, "leaderid"));
        o.addProperty("nickname", Store.str(leader, "nickname"));
        o.addProperty("avatar", Store.str(leader, "headimgurl"));
        JsonObject g = c.store.find("groupgoods", Store.str(t, "groups_goodsid"));
        o.addProperty("title", Store.str(g, "title"));
        o.addProperty("thumb", Store.str(g, "thumb"));
        o.addProperty("goodname", Store.str(g, "title"));
        o.addProperty("goodthumb", Store.str(g, "thumb"));
        o.addProperty("goodsprice", Store.str(g, "groupsprice"));
        // the screens reading these say 已有 N 人: the members so far
        o.addProperty("number", String.valueOf(joined));
        o.addProperty("groupnum", String.valueOf(joined));
        o.addProperty("neednum", Store.str(o, "neednumber"));
        o.addProperty("total", String.valueOf(joined));
        o.addProperty("teamstatus", status(t));
        o.addProperty("teamstatusvalue", Store.str(o, "statustitle"));
        // the host's commission counts from the team's opening
        o.addProperty("tctime", Store.str(t, "createtime"));
        o.addProperty("merchname", Store.str(c.store.find("shops", Store.str(g, "merchid")), "shopname"));
        return o;
    }

    /** The seconds a team has left of the day it is open for, counted from its stored "createtime"; 0 once past. */
    static String remaintime(JsonObject t) {
        try {
            long opened = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(Store.str(t, "createtime")).getTime();
            return String.valueOf(Math.max(0, (opened + 86400_000L - System.currentTimeMillis()) / 1000));
        } catch (java.text.ParseException e) {
            return "0";
        }
    }

    /** A team's state: 0 open, 1 done, 2 failed, which an open team is once its day is past. */
    private static String status(JsonObject t) {
        return "0".equals(Store.str(t, "status")) && "0".equals(remaintime(t)) ? "2" : Store.str(t, "status");
    }

    private static List<JsonObject> openTeams(ApiServer.Call c, String groupsGoodsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : c.store.where("teams", o -> (groupsGoodsId.isEmpty() || groupsGoodsId.equals(Store.str(o, "groups_goodsid"))) && "0".equals(status(o)))) {
            out.add(team(c, t));
        }
        return out;
    }

    private static JsonObject newTeam(ApiServer.Call c, JsonObject g, int number) {
        JsonObject t = new JsonObject();
        t.addProperty("groups_goodsid", Store.str(g, "id"));
        t.addProperty("leaderid", c.userId());
        t.addProperty("number", String.valueOf(number > 1 ? number : (int) Store.num(g, "groupnum")));
        t.addProperty("status", "0");
        t.addProperty("createtime", OrderApi.now());
        t.add("groupmember", new JsonArray());
        return c.store.add("teams", t);
    }

    private static JsonObject order(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject o = c.store.find("orders", id);
        if (o == null || !c.userId().equals(Store.str(o, "userid")) || !"group".equals(Store.str(o, "ordertype"))) {
            throw new ApiServer.ApiError(1, "订单不存在");
        }
        return o;
    }

    private static JsonObject line(ApiServer.Call c, JsonObject g, String optionid, int total) throws ApiServer.ApiError {
        JsonObject base = MallApi.goods(c, Store.str(g, "goodsid"));
        JsonObject opt = MallApi.option(base, optionid);
        if (base.getAsJsonArray("options").size() > 0 && opt == null) {
            throw new ApiServer.ApiError(1, "请选择规格");
        }
        if (total > Store.num(g, "stock")) {
            throw new ApiServer.ApiError(1, "库存不足");
        }
        JsonObject o = new JsonObject();
        o.addProperty("groups_goodsid", Store.str(g, "id"));
        o.addProperty("goodsid", Store.str(g, "goodsid"));
        o.addProperty("optionid", opt == null ? "0" : Store.str(opt, "id"));
        o.addProperty("optiontitle", Store.str(opt, "title"));
        o.addProperty("title", Store.str(g, "title"));
        o.addProperty("thumb", Store.str(g, "thumb"));
        o.addProperty("credit", Store.str(g, "groupsprice"));
        o.addProperty("price", Store.str(g, "groupsprice"));
        o.addProperty("count", String.valueOf(total));
        o.addProperty("stock", Store.str(g, "stock"));
        // the checkout's out-of-area stamp shows for any iserror but "0"
        o.addProperty("iserror", OrderApi.outOfArea(c, base, c.get("addressid")));
        o.addProperty("edunareas", OrderApi.notDelivered(c, base));
        return o;
    }

    private static JsonObject preview(ApiServer.Call c, String groupsGoodsId, String optionid, int total) throws ApiServer.ApiError {
        JsonObject g = goods(c, groupsGoodsId);
        JsonObject line = line(c, g, optionid, Math.max(1, total));
        JsonObject info = new JsonObject();
        JsonArray goods = new JsonArray();
        goods.add(line);
        info.add("goods", goods);
        List<JsonObject> def = c.store.where("addresses", o -> c.userId().equals(Store.str(o, "userid")) && "1".equals(Store.str(o, "isdefault")));
        // id "-1": the user has no address yet
        JsonObject none = new JsonObject();
        none.addProperty("id", "-1");
        info.add("address", def.isEmpty() ? none : def.get(0).deepCopy());
        info.addProperty("dispatchprice", "0.00");
        info.addProperty("orderprice", Store.money(Store.num(line, "price") * Store.num(line, "count")));
        info.addProperty("canpay", "1");
        if (!c.get("teamid").isEmpty() && !"0".equals(c.get("teamid"))) {
            info.add("teaminfo", team(c, team(c, c.get("teamid"))));
        } else {
            // a new team: no id yet, and the size the buyer chose
            JsonObject team = new JsonObject();
            team.addProperty("teamid", "0");
            team.addProperty("number", c.get("number", Store.str(g, "groupnum")));
            info.add("teaminfo", team);
        }
        return info;
    }

    /** A group order; without a team to join it opens a new team once paid. */
    private static JsonObject submit(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject sent = first(c.require("goodsinfo"));
        JsonObject g = goods(c, Store.str(sent, "groups_goodsid").isEmpty() ? Store.str(sent, "goodsid") : Store.str(sent, "groups_goodsid"));
        JsonObject line = line(c, g, Store.str(sent, "optionid"), Math.max(1, (int) Store.num(sent, "total")));
        JsonObject address = c.store.find("addresses", c.require("addressid"));
        if (address == null || !c.userId().equals(Store.str(address, "userid"))) {
            throw new ApiServer.ApiError(1, "请选择收货地址");
        }
        if ("1".equals(Store.str(line, "iserror"))) {
            throw new ApiServer.ApiError(1, Store.str(line, "title") + " 超出配送范围");
        }
        String teamid = c.get("teamid");
        if (!teamid.isEmpty() && !"0".equals(teamid) && !"0".equals(status(team(c, teamid)))) {
            throw new ApiServer.ApiError(1, "该团已结束");
        }
        g.addProperty("stock", String.valueOf((int) (Store.num(g, "stock") - Store.num(line, "count"))));
        JsonObject o = new JsonObject();
        o.addProperty("userid", c.userId());
        o.addProperty("ordertype", "group");
        o.addProperty("ordersn", "GP" + System.currentTimeMillis());
        OrderApi.setStatus(o, "0", "待付款");
        String total = Store.money(Store.num(line, "price") * Store.num(line, "count"));
        o.addProperty("price", total);
        o.addProperty("price_total", total);
        o.addProperty("dispatchprice", "0.00");
        o.addProperty("addressid", Store.str(address, "id"));
        o.addProperty("merchid", Store.str(g, "merchid"));
        o.addProperty("teamid", teamid.isEmpty() ? "0" : teamid);
        // the team size the buyer picked, for the team its payment opens
        o.addProperty("number", c.get("number"));
        o.addProperty("remark", c.get("remark"));
        o.addProperty("createtime", OrderApi.now());
        JsonArray goods = new JsonArray();
        line.addProperty("order_goodsid", "g" + Store.str(g, "id"));
        line.addProperty("can_aftersale", "1");
        line.addProperty("refundid", "0");
        goods.add(line);
        o.add("goods", goods);
        c.store.add("orders", o);
        JsonObject info = new JsonObject();
        info.addProperty("orderid", Store.str(o, "id"));
        info.addProperty("totalprice", total);
        return info;
    }

    /** Called when a group order is paid: its group goods' sales rise by the count paid and the user joins its team (or opens one). */
    static void paid(ApiServer.Call c, JsonObject order) {
        JsonObject line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        JsonObject g = c.store.find("groupgoods", Store.str(line, "groups_goodsid"));
        g.addProperty("sales", String.valueOf((int) (Store.num(g, "sales") + Store.num(line, "count"))));
        JsonObject t = c.store.find("teams", Store.str(order, "teamid"));
        if (t == null) {
            t = newTeam(c, g, (int) Store.num(order, "number"));
            order.addProperty("teamid", Store.str(t, "id"));
        }
        JsonObject m = new JsonObject();
        m.addProperty("userid", c.userId());
        m.addProperty("nickname", Store.str(c.user, "nickname"));
        m.addProperty("avatar", Store.str(c.user, "headimgurl"));
        m.addProperty("jointime", OrderApi.now());
        m.addProperty("steptitle", t.getAsJsonArray("groupmember").size() == 0 ? "团长" : "团员");
        t.getAsJsonArray("groupmember").add(m);
        if (t.getAsJsonArray("groupmember").size() >= Store.num(t, "number")) {
            t.addProperty("status", "1");
        }
    }
}
