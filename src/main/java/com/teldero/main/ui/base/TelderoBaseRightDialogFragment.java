/*
 * Anchors the dialog to the right edge at full window height and applies a right-side window
 * animation, while the base class handles all other setup.
 */
package com.teldero.main.ui.base;

import android.view.Gravity;
import android.view.ViewGroup;

import com.bf.get.future.R;

public abstract class TelderoBaseRightDialogFragment extends TelderoBaseDialogFragment {
    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        getDialog().getWindow().setGravity(Gravity.RIGHT);
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimationRight;
    }

    @Override
    protected int onSetWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
