/*
 * Placeholder view whose measured height is always the value from
 * TelderoScreenUtils.getStatusHeight plus an optional extra dimension read from its XML
 * attributes. Its width is measured the normal way.
 */
package com.teldero.main.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoScreenUtils;

/**
 * @desc: 主要用于占位
 */
public class StatusBarPlaceHolderView extends View {

    /**
     * Extra pixels added to the status height. It stays 0 when the attribute is not set.
     */
    private int extraHeight;

    public StatusBarPlaceHolderView(Context context) {
        super(context);
        init(context, null);
    }

    public StatusBarPlaceHolderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatusBarPlaceHolderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The one-argument constructor passes null attrs, so no XML value is found and
        // getDimension falls back to its default of 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusBarPlaceHolderView);
        extraHeight = (int) typedArray.getDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced with an EXACTLY spec, so wrap_content or
        // match_parent do not change the height. For example, a status height of 24 px plus an
        // extra 10 px measures exactly 34 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(TelderoScreenUtils.getStatusHeight(getContext()) + extraHeight, MeasureSpec.EXACTLY));
    }
}
