/*
 * Binding dialog fragment pinned to the bottom of the screen: it keeps the inherited window setup,
 * then overrides the gravity and supplies the bottom slide animation style.
 */
package com.teldero.main.ui.base;

import android.databinding.ViewDataBinding;
import android.support.annotation.StyleRes;
import android.view.Gravity;

import com.bf.get.future.R;

public abstract class TelderoBaseBindingBottomDialogFragment<B extends ViewDataBinding> extends TelderoBaseBindingDialogFragment<B> {
    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        // Must follow super, which sets CENTER gravity last and would otherwise overwrite this.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @StyleRes
    protected int getWindowAnimations() {
        return R.style.DialogAnimationBottom;
    }
}
