/*
 * RecyclerView adapter base on top of ExpandableAdapter that manages two kinds of footer rows for
 * subclasses: a TelderoRefreshLoadLayout.Load item carrying a load status, and an Empty marker
 * item. getItemViewType maps these markers, and any TelderoViewType item, to view types.
 * onCreateViewHolder builds the load and empty holders, and onBindViewHolder passes the item at
 * each position to TelderoBaseRvViewHolder.bindData. showLoad/removeLoad and showEmpty/removeEmpty
 * locate these footers by scanning footer view types, then update one in place, insert it or
 * remove it. getLoadViewType and getEmptyViewType both return -1 unless a subclass overrides them.
 */
package com.teldero.main.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.refreshload.TelderoEmptyHolder;
import com.teldero.main.common.refreshload.TelderoLoadHolder;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoViewType;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

public abstract class TelderoBaseRvExpandableAdapter extends ExpandableAdapter {

    protected Context context;
    protected Object listener;
    /**
     * Set only by the three-argument constructor; otherwise it stays 0.
     */
    protected int type;

    /**
     * Read when the load or empty holder is created, so a listener set later does not reach
     * holders that already exist.
     */
    private TelderoRefreshLoadLayout.OnLoadFailedListener mOnLoadFailedListener;
    private TelderoEmptyHolder.Listener mEmptyListener;


    public TelderoBaseRvExpandableAdapter(Context context) {
        this(context, null);
    }

    public TelderoBaseRvExpandableAdapter(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }

    public TelderoBaseRvExpandableAdapter(Context context, int type, Object listener) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void setOnLoadFailedListener(TelderoRefreshLoadLayout.OnLoadFailedListener listener) {
        mOnLoadFailedListener = listener;
    }

    public void setEmptyListener(TelderoEmptyHolder.Listener listener) {
        mEmptyListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With both types left at -1, the load check runs first and wins.
        if (viewType == getLoadViewType()) return onCreateLoadHolder(parent);
        if (viewType == getEmptyViewType()) return onCreateEmptyHolder(parent);
        // Any other view type yields null here.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TelderoLoadHolder || holder instanceof TelderoEmptyHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid the load and empty rows span all columns instead of filling one
            // cell.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
        // Only holders derived from TelderoBaseRvViewHolder receive their item here.
        if (holder instanceof TelderoBaseRvViewHolder) {
            ((TelderoBaseRvViewHolder) holder).bindData(position, getItem(position));
        }
    }

    private TelderoLoadHolder onCreateLoadHolder(ViewGroup parent) {
        return new TelderoLoadHolder(context, parent, mOnLoadFailedListener);
    }

    private TelderoEmptyHolder onCreateEmptyHolder(ViewGroup parent) {
        return new TelderoEmptyHolder(context, parent, mEmptyListener);
    }

    public int getEmptyViewType() {
        return -1;
    }

    public int getLoadViewType() {
        return -1;
    }

    @Override
    public int getItemViewType(Object data) {
        // The marker classes are checked before TelderoViewType, which supplies its own type.
        if (data instanceof Empty) return getEmptyViewType();
        else if (data instanceof TelderoRefreshLoadLayout.Load) return getLoadViewType();
        else if (data instanceof TelderoViewType)
            return ((TelderoViewType) data).getType();

        // Data matching none of the known kinds is logged by class name before falling back to the
        // parent's type.
        TelderoLogger.e("getItemViewType", data.getClass().getName());
        return super.getItemViewType(data);
    }

    /**
     * 根据view type  查询加载数据的第一个位置
     */
    public int findHeaderFirstPositionByViewType(int viewType) {
        // Returns the first header index whose item maps to viewType, or -1 if none; headers typed
        // 5, 7, 7 with viewType 7 give 1.
        int count = getHeaderCount();
        for (int index = 0; index < count; ++index) {
            if (viewType == getItemViewType(getHeader(index))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 根据view type  查询加载数据的第一个位置
     */
    public int findChildFirstPositionByViewType(int viewType) {
        // Same scan over the top-level child items, returning a child index.
        int count = getChildCount();
        for (int index = 0; index < count; ++index) {
            if (viewType == getItemViewType(getChild(index))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 根据view type  查询加载数据的第一个位置
     */
    public int findGroupChildFirstPositionByViewType(int groupPosition, int viewType) {
        // Same scan within one group's children; the index is relative to that group.
        int count = getGroupChildCount(groupPosition);
        for (int index = 0; index < count; ++index) {
            if (viewType == getItemViewType(getGroupChild(groupPosition, index))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 显示加载
     */
    public void showLoad(int status) {
        // An existing Load footer has its status updated in place, so repeated calls keep a single
        // load row; only when none is found is a new one added.
        if (getFooterCount() > 0) {
            int position = findLoadPosition();
            if (position != -1) {
                TelderoRefreshLoadLayout.Load load = (TelderoRefreshLoadLayout.Load) getFooter(position);
                load.setStatus(status);
                updateFooter(position, load);
            } else {
                addFooter(new TelderoRefreshLoadLayout.Load(status));
            }
        } else {
            addFooter(new TelderoRefreshLoadLayout.Load(status));
        }
    }

    public void removeLoad() {
        // Does nothing when no load footer is present.
        int position = findLoadPosition();
        if (position != -1) {
            removeFooter(position);
        }
    }

    protected int findLoadPosition() {
        // Linear scan; the first footer whose type equals the load type wins.
        int count = getFooterCount();
        for (int index = 0; index < count; ++index) {
            if (getItemViewType(getFooter(index)) == getLoadViewType()) {
                return index;
            }
        }
        return -1;
    }

    protected int findEmptyPosition() {
        int count = getFooterCount();
        for (int index = 0; index < count; ++index) {
            if (getItemViewType(getFooter(index)) == getEmptyViewType()) {
                return index;
            }
        }
        return -1;
    }

    public void showEmpty(Empty empty) {
        if (getFooterCount() > 0) {

            // An existing empty footer is replaced by the new Empty object.
            int postion = findEmptyPosition();
            if (postion != -1) {
                updateFooter(postion, empty);
            } else {
                // With no empty footer, the new one goes in at the load footer's index, ahead of
                // the load row; with no load row it is simply added.
                int position = findLoadPosition();
                if (position == -1) {
                    addFooter(empty);
                } else {
                    addFooter(position, empty);
                }
            }
        } else {
            addFooter(empty);
        }
    }

    public void removeEmpty() {
        int position = findEmptyPosition();
        if (position != -1) {
            removeFooter(position);
        }
    }

    /**
     * Marker item for the empty footer. code and moudleId are plain values carried along, height
     * defaults to -1 unless the three-argument constructor sets it, and paddingVertical defaults
     * to 0.
     */
    public static class Empty {

        private int code;
        private int moudleId;

        private int height = -1;
        private int paddingVertical;

        public Empty(int code) {
            this.code = code;
        }

        public Empty(int code, int moudleId) {
            this.code = code;
            this.moudleId = moudleId;
        }

        public Empty(int code, int moudleId, int height) {
            this.code = code;
            this.moudleId = moudleId;
            this.height = height;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getMoudleId() {
            return moudleId;
        }

        public void setMoudleId(int moudleId) {
            this.moudleId = moudleId;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getPaddingVertical() {
            return paddingVertical;
        }

        public void setPaddingVertical(int paddingVertical) {
            this.paddingVertical = paddingVertical;
        }
    }
}
