/*
 * TextView that draws its text and a gray line near its bottom edge.
 */
package com.teldero.main.view.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TelderoTextView extends TextView {
    private final int STROKE_WIDTH = 2;

    public TelderoTextView(Context context) {
        super(context);
    }

    public TelderoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(Color.GRAY);

        // The line runs from (0, height-2) to (width-2, height-2), so in a 100x40 view it goes
        // from (0,38) to (98,38), drawn with the default paint width.
        canvas.drawLine(0, this.getHeight()-2,
                this.getWidth()-2, this.getHeight()-2,paint);
        super.onDraw(canvas);
    }
}
