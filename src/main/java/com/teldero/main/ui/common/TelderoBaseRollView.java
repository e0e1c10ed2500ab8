/*
 * A ViewFlipper that makes one child per datum, flips to the next every 7000 ms, and hides itself
 * around each flip. After setDatas, GoneRunnable fires at 6500 ms and hides the view, and
 * VisibilityRunnable shows it again 2000 ms later, at 8500 ms; hiding then repeats every 7000 ms,
 * at 13500, 20500 and so on. Each flip at 7000, 14000 and so on falls inside a hidden gap, so the
 * next child appears as the view reappears. The view starts GONE and stays hidden until the first
 * show step.
 */
package com.teldero.main.ui.common;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

public abstract class TelderoBaseRollView<D> extends ViewFlipper {
    private final int LOOP_TIME = 7000;
    private final int VISIBILITY_TIME = 5000;
    private final int GONE_TIME = 2000;
    private List<D> datas;
    private Handler mHandler;
    private Runnable VisibilityRunnable;
    private Runnable GoneRunnable;
    private Listener listener;

    public TelderoBaseRollView(Context context) {
        super(context);
        initView(null);
    }

    public TelderoBaseRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Children are added in list order, so getDisplayedChild() is also the index into datas
        // that getData maps back to a datum.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickRollView(getDisplayedChild());
            }
        });
        setVisibility(GONE);
        mHandler = new Handler();
        VisibilityRunnable = new Runnable() {
            @Override
            public void run() {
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
        setVisibility(VISIBLE);
    }


    public void setDatas(List<D> datas) {
        this.datas = datas;
        // Old children, the flipper timer and both pending steps are all cleared before
        // rebuilding, so a null or empty list leaves nothing running.
        this.removeAllViews();
        stopFlipping();
        mHandler.removeCallbacks(GoneRunnable);
        mHandler.removeCallbacks(VisibilityRunnable);
        if (null != datas && !datas.isEmpty()) {
            for (D data : datas) {
                View view = LayoutInflater.from(getContext()).inflate(onGetViewLayoutRes(), this, false);
                onBindData(view, data);
                this.addView(view);
            }
            this.setFlipInterval(LOOP_TIME);
            // With autoStart set, ViewFlipper also starts flipping again by itself when it is
            // reattached to a window.
            this.setAutoStart(true);
            startFlipping();
            // Scheduled 500 ms before the first flip, so that flip happens while the view is
            // hidden.
            mHandler.postDelayed(GoneRunnable,  LOOP_TIME - 500);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attach restarts the hide/show phase from scratch at 6500 ms, keeping it 500 ms ahead
        // of the flipper's own restarted timer.
        mHandler.removeCallbacks(GoneRunnable);
        mHandler.removeCallbacks(VisibilityRunnable);
        if (getDataSize() > 0) {
            mHandler.postDelayed(GoneRunnable, LOOP_TIME - 500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(GoneRunnable);
        mHandler.removeCallbacks(VisibilityRunnable);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getDataSize() {
        return null == datas ? 0 : datas.size();
    }

    public D getData(int position) {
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
