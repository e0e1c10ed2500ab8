/*
 * Dialog fragment base that builds its view through data binding instead of onFindView, while
 * keeping the style, window sizing and optional location request of its base class.
 */
package com.teldero.main.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.main.common.TelderoLogger;
import com.teldero.main.manager.TelderoLocationManager;

public abstract class TelderoBaseBindingDialogFragment<B extends ViewDataBinding> extends TelderoBaseDialogFragment {
    protected B binding;

    @Override
    public void show(FragmentManager manager, String tag) {
        // show is skipped once the manager is destroyed or its state is saved, when a fragment
        // transaction would throw; the dialog simply does not appear.
        if (manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        // onInit runs only after binding is assigned, so overrides can use binding.
        onInit();
        // The same location hook as the base onCreateView, repeated here because that method is
        // not called.
        if (isNeedRequestLocation()) {
            TelderoLogger.d("[location req]", getClass().getName());
            TelderoLocationManager.getInstance().startRequestLocation();
        }
        return binding.getRoot();
    }

    /**
     * 针对BoosooBaseDialogFragment,不适用，禁止重写该方法
     */
    @Override
    protected void onFindView(View view) {
    }

    /**
     * Empty default, so subclasses need not override onInit when the binding layout alone is
     * enough.
     */
    @Override
    protected void onInit() {

    }
}
