/*
 * Frame layout that passes the same window insets to each child itself and asks for insets to be
 * applied again whenever a child is added, so children added later also receive them.
 */
package com.teldero.main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(final View parent, final View child) {
                // Runs only on KitKat or later; anything thrown by requestApplyInsets is caught
                // and printed so adding the child still completes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        requestApplyInsets();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
            @Override
            public void onChildViewRemoved(final View parent, final View child) {
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Every child receives the same incoming insets, and they are returned unconsumed, so no
        // child's handling changes what the next child sees.
        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
