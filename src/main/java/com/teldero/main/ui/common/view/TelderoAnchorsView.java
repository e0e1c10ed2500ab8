/*
 * Shows three anchor avatars, each overlapping its neighbour by half its size. While attached, it
 * loops an animation that slides them one step right, fading a new avatar in at the left and
 * fading the rightmost one out. Each cycle prepends a copy of the last child, the update listener
 * places the four children by the animated fraction, and on repeat the rightmost child is removed,
 * so the avatars rotate. The animator starts only when exactly three anchors are set. Tapping an
 * avatar opens a vertical or horizontal visitors screen according to the anchor's room type.
 */
package com.teldero.main.ui.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.user.TelderoAnchor;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.log.XLog;

import java.util.List;

public class TelderoAnchorsView extends FrameLayout {
    private List<TelderoAnchor> anchors;

    /**
     * One slide step lasts 1.5 seconds.
     */
    private final int DURATION_OF_ANIMATOR = 1500;
    private ValueAnimator animatorValue;

    /**
     * Avatar edge length in pixels, taken from the first styleable attribute or defaulting to
     * 70dp.
     */
    private int sizeImg ;

    public TelderoAnchorsView(@NonNull Context context) {
        super(context);

        init(context, null);
    }

    public TelderoAnchorsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public TelderoAnchorsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TelderoAnchorsView);

        // Read with getInt, so the attribute is taken as a plain integer and not converted from a
        // dimension.
        sizeImg = typedArray.getInt(0, (int) TelderoScreenUtils.dp2px(context, 70));

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to twice the avatar size. Avatars starting at 0, 0.5 and 1 times sizeImg
        // end at 1, 1.5 and 2 times sizeImg.
        super.onMeasure(MeasureSpec.makeMeasureSpec(sizeImg * 2 , MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    public void update(List<TelderoAnchor> list){
        anchors = list;

        // A list of any other length is stored, but nothing is rebuilt and a running animator is
        // left as it is.
        final int size = getAnchorSize();
        if(size != 3){
            return;
        }

        // Cancelling first keeps a single animator driving the children.
        cancelAnimator();
        startAnimator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts after a detach has cleared the animator. When update has already started one,
        // no second animator is created.
        if(animatorValue == null && getAnchorSize() == 3){
            startAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    private void cancelAnimator(){
        // The reference is cleared only when the animator had started; that null is what lets
        // onAttachedToWindow restart it.
        if(animatorValue != null && animatorValue.isStarted()) {
            animatorValue.cancel();
            animatorValue = null;
        }
    }

    private void startAnimator(){
        // Rebuilds from anchors, so the caller must have ensured there are three entries. width is
        // half an avatar, which is the distance each child slides per cycle.
        removeAllViews();
        final float width = (sizeImg / 2f);

        addView(createView(0, anchors.get(0)));
        addView(createView(1, anchors.get(1)));
        addView(createView(2, anchors.get(2)));

        animatorValue = ValueAnimator.ofInt(0, 100);
        animatorValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Stops the prepend from running twice when several updates in one cycle report value
            // 0.
            private boolean start = false;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();

                // At the start of each cycle, prepend a copy of the last child and repair the child count if needed
                if(value == 0){
                    if(!start){
                        start = true;
                        if(getChildCount() > 1){
                            // The tag under this key holds the anchor that createView stored.
                            Object tagBean = getChildAt(getChildCount() - 1).getTag(R.mipmap.ic_launcher);
                            if(tagBean instanceof TelderoAnchor){
                                TelderoAnchor bean = (TelderoAnchor)tagBean;

                                addView(createView(0, bean), 0);
                            }
                        }
                        // After the prepend, four children are expected: the three plus the new
                        // copy. Any other count rebuilds the starting arrangement with a copy of
                        // the last anchor at the left.
                        if(getChildCount() != 4){
                            XLog.w("repair view count");
                            removeAllViews();
                            addView(createView(0, anchors.get(0)));
                            addView(createView(1, anchors.get(1)));
                            addView(createView(2, anchors.get(2)));
                            addView(createView(0, anchors.get(2)), 0);
                        }
                    }
                }else{
                    start = false;
                }

                if(getChildCount() == 4){
                    // At value 50 the fraction is 0.5. The left copy is half visible, the middle
                    // two children sit at 0.25 and 0.75 of sizeImg, and the rightmost is half
                    // faded.
                    final float fraction = value / 100f;
                    View startView = getChildAt(0);
                    View centerView = getChildAt(1);
                    View moveView2 = getChildAt(2);
                    View endView = getChildAt(3);

                    startView.setAlpha(fraction);
                    centerView.setX(width * fraction);
                    moveView2.setX(width + width * fraction);

                    endView.setAlpha(1f - fraction);
                }
            }
        });
        // On each repeat the rightmost, faded child is dropped, which leaves three children for
        // the next prepend.
        animatorValue.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);

                View lastView = getChildAt(getChildCount() - 1);
                removeView(lastView);
            }
        });
        animatorValue.setRepeatMode(ValueAnimator.RESTART);
        animatorValue.setRepeatCount(ValueAnimator.INFINITE);
        animatorValue.setDuration(DURATION_OF_ANIMATOR);
        animatorValue.start();
    }

    private View createView(int position, TelderoAnchor anchor){
        ImageView iv = new ImageView(getContext());

        LayoutParams lp = new LayoutParams(sizeImg, sizeImg);
        // Positions 0, 1 and 2 give left margins of 0, half an avatar and one avatar, so
        // neighbours overlap by half.
        lp.leftMargin = (sizeImg / 2 * (position));
        iv.setLayoutParams(lp);
        CommonDataBindingAdapter.setAvatarImage(iv, anchor.getPortrait());

        // The launcher icon id is used only as a tag key.
        iv.setTag(R.mipmap.ic_launcher, anchor);
        iv.setOnClickListener(v -> {
            // Room type "1" opens the vertical screen with the portrait. Any other value,
            // including null, opens the horizontal screen.
            if("1".equals(anchor.getRoom_type())){
                TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), anchor.getId(), false, anchor.getPortrait());
            }else{
                TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), anchor.getId());
            }
        });

        return iv;
    }

    public int getAnchorSize(){
        return anchors == null ? 0 : anchors.size();
    }
}
