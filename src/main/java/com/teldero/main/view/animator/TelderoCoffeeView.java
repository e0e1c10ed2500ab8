/*
 * Plays a coffee gift animation drawn entirely in onDraw from bitmaps loaded in the constructors:
 * seven gift_coffee frames, capBitmap drawn centred, and gaiBitmap held in the Coffee named gai.
 * The first onDraw, once the view has a size, builds the frame list and starts gai sliding right
 * and rotating. When the slide ends, the frames start cycling and moveDown lowers gai; startClose
 * then fades everything out and, if a finish listener is set, recycles the bitmaps and passes the
 * view to it. The animators only write fields and invalidate, while onDraw reads those fields and
 * invalidates itself, so drawing continues as long as capBitmap is usable.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoAnimateTools;

import java.util.ArrayList;

public class TelderoCoffeeView extends TelderoBaseAnimationView {

    /**
     * Frames in load order, 4 through 10; emptied by destoryAll.
     */
    private ArrayList<Bitmap> flogBitmap = new ArrayList<>();
    private Bitmap capBitmap;
    /**
     * One Coffee per frame; once it is non-empty, makeAnimator does nothing.
     */
    private ArrayList<Coffee> flogList = new ArrayList<>();
    /**
     * Recomputed on every onDraw as the y that centres capBitmap vertically.
     */
    private float topPosition = 0;
    /**
     * Set when gai's slide ends; until then no frame from flogList is drawn.
     */
    private boolean flogStart = false;
    /**
     * Applied through paint to every bitmap, so the fade in startClose dims the whole scene.
     */
    private int mainAlpha = 255;
    private Paint paint = new Paint();
    /**
     * Position in flogList of the frame being shown; frames counts the draws since it last
     * advanced.
     */
    private int index;
    private int frames=0;
    private Bitmap gaiBitmap;
    private Coffee gai;
    private Context mContext;

    public TelderoCoffeeView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TelderoCoffeeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        initBitmap();
    }

    private void initBitmap(){

        // i runs from 4 to 10 inclusive, so seven images are looked up by resource name.
        for (int i = 4; i <=10 ; i++) {
            String nameLog = "gift_coffee_"+i;
            flogBitmap.add(TelderoAnimateTools.readImageFromMipmap(
                    mContext,nameLog));
        }
        capBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.teldero_gift_coffee_beizi);
        gaiBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.teldero_gift_coffee_beigai);

    }

    /**
     * Nulling capBitmap makes onDraw return early from then on, before it reaches any recycled
     * frame.
     */
    private void destoryAll() {
        for (Bitmap bitmap: flogBitmap) {
            if (bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
        flogBitmap.clear();

        if (capBitmap != null && !capBitmap.isRecycled()){
            capBitmap.recycle();
            capBitmap = null;
        }

        if (gaiBitmap != null && !gaiBitmap.isRecycled()){
            gaiBitmap.recycle();
            gaiBitmap = null;
        }
    }

    /**
     * Runs from onDraw because the positions depend on getWidth and topPosition, which are only
     * meaningful after layout; the empty check makes it run once.
     */
    private void makeAnimator(){

        if(flogList.size() == 0 ){
            for (Bitmap bitmap: flogBitmap) {
                Coffee coffee = new Coffee();
                // Each frame's bottom edge sits on topPosition, directly above capBitmap, centred
                // horizontally.
                coffee.y = topPosition - bitmap.getHeight();
                coffee.x = (getWidth() - bitmap.getWidth()) / 2;
                coffee.bitmap = bitmap;
                flogList.add(coffee);
            }

            gai = new Coffee();
            gai.bitmap = gaiBitmap;
            // gai straddles topPosition, with half of its height above it.
            gai.y = topPosition - gaiBitmap.getHeight() / 2;

            // Slides gai right by half its own width: a 1080-wide view and a 200-wide gaiBitmap
            // give x from 440 to 540 over 600 ms, using integer division.
            ValueAnimator transition = ValueAnimator.ofFloat((getWidth() - gaiBitmap.getWidth()) / 2,getWidth() / 2);
            transition.setDuration(600);
            transition.setInterpolator(new LinearInterpolator());
            transition.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    gai.x = animatedValue;
                    invalidate();
                }
            });
            transition.start();
            transition.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only after the slide do the frames start showing and gai begin to drop.
                    flogStart = true;
                    moveDown();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            // Degrees, applied in onDraw about gai's centre; at 1200 ms it runs twice as long as
            // the slide, so its second half overlaps moveDown.
            ValueAnimator rotation = ValueAnimator.ofFloat(0, 70);
            rotation.setDuration(1200);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    gai.rotate = animatedValue;
                    invalidate();
                }
            });
            rotation.start();

        }
    }

    private void moveDown(){
        // Moves gai's top to the middle of capBitmap: with view height 1000 and capBitmap height
        // 400, topPosition is 300 and gai.y ends at 500.
        ValueAnimator animator = ValueAnimator.ofFloat(gai.y,topPosition + capBitmap.getHeight() / 2);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                gai.y = animatedValue;
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startClose();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    private void startClose(){
        // The 2000 ms delay holds the finished scene before a 2000 ms fade, so from the first draw
        // the timeline runs 600 + 600 + 2000 + 2000 = 5200 ms.
        ValueAnimator closeAnimator = ValueAnimator.ofInt(255,0);
        closeAnimator.setDuration(2000);
        closeAnimator.setStartDelay(2000);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mainAlpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        closeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Cleanup and hand-off happen only when a finish listener is set.
                if (viewAnimationFinishListener != null){
                    destoryAll();
                    viewAnimationFinishListener.onViewAnimationFinishListener(TelderoCoffeeView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        closeAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stops drawing once destoryAll has run.
        if (capBitmap == null || capBitmap.isRecycled()){
            return;
        }
        paint.setAlpha(mainAlpha);
        // Integer division, so an odd height difference rounds down.
        topPosition = (getHeight() - capBitmap.getHeight()) / 2;
        makeAnimator();
        if(flogStart){
            Coffee coffee = flogList.get(index);
            // The +15 lowers the frame so its bottom overlaps capBitmap, which is painted
            // afterwards and covers it.
            canvas.drawBitmap(coffee.bitmap,coffee.x,coffee.y+15,paint);

            // frames counts 0 to 10, so the frame advances every 11 draws and wraps to 0 after the
            // seventh.
            if (frames == 10){
                index++;
                frames = 0;
            }else {
                frames++;
            }
            if (index == flogList.size()){
                index = 0;
            }
        }
        canvas.drawBitmap(capBitmap,(getWidth() - capBitmap.getWidth()) / 2,topPosition,paint);
        canvas.save();
        // Rotates about gai's centre; save and restore keep the rotation off later draws.
        canvas.rotate(gai.rotate,gai.x + gai.bitmap.getWidth() / 2,gai.y + gai.bitmap.getHeight() / 2);
        canvas.drawBitmap(gai.bitmap,gai.x,gai.y,paint);
        canvas.restore();

        invalidate();
    }

    /**
     * A bitmap with its top-left position and rotation in degrees, as onDraw uses them.
     */
    class Coffee{
        Bitmap bitmap;
        float x;
        float y;
        float rotate;
    }


}
