package com.teldero.main.common.refreshload;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;

/**
 * 下拉刷新 + 列表滑到底自动加载更多。列表的 adapter 是 TelderoBaseRvExpandableAdapter 时，
 * 加载状态显示在它的底部（TelderoLoadHolder）。
 */
public class TelderoRefreshLoadLayout extends SwipeRefreshLayout {

    private RecyclerView mRecyclerView;
    private OnLoadListener mOnLoadListener;
    /** 当前的加载状态，只有 LOADING（还有更多）时滑到底才加载 */
    private int mStatus = Load.STATUS_LOADING;
    /** 正在加载更多，等 onComplete */
    private boolean mLoading;
    /** false 时滑到底也不加载更多 */
    private boolean mLoadEnabled = true;
    /** 离最后一项还有这么多项时就开始加载 */
    private int mFactorPosition;

    public TelderoRefreshLoadLayout(Context context) {
        super(context);
    }

    public TelderoRefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnRefreshListener mOnRefreshListener;

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * 代码里 setRefreshing(true) 和下拉一样回调 onRefresh（页面靠它请求第一页）
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (start && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * 监听列表滑动，滑到底时回调 onLoad
     */
    public void setOnLoadListener(RecyclerView recyclerView, OnLoadListener listener) {
        mRecyclerView = recyclerView;
        mOnLoadListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && (!rv.canScrollVertically(1) || nearEnd(rv))) {
                    tryLoad();
                }
            }
        });
    }

    private boolean nearEnd(RecyclerView rv) {
        if (mFactorPosition <= 0 || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
        return last >= rv.getAdapter().getItemCount() - 1 - mFactorPosition;
    }

    public void setLoadEnabled(boolean enabled) {
        mLoadEnabled = enabled;
    }

    public void setFactorPosition(int factorPosition) {
        mFactorPosition = factorPosition;
    }

    private void tryLoad() {
        if (mOnLoadListener != null && mLoadEnabled && mStatus == Load.STATUS_LOADING && !mLoading && !isRefreshing()) {
            mLoading = true;
            mOnLoadListener.onLoad();
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** 还有更多数据；show 时底部显示“加载中” */
    public void setStatusLoading(boolean show) {
        setStatus(Load.STATUS_LOADING, show);
    }

    /** 没有更多数据；show 时底部显示“没有更多了” */
    public void setStatusNoMoreData(boolean show) {
        setStatus(Load.STATUS_NO_MORE, show);
    }

    /** 加载失败；show 时底部显示“加载失败，点击重试” */
    public void setStatusFailed(boolean show) {
        setStatus(Load.STATUS_FAILED, show);
    }

    private void setStatus(int status, boolean show) {
        mStatus = status;
        TelderoBaseRvExpandableAdapter adapter = getExpandableAdapter();
        if (adapter != null) {
            if (show) {
                adapter.showLoad(status);
            } else {
                adapter.removeLoad();
            }
        }
    }

    private TelderoBaseRvExpandableAdapter getExpandableAdapter() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof TelderoBaseRvExpandableAdapter) {
            return (TelderoBaseRvExpandableAdapter) mRecyclerView.getAdapter();
        }
        return null;
    }

    /** 一次刷新或加载结束 */
    public void onComplete(boolean isRefresh) {
        onComplete(isRefresh, 0L);
    }

    /** 一次刷新或加载结束，刷新圈在 delayMillis 后收起 */
    public void onComplete(boolean isRefresh, long delayMillis) {
        mLoading = false;
        if (isRefresh) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRefreshing(false);
                }
            }, delayMillis);
        }
    }

    public interface OnLoadListener {
        /** 滑到底，加载下一页 */
        void onLoad();
    }

    public interface OnLoadFailedListener {
        /** 点击了“加载失败” */
        void onRetryLoad();
    }

    /**
     * 列表底部的加载行
     */
    public static class Load {
        public static final int STATUS_LOADING = 0;
        public static final int STATUS_NO_MORE = 1;
        public static final int STATUS_FAILED = 2;

        private int status;

        public Load(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static String getLoadText(int status) {
            switch (status) {
                case STATUS_NO_MORE:
                    return "没有更多了";
                case STATUS_FAILED:
                    return "加载失败，点击重试";
                default:
                    return "正在加载...";
            }
        }

        public static boolean isLoadLoading(int status) {
            return status == STATUS_LOADING;
        }

        public static boolean isLoadFailed(int status) {
            return status == STATUS_FAILED;
        }

        public static void setLoadLoading(Load load) {
            load.setStatus(STATUS_LOADING);
        }
    }
}
