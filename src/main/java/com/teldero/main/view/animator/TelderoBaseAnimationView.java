/*
 * Base View holding a public TelderoViewAnimationFinishListener and a state flag; the flag starts
 * at STATE_RUNNING, and nothing here changes it or calls the listener.
 */
package com.teldero.main.view.animator;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.teldero.main.util.TelderoViewAnimationFinishListener;

public class TelderoBaseAnimationView extends View {

    public TelderoViewAnimationFinishListener viewAnimationFinishListener;
    /**
     * These are per-instance fields, not static constants, with values 1 and 2.
     */
    public int STATE_RUNNING = 1, STATE_FINISHED = 2;
    public int currentAnimationState = STATE_RUNNING;

    public TelderoBaseAnimationView(Context context) {
        super(context);
    }

    public TelderoBaseAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewAnimationFinishListener(TelderoViewAnimationFinishListener listener) {
        this.viewAnimationFinishListener = listener;
    }
}
