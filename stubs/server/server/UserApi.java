/*
 * Registers handlers with an ApiServer for log-in, registration, password reset, version checks,
 * uploads and the user record; open() calls need no log-in, while user() calls act on the caller's
 * record in c.user. The handlers read and change the records held by Store and report failures by
 * throwing ApiError with a code and a message.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Part of the API server stand-in: log-in, registration, the user record, version and upload
 * (User.*, System.*, Home.GetUserAgreement, Home.SetRegistrationid, Goods.GetCartCount ...).
 */
class UserApi {

    /** Codes of the app's com.app.okhttp.LogicErrorCode. */
    static final int USER_NOT_EXIST = 200;
    static final int PASSWORD_ERR = 201;
    static final int USER_EXIST_ALREADY = 202;
    static final int INVALID_VERIFY_CODE = 204;

    static void register(ApiServer s) {
        s.open("User.Loginphone", UserApi::login);
        s.open("User.Login", c -> {
            throw new ApiServer.ApiError(1, "微信登录不可用");
        });
        s.open("User.Verifycode", c -> {
            c.require("mobile");
            return null;
        });
        s.open("User.Register", UserApi::registerUser);
        s.open("User.Forget", UserApi::forget);
        s.open("System.GetVersion", UserApi::version);
        s.open("Home.GetUserAgreement", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("url", "");
            info.addProperty("content", "用户协议 " + c.get("type"));
            return info;
        });
        s.user("User.Getuserinfo", c -> userInfo(c));
        s.user("User.CheckToken", c -> null);
        s.user("User.Loginout", c -> {
            c.server.dropToken(c.get("token"));
            return null;
        });
        s.user("User.Upuserinfo", c -> set(c, "nickname", c.require("nickname")));
        s.user("User.ReplaceAvatar", c -> set(c, "headimgurl", c.require("avatar")));
        s.user("User.UpdateCodeUrl", c -> set(c, "codeurl", c.require("codeurl")));
        s.user("User.ResetTimAccount", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("identifier", Store.str(c.user, "tim_identifier"));
            info.addProperty("usersig", Store.str(c.user, "tim_usersig"));
            return info;
        });
        s.user("User.CreatMemberOperation", c -> null);
        s.user("Home.SetRegistrationid", c -> set(c, "registrationid", c.get("registrationid")));
        s.user("System.ReportGuest", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("userid", c.userId());
            r.addProperty("content", c.require("content"));
            c.store.add("reports", r);
            return null;
        });
        s.user("System.Upload", c -> {
            // the file part's bytes are kept and served at /attachment/<n>-<file name>
            String key = "file";
            for (String k : c.params.keySet()) {
                key = k.endsWith(".bytes") ? k.substring(0, k.length() - 6) : key;
            }
            String name = c.get(key, "upload.jpg").replaceAll("[^\\w.-]", "_");
            JsonObject info = new JsonObject();
            info.addProperty("url", c.server.serve("/attachment/" + System.nanoTime() + "-" + name,
                    c.get(key + ".bytes").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
            c.dataExtra.addProperty("url", Store.str(info, "url"));
            return info;
        });
        s.user("Goods.GetCartCount", c -> cartCounts(c));
        s.user("Goods.GetServiceTels", c -> c.store.obj("servicetels"));
    }

    private static JsonObject login(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject user = c.store.findBy("users", "mobile", c.require("mobile"));
        if (user == null) {
            throw new ApiServer.ApiError(USER_NOT_EXIST, "用户不存在");
        }
        if (!Store.str(user, "password").equals(plain(c.get("pwd")))) {
            throw new ApiServer.ApiError(PASSWORD_ERR, "账号或密码错误");
        }
        JsonObject info = new JsonObject();
        info.addProperty("token", c.server.newToken(Store.str(user, "id")));
        return info;
    }

    private static void checkCode(ApiServer.Call c) throws ApiServer.ApiError {
        if (!c.require("verifycode").equals(Store.str(c.store.obj("settings"), "sms_code"))) {
            throw new ApiServer.ApiError(INVALID_VERIFY_CODE, "验证码错误");
        }
    }

    /** isverify "1" checks the code only; "0" creates the user. */
    private static JsonObject registerUser(ApiServer.Call c) throws ApiServer.ApiError {
        String mobile = c.require("mobile");
        if (c.store.findBy("users", "mobile", mobile) != null) {
            throw new ApiServer.ApiError(USER_EXIST_ALREADY, "该手机号已注册");
        }
        checkCode(c);
        if (!"1".equals(c.get("isverify"))) {
            // each field of a user record at its empty value ("0" where a number, an empty list), then
            // what every new account starts with ("newuser": no shop, face check not passed, empty
            // wallets), then the request's fields and the account's own IM identity
            JsonObject user = new JsonObject();
            for (Map.Entry<String, JsonElement> e : c.store.list("users").get(0).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                user.add(e.getKey(), v.isJsonArray() ? new JsonArray() : v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()
                        ? new JsonPrimitive(0) : new JsonPrimitive(v.getAsString().matches("[\\d.]+") ? "0" : ""));
            }
            for (Map.Entry<String, JsonElement> e : c.store.obj("newuser").entrySet()) {
                user.add(e.getKey(), e.getValue());
            }
            String agentid = c.get("agentid");
            JsonObject agent = c.store.find("users", agentid);
            user.addProperty("mobile", mobile);
            user.addProperty("nickname", c.get("nickname", mobile));
            user.addProperty("password", newPassword(c));
            user.addProperty("agentid", agentid);
            user.addProperty("parent_nickname", Store.str(agent, "nickname"));
            user.addProperty("is_binding_level", agent == null ? "0" : "1");
            c.store.add("users", user);
            user.addProperty("tim_identifier", "u" + Store.str(user, "id"));
            user.addProperty("tim_usersig", "sig-u" + Store.str(user, "id"));
        }
        return null;
    }

    /** isverify "1" checks the code only; "0" sets the new password. */
    private static JsonObject forget(ApiServer.Call c) throws ApiServer.ApiError {
        JsonObject user = c.store.findBy("users", "mobile", c.require("mobile"));
        if (user == null) {
            throw new ApiServer.ApiError(USER_NOT_EXIST, "用户不存在");
        }
        checkCode(c);
        if (!"1".equals(c.get("isverify"))) {
            user.addProperty("password", newPassword(c));
        }
        return null;
    }

    /** The latest version; an update is forced (need 1) for a version below force_below; the package is served on this server's host. */
    private static JsonObject version(ApiServer.Call c) {
        JsonObject v = c.store.obj("version").deepCopy();
        boolean newer = compare(Store.str(v, "version"), c.get("ver")) > 0;
        v.addProperty("update", newer ? "1" : "0");
        if (!newer) {
            v.addProperty("need", "0");
        } else if (compare(Store.str(v, "force_below"), c.get("ver")) > 0) {
            v.addProperty("need", "1");
        }
        v.remove("force_below");
        // the package itself cannot be had: a stand-in file of that version is served at its path
        byte[] apk = ("stand-in update package " + Store.str(v, "version")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        v.addProperty("updateurl", c.server.serve(Store.str(v, "updateurl"), apk));
        return v;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] p, int i) {
        try {
            return i < p.length ? Integer.parseInt(p[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject userInfo(ApiServer.Call c) {
        JsonObject info = c.user.deepCopy();
        info.remove("password");
        info.remove("registrationid");
        for (Map.Entry<String, JsonElement> e : cartCounts(c).entrySet()) {
            info.add(e.getKey(), e.getValue());
        }
        String uid = c.userId();
        info.addProperty("couponCount", String.valueOf(c.store.where("mycoupons", o -> uid.equals(Store.str(o, "userid"))).size()));
        info.addProperty("msgCount", String.valueOf(c.store.list("messages").size()));
        info.addProperty("favoriteShopTotal", String.valueOf(c.store.where("shopfavorites", o -> uid.equals(Store.str(o, "userid"))).size()));
        JsonObject orderNum = new JsonObject();
        for (String kind : new String[]{"treasure", "group", "group_city", "city", "bodou", "bobi"}) {
            orderNum.addProperty("order_num_" + kind, "0");
        }
        // the mall's orders, as their order lists list them: 商城订单 and 果果订单
        orderNum.addProperty("order_num_bobi", String.valueOf(OrderApi.mallOrders(c, "", "0").size()));
        orderNum.addProperty("order_num_bodou", String.valueOf(OrderApi.mallOrders(c, "", "1").size()));
        orderNum.addProperty("order_num_group", String.valueOf(c.store.where("orders", o -> uid.equals(Store.str(o, "userid"))
                && "group".equals(Store.str(o, "ordertype"))).size()));
        info.add("order_num", orderNum);
        return info;
    }

    /** Counts of the user's carts: the mall (bobi), same-city and bobao carts. */
    static JsonObject cartCounts(ApiServer.Call c) {
        String uid = c.userId();
        JsonObject info = new JsonObject();
        info.addProperty("bobiCartCount", String.valueOf(count(c, uid, "carts")));
        info.addProperty("cityCartcount", String.valueOf(count(c, uid, "citycarts")));
        info.addProperty("bobaoCartCount", "0");
        return info;
    }

    private static int count(ApiServer.Call c, String uid, String cart) {
        int n = 0;
        for (JsonObject o : c.store.where(cart, o -> uid.equals(Store.str(o, "userid")))) {
            n += (int) Store.num(o, "total");
        }
        return n;
    }

    private static JsonObject set(ApiServer.Call c, String key, String value) {
        c.user.addProperty(key, value);
        return null;
    }

    private static String newPassword(ApiServer.Call c) throws ApiServer.ApiError {
        String pwd = plain(c.require("pwd"));
        if (pwd == null || pwd.length() < 6) {
            throw new ApiServer.ApiError(1, "密码格式不正确");
        }
        return pwd;
    }

    /**
     * The app sends passwords encrypted with its own TelderoSimpleCrypto and masterPassword (a
     * secret the real server shares); the stand-in decrypts them with that same class, so a value
     * that does not decrypt matches no password. Only without that class on the class path is the
     * value taken as it is.
     */
    static String plain(String sent) {
        Method decrypt;
        Object master;
        try {
            Class<?> crypto = Class.forName("com.teldero.main.util.TelderoSimpleCrypto");
            decrypt = crypto.getMethod("decrypt", String.class, String.class);
            master = crypto.getField("masterPassword").get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return sent;
        }
        try {
            Object plain = decrypt.invoke(null, sent, master);
            return plain == null ? null : plain.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
