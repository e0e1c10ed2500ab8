/*
 * Supplies a base presenter that inherits request callbacks from TelderoRequestCallback and adds
 * helpers for its subclasses. checkResponse applies a two-level success test: the outer response
 * must succeed, and then its inner data must too. Whichever level fails supplies the code and
 * message for the failure callback. XParam bundles a request map with positional extra values, and
 * its typed getters return defaults instead of failing on a missing index.
 */
package com.teldero.main.ui.base;

import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoRequestCallback;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.http.engine.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base presenter. The view is passed to TelderoRequestCallback, which holds it; subclasses read it
 * back through wrView.
 */
public abstract class TelderoBasePresenter<V> extends TelderoRequestCallback<V> {

    public TelderoBasePresenter(V view) {
        super(view);
    }

    @Deprecated
    @Override
    public void onRequestFailed(String content) {
        super.onRequestFailed(content);
    }

    @Deprecated
    @Override
    public void onRequestSuccess(BaseEntity entity, String content) {
        super.onRequestSuccess(entity, content);
    }

    /**
     * The response must be non-null, and its data must be non-null whenever the outer check
     * passes. A null callback just means that outcome is ignored.
     */
    protected <T> void checkResponse(TelderoBaseResponseT<TelderoBaseData<T>> response,
                                     InnerSuccessCallback innerSuccessCallback,
                                     InnerFailedCallback innerFailedCallback) {
        if (response.isSuccesses()) {
            if (response.getData().isSuccess()) {
                if (innerSuccessCallback != null) {
                    innerSuccessCallback.onSuccess();
                }
            } else {
                if (innerFailedCallback != null) {
                    innerFailedCallback.onFailed(response.getData().getCode(),
                            response.getData().getMsg());
                }
            }
        } else {
            if (innerFailedCallback != null) {
                innerFailedCallback.onFailed(response.getCode(),
                        response.getMsg());
            }
        }
    }

    public interface InnerSuccessCallback {
        void onSuccess();
    }

    public interface InnerFailedCallback {
        void onFailed(int code, String msg);
    }

    /**
     * Request params together with extra positional params
     */
    public static class XParam {

        private final String TAG = "XParam";

        private List<Object> extraParams = new ArrayList<>();
        private Map<String, String> params;

        public XParam() {

        }

        public XParam(Map<String, String> params) {
            this.params = params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        /**
         * This returns this, so extras can be chained. For example, addParam(5).addParam("a") puts
         * 5 at index 0 and "a" at index 1.
         */
        public XParam addParam(Object param) {
            extraParams.add(param);
            return this;
        }

        public Object getParam(int index) {
            // Only indexes at or past the end are caught and logged. A negative index reaches
            // List.get and throws IndexOutOfBoundsException.
            if (index >= extraParams.size()) {
                TelderoLogger.e(TAG, "index " + index + " is invalid");
                return null;
            }
            return extraParams.get(index);
        }

        public int getParamInt(int index) {
            if (index >= extraParams.size()) {
                TelderoLogger.e(TAG, "index " + index + " is invalid");
                return 0;
            } else {
                Object param = extraParams.get(index);
                // Only an Integer is returned. Any other type, such as a Long or the string "5",
                // yields 0. With the example above, getParamInt(0) is 5 and getParamInt(1) is 0.
                if (param instanceof Integer) {
                    return (int) param;
                } else {
                    return 0;
                }
            }
        }

        public String getParamString(int index) {
            if (index >= extraParams.size()) {
                TelderoLogger.e(TAG, "index " + index + " is invalid");
                return "";
            } else {
                Object param = extraParams.get(index);
                // Non-String values yield an empty string, so getParamString(0) in the example
                // gives "" while getParamString(1) gives "a".
                if (param instanceof String) {
                    return (String) param;
                } else {
                    return "";
                }
            }
        }

        public Map<String, String> getParams() {
            return params;
        }

        /**
         * This can only replace an existing slot; it never grows the list. It returns false for an
         * index outside 0 to size minus 1.
         */
        public boolean setExtraParam(int index, Object param) {
            int size = extraParams.size();
            if (index >= 0 && index < size) {
                extraParams.set(index, param);
                return true;
            }
            return false;
        }
    }

    public static class Param {
        public int page;
        public int pageSize;
    }

    /**
     * Fixes the generic parameter to the raw TelderoBaseData type.
     */
    public static class Response extends TelderoBaseResponseT<TelderoBaseData> {
    }
}
