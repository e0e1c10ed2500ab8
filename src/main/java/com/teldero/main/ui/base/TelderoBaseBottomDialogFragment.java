/*
 * Dialog fragment anchored to the bottom of the screen, keeping the inherited window setup but
 * with bottom gravity and the bottom slide animation.
 */
package com.teldero.main.ui.base;

import android.support.annotation.StyleRes;
import android.view.Gravity;

import com.bf.get.future.R;

public abstract class TelderoBaseBottomDialogFragment extends TelderoBaseDialogFragment {
    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        // Follows super so this gravity replaces the CENTER set there.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @StyleRes
    protected int getWindowAnimations() {
        return R.style.DialogAnimationBottom;
    }
}
