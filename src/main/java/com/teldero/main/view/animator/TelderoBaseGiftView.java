/*
 * Abstract base for gift animation views that also listen to their own animators. Each constructor
 * calls the subclass's init to build resources; start then runs the animation, and recycler
 * releases it. Detaching from the window calls recycler automatically. Helpers decode bitmap
 * resources, optionally scaled, and recycle them, and setOnAnimEndListener stores the callback
 * that subclasses such as TelderoBalloonView call at the end.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public abstract class TelderoBaseGiftView extends View implements Animator.AnimatorListener {

    public interface AnimEndListener {
        void onAnimEnd();
    }

    protected AnimEndListener mAnimEndListener;

    public TelderoBaseGiftView(Context context) {
        super(context);
        // init runs before the subclass field initializers. Any Throwable it raises is printed and
        // swallowed, so construction succeeds with whatever init managed to set.
        try {
            init();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public TelderoBaseGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            init();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public TelderoBaseGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            init();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public abstract void init();

    public abstract void recycler();

    public abstract void start();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases resources whenever the view leaves its window, even in the middle of an
        // animation.
        recycler();
    }

    protected Bitmap createBitmap(int resid) {
        return BitmapFactory.decodeResource(getResources(), resid);
    }

    protected Bitmap createBitmap(int resid, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap pure = BitmapFactory.decodeResource(getResources(), resid);
        // With filter true the matrix is applied with smoothing. Bitmap.createBitmap can return
        // the source itself, for example with scale 1,1, so pure is recycled only when a different
        // bitmap comes back.
        Bitmap bitmap = Bitmap.createBitmap(pure, 0, 0, pure.getWidth(), pure.getHeight(), matrix, true);
        if (bitmap != pure) {
            pure.recycle();
        }
        return bitmap;
    }

    protected void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Runs even when nothing was recycled.
        System.gc();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.i(getClass().getSimpleName(), "onAnimationEnd");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Log.i(getClass().getSimpleName(), "onAnimationCancel");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public void setOnAnimEndListener(AnimEndListener mAnimEndListener) {
        this.mAnimEndListener = mAnimEndListener;
    }
}
