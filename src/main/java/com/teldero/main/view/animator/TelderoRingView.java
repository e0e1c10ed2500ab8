/*
 * Plays the ring gift effect: a ring pops in at the view centre over a backdrop while pairs of
 * hearts drift upward and waves of stars twinkle around it. init loads the bitmaps, builds the
 * shared timer and starts the ring pop. draw creates the first heart pair and star wave on its
 * first frame, paints everything and invalidates itself so it keeps redrawing. start runs the
 * timer; each of its two repeats adds a heart pair and a new star wave, and its end, after a 600
 * ms wait, recycles everything and notifies mAnimEndListener.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.bf.get.future.R;
import com.teldero.main.entity.common.TelderoStar;
import com.teldero.main.util.TelderoBezierEvaluator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TelderoRingView extends TelderoBaseGiftView {

    private Paint mHeartPaint, mStarPaint;
    private List<Heart> mHeartsList;
    private List<TelderoStar> mStarsList;
    /**
     * Shared timer whose repeats pace the heart and star waves; its 0..100 values are never read,
     * only its timing matters.
     */
    private ValueAnimator addHeartsAnim;
    private Bitmap ringBitmap, ringBgBitmap, heartLeftBitmap, heartRightBitmap, ringStarBitmap;
    /**
     * Also gates draw, which only adds a heart pair itself while this is below 2.
     */
    private int repeatCount = 0; // 选中动画播放次数
    private boolean isFirstCreateStars = true; // 是否第一次创建星星

    public TelderoRingView(Context context) {
        super(context);
    }

    public TelderoRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every resource is created only when null or recycled, so calling init again reuses live
     * bitmaps and the timer animator. The paints are always replaced, and the ring pop replays.
     */
    @Override
    public void init() {
        if (mHeartsList == null)
            mHeartsList = new ArrayList<>();
        if (mStarsList == null)
            mStarsList = new ArrayList<>();
        // Cleared so draw's first-wave check sees an empty list on a re-run.
        mStarsList.clear();
        repeatCount = 0;
        isFirstCreateStars = true;

        if (ringBitmap == null || ringBitmap.isRecycled())
            ringBitmap = createBitmap(R.mipmap.gift_ring);
        if (heartLeftBitmap == null || heartLeftBitmap.isRecycled())
            heartLeftBitmap = createBitmap(R.mipmap.gift_left_heart);
        if (heartRightBitmap == null || heartRightBitmap.isRecycled())
            heartRightBitmap = createBitmap(R.mipmap.gift_right_heart);
        if (ringBgBitmap == null || ringBgBitmap.isRecycled())
            ringBgBitmap = createBitmap(R.mipmap.gift_ring_bg);
        if (ringStarBitmap == null || ringStarBitmap.isRecycled())
            ringStarBitmap = createBitmap(R.mipmap.gift_ring_star);

        // Built only once per run: 1500 ms times three runs (repeat count 2) gives 4.5 s, with
        // repeats firing at 1.5 s and 3 s.
        if (addHeartsAnim == null) {
            addHeartsAnim = ValueAnimator.ofInt(0, 100);
            addHeartsAnim.setDuration(1500);
            addHeartsAnim.setRepeatCount(2);
            addHeartsAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Earlier hearts stay in the list, so with the pair added by draw the list
                    // ends a full run holding six hearts.
                    addHearts();
                    resetStars(); // 动画重复播放一次后产生一波星星
                    repeatCount++;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The 600 ms wait lets the last heart pair finish before its bitmaps are
                    // freed: that pair starts at the 3 s repeat and lasts 2 s, ending at 5 s,
                    // while 4.5 s + 0.6 s is 5.1 s.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A restarted timer is still running; its own end recycles later.
                            if (addHeartsAnim != null && addHeartsAnim.isRunning())
                                return;
                            // Nulling the timer makes the next init build a fresh one.
                            addHeartsAnim = null;
                            recycler();
                            if (mAnimEndListener != null)
                                mAnimEndListener.onAnimEnd();
                        }
                    }, 600L);
                }
            });
        }

        // Paints are replaced on every init, unlike the bitmaps and timer.
        mHeartPaint = new Paint();
        mStarPaint = new Paint();

        // The ring pop starts here, not in start, so the ring appears as soon as init runs.
        ringAnimator();
    }

    /**
     * Ring scale written by ringAnimator; the overshoot takes it slightly past 1 before it settles
     * at 1.
     */
    private float mainScale = 0;
    /**
     * One matrix is reused for every heart and star, so each draw resets it before building a
     * transform.
     */
    private Matrix matrix = new Matrix();

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The hearts list only empties after recycler, so this normally fires on the first frame;
        // after a full run repeatCount has reached 2, which stops a new pair from appearing.
        if (mHeartsList.size() == 0 && repeatCount < 2)
            addHearts();
        if (mStarsList.size() == 0 && isFirstCreateStars) // 第一次创建星星，循环播放的时候不应该创建星星
        {
            // The flag is cleared before resetStars so later waves come only from the timer's
            // repeats.
            isFirstCreateStars = false;
            resetStars();
        }

        // Hearts are drawn first so the backdrop, ring and stars paint over them.
        for (Heart heart : mHeartsList) {
            matrix.reset();
            if (heart.isLeft) {
                mHeartPaint.reset();
                mHeartPaint.setAlpha(heart.alpha);
                // Order matters: scale at the origin, rotate about the unscaled bitmap centre,
                // then move the bitmap's top-left to heart.x, heart.y.
                matrix.postScale(heart.scale, heart.scale);
                matrix.postRotate(heart.rotate, heartLeftBitmap.getWidth() / 2, heartLeftBitmap.getHeight() / 2);
                matrix.postTranslate(heart.x, heart.y);
                canvas.drawBitmap(heartLeftBitmap, matrix, mHeartPaint);
            } else {
                mHeartPaint.reset();
                mHeartPaint.setAlpha(heart.alpha);
                matrix.postScale(heart.scale, heart.scale);
                matrix.postRotate(heart.rotate, heartRightBitmap.getWidth() / 2, heartRightBitmap.getHeight() / 2);
                matrix.postTranslate(heart.x, heart.y);
                canvas.drawBitmap(heartRightBitmap, matrix, mHeartPaint);
            }
        }

        // The backdrop is centred and never scaled, so it shows even while mainScale is still near
        // 0.
        canvas.drawBitmap(ringBgBitmap, (getWidth() - ringBgBitmap.getWidth()) / 2, (getHeight() - ringBgBitmap.getHeight()) / 2, null);

        canvas.save();
        // Scaling about the view centre makes the centred ring grow from its own middle; save and
        // restore keep the scale off the stars.
        canvas.scale(mainScale, mainScale, getWidth() / 2, getHeight() / 2);
        canvas.drawBitmap(ringBitmap, (getWidth() - ringBitmap.getWidth()) / 2, (getHeight() - ringBitmap.getHeight()) / 2f, null);
        canvas.restore();

        // Stars are drawn last, on top, at a random size between 0 and 1 of the bitmap.
        for (TelderoStar star : mStarsList) {
            mStarPaint.reset();
            mStarPaint.setAlpha(star.alpha);
            matrix.reset();
            matrix.postScale(star.scale, star.scale);
            matrix.postTranslate(star.x, star.y);
            canvas.drawBitmap(ringStarBitmap, matrix, mStarPaint);
        }

        // Requests the next frame, so each frame picks up the values the animators have written.
        invalidate();
    }

    private void addHearts() {
        createLeftHearts();
        createRightHearts();
    }

    /**
     * With a 1080 px wide view and a 400 px ring, the left heart starts at x = 680 / 1.8 = 377 and
     * curves by way of (216, H/6) to (360, H/15).
     */
    private void createLeftHearts() {
        AnimatorSet animatorSet = new AnimatorSet();
        Point startPoint = new Point((int) ((getWidth() - ringBitmap.getWidth()) / 1.8f), (getHeight() - ringBitmap.getHeight()) / 2);
        Point controlPoint = new Point(getWidth() / 5, getHeight() / 6);
        Point endPoint = new Point((int) (getWidth() / 3f), getHeight() / 15);

        // The heart starts opaque at scale 1 with no rotation, until its animators first update
        // it.
        Heart leftHeart = new Heart(startPoint.x, startPoint.y, 255, 1, 0, true);
        ValueAnimator translateAnim = createTransAnim(controlPoint, startPoint, endPoint, leftHeart);
        ValueAnimator rotateAnim = createRotateAnim(0, 40, leftHeart);
        ValueAnimator alphaAnim = createAlphaAnim(255, 0, leftHeart);
        ValueAnimator scaleAnim = createScaleAnim(0.8f, 1f, leftHeart);
        leftHeart.animatorSet = animatorSet;

        mHeartsList.add(leftHeart);

        // The set lasts 2 s: translate and rotate take 2 s, alpha waits 1 s then fades for 1 s,
        // and scale grows for 1 s then reverses for 1 s.
        animatorSet.playTogether(rotateAnim, translateAnim, alphaAnim, scaleAnim);
        animatorSet.start();
    }

    private void createRightHearts() {
        AnimatorSet animatorSet = new AnimatorSet();
        // With the same 1080 px view and 400 px ring, this gives x = 680 / 1.2 = 566, to the right
        // of the left heart, curving by way of (720, H/6) to (540, H/15).
        Point startPoint = new Point((int) ((getWidth() - ringBitmap.getWidth()) / 1.2f), (getHeight() - ringBitmap.getHeight()) / 2);
        Point controlPoint = new Point((int) (getWidth() / 1.5f), getHeight() / 6);
        Point endPoint = new Point((int) (getWidth() / 2f), getHeight() / 15);

        Heart rightHeart = new Heart(startPoint.x, startPoint.y, 255, 1, 0, false);
        ValueAnimator translateAnim = createTransAnim(controlPoint, startPoint, endPoint, rightHeart);
        // Tilts by -40 degrees, the mirror of the left heart's +40.
        ValueAnimator rotateAnim = createRotateAnim(0, -40, rightHeart);
        ValueAnimator alphaAnim = createAlphaAnim(255, 0, rightHeart);
        ValueAnimator scaleAnim = createScaleAnim(0.8f, 1f, rightHeart);

        rightHeart.animatorSet = animatorSet;
        mHeartsList.add(rightHeart);

        animatorSet.playTogether(rotateAnim, translateAnim, alphaAnim, scaleAnim);
        animatorSet.start();
    }

    /**
     * A ValueAnimator of Points built from an evaluator that takes the control point; each update
     * copies the point into the heart's top-left position.
     */
    private ValueAnimator createTransAnim(Point controlPoint, Point startPoint, Point endPoint, final Heart heart) {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new TelderoBezierEvaluator(controlPoint), startPoint, endPoint);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                heart.x = point.x;
                heart.y = point.y;
            }
        });
        return valueAnimator;
    }

    private ValueAnimator createRotateAnim(int startValue, int endValue, final Heart heart) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is in whole degrees, read by draw as the rotation.
                heart.rotate = (int) animation.getAnimatedValue();
            }
        });
        return valueAnimator;
    }

    /**
     * The start delay keeps the heart at the alpha it was built with (255) for the first second,
     * then fades it to 0 during the next second.
     */
    private ValueAnimator createAlphaAnim(int startValue, int endValue, final Heart heart) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(1000);
        valueAnimator.setStartDelay(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                heart.alpha = (int) animation.getAnimatedValue();
            }
        });
        return valueAnimator;
    }

    /**
     * Grows from 0.8 to 1 in 1 s, then the reverse repeat shrinks it back to 0.8 in the next
     * second.
     */
    private ValueAnimator createScaleAnim(float startValue, float endValue, final Heart heart) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.setEvaluator(new FloatEvaluator());
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(1);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                heart.scale = (float) animation.getAnimatedValue();
            }
        });
        return valueAnimator;
    }

    /**
     * Replaces the current wave with 15 stars at random spots. With a 1080 px view and a 400 px
     * ring, baseX = 226 and each x falls between 226 and 825.
     */
    private void resetStars() {
        Log.i("resetStars", "resetStars");
        if (mStarsList != null)
            mStarsList.clear();
        int baseX = (getWidth() - ringBitmap.getWidth()) / 3;
        int baseY = (getHeight() - ringBitmap.getHeight()) / 2;
        for (int i = 0; i < 15; i++) {
            // nextInt needs a positive bound, so the ring bitmap must be at least 1 px wide and 2
            // px tall or this throws.
            int starX = baseX + new Random().nextInt((int) (ringBitmap.getWidth() * 1.5f));
            int starY = baseY + new Random().nextInt((int) (ringBitmap.getHeight() / 1.4f));
            float scale = new Random().nextFloat();
            final TelderoStar star = new TelderoStar(starX, starY, 0, scale);
            // Each star fades in over 750 ms and the reverse repeat fades it out again, 1.5 s per
            // star.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255);
            valueAnimator.setDuration(750);
            valueAnimator.setInterpolator(new OvershootInterpolator());
            valueAnimator.setRepeatCount(1);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    star.alpha = (int) animation.getAnimatedValue();
                }
            });
            star.valueAnimator = valueAnimator;
            mStarsList.add(star);

            valueAnimator.start();
        }
    }

    /**
     * Pops the ring from scale 0 to 1 over 800 ms; the animator is not kept, so recycler does not
     * cancel it.
     */
    private void ringAnimator() {
        ValueAnimator ringAnimator = ValueAnimator.ofFloat(0, 1);
        ringAnimator.setDuration(800);
        ringAnimator.setInterpolator(new OvershootInterpolator());
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mainScale = (float) animation.getAnimatedValue();
            }
        });
        ringAnimator.start();
    }

    @Override
    public void start() {
        // Cancelling fires onAnimationEnd, whose delayed check then finds the restarted timer
        // running and returns. init must have run first, and the end runnable must not yet have
        // nulled the timer.
        if (addHeartsAnim.isRunning())
            addHeartsAnim.cancel();
        addHeartsAnim.start();
    }

    /**
     * Stops every timer, heart and star animator and frees the bitmaps. The fields keep the
     * recycled bitmaps, which init's isRecycled checks reload, and the stars list is left for init
     * to clear.
     */
    @Override
    public void recycler() {
        if (addHeartsAnim != null && addHeartsAnim.isRunning())
            addHeartsAnim.cancel();

        if (mHeartsList != null && mHeartsList.size() > 0)
            for (Heart heart : mHeartsList)
                if (heart.animatorSet != null && heart.animatorSet.isRunning())
                    heart.animatorSet.cancel();

        if (mStarsList != null && mStarsList.size() > 0)
            for (TelderoStar star : mStarsList)
                if (star.valueAnimator != null && star.valueAnimator.isRunning())
                    star.valueAnimator.cancel();

        // Emptying the hearts list lets draw add a first pair again, but only while repeatCount is
        // below 2.
        mHeartsList.clear();
        recycleBitmap(ringBitmap);
        recycleBitmap(heartLeftBitmap);
        recycleBitmap(heartRightBitmap);
        recycleBitmap(ringBgBitmap);
        recycleBitmap(ringStarBitmap);
    }

    /**
     * Mutable state for one heart, written by its animators and read by draw: top-left position in
     * view pixels, rotation in degrees and alpha from 0 to 255.
     */
    class Heart {
        int alpha, x, y, rotate;
        float scale;
        boolean isLeft;
        AnimatorSet animatorSet;

        public Heart() {
        }

        public Heart(int x, int y, int alpha, float scale, int rotate, boolean isLeft) {
            this.alpha = alpha;
            this.x = x;
            this.y = y;
            this.rotate = rotate;
            this.scale = scale;
            this.isLeft = isLeft;
        }
    }
}
