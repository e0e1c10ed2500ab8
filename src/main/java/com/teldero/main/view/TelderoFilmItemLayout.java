/*
 * Lets this row take over vertical touch handling from its parent while dealEvent is on. On a
 * press it stops the parent from intercepting. A downward drag hands the gesture back to the
 * parent. An upward drag blocks the parent again and turns the event into a cancel. Lifting after
 * more than 30 pixels of upward travel shows a no-more-data toast.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.manager.TelderoToast;

public class TelderoFilmItemLayout extends LinearLayout {
    public TelderoFilmItemLayout(Context context) {
        super(context);
    }

    public TelderoFilmItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoFilmItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean dealEvent;

    private float yDown;

    private boolean parentDisallow;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TelderoLogger.d("film", ev.getAction() + "");
        // Touch tracking runs only after setDealEvent(true); otherwise events pass to super
        // untouched.
        if (dealEvent) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    TelderoLogger.d("film", "down");
                    yDown = ev.getY();
                    parentDisallow = true;
                    // parentDisallow mirrors the last request sent to the parent, so the move
                    // branch sends a request only when the direction flips.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    TelderoLogger.d("film", "move");
                    // A positive difference means the finger has moved down the screen since the
                    // press.
                    if (ev.getY() - yDown > 0) {
                        if (parentDisallow) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        parentDisallow = false;
                    } else if (ev.getY() - yDown < 0) {
                        if (!parentDisallow) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // Children get ACTION_CANCEL instead of the move, so they drop any pressed
                        // state while the row swallows the upward drag.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        parentDisallow = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    TelderoLogger.d("film", "up");
                    // For a press at y=500, lifting at 460 gives -40 and shows the toast, while
                    // lifting at 480 gives -20 and does not.
                    if (ev.getY() - yDown < -30) {
                        TelderoToast.showText(R.string.no_more_data);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        boolean result = super.dispatchTouchEvent(ev);
        // Returning true keeps this view as the gesture's target even when no child consumed the
        // down event.
        if (dealEvent) {
            result = true;
        }
        return result;
    }

    public void setDealEvent(boolean dealEvent) {
        this.dealEvent = dealEvent;
    }
}
