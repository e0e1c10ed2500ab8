package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.teldero.main.util.TelderoRefreshTool;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Base of the self-loading page sections: each section sends its own request and, when it is
 * done (on every outcome), tells the refresh listener that TelderoRefreshTool set, so the page's
 * spinner stops once all its sections have reported.
 */
public class TelderoCustomView extends LinearLayout {

    private TelderoRefreshTool.OnRefreshListener onRefreshListener;

    public TelderoCustomView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TelderoCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public TelderoCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(TelderoRefreshTool.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    protected void postRequest(Context context, Map<String, String> params, Type type, RequestCallback callback) {
        HttpRequestEngine.getInstance().postRequest(context, params, type, callback);
    }

    /**
     * Reports that this section's request has finished.
     */
    public void doRefreshTask(TelderoCustomView customView) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefreshComplete(customView);
        }
    }
}
