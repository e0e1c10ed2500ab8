package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the API server stand-in: the mall: goods, specs, categories, cart, favourite goods,
 * coupons, brands, group-buy goods and goods comments (Goods.*, Creditshop.Get*, Shopmember.*,
 * Sale.*, Brand.*, GroupBuy goods, Evaluate reads).
 */
class MallApi {

    static void register(ApiServer s) {
        for (String name : new String[]{"Goods.GetCreditGoodsList", "Goods.GetRecommendGoodsList", "Creditshop.GetGoodsList",
                "Goods.GetGoodsList", "Merch.MerchGoodsList", "Merch.bobaoMerchGoodsList",
                "Merch.GetWareGoodsList"}) {
            s.open(name, MallApi::goodsList);
        }
        // the goods on sale; the same-city like list those of the kind "type" names (the goods' ctype: 0 same-city,
        // 1 bobao) and of the category cateid
        s.open("Goods.GetLikeGoodsList", c -> list(c.store.where("goods", g -> !"0".equals(Store.str(g, "status")))));
        s.open("Cityreception.GetLikeGoodsList", c -> c.page(c.store.where("goods", g -> !"0".equals(Store.str(g, "status"))
                && (c.get("type").isEmpty() || c.get("type").equals(Store.str(g, "ctype")))
                && (c.get("cateid").isEmpty() || "0".equals(c.get("cateid")) || c.get("cateid").equals(Store.str(g, "cate"))
                || c.get("cateid").equals(Store.str(g, "pcate")) || c.get("cateid").equals(parent(c, Store.str(g, "cate")))))));
        s.open("Goods.GetGoodsDetails", MallApi::goodsDetail);
        s.open("Creditshop.GetGoodsDetails", MallApi::goodsDetail);
        s.open("Cityreception.GetGoodsDetails", MallApi::goodsDetail);
        s.open("Goods.GetGoodsSpecs", MallApi::specs);
        s.open("Cityreception.GetGoodsSpecs", MallApi::specs);
        s.open("Goods.GetGoodsContent", c -> {
            JsonObject g = goods(c, c.require("id"));
            JsonObject info = new JsonObject();
            info.addProperty("bodyvideourl", Store.str(g, "bodyvideourl"));
            info.addProperty("bodyvideopic", Store.str(g, "bodyvideopic"));
            info.add("list", g.has("contentlist") ? g.get("contentlist").deepCopy() : new JsonArray());
            return info;
        });
        s.open("Goods.GetGoodsShareInfo", c -> {
            JsonObject g = c.store.find("goods", c.get("goods_id", "1"));
            JsonObject info = new JsonObject();
            info.addProperty("share_title", Store.str(g, "share_title"));
            info.addProperty("share_des", Store.str(g, "share_des"));
            info.addProperty("share_icon", Store.str(g, "share_icon"));
            info.addProperty("share_url", link(c, g));
            return info;
        });
        for (String name : new String[]{"Goods.GetGoodsCategoryList", "Creditshop.GetGoodsCategoryList", "Goods.GetTypeGoodsCategoryList",
                "Cityreception.GetCategory", "Merch.GetWareCateList", "Category.GetTopCategoryList"}) {
            s.open(name, c -> list(c.store.where("categories", o -> "0".equals(Store.str(o, "parentid")))));
        }
        for (String name : new String[]{"Goods.GetGoodsSonCategoryList", "Creditshop.GetGoodsSonCategoryList",
                "Category.GetSonCategoryList"}) {
            s.open(name, c -> list(c.store.where("categories", o -> c.get("id").equals(Store.str(o, "parentid")))));
        }

        s.open("Goods.GetGoodsTopSonCategoryList", MallApi::topSons);

        s.user("Shopmember.CartAdd", c -> cartAdd(c, "carts"));
        s.user("Cityreception.CartAdd", c -> cartAdd(c, "citycarts"));
        s.user("Shopmember.CartList", c -> cartList(c, "carts"));
        s.user("Shopmember.Cart", c -> cartList(c, "carts"));
        s.user("Cityreception.Cart", c -> cartList(c, "citycarts"));
        s.user("Shopmember.CartUpdate", c -> cartUpdate(c, "carts"));
        s.user("Cityreception.CartUpdate", c -> cartUpdate(c, "citycarts"));
        s.user("Shopmember.SelectCreditCart", c -> cartSelect(c, "carts"));
        s.user("Cityreception.SelectCreditCart", c -> cartSelect(c, "citycarts"));
        s.user("Shopmember.CartRemove", c -> cartRemove(c, "carts"));
        s.user("Cityreception.CartRemove", c -> cartRemove(c, "citycarts"));
        s.user("Shopmember.CartCoupon", c -> list(c.store.where("coupons", o -> true)));
        // A favourite goods keeps the favourites tab it belongs to ("type"): the mall's goods pages send theirs (0 the mall),
        // a same-city goods page's favourite is 3 (同城), a bobao goods' (ctype 1) 4 (波宝); each tab lists its own.
        s.user("User.ToggleFavoriteGoods", c -> toggle(c, "goodsfavorites", "goodsid", c.require("goodsid"), c.get("type", "0"), c.get("isfavorite")));
        s.user("Cityreception.ToggleFavoriteGoods", c -> toggle(c, "goodsfavorites", "goodsid", c.require("goodsid"), cityKind(c, c.get("goodsid")), c.get("isfavorite")));
        s.user("Member.MemberFavoriteGoodsList", c -> {
            String type = c.get("type", "0");
            return c.page(favorites(c, "goodsfavorites", "goodsid", "goods", f -> type.equals(kind(f))));
        });

        s.user("Sale.MyCouponList", c -> {
            // tabs by "cate": "" unused, "used", "past"; the page's tab titles show the three counts
            JsonObject info = c.page(coupons(c, myCoupons(c, c.get("cate"))));
            info.addProperty("total_user1", String.valueOf(myCoupons(c, "").size()));
            info.addProperty("total_user2", String.valueOf(myCoupons(c, "used").size()));
            info.addProperty("total_user3", String.valueOf(myCoupons(c, "past").size()));
            return info;
        });
        s.user("Sale.CouponPay", MallApi::claimCoupon);

        s.open("Brand.GetBrandCates", c -> list(c.store.where("brandcates", o -> true)));
        s.open("Brand.GetBrands", c -> c.page(brands(c)));
        s.open("Brand.BrandFranchise", c -> c.page(franchises(c)));
        s.open("Brand.GetBrandsEmbassy", c -> list(brands(c)));
        s.open("Brand.GetBrandDetail", c -> {
            JsonObject b = c.store.find("brands", c.require("id"));
            if (b == null) {
                throw new ApiServer.ApiError(1, "品牌不存在");
            }
            JsonObject info = b.deepCopy();
            info.add("goods", Store.array(c.store.where("goods", g -> Store.str(b, "merchid").equals(Store.str(g, "merchid")))));
            // the brand page reads the brand under "data", with its text, poster and goods count
            JsonObject data = b.deepCopy();
            data.addProperty("content", Store.str(b, "desc"));
            data.addProperty("poster", Store.str(b, "banner"));
            data.addProperty("on_sale_count", Store.str(b, "goodscount"));
            info.add("data", data);
            return info;
        });

        s.open("GroupBuy.Category", c -> {
            // the category screen's tabs send each category's "cid" back to GroupBuy.GoodsList
            JsonObject info = list(c.store.where("groupcategories", o -> true));
            for (JsonElement e : info.getAsJsonArray("list")) {
                e.getAsJsonObject().addProperty("cid", Store.str(e.getAsJsonObject(), "id"));
            }
            return info;
        });
        // cid 0 (the "selected" tab) or none: every category; with groupnum N the page comes in rows of N under "key".
        // type 3 (下期预告) the goods with a next period (pstarttime); keywords (the group search) those whose title holds it.
        // type 1 (最新) newest first, type 2 (排行榜) most sold first; else the sort bar's grouptype (1 价格, 2 新品, 3 销量),
        // ascending or "desc" by sort, 0 as stored.
        s.open("GroupBuy.GoodsList", c -> {
            String type = c.get("type");
            List<JsonObject> goods = c.store.where("groupgoods", o -> (c.get("cid").isEmpty()
                    || "0".equals(c.get("cid")) || c.get("cid").equals(Store.str(o, "cid")))
                    && (!"3".equals(type) || !Store.str(o, "pstarttime").isEmpty()) && Store.str(o, "title").contains(c.get("keywords")));
            String by = "1".equals(type) ? "2" : "2".equals(type) ? "3" : c.get("grouptype");
            Comparator<JsonObject> order = "1".equals(by) ? Comparator.comparingDouble(g -> Store.num(g, "groupsprice"))
                    : "2".equals(by) ? Comparator.comparing(g -> Store.str(g, "createtime"))
                    : "3".equals(by) ? Comparator.comparingDouble(g -> Store.num(g, "sales")) : null;
            if (order != null) {
                goods.sort("1".equals(type) || "2".equals(type) || "desc".equals(c.get("sort")) ? order.reversed() : order);
            }
            JsonObject page = c.page(goods);
            int place = (Math.max(1, c.getInt("page", 1)) - 1) * page.get("pagesize").getAsInt();
            for (JsonElement e : page.getAsJsonArray("list")) {
                // the ranking's place, shown from the fourth row on
                e.getAsJsonObject().addProperty("sort", String.valueOf(++place));
                // the ranking's "热度" and the rows' "已拼N件" (goodsnum, and stockdesc on the progress bars): how many have been sold in groups
                e.getAsJsonObject().addProperty("hotdegree", Store.str(e.getAsJsonObject(), "sales"));
                e.getAsJsonObject().addProperty("goodsnum", Store.str(e.getAsJsonObject(), "sales"));
                e.getAsJsonObject().addProperty("stockdesc", "已拼" + Store.str(e.getAsJsonObject(), "sales") + "件");
                groupBars(e.getAsJsonObject());
                // every row opens the group goods page by its "goodsid", which asks for the group goods by this id
                e.getAsJsonObject().addProperty("goodsid", Store.str(e.getAsJsonObject(), "id"));
            }
            int n = c.getInt("groupnum", 0);
            if (n > 0) {
                JsonArray items = page.getAsJsonArray("list");
                JsonArray rows = new JsonArray();
                for (int i = 0; i < items.size(); i += n) {
                    JsonObject row = new JsonObject();
                    row.add("key", new JsonArray());
                    for (int j = i; j < Math.min(i + n, items.size()); j++) {
                        row.getAsJsonArray("key").add(items.get(j));
                    }
                    rows.add(row);
                }
                page.add("list", rows);
            }
            return page;
        });
        s.open("GroupBuy.GuessYouLike", c -> c.page(c.store.where("groupgoods", o -> true)));
        s.open("GroupBuy.OptimalGoods", c -> {
            // 优选好物: a row opens its group goods by "gid", the group goods' own id; its "已拼N件" reads "groupnum", the group sales
            JsonObject info = list(c.store.where("groupgoods", o -> true));
            for (JsonElement e : info.getAsJsonArray("list")) {
                e.getAsJsonObject().addProperty("gid", Store.str(e.getAsJsonObject(), "id"));
                e.getAsJsonObject().addProperty("groupnum", Store.str(e.getAsJsonObject(), "sales"));
                groupBars(e.getAsJsonObject());
            }
            return info;
        });
        s.open("GroupBuy.GetGoodsDetails", c -> {
            // a team's page sends only its teamid: the goods is the team's
            JsonObject team = c.store.find("teams", c.get("teamid"));
            JsonObject g = c.store.find("groupgoods", c.get("id", Store.str(team, "groups_goodsid")));
            if (g == null) {
                throw new ApiServer.ApiError(1, "商品不存在");
            }
            JsonObject info = new JsonObject();
            info.add("goods", g.deepCopy());
            info.add("thumbs", g.get("thumbs"));
            // joining a team: the team the page shows, its size, who is in and how many are missing
            if (team != null) {
                JsonObject t = new JsonObject();
                int joined = team.getAsJsonArray("groupmember").size();
                t.addProperty("number", Store.str(team, "number"));
                t.addProperty("neednum", String.valueOf(Math.max(0, (int) Store.num(team, "number") - joined)));
                t.addProperty("remaintime", GroupApi.remaintime(team));
                t.add("member", team.get("groupmember").deepCopy());
                info.add("teaminfo", t);
            }
            return info;
        });

        // the goods' comments by tag: "all" (the first tag the page selects) or one comment tag such as 好评
        s.open("Evaluate.GetGoodsComments", c -> c.page(c.store.where("evaluations", o -> c.get("goodsid").equals(Store.str(o, "goodsid"))
                && (c.get("tag").isEmpty() || "all".equals(c.get("tag")) || c.get("tag").equals(Store.str(o, "tag"))))));
        s.open("Evaluate.GetGoodsCommentItem", c -> {
            List<JsonObject> all = c.store.where("evaluations", o -> c.get("goodsid").equals(Store.str(o, "goodsid")));
            JsonArray tags = new JsonArray();
            tags.add(tag("all", "全部", all.size()));
            List<String> seen = new ArrayList<>();
            for (JsonObject o : all) {
                String t = Store.str(o, "tag");
                if (!t.isEmpty() && !seen.contains(t)) {
                    seen.add(t);
                    tags.add(tag(t, t, (int) all.stream().filter(e -> t.equals(Store.str(e, "tag"))).count()));
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("total", String.valueOf(all.size()));
            info.add("list", tags);
            return info;
        });
    }

    private static JsonObject tag(String tag, String title, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("tag", tag);
        o.addProperty("title", title);
        o.addProperty("total", String.valueOf(total));
        return o;
    }

    static JsonObject list(List<JsonObject> items) {
        JsonObject info = new JsonObject();
        info.add("list", Store.array(items));
        return info;
    }

    /** Copies of the goods with the price the goods cells show as "credit". */
    static List<JsonObject> priced(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject o = g.deepCopy();
            o.addProperty("credit", Store.str(g, "marketprice"));
            out.add(o);
        }
        return out;
    }

    static JsonObject goods(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject g = c.store.find("goods", id);
        if (g == null) {
            throw new ApiServer.ApiError(1, "商品不存在");
        }
        return g;
    }

    /** A group goods row's bar, from its group sales: fill "rate" (sales ÷ groupstock) and "remainnum" (groupstock − sales, 0 marks it sold out). */
    static JsonObject groupBars(JsonObject g) {
        g.addProperty("rate", String.valueOf(Store.num(g, "sales") / Store.num(g, "groupstock")));
        g.addProperty("remainnum", String.valueOf((int) Math.max(0, Store.num(g, "groupstock") - Store.num(g, "sales"))));
        return g;
    }

    /** Goods filtered by the params the list builders send, sorted by "order"/"by". */
    static JsonObject goodsList(ApiServer.Call c) {
        return goodsList(c, g -> true);
    }

    /** The goods list of the request, kept to the goods of the given kind. */
    static JsonObject goodsList(ApiServer.Call c, Predicate<JsonObject> kind) {
        String keywords = c.get("keywords");
        // the points mall (Creditshop.*) lists the points goods only
        String credittype = c.get("service").startsWith("Creditshop.") ? "credit3" : c.get("credittype");
        // the search's 拼单 tab (credittype 2) finds group goods, opened by their own id
        if ("2".equals(credittype)) {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : c.store.where("groupgoods", g -> Store.str(g, "title").contains(keywords) && !"0".equals(Store.str(g, "status")))) {
                JsonObject o = g.deepCopy();
                o.addProperty("goodsnum", Store.str(g, "sales"));
                groups.add(groupBars(o));
            }
            return c.page(groups);
        }
        // a coupon's goods (优惠适用商品): those of its goods kind, its category (0 every one) and its goods (0 any)
        JsonObject coupon = c.get("couponid", "0").equals("0") ? null : c.store.find("coupons", c.get("couponid"));
        if (coupon == null && !c.get("couponid", "0").equals("0")) {
            return c.page(new ArrayList<>());
        }
        if (coupon != null) {
            credittype = Store.str(coupon, "goodstype");
            Predicate<JsonObject> outer = kind;
            kind = g -> outer.test(g) && ("0".equals(Store.str(coupon, "goodsid")) || Store.str(coupon, "goodsid").isEmpty()
                    || Store.str(coupon, "goodsid").equals(Store.str(g, "id")));
        }
        String cate = coupon != null && !"0".equals(Store.str(coupon, "cateid")) ? Store.str(coupon, "cateid") : c.get("cate", c.get("cateid"));
        String merchid = c.get("merchid", c.get("shopid"));
        String kindAsked = credittype;
        double minprice = number(c.get("minprice"), 0);
        double maxprice = number(c.get("maxprice"), Double.MAX_VALUE);
        // a brand's page sends its brandid (0 or none: every brand); the brand filter may send several, comma-separated
        List<String> brandids = java.util.Arrays.asList(c.get("brandid").split(","));
        Predicate<JsonObject> ofKind = kind;
        List<JsonObject> items = c.store.where("goods", g -> ofKind.test(g)
                && (keywords.isEmpty() || Store.str(g, "title").contains(keywords))
                        && (cate.isEmpty() || cate.equals(Store.str(g, "cate")) || cate.equals(Store.str(g, "pcate"))
                        || cate.equals(parent(c, Store.str(g, "cate"))))
                        && (merchid.isEmpty() || "0".equals(merchid) || merchid.equals(Store.str(g, "merchid")))
                        && (c.get("brandid").isEmpty() || "0".equals(c.get("brandid")) || brandids.contains(Store.str(g, "brandid")))
                        && ofCredittype(kindAsked, g)
                        && !"0".equals(Store.str(g, "status"))
                        && Store.num(g, "marketprice") >= minprice && Store.num(g, "marketprice") <= maxprice
                        && (!"1".equals(c.get("ishot")) || "1".equals(Store.str(g, "ishot")))
                        && (!"1".equals(c.get("isnew")) || "1".equals(Store.str(g, "isnew"))));
        String order = c.get("order");
        if (order.contains("price")) {
            items.sort(Comparator.comparingDouble(g -> Store.num(g, "marketprice")));
        } else if (order.contains("sales")) {
            items.sort(Comparator.comparingDouble(g -> Store.num(g, "sales")));
        } else if (order.contains("createtime")) {
            items.sort(Comparator.comparing(g -> Store.str(g, "createtime")));
        }
        if ("desc".equalsIgnoreCase(c.get("by")) && !order.isEmpty()) {
            java.util.Collections.reverse(items);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : items) {
            JsonObject o = g.deepCopy();
            o.remove("specs");
            o.remove("options");
            o.remove("content");
            o.remove("contentlist");
            // the goods pickers show the price as credit; the bobao lists its comments' count and mean level
            o.addProperty("credit", Store.str(g, "marketprice"));
            // the live goods picker lists goods under the ware type it asks for and tells them apart by it
            if (!c.get("waretype").isEmpty()) {
                o.addProperty("waretype", c.get("waretype"));
            }
            List<JsonObject> comments = c.store.where("evaluations", e -> Store.str(g, "id").equals(Store.str(e, "goodsid")));
            o.addProperty("commentnum", String.valueOf(comments.size()));
            o.addProperty("commentlevel", Store.money(comments.stream().mapToDouble(e -> Store.num(e, "level")).average().orElse(0)));
            out.add(o);
        }
        JsonObject page = c.page(out);
        // the filter's category chips: the categories of the goods found
        List<JsonObject> cates = new ArrayList<>();
        for (JsonObject k : c.store.where("categories", k -> items.stream().anyMatch(g -> Store.str(k, "id").equals(Store.str(g, "cate"))))) {
            JsonObject o = new JsonObject();
            o.addProperty("cid", Store.str(k, "id"));
            o.addProperty("title", Store.str(k, "name"));
            cates.add(o);
        }
        page.add("cates", Store.array(cates));
        // the filter's brand chips: the brands of the goods found
        List<JsonObject> brands = new ArrayList<>();
        for (JsonObject b : c.store.where("brands", b -> items.stream().anyMatch(g -> Store.str(b, "id").equals(Store.str(g, "brandid"))))) {
            JsonObject o = new JsonObject();
            o.addProperty("brandid", Store.str(b, "id"));
            o.addProperty("title", Store.str(b, "name"));
            brands.add(o);
        }
        page.add("brands", Store.array(brands));
        return page;
    }

    /**
     * Whether a goods is of the kind a list's credittype asks: none or 0 every kind (the mall's whole search), 1 the
     * mall's credit2 goods (the category lists), 3 bobao goods (ctype 1) and 4 same-city goods (ctype 0), as the
     * search's 播宝店 and 同城店 tabs send their index; else the goods' credittype itself (credit2, credit3).
     */
    private static boolean ofCredittype(String credittype, JsonObject g) {
        String ctype = Store.str(g, "ctype").isEmpty() ? "0" : Store.str(g, "ctype");
        switch (credittype) {
            case "":
            case "0":
                return true;
            case "1":
                return "credit2".equals(Store.str(g, "credittype"));
            case "3":
                return "1".equals(ctype);
            case "4":
                return "0".equals(ctype);
            default:
                return credittype.equals(Store.str(g, "credittype"));
        }
    }

    /** The number a price field holds, or otherwise (empty or not a number). */
    private static double number(String field, double otherwise) {
        try {
            return Double.parseDouble(field);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * The category page's groups under one top category, each with its "son" categories; where
     * the tree has only two levels, one group: the top category with its children.
     */
    private static JsonObject topSons(ApiServer.Call c) {
        String id = c.get("id");
        List<JsonObject> groups = c.store.where("categories", o -> id.equals(Store.str(o, "parentid")));
        boolean deep = false;
        for (JsonObject g : groups) {
            deep |= !sons(c, Store.str(g, "id")).isEmpty();
        }
        if (!deep) {
            JsonObject top = c.store.find("categories", id);
            groups = top == null ? new ArrayList<>() : java.util.Collections.singletonList(top);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups) {
            JsonObject o = g.deepCopy();
            o.add("son", Store.array(deep ? sons(c, Store.str(g, "id")) : sons(c, id)));
            out.add(o);
        }
        return list(out);
    }

    private static List<JsonObject> sons(ApiServer.Call c, String id) {
        return c.store.where("categories", o -> id.equals(Store.str(o, "parentid")));
    }

    private static String parent(ApiServer.Call c, String cate) {
        return Store.str(c.store.find("categories", cate), "parentid");
    }

    private static JsonObject goodsDetail(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject g = goods(c, c.require("id"));
        JsonObject info = new JsonObject();
        JsonObject goods = g.deepCopy();
        goods.remove("specs");
        goods.remove("options");
        // the same-city page asks after its own favourite (tabs 3 and 4), the mall's pages after theirs
        boolean city = c.get("service").startsWith("Cityreception.");
        boolean fav = !c.store.where("goodsfavorites", f -> c.userId().equals(Store.str(f, "userid")) && Store.str(g, "id").equals(Store.str(f, "goodsid"))
                && city == kind(f).matches("[34]")).isEmpty();
        goods.addProperty("isFavorite", fav ? "1" : "0");
        goods.addProperty("share_url", link(c, g));
        info.add("goods", goods);
        info.addProperty("id", Store.str(g, "id"));
        info.add("thumbs", g.get("thumbs"));
        info.addProperty("is_favorite", fav ? "1" : "0");
        JsonObject shop = c.store.find("shops", Store.str(g, "merchid"));
        info.addProperty("company", Store.str(shop, "company"));
        info.addProperty("logo", Store.str(shop, "logo"));
        info.addProperty("address", Store.str(shop, "address"));
        info.add("shopdetail", shop == null ? new JsonObject() : shop.deepCopy());
        info.addProperty("is_cart", "0");
        info.addProperty("is_live", "0");
        // the goods page shows the goods' latest comments above its detail
        List<JsonObject> comments = c.store.where("evaluations", o -> Store.str(g, "id").equals(Store.str(o, "goodsid")));
        info.addProperty("commenttotal", String.valueOf(comments.size()));
        info.add("comment", Store.array(comments.subList(0, Math.min(3, comments.size()))));
        return info;
    }

    /** The goods' share link: its page, served by the stand-in as the shop and evaluation pages are. */
    private static String link(ApiServer.Call c, JsonObject g) {
        return c.server.servePage("/goods/" + Store.str(g, "id") + ".html", Store.str(g, "title"), Store.str(g, "title"),
                List.of(Store.str(g, "subtitle"), "¥" + Store.str(g, "price")));
    }

    private static JsonObject specs(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject group = c.get("groups_goodsid").isEmpty() ? null : c.store.find("groupgoods", c.get("groups_goodsid"));
        JsonObject g = goods(c, group != null ? Store.str(group, "goodsid") : c.get("id"));
        JsonObject info = new JsonObject();
        info.add("specs", g.get("specs").deepCopy());
        info.add("options", g.get("options").deepCopy());
        info.addProperty("total", Store.str(g, "total"));
        JsonObject goods = g.deepCopy();
        for (String key : new String[]{"specs", "options", "content", "contentlist"}) {
            goods.remove(key);
        }
        info.add("goods", goods);
        return info;
    }

    static JsonObject option(JsonObject goods, String optionid) {
        for (JsonElement e : goods.getAsJsonArray("options")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(optionid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Price of one piece: the option's if it has one, else the goods'. */
    static String price(JsonObject goods, JsonObject option) {
        return option != null ? Store.str(option, "marketprice") : Store.str(goods, "marketprice");
    }

    private static JsonObject cartAdd(ApiServer.Call c, String cart) throws ApiServer.ApiError {
        JsonObject g = goods(c, c.require("goodsid"));
        String optionid = c.get("optionid", "0");
        if (g.getAsJsonArray("options").size() > 0 && option(g, optionid) == null) {
            throw new ApiServer.ApiError(1, "请选择规格");
        }
        int total = Math.max(1, c.getInt("total", 1));
        JsonObject line = null;
        for (JsonObject o : c.store.where(cart, o -> c.userId().equals(Store.str(o, "userid")))) {
            if (Store.str(o, "goodsid").equals(Store.str(g, "id")) && Store.str(o, "optionid").equals(optionid)) {
                line = o;
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("userid", c.userId());
            line.addProperty("goodsid", Store.str(g, "id"));
            line.addProperty("optionid", optionid);
            line.addProperty("total", "0");
            line.addProperty("selected", "1");
            if ("citycarts".equals(cart)) {
                // the line keeps its cart kind: the goods' ctype, 0 same-city, 1 bobao
                line.addProperty("type", Store.str(g, "ctype").isEmpty() ? "0" : Store.str(g, "ctype"));
            }
            c.store.add(cart, line);
        }
        line.addProperty("total", String.valueOf((int) Store.num(line, "total") + total));
        JsonObject info = new JsonObject();
        info.addProperty("msg", "加入购物车成功");
        info.addProperty("cartcount", String.valueOf(lines(c, cart).size()));
        info.addProperty("id", Store.str(line, "id"));
        return info;
    }

    static List<JsonObject> lines(ApiServer.Call c, String cart) {
        return c.store.where(cart, o -> c.userId().equals(Store.str(o, "userid")));
    }

    /** A cart line as the app shows it, with the goods' title, picture and price. */
    static JsonObject cartLine(ApiServer.Call c, JsonObject line) {
        JsonObject g = c.store.find("goods", Store.str(line, "goodsid"));
        JsonObject opt = g == null ? null : option(g, Store.str(line, "optionid"));
        JsonObject o = line.deepCopy();
        o.addProperty("title", Store.str(g, "title"));
        o.addProperty("thumb", Store.str(g, "thumb"));
        o.addProperty("marketprice", price(g, opt));
        o.addProperty("productprice", opt != null ? Store.str(opt, "productprice") : Store.str(g, "productprice"));
        o.addProperty("optiontitle", Store.str(opt, "title"));
        o.addProperty("stock", opt != null ? Store.str(opt, "stock") : Store.str(g, "total"));
        o.addProperty("optionstock", Store.str(opt, "stock"));
        o.addProperty("merchid", Store.str(g, "merchid"));
        o.addProperty("status", "1");
        o.addProperty("deleted", "0");
        return o;
    }

    private static JsonObject cartList(ApiServer.Call c, String cart) {
        // the same-city cart ("type" 0) and the bobao cart (1) each list the lines of their own kind
        String type = c.get("type", "0");
        List<JsonObject> lines = "citycarts".equals(cart)
                ? c.store.where(cart, o -> c.userId().equals(Store.str(o, "userid")) && type.equals(Store.str(o, "type"))) : lines(c, cart);
        JsonArray groups = new JsonArray();
        double totalprice = 0;
        int total = 0;
        boolean all = true;
        for (JsonObject shop : c.store.where("shops", o -> true)) {
            JsonArray items = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject o = cartLine(c, line);
                if (Store.str(o, "merchid").equals(Store.str(shop, "id"))) {
                    items.add(o);
                    if ("1".equals(Store.str(o, "selected"))) {
                        totalprice += Store.num(o, "marketprice") * Store.num(o, "total");
                        total += (int) Store.num(o, "total");
                    } else {
                        all = false;
                    }
                }
            }
            if (items.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("merchid", Store.str(shop, "id"));
                group.addProperty("merchname", Store.str(shop, "merchname"));
                group.addProperty("merchlogo", Store.str(shop, "logo"));
                group.add("cart", items);
                groups.add(group);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("ischeckall", all && !lines.isEmpty() ? "1" : "0");
        info.addProperty("totalprice", Store.money(totalprice));
        info.addProperty("total", String.valueOf(total));
        info.addProperty("total_goods", String.valueOf(lines.size()));
        info.addProperty("man", "0");
        info.addProperty("jian", "0");
        info.add("list", groups);
        JsonArray coupdata = new JsonArray();
        if (groups.size() > 0) {
            JsonObject couponGroup = new JsonObject();
            couponGroup.addProperty("mjtype", "0");
            couponGroup.add("data", groups.deepCopy());
            coupdata.add(couponGroup);
        }
        info.add("coupdata", coupdata);
        return info;
    }

    private static JsonObject line(ApiServer.Call c, String cart, String id) throws ApiServer.ApiError {
        JsonObject line = c.store.find(cart, id);
        if (line == null || !c.userId().equals(Store.str(line, "userid"))) {
            throw new ApiServer.ApiError(1, "购物车商品不存在");
        }
        return line;
    }

    private static JsonObject cartUpdate(ApiServer.Call c, String cart) throws ApiServer.ApiError {
        JsonObject line = line(c, cart, c.require("id"));
        int total = c.getInt("total", 0);
        if (total < 1) {
            throw new ApiServer.ApiError(1, "数量不能小于1");
        }
        line.addProperty("total", String.valueOf(total));
        if (!c.get("optionid").isEmpty()) {
            line.addProperty("optionid", c.get("optionid"));
        }
        return totals(c, cart);
    }

    /** id "" or "all" selects or clears every line, else the listed ids. */
    private static JsonObject cartSelect(ApiServer.Call c, String cart) throws ApiServer.ApiError {
        String ids = c.get("id");
        String select = "1".equals(c.get("select")) ? "1" : "0";
        for (JsonObject o : lines(c, cart)) {
            if (ids.isEmpty() || "all".equals(ids) || ("," + ids + ",").contains("," + Store.str(o, "id") + ",")) {
                o.addProperty("selected", select);
            }
        }
        return totals(c, cart);
    }

    private static JsonObject totals(ApiServer.Call c, String cart) {
        double sum = 0;
        for (JsonObject o : lines(c, cart)) {
            if ("1".equals(Store.str(o, "selected"))) {
                sum += Store.num(cartLine(c, o), "marketprice") * Store.num(o, "total");
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalprice", Store.money(sum));
        info.addProperty("sjprice", Store.money(sum));
        info.addProperty("man", "0");
        info.addProperty("jian", "0");
        return info;
    }

    private static JsonObject cartRemove(ApiServer.Call c, String cart) throws ApiServer.ApiError {
        for (String id : c.require("ids").split(",")) {
            line(c, cart, id.trim());
            c.store.remove(cart, id.trim());
        }
        return null;
    }

    static boolean isFavorite(ApiServer.Call c, String coll, String key, String id) {
        return !c.store.where(coll, o -> c.userId().equals(Store.str(o, "userid")) && id.equals(Store.str(o, key))).isEmpty();
    }

    /** Sets (isfavorite "1") or clears the user's favourite of one record. */
    static JsonObject toggle(ApiServer.Call c, String coll, String key, String id, String isfavorite) {
        return toggle(c, coll, key, id, null, isfavorite);
    }

    /** The same in one favourites tab ("type" kind; null: the record has one favourite). */
    static JsonObject toggle(ApiServer.Call c, String coll, String key, String id, String kind, String isfavorite) {
        boolean on = "1".equals(isfavorite);
        for (JsonObject o : c.store.where(coll, o -> c.userId().equals(Store.str(o, "userid")) && id.equals(Store.str(o, key))
                && (kind == null || kind.equals(kind(o))))) {
            c.store.remove(coll, Store.str(o, "id"));
        }
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("userid", c.userId());
            f.addProperty(key, id);
            if (kind != null) {
                f.addProperty("type", kind);
            }
            c.store.add(coll, f);
        }
        JsonObject info = new JsonObject();
        info.addProperty("isfavorite", on ? "1" : "0");
        return info;
    }

    /** The favourites tab of a same-city goods: 4 (波宝) for a bobao goods (ctype 1), else 3 (同城). */
    static String cityKind(ApiServer.Call c, String goodsid) {
        return "1".equals(Store.str(c.store.find("goods", goodsid), "ctype")) ? "4" : "3";
    }

    private static String kind(JsonObject favorite) {
        return Store.str(favorite, "type").isEmpty() ? "0" : Store.str(favorite, "type");
    }

    /** The records of collection "target" that the user has favoured. */
    static List<JsonObject> favorites(ApiServer.Call c, String coll, String key, String target) {
        return favorites(c, coll, key, target, f -> true);
    }

    /** The same, of the user's favourites that "which" keeps. */
    static List<JsonObject> favorites(ApiServer.Call c, String coll, String key, String target, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : c.store.where(coll, o -> c.userId().equals(Store.str(o, "userid")) && which.test(o))) {
            JsonObject o = c.store.find(target, Store.str(f, key));
            if (o != null) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("isfavorite", "1");
                out.add(copy);
            }
        }
        return out;
    }

    private static List<JsonObject> coupons(ApiServer.Call c, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            JsonObject copy = o.deepCopy();
            List<JsonObject> held = c.store.where("mycoupons", m -> c.userId().equals(Store.str(m, "userid"))
                    && Store.str(o, "id").equals(Store.str(m, "couponid")));
            copy.addProperty("is_get", held.isEmpty() ? "0" : "1");
            // the user's hold tells whether it is used up or past
            copy.addProperty("used", held.isEmpty() || !"1".equals(Store.str(held.get(0), "used")) ? "0" : "1");
            copy.addProperty("past", !held.isEmpty() && "1".equals(Store.str(held.get(0), "past")));
            out.add(copy);
        }
        return out;
    }

    /** The coupons the user has claimed whose state ("used" / "past" set to "1" on the claim, else unused) is cate. */
    private static List<JsonObject> myCoupons(ApiServer.Call c, String cate) {
        return c.store.where("coupons", o -> !c.store.where("mycoupons", m -> c.userId().equals(Store.str(m, "userid"))
                && Store.str(o, "id").equals(Store.str(m, "couponid"))
                && cate.equals("1".equals(Store.str(m, "used")) ? "used" : "1".equals(Store.str(m, "past")) ? "past" : "")).isEmpty());
    }

    private static JsonObject claimCoupon(ApiServer.Call c) throws ApiServer.ApiError {
        String id = c.require("id");
        if (c.store.find("coupons", id) == null) {
            throw new ApiServer.ApiError(1, "优惠券不存在");
        }
        if (!c.store.where("mycoupons", m -> c.userId().equals(Store.str(m, "userid")) && id.equals(Store.str(m, "couponid"))).isEmpty()) {
            throw new ApiServer.ApiError(1, "您已领取过该优惠券");
        }
        JsonObject m = new JsonObject();
        m.addProperty("userid", c.userId());
        m.addProperty("couponid", id);
        c.store.add("mycoupons", m);
        return null;
    }

    /** The brands as the brand area lists them: each with its shop's name and place and the goods on sale in it. */
    private static List<JsonObject> franchises(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : brands(c)) {
            JsonObject o = b.deepCopy();
            JsonObject shop = c.store.find("shops", Store.str(b, "merchid"));
            List<JsonObject> goods = c.store.where("goods", g -> Store.str(b, "id").equals(Store.str(g, "brandid"))
                    && !"0".equals(Store.str(g, "status")));
            o.addProperty("brandid", Store.str(b, "id"));
            o.addProperty("brandname", Store.str(b, "name"));
            o.addProperty("brandlogo", Store.str(b, "logo"));
            o.addProperty("poster", Store.str(b, "banner"));
            o.addProperty("brands", Store.str(b, "name"));
            o.addProperty("merchname", Store.str(shop, "merchname"));
            o.addProperty("location", Store.str(shop, "province") + Store.str(shop, "city"));
            o.addProperty("goodsnum", String.valueOf(goods.size()));
            o.add("goods", Store.array(goods));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> brands(ApiServer.Call c) {
        String cate = c.get("cateid");
        return c.store.where("brands", o -> cate.isEmpty() || "0".equals(cate) || cate.equals(Store.str(o, "cateid")));
    }
}
