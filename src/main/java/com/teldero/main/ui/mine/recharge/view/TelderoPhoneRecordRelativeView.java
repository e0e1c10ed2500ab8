/*
 * Reuses the phone record prompt unchanged, but sends its requests through the shared
 * HttpRequestEngine instance.
 */
package com.teldero.main.ui.mine.recharge.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoPhoneRecordRelativeView extends TelderoPhoneRecordPrompt {

    public TelderoPhoneRecordRelativeView(Context context) {
        super(context);
    }

    public TelderoPhoneRecordRelativeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoPhoneRecordRelativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent calls this for both the record load and the clear request, so both go through the
     * engine with their arguments passed on unchanged.
     */
    @Override
    protected void postRequest(Context context, Map<String, String> params, Type type, RequestCallback callback) {
        HttpRequestEngine.getInstance().postRequest(context, params, type, callback);
    }
}
