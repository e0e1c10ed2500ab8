/*
 * Animates four music-note images so each rises along a curved path inside the layout while it
 * fades in and out and turns. The constructors read the target width and height, inflate the
 * layout, find the four TelderoMusicImageView children and post four delayed starts, one second
 * apart. Each start gives one image a path animator, an alpha animator and a rotation animator.
 * ViewPath records the points, ViewPathEvaluator turns neighbouring points into positions, and the
 * update listeners push each value to the matching image. Animators start only while the view is
 * attached; detaching cancels them, and attaching again posts the starts again.
 */
package com.teldero.main.view;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.Collection;

public class TelderoMusicAnimatorView extends RelativeLayout {

    private TelderoMusicImageView musicImageView1;
    private TelderoMusicImageView musicImageView2;
    private TelderoMusicImageView musicImageView3;
    private TelderoMusicImageView musicImageView4;

    /**
     * Pixel size that every path coordinate is scaled from. Both values stay 0 with the
     * one-argument constructor, which puts every path point at (0, 0).
     */
    private float width;
    private float height;

    /**
     * Holds every animator that startMusicAnimator started, so that onDetachedFromWindow can
     * cancel them. It is emptied there and filled again when the starts run again.
     */
    private final ArrayList<ValueAnimator> runningAnimators = new ArrayList<>();
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. startMusicAnimator checks it when
     * a posted start runs, not when the start is posted.
     */
    private boolean attached;
    /**
     * Set by a detach so the next attach knows to post the starts again. It is false before the
     * first attach, so the first attach depends on the constructor's posts.
     */
    private boolean animatorsStopped;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Only a view that was detached restarts here. Clearing the flag first keeps a later
        // attach without a detach in between from posting a second time.
        if (animatorsStopped) {
            animatorsStopped = false;
            startAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // attached goes false before the cancel loop, so a start posted earlier that runs after
        // this returns without starting anything.
        attached = false;
        animatorsStopped = true;
        for (ValueAnimator animator : runningAnimators) {
            animator.cancel();
        }
        runningAnimators.clear();
        super.onDetachedFromWindow();
    }

    public TelderoMusicAnimatorView(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_view_music_animator, this));
        // Posts the timed starts while the view is not yet attached; each start checks attached
        // only when it runs.
        startAnimator();
    }

    public TelderoMusicAnimatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MusicAnimatorStyle);
        // Index 1 of MusicAnimatorStyle feeds width and index 0 feeds height, following that
        // styleable's entry order. A missing attribute gives 0.
        width = ta.getDimensionPixelSize(1, 0);
        height = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_view_music_animator, this));
        startAnimator();
    }

    public TelderoMusicAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MusicAnimatorStyle);
        width = ta.getDimensionPixelSize(1, 0);
        height = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_view_music_animator, this));
        startAnimator();
    }

    private void initView(View view) {
        musicImageView1 = (TelderoMusicImageView) view.findViewById(R.id.musicImageView1);
        musicImageView2 = (TelderoMusicImageView) view.findViewById(R.id.musicImageView2);
        musicImageView3 = (TelderoMusicImageView) view.findViewById(R.id.musicImageView3);
        musicImageView4 = (TelderoMusicImageView) view.findViewById(R.id.musicImageView4);
    }

    /**
     * Staggers the four images: image 1 starts at 1000 ms, image 2 at 2000 ms, image 3 at 3000 ms
     * and image 4 at 4000 ms. Inside one runnable the path, alpha and rotation animators start
     * together with the same duration, so they stay in step for that image.
     */
    private void startAnimator() {
        postDelayed(() -> {
            startPathAnimatorMusic1(); // 路径动画
            startAlphaAnimatorMusic1(); // 透明度动画
            startRotationAnimatorMusic1(); // 旋转动画
        }, 1000L);
        postDelayed(() -> {
            startPathAnimatorMusic2();
            startAlphaAnimatorMusic2();
            startRotationAnimatorMusic2();
        }, 2000L);
        postDelayed(() -> {
            startPathAnimatorMusic3();
            startAlphaAnimatorMusic3();
            startRotationAnimatorMusic3();
        }, 3000L);
        postDelayed(() -> {
            startPathAnimatorMusic4();
            startAlphaAnimatorMusic4();
            startRotationAnimatorMusic4();
        }, 4000L);
    }

    /**
     * 获取第一个得动画路劲
     * 两段二阶贝塞尔曲线
     */
    private ViewPath getAnimatorPathMusic1() {
        ViewPath path = new ViewPath();
        // With width 200 and height 160, the path starts at (150, 140), curves through control
        // point (100, 120) to (75, 80), then through control point (75, 40) to (50, 0) on the top
        // edge.
        path.moveTo(0.75f * width, 0.875f * height);
        path.quadTo(0.5f * width, 0.75f * height, 0.375f * width, 0.5f * height);
        path.quadTo(0.375f * width, 0.25f * height, 0.25f * width, 0);
        return path;
    }

    /**
     * 获取第二个得动画路劲
     * 两段二阶贝塞尔曲线
     */
    private ViewPath getAnimatorPathMusic2() {
        ViewPath path = new ViewPath();
        // The first curve is the same as in path 1, but the second curve ends at half the width
        // instead of a quarter; with width 200 it finishes at (100, 0).
        path.moveTo(0.75f * width, 0.875f * height);
        path.quadTo(0.5f * width, 0.75f * height, 0.375f * width, 0.5f * height);
        path.quadTo(0.375f * width, 0.25f * height, 0.5f * width, 0);
        return path;
    }

    /**
     * 获取第三个得动画路劲
     * 两段二阶贝塞尔曲线
     */
    private ViewPath getAnimatorPathMusic3() {
        ViewPath path = new ViewPath();
        // Same points as path 1, so images 1 and 3 follow one route and differ only in start time.
        path.moveTo(0.75f * width, 0.875f * height);
        path.quadTo(0.5f * width, 0.75f * height, 0.375f * width, 0.5f * height);
        path.quadTo(0.375f * width, 0.25f * height, 0.25f * width, 0);
        return path;
    }

    /**
     * 获取第四个得动画路劲
     * 两段二阶贝塞尔曲线
     */
    private ViewPath getAnimatorPathMusic4() {
        ViewPath path = new ViewPath();
        path.moveTo(0.75f * width, 0.875f * height);
        path.quadTo(0.5f * width, 0.75f * height, 0.375f * width, 0.5f * height);
        path.quadTo(0.375f * width, 0.25f * height, 0.5f * width, 0);
        return path;
    }

    private void startPathAnimatorMusic1() {
        // The three recorded points (one MOVE, then two QUAD) become keyframes. ValueAnimator
        // splits the interpolated fraction evenly between them, so the first curve plays over the
        // first half of each cycle and the second curve over the second half, and the evaluator
        // gets the two neighbouring points each time.
        ValueAnimator animator = ValueAnimator.ofObject(new ViewPathEvaluator(), getAnimatorPathMusic1().getPoints().toArray());
        startMusicAnimator(animator, new PathUpdateListener(musicImageView1), new AnimatorListener(musicImageView1));
    }

    private void startPathAnimatorMusic2() {
        ValueAnimator animator = ValueAnimator.ofObject(new ViewPathEvaluator(), getAnimatorPathMusic2().getPoints().toArray());
        startMusicAnimator(animator, new PathUpdateListener(musicImageView2), new AnimatorListener(musicImageView2));
    }

    private void startPathAnimatorMusic3() {
        ValueAnimator animator = ValueAnimator.ofObject(new ViewPathEvaluator(), getAnimatorPathMusic3().getPoints().toArray());
        startMusicAnimator(animator, new PathUpdateListener(musicImageView3), new AnimatorListener(musicImageView3));
    }

    private void startPathAnimatorMusic4() {
        ValueAnimator animator = ValueAnimator.ofObject(new ViewPathEvaluator(), getAnimatorPathMusic4().getPoints().toArray());
        startMusicAnimator(animator, new PathUpdateListener(musicImageView4), new AnimatorListener(musicImageView4));
    }

    private void startAlphaAnimatorMusic1() {
        // Alpha rises from 0 to 255 over the first half of each cycle and falls back to 0 over the
        // second half. The symmetric interpolator keeps the peak at 2000 ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, 255, 0);
        startMusicAnimator(animator, new AlphaUpdateListener(musicImageView1), new AnimatorListener(musicImageView1));
    }

    private void startAlphaAnimatorMusic2() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 255, 0);
        startMusicAnimator(animator, new AlphaUpdateListener(musicImageView2), new AnimatorListener(musicImageView2));
    }

    private void startAlphaAnimatorMusic3() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 255, 0);
        startMusicAnimator(animator, new AlphaUpdateListener(musicImageView3), new AnimatorListener(musicImageView3));
    }

    private void startAlphaAnimatorMusic4() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 255, 0);
        startMusicAnimator(animator, new AlphaUpdateListener(musicImageView4), new AnimatorListener(musicImageView4));
    }

    private void startRotationAnimatorMusic1() {
        // Rotation turns from 0 to 60 degrees in each cycle and, in the default restart mode,
        // jumps back to 0 on every repeat.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 60);
        startMusicAnimator(animator, new RotationUpdateListener(musicImageView1), new AnimatorListener(musicImageView1));
    }

    private void startRotationAnimatorMusic2() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 60);
        startMusicAnimator(animator, new RotationUpdateListener(musicImageView2), new AnimatorListener(musicImageView2));
    }

    private void startRotationAnimatorMusic3() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 60);
        startMusicAnimator(animator, new RotationUpdateListener(musicImageView3), new AnimatorListener(musicImageView3));
    }

    private void startRotationAnimatorMusic4() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 60);
        startMusicAnimator(animator, new RotationUpdateListener(musicImageView4), new AnimatorListener(musicImageView4));
    }

    /**
     * Returns without setting up or recording anything when the view is not attached. Each
     * animator runs for 4000 ms and repeats 100 times, so it makes 101 runs, about 404 seconds,
     * and then stays stopped until a detach and a new attach post the starts again.
     */
    private void startMusicAnimator(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener animatorListener) {
        if (!attached) {
            return;
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(updateListener);
        animator.addListener(animatorListener);
        animator.setDuration(4000);
        animator.setRepeatCount(100);
        runningAnimators.add(animator);
        animator.start();
    }

    /**
     * Computes a position between two neighbouring path points. The end point's operation chooses
     * the segment formula, and the start point's operation chooses which of its fields holds the
     * end of the previous segment.
     */
    public class ViewPathEvaluator implements TypeEvaluator<ViewPoint> {

        @Override
        public ViewPoint evaluate(float t, ViewPoint startValue, ViewPoint endValue) {
            float x, y;
            if (endValue.operation == ViewPath.LINE) { // 直线运动
                // The previous segment ended at x,y for MOVE and LINE, at x1,y1 for QUAD and at
                // x2,y2 for CURVE; these steps pick that field.
                float sx = startValue.operation == ViewPath.QUAD ? startValue.x1 : startValue.x;
                if (startValue.operation == ViewPath.CURVE) {
                    sx = startValue.x2;
                }
                float sy = startValue.operation == ViewPath.QUAD ? startValue.y1 : startValue.y;
                if (startValue.operation == ViewPath.CURVE) {
                    sy = startValue.y2;
                }
                // Straight line: at t 0.5 from (0, 0) to (10, 20) this gives (5, 10).
                x = sx + (endValue.x - sx) * t;
                y = sy + (endValue.y - sy) * t;
            } else if (endValue.operation == ViewPath.CURVE) { // 三阶贝塞尔
                float sx = startValue.operation == ViewPath.QUAD ? startValue.x1 : startValue.x;
                if (startValue.operation == ViewPath.CURVE) {
                    sx = startValue.x2;
                }
                float sy = startValue.operation == ViewPath.QUAD ? startValue.y1 : startValue.y;
                if (startValue.operation == ViewPath.CURVE) {
                    sy = startValue.y2;
                }
                float t2 = 1 - t;
                // Cubic Bezier from the start point, through control points (x, y) and (x1, y1),
                // to (x2, y2).
                x = sx * t2 * t2 * t2 + endValue.x * 3 * t2 * t2 * t + endValue.x1 * 3 * t2 * t * t + endValue.x2 * t * t * t;
                y = sy * t2 * t2 * t2 + endValue.y * 3 * t2 * t2 * t + endValue.y1 * 3 * t2 * t * t + endValue.y2 * t * t * t;
            } else if (endValue.operation == ViewPath.MOVE) { // 移动
                // A MOVE end jumps straight to its point for the whole segment, with no motion in
                // between.
                x = endValue.x;
                y = endValue.y;
            } else if (endValue.operation == ViewPath.QUAD) { // 二阶贝塞尔
                // Same start-field choice as above, done in two passes: CURVE picks x2,y2, then
                // QUAD overrides with x1,y1, and anything else keeps x,y.
                float sx = startValue.operation == ViewPath.CURVE ? startValue.x2 : startValue.x;
                float sy = startValue.operation == ViewPath.CURVE ? startValue.y2 : startValue.y;
                sx = startValue.operation == ViewPath.QUAD ? startValue.x1 : sx;
                sy = startValue.operation == ViewPath.QUAD ? startValue.y1 : sy;
                float t2 = 1 - t;
                // Quadratic Bezier with control point (x, y) and end point (x1, y1). Path 1 with
                // width 200 and height 160, at t 0.5 of the first curve, gives x = 150·0.25 +
                // 100·2·0.5·0.5 + 75·0.25 = 106.25.
                x = sx * t2 * t2 + endValue.x * 2 * t2 * t + endValue.x1 * t * t;
                y = sy * t2 * t2 + endValue.y * 2 * t2 * t + endValue.y1 * t * t;
            } else {
                // Any other operation value is handled like MOVE.
                x = endValue.x;
                y = endValue.y;
            }
            return new ViewPoint(x, y);
        }
    }

    /**
     * One path command whose coordinate pairs depend on operation. MOVE and LINE use x,y as the
     * point. QUAD uses x,y as the control point and x1,y1 as the end. CURVE uses x,y and x1,y1 as
     * control points and x2,y2 as the end.
     */
    public static class ViewPoint {
        float x, y;
        float x1, y1;
        float x2, y2;
        int operation;

        public ViewPoint() {
        }

        /**
         * Builds the evaluator's results. operation stays 0 here, which equals MOVE.
         */
        public ViewPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public static ViewPoint moveTo(float x, float y, int operation) {
            return new ViewPoint(x, y, operation);
        }

        /**
         * @param x 终点坐标
         * @param y 终点坐标
         */
        public static ViewPoint lineTo(float x, float y, int operation) {
            return new ViewPoint(x, y, operation);
        }

        /**
         * 三次贝塞尔
         *
         * @param x  第一个控制点
         * @param y  第一个控制点
         * @param x1 第二个控制点
         * @param y1 第二个控制点
         * @param x2 终点坐标
         * @param y2 终点坐标
         */
        public static ViewPoint curveTo(float x, float y, float x1, float y1, float x2, float y2, int operation) {
            return new ViewPoint(x, y, x1, y1, x2, y2, operation);
        }

        /**
         * 二次贝塞尔
         *
         * @param x  控制点
         * @param y  控制点
         * @param x1 终点坐标
         * @param y1 终点坐标
         */
        public static ViewPoint quadTo(float x, float y, float x1, float y1, int operation) {
            return new ViewPoint(x, y, x1, y1, operation);
        }

        private ViewPoint(float x, float y, int operation) {
            this.x = x;
            this.y = y;
            this.operation = operation;
        }

        public ViewPoint(float x, float y, float x1, float y1, int operation) {
            this.x = x;
            this.y = y;
            this.x1 = x1;
            this.y1 = y1;
            this.operation = operation;
        }

        public ViewPoint(float x, float y, float x1, float y1, float x2, float y2, int operation) {
            this.x = x;
            this.y = y;
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.operation = operation;
        }
    }

    /**
     * Ordered list of path commands, where the order of calls is the order of keyframes. The first
     * command only ever acts as a start point for the evaluator, and every path here opens with
     * moveTo.
     */
    public class ViewPath {
        private ArrayList<ViewPoint> mPoints = new ArrayList<ViewPoint>();
        public static final int MOVE = 0; // 移动点
        public static final int LINE = 1; // 线性
        public static final int QUAD = 2; // 二阶贝塞尔
        public static final int CURVE = 3; // 三阶贝塞尔

        /**
         * @param x 移动到新坐标点 (x,y)
         * @param y 移动到新坐标点 (x,y)
         */
        public void moveTo(float x, float y) {
            mPoints.add(ViewPoint.moveTo(x, y, MOVE));
        }

        /**
         * @param x 从起点绘制一条直线到点 (x,y)
         * @param y 从起点绘制一条直线到点 (x,y)
         */
        public void lineTo(float x, float y) {
            mPoints.add(ViewPoint.lineTo(x, y, LINE));
        }

        /**
         * 三次贝塞尔
         *
         * @param x  第一个控制点
         * @param y  第一个控制点
         * @param x1 第二个控制点
         * @param y1 第二个控制点
         * @param x2 终点坐标
         * @param y2 终点坐标
         */
        public void curveTo(float x, float y, float x1, float y1, float x2, float y2) {
            mPoints.add(ViewPoint.curveTo(x, y, x1, y1, x2, y2, CURVE));
        }

        /**
         * 二次贝塞尔
         *
         * @param x  控制点
         * @param y  控制点
         * @param x1 终点坐标
         * @param y1 终点坐标
         */
        public void quadTo(float x, float y, float x1, float y1) {
            mPoints.add(ViewPoint.quadTo(x, y, x1, y1, QUAD));
        }

        /**
         * Returns the live list rather than a copy; the callers here only turn it into an array.
         */
        public Collection<ViewPoint> getPoints() {
            return mPoints;
        }
    }

    /**
     * Moves one image to each evaluated point. The stored view is used only for its id, which
     * selects the matching image field; an id outside the four cases does nothing.
     */
    private class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public PathUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            // This cast holds because the path animators are built with ViewPathEvaluator, which
            // returns a ViewPoint.
            ViewPoint viewPoint = (ViewPoint) animation.getAnimatedValue();

            switch (view.getId()) {
                case R.id.musicImageView1:
                    musicImageView1.setMusicLocation(viewPoint);
                    break;
                case R.id.musicImageView2:
                    musicImageView2.setMusicLocation(viewPoint);
                    break;
                case R.id.musicImageView3:
                    musicImageView3.setMusicLocation(viewPoint);
                    break;
                case R.id.musicImageView4:
                    musicImageView4.setMusicLocation(viewPoint);
                    break;
            }
        }
    }

    /**
     * Same id dispatch as PathUpdateListener, passing the animated int from 0 to 255 as the image
     * alpha.
     */
    private class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public AlphaUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            switch (view.getId()) {
                case R.id.musicImageView1:
                    musicImageView1.setMusicAlpha((int) animation.getAnimatedValue());
                    break;
                case R.id.musicImageView2:
                    musicImageView2.setMusicAlpha((int) animation.getAnimatedValue());
                    break;
                case R.id.musicImageView3:
                    musicImageView3.setMusicAlpha((int) animation.getAnimatedValue());
                    break;
                case R.id.musicImageView4:
                    musicImageView4.setMusicAlpha((int) animation.getAnimatedValue());
                    break;
            }
        }
    }

    /**
     * Same id dispatch, passing the animated float as the rotation in degrees.
     */
    private class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public RotationUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            switch (view.getId()) {
                case R.id.musicImageView1:
                    musicImageView1.setMusicAngle((float) animation.getAnimatedValue());
                    break;
                case R.id.musicImageView2:
                    musicImageView2.setMusicAngle((float) animation.getAnimatedValue());
                    break;
                case R.id.musicImageView3:
                    musicImageView3.setMusicAngle((float) animation.getAnimatedValue());
                    break;
                case R.id.musicImageView4:
                    musicImageView4.setMusicAngle((float) animation.getAnimatedValue());
                    break;
            }
        }
    }

    /**
     * Shows the image when any of its three animators starts. The end, cancel and repeat callbacks
     * leave visibility alone, so an image stays visible after its animators stop.
     */
    private class AnimatorListener implements Animator.AnimatorListener {

        private View view;

        public AnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            switch (view.getId()) {
                case R.id.musicImageView1:
                    musicImageView1.setVisibility(View.VISIBLE);
                    break;
                case R.id.musicImageView2:
                    musicImageView2.setVisibility(View.VISIBLE);
                    break;
                case R.id.musicImageView3:
                    musicImageView3.setVisibility(View.VISIBLE);
                    break;
                case R.id.musicImageView4:
                    musicImageView4.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
