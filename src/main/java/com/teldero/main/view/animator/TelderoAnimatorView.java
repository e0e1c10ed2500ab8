/*
 * Abstract base View that only stores an optional AnimatorStopListener, reachable through the
 * public field or the setter; its constructors just forward to View, and nothing here calls the
 * listener.
 */
package com.teldero.main.view.animator;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public abstract class TelderoAnimatorView extends View {

    public AnimatorStopListener animatorStopListener;

    public interface AnimatorStopListener {
        void onAnimatorStop();
    }

    public TelderoAnimatorView(Context context) {
        super(context);
    }

    public TelderoAnimatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setAnimatorStopListener(AnimatorStopListener animatorStopListener) {
        this.animatorStopListener = animatorStopListener;
    }
}
