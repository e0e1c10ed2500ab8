/*
 * Plain dialog anchored to the bottom of the screen with the bottom slide animation; onInit is an
 * empty default so subclasses only have to supply a layout.
 */
package com.teldero.main.ui.base;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.Gravity;

import com.bf.get.future.R;

public abstract class TelderoBaseBottomDialog extends TelderoBaseDialog {
    public TelderoBaseBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        // Placed after super, whose CENTER gravity would otherwise win.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @StyleRes
    protected int getWindowAnimations() {
        return R.style.DialogAnimationBottom;
    }

    @Override
    protected void onInit() {
    }
}
