/*
 * A brand search prompt view whose only change is to send its postRequest hook straight to the
 * HttpRequestEngine singleton. Context, parameter map, response type and callback pass through
 * unchanged.
 */
package com.teldero.main.ui.brand.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.teldero.main.view.brand.TelderoBrandSearchPrompt;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoBrandSearchRelativeView extends TelderoBrandSearchPrompt {

    public TelderoBrandSearchRelativeView(Context context) {
        super(context);
    }

    public TelderoBrandSearchRelativeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoBrandSearchRelativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void postRequest(Context context, Map<String, String> map, final Type type, final RequestCallback callback) {
        // No wrapping is added, so the callback gets whatever the engine delivers.
        HttpRequestEngine.getInstance().postRequest(context, map, type, callback);
    }
}
