/*
 * Keeps two child views animated for as long as they are shown: the shop_circle view turns
 * steadily and the shop_text view fades in and out. Both views are looked up and started a short
 * delay after construction.
 */
package com.teldero.main.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.bf.get.future.R;

/**
 * 商城按钮控件
 */
public class TelderoShopButtonView extends FrameLayout {

    private Context mContext;

    public TelderoShopButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        //初始化
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Children declared in XML are only added after the constructor returns, so the
                // lookups run 100 ms later instead of here.
                init();
            }
        }, 100);
    }

    private void init() {
        View circle = findViewById(R.id.shop_circle);
        // A turn from 0 to -360 degrees around the view's centre, repeated from the start, gives
        // one steady counterclockwise turn every 2000 ms.
        Animation animation = new RotateAnimation(0f, -360f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        circle.startAnimation(animation);

        View text = findViewById(R.id.shop_text);
        // Fading in over 1000 ms and back out in reverse makes each full blink last 2000 ms.
        Animation textAnimation = new AlphaAnimation(0, 1);
        textAnimation.setDuration(1000);
        textAnimation.setRepeatMode(Animation.REVERSE);
        textAnimation.setRepeatCount(Animation.INFINITE);
        textAnimation.setInterpolator(new LinearInterpolator());
        text.startAnimation(textAnimation);
    }
}
