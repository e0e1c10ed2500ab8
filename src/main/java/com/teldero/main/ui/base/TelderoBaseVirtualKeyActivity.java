/*
 * Hides the navigation bar in sticky immersive mode on devices that have one, and restores the
 * captured system UI flags when the bar is showing. It re-applies this whenever layout changes
 * flip the soft-keyboard state. onStart captures the current flags and applies the first decision.
 * A global layout listener then compares the keyboard state against the last recorded one and
 * calls updateVirtualKey on each change. Bar presence comes from a framework resource, optionally
 * overridden by a system property. Keyboard presence is inferred from the gap between the decor
 * view's height and the visible frame's bottom, after subtracting the bar.
 */
package com.teldero.main.ui.base;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public abstract class TelderoBaseVirtualKeyActivity extends TelderoBaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * currentFlag holds the decor view's system UI flags captured at each start and is the target
     * when restoring. isVirtualKeyShow records the last isSoftKeyShow result.
     */
    private int currentFlag;
    private FrameLayout content;
    private boolean isVirtualKeyShow;
    /**
     * Becomes true once the first post after onCreate runs, so global layout callbacks before that
     * are ignored.
     */
    private boolean layoutComplete = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the content root to be a FrameLayout.
        content = (FrameLayout) findViewById(android.R.id.content);
        content.post(() -> layoutComplete = true);
        // The listener is added and removed under the same API level check, keeping registration
        // and cleanup paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onStart() {
        // Flags are captured and applied before the superclass start logic runs.
        initVirtualKey();
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (!layoutComplete) {
            return;
        }
        // The field holds the previous keyboard state, so equality with the negated current state
        // means the keyboard has just appeared or disappeared.
        if (isVirtualKeyShow == !isSoftKeyShow()) {
            updateVirtualKey();
        }
    }

    private void initVirtualKey() {
        // Recaptured on each start, so restoring returns to whatever flags were in effect at that
        // moment.
        currentFlag = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && checkVirtualKey()) {
            if (!isVirtualKeyShow()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(currentFlag);
            }
            // Records the keyboard state, not the bar state, as the baseline for onGlobalLayout.
            isVirtualKeyShow = isSoftKeyShow();
        }
    }

    private void updateVirtualKey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && checkVirtualKey()) {
            if (!isVirtualKeyShow()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                // Restoring waits 500 ms and re-checks the keyboard, so flags are put back only if
                // the keyboard is still hidden by then.
                new Handler().postDelayed(() -> {
                    if (!isSoftKeyShow()) {
                        getWindow().getDecorView().setSystemUiVisibility(currentFlag);
                    }
                }, 500);
            }
            isVirtualKeyShow = isSoftKeyShow();
        }
    }

    private boolean checkVirtualKey() {
        Resources resources = getResources();
        // getIdentifier returns 0 when the resource is absent, leaving showNavigationBar false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean showNavigationBar = false;
        if (id > 0) {
            showNavigationBar = resources.getBoolean(id);
        }
        try {
            // Reads the system property through reflection. "1" forces false and "0" forces true.
            // Any other value, or any exception, keeps the resource-based result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                showNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                showNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return showNavigationBar;
    }

    private boolean isVirtualKeyShow() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height1 = rect.height();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Real metrics include the system bars. Before API 17 they are fetched through reflection,
        // and on failure the metrics fall back to setToDefaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realDisplayMetrics);
        } else {
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, realDisplayMetrics);
            } catch (Exception e) {
                realDisplayMetrics.setToDefaults();
                e.printStackTrace();
            }
        }
        int height2 = realDisplayMetrics.heightPixels;
        // For example, a real height of 2340 and a visible frame of 2134 leave a gap of 206. That
        // is at least a bar height of 126, so the bar counts as showing.
        return height2 - height1 >= getVirtualKeyHeight();
    }

    private int getVirtualKeyHeight() {
        Resources resources = getResources();
        // Pixel height of the system navigation bar dimension, looked up by name in the android
        // package.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private boolean isSoftKeyShow() {
        int decorViewHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom;
        // The bar's height is subtracted only while the bar is judged visible, so the leftover gap
        // reflects other content such as a keyboard.
        int virtualKeyHeight = isVirtualKeyShow() ? getVirtualKeyHeight() : 0;
        // For example, decor height 2340, frame bottom 2214 and bar 126 give 0, meaning no
        // keyboard. With the frame bottom at 1300, the result is 914, meaning a keyboard is shown.
        return decorViewHeight - visibleHeight - virtualKeyHeight != 0;
    }
}
