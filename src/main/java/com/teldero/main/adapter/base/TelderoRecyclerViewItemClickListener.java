/*
 * Feeds every touch that reaches the RecyclerView into a GestureDetector and never intercepts, so
 * scrolling and the rows' own views keep working. A confirmed single tap, a double tap and a long
 * press each find the row under the touch point. That row and its adapter position go to the
 * current OnItemClickListener. A touch between rows, or with no listener set, does nothing.
 */
package com.teldero.main.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps on a RecyclerView's rows into click, double click and long click calls with the
 * row's adapter position.
 */
public class TelderoRecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private OnItemClickListener listener;
    private RecyclerView recyclerView;

    public TelderoRecyclerViewItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                View child = findChild(e);
                if (child != null && TelderoRecyclerViewItemClickListener.this.listener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) for a row being removed;
                    // it is passed on unchecked.
                    TelderoRecyclerViewItemClickListener.this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                View child = findChild(e);
                if (child != null && TelderoRecyclerViewItemClickListener.this.listener != null) {
                    TelderoRecyclerViewItemClickListener.this.listener.onItemDoubleClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChild(e);
                if (child != null && TelderoRecyclerViewItemClickListener.this.listener != null) {
                    TelderoRecyclerViewItemClickListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    /**
     * The detector's callbacks read this field on each gesture, so a replacement takes effect at
     * once.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private View findChild(MotionEvent e) {
        return recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false leaves the event with the RecyclerView, so onTouchEvent here is never
        // called.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemDoubleClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
