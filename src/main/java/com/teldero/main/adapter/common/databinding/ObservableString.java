package com.teldero.main.adapter.common.databinding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * @usage 将String数据变为可观察对象
 */

public class ObservableString extends BaseObservable {

    /**
     * Starts as an empty string rather than null, so a bound view has text before the first
     * setValue.
     */
    private String value="";

    public ObservableString() {
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        // 59 is the generated binding id of the "value" property
        notifyPropertyChanged(59);
    }
}
