/*
 * Scroll view that takes a touch gesture away from its children once the finger has moved
 * vertically more than the system touch slop, while shorter movements stay with the children.
 */
package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    /*滑动距离以内都还算点击事件  以外就算为滑动*/
    private int touch;
    /**
     * System touch slop in pixels for this context, set by setSlop in every constructor.
     */
    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                //获取y
                touch = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares raw screen Y with the Y stored on ACTION_DOWN; with a slop of 24, a 30
                // pixel move returns true and steals the gesture, while 20 falls through to the
                // ScrollView's own check.
                if (Math.abs((int)ev.getRawY()-touch)>slop){
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context){
        slop = ViewConfiguration.get(context).getScaledTouchSlop();;
    }
}
