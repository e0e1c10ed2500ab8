/*
 * Base activity for screens that use Android data binding. onCreate inflates getLayoutResId into
 * binding, then runs initCommonTitle and init, so subclasses can use binding from init onward.
 */
package com.teldero.main.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

public abstract class TelderoBaseBindingActivity<B extends ViewDataBinding> extends TelderoBaseActivity {
    protected B binding;

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding sets the content view here, so binding is null until super.onCreate has
        // returned.
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        initCommonTitle();
        init();
    }

    /**
     * 针对BoosooBaseActivity,不适用，禁止重写该方法
     */
    @Override
    protected boolean onIsInitWhenSetContentView() {
        // Fixed at false because onCreate here does the layout and init work itself; subclasses
        // set up through init instead of the four empty hooks below.
        return false;
    }

    /**
     * 针对BoosooBaseActivity,不适用，禁止重写该方法
     */
    @Deprecated
    @Override
    public void initView() {
    }

    /**
     * 针对BoosooBaseActivity,不适用，禁止重写该方法
     */
    @Deprecated
    @Override
    public void initData() {

    }

    /**
     * 针对BoosooBaseActivity,不适用，禁止重写该方法
     */
    @Deprecated
    @Override
    public void initRequest() {

    }

    /**
     * 针对BoosooBaseActivity,不适用，禁止重写该方法
     */
    @Deprecated
    @Override
    public void initListener() {

    }
}
