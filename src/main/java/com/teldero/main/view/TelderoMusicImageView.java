/*
 * An ImageView that TelderoMusicAnimatorView drives frame by frame: a path point becomes its
 * translation, an int becomes its image alpha and a float becomes its rotation.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TelderoMusicImageView extends ImageView {

    public TelderoMusicImageView(Context context) {
        super(context);
    }

    public TelderoMusicImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoMusicImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMusicLocation(TelderoMusicAnimatorView.ViewPoint viewPoint) {
        setTranslationX(viewPoint.x);
        setTranslationY(viewPoint.y);
    }

    public void setMusicAlpha(int alpha){
        // This resolves to ImageView's int setAlpha, which takes 0 to 255 rather than View's float
        // from 0 to 1.
        setAlpha(alpha);
    }

    public void setMusicAngle(float angle){
        setRotation(angle);
    }

}
