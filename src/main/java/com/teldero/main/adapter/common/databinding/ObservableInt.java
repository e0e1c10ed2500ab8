package com.teldero.main.adapter.common.databinding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * @usage 将int数据变为可观察对象
 */

public class ObservableInt extends BaseObservable {

    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    @Bindable
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        // 59 is the generated binding id of the "value" property
        notifyPropertyChanged(59);
    }
}
