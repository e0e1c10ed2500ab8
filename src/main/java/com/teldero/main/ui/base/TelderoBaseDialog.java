/*
 * Base for plain dialogs. onCreate sets up the window first (full width, content height, centred,
 * with an animation), then sets getLayoutResId as content, applies one cancel rule and finally
 * calls onInit. Subclasses change the window setup, animation and cancel behaviour through
 * protected hooks, and listener and extra are untyped slots the caller fills before showing.
 */
package com.teldero.main.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bf.get.future.R;

public abstract class TelderoBaseDialog extends Dialog {
    protected Context context;
    protected Object listener;
    /**
     * Untyped data slot for subclasses; the dialog itself never reads it.
     */
    protected Object extra;

    public TelderoBaseDialog(Context context) {
        // Uses the Dialog1 theme; pass a theme to the other constructor to change it.
        this(context, R.style.Dialog1);
    }

    public TelderoBaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected abstract int getLayoutResId();

    protected abstract void onInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView, so an override can rely on getWindow() but not on the
        // dialog's views.
        onSetWindowFlag();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        boolean canCancelOutside = canCancelOutside();
        // One flag controls both: false blocks the back key and taps outside alike.
        setCancelable(canCancelOutside);
        setCanceledOnTouchOutside(canCancelOutside);
        onInit();
    }

    protected void onSetWindowFlag() {
        Window mWindow = getWindow();
        // Clears the decor padding so the MATCH_PARENT width reaches the screen edges.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setWindowAnimations(getWindowAnimations());
        mWindow.setAttributes(lp);
        // Gravity is set last, so subclasses that change it do so after calling super, as the
        // bottom dialogs do.
        mWindow.setGravity(Gravity.CENTER);
    }

    @StyleRes
    protected int getWindowAnimations() {
        return R.style.DialogAnimation;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    /**
     * Override to return false for dialogs the user must answer with a button.
     */
    protected boolean canCancelOutside() {
        return true;
    }
}
