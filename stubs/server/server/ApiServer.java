package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's API server, which cannot be had: a small local HTTP server on
 * 127.0.0.1 that answers the services the app's jobs call at one URL
 * ("/Public/api/index.php", form POST or GET with service=Module.Method) from the sample records
 * in stubs/server/data.json (or the file in the system property "server.data"). Write services
 * change those records, so later reads show the change. Every answer is the app's envelope
 * {"ret":200,"msg":"","data":{"code":0,"msg":"","info":...}}; a service it does not know gets
 * ret 400 with a msg.
 */
public class ApiServer {

    public static final String PATH = "/Public/api/index.php";

    /** data.code the app treats as "user invalid" (HttpRequestEngine, HttpErrorLogic). */
    public static final int CODE_USER_INVALID = 1030043;

    /** A service the handlers answer: the info of a successful answer, or an ApiError. */
    interface Service {
        JsonElement call(Call call) throws ApiError;
    }

    /** A business error: data.code and data.msg of the answer. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params and, for a service that needs log-in, the user. */
    static class Call {
        final Map<String, String> params;
        final JsonObject user;
        final Store store;
        final ApiServer server;
        /** Keys a service adds beside code, msg and info in "data". */
        final JsonObject dataExtra = new JsonObject();
        /** The message a successful answer tells (the envelope's msg and data.msg); none by default. */
        String message = "";

        Call(Map<String, String> params, JsonObject user, Store store, ApiServer server) {
            this.params = params;
            this.user = user;
            this.store = store;
            this.server = server;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String get(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** One page of the items, by "page" and "pagesize" (or "count"). */
        JsonObject page(java.util.List<JsonObject> items) {
            int size = getInt("pagesize", getInt("count", 10));
            JsonObject info = Store.page(items, Math.max(1, getInt("page", 1)), size <= 0 ? 10 : size);
            // the tip a list shows at its end, before the recommendations
            info.addProperty("recommend_desc", Store.str(store.obj("settings"), "recommend_desc"));
            return info;
        }

        /** The user's id, "" when no one is logged in (open services). */
        String userId() {
            return Store.str(user, "id");
        }

        String require(String key) throws ApiError {
            String v = get(key);
            if (v.isEmpty()) {
                throw new ApiError(1, "缺少参数" + key);
            }
            return v;
        }
    }

    private final Map<String, Service> open = new HashMap<>();
    private final Map<String, Service> withUser = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Files the stand-in serves beside the API (uploads, pages of records), by path. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Store store;
    private final HttpServer http;
    private volatile boolean paid;

    private ApiServer(Store store, int port) throws IOException {
        this.store = store;
        UserApi.register(this);
        MallApi.register(this);
        OrderApi.register(this);
        MediaApi.register(this);
        CityApi.register(this);
        GroupApi.register(this);
        AccountApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PATH, this::handle);
        http.createContext("/", this::serveFile);
        http.start();
    }

    /** Starts on a free port with a fresh copy of the sample data. */
    public static ApiServer start() {
        return start(0);
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(Store.load(), port);
        } catch (IOException e) {
            throw new IllegalStateException("server did not start: " + e, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves the bytes at that path of this host from now on and answers their URL. */
    String serve(String path, byte[] bytes) {
        files.put(path, bytes);
        return url().substring(0, url().indexOf(PATH)) + path;
    }

    /** Serves a page of a title, a heading and its paragraphs at path; its address. */
    String servePage(String path, String title, String heading, java.util.List<String> paragraphs) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + heading + "</h3>");
        for (String p : paragraphs) {
            page.append("<p>").append(p).append("</p>");
        }
        return serve(path, page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = files.get(path);
        String type = path.endsWith(".html") ? "text/html; charset=utf-8" : java.net.URLConnection.guessContentTypeFromName(path);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** The outside payment channels (WeChat, Alipay ...) answer unpaid unless a test sets them paid; the balance pays by itself. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** A field of a user's record that no service reads back (the push registration id), for tests. */
    public String userField(String mobile, String key) {
        return Store.str(store.findBy("users", "mobile", mobile), key);
    }

    /** Sets a field of a user's record, as the platform's back office would (which accounts may bind NNTB), for tests. */
    public void setUserField(String mobile, String key, String value) {
        synchronized (store) {
            store.findBy("users", "mobile", mobile).addProperty(key, value);
        }
    }

    /** Sets a field of a table's record, as the platform's back office would (a group goods' sales), for tests. */
    public void setRecordField(String table, String id, String key, String value) {
        synchronized (store) {
            store.find(table, id).addProperty(key, value);
        }
    }

    /** The records of a table that no service reads back (the rooms' reports) as JSON, for tests. */
    public String records(String table) {
        synchronized (store) {
            return store.list(table).toString();
        }
    }

    /** The merchant agrees to the after-sale request with that id (the app has no merchant side for it), for tests. */
    public void agreeAfterSale(String id) {
        synchronized (store) {
            OrderApi.agree(store, id);
        }
    }

    boolean isPaid() {
        return paid;
    }

    /** A service anyone may call. */
    void open(String service, Service s) {
        open.put(service, s);
    }

    /** A service that needs the token of a logged-in user. */
    void user(String service, Service s) {
        withUser.put(service, s);
    }

    String newToken(String userId) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        tokens.put(token, userId);
        return token;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            Map<String, String> params = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, params);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            answer = answer(params);
        } catch (RuntimeException e) {
            answer = envelope(500, "服务器错误: " + e);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The one dispatcher: finds the service, checks the token where needed, wraps the result. */
    JsonObject answer(Map<String, String> params) {
        String service = params.get("service");
        if (service == null) {
            service = "";
        }
        Service s = open.get(service);
        boolean needsUser = s == null;
        if (s == null) {
            s = withUser.get(service);
            if (s == null) {
                return envelope(400, "非法请求：服务" + service + "不存在");
            }
        }
        // An open service still sees the user when the token is valid (favourites, cart state).
        JsonObject user;
        synchronized (store) {
            String id = tokens.get(params.get("token") == null ? "" : params.get("token"));
            user = id == null ? null : store.find("users", id);
        }
        if (needsUser && user == null) {
            return result(CODE_USER_INVALID, "登录已失效，请重新登录", null);
        }
        try {
            Call call = new Call(params, user, store, this);
            JsonElement info;
            synchronized (store) {
                info = s.call(call);
            }
            JsonObject answer = result(0, call.message, info);
            answer.addProperty("msg", call.message);
            for (Map.Entry<String, JsonElement> e : call.dataExtra.entrySet()) {
                answer.getAsJsonObject("data").add(e.getKey(), e.getValue());
            }
            return answer;
        } catch (ApiError e) {
            return result(e.code, e.getMessage(), null);
        }
    }

    private static JsonObject envelope(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject result(int code, String msg, JsonElement info) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("msg", msg);
        if (info != null) {
            data.add("info", info);
        }
        JsonObject o = envelope(200, "");
        o.add("data", data);
        return o;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server alone: java ... server.ApiServer [port]; prints its URL. */
    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }
}
