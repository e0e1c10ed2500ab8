/*
 * Runs one API call and delivers its result to callbacks on the main thread. init must run first
 * to store the application context and the shared header, parameter and error handlers. execute
 * fires onHttpStart and lets the shared provider rewrite the parameters and supply headers. It
 * sends them as a form body after post(), or as query parameters otherwise, and parses the JSON
 * answer into respClass. A zero code goes to the flow callback and then to onHttpSuccess; any
 * other code, a network error or a parse failure goes to the per-task or shared error handler and
 * then to onHttpFailed.
 */
package com.http.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.http.engine.HttpLogger;
import com.http.engine.OkHttpUtil;
import com.http.engine.TelderoShareHttpsUrlData;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次接口请求：method 即 service 名，公共头和参数由 ICommonHeadersAndParameters 补上，
 * 返回的 JSON 解析成 respClass，结果在主线程回调。
 */
public class HttpTask {

    private static final String NET_ERROR = "网络异常,请检查网络";
    /** 网络或解析失败时的错误码 */
    public static final int CODE_NET_ERROR = -1;

    /**
     * Set by init; execute uses it to resolve the current server URL, so calling execute before
     * init passes null there.
     */
    private static Context sContext;
    private static ICommonHeadersAndParameters sCommonHeadersAndParameters;
    private static ICommonErrorDeal sCommonErrorDeal;
    /**
     * Bound to the main looper, so every callback except onHttpStart runs on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final String method;
    private final Map<String, Object> params;
    private final Class<?> respClass;
    private final Object ext;
    private final SimpleFlowCallBack flowCallBack;
    private final CallBack callBack;
    private final ICommonErrorDeal errorDeal;
    /**
     * False by default, so a request is a GET unless post() was called before execute.
     */
    private boolean isPost;

    /**
     * 应用启动时调用一次
     */
    public static void init(Context context, ICommonHeadersAndParameters headersAndParameters, ICommonErrorDeal errorDeal) {
        // Only the application context is kept, so a passed Activity is not retained.
        sContext = context.getApplicationContext();
        sCommonHeadersAndParameters = headersAndParameters;
        sCommonErrorDeal = errorDeal;
        if (headersAndParameters != null) {
            headersAndParameters.init(sContext);
        }
    }

    private HttpTask(String method, Map<String, Object> params, Class<?> respClass, Object ext,
                     SimpleFlowCallBack flowCallBack, CallBack callBack, ICommonErrorDeal errorDeal) {
        this.method = method;
        // A null map becomes an empty one so execute can iterate it; a given map is kept by
        // reference, and getParams returns that same map.
        this.params = params == null ? new HashMap<String, Object>() : params;
        this.respClass = respClass;
        this.ext = ext;
        this.flowCallBack = flowCallBack;
        this.callBack = callBack;
        this.errorDeal = errorDeal;
    }

    public static HttpTask create(String method, Map<String, Object> params, Class<?> respClass, CallBack callBack) {
        return new HttpTask(method, params, respClass, null, null, callBack, null);
    }

    /**
     * @param ext       调用方附带的对象，getExt() 取回
     * @param errorDeal 本次请求的错误处理，null 时用 init 传入的公共处理
     */
    public static HttpTask create(String method, Map<String, Object> params, Class<?> respClass, Object ext,
                                  SimpleFlowCallBack flowCallBack, CallBack callBack, ICommonErrorDeal errorDeal) {
        return new HttpTask(method, params, respClass, ext, flowCallBack, callBack, errorDeal);
    }

    /**
     * Returns this for chaining, as in create(...).post().execute().
     */
    public HttpTask post() {
        isPost = true;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Object getExt() {
        return ext;
    }

    public void execute() {
        if (callBack != null) {
            // Runs on the caller's thread before anything is sent.
            callBack.onHttpStart(this);
        }
        String url = TelderoShareHttpsUrlData.getCurrentHttpsUrl(sContext);
        // The provider may add common parameters; the returned map, not params, is what getHeaders
        // receives and what is sent and logged.
        Map<String, Object> datas = sCommonHeadersAndParameters != null
                ? sCommonHeadersAndParameters.getParams(method, params) : params;
        Request.Builder builder = new Request.Builder().url(url);
        if (sCommonHeadersAndParameters != null) {
            Map<String, String> headers = sCommonHeadersAndParameters.getHeaders(method, datas);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers with null values are skipped.
                if (entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : datas.entrySet()) {
            // Null values and values whose string form is empty are dropped; other objects go
            // through String.valueOf, so 5 is sent as "5".
            if (entry.getValue() != null && String.valueOf(entry.getValue()).length() > 0) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        FormBody body = form.build();
        if (isPost) {
            builder.post(body);
        } else {
            // For a GET the form's already-encoded pairs are copied into the query, so both modes
            // share the same filtering and encoding; HttpUrl.get throws on a malformed URL.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (int i = 0; i < body.size(); i++) {
                query.addEncodedQueryParameter(body.encodedName(i), body.encodedValue(i));
            }
            builder.url(query.build());
        }
        HttpLogger.d(method, datas.toString());
        OkHttpUtil.enqueue(builder.build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpLogger.e(method, e.toString());
                deliverFailed(CODE_NET_ERROR, NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked; only the body decides success or failure.
                String body = response.body() != null ? response.body().string() : "";
                HttpLogger.i(method, body);
                handleResponse(body);
            }
        });
    }

    private void handleResponse(String body) {
        final Object result;
        int code;
        String message;
        try {
            // Parsed first, so a body that is not a JSON object throws and is reported as a
            // network error even when respClass could accept it.
            JSONObject json = new JSONObject(body);
            // With no respClass the result is null, and the code comes from the raw JSON below.
            result = respClass != null ? new Gson().fromJson(body, respClass) : null;
            // A response type that implements IHttpResponse supplies the code and message itself.
            if (result instanceof IHttpResponse) {
                code = ((IHttpResponse) result).getCode();
                message = ((IHttpResponse) result).getMessage();
            } else {
                // 与 IHttpResponse 同样的规则：ret 200 时看 data.code，否则 -1
                message = json.optString("msg");
                if (json.optInt("ret") == 200) {
                    JSONObject data = json.optJSONObject("data");
                    // For example, {"ret":200,"data":{"code":0}} gives code 0 with the top-level
                    // msg, and {"ret":200,"data":{"code":5,"msg":"x"}} gives code 5 with "x"; ret
                    // 200 with no data object also counts as success.
                    code = data != null ? data.optInt("code") : 0;
                    if (data != null && code != 0) {
                        message = data.optString("msg");
                    }
                } else {
                    // Any ret other than 200, including a missing ret read as 0, fails with -1 and
                    // the top-level msg.
                    code = CODE_NET_ERROR;
                }
            }
        } catch (Exception e) {
            HttpLogger.e(method, e.toString());
            deliverFailed(CODE_NET_ERROR, NET_ERROR);
            return;
        }
        // Every non-zero code, including -1 from a bad ret, takes the failure path.
        if (code != 0) {
            deliverFailed(code, message);
            return;
        }
        final String msg = message;
        // Posted to the main thread; the flow callback runs before CallBack, so it sees the result
        // first.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (flowCallBack != null) {
                    flowCallBack.onSuccess(HttpTask.this, result, msg);
                }
                if (callBack != null) {
                    callBack.onHttpSuccess(HttpTask.this, result);
                }
            }
        });
    }

    private void deliverFailed(final int code, final String msg) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // A per-task handler replaces the shared one rather than adding to it, and
                // onHttpFailed still runs afterwards in either case.
                ICommonErrorDeal deal = errorDeal != null ? errorDeal : sCommonErrorDeal;
                if (deal != null) {
                    deal.onFailed(HttpTask.this, code, msg);
                }
                if (callBack != null) {
                    callBack.onHttpFailed(HttpTask.this, code, msg);
                }
            }
        });
    }

    /**
     * 请求回调，都在主线程
     */
    public interface CallBack {
        void onHttpStart(HttpTask httpTask);

        void onHttpSuccess(HttpTask httpTask, Object response);

        void onHttpFailed(HttpTask httpTask, int code, String msg);
    }

    /**
     * 在 CallBack 之前处理成功结果，按需覆盖
     */
    public static class SimpleFlowCallBack {
        public void onSuccess(HttpTask task, Object response, String message) {
        }
    }

    /**
     * 公共错误处理（如登录失效）
     */
    public interface ICommonErrorDeal {
        void onFailed(HttpTask httpTask, int code, String msg);
    }

    /**
     * 公共请求头和参数
     */
    public interface ICommonHeadersAndParameters {
        void init(Context context);

        /**
         * Receives the method name and the final parameters; it must not return null, since
         * execute iterates the result.
         */
        Map<String, String> getHeaders(String params, Map<String, Object> datas);

        /**
         * Its result replaces the task's params for this request and must not be null, since
         * execute iterates it.
         */
        Map<String, Object> getParams(String method, Map<String, Object> datas);
    }

    /**
     * 返回结果：0 为成功，其它为错误码
     */
    public interface IHttpResponse {
        /**
         * 0 means success; any other value is passed to the failure callbacks together with
         * getMessage.
         */
        int getCode();

        String getMessage();
    }
}
