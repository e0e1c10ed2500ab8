/*
 * Status badge for a video. It shows a label chosen from the video type code and a circle that
 * pulses in opacity only while the type is "0". Each update cancels any running animator before
 * applying the new state, so repeated calls never leave two animators driving the circle. A detach
 * notification also cancels the pulse.
 */
package com.teldero.main.ui.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoViewLiveStatusBinding;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.util.TelderoResUtil;

/**
 * 直播 回看 预告view
 */
public class TelderoLiveStatusView extends FrameLayout implements View.OnAttachStateChangeListener {

    private TelderoViewLiveStatusBinding binding;
    private ValueAnimator animator;
    /**
     * One full pulse lasts 3000 ms, going from 1 to 0 and back to 1, so the circle fades out over
     * about 1.5 s and returns over about 1.5 s.
     */
    private final int DURATION_ANIMATOR = 3000;

    public TelderoLiveStatusView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public TelderoLiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TelderoLiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is attached directly under this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.teldero_view_live_status, this, true);
    }

    public void update(TelderoHomePageVideoBean.Video data) {
        update(data.getVideotype());
    }

    public void update(String videotype) {
        cancelAnimator();
        // videotype must be non-null, because getVideoState switches on the string.
        boolean isLive = "0".equals(videotype);
        binding.vCircle.setVisibility(isLive ? View.VISIBLE : View.GONE);
        binding.tvLiveValue.setText(getVideoState(videotype));
        if (isLive) {
            startAnimator();
        }
    }

    /**
     * Any code other than 0, 1 or 2 falls back to the live label. The circle stays hidden in that
     * case, because isLive only matches "0".
     */
    private String getVideoState(String videoType) {
        // 0 直播中 1 已结束 2 预告
        switch (videoType) {
            case "0":
                return TelderoResUtil.getString(R.string.string_collection_living_subtitle_item_2);
            case "1":
                return TelderoResUtil.getString(R.string.string_lived);
            case "2":
                return TelderoResUtil.getString(R.string.string_notice);
            default:
                return TelderoResUtil.getString(R.string.string_collection_living_subtitle_item_2);
        }
    }

    private void startAnimator() {
        animator = ValueAnimator.ofFloat(1.0f, 0.0f, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART begins each cycle at 1.0, which is also where the previous cycle ended, so the
        // opacity never jumps.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            binding.vCircle.setAlpha(value);
        });
        animator.setDuration(DURATION_ANIMATOR);
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets later calls skip cancel until a new animator has been
            // created.
            animator = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Stops the pulse when a detach is reported, so the infinite animator no longer updates
        // the circle.
        cancelAnimator();
    }

}
