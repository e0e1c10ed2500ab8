/*
 * Wraps a video player in a floating frame that a finger can drag anywhere. A close button
 * destroys the player and hides the frame. The host forwards its lifecycle through onResume,
 * onPause and onDestroy. Each of these reaches the player only while the frame is visible, so a
 * closed player is not resumed or destroyed again.
 */
package com.teldero.main.ui.common.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoViewGoodDetailPlayviewBinding;

public class TelderoGoodDetailPlayerView extends FrameLayout {
    private TelderoViewGoodDetailPlayviewBinding binding;
    private float xFlag;
    private float yFlag;

    public TelderoGoodDetailPlayerView(@NonNull Context context) {
        super(context);

        onInit(context, null);
    }

    public TelderoGoodDetailPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        onInit(context, attrs);
    }

    public TelderoGoodDetailPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        onInit(context, attrs);
    }

    private void onInit(Context context, AttributeSet attrs){
        // Inflated and attached to this frame in one step.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.teldero_view_good_detail_playview, this, true);

        binding.ivClose.setOnClickListener(v -> {
            binding.player.destoryPlayer();
            setVisibility(GONE);
        });
    }

    public void onResume(){
        if(getVisibility() == VISIBLE) {
            binding.player.resumePlayer();
        }
    }

    public void onPause(){
        if(getVisibility() == VISIBLE) {
            binding.player.pausePlayer();
        }
    }

    public void onDestroy(){
        if(getVisibility() == VISIBLE) {
            binding.player.destoryPlayer();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        // Raw screen coordinates are used because translation moves the view itself, so
        // view-relative coordinates would shift as it moves.
        if(action == MotionEvent.ACTION_DOWN){
            xFlag = event.getRawX();
            yFlag = event.getRawY();
        }else if(action == MotionEvent.ACTION_MOVE){
            float x = getTranslationX();
            float y = getTranslationY();

            // Each move adds the finger's change since the previous event. A finger going from 100
            // to 130 on x shifts the frame 30px right, and the reference point is then reset.
            x = x + event.getRawX() - xFlag;
            y = y + event.getRawY() - yFlag;


            setTranslationX(x);
            setTranslationY(y);

            xFlag = event.getRawX();
            yFlag = event.getRawY();
        }

        // Returning true, including for the down event, is what makes the following move events
        // arrive here.
        return true;
    }

    public TelderoViewGoodDetailPlayviewBinding getBinding() {
        return binding;
    }
}
