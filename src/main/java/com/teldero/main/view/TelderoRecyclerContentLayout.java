package com.teldero.main.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.XRecyclerView;

/**
 * A pull-to-refresh list: pulling asks the list's listener for the first page again, and the
 * caller ends the spinner with refreshState(false) when its answer has come.
 */
public class TelderoRecyclerContentLayout extends SwipeRefreshLayout {

    private XRecyclerView recyclerView;

    public TelderoRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public TelderoRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.onRefresh();
            }
        });
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void refreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }
}
