package com.teldero.main.adapter.common.databinding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * @usage 将boolean数据变为可观察对象
 */

public class ObservableBoolean extends BaseObservable {

    private boolean value;

    public ObservableBoolean() {
    }

    @Bindable
    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
        // 59 is the generated binding id of the "value" property
        notifyPropertyChanged(59);
    }
}
