/*
 * A search prompt view that keeps its parent's behaviour but routes the parent's POST requests
 * through the shared HttpRequestEngine instance.
 */
package com.teldero.main.ui.group.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.teldero.main.view.TelderoHomePageSearchPrompt;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoGroupSearchRelativeView extends TelderoHomePageSearchPrompt {

    public TelderoGroupSearchRelativeView(Context context) {
        super(context);
    }

    public TelderoGroupSearchRelativeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoGroupSearchRelativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards the context, the parameter map, the response type and the callback unchanged.
     * Results and errors reach requestCallback however the engine delivers them.
     */
    @Override
    protected void postRequest(Context context, Map<String, String> params, Type type, RequestCallback requestCallback) {
        HttpRequestEngine.getInstance().postRequest(context , params , type , requestCallback);
    }
}
