/*
 * Intercepts a vertical drag once it passes the touch slop and the content cannot scroll further
 * that way, then moves the content with the finger at half speed. When pulling up, the footer
 * slides in from the bottom. On release past triggerDistance, a pull up holds the footer open and
 * sets loadingMore, which blocks new drags until stopLoadMore. A pull down springs back and calls
 * onRefresh.
 */
package com.teldero.main.view.refreshloadmore;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;

/**
 * Wraps a scrolling page: pulled up at its end (when load more is on) it shows a footer and, when
 * let go past the footer's height, calls CallBack.onLoadMore; pulled down at its top (when
 * refresh is on) it calls onRefresh. The page then calls stopLoadMore.
 */
public class TelderoRefreshLoadMoreLayout extends FrameLayout {

    /**
     * Both directions are on and there is no callback until init replaces this.
     */
    private Config config = new Config(null);
    private FooterLayout footerLayout;
    private View content;
    private final int touchSlop;
    /**
     * 60dp. This is both the footer's height and how far a release must have pulled, measured
     * after halving.
     */
    private final int triggerDistance;
    private float downY;
    /** 1 pulling down, -1 pulling up, 0 none */
    private int dragMode;
    private boolean loadingMore;

    public TelderoRefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public TelderoRefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        footerLayout = new FooterLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the inflated child, read before the footer is added as the second child.
        content = getChildAt(0);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, Gravity.BOTTOM);
        addView(footerLayout, lp);
        // The footer sits at the bottom, pushed down by its own height so it starts out of sight.
        footerLayout.setTranslationY(triggerDistance);
    }

    public void init(Config config) {
        this.config = config;
    }

    public FooterLayout getFooterLayout() {
        return footerLayout;
    }

    public void stopLoadMore() {
        loadingMore = false;
        moveTo(0);
    }

    private void moveTo(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
        // The offset is negative when pulling up. At -triggerDistance the footer sits at 0 and is
        // fully shown, while a pull down leaves it hidden.
        footerLayout.setTranslationY(triggerDistance + Math.min(0, offset));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No new drag starts while a load is pending.
        if (content == null || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Each gesture starts undecided. Once a direction is set, it stays until the
                // release.
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A pull up counts only with load more on and the content at its end, and a pull
                // down only with refresh on and the content at its top.
                if (dy < -touchSlop && config.canLoadMore && !content.canScrollVertically(1)) {
                    dragMode = -1;
                } else if (dy > touchSlop && config.canRefresh && !content.canScrollVertically(-1)) {
                    dragMode = 1;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragMode == 0) {
            return super.onTouchEvent(ev);
        }
        // Uses half the finger's travel, so with a triggerDistance of 120px (density 2) a release
        // must follow a 240px drag.
        float dy = (ev.getY() - downY) * 0.5f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A pull up is held between 0 and twice triggerDistance, while a pull down has no
                // limit.
                moveTo(dragMode == -1 ? Math.max(-triggerDistance * 2, Math.min(0, dy)) : Math.max(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = 0;
                // A cancel never triggers anything; only a release at or past triggerDistance
                // does.
                boolean passed = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance;
                if (passed && mode == -1 && config.callBack != null) {
                    loadingMore = true;
                    // Kept open with the footer fully shown until stopLoadMore is called.
                    moveTo(-triggerDistance);
                    config.callBack.onLoadMore();
                } else {
                    moveTo(0);
                    if (passed && mode == 1 && config.callBack != null) {
                        config.callBack.onRefresh();
                    }
                }
                return true;
            default:
                // Other actions, such as a second finger going down, are consumed without moving
                // anything.
                return true;
        }
    }

    public interface CallBack {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * What the layout offers (refresh, load more) and whom it tells.
     */
    public static class Config {
        private CallBack callBack;
        private boolean canRefresh = true;
        private boolean canLoadMore = true;

        public Config(CallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * Returns this so settings can be chained onto the constructor.
         */
        public Config canRefresh(boolean canRefresh) {
            this.canRefresh = canRefresh;
            return this;
        }

        public Config canLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
            return this;
        }
    }

    /**
     * The footer shown while pulling up: an icon left of a hint text.
     */
    public static class FooterLayout extends LinearLayout {

        private ImageView imageView;
        private TextView textView;

        public FooterLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            imageView = new ImageView(context);
            // The icon stays hidden until setImageLeftInfo gives it an image and a size.
            imageView.setVisibility(GONE);
            addView(imageView);
            textView = new TextView(context);
            textView.setText(R.string.teldero_pull_up_see_detail);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) (6 * getResources().getDisplayMetrics().density);
            addView(textView, lp);
        }

        public void setBg(@ColorRes int colorRes) {
            setBackgroundResource(colorRes);
        }

        public void setImageLeftInfo(@DrawableRes int drawableRes, int sizePx) {
            imageView.setImageResource(drawableRes);
            imageView.setLayoutParams(new LayoutParams(sizePx, sizePx));
            imageView.setVisibility(VISIBLE);
        }

        public void setTextInfo(@DimenRes int textSizeRes, @ColorRes int colorRes) {
            // The dimension is already in pixels, so it is set as pixels to avoid scaling it a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
            textView.setTextColor(getResources().getColor(colorRes));
        }
    }
}
