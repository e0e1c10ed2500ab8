/*
 * Draws a scroll indicator: a coloured bar inside a coloured track, with the bar's width and
 * offset mirroring a scrolled content's visible width and scroll position. Callers set the visible
 * width and the total width first. updateIndicatorWidth then sizes the bar and
 * updateIndicatorXTranslationRatio moves it. Both only log an error while either width is not
 * positive.
 */
package com.teldero.main.ui.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.teldero.main.common.TelderoLogger;

public class TelderoColorIndicator extends LinearLayout {
    private final String TAG = TelderoColorIndicator.class.getSimpleName();
    private View viewIndicator;

    private int widthScreen;
    private int widthAll;

    public TelderoColorIndicator(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public TelderoColorIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TelderoColorIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        viewIndicator = new View(context);

        // The bar starts with no fixed width; its real width comes from updateIndicatorWidth.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        viewIndicator.setLayoutParams(lp);
        addView(viewIndicator);
    }

    public void setColor(int bgColor, int indicatorColor){
        setBackgroundColor(bgColor);
        viewIndicator.setBackgroundColor(indicatorColor);
    }

    public void updateIndicatorWidth(){
        if(widthScreen > 0 && widthAll > 0){
            // Posted so that getWidth and getHeight are read after layout. For example, a 100px
            // track with 360 visible out of 1080 gives a 33px bar.
            post(() -> {
                int width = (int)(((float)getWidth()) * (((float)widthScreen) / widthAll));
                int height = getHeight();
                LayoutParams lp = new LayoutParams(width, height);
                viewIndicator.setLayoutParams(lp);
            });
        }else {
            TelderoLogger.e(TAG, String.format("widthScreen:%d,widthAll:%d",widthScreen, widthAll));
        }
    }

    public void updateIndicatorXTranslationRatio(int scrollX){
        if(widthScreen > 0 && widthAll > 0){
            // The bar's offset is the same fraction of the track as scrollX is of the total.
            // scrollX 720 of 1080 moves it 66.7px on a 100px track, so its end meets the track's
            // end.
            final float ratio = (float)scrollX / widthAll;
            viewIndicator.setTranslationX(getWidth() * ratio);
        }else {
            TelderoLogger.e(TAG, String.format("widthScreen:%d,widthAll:%d",widthScreen, widthAll));
        }
    }

    public void setWidthScreen(int widthScreen) {
        this.widthScreen = widthScreen;
    }

    public void setWidthAll(int widthAll) {
        this.widthAll = widthAll;
    }
}
