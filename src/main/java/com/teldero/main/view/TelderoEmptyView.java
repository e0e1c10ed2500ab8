/*
 * Extends the placeholder of the same name in util.recyclerviewutils and makes the whole view
 * respond to taps, passing each tap to a RefreshCallback. Every constructor installs the click
 * listener. The listener reads the callback field at the moment of the tap, so
 * setOnRefreshListener can be called, or changed, at any time after construction.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The empty list placeholder that reloads: a tap on it calls the RefreshCallback.
 */
public class TelderoEmptyView extends com.teldero.main.util.recyclerviewutils.TelderoEmptyView {

    private RefreshCallback refreshCallback;

    public TelderoEmptyView(Context context) {
        super(context);
        initClick();
    }

    public TelderoEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initClick();
    }

    public TelderoEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClick();
    }

    private void initClick() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no callback has been set, a tap does nothing.
                if (refreshCallback != null) {
                    refreshCallback.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public interface RefreshCallback {
        void onRefresh();
    }
}
