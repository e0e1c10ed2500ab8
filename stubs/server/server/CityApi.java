package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the API server stand-in: shops (same-city, bobao and brand shops), favourite shops,
 * search history and hot words, cities, same-city and bobao orders grouped by shop
 * (Cityreception shop and order services, GroupBuy.GetShopInfo,
 * GroupBuy.FavoriteShop, *.GetSearchHistoryList, *.DeleteSearchHistory, *.GetHotkeywords ...).
 */
class CityApi {

    static void register(ApiServer s) {
        s.open("Cityreception.GetShopList", c -> c.page(shops(c)));
        s.open("Cityreception.GetRecommendShopList", c -> c.page(shops(c)));
        s.open("Cityreception.GetShopInfo", c -> shop(c, c.get("id", c.get("shopid"))));
        s.open("GroupBuy.GetShopInfo", c -> {
            JsonObject info = shop(c, c.get("merchid"));
            info.addProperty("cartCount", String.valueOf(c.store.where("carts", o -> c.userId().equals(Store.str(o, "userid"))).size()));
            // 全部商品: the shop's goods on shelf (status not "0", as the goods lists keep them); 评分: its score
            String merchid = c.get("merchid");
            info.addProperty("total", String.valueOf(c.store.where("goods", g -> merchid.equals(Store.str(g, "merchid")) && !"0".equals(Store.str(g, "status"))).size()));
            info.addProperty("avg", Store.str(info, "score"));
            return info;
        });
        s.open("Room.GetRoomEntityInfo", c -> shop(c, c.get("shopid")));
        s.open("Room.getRoomBobaoEntityInfo", c -> shop(c, c.get("shopid")));
        s.open("Cityreception.GetShopCategory", c -> MallApi.list(c.store.where("categories", o -> "0".equals(Store.str(o, "parentid")))));
        // the app's city and bobao screens send favorite "0" to follow, "1" (or "2", delete) to unfollow
        s.user("Cityreception.FavoriteShop", c -> favorite(c, c.require("shopid"), "0".equals(c.get("favorite")) ? "1" : "0"));
        s.user("GroupBuy.FavoriteShop", c -> favorite(c, c.require("merchid"), c.get("favorite")));
        // each tab of 关注 → 店铺 (type 0 同城, 1 波宝) lists the followed shops of its own kind
        s.user("Cityreception.GetFavoriteShopList", c -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : MallApi.favorites(c, "shopfavorites", "shopid", "shops")) {
                if (!c.get("type", "0").equals(kind(c, shop))) {
                    continue;
                }
                JsonObject o = withFavorite(c, shop);
                o.addProperty("favorite", Store.str(o, "is_favorite"));
                shops.add(o);
            }
            return c.page(shops);
        });
        s.open("Cityreception.SearchShopAndGoods", CityApi::search);
        s.open("Cityreception.SearchRecommendShopAndGoods", CityApi::search);
        s.open("Cityreception.GetCityAtoZ", CityApi::cities);
        s.open("Entity.GetCityAtoZ", CityApi::cities);

        for (String m : new String[]{"Member", "GroupBuy", "Cityreception"}) {
            s.user(m + ".GetSearchHistoryList", c -> MallApi.list(titled(history(c, m))));
            s.user(m + ".DeleteSearchHistory", c -> {
                for (JsonObject o : history(c, m)) {
                    c.store.remove("searches", Store.str(o, "id"));
                }
                return null;
            });
            s.open(m + ".GetHotkeywords", c -> hotwords(c, m));
        }
        s.open("Member.getHotSearchList", c -> c.page(titled(c.store.where("hotkeywords", o -> true))));

        s.user("Cityreception.SubimitComplaint", c -> {
            shop(c, c.require("shopid"));
            JsonObject r = new JsonObject();
            r.addProperty("userid", c.userId());
            r.addProperty("shopid", c.get("shopid"));
            r.addProperty("content", c.require("content"));
            c.store.add("reports", r);
            return null;
        });
        s.open("Cityreception.GetShareInfo", c -> share(c, c.require("shopid")));
        s.open("Cityreception.GetShareQrcode", c -> share(c, c.require("shopid")));
        s.open("Skill.GetMerchSkillName", c -> {
            JsonObject shop = c.store.find("shops", c.get("id"));
            JsonObject info = new JsonObject();
            info.addProperty("skill_group", "shop" + Store.str(shop, "id"));
            info.addProperty("name", Store.str(shop, "shopname"));
            return info;
        });
        s.open("Entity.GetRegion", c -> {
            // The region of a city name is the name itself; the operator list takes it as its area.
            JsonObject info = new JsonObject();
            info.addProperty("region_id", c.require("name"));
            return info;
        });
        s.open("Entity.GetCountyOperationList", c -> {
            JsonObject page = c.page(c.store.where("operators", o -> c.get("area").isEmpty()
                    || c.get("area").equals(Store.str(o, "area")) || c.get("area").equals(Store.str(o, "city"))));
            // each centre's distance from the lat/lng sent
            for (com.google.gson.JsonElement e : page.getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("distance", String.format(java.util.Locale.US, "%.1fkm", km(c, o)));
            }
            return page;
        });

        s.user("Cityreception.GetShopData", c -> {
            JsonObject shop = myShop(c);
            JsonObject data = new JsonObject();
            data.addProperty("merchid", Store.str(shop, "id"));
            data.addProperty("name", Store.str(shop, "shopname"));
            data.addProperty("logo", Store.str(shop, "logo"));
            data.addProperty("favnum", Store.str(shop, "favorite_count"));
            data.addProperty("ordernum", String.valueOf(shopOrders(c, shop).size()));
            String[][] counts = {{"porder", "0"}, {"payorder", "1"}, {"forder", "2"}, {"torder", "-1"}};
            for (String[] k : counts) {
                data.addProperty(k[0], String.valueOf(c.store.where("orders", o -> Store.str(shop, "id").equals(Store.str(o, "merchid"))
                        && k[1].equals(Store.str(o, "status"))).size()));
            }
            data.addProperty("refund", String.valueOf(c.store.where("aftersales", o -> Store.str(shop, "id").equals(Store.str(o, "merchid"))).size()));
            // 昨日销售: the receipts paid yesterday (by their paytime)
            String yesterday = java.time.LocalDate.now().minusDays(1).toString();
            double total = 0;
            for (JsonObject r : c.store.where("receipts", o -> Store.str(shop, "id").equals(Store.str(o, "shopid")) && "1".equals(Store.str(o, "status"))
                    && Store.str(o, "paytime").startsWith(yesterday))) {
                total += Store.num(r, "credit");
            }
            data.addProperty("totalpay", Store.money(total));
            data.addProperty("todayview", "0");
            data.addProperty("yesterdayview", "0");
            data.addProperty("msgnum", "0");
            data.addProperty("url", "");
            JsonObject info = new JsonObject();
            info.add("data", data);
            return info;
        });
        s.user("Cityreception.GetGoodsMerList", c -> {
            JsonObject shop = myShop(c);
            String status = c.get("status");
            List<JsonObject> goods = new ArrayList<>();
            int saling = 0;
            for (JsonObject g : c.store.where("goods", g -> Store.str(shop, "id").equals(Store.str(g, "merchid")))) {
                boolean on = "1".equals(Store.str(g, "status"));
                saling += on ? 1 : 0;
                if (status.isEmpty() || status.equals(Store.str(g, "status"))) {
                    JsonObject o = g.deepCopy();
                    o.addProperty("oid", Store.str(g, "id"));
                    o.addProperty("name", Store.str(g, "title"));
                    o.addProperty("credit", Store.str(g, "marketprice"));
                    o.addProperty("msg", on ? "在售" : "已下架");
                    // the row's "name spec" and sales: the goods' option titles and its sales
                    List<String> specs = new ArrayList<>();
                    for (com.google.gson.JsonElement opt : g.getAsJsonArray("options")) {
                        specs.add(Store.str(opt.getAsJsonObject(), "title"));
                    }
                    o.addProperty("spec", String.join("/", specs));
                    o.addProperty("msales", Store.str(g, "sales"));
                    goods.add(o);
                }
            }
            JsonObject info = c.page(goods);
            info.addProperty("total", String.valueOf(saling));
            info.addProperty("total2", String.valueOf(c.store.where("goods", g -> Store.str(shop, "id").equals(Store.str(g, "merchid"))).size() - saling));
            return info;
        });
        s.user("Cityreception.GetGoodsStatus", c -> {
            JsonObject shop = myShop(c);
            JsonObject g = c.store.find("goods", c.require("oid"));
            if (g == null || !Store.str(shop, "id").equals(Store.str(g, "merchid"))) {
                throw new ApiServer.ApiError(1, "商品不存在");
            }
            // type 1 puts the good on the shelf with the stock in num; else the good leaves the tab it is in (status)
            if ("1".equals(c.get("type"))) {
                g.addProperty("status", "1");
                if (!c.get("num").isEmpty()) {
                    g.addProperty("total", c.get("num"));
                }
            } else {
                g.addProperty("status", "1".equals(c.get("status")) ? "0" : "1");
            }
            return null;
        });
        s.user("Cityreception.GetOrderList", c -> {
            if (!"1".equals(c.get("mtype"))) {
                // the buyer's same-city ("type" 0) or bobao (1) orders, newest first; status 99 lists them all
                String status = c.get("status");
                List<JsonObject> mine = c.store.where("orders", o -> c.userId().equals(Store.str(o, "userid"))
                        && c.get("type", "0").equals(Store.str(o, "shoptype"))
                        && (status.isEmpty() || "99".equals(status) || status.equals(Store.str(o, "status"))));
                java.util.Collections.reverse(mine);
                return c.page(mine);
            }
            // the console's rows read each goods line as name, spec, realprice (the line's sum), the count bought as stock
            // and its status ("1" sent); a finished row shows its finish time beside the express number
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : shopOrders(c, myShop(c))) {
                JsonObject row = o.deepCopy();
                row.addProperty("orderid", Store.str(o, "id"));
                row.addProperty("finishtime", Store.str(o, "donetime"));
                for (com.google.gson.JsonElement e : row.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    g.addProperty("name", Store.str(g, "title"));
                    g.addProperty("spec", Store.str(g, "optiontitle"));
                    g.addProperty("realprice", Store.money(Store.num(g, "price") * Store.num(g, "total")));
                    g.addProperty("stock", Store.str(g, "total"));
                    g.addProperty("status", lineSent(o, g) ? "1" : "0");
                }
                orders.add(row);
            }
            return c.page(orders);
        });
        // Registered after MallApi: the goods of the kind asked for ("type" 0 same-city, 1 bobao: the goods' ctype);
        // the bobao shop's 掌柜上新 tab (type 1, isnew 1, no ishome: the 推荐 block sends ishome 1) reads them grouped by day
        s.open("Cityreception.GetGoodsList", c -> {
            java.util.function.Predicate<JsonObject> kind = g -> c.get("type").isEmpty()
                    || c.get("type").equals(Store.str(g, "ctype").isEmpty() ? "0" : Store.str(g, "ctype"));
            boolean newByDay = "1".equals(c.get("type")) && "1".equals(c.get("isnew")) && c.get("ishome").isEmpty();
            return newByDay ? byDay(c, kind) : MallApi.goodsList(c, kind);
        });
        // the goods grouped by shop
        s.user("Cityreception.GoodsCreate", c -> cityOrder(c, c.get("goodsid").isEmpty() ? Store.array(cartLines(c)) : buyNow(c)));
        s.user("Cityreception.Caculate", c -> cityOrder(c, jsonArray(c.get("goods"))));
        s.user("Cityreception.OrderSubmit", c -> {
            boolean fromCart = "1".equals(c.params.put("fromcart", "0"));
            JsonObject info = OrderApi.submit(c);
            JsonObject o = c.store.find("orders", Store.str(info, "orderid"));
            o.addProperty("orderid", Store.str(o, "id"));
            o.addProperty("shoptype", c.get("type", "0"));
            JsonObject datas = jsonObject(c.get("datas"));
            JsonObject pick = datas.has(Store.str(o, "merchid")) && datas.get(Store.str(o, "merchid")).isJsonObject() ? datas.getAsJsonObject(Store.str(o, "merchid")) : new JsonObject();
            o.addProperty("dispatchtype", Store.str(pick, "distribution").isEmpty() ? "0" : Store.str(pick, "distribution"));
            if (fromCart) {
                for (JsonObject line : cartLines(c)) {
                    c.store.remove("citycarts", Store.str(line, "id"));
                }
            }
            return info;
        });
        s.user("Cityreception.OrderDetail", CityApi::orderDetail);
        s.user("Cityreception.GetOrderExpress", c -> {
            JsonObject shop = myShop(c);
            JsonObject o = c.store.find("orders", c.require("id"));
            if (o == null || !Store.str(shop, "id").equals(Store.str(o, "merchid"))) {
                throw new ApiServer.ApiError(1, "订单不存在");
            }
            if (!"1".equals(Store.str(o, "status"))) {
                throw new ApiServer.ApiError(1, "订单未付款或已发货");
            }
            // each goods line ships by itself with its own number; the order is sent once every line is
            JsonObject line = null;
            for (com.google.gson.JsonElement e : o.getAsJsonArray("goods")) {
                if (line == null && c.require("goodsid").equals(Store.str(e.getAsJsonObject(), "goodsid")) && !lineSent(o, e.getAsJsonObject())) {
                    line = e.getAsJsonObject();
                }
            }
            if (line == null) {
                throw new ApiServer.ApiError(1, "商品不在订单中或已发货");
            }
            for (JsonObject sent : new JsonObject[]{line, o}) {
                sent.addProperty("expresssn", c.require("expresssn"));
                sent.addProperty("express", c.get("express"));
                sent.addProperty("expresscom", c.get("express"));
            }
            boolean all = true;
            for (com.google.gson.JsonElement e : o.getAsJsonArray("goods")) {
                all &= lineSent(o, e.getAsJsonObject());
            }
            if (all) {
                OrderApi.setStatus(o, "2", "待收货");
            }
            return null;
        });
        s.user("Entity.GetCityMerchManagerInfo", c -> {
            JsonObject shop = myShop(c);
            JsonObject merch = new JsonObject();
            merch.addProperty("company", Store.str(shop, "company"));
            merch.addProperty("logo", Store.str(shop, "logo"));
            // the shop's tools: the points centre (the app's route /city/credits)
            JsonObject item = new JsonObject();
            item.addProperty("title", "积分中心");
            item.addProperty("thumb", "");
            item.addProperty("clicktype", "0");
            item.addProperty("clickbody", "/city/credits");
            item.addProperty("clickvalue", "");
            JsonObject group = new JsonObject();
            group.addProperty("itemname", "店铺管理");
            group.add("itemlist", Store.array(java.util.Collections.singletonList(item)));
            JsonObject manager = new JsonObject();
            manager.add("items", Store.array(java.util.Collections.singletonList(group)));
            JsonObject info = new JsonObject();
            info.add("merchinfo", merch);
            info.add("manager", Store.array(java.util.Collections.singletonList(manager)));
            return info;
        });
        s.user("Entity.GetCityMerchPcInfo", c -> {
            JsonObject shop = myShop(c);
            JsonObject info = new JsonObject();
            // the shop's console, served as a page that names the shop and its login account
            info.addProperty("ht_merch_url", c.server.servePage("/merch/console/" + Store.str(shop, "id") + ".html",
                    Store.str(shop, "shopname"), Store.str(shop, "shopname"), List.of(Store.str(c.user, "mobile"))));
            info.addProperty("account", Store.str(c.user, "mobile"));
            return info;
        });
        s.user("Entity.SendCityMerchAccount", c -> {
            myShop(c);
            return null;
        });
        s.user("Entity.GetEntityQrcodeReceipt", c -> {
            JsonObject shop = myShop(c);
            JsonObject info = new JsonObject();
            info.addProperty("mcode", "m" + Store.str(shop, "id"));
            info.addProperty("url", "");
            return info;
        });
        for (String name : new String[]{"Entity.CheckQrcodeReceipt", "Entity.CheckQrcodeAdvReceipt"}) {
            s.user(name, c -> {
                JsonObject info = withFavorite(c, shopByCode(c));
                // the pay dialog offers the payer's balance and the ways to pay, the first one chosen
                info.addProperty("pay_credit", Store.str(c.user, "credit2"));
                info.add("paylist", Store.array(c.store.where("paylist", o -> true)));
                return info;
            });
        }
        for (String name : new String[]{"Entity.SubmitReceipt", "Entity.SubmitAdvReceipt"}) {
            s.user(name, CityApi::payShop);
        }
        s.user("Entity.Gpoints", c -> {
            JsonObject r = c.store.find("receipts", c.require("logid"));
            if (r == null || !c.userId().equals(Store.str(r, "userid")) || !"1".equals(Store.str(r, "status"))) {
                throw new ApiServer.ApiError(1, "订单未支付");
            }
            JsonObject info = new JsonObject();
            info.addProperty("points", String.valueOf((long) Store.num(r, "credit")));
            // the shop's subsidy: its rate (per cent) of the sum paid
            info.addProperty("subsidy", Store.money(Store.num(r, "credit") * Store.num(c.store.find("shops", Store.str(r, "shopid")), "subsidyrate") / 100));
            return info;
        });
    }

    /** The merchant's points account (Cityreception.ManagePoints): balance, rate and the points log. */
    static JsonObject managePoints(ApiServer.Call c) {
        JsonObject info = new JsonObject();
        info.addProperty("credit", Store.str(c.user, "credit1"));
        info.addProperty("givecredit", AccountApi.givenPoints(c));
        info.addProperty("rate", "100");
        info.addProperty("credit3", Store.str(c.user, "credit3"));
        info.addProperty("integral_edit_url", "");
        info.addProperty("is_getpoints", Store.str(c.user, "merchid").isEmpty() ? "0" : "1");
        info.addProperty("str_merchcredit_to_credit3", "100积分=1金豆");
        info.addProperty("str_merchcredit_to_credit3_user", "100积分=1金豆");
        info.add("list", Store.array(c.store.where("creditlogs", o -> c.userId().equals(Store.str(o, "userid"))
                && "credit1".equals(Store.str(o, "credittype")))));
        return info;
    }

    private static JsonArray buyNow(ApiServer.Call c) {
        JsonObject line = new JsonObject();
        for (String k : new String[]{"goodsid", "optionid", "total", "fromid", "fromtype"}) {
            line.addProperty(k, c.get(k));
        }
        JsonArray a = new JsonArray();
        a.add(line);
        return a;
    }

    /** The selected lines of the user's same-city ("type" 0) or bobao (1) cart. */
    private static List<JsonObject> cartLines(ApiServer.Call c) {
        return c.store.where("citycarts", o -> c.userId().equals(Store.str(o, "userid")) && "1".equals(Store.str(o, "selected"))
                && c.get("type", "0").equals(Store.str(o, "type")));
    }

    private static JsonArray jsonArray(String json) throws ApiServer.ApiError {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(1, "商品信息有误");
        }
    }

    /**
     * A same-city or bobao order before it is placed: its goods grouped by shop ("shop"), each shop
     * with the delivery (0 express, else pick-up) and remark the app sent in "datas", the chosen or
     * default address (id "-1" when the user has none) and the price.
     */
    private static JsonObject cityOrder(ApiServer.Call c, JsonArray lines) throws ApiServer.ApiError {
        JsonObject datas;
        try {
            datas = JsonParser.parseString(c.get("datas", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            datas = new JsonObject();
        }
        java.util.Map<String, JsonObject> shops = new java.util.LinkedHashMap<>();
        double total = 0;
        for (com.google.gson.JsonElement e : OrderApi.orderGoods(c, lines)) {
            JsonObject line = e.getAsJsonObject();
            String merchid = Store.str(line, "merchid");
            JsonObject shop = shops.get(merchid);
            if (shop == null) {
                JsonObject s = c.store.find("shops", merchid);
                JsonObject pick = datas.has(merchid) && datas.get(merchid).isJsonObject() ? datas.getAsJsonObject(merchid) : new JsonObject();
                shop = new JsonObject();
                shop.addProperty("merchid", merchid);
                shop.addProperty("shaopname", Store.str(s, "shopname"));
                shop.addProperty("dispatch_price", "0.00");
                shop.addProperty("distribution", Store.str(pick, "distribution").isEmpty() ? "0" : Store.str(pick, "distribution"));
                shop.addProperty("remark", Store.str(pick, "remark"));
                for (String k : new String[]{"province", "city", "area", "address"}) {
                    shop.addProperty(k, Store.str(s, k));
                }
                shop.add("goods", new JsonArray());
                shops.put(merchid, shop);
            }
            JsonObject g = c.store.find("goods", Store.str(line, "goodsid"));
            JsonObject opt = MallApi.option(g, Store.str(line, "optionid"));
            line.addProperty("stock", opt != null ? Store.str(opt, "stock") : Store.str(g, "total"));
            shop.getAsJsonArray("goods").add(line);
            total += Store.num(line, "price") * Store.num(line, "count");
        }
        JsonObject address = c.get("addressid").isEmpty() ? null : c.store.find("addresses", c.get("addressid"));
        if (address == null || !c.userId().equals(Store.str(address, "userid"))) {
            List<JsonObject> mine = c.store.where("addresses", o -> c.userId().equals(Store.str(o, "userid")) && "1".equals(Store.str(o, "isdefault")));
            address = mine.isEmpty() ? null : mine.get(0);
        }
        JsonObject none = new JsonObject();
        none.addProperty("id", "-1");
        JsonObject info = new JsonObject();
        info.add("address", address == null ? none : address.deepCopy());
        info.add("shop", Store.array(new ArrayList<>(shops.values())));
        info.addProperty("orderprice", Store.money(total));
        info.addProperty("canpay", "1");
        return info;
    }

    private static JsonObject jsonObject(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * A same-city or bobao order as its page reads it: the order flat under "detail", with its shop,
     * the buyer's address (express, dispatchtype 0) or the shop as the pick-up point ("carrier").
     */
    private static JsonObject orderDetail(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject o = c.store.find("orders", c.get("orderid", c.get("id")));
        if (o == null || !c.userId().equals(Store.str(o, "userid"))) {
            throw new ApiServer.ApiError(1, "订单不存在");
        }
        JsonObject shop = c.store.find("shops", Store.str(o, "merchid"));
        JsonObject d = o.deepCopy();
        d.addProperty("orderid", Store.str(o, "id"));
        d.addProperty("ctype", Store.str(o, "shoptype"));
        d.addProperty("dispatchtype", Store.str(o, "dispatchtype").isEmpty() ? "0" : Store.str(o, "dispatchtype"));
        d.addProperty("merchname", Store.str(shop, "shopname"));
        d.addProperty("merchmobile", Store.str(shop, "mobile"));
        d.addProperty("mobile", Store.str(c.user, "mobile"));
        d.addProperty("finishtime", Store.str(o, "donetime"));
        d.addProperty("can_refund", "1".equals(Store.str(o, "status")) ? "1" : "0");
        JsonObject address = c.store.find("addresses", Store.str(o, "addressid"));
        d.add("address", address == null ? new JsonObject() : address.deepCopy());
        JsonObject carrier = new JsonObject();
        for (String k : new String[]{"province", "city", "area", "address", "lat", "lng"}) {
            carrier.addProperty(k, Store.str(shop, k));
        }
        d.add("carrier", carrier);
        for (com.google.gson.JsonElement e : OrderApi.byState(o, d.getAsJsonArray("goods"))) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("optionname", Store.str(g, "optiontitle"));
            g.addProperty("realprice", Store.str(g, "price"));
        }
        JsonObject info = new JsonObject();
        info.add("detail", d);
        return info;
    }

    /** A goods line is sent once it has its express number, or once its whole order left the shop (status 2 or 3). */
    private static boolean lineSent(JsonObject order, JsonObject line) {
        return !Store.str(line, "expresssn").isEmpty() || "2".equals(Store.str(order, "status")) || "3".equals(Store.str(order, "status"));
    }

    private static JsonObject myShop(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject shop = c.store.find("shops", Store.str(c.user, "merchid"));
        if (shop == null) {
            throw new ApiServer.ApiError(1140001, "您还不是商家");
        }
        return shop;
    }

    private static List<JsonObject> shopOrders(ApiServer.Call c, JsonObject shop) {
        String status = c.get("status");
        return c.store.where("orders", o -> Store.str(shop, "id").equals(Store.str(o, "merchid"))
                && (status.isEmpty() || status.equals(Store.str(o, "status"))));
    }

    private static JsonObject share(ApiServer.Call c, String shopid) throws ApiServer.ApiError {
        JsonObject shop = c.store.find("shops", shopid);
        if (shop == null) {
            throw new ApiServer.ApiError(1, "店铺不存在");
        }
        // as TelderoShopShareBean reads it; the link is the shop's page, served by the stand-in
        JsonObject info = new JsonObject();
        info.addProperty("share_title", Store.str(shop, "shopname"));
        info.addProperty("share_desc", Store.str(shop, "desc"));
        info.addProperty("share_subtitle", Store.str(shop, "notice"));
        info.addProperty("share_icon", Store.str(shop, "logo"));
        String link = c.server.servePage("/shop/" + Store.str(shop, "id") + ".html", Store.str(shop, "shopname"), Store.str(shop, "shopname"),
                List.of(Store.str(shop, "desc"), Store.str(shop, "address")));
        info.addProperty("share_link", link);
        // the poster's code: a QR picture of the link, served beside it (Weibo and QQ Zone share it with the link)
        info.addProperty("share_qrcode", c.server.serve("/shop/" + Store.str(shop, "id") + "-qrcode.png", qrcode(link)));
        info.addProperty("share_business_card_url", link);
        return info;
    }

    /** A PNG of the QR code of the text, black modules on white. */
    private static byte[] qrcode(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new IllegalStateException("QR code not made: " + e, e);
        }
    }

    /** The distance of a record's lat/lng from the lat/lng sent, in km along the earth's surface. */
    private static double km(ApiServer.Call c, JsonObject o) {
        double la1 = Math.toRadians(number(c, "lat")), la2 = Math.toRadians(Store.num(o, "lat"));
        double dl = Math.toRadians(Store.num(o, "lng") - number(c, "lng"));
        return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
    }

    private static double number(ApiServer.Call c, String key) {
        try {
            return Double.parseDouble(c.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The shop of a receipt QR code "m<shop id>" (the app sends it encrypted as it sends passwords). */
    private static JsonObject shopByCode(ApiServer.Call c) throws ApiServer.ApiError {
        String code = UserApi.plain(c.require("mcode"));
        JsonObject shop = code != null && code.startsWith("m") ? c.store.find("shops", code.substring(1)) : null;
        if (shop == null) {
            throw new ApiServer.ApiError(1, "无效的收款码");
        }
        return shop;
    }

    /** Paying a shop by its QR code: a balance (credit2, credit9) pays by itself; the outside channels answer unpaid unless a test set it paid. */
    private static JsonObject payShop(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject shop = shopByCode(c);
        double credit;
        try {
            credit = Double.parseDouble(c.get("credit"));
        } catch (NumberFormatException e) {
            credit = 0;
        }
        if (credit <= 0) {
            throw new ApiServer.ApiError(1, "请输入正确的金额");
        }
        boolean balance = c.get("paytype").matches("credit\\d+");
        if (balance) {
            AccountApi.pay(c, c.get("paytype"), credit);
            AccountApi.log(c, "付款给" + Store.str(shop, "shopname"), "-" + Store.money(credit), c.get("paytype"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("userid", c.userId());
        r.addProperty("shopid", Store.str(shop, "id"));
        r.addProperty("credit", String.valueOf(credit));
        r.addProperty("status", balance || c.server.isPaid() ? "1" : "0");
        r.addProperty("paytime", "1".equals(Store.str(r, "status")) ? OrderApi.now() : "");
        c.store.add("receipts", r);
        if ("0".equals(Store.str(r, "status"))) {
            throw new ApiServer.ApiError(OrderApi.NOT_PAID, "未支付");
        }
        JsonObject info = new JsonObject();
        info.addProperty("logid", Store.str(r, "id"));
        info.addProperty("payresult", true);
        return info;
    }

    static List<JsonObject> shops(ApiServer.Call c) {
        String keywords = c.get("keywords");
        String cate = c.get("cateid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : c.store.where("shops", o -> (keywords.isEmpty() || Store.str(o, "shopname").contains(keywords))
                && (cate.isEmpty() || "0".equals(cate) || cate.equals(Store.str(o, "cateid")))
                && (!"1".equals(c.get("is_new")) || "1".equals(Store.str(o, "is_new")))
                && (!"1".equals(c.get("is_popularity")) || "1".equals(Store.str(o, "is_popularity")))
                && (!"1".equals(c.get("is_recommend")) || "1".equals(Store.str(o, "is_recommend")))
                && (!"1".equals(c.get("is_live")) || "1".equals(Store.str(o, "is_live")))
                // the shop lists' type 0 (same-city) or 1 (bobao) keeps them to shops of that kind
                && (!c.get("type").matches("[01]") || c.get("type").equals(kind(c, o))))) {
            out.add(withFavorite(c, shop));
        }
        if ("1".equals(c.get("is_favorite"))) {
            out.removeIf(o -> !"1".equals(Store.str(o, "isfavorite")));
        }
        // from the place sent (the device's or the one picked), each shop's distance in km (the same-city home reads
        // it as distance_desc); 附近 (nearby) the nearest first
        if (number(c, "lat") != 0 || number(c, "lng") != 0) {
            for (JsonObject o : out) {
                o.addProperty("distance", Store.money(km(c, o)));
                o.addProperty("distance_desc", Store.str(o, "distance") + "km");
            }
            if ("1".equals(c.get("nearby"))) {
                out.sort(java.util.Comparator.comparingDouble(o -> Store.num(o, "distance")));
            }
        }
        // 销量 (order "sales"): by the shops' sales, the fewest first, or the most with desc "desc"
        if ("sales".equals(c.get("order"))) {
            out.sort(java.util.Comparator.comparingDouble(o -> Store.num(o, "sales")));
            if ("desc".equals(c.get("desc"))) {
                java.util.Collections.reverse(out);
            }
        }
        return out;
    }

    /** A shop's kind as a goods page tells it by its goods' ctype: "1" a bobao shop when it sells bobao goods, else "0" same-city. */
    private static String kind(ApiServer.Call c, JsonObject shop) {
        return c.store.where("goods", g -> Store.str(shop, "id").equals(Store.str(g, "merchid")) && "1".equals(Store.str(g, "ctype"))).isEmpty() ? "0" : "1";
    }

    private static JsonObject withFavorite(ApiServer.Call c, JsonObject shop) {
        JsonObject o = shop.deepCopy();
        boolean fav = MallApi.isFavorite(c, "shopfavorites", "shopid", Store.str(shop, "id"));
        o.addProperty("shopid", Store.str(shop, "id"));
        o.addProperty("isfavorite", fav ? "1" : "0");
        // the city and bobao shop screens read is_favorite "0" as followed, "1" as not
        o.addProperty("is_favorite", fav ? "0" : "1");
        o.addProperty("fansnum", Store.str(shop, "favorite_count"));
        // the shop rows' stars (TelderoShop reads star)
        o.addProperty("star", Store.str(shop, "score"));
        return o;
    }

    private static JsonObject shop(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject shop = c.store.find("shops", id);
        if (shop == null) {
            throw new ApiServer.ApiError(1, "店铺不存在");
        }
        JsonObject info = withFavorite(c, shop);
        info.add("goods", Store.array(c.store.where("goods", g -> id.equals(Store.str(g, "merchid")))));
        // the shop card's QR picture and share texts, as the shop's share answers them
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : share(c, id).entrySet()) {
            info.add(e.getKey(), e.getValue());
        }
        return info;
    }

    /** Favourites (favorite "1") or unfavourites a shop and counts it. */
    private static JsonObject favorite(ApiServer.Call c, String shopid, String favorite) throws ApiServer.ApiError {
        JsonObject shop = c.store.find("shops", shopid);
        if (shop == null) {
            throw new ApiServer.ApiError(1, "店铺不存在");
        }
        boolean was = MallApi.isFavorite(c, "shopfavorites", "shopid", shopid);
        JsonObject info = MallApi.toggle(c, "shopfavorites", "shopid", shopid, favorite);
        boolean now = "1".equals(Store.str(info, "isfavorite"));
        shop.addProperty("favorite_count", String.valueOf((int) Store.num(shop, "favorite_count") + (now == was ? 0 : now ? 1 : -1)));
        return info;
    }

    /** Shops and goods whose names hold the keywords; the search is kept in the user's history. */
    private static JsonObject search(ApiServer.Call c) {
        String keywords = c.get("keywords");
        if (c.user != null && !keywords.isEmpty()) {
            remember(c, "Cityreception", keywords);
        }
        JsonObject info = c.page(shops(c));
        info.add("goods", Store.array(c.store.where("goods", g -> Store.str(g, "title").contains(keywords))));
        return info;
    }

    private static void remember(ApiServer.Call c, String module, String keywords) {
        if (c.store.where("searches", o -> c.userId().equals(Store.str(o, "userid")) && module.equals(Store.str(o, "module"))
                && keywords.equals(Store.str(o, "keywords"))).isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", c.userId());
            o.addProperty("module", module);
            o.addProperty("keywords", keywords);
            c.store.add("searches", o);
        }
    }

    private static List<JsonObject> history(ApiServer.Call c, String module) {
        return c.store.where("searches", o -> c.userId().equals(Store.str(o, "userid")) && module.equals(Store.str(o, "module")));
    }

    /** Hot words that start with the typed keywords; a typed word is kept in the user's history. */
    private static JsonObject hotwords(ApiServer.Call c, String module) {
        String keywords = c.get("keywords");
        if (c.user != null && !keywords.isEmpty()) {
            remember(c, module, keywords);
        }
        JsonObject info = MallApi.list(titled(c.store.where("hotkeywords", o -> Store.str(o, "keywords").startsWith(keywords))));
        // the prompt drops an answer whose keywords are not the latest typed
        info.addProperty("keywords", keywords);
        return info;
    }

    /** Search words as the search screens read them: each word under "title". */
    private static List<JsonObject> titled(List<JsonObject> words) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : words) {
            JsonObject w = o.deepCopy();
            w.addProperty("title", Store.str(o, "keywords"));
            out.add(w);
        }
        return out;
    }

    private static JsonObject cities(ApiServer.Call c) {
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : c.store.list("regions")) {
            // a region's id is its name (see Entity.GetRegion); the list is grouped by "sort", the first letter
            String name = Store.str(e.getAsJsonObject(), "text");
            JsonObject city = new JsonObject();
            city.addProperty("region_id", name);
            city.addProperty("region_name", name);
            city.addProperty("sort", Store.str(e.getAsJsonObject(), "letter"));
            // a place's lat/lng, sent by the same-city home with its shop lists
            JsonObject places = e.getAsJsonObject().getAsJsonObject("places");
            city.addProperty("lat", Store.str(e.getAsJsonObject(), "lat"));
            city.addProperty("lng", Store.str(e.getAsJsonObject(), "lng"));
            city.addProperty("hasCountyOperation", c.store.where("operators", o -> name.equals(Store.str(o, "city"))).isEmpty() ? "0" : "1");
            JsonArray areas = new JsonArray();
            for (com.google.gson.JsonElement sub : e.getAsJsonObject().getAsJsonArray("children")) {
                for (com.google.gson.JsonElement area : sub.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject a = new JsonObject();
                    a.addProperty("region_id", area.getAsString());
                    a.addProperty("region_name", area.getAsString());
                    a.addProperty("lat", Store.str(places.getAsJsonObject(area.getAsString()), "lat"));
                    a.addProperty("lng", Store.str(places.getAsJsonObject(area.getAsString()), "lng"));
                    areas.add(a);
                }
            }
            city.add("area_list", areas);
            list.add(city);
        }
        JsonObject info = new JsonObject();
        info.add("list", list);
        return info;
    }

    /** The goods found as {"time": day, "goods": [...]} per day they were added (their createtime), newest day first; pages of days. */
    static JsonObject byDay(ApiServer.Call c, java.util.function.Predicate<JsonObject> kind) {
        int page = Math.max(1, c.getInt("page", 1));
        int size = c.getInt("pagesize", c.getInt("count", 10));
        c.params.put("page", "1");
        c.params.put("pagesize", String.valueOf(Integer.MAX_VALUE));
        List<JsonObject> goods = new ArrayList<>();
        for (com.google.gson.JsonElement e : MallApi.goodsList(c, kind).getAsJsonArray("list")) {
            goods.add(e.getAsJsonObject());
        }
        goods.sort((a, b) -> Store.str(b, "createtime").compareTo(Store.str(a, "createtime")));
        java.util.Map<String, JsonArray> days = new java.util.LinkedHashMap<>();
        for (JsonObject g : goods) {
            String created = Store.str(g, "createtime");
            days.computeIfAbsent(created.length() > 10 ? created.substring(0, 10) : created, d -> new JsonArray()).add(g);
        }
        List<JsonObject> list = new ArrayList<>();
        for (java.util.Map.Entry<String, JsonArray> d : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("time", d.getKey());
            o.add("goods", d.getValue());
            list.add(o);
        }
        return Store.page(list, page, size <= 0 ? 10 : size);
    }
}
