/*
 * Binds the fragment's inflated layout with data binding and exposes it as binding. Scroll-to-top
 * behaviour is inherited unchanged, and the init hooks default to empty.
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

public abstract class TelderoBaseToTopBindingFragment<B extends ViewDataBinding> extends TelderoBaseToTopFragment {

    protected B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base four-argument onCreateView inflates the layout given by getLayoutResId.
        // DataBindingUtil.bind then attaches the generated binding to that same view.
        View view = super.onCreateView(inflater, container, savedInstanceState, getLayoutResId());
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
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
