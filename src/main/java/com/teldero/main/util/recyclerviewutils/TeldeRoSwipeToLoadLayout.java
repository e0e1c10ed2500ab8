/*
 * Hosts a scrolling child between an optional header and footer and moves them together by
 * translation only, never by re-layout. onInterceptTouchEvent decides, past the touch slop,
 * whether a drag pulls down or up. onTouchEvent then follows the finger at half speed. On release,
 * the drag either starts a refresh or load-more stage or snaps back. moveTo is the one place that
 * places all three views from offset. A stage holds the content at ±triggerDistance until
 * setRefreshing(false) or setLoadingMore(false) calls endStage.
 */
package com.teldero.main.util.recyclerviewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.bf.get.future.R;

/**
 * Pull to refresh and pull to load more around a scrolling child (id swipe_target): pulled down
 * at its top past the trigger distance it starts a refresh, pulled up at its end a load more; the
 * optional header (id swipe_refresh_header) and footer (id swipe_load_more_footer) are told each
 * stage through TeldeRoSwipeTrigger. The caller ends either with setRefreshing(false) or
 * setLoadingMore(false).
 */
public class TeldeRoSwipeToLoadLayout extends FrameLayout {

    /**
     * The content moves half as far as the finger: a 200 px drag gives an offset of 100.
     */
    private static final float DRAG_RATE = 0.5f;

    private View target;
    private View header;
    private View footer;
    private TelderoOnRefreshListener onRefreshListener;
    private TelderoOnLoadMoreListener onLoadMoreListener;

    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    /**
     * 64 dp in px; at density 3 this is 192 px, so the finger must travel 384 px to trigger.
     */
    private final int triggerDistance;
    private float downY;
    /** 1 pulling down to refresh, -1 pulling up to load more, 0 not dragging */
    private int dragMode;
    /**
     * Current translation of the content: positive when the header shows, negative when the footer
     * shows, 0 at rest.
     */
    private int offset;

    public TeldeRoSwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public TeldeRoSwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without a target, canPullDown and canPullUp are false, and no drag ever starts.
        target = findViewById(R.id.swipe_target);
        header = findViewById(R.id.swipe_refresh_header);
        footer = findViewById(R.id.swipe_load_more_footer);
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public void setOnRefreshListener(TelderoOnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(TelderoOnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * true starts a refresh (the listener's onRefresh is called), false ends the one running.
     */
    public void setRefreshing(boolean refreshing) {
        // A repeat of the current state returns at once, so the listener is not called twice for
        // one refresh.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            startStage(header, triggerDistance);
            if (header instanceof TeldeRoSwipeRefreshTrigger) {
                ((TeldeRoSwipeRefreshTrigger) header).onRefresh();
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else {
            endStage(header);
        }
    }

    /**
     * true starts a load more (the listener's onLoadMore is called), false ends the one running.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            // A negative offset moves the content up, leaving room for the footer at the bottom.
            startStage(footer, -triggerDistance);
            if (footer instanceof TeldeRoSwipeLoadMoreTrigger) {
                ((TeldeRoSwipeLoadMoreTrigger) footer).onLoadMore();
            }
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        } else {
            endStage(footer);
        }
    }

    private void startStage(View trigger, int stageOffset) {
        if (trigger != null) {
            trigger.setVisibility(VISIBLE);
        }
        if (trigger instanceof TeldeRoSwipeTrigger) {
            ((TeldeRoSwipeTrigger) trigger).onRelease();
        }
        moveTo(stageOffset);
    }

    /**
     * onComplete comes before onReset, so a trigger can show its finished state before it is
     * cleared and hidden.
     */
    private void endStage(View trigger) {
        if (trigger instanceof TeldeRoSwipeTrigger) {
            ((TeldeRoSwipeTrigger) trigger).onComplete();
            ((TeldeRoSwipeTrigger) trigger).onReset();
        }
        if (trigger != null) {
            trigger.setVisibility(GONE);
        }
        moveTo(0);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (header != null) {
            // Puts the header's bottom edge on the content's top edge, so the header slides down
            // with the content.
            header.setTranslationY(offset - header.getHeight());
        }
        if (footer != null) {
            // Puts the footer's top at the layout's bottom plus offset. With height 1000 and
            // offset −192, the footer's top sits at 808.
            footer.setTranslationY(getHeight() + offset - footer.getTop());
        }
    }

    private boolean canPullDown() {
        // canScrollVertically(-1) false means the list is at its top; a pull also needs a listener
        // to report to.
        return onRefreshListener != null && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return onLoadMoreListener != null && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a stage runs, events pass to the child untouched, so the list scrolls normally.
        if (refreshing || loadingMore || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Each gesture starts undecided. Otherwise a mode left over from an earlier
                // gesture would intercept at once.
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // If neither direction is allowed, dragMode stays 0, and the child keeps the
                // gesture.
                if (dy > touchSlop && canPullDown()) {
                    dragMode = 1;
                    onDragStart(header);
                } else if (dy < -touchSlop && canPullUp()) {
                    dragMode = -1;
                    onDragStart(footer);
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child, so onDragStart runs
        // once per drag.
        return dragMode != 0;
    }

    private void onDragStart(View trigger) {
        if (trigger != null) {
            trigger.setVisibility(VISIBLE);
        }
        if (trigger instanceof TeldeRoSwipeTrigger) {
            ((TeldeRoSwipeTrigger) trigger).onPrepare();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragMode == 0) {
            return super.onTouchEvent(ev);
        }
        View trigger = dragMode == 1 ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from downY, which was recorded at ACTION_DOWN in onInterceptTouchEvent.
                float dy = (ev.getY() - downY) * DRAG_RATE;
                // Clamped to the pull's direction. Moving the finger back past the start point in
                // a pull down gives 0, not a negative offset.
                int newOffset = dragMode == 1 ? (int) Math.max(0, dy) : (int) Math.min(0, dy);
                moveTo(newOffset);
                if (trigger instanceof TeldeRoSwipeTrigger) {
                    ((TeldeRoSwipeTrigger) trigger).onMove(Math.abs(offset), false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Saved before dragMode is cleared, because the branch below still needs to know
                // which stage to start.
                int mode = dragMode;
                dragMode = 0;
                // Only a lift at or past the trigger starts a stage; a cancel always snaps back.
                // At density 2 the trigger is 128, so a 300 px drag gives offset 150 and starts a
                // refresh.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= triggerDistance) {
                    if (mode == 1) {
                        setRefreshing(true);
                    } else {
                        setLoadingMore(true);
                    }
                } else {
                    if (trigger instanceof TeldeRoSwipeTrigger) {
                        ((TeldeRoSwipeTrigger) trigger).onReset();
                    }
                    if (trigger != null) {
                        trigger.setVisibility(GONE);
                    }
                    moveTo(0);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed, so the child does not see
                // part of a gesture this layout owns.
                return true;
        }
    }
}
