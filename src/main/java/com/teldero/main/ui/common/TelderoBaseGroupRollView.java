/*
 * Shows one item view at a time from a list, looping without end: each item stays visible for 5000
 * ms, then the whole layout is hidden for 2000 ms, then the next item appears. setDatas inflates
 * one child per datum through the subclass's onGetViewLayoutRes and onBindData, keeps the children
 * in viewList by index, and starts the loop on mHandler. Each show step swaps the item at position
 * in as the only child and advances position. Attaching restarts the loop, detaching cancels it,
 * and both runnables share position and mHandler.
 */
package com.teldero.main.ui.common;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class TelderoBaseGroupRollView<D> extends LinearLayout {
    private final int LOOP_TIME = 7000;
    /**
     * How long an item stays shown before GoneRunnable hides the layout; together with GONE_TIME,
     * each item takes 7000 ms per cycle.
     */
    private final int VISIBILITY_TIME = 5000;
    private final int GONE_TIME = 2000;

    private List<D> datas;
    /**
     * Holds one inflated view per element of datas, at the same index, so position indexes both
     * lists.
     */
    private ArrayList<View> viewList;
    private Handler mHandler;
    private Runnable VisibilityRunnable;
    private Runnable GoneRunnable;
    /**
     * Index into viewList of the next item to show; it carries over between setDatas calls and is
     * wrapped back to 0 in setVisibility().
     */
    private int position = 0;
    private Listener listener;

    public TelderoBaseGroupRollView(Context context) {
        super(context);
        initView(null);
    }

    public TelderoBaseGroupRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        viewList = new ArrayList<>();
        // A Handler built without a Looper argument binds to the constructing thread's looper, so
        // both runnables run on that thread.
        mHandler = new Handler();
        // VisibilityRunnable and GoneRunnable post each other, so once started the show/hide loop
        // keeps running on mHandler until the view is detached from its window.
        VisibilityRunnable = new Runnable() {
            @Override
            public void run() {
                // If the show step throws, the exception is printed and GoneRunnable is not
                // posted, so the loop stops until the next setDatas or attach.
                try {
                    setVisibility();
                    mHandler.postDelayed(GoneRunnable, VISIBILITY_TIME);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("exception...");
                }
            }
        };
        GoneRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    setVisibilityGone();
                    mHandler.postDelayed(VisibilityRunnable, GONE_TIME);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

    }

    private void setVisibilityGone() {
        setVisibility(GONE);
    }

    private void setVisibility() {
        if (null != this.datas) {
            // Wraps the index: with three items, positions 0, 1 and 2 are shown, position becomes
            // 3, and the next call resets it to 0.
            if (position >= this.datas.size()) {
                position = 0;
            }
        }
        // Only the current item is kept as a child, and removing first means addView never
        // receives a view that still has a parent.
        this.removeAllViews();
        this.addView(viewList.get(position));
        position++;
        this.setVisibility(VISIBLE);
    }


    public void setDatas(List<D> datas) {
        this.datas = datas;
        // Pending steps are cancelled before viewList is rebuilt, so an old loop never indexes
        // into the new list; a null or empty list leaves the layout empty with no loop.
        mHandler.removeCallbacks(VisibilityRunnable);
        mHandler.removeCallbacks(GoneRunnable);
        this.removeAllViews();
        if (null != viewList) {
            viewList.clear();
        }
        if (null != datas && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                // attachToRoot is false, so the view gets this layout's params without being
                // added; the show step adds it later.
                View view = LayoutInflater.from(getContext()).inflate(onGetViewLayoutRes(), this, false);
                onBindData(view, datas.get(i));
                viewList.add(i, view);
            }
            // A delay of 0 runs the first show step on the next handler turn rather than inside
            // this call.
            mHandler.postDelayed(VisibilityRunnable, 0);
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != datas && !datas.isEmpty()) {
            // Cancelling first keeps a re-attach from starting a second loop beside one still
            // queued.
            mHandler.removeCallbacks(VisibilityRunnable);
            mHandler.removeCallbacks(GoneRunnable);
            mHandler.postDelayed(VisibilityRunnable, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(VisibilityRunnable);
        mHandler.removeCallbacks(GoneRunnable);
        super.onDetachedFromWindow();
    }

    public int getDataSize() {
        return null == datas ? 0 : datas.size();
    }

    public D getData(int position) {
        // Out-of-range positions and null data yield null rather than an exception.
        if (position < 0 || position >= getDataSize()) return null;
        return datas.get(position);
    }

    @LayoutRes
    protected abstract int onGetViewLayoutRes();

    protected abstract void onBindData(View view, D data);

    public interface Listener {
        void onClickRollView(int position);
    }

}
