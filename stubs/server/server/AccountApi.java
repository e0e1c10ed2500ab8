package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: the user's money and bindings (balance log, withdraw, transfer,
 * pay password, phone/referrer binding), recharge (balance, mobile bill, fuel card), the anchor's
 * live room and small-video publishing, red packets and coupons in a live room, the home
 * recommendations, and the outside services the server would call (real-name check, contract
 * signing), which answer "not done".
 */
class AccountApi {

    /** data.code of the app for "balance too low" (HttpRequestEngine routes it to recharge). */
    static final int LOW_BALANCE = 1030022;

    static void register(ApiServer s) {
        s.user("User.GetUserBasicInfo", c -> basic(c, c.require("userid")));
        s.user("User.GetNickname", c -> basic(c, c.require("uid")));
        s.user("User.BindUserAgentid", c -> {
            // "default" is what the bind-up screen sends to bind the platform instead of a user
            JsonObject agent = "default".equals(c.require("userid")) ? platform(c) : basic(c, c.get("userid"));
            c.user.addProperty("agentid", Store.str(agent, "id"));
            c.user.addProperty("parent_nickname", Store.str(agent, "nickname"));
            c.user.addProperty("is_binding_level", "1");
            return agent;
        });
        s.user("User.BindUserMid", c -> {
            c.user.addProperty("bind_mid", c.require("userid"));
            return null;
        });
        s.user("User.BindUserTel", c -> {
            String mobile = c.require("mobile");
            checkCode(c, c.get("verifycode"));
            JsonObject other = c.store.findBy("users", "mobile", mobile);
            if (other != null && other != c.user) {
                throw new ApiServer.ApiError(UserApi.USER_EXIST_ALREADY, "该手机号已绑定其他账号");
            }
            String pwd = UserApi.plain(c.get("pwd"));
            if (pwd != null && !pwd.isEmpty()) {
                c.user.addProperty("password", pwd);
            }
            c.user.addProperty("mobile", mobile);
            c.user.addProperty("mobilebinding", "1");
            c.user.addProperty("needbind", 0);
            return null;
        });
        s.user("User.BindUserNntb", c -> {
            checkCode(c, c.get("verifycode"));
            c.user.addProperty("nntb_mobile", c.require("mobile"));
            // the bind screen and the Mine page read a bound account from is_niu "1"
            c.user.addProperty("is_niu", "1");
            return null;
        });
        s.user("User.Verifycode_ODK", c -> null);
        s.user("User.Subpwdapp", c -> payPassword(c, c.get("code"), c.get("pwd"), c.get("pwd2")));
        s.user("User.RevisePwd", c -> payPassword(c, c.get("verifycode"), c.get("newpwd"), c.get("repwd")));
        s.user("User.SubmitCredit", AccountApi::transfer);
        s.user("User.FavoriteMoreBeansGoods", c -> favoriteCartGoods(c, "carts"));
        s.user("Cityreception.FavoriteMoreGoods", c -> favoriteCartGoods(c, "citycarts"));

        s.user("Member.GetLogcList", c -> {
            // the sale wallets' details (津贴 credit6, credit7, credit8) show a row's amount as money_remark; the
            // other wallets' 明细 write it from num with their unit, which a remark would replace
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : logs(c)) {
                JsonObject row = o.deepCopy();
                if (Store.str(o, "credittype").matches("credit[678]")) {
                    row.addProperty("money_remark", Store.str(o, "money"));
                }
                rows.add(row);
            }
            return c.page(rows);
        });
        s.user("Member.GetRechargeLogList", c -> c.page(logs(c)));
        s.user("Member.BobiWithdraw", c -> {
            double money = amount(c, "money");
            if (money < Store.num(c.user, "credit9_withdraw_start")) {
                throw new ApiServer.ApiError(1, "低于最低提现金额");
            }
            // withdrawn from the promotion wallet the withdraw screen offers (allow_credit9)
            double left = Store.num(c.user, "allow_credit9") - money;
            if (left < 0) {
                throw new ApiServer.ApiError(LOW_BALANCE, "余额不足");
            }
            c.user.addProperty("allow_credit9", Store.money(left));
            JsonObject log = log(c, "提现", "-" + Store.money(money), "credit9");
            log.addProperty("status", "0");
            log.addProperty("kind", "withdraw");
            return null;
        });
        s.user("Member.cancelWithdraw", c -> {
            JsonObject log = c.store.find("creditlogs", c.require("logid"));
            if (log == null || !c.userId().equals(Store.str(log, "userid")) || !"withdraw".equals(Store.str(log, "kind"))
                    || !"0".equals(Store.str(log, "status"))) {
                throw new ApiServer.ApiError(1, "该提现不能撤销");
            }
            log.addProperty("status", "-2");
            c.user.addProperty("allow_credit9", Store.money(Store.num(c.user, "allow_credit9") - Store.num(log, "money")));
            return null;
        });
        s.user("Member.OdkExchangeRate", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("odk_rate", "1");
            info.addProperty("odk_money", Store.money(amountOr(c, "money")));
            return info;
        });
        s.user("Member.GetRechangeInfo", c -> payList(c, ""));
        s.user("Member.Rechangec2Pay", c -> recharge(c, "credit2"));
        s.user("Member.Rechangec3Pay", c -> recharge(c, "credit3", c.get("type")));
        // the 索钻 recharge (its credit4 tab sends type 1) tops up the gift wallet allow_credit4 that screen shows;
        // the same-city points purchase tops up the points credit1 (the balance pays by itself)
        s.user("Cityreception.PayPoints", c -> "1".equals(c.get("type")) ? recharge(c, "allow_credit4") : buyPoints(c));
        s.user("Cityreception.Getmoney", c -> exchange(c));
        s.user("Cityreception.getmoney", c -> exchange(c));
        s.user("Cityreception.Changepoints", c -> {
            // the amount sent (getcredit3) moves from the screen's wallet: type 0 (points in) credit3 to the
            // city points credit1 one for one; 2 and 3 the earnings (allow_credit5) to the balance (credit2)
            // or 索钻 (allow_credit4, the gift wallet) at the quote Getmoney gives. The answer: what was moved and what is left (credit).
            String type = c.get("type");
            if ("4".equals(type)) {
                return givePoints(c);
            }
            String from = "0".equals(type) ? "credit3" : "allow_credit5";
            double points = (long) amount(c, "getcredit3");
            double left = Store.num(c.user, from) - points;
            if (left < 0) {
                throw new ApiServer.ApiError(1, "可兑换数量不足");
            }
            c.params.put("points", String.valueOf((long) points));
            JsonObject info = exchange(c);
            c.user.addProperty(from, String.valueOf((long) left));
            String to = "0".equals(type) ? "credit1" : "3".equals(type) ? "allow_credit4" : "credit2";
            double got = Store.num(c.user, to) + ("0".equals(type) ? points : points / 100);
            c.user.addProperty(to, "credit2".equals(to) ? Store.money(got) : credit(got));
            c.user.addProperty("str_credit2", Store.str(c.user, "credit2"));
            info.addProperty("credit", String.valueOf((long) left));
            return info;
        });
        s.user("Cityreception.detailPoints", c -> {
            List<JsonObject> logs = c.store.where("creditlogs", o -> c.userId().equals(Store.str(o, "userid"))
                    && "credit1".equals(Store.str(o, "credittype")));
            // the points the records added (getpoints) and gave away (givepoints)
            double got = 0;
            double given = 0;
            for (JsonObject o : logs) {
                double n = Store.num(o, "num");
                got += Math.max(0, n);
                given -= Math.min(0, n);
            }
            // what the later spending took of each record's points, oldest first (抵扣积分), and what is left (可用积分)
            Map<JsonObject, Double> taken = new IdentityHashMap<>();
            double spent = given;
            for (JsonObject o : logs) {
                double part = Math.min(Math.max(0, Store.num(o, "num")), spent);
                taken.put(o, part);
                spent -= part;
            }
            // type 0 the gift records (赠送记录), 1 the other records; newest first, one group a month
            boolean gifts = "0".equals(c.get("type"));
            List<JsonObject> months = new ArrayList<>();
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject o = logs.get(i);
                if (gifts != "give".equals(Store.str(o, "kind"))) {
                    continue;
                }
                String month = Store.str(o, "createtime").length() >= 7 ? Store.str(o, "createtime").substring(0, 7) : "";
                JsonObject group = months.isEmpty() ? null : months.get(months.size() - 1);
                if (group == null || !month.equals(Store.str(group, "time"))) {
                    group = new JsonObject();
                    group.addProperty("time", month);
                    group.add("data", new JsonArray());
                    months.add(group);
                }
                JsonObject item = new JsonObject();
                item.addProperty("message1", Store.str(o, "title"));
                item.addProperty("message2", credit(Store.num(o, "num")));
                item.addProperty("time", Store.str(o, "createtime"));
                item.addProperty("use_points", credit(Math.max(0, Store.num(o, "num")) - taken.get(o)));
                item.addProperty("deduct_points", credit(taken.get(o)));
                group.getAsJsonArray("data").add(item);
            }
            JsonObject info = c.page(months);
            info.addProperty("getpoints", String.valueOf((long) got));
            info.addProperty("givepoints", String.valueOf((long) given));
            return info;
        });
        s.user("Cityreception.ManagePoints", CityApi::managePoints);

        s.user("Mobile.GetMobileInfo", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("mobile", c.require("mobile"));
            info.addProperty("area", "中国移动");
            return info;
        });
        s.user("Mobile.GetChargeList", c -> MallApi.list(c.store.where("chargeitems", o -> "bill".equals(Store.str(o, "type")))));
        s.user("Mobile.GetFlowList", c -> MallApi.list(c.store.where("chargeitems", o -> "flow".equals(Store.str(o, "type")))));
        s.user("Gascenter.GetProductList", c -> MallApi.list(c.store.where("chargeitems", o -> "gas".equals(Store.str(o, "type")))));
        s.user("Mobile.MakeRecord", c -> payList(c, record(c, "mobile", c.require("mobile"), c.require("id"))));
        s.user("Gascenter.CreateOrder", c -> {
            // the pay dialog shows the order's price and lists the ways to pay it
            String id = record(c, "gas", c.require("cardnum"), c.require("proid"));
            JsonObject info = new JsonObject();
            info.addProperty("orderid", id);
            info.addProperty("type", c.get("type"));
            info.addProperty("price", Store.str(c.store.find("chargerecords", id), "price"));
            info.add("list", Store.array(c.store.where("paylist", o -> true)));
            return info;
        });
        s.user("Mobile.ChargeStatus", c -> payRecord(c, c.require("id")));
        s.user("Gascenter.PayOrder", c -> payRecord(c, c.require("orderid")));
        s.user("Mobile.CheckPayStatus", c -> payStatus(c, c.require("logid")));
        s.user("Gascenter.CheckPayStatus", c -> payStatus(c, c.get("orderid", c.get("logid"))));
        s.user("Member.CheckRechange", c -> {
            JsonObject log = c.store.find("creditlogs", c.require("logid"));
            if (log == null || !c.userId().equals(Store.str(log, "userid")) || "0".equals(Store.str(log, "status")) && !c.server.isPaid()) {
                throw new ApiServer.ApiError(OrderApi.NOT_PAID, "未支付");
            }
            if ("0".equals(Store.str(log, "status"))) {
                // a pending ODK top-up settled: its amount reaches the wallet now
                addToCredit(c, Store.str(log, "credittype"), Double.parseDouble(Store.str(log, "money")));
                log.addProperty("status", "1");
            }
            return null;
        });
        s.user("Mobile.GetHistoryList", c -> MallApi.list(records(c, "mobile")));
        s.user("Gascenter.GetHistoryList", c -> {
            // the record rows read the paid sum, time, state and card as money, createtimestr, statusStr, cardnum;
            // the screen sends the month picked (date, yyyy-MM) and the card it was opened for, each when it has one;
            // its type is the recharge centre's MOB (the phone top-ups) or a fuel card's company (the fuel ones)
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : records(c, "MOB".equals(c.get("type")) ? "mobile" : "gas")) {
                String card = c.get("cardnum");
                if (!Store.str(r, "createtime").startsWith(c.get("date")) || !card.isEmpty() && !card.equals(Store.str(r, "account"))) {
                    continue;
                }
                JsonObject row = r.deepCopy();
                row.addProperty("money", Store.str(r, "price"));
                row.addProperty("createtimestr", Store.str(r, "createtime"));
                row.addProperty("statusStr", Store.str(r, "statustitle"));
                row.addProperty("cardnum", Store.str(r, "account"));
                rows.add(row);
            }
            return c.page(rows);
        });
        s.user("Mobile.DeleteHistory", c -> {
            // the tab's own history: its type is the record's mtype (1 phone bill, 2 data)
            for (JsonObject r : records(c, "mobile")) {
                if (c.get("type").equals(Store.str(r, "mtype"))) {
                    c.store.remove("chargerecords", Store.str(r, "id"));
                }
            }
            return null;
        });
        s.user("Gascenter.GetUserInfo", c -> {
            JsonObject info = new JsonObject();
            List<JsonObject> cards = c.store.where("gascards", o -> c.userId().equals(Store.str(o, "userid")));
            info.add("cards", Store.array(cards));
            // the fuel tab's cards by company (Sinopec CPCC, PetroChina CNPC), how many more may be
            // added, and whether the user's mobile still has to pass the SMS code
            info.add("cpcc", Store.array(c.store.where("gascards", o -> cards.contains(o) && "CPCC".equals(Store.str(o, "type")))));
            info.add("cncc", Store.array(c.store.where("gascards", o -> cards.contains(o) && "CNPC".equals(Store.str(o, "type")))));
            info.addProperty("leftcardnum", String.valueOf(Math.max(0, (int) Store.num(c.store.obj("settings"), "gas_card_limit") - cards.size())));
            info.addProperty("need_mobile_code", "1".equals(Store.str(c.user, "gas_code_passed")) ? "0" : "1");
            info.addProperty("mobile", Store.str(c.user, "mobile"));
            return info;
        });
        s.user("Gascenter.PostCard", c -> {
            JsonObject card = new JsonObject();
            card.addProperty("userid", c.userId());
            card.addProperty("cardnum", c.require("cardnum"));
            card.addProperty("name", c.get("name"));
            card.addProperty("mobile", c.get("mobile"));
            card.addProperty("type", c.get("type"));
            c.store.add("gascards", card);
            return null;
        });
        s.user("Gascenter.GetVerifycode", c -> null);
        s.user("Gascenter.PostVerifyCode", c -> {
            checkCode(c, c.get("verifycode"));
            c.user.addProperty("gas_code_passed", "1");
            return null;
        });

        s.user("Merch.GetWareGoodsType", c -> MallApi.list(c.store.where("waretypes", o -> true)));
        s.user("Merch.CreatMerchRoom", AccountApi::createRoom);
        s.user("Merch.StartMerchRoom", c -> {
            JsonObject r = myRoom(c);
            r.addProperty("status", "1");
            r.addProperty("videotype", "0");
            return startInfo(c, r);
        });
        s.user("Merch.EndMerchRoom", c -> {
            JsonObject r = myRoom(c);
            r.addProperty("status", "2");
            r.addProperty("videotype", "1");
            JsonObject info = new JsonObject();
            info.addProperty("cansave", "1");
            info.addProperty("viewcount", Store.str(r, "viewcount"));
            info.addProperty("giftcount", String.valueOf(earnings(c, r, "0").size()));
            info.addProperty("dashangcount", String.valueOf(earnings(c, r, "1").size()));
            info.addProperty("ordercount", String.valueOf(earnings(c, r, "2").size()));
            // the broadcast's length in minutes, since the room's start_time (seconds)
            info.addProperty("live_time", String.valueOf(Math.max(0, (System.currentTimeMillis() / 1000 - (long) Store.num(r, "start_time")) / 60)));
            MediaApi.share(c, r, info);
            return info;
        });
        s.user("Merch.SaveMerchRoom", c -> {
            myRoom(c).addProperty("is_save", c.get("is_save"));
            return null;
        });
        s.user("Merch.DeleteMerchRoom", c -> {
            c.store.remove("rooms", Store.str(myRoom(c), "id"));
            return null;
        });
        s.user("Merch.SendJPushMessage", c -> {
            myRoom(c);
            return null;
        });
        s.user("Merch.GetEarningsInfo", c -> {
            // the merchant's rooms with what each earned (get_credit3) and turned into balance (get_credit2);
            // credit5 is the earnings wallet the exchange screen spends (allow_credit5)
            List<JsonObject> rooms = c.store.where("rooms", o -> Store.str(c.user, "merchid").equals(Store.str(o, "merchid")));
            double credit3 = 0;
            double credit2 = 0;
            for (JsonObject r : rooms) {
                credit3 += Store.num(r, "get_credit3");
                credit2 += Store.num(r, "get_credit2");
            }
            JsonObject info = c.page(rooms);
            info.addProperty("credit5", Store.str(c.user, "allow_credit5"));
            info.addProperty("allget_credit3", String.valueOf((long) credit3));
            info.addProperty("allget_credit2", Store.money(credit2));
            return info;
        });
        s.user("Merch.GetEarningsDetail", c -> {
            // a room's gifts (type 0), rewards (1) or orders (2), newest first, as the earnings tabs show them
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : earnings(c, myRoom(c), c.get("type", "0"))) {
                JsonObject e = new JsonObject();
                e.addProperty("userid", Store.str(l, "userid"));
                e.addProperty("name", Store.str(c.store.find("users", Store.str(l, "userid")), "nickname"));
                e.addProperty("timestr", Store.str(l, "createtime"));
                e.addProperty("get", Store.str(l, "price"));
                e.addProperty("get_credit2", "0");
                e.addProperty("price", Store.str(l, "price"));
                out.add(0, e);
            }
            return c.page(out);
        });
        s.user("Merch.DeleteSmallVideo", c -> {
            JsonObject v = c.store.find("videos", c.require("videoid"));
            if (v == null || !Store.str(c.user, "merchid").equals(Store.str(v, "merchid"))) {
                throw new ApiServer.ApiError(1140004, "视频不存在");
            }
            c.store.remove("videos", Store.str(v, "id"));
            return null;
        });
        s.user("SmallVideo.UpSignature", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("signature", "local-" + c.userId() + "-" + System.currentTimeMillis());
            return info;
        });
        // type 1 (常用音乐): the music of the user's published videos, as long as the user keeps it
        s.user("SmallVideo.GetMusicList", c -> c.page(c.store.where("musics", o -> Store.str(o, "title").contains(c.get("keywords"))
                && (c.getInt("type", 0) != 1 || usedMusic(c).contains(o.get("id"))))));
        s.user("SmallVideo.DeleteUsedMusic", c -> {
            if (!usedMusic(c).remove(new com.google.gson.JsonPrimitive(c.require("id")))) {
                throw new ApiServer.ApiError(1, "音乐不存在");
            }
            return null;
        });
        s.user("SmallVideo.GetSmallVideoProfit", c -> {
            // what the video's goods sold: the user's videos' orders (goods bought from the video, fromid its id)
            List<String> ids = new ArrayList<>();
            for (JsonObject v : c.store.where("videos", o -> Store.str(c.user, "merchid").equals(Store.str(o, "merchid"))
                    && (c.get("id").isEmpty() || c.get("id").equals(Store.str(o, "id"))))) {
                ids.add(Store.str(v, "id"));
            }
            double profit = 0;
            for (JsonObject o : c.store.where("orders", o -> !"0".equals(Store.str(o, "status")) && !"-1".equals(Store.str(o, "status")))) {
                JsonObject line = o.getAsJsonArray("goods").get(0).getAsJsonObject();
                profit += ids.contains(Store.str(line, "fromid")) && !"room".equals(Store.str(line, "fromtype")) ? Store.num(o, "price") : 0;
            }
            JsonObject info = new JsonObject();
            info.addProperty("profit", Store.money(profit));
            info.addProperty("profit_desc", "视频带货收益");
            info.addProperty("credit_type_desc", "余额");
            return info;
        });
        s.user("SmallVideo.CreateSmallVideo", AccountApi::createVideo);

        s.open("Home.GetRecommendCategory", c -> MallApi.list(c.store.where("recommendcategories", o -> true)));
        s.open("Home.TypeSetting", c -> MallApi.list(c.store.where("hometypes", o -> true)));
        s.open("Home.GetRecommendUser", c -> {
            List<JsonObject> anchors = new ArrayList<>();
            // a shop's anchor is its live room, else its newest (the row opens it and reads its live state); a shop without one is none
            for (JsonObject shop : c.store.where("shops", o -> true)) {
                JsonObject room = null;
                for (JsonObject r : c.store.where("rooms", o -> Store.str(o, "merchid").equals(Store.str(shop, "id")))) {
                    int live = Boolean.compare("1".equals(Store.str(r, "status")), room != null && "1".equals(Store.str(room, "status")));
                    room = room == null || live > 0 || live == 0 && Store.num(r, "start_time") > Store.num(room, "start_time") ? r : room;
                }
                if (room == null) {
                    continue;
                }
                JsonObject a = new JsonObject();
                a.addProperty("id", Store.str(room, "id"));
                a.addProperty("userid", Store.str(shop, "id"));
                a.addProperty("nickname", Store.str(shop, "shopname"));
                a.addProperty("avatar", Store.str(shop, "logo"));
                a.addProperty("room_type", Store.str(room, "room_type"));
                a.addProperty("videotype", Store.str(room, "videotype"));
                anchors.add(a);
            }
            return MallApi.list(anchors);
        });
        s.open("Home.GetRecommendList", c -> {
            int type = c.getInt("type", 0);
            if (type <= 4) {
                return c.page(MallApi.priced(c.store.where("goods", o -> "credit2".equals(Store.str(o, "credittype")))));
            } else if (type <= 6) {
                // the same-city shop cells open their store by shopid, as the same-city lists answer it
                return c.page(CityApi.shops(c));
            }
            // the 视频 tab's cells, each video as the other video lists answer it (its goods, first_goods)
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : c.store.where("videos", o -> true)) {
                videos.add(MediaApi.video(c, v));
            }
            return c.page(videos);
        });
        s.open("GroupBuyCity.GetHomeGoodsList", c -> {
            // the block's 更多 opens its url: a page of the whole list, each group goods with its price;
            // 热门 (type 0) the most sold first, 最新 (type 1) the newest first
            List<JsonObject> goods = c.store.where("groupgoods", o -> true);
            goods.sort("1".equals(c.get("type")) ? (a, b) -> Store.str(b, "createtime").compareTo(Store.str(a, "createtime"))
                    : (a, b) -> Double.compare(Store.num(b, "sales"), Store.num(a, "sales")));
            String title = "1".equals(c.get("type")) ? "最新爆品" : "热门爆品";
            List<String> rows = new ArrayList<>();
            for (JsonObject g : goods) {
                rows.add(Store.str(g, "title") + " ¥" + Store.str(g, "price"));
            }
            JsonObject info = c.page(goods);
            for (JsonElement e : info.getAsJsonArray("list")) {
                // a row opens its url: the group goods' own page
                JsonObject g = e.getAsJsonObject();
                g.addProperty("url", c.server.servePage("/samecity/group-" + Store.str(g, "id") + ".html", Store.str(g, "title"), Store.str(g, "title"),
                        List.of("¥" + Store.str(g, "groupsprice"))));
            }
            info.addProperty("url", c.server.servePage("/samecity/goods-" + c.get("type", "0") + ".html", title, title, rows));
            return info;
        });
        s.open("Goods.GetCreditGoodsListCategory", c -> c.page(MallApi.priced(c.store.where("goods", o -> c.get("id").equals(Store.str(o, "cate"))))));
        s.open("Creditshop.GetCreditGoodsListCategory", c -> c.page(MallApi.priced(c.store.where("goods", o -> "credit3".equals(Store.str(o, "credittype"))))));

        s.user("Room.RoomPassword", c -> {
            JsonObject r = room(c);
            if (!Store.str(r, "password").equals(c.get("password"))) {
                throw new ApiServer.ApiError(1, "密码错误");
            }
            return null;
        });
        s.user("Room.RoomCredit1Pay", c -> {
            JsonObject r = room(c);
            pay(c, "credit1", Store.num(r, "paycredit1"));
            return null;
        });
        s.user("Room.RoomDashang", c -> {
            JsonObject r = room(c);
            double credit = amount(c, "credit");
            pay(c, "credit3", credit);
            // the reward goes to the room's earnings and to its anchor's (the user of its shop) earnings wallet
            JsonObject log = new JsonObject();
            log.addProperty("roomid", Store.str(r, "id"));
            log.addProperty("userid", c.userId());
            log.addProperty("price", credit(credit));
            log.addProperty("createtime", OrderApi.now());
            c.store.add("rewardlogs", log);
            r.addProperty("get_credit3", credit(Store.num(r, "get_credit3") + credit));
            JsonObject anchor = c.store.findBy("users", "merchid", Store.str(r, "merchid"));
            if (anchor != null) {
                anchor.addProperty("allow_credit5", credit(Store.num(anchor, "allow_credit5") + credit));
            }
            JsonObject info = new JsonObject();
            // the amount given, which the room's "reward" message tells
            info.addProperty("value", credit(credit));
            return info;
        });
        s.user("Room.CreateRoomHongbao", c -> {
            JsonObject r = room(c);
            double money = amount(c, "money");
            int count = Math.max(1, c.getInt("count", 1));
            // type 1 is a random packet whose money is the total, type 2 a normal one of money each
            String type = c.get("type", "1");
            money = "1".equals(type) ? money : money * count;
            pay(c, "credit3", money);
            JsonObject h = new JsonObject();
            h.addProperty("roomid", Store.str(r, "id"));
            h.addProperty("userid", c.userId());
            h.addProperty("name", c.get("content", "恭喜发财"));
            h.addProperty("type", type);
            h.addProperty("money", credit(money));
            h.addProperty("count", String.valueOf(count));
            h.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            h.add("takers", new JsonArray());
            c.store.add("hongbaos", h);
            JsonObject info = new JsonObject();
            info.addProperty("id", Store.str(h, "id"));
            info.addProperty("name", Store.str(h, "name"));
            return info;
        });
        s.open("Room.AvailHongbaoList", c -> {
            String id = c.get("id");
            List<JsonObject> open = c.store.where("hongbaos", o -> id.equals(Store.str(o, "roomid"))
                    && o.getAsJsonArray("takers").size() < Store.num(o, "count"));
            // the newest packet first
            java.util.Collections.reverse(open);
            return MallApi.list(open);
        });
        s.user("Room.QiangRoomHongbao", c -> hongbao(c, false));
        s.user("Room.ShouqiRoomHongbao", c -> hongbao(c, false));
        s.user("Room.RealqiangRoomHongbao", c -> hongbao(c, true));
        // A room's coupons the user has not taken yet; each row open to taking (roomstatus "2"), with its dates.
        s.open("Sale.GetRoomUnreceivedList", c -> {
            room(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : unreceived(c)) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("roomstatus", "2");
                copy.addProperty("roomtimestr", Store.str(o, "timestr"));
                out.add(copy);
            }
            return MallApi.list(out);
        });
        // Takes the coupons "ids" (comma-joined) for free; havecoupon tells whether any are left to take.
        s.user("Sale.CouponRoomPay", c -> {
            room(c);
            String[] ids = c.require("ids").split(",");
            for (String id : ids) {
                if (c.store.find("coupons", id) == null) {
                    throw new ApiServer.ApiError(1, "优惠券不存在");
                }
                if (unreceived(c).stream().noneMatch(o -> id.equals(Store.str(o, "id")))) {
                    throw new ApiServer.ApiError(1, "您已领取过该优惠券");
                }
            }
            for (String id : ids) {
                JsonObject m = new JsonObject();
                m.addProperty("userid", c.userId());
                m.addProperty("couponid", id);
                c.store.add("mycoupons", m);
            }
            JsonObject info = new JsonObject();
            info.addProperty("havecoupon", unreceived(c).isEmpty() ? "0" : "1");
            return info;
        });
        // The checkout's coupons: those the user holds unused, each usable once the goods' sum reaches its
        // threshold; the usable ones of coupon_ids (comma-joined) come back selected, their deductions' sum as couponprice.
        s.user("Sale.GetNewAvailableCoupons", c -> {
            double goodsprice = OrderApi.sum(OrderApi.orderGoods(c, OrderApi.parseGoods(c.require("goods"))));
            List<String> ids = java.util.Arrays.asList(c.get("coupon_ids").split(","));
            List<JsonObject> out = new ArrayList<>();
            double deduct = 0;
            for (JsonObject o : c.store.where("coupons", k -> OrderApi.held(c, Store.str(k, "id")) != null)) {
                JsonObject copy = o.deepCopy();
                boolean usable = goodsprice >= Store.num(o, "enough");
                boolean selected = usable && ids.contains(Store.str(o, "id"));
                copy.addProperty("can_use", usable ? "1" : "0");
                copy.addProperty("selected", selected ? "1" : "0");
                deduct += selected ? Store.num(o, "deduct") : 0;
                out.add(copy);
            }
            JsonObject info = MallApi.list(out);
            info.addProperty("couponprice", Store.money(Math.min(goodsprice, deduct)));
            return info;
        });

        // Outside services of the real server: real-name face check and contract signing.
        s.user("Entityauth.GetEntityAuthInfo", c -> notCertified(c));
        s.user("Entityauth.GetEntityAuthStatusCode", c -> notCertified(c));
        s.user("Entityauth.GetEntityAuthToken", c -> {
            throw new ApiServer.ApiError(1, "实名认证服务不可用");
        });
        s.user("Entityauth.SetEntityAuthNum", c -> null);
        s.user("Bestsign.RegUser", c -> {
            throw new ApiServer.ApiError(1, "电子签约服务不可用");
        });
        s.user("Bestsign.CreateContractPdf", c -> {
            throw new ApiServer.ApiError(1, "电子签约服务不可用");
        });
        s.user("Bestsign.StorageContractLock", c -> {
            throw new ApiServer.ApiError(1, "电子签约服务不可用");
        });
    }

    static void checkCode(ApiServer.Call c, String code) throws ApiServer.ApiError {
        if (!code.equals(Store.str(c.store.obj("settings"), "sms_code"))) {
            throw new ApiServer.ApiError(UserApi.INVALID_VERIFY_CODE, "验证码错误");
        }
    }

    /** The platform as a referrer (settings platform_agentid, platform_nickname): id, nickname, mobile, avatar. */
    private static JsonObject platform(ApiServer.Call c) {
        JsonObject settings = c.store.obj("settings");
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.str(settings, "platform_agentid"));
        info.addProperty("nickname", Store.str(settings, "platform_nickname"));
        info.addProperty("mobile", "");
        info.addProperty("avatar", "");
        return info;
    }

    /** Another user, by id or mobile: id, nickname, mobile, avatar. */
    private static JsonObject basic(ApiServer.Call c, String key) throws ApiServer.ApiError {
        JsonObject u = c.store.find("users", key);
        if (u == null) {
            u = c.store.findBy("users", "mobile", key);
        }
        if (u == null) {
            throw new ApiServer.ApiError(UserApi.USER_NOT_EXIST, "用户不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.str(u, "id"));
        info.addProperty("nickname", Store.str(u, "nickname"));
        info.addProperty("mobile", Store.str(u, "mobile"));
        info.addProperty("avatar", Store.str(u, "headimgurl"));
        return info;
    }

    private static JsonObject payPassword(ApiServer.Call c, String code, String pwd, String again) throws ApiServer.ApiError {
        checkCode(c, code);
        String plain = UserApi.plain(pwd);
        if (plain == null || !plain.matches("\\d{6}")) {
            throw new ApiServer.ApiError(1, "支付密码为6位数字");
        }
        if (!plain.equals(UserApi.plain(again))) {
            throw new ApiServer.ApiError(1, "两次密码不一致");
        }
        c.user.addProperty("paypassword", plain);
        return null;
    }

    private static double amountOr(ApiServer.Call c, String key) {
        try {
            return Double.parseDouble(c.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double amount(ApiServer.Call c, String key) throws ApiServer.ApiError {
        double v = amountOr(c, key);
        if (v <= 0) {
            throw new ApiServer.ApiError(1, "请输入正确的金额");
        }
        return v;
    }

    /** Takes money of one credit type from the user, or answers "balance too low". */
    static void pay(ApiServer.Call c, String credit, double money) throws ApiServer.ApiError {
        double left = Store.num(c.user, credit) - money;
        if (left < 0) {
            throw new ApiServer.ApiError(LOW_BALANCE, "余额不足");
        }
        c.user.addProperty(credit, "credit2".equals(credit) ? Store.money(left) : String.valueOf((long) left));
        if ("credit2".equals(credit)) {
            c.user.addProperty("str_credit2", Store.money(left));
        }
    }

    static JsonObject log(ApiServer.Call c, String title, String money, String credittype) {
        JsonObject log = new JsonObject();
        log.addProperty("userid", c.userId());
        log.addProperty("title", title);
        log.addProperty("money", money);
        log.addProperty("num", money);
        log.addProperty("credittype", credittype);
        log.addProperty("status", "1");
        log.addProperty("createtime", OrderApi.now());
        return c.store.add("creditlogs", log);
    }

    /** One wallet's records; type 0 (增加记录, the recharges) those that added, 1 (消费记录, the withdraws) those that took. */
    private static List<JsonObject> logs(ApiServer.Call c) {
        String credittype = c.get("credittype");
        String type = c.get("type");
        List<JsonObject> out = c.store.where("creditlogs", o -> c.userId().equals(Store.str(o, "userid"))
                && (credittype.isEmpty() || credittype.equals(Store.str(o, "credittype")))
                && (!type.matches("[01]") || "0".equals(type) == Store.num(o, "num") > 0));
        java.util.Collections.reverse(out);
        return out;
    }

    /** Transfer of balance to another user; needs the pay password. */
    private static JsonObject transfer(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject to = c.store.find("users", basic(c, c.require("uid")).get("id").getAsString());
        if (to == c.user) {
            throw new ApiServer.ApiError(1, "不能转给自己");
        }
        if (Store.str(c.user, "paypassword").isEmpty()) {
            throw new ApiServer.ApiError(1, "请先设置支付密码");
        }
        if (!Store.str(c.user, "paypassword").equals(UserApi.plain(c.get("pwd")))) {
            throw new ApiServer.ApiError(1, "支付密码错误");
        }
        double money = amount(c, "money");
        // the giving screen sends type 1, 2 or 3 for credit1, credit2 or credit3
        String type = c.get("type", "2");
        String credit = type.matches("[123]") ? "credit" + type : type.startsWith("credit") ? type : "credit2";
        pay(c, credit, money);
        to.addProperty(credit, "credit2".equals(credit) ? Store.money(Store.num(to, credit) + money) : String.valueOf((long) (Store.num(to, credit) + money)));
        log(c, "转给" + Store.str(to, "nickname"), "-" + money, credit);
        return null;
    }

    private static JsonObject favoriteCartGoods(ApiServer.Call c, String cart) throws ApiServer.ApiError {
        for (String id : c.require("ids").split(",")) {
            JsonObject line = c.store.find(cart, id.trim());
            if (line != null && c.userId().equals(Store.str(line, "userid"))) {
                String goodsid = Store.str(line, "goodsid");
                MallApi.toggle(c, "goodsfavorites", "goodsid", goodsid, "carts".equals(cart) ? "0" : MallApi.cityKind(c, goodsid), "1");
            }
        }
        return null;
    }

    private static JsonObject payList(ApiServer.Call c, String id) {
        JsonObject info = new JsonObject();
        info.add("paylist", Store.array(c.store.where("paylist", o -> true)));
        // the balance of the credit being recharged (type creditN; the 索钻 credit4 is the wallet allow_credit4)
        String type = c.get("type");
        info.addProperty("credit", Store.str(c.user, "credit4".equals(type) ? "allow_credit4" : type.matches("credit\\d") ? type : "credit2"));
        info.addProperty("id", id);
        return info;
    }

    private static JsonObject recharge(ApiServer.Call c, String credit) throws ApiServer.ApiError {
        return recharge(c, credit, "");
    }

    /**
     * A recharge of one credit: a balance pay way (creditN) pays the amount from it or answers balance too low; the other
     * channels' payment stand-in answers unpaid unless a test set it paid. An ODK payment (type odkpay) is placed at once
     * as pending (status 0) and settles later: its check (Member.CheckRechange) answers unpaid until a test sets it paid,
     * and only then adds the amount.
     */
    private static JsonObject recharge(ApiServer.Call c, String credit, String way) throws ApiServer.ApiError {
        double money = Math.max(amountOr(c, "credit"), Math.max(amountOr(c, "money"), amountOr(c, "points")));
        if (money <= 0) {
            throw new ApiServer.ApiError(1, "请输入正确的金额");
        }
        if (way.matches("credit\\d+")) {
            pay(c, way, money);
            log(c, "充值", "-" + money, way);
        } else if (!c.server.isPaid() && !"odkpay".equals(c.get("type"))) {
            throw new ApiServer.ApiError(OrderApi.NOT_PAID, "未支付");
        }
        boolean pending = !way.matches("credit\\d+") && !c.server.isPaid();
        if (!pending) {
            addToCredit(c, credit, money);
        }
        JsonObject log = log(c, "充值", "+" + money, credit);
        log.addProperty("status", pending ? "0" : "1");
        JsonObject info = new JsonObject();
        info.addProperty("logid", Store.str(log, "id"));
        info.addProperty("payresult", true);
        return info;
    }

    private static void addToCredit(ApiServer.Call c, String credit, double money) {
        c.user.addProperty(credit, "credit2".equals(credit) ? Store.money(Store.num(c.user, credit) + money)
                : String.valueOf((long) (Store.num(c.user, credit) + money)));
    }

    /** Same-city points bought (Cityreception.PayPoints): a balance (creditN) pays the Getmoney quote itself or answers balance too low; other channels as a recharge. */
    private static JsonObject buyPoints(ApiServer.Call c) throws ApiServer.ApiError {
        String paytype = c.get("paytype");
        if (!paytype.matches("credit\\d+")) {
            return recharge(c, "credit1");
        }
        long points = (long) amount(c, "points");
        c.params.put("points", String.valueOf(points));
        String money = Store.str(exchange(c), "money");
        pay(c, paytype, Double.parseDouble(money));
        log(c, "购买积分", "-" + money, paytype);
        c.user.addProperty("credit1", credit(Store.num(c.user, "credit1") + points));
        JsonObject log = log(c, "购买积分", "+" + points, "credit1");
        JsonObject info = new JsonObject();
        info.addProperty("logid", Store.str(log, "id"));
        info.addProperty("payresult", true);
        return info;
    }

    /** Points given (Changepoints type 4): credit1 moves to the user sent (id); the answer tells what is left. */
    private static JsonObject givePoints(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject to = c.store.find("users", c.require("id"));
        if (to == null) {
            throw new ApiServer.ApiError(1, "用户不存在");
        }
        long points = (long) amount(c, "getcredit3");
        double left = Store.num(c.user, "credit1") - points;
        if (left < 0) {
            throw new ApiServer.ApiError(1, "可兑换数量不足");
        }
        c.user.addProperty("credit1", credit(left));
        to.addProperty("credit1", credit(Store.num(to, "credit1") + points));
        log(c, "赠送给" + Store.str(to, "nickname"), "-" + points, "credit1").addProperty("kind", "give");
        log(c, "获赠自" + Store.str(c.user, "nickname"), "+" + points, "credit1").addProperty("userid", Store.str(to, "id"));
        JsonObject info = new JsonObject();
        info.addProperty("credit", credit(left));
        return info;
    }

    /** The points the user gave away (已赠送). */
    static String givenPoints(ApiServer.Call c) {
        double given = 0;
        for (JsonObject o : c.store.where("creditlogs", o -> c.userId().equals(Store.str(o, "userid")) && "give".equals(Store.str(o, "kind")))) {
            given -= Store.num(o, "num");
        }
        return credit(given);
    }

    private static JsonObject exchange(ApiServer.Call c) {
        double points = amountOr(c, "points");
        JsonObject info = new JsonObject();
        info.addProperty("points", String.valueOf((long) points));
        info.addProperty("money", Store.money(points / 100));
        return info;
    }

    private static String record(ApiServer.Call c, String kind, String account, String itemId) throws ApiServer.ApiError {
        JsonObject item = c.store.find("chargeitems", itemId);
        if (item == null) {
            throw new ApiServer.ApiError(1, "充值项目不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userid", c.userId());
        r.addProperty("kind", kind);
        r.addProperty("account", account);
        r.addProperty("mobile", account);
        r.addProperty("mtype", c.get("mtype"));
        r.addProperty("price", Store.str(item, "price"));
        r.addProperty("parvalue", Store.str(item, "parvalue"));
        r.addProperty("title", Store.str(item, "title"));
        r.addProperty("status", "0");
        r.addProperty("statustitle", "待支付");
        r.addProperty("createtime", OrderApi.now());
        return Store.str(c.store.add("chargerecords", r), "id");
    }

    private static List<JsonObject> records(ApiServer.Call c, String kind) {
        return c.store.where("chargerecords", o -> c.userId().equals(Store.str(o, "userid")) && kind.equals(Store.str(o, "kind")));
    }

    private static JsonObject payRecord(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject r = c.store.find("chargerecords", id);
        if (r == null || !c.userId().equals(Store.str(r, "userid"))) {
            throw new ApiServer.ApiError(1, "订单不存在");
        }
        if ("1".equals(Store.str(r, "status"))) {
            throw new ApiServer.ApiError(1, "订单状态已改变");
        }
        // a balance (the dialog's "credit" is credit2, "creditN" that wallet) pays the record's price itself
        String paytype = c.get("paytype");
        if (paytype.matches("credit\\d*")) {
            String credit = "credit".equals(paytype) ? "credit2" : paytype;
            pay(c, credit, Store.num(r, "price"));
            log(c, Store.str(r, "title"), "-" + Store.str(r, "price"), credit);
        } else if (!c.server.isPaid()) {
            throw new ApiServer.ApiError(OrderApi.NOT_PAID, "未支付");
        }
        r.addProperty("status", "1");
        r.addProperty("statustitle", "充值成功");
        r.addProperty("paytype", paytype);
        JsonObject info = new JsonObject();
        info.addProperty("logid", id);
        info.addProperty("payresult", true);
        info.addProperty("parvalue", Store.str(r, "parvalue"));
        return info;
    }

    /** A charge record's payment state: answered as paid only once a payment went through. */
    private static JsonObject payStatus(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject r = c.store.find("chargerecords", id);
        if (r == null || !c.userId().equals(Store.str(r, "userid"))) {
            throw new ApiServer.ApiError(1, "订单不存在");
        }
        if (!"1".equals(Store.str(r, "status"))) {
            throw new ApiServer.ApiError(OrderApi.NOT_PAID, "未支付");
        }
        return null;
    }

    /** The coupons the user has not taken (all of them for a visitor who is not logged in). */
    static List<JsonObject> unreceived(ApiServer.Call c) {
        return c.store.where("coupons", o -> c.store.where("mycoupons", m -> c.userId().equals(Store.str(m, "userid"))
                && Store.str(o, "id").equals(Store.str(m, "couponid"))).isEmpty());
    }

    private static JsonObject room(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject r = c.store.find("rooms", c.get("id", c.get("roomid")));
        if (r == null) {
            throw new ApiServer.ApiError(1140004, "直播间不存在");
        }
        return r;
    }

    private static JsonObject myRoom(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject r = room(c);
        if (!Store.str(c.user, "merchid").equals(Store.str(r, "merchid"))) {
            throw new ApiServer.ApiError(1, "不是您的直播间");
        }
        return r;
    }

    /** A room's gifts (type "0"), rewards ("1") or paid orders of goods bought in it ("2"), each with its userid, price and createtime. */
    static List<JsonObject> earnings(ApiServer.Call c, JsonObject r, String type) {
        String id = Store.str(r, "id");
        if ("0".equals(type) || "1".equals(type)) {
            return c.store.where("0".equals(type) ? "giftlogs" : "rewardlogs", o -> id.equals(Store.str(o, "roomid")));
        }
        return c.store.where("orders", o -> !"0".equals(Store.str(o, "status")) && !"-1".equals(Store.str(o, "status"))
                && "room".equals(Store.str(o.getAsJsonArray("goods").get(0).getAsJsonObject(), "fromtype"))
                && id.equals(Store.str(o.getAsJsonArray("goods").get(0).getAsJsonObject(), "fromid")));
    }

    private static JsonObject startInfo(ApiServer.Call c, JsonObject r) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "room_type", "viewcount", "chatroomid_tim", "livepushurlstr", "merchid"}) {
            info.addProperty(k, Store.str(r, k));
        }
        double sales = 0;
        for (JsonObject o : earnings(c, r, "2")) {
            sales += Store.num(o, "price");
        }
        info.addProperty("sales", Store.money(sales));
        info.addProperty("ordercount", String.valueOf(earnings(c, r, "2").size()));
        info.addProperty("hongbaocount", String.valueOf(c.store.where("hongbaos", o -> Store.str(r, "id").equals(Store.str(o, "roomid"))).size()));
        info.addProperty("dashangcount", String.valueOf(earnings(c, r, "1").size()));
        MediaApi.share(c, r, info);
        return info;
    }

    /** A merchant's new live room, with the goods it shows. */
    private static JsonObject createRoom(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject shop = c.store.find("shops", Store.str(c.user, "merchid"));
        if (shop == null) {
            throw new ApiServer.ApiError(1140001, "您还不是商家");
        }
        JsonObject r = new JsonObject();
        r.addProperty("title", c.require("title"));
        r.addProperty("thumb", c.get("thumb"));
        r.addProperty("merchid", Store.str(shop, "id"));
        r.addProperty("userid", c.userId());
        r.addProperty("storename", Store.str(shop, "shopname"));
        r.addProperty("room_type", c.get("room_type", "1"));
        r.addProperty("videotype", "1");
        r.addProperty("status", "0");
        r.addProperty("viewcount", "0");
        r.addProperty("password", c.get("password"));
        r.addProperty("paycredit1", c.get("paycredit1", "0"));
        r.addProperty("province", c.get("province"));
        r.addProperty("city", c.get("city"));
        r.addProperty("createtime", OrderApi.now());
        r.addProperty("start_time", System.currentTimeMillis() / 1000);
        // the earnings list's start time and what the room has earned so far (gifts and rewards add to get_credit3)
        r.addProperty("starttimestr", Store.str(r, "createtime").substring(0, 16));
        r.addProperty("get_credit3", "0");
        r.addProperty("get_credit2", "0.00");
        JsonArray goodsids = new JsonArray();
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(c.get("goodsjson", "[]")).getAsJsonArray()) {
                goodsids.add(e.isJsonObject() ? Store.str(e.getAsJsonObject(), "id") : e.getAsString());
            }
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(1, "商品信息有误");
        }
        r.add("goodsids", goodsids);
        c.store.add("rooms", r);
        r.addProperty("zhiboid", Store.str(r, "id"));
        r.addProperty("chatroomid", "room" + Store.str(r, "id"));
        r.addProperty("chatroomid_tim", "room" + Store.str(r, "id"));
        // the room's rtmp push address, on this stand-in's own host
        r.addProperty("livepushurlstr", "rtmp://" + java.net.URI.create(c.server.url()).getAuthority() + "/live/room" + Store.str(r, "id"));
        // viewers of the started room play the same stream (videotype 0)
        r.addProperty("livevideocode", Store.str(r, "livepushurlstr"));
        return startInfo(c, r);
    }

    private static JsonObject createVideo(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject v = new JsonObject();
        v.addProperty("title", c.require("title"));
        v.addProperty("description", c.get("desc"));
        v.addProperty("videourl", c.require("videourl"));
        v.addProperty("thumb", c.get("thumb"));
        v.addProperty("merchid", Store.str(c.user, "merchid"));
        v.addProperty("userid", c.userId());
        v.addProperty("storename", Store.str(c.user, "nickname"));
        v.addProperty("status", "1");
        v.addProperty("videotype", "2");
        v.addProperty("favcount", "0");
        v.addProperty("commentcount", "0");
        v.addProperty("sharecount", "0");
        v.addProperty("viewcount", "0");
        v.addProperty("is_open", c.get("is_open", "1"));
        v.addProperty("createtime", OrderApi.now());
        v.addProperty("musicid", c.get("musicid"));
        JsonObject music = c.store.find("musics", c.get("musicid"));
        if (music != null && !usedMusic(c).contains(music.get("id"))) {
            usedMusic(c).add(music.get("id"));
        }
        JsonArray goodsids = new JsonArray();
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(c.get("goodsjson", "[]")).getAsJsonArray()) {
                goodsids.add(e.isJsonObject() ? Store.str(e.getAsJsonObject(), "id") : e.getAsString());
            }
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(1, "商品信息有误");
        }
        v.add("goodsids", goodsids);
        c.store.add("videos", v);
        v.addProperty("zhiboid", Store.str(v, "id"));
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.str(v, "id"));
        MediaApi.videoShare(c, v, info);
        return info;
    }

    /** The ids of the music the user's published videos used (常用音乐), kept on the user's record. */
    private static JsonArray usedMusic(ApiServer.Call c) {
        if (!c.user.has("usedmusic")) {
            c.user.add("usedmusic", new JsonArray());
        }
        return c.user.getAsJsonArray("usedmusic");
    }

    /**
     * Looks at (take=false) or takes (take=true) a share of a red packet: equal shares, the last one
     * takes what is left; each user takes once, and a refused take answers code 1.
     */
    private static JsonObject hongbao(ApiServer.Call c, boolean take) throws ApiServer.ApiError {
        JsonObject h = c.store.find("hongbaos", c.require("hbid"));
        if (h == null) {
            throw new ApiServer.ApiError(1, "红包不存在");
        }
        JsonArray takers = h.getAsJsonArray("takers");
        JsonObject mine = null;
        double taken = 0;
        double best = 0;
        for (com.google.gson.JsonElement e : takers) {
            JsonObject t = e.getAsJsonObject();
            taken += Store.num(t, "money");
            best = Math.max(best, Store.num(t, "money"));
            mine = c.userId().equals(Store.str(t, "userid")) ? t : mine;
        }
        int count = (int) Store.num(h, "count");
        int left = count - takers.size();
        // a packet keeps for a day from its sending (create_time, in seconds), then it is expired
        boolean expired = System.currentTimeMillis() / 1000 - (long) Store.num(h, "create_time") >= 86400;
        if (take) {
            if (mine != null) {
                throw new ApiServer.ApiError(1, "您已经抢过这个红包了");
            }
            if (expired) {
                throw new ApiServer.ApiError(1, "红包已过期");
            }
            if (left <= 0) {
                throw new ApiServer.ApiError(1, "手慢了，红包派完了");
            }
            double share = left == 1 ? Store.num(h, "money") - taken : Math.floor(Store.num(h, "money") * 100 / count) / 100;
            mine = new JsonObject();
            mine.addProperty("userid", c.userId());
            mine.addProperty("uname", Store.str(c.user, "nickname"));
            mine.addProperty("headimgurl", Store.str(c.user, "headimgurl"));
            mine.addProperty("money", credit(share));
            mine.addProperty("taketime", String.valueOf(System.currentTimeMillis() / 1000));
            takers.add(mine);
            c.user.addProperty("credit3", credit(Store.num(c.user, "credit3") + share));
            best = Math.max(best, share);
            left--;
        }
        JsonObject sender = c.store.find("users", Store.str(h, "userid"));
        JsonObject info = new JsonObject();
        info.addProperty("isget", mine != null ? 1 : 0);
        info.addProperty("qiang", left > 0 && mine == null && !expired ? 1 : 0);
        JsonObject money = new JsonObject();
        money.addProperty("money", mine != null ? Store.str(mine, "money") : "0");
        info.add("hongbao", money);
        JsonObject about = new JsonObject();
        about.addProperty("name", Store.str(h, "name"));
        about.addProperty("type", Store.str(h, "type"));
        about.addProperty("nickname", Store.str(sender, "nickname"));
        about.addProperty("headimgurl", Store.str(sender, "headimgurl"));
        about.addProperty("shu", Store.str(h, "count"));
        about.addProperty("value", Store.str(h, "money"));
        about.addProperty("leftshu", left);
        // 1 open, 2 all taken, 3 expired with shares left
        about.addProperty("hongbao_status", left <= 0 ? "2" : expired ? "3" : "1");
        info.add("hongbaoinfo", about);
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : takers) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            // the luckiest share is known once all are taken
            t.addProperty("isbest", left == 0 && Store.num(t, "money") == best ? "1" : "0");
            list.add(t);
        }
        info.add("hongbaolists", list);
        return info;
    }

    /** A credit amount as the user records keep it: whole numbers without decimals. */
    private static String credit(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : Store.money(v);
    }

    private static JsonObject notCertified(ApiServer.Call c) {
        JsonObject info = new JsonObject();
        info.addProperty("status", "0");
        info.addProperty("statusCode", "0");
        info.addProperty("realname", "");
        return info;
    }
}
