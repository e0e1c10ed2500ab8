/*
 * Sends HTTP requests through OkHttp to the current base URL and hands results back through one
 * static Handler. Most entry points check the network, build a GET or POST (form posts get a sign
 * entry computed from the params) and enqueue it with MyCallback. MyCallback strips wrappers with
 * dealJson, prunes empty fields with checkEmptyObj, parses the body with Gson, and routes it by
 * the server's data code to success, failure or a listener hook. Successes are posted at once;
 * failures and hooks are posted after 500 ms. Each response MyCallback handles also refreshes the
 * static clock offset behind getServerCurrentTimeMillis.
 */
package com.http.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestEngine {
    /**
     * Milliseconds the local clock runs ahead of the server, taken from the last Date header
     * parsed in calculateTimeDiff. It is 0 until then or after a parse failure, and is shared by
     * every caller of getServerCurrentTimeMillis.
     */
    private static long sTimeDiff = 0;

    private static final String NetError="网络异常,请检查网络";
    private static final String Other_ERROR = "";

    /**
     * Every callback and listener hook runs through this one handler. The no-argument constructor
     * binds it to the looper of the thread that initializes the class.
     */
    private static Handler handler=new Handler();

    /**
     * Only one listener is kept, and addHttpUserInvalidListener replaces it. The hooks read the
     * field when they run, not when they are queued.
     */
    private HttpUserInvalidListener httpUserInvalidListener;

    private static HttpRequestEngine instance;

    /**
     * Creates one shared engine lazily on the first call and returns that same instance
     * afterwards.
     */
    public static HttpRequestEngine getInstance() {
        if (instance == null) {
            instance = new HttpRequestEngine();
        }
        return instance;
    }

    //用户无效监听
    public void addHttpUserInvalidListener(HttpUserInvalidListener httpUserInvalidListener) {
        this.httpUserInvalidListener = httpUserInvalidListener;
    }

    //Get 请求
    public void getRequest(Context mContext, Map<String, String> params, Type type, RequestCallback callback) {
        // params must be non-null: its entries become the query string and its service entry tags
        // the logs and callbacks. With no network, failure is reported and no request is made.
        if (HttpTools.checkNetworkEnable(mContext)) {
            String url = OkHttpUtil.attachHttpGetParam(TelderoShareHttpsUrlData.getCurrentHttpsUrl(mContext), params);
            HttpLogger.i("请求url:",url);
            Request request = new Request.Builder().url(url).build();
            long startTime = System.currentTimeMillis();
            // startTime is taken just before enqueueing, so the time MyCallback logs includes
            // queueing as well as the round trip.
            OkHttpUtil.enqueue(request, new MyCallback(mContext, startTime, url, type, params.get("service"), params, callback));
        } else
        {
            failed(NetError, callback);
        }
    }

    //Post 请求
    public void postRequest(final Context mContext, final Map<String, String> paramsMap, final Type type, final RequestCallback callback) {
        // Delegates with a null backParam.
        postRequest(mContext, paramsMap, type, null, callback);
    }
    //Post 请求
    public void postRequest(final Context mContext, final Map<String, String> paramsMap, final Type type, final Object backParam, final RequestCallback callback) {
        // A null context or a finishing Activity drops the request silently: nothing is sent and
        // the callback is never called.
        if (mContext != null) {
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {    //Activity已销毁
            } else {
                post(mContext, TelderoShareHttpsUrlData.getCurrentHttpsUrl(mContext), paramsMap, type, backParam, callback);
            }
        }
    }

    //Get 请求 无参数请求
    public void requestWithNoParams(Context mContext, final String url, final Type type, final RequestCallback callback) {
        // url is used exactly as given, with no params or sign. MyCallback gets an empty service
        // and null params, so its logs show the bare url.
        if (HttpTools.checkNetworkEnable(mContext)) {
            HttpLogger.i("请求url:",url);
            Request request = new Request.Builder().url(url).build();
            long startTime = System.currentTimeMillis();
            OkHttpUtil.enqueue(request, new MyCallback(mContext, startTime, url, type, "", null, callback));
        } else
        {
            failed(NetError, callback);
        }
    }

    //Post 请求
    public void post(final Context mContext, final String url, Map<String, String> paramsMap,
                     final Type type, final Object backParam,
                     final RequestCallback callback) {
        // paramsMap must be non-null. service is read before signing and names both the logs and
        // the callbacks.
        final String service = paramsMap.get("service");
        HttpLogger.d(service, HttpLogger.jsonLog(paramsMap));
        if (HttpTools.checkNetworkEnable(mContext)) {
            // The sign is computed before the sign entry is added, so it does not cover itself.
            // The caller's map is changed in place and keeps the sign afterwards.
            String sign = HttpTools.getSign(paramsMap);
            paramsMap.put("sign", sign);
            long startTime = System.currentTimeMillis();
            FormBody.Builder builder = new FormBody.Builder();
            // Only entries with non-empty values go into the form body.
            getParams(builder, paramsMap);
            // backParam rides on MyCallback and comes back untouched to XRequestCallback handlers.
            OkHttpUtil.enqueue(new Request.Builder().url(url).post(builder.build()).addHeader("Content-Type", "application/json").build(),
                    new MyCallback(mContext, startTime, url, type, service, paramsMap, callback).setBackParam(backParam));
        } else {
            // This failure carries service and backParam, unlike the two-argument failed used by
            // the GET paths.
            failed(service,NetError, backParam,callback);
        }
    }

    /**
     * json参数请求
     */
    private String getJsonParams(Map<String, String> params) {
        // Builds a JSON object from the non-empty entries only. All entries, empty ones included,
        // are logged as a key=value&... string.
        Iterator<String> iterator = params.keySet().iterator();
        StringBuffer param = new StringBuffer();
        JSONObject jsonObject = new JSONObject();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            String value = params.get(key);
            param.append(key);
            param.append("=");
            param.append(value);
            if (iterator.hasNext()) {
                param.append("&");
            }
            //把非空键值对转成JSONObject
            if (HttpTools.isEmpty(value)) {
            } else {
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HttpLogger.i("Post键值",param.toString());
        return jsonObject.toString();
    }

    /**
     * noraml参数请求
     */
    private void getParams(FormBody.Builder builder, Map<String, String> params) {
        // Adds each non-empty entry to the form builder, in the map's iteration order.
        Iterator<String> iterator = params.keySet().iterator();
        String key;
        StringBuffer paramString = new StringBuffer();
        while (iterator.hasNext()) {
            key = iterator.next();
            String value = params.get(key);
            paramString.append(key);
            paramString.append("=");
            paramString.append(value);
            if (iterator.hasNext()) {
                paramString.append("&");
            }
            if (!HttpTools.isEmpty(value)) {
                builder.add(key, value);
            }
        }
    }

    //Get方式请求时参数转URL
    private String getParams(Map<String, String> params) {
        // Joins every entry as key=value pairs separated by &, with no URL encoding; a null value
        // appears as the text null. Example: {a=1, b=2} in that order gives a=1&b=2.
        Iterator<String> iterator = params.keySet().iterator();
        String key;
        StringBuffer param = new StringBuffer();
        while (iterator.hasNext()) {
            key = iterator.next();
            String value = params.get(key);
            param.append(key);
            param.append("=");
            param.append(value);
            if (iterator.hasNext()) {
                param.append("&");
            }
        }
        return param.toString();
    }

    //请求成功
    private void success(final BaseEntity entity, final String result, final RequestCallback callback) {
        // A shorthand with an empty service and a null backParam, so an XRequestCallback receives
        // those values.
        success("", entity, result, null, callback);
    }

    //请求失败
    private void failed(final String result, final RequestCallback callback) {
        failed("", result, null, callback);
    }

    //后台请求成功,进入主线程返回
    private void success(final String service,final BaseEntity entity, final String result, final Object backParams, final RequestCallback callback) {
        // Success is posted with no delay. A plain RequestCallback gets the two-argument method;
        // an XRequestCallback gets both, and its plain one does nothing unless overridden.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRequestSuccess(entity, result);
                    if (callback instanceof RequestCallback.XRequestCallback) {    //传递返回值
                        ((RequestCallback.XRequestCallback) callback).onRequestSuccess(service, entity, result, backParams);
                    }
                }
            }
        });
    }

    //后台请求失败 ,进入主线程返回
    private void failed(final String service, final String result, final Object backParams, final RequestCallback callback) {
        // Failures wait 500 ms, so they reach the caller later than a success posted at the same
        // moment would.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRequestFailed(result);
                    if (callback instanceof RequestCallback.XRequestCallback) {
                        ((RequestCallback.XRequestCallback) callback).onRequestFailed(service, result, backParams);
                    }
                }
            }
        }, 500);
    }

    //绑定手机
    private void userBindPhone(final BaseEntity entity, final String result) {
        // Listener hooks use the same 500 ms delay as failed. MyCallback queues each hook just
        // before its failure callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (httpUserInvalidListener != null) {
                    httpUserInvalidListener.onHttpBindPhoneListener(entity, result);
                }
            }
        }, 500);
    }

    //余额不足
    private void creditRunningLow(final BaseEntity entity, final String result) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (httpUserInvalidListener != null) {
                    httpUserInvalidListener.onCreditRunningLow(entity, result);
                }
            }
        }, 500);
    }

    //用户被踢
    private void userBeQuited(final BaseEntity entity, final String result) {
        // The string given here is built by MyCallback from url, service and result, not the bare
        // result that the other hooks receive.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (httpUserInvalidListener != null) {
                    httpUserInvalidListener.onHttpUserInvalidListener(entity, result);
                }
            }
        }, 500);
    }

    //打印时间差
    private void printTimeDelay(long start) {
        // Logs the milliseconds elapsed since start.
        HttpLogger.i("服务器响应时长:", String.valueOf(System.currentTimeMillis() - start));
    }

    /**
     * Logs elapsed milliseconds at warn level under the service name. MyCallback calls it for
     * every outcome, canceled ones included.
     */
    private void printApiResponseTime(String tag, long start) {
        long end = System.currentTimeMillis();
        HttpLogger.w(tag, "接口响应时长:" + String.valueOf(end - start));
    }

    /**
     * Post请求
     *
     * @param baseUrl  URL
     * @param params   请求参数
     * @param postData Post请求参数
     * @param callback 返回回调
     */
    private void post(final Context mContext, String baseUrl, final String params, String postData, final RequestCallback callback) {
        // baseUrl and params are joined as they are, so params must already carry any ? and
        // encoding. postData is sent as the JSON body.
        if (HttpTools.checkNetworkEnable(mContext)) {
            String url = baseUrl + params;
            HttpLogger.i("请求服务器参数(请求数据) = >", url);
            HttpLogger.i("请求服务器参数(请求数据Post) = >", postData);
            final long startTime = System.currentTimeMillis();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData);
            Request request = new Request.Builder().url(url).post(body).build();
            OkHttpUtil.enqueue(request, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Failures on this path carry no service or backParam.
                    failed(Other_ERROR, callback);
                    HttpLogger.i("服务器返回失败 = >", e.toString());
                    printTimeDelay(startTime);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The raw body goes straight to the callback with a null entity. No dealJson,
                    // cleanup, code routing or clock update is applied, and an empty body produces
                    // no callback at all.
                    String t = response.body().string();
                    HttpLogger.i("服务器返回成功 = >", "" + t);
                    if (!HttpTools.isEmpty(t)) {
                        success(null, t, callback);
                    }
                    printTimeDelay(startTime);
                }
            });
        } else {
            failed(NetError, callback);
        }
    }

    private void post(final Context mContext, Map<String, String> params, String postData, final Type type, final RequestCallback callback) {
        if (HttpTools.checkNetworkEnable(mContext)) {
            // params go into the URL query while postData is the body. The response then takes the
            // full MyCallback path.
            String url = OkHttpUtil.attachHttpGetParam(TelderoShareHttpsUrlData.getCurrentHttpsUrl(mContext), params);
            HttpLogger.i("请求服务器参数(请求数据) = >", url);
            HttpLogger.i("请求服务器参数(请求数据Post) = >", postData);
            final long startTime = System.currentTimeMillis();
            RequestBody body = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), postData);
            Request request = new Request.Builder().url(url).post(body).build();
            OkHttpUtil.enqueue(request, new MyCallback(mContext, startTime, url, type, params.get("service"), params, callback));
        } else {
            failed(NetError, callback);
        }
    }

    /**
     * 处理异常json
     *
     * @param json
     * @return
     */
    private static String dealJson(String json) {
        // json must be non-null, since startsWith is called first. Empty or HTML-looking bodies
        // (starting with <) become empty, and MyCallback treats an empty body as a failure.
        if (json.startsWith("<") || HttpTools.isEmpty(json)) {
            json = "";
            return json;
        } else {
            // Strips one leading ( and one trailing ), each on its own. Example: (abc) gives abc,
            // and (abc also gives abc.
            if (json.startsWith("(")) {
                json = json.replaceFirst("\\(", "");
                HttpLogger.i("开头", "开头替换" + json);
            }
            if (json.endsWith(")")) {
                json = json.substring(0, json.length() - 1);
                HttpLogger.i("结尾", "结尾替换" + json);
            }
        }
        return json;
    }

    //递归移除空数组、null以及值为"0"的data字段
    private static String checkEmptyObj(JSONObject jsonObject) {
        // Keys are collected here and removed after the loop, so the keys() iterator is not
        // changed while it is being walked.
        LinkedList<String> list = new LinkedList<>();
        try {
            JSONObject jsonObjectItem;
            JSONArray jsonArray;
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString renders an empty array as [] and a JSON null as null, so both are
                // dropped, as is the literal string null. Example: {a:[],data:0,b:{c:null}}
                // becomes {b:{}}.
                if ("[]".equals(jsonObject.getString(key)) || "null".equals(jsonObject.getString(key))) {
                    list.add(key);
                } else if (key.equals("data") && "0".equals(jsonObject.getString(key))) {
                    list.add(key);
                } else {
                    jsonObjectItem = jsonObject.optJSONObject(key);
                    if (null != jsonObjectItem) {
                        // Nested objects are cleaned in place. The returned string is not needed,
                        // because the parent serializes the changed child.
                        checkEmptyObj(jsonObjectItem);
                    } else {
                        jsonArray = jsonObject.optJSONArray(key);
                        if (null != jsonArray) {
                            if ("[]".equals(jsonObject.getString(key))) {
                                list.add(key);
                            } else {
                                // Only object elements of arrays are cleaned; arrays nested
                                // directly inside arrays are not visited.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object obj = jsonArray.get(i);
                                    if (obj instanceof JSONObject) {
                                        jsonObjectItem = jsonArray.getJSONObject(i);
                                        checkEmptyObj(jsonObjectItem);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (String deletedId : list) {
                jsonObject.remove(deletedId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String result = jsonObject.toString();
        return result;
    }

    /**
     * Registers a listener on the shared UploadUtil and then starts the upload to the current base
     * URL. paramsMap is passed without a sign entry, and the network is not checked here.
     */
    public void postFileRequest(final Context mContext, Map<String, String> paramsMap, String fileKey, String filePath, final Type type, final RequestCallback callback) {
        UploadUtil.getInstance().setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int fileSize) {

            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void onUploadDone(int responseCode, String message) {
                HttpLogger.i("UPLOAD", "onUploadDone = " + message);
                // Only responseCode 1 counts as success. If Gson yields null, for example for an
                // empty message, the upload is reported as failed.
                if (responseCode == 1) {
                    try {
                        BaseEntity entity = new Gson().fromJson(message, type);
                        if (entity != null) {
                            success(entity, message, callback);
                        } else {
                            failed("上传失败", callback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        HttpLogger.i("垃圾代码", e.getMessage());
                        failed("上传失败", callback);
                    }
                } else {
                    failed("上传失败", callback);
                }
            }
        });
        UploadUtil.getInstance().uploadFile(filePath, fileKey, TelderoShareHttpsUrlData.getCurrentHttpsUrl(mContext), paramsMap);
    }

    /**
     * Looks up the content type from the file name through the JDK file-name map, falling back to
     * application/octet-stream when none is known.
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    private static void calculateTimeDiff(Response response) {
        try {
            String dateStr = response.header("Date");
            // Locale.US makes the weekday and month names parse in English whatever the device
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            // A missing header makes parse throw, and the catch then resets the offset to 0.
            Date date = sdf.parse(dateStr);
            // Positive when the local clock is ahead. Example: local 1,000,005,000 ms and server
            // 1,000,000,000 ms give 5000, which getServerCurrentTimeMillis then subtracts. The
            // header has only second precision, so network latency and sub-second error are part
            // of the offset.
            sTimeDiff = System.currentTimeMillis() - date.getTime();
            HttpLogger.v("[calculateTimeDiff]", String.format("local and server time differ [%d]", sTimeDiff));
        } catch (Exception e) {
            sTimeDiff = 0;
            e.printStackTrace();
        }
    }

    /**
     * Estimates server time by taking the last measured offset off the local clock.
     */
    public static long getServerCurrentTimeMillis() {
        return System.currentTimeMillis() - sTimeDiff;
    }

    /**
     * A per-request OkHttp callback that carries the request's context into the shared success,
     * failure and listener paths.
     */
    class MyCallback implements Callback {
        private long startTime;
        private Type type;
        private RequestCallback callback;
        private String url;
        private String service;
        private Map<String, String> paramsMap;
        private Object backParam;
        private Context mContext;

        public MyCallback(Context mContext, long startTime, String url, Type type, String service, Map<String, String> paramsMap, RequestCallback callback) {
            this.startTime = startTime;
            this.type = type;
            this.callback = callback;
            this.url = url;
            this.service = service;
            // A null service becomes empty, so logs and callbacks get an empty string rather than
            // null.
            if (this.service == null)
                this.service = "";
            this.paramsMap = paramsMap;
            this.mContext = mContext;

        }

        @Override
        public void onFailure(Call call, IOException e) {
            printApiResponseTime(service, startTime);
            // When the owning Activity is finishing, the failure is only timed and not reported.
            if (!isCanceled()) {
                failed(service, Other_ERROR, backParam, callback);
                e.printStackTrace();
                HttpLogger.e(service, urlLog(url, paramsMap));
                HttpLogger.e(service, e.toString());
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                // The clock offset is refreshed before the cancel check, so responses for finished
                // Activities still update it.
                calculateTimeDiff(response);
                printApiResponseTime(service, startTime);
                if (!isCanceled()) {
                    // The body is read only when the request is not canceled. dealJson returns
                    // empty for blank or HTML bodies, and that fails below.
                    String t = dealJson(response.body().string());
                    if (!HttpTools.isEmpty(t)) {
                        HttpLogger.i(service, urlLog(url, paramsMap));
                        HttpLogger.i(service, t);
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            // result is the cleaned JSON text, and callers receive it instead of
                            // the raw body.
                            String result = checkEmptyObj(jsonObject);
                            // With a null type no entity is parsed. The result is passed on with a
                            // null entity and no code routing.
                            if (type != null) {
                                BaseEntity entity = new Gson().fromJson(result, type);
                                // The same text is parsed a second time as TelderoEntityNoInfo,
                                // only to read data.code and data.msg for routing.
                                TelderoEntityNoInfo noInfo = new Gson().fromJson(result, TelderoEntityNoInfo.class);
                                if (noInfo != null && noInfo.getData() != null) {
                                    // Codes accepted by CheckRechargeCode fire the low-credit
                                    // hook, which still receives the entity, and then fail with
                                    // the generic error.
                                    if (CheckRechargeCode(noInfo.getData().getCode())) {  //余额不足
                                        creditRunningLow(entity, result);
                                        failed(service, Other_ERROR, backParam, callback);
                                    } else if (noInfo.getData().getCode() == 1030043) {  //用户无效
                                        userBeQuited(entity, url + service + "   " + result);
                                        failed(service, Other_ERROR, backParam, callback);
                                    } else if (noInfo.getData().getCode() == 1030045 || noInfo.getData().getCode() == 1030005) {
                                        if ("Gascenter.CreateOrder".equals(service)) {
                                            success(service, entity, result, backParam, callback);
                                        } else {
                                            userBindPhone(entity, result);
                                            failed(service, noInfo.getData().getMsg(), backParam, callback);
                                        }
                                    } else {
                                        success(service, entity, result, backParam, callback);
                                    }
                                } else {
                                    success(service, entity, result, backParam, callback);
                                }
                            } else {
                                success(service, null, result, backParam, callback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpLogger.i("httpRequest", "Json解析出错");
                            failed(service, Other_ERROR, backParam, callback);
                        }
                    } else {
                        failed(service, Other_ERROR, backParam, callback);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                failed(service, Other_ERROR, backParam, callback);
            }
        }

        private boolean isCanceled() {
            // Only a finishing Activity cancels; an application context or any other context never
            // does.
            return mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing();
        }

        /**
         * Returns this so it can be chained onto the constructor, as post does.
         */
        public MyCallback setBackParam(Object backParam) {
            this.backParam = backParam;
            return this;
        }
    }


    /**
     * Builds a string for logging only: url, then ?, then key=value& for each entry, and finally
     * drops the last character. Example: url u with {a=1} gives u?a=1; with null or empty params,
     * dropping the ? leaves just u. Values are not encoded.
     */
    public static String urlLog(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(url + "?");


        if (null != params && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(((Map.Entry) entry).getKey() + "=" +
                        ((Map.Entry) entry).getValue() + "&");
            }
        }

        String s = builder.toString();
        s = s.substring(0, s.length() - 1);
        return s;
    }

    /**
     * Returns true only for the five listed codes, which MyCallback treats as the low-credit case.
     */
    private boolean CheckRechargeCode(int code) {
        boolean flag = false;
        switch (code) {
            case 1030022:
            case 1100023:
            case 1160303:
            case 1160333:
            case 1030054:
                //余额不足
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }

    private void doRequestSuccess(String result) {
    }
}
