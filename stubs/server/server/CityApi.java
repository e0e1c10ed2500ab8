package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the API server stand-in: shops (same-city, bobao and brand shops), favourite shops,
 * search history and hot words, cities (Cityreception shop services, GroupBuy.GetShopInfo,
 * GroupBuy.FavoriteShop, *.GetSearchHistoryList, *.DeleteSearchHistory, *.GetHotkeywords ...).
 */
class CityApi {

    static void register(ApiServer s) {
        s.open("Cityreception.GetShopList", c -> c.page(shops(c)));
        s.open("Cityreception.GetRecommendShopList", c -> c.page(shops(c)));
        s.open("Cityreception.GetShopInfo", c -> shop(c, c.get("id", c.get("shopid"))));
        s.open("GroupBuy.GetShopInfo", c -> shop(c, c.get("merchid")));
        s.open("Room.GetRoomEntityInfo", c -> shop(c, c.get("shopid")));
        s.open("Room.getRoomBobaoEntityInfo", c -> shop(c, c.get("shopid")));
        s.open("Cityreception.GetShopCategory", c -> MallApi.list(c.store.where("categories", o -> "0".equals(Store.str(o, "parentid")))));
        s.user("Cityreception.FavoriteShop", c -> favorite(c, c.require("shopid"), c.get("favorite")));
        s.user("GroupBuy.FavoriteShop", c -> favorite(c, c.require("merchid"), c.get("favorite")));
        s.user("Cityreception.GetFavoriteShopList", c -> c.page(MallApi.favorites(c, "shopfavorites", "shopid", "shops")));
        s.open("Cityreception.SearchShopAndGoods", CityApi::search);
        s.open("Cityreception.SearchRecommendShopAndGoods", CityApi::search);
        s.open("Cityreception.GetCityAtoZ", CityApi::cities);
        s.open("Entity.GetCityAtoZ", CityApi::cities);

        for (String m : new String[]{"Member", "GroupBuy", "Cityreception"}) {
            s.user(m + ".GetSearchHistoryList", c -> MallApi.list(history(c, m)));
            s.user(m + ".DeleteSearchHistory", c -> {
                for (JsonObject o : history(c, m)) {
                    c.store.remove("searches", Store.str(o, "id"));
                }
                return null;
            });
            s.open(m + ".GetHotkeywords", c -> hotwords(c, m));
        }
        s.open("Member.getHotSearchList", c -> c.page(c.store.where("hotkeywords", o -> true)));
    }

    private static List<JsonObject> shops(ApiServer.Call c) {
        String keywords = c.get("keywords");
        String cate = c.get("cateid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : c.store.where("shops", o -> (keywords.isEmpty() || Store.str(o, "shopname").contains(keywords))
                && (cate.isEmpty() || "0".equals(cate) || cate.equals(Store.str(o, "cateid")))
                && (!"1".equals(c.get("is_new")) || "1".equals(Store.str(o, "is_new")))
                && (!"1".equals(c.get("is_recommend")) || "1".equals(Store.str(o, "is_recommend")))
                && (!"1".equals(c.get("is_live")) || "1".equals(Store.str(o, "is_live"))))) {
            out.add(withFavorite(c, shop));
        }
        if ("1".equals(c.get("is_favorite"))) {
            out.removeIf(o -> !"1".equals(Store.str(o, "isfavorite")));
        }
        return out;
    }

    private static JsonObject withFavorite(ApiServer.Call c, JsonObject shop) {
        JsonObject o = shop.deepCopy();
        boolean fav = MallApi.isFavorite(c, "shopfavorites", "shopid", Store.str(shop, "id"));
        o.addProperty("isfavorite", fav ? "1" : "0");
        o.addProperty("is_favorite", fav ? "1" : "0");
        return o;
    }

    private static JsonObject shop(ApiServer.Call c, String id) throws ApiServer.ApiError {
        JsonObject shop = c.store.find("shops", id);
        if (shop == null) {
            throw new ApiServer.ApiError(1, "店铺不存在");
        }
        JsonObject info = withFavorite(c, shop);
        info.add("goods", Store.array(c.store.where("goods", g -> id.equals(Store.str(g, "merchid")))));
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
        c.user.addProperty("favoriteShopTotal", String.valueOf(c.store.where("shopfavorites", o -> c.userId().equals(Store.str(o, "userid"))).size()));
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
        return MallApi.list(c.store.where("hotkeywords", o -> Store.str(o, "keywords").startsWith(keywords)));
    }

    private static JsonObject cities(ApiServer.Call c) {
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : c.store.list("regions")) {
            JsonObject city = new JsonObject();
            city.addProperty("name", Store.str(e.getAsJsonObject(), "text"));
            city.addProperty("letter", Store.str(e.getAsJsonObject(), "letter"));
            list.add(city);
        }
        JsonObject info = new JsonObject();
        info.add("list", list);
        return info;
    }
}
