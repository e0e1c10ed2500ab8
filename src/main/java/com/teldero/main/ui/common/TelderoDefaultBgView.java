/*
 * A FrameLayout that adds one ImageView showing the default icon, pinned to its top-right corner.
 * Every constructor calls init, so inflated and code-built instances look the same, and the
 * attribute set is not read.
 */
package com.teldero.main.ui.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoResUtil;

public class TelderoDefaultBgView extends FrameLayout {

    public TelderoDefaultBgView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public TelderoDefaultBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TelderoDefaultBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.teldero_common_default_icon);
        // The icon keeps its own size and sits inset from the top-right corner by the two resource
        // margins, applied together with right and top gravity.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = TelderoResUtil.getDimension(R.dimen.px23dp);
        params.topMargin = TelderoResUtil.getDimension(R.dimen.px20dp);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        imageView.setLayoutParams(params);
        addView(imageView);
    }
}
