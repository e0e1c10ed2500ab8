/*
 * A VideoView that ignores the video's own size when measuring.
 */
package com.teldero.main.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class TelderoSystemFullScreenPlayer extends VideoView {

    public TelderoSystemFullScreenPlayer(Context context) {
        super(context);
    }

    public TelderoSystemFullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the spec's size for EXACTLY or AT_MOST and 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
