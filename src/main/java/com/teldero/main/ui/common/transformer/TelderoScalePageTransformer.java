/*
 * Scales ViewPager pages by their distance from the centre, from full size at position 0 down to
 * the minimum scale (0.86 by default) one page away.
 */
package com.teldero.main.ui.common.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TelderoScalePageTransformer implements ViewPager.PageTransformer {
    private float mMinScale;

    public TelderoScalePageTransformer(){
        this(0.86f);
    }

    public TelderoScalePageTransformer(float minScale){
        mMinScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        // Scale is linear in |position|: at 0.5 with 0.86 it is 0.86 + 0.14 * 0.5 = 0.93, and
        // beyond one page it falls below the minimum.
        float scale = mMinScale + (1 - mMinScale)*(1 - Math.abs(position));
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
