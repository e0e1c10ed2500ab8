/*
 * Fragment base that inflates its layout with data binding in onCreateView and offers an untyped
 * listener slot that callers can set in a chained call.
 */
package com.teldero.main.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TelderoBaseBindingFragment<B extends ViewDataBinding> extends TelderoBaseFragment {
    /**
     * Untyped; subclasses cast it to the callback type they expect, and it stays null if
     * setListener is never called.
     */
    protected Object listener;
    protected B binding;

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned only here, so it is null until the fragment's view has been created.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return binding.getRoot();
    }

    public Object getListener() {
        return listener;
    }

    /**
     * Returns this so it can be chained after construction, e.g. new
     * SomeFragment().setListener(cb).
     */
    public TelderoBaseBindingFragment setListener(Object listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 针对BoosooBaseFragment,不适用，禁止重写该方法
     */
    @Override
    public void initView() {
    }

    /**
     * 针对BoosooBaseFragment,不适用，禁止重写该方法
     */
    @Override
    public void initData() {

    }

    /**
     * 针对BoosooBaseFragment,不适用，禁止重写该方法
     */
    @Override
    public void initRequest() {

    }

    /**
     * 针对BoosooBaseFragment,不适用，禁止重写该方法
     */
    @Override
    public void initListener() {

    }
}
