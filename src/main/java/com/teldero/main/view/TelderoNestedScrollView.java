/*
 * A NestedScrollView subclass that only forwards the one- and two-argument constructors, so it can
 * be created in code or inflated from XML, and it adds no behaviour of its own.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class TelderoNestedScrollView extends NestedScrollView {

    public TelderoNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public TelderoNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
