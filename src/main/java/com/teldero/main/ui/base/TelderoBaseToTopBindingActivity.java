/*
 * Inflates the activity layout through data binding and keeps the generated binding in binding for
 * subclasses. The lifecycle hooks it overrides default to empty.
 */
package com.teldero.main.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

public abstract class TelderoBaseToTopBindingActivity<B extends ViewDataBinding> extends TelderoBaseToTopActivity {

    protected B binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before initCommonTitle and init run, so code reached from them
        // can use it.
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        initCommonTitle();
        init();
    }

    @Override
    protected boolean onIsInitWhenSetContentView() {
        return false;
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    public void initView() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {

    }
}
