/*
 * Empty-state view wrapping a swipe-to-refresh layout taken from its inflated layout. The inner
 * RefreshListener is attached during construction and forwards each pull to the RefreshCallback
 * set through setOnRefreshListener, which may be set later or never.
 */
package com.teldero.main.view.city;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;

public class TelderoBobaoEmptyView extends LinearLayout {

    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    /**
     * Null until setOnRefreshListener is called; a pull before then only clears the spinner.
     */
    private RefreshCallback refreshListener;

    public TelderoBobaoEmptyView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_empty_layout, this);
        initView(view);
    }

    public TelderoBobaoEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_empty_layout, this);
        initView(view);
    }

    public TelderoBobaoEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_empty_layout, this);
        initView(view);
    }

    private void initView(View view) {
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) view.findViewById(R.id.srl_refresh);
        // Attached here rather than in setOnRefreshListener, so swapping the callback needs no
        // re-registration.
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    public void setOnRefreshListener(RefreshCallback listener) {
        this.refreshListener = listener;
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            // The spinner is stopped right after the callback returns, so it does not wait for any
            // work the callback starts and a pull never leaves it spinning.
            swipeRefreshLayoutCompat.setRefreshing(false);
        }

    }

    public interface RefreshCallback {
        void onRefresh();
    }

}
