/*
 * Base callback for HTTP requests. It holds its receiver, usually a page or fragment, only through
 * a weak reference, so a pending request does not keep that receiver in memory. Subclasses send
 * through postRequest, which routes the reply back to this object. They then get the receiver from
 * wrView and check it with isValidV before touching it. All four result callbacks are empty here;
 * subclasses override the ones they use.
 */
package com.teldero.main.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.application.TelderoMyApplication;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 请求回调，只弱引用页面（或其它接收者），页面销毁后回调不再拿得到它
 */
public class TelderoRequestCallback<V> extends RequestCallback.XRequestCallback {

    protected WeakReference<V> wrView;

    public TelderoRequestCallback(V view) {
        wrView = new WeakReference<>(view);
    }

    /** 以本对象为回调发 POST 请求，结果回到 onRequestSuccess/onRequestFailed */
    protected void postRequest(Map<String, String> params, Type type) {
        postRequest(params, type, null);
    }

    /** backParam 随结果原样回到四参数的回调 */
    protected void postRequest(Map<String, String> params, Type type, Object backParam) {
        // Passes the application as the context, not the receiver, and this object as the
        // callback.
        HttpRequestEngine.getInstance().postRequest(TelderoMyApplication.getApplication(), params, type, backParam, this);
    }

    /**
     * 接收者还在：不为空，页面没有在关闭，Fragment 还挂在页面上
     */
    protected boolean isValidV(V v) {
        if (v == null) {
            return false;
        }
        // A finishing activity or a fragment that is no longer added counts as gone. Any other
        // non-null receiver counts as valid.
        if (v instanceof Activity) {
            return !((Activity) v).isFinishing();
        }
        if (v instanceof Fragment) {
            return ((Fragment) v).isAdded();
        }
        return true;
    }

    /** 页面回调里的叫法，同 isValidV */
    protected boolean isValidFragment(V v) {
        return isValidV(v);
    }

    @Override
    public void onRequestSuccess(BaseEntity entity, String s) {
    }

    @Override
    public void onRequestFailed(String message) {
    }

    @Override
    public void onRequestSuccess(String service, BaseEntity entity, String s, Object backParam) {
    }

    @Override
    public void onRequestFailed(String service, String message, Object backParam) {
    }
}
