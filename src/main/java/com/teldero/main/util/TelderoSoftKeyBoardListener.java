/*
 * Detects the soft keyboard appearing and disappearing by reading the height of the window's
 * visible frame after each global layout of the activity's decor view. The first layout only
 * records a baseline height. Later layouts compare against that baseline: a shrink or growth of
 * more than 200 pixels goes to the listener as a show or hide with the difference, and the new
 * height becomes the baseline.
 */
package com.teldero.main.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class TelderoSoftKeyBoardListener {

    //Activity最外层的Layout视图
    private View rootView;

    //根视图可见高度
    int rootViewVisibleHeight;

    /**
     * Null until setOnSoftKeyBoardChangeListener runs, so each callback checks it first.
     */
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    /**
     * Creates a detector for the activity and attaches the listener. The caller keeps no
     * reference, because the layout callback registered in the constructor refers to the instance.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new TelderoSoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    public TelderoSoftKeyBoardListener(Activity activity) {
        //获取Activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // A zero height means no layout has been seen yet, so the first measurement
                // becomes the baseline without firing a callback.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                // Example: baseline 1920 and visible 1100 give 820, which is above 200, so
                // keyBoardShow(820) fires and 1100 becomes the baseline. Changes of 200 or less
                // leave the baseline untouched.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    //说明软件盘显示出来了
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                if (visibleHeight - rootViewVisibleHeight > 200) {
                    //说明软件盘隐藏了
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

}
