/*
 * Custom FrameLayout that inflates a four-stage progress track and colours the stages a record has
 * reached. Each stage has a dot view, a label and a time label, and connector views join
 * neighbouring dots. setIsNeedReturnGood decides whether stage three is shown, and setStep reads
 * that visibility to choose which dots and connectors to colour, so setIsNeedReturnGood must be
 * called before setStep.
 */
package com.teldero.main.ui.aftersale.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bf.get.future.R;

public class TelderoAfterSaleStepView extends FrameLayout {
    private View vStep1;
    private View vStep2;
    private View vStep3;
    private View vStep4;
    /**
     * Connector bars between neighbouring dots; when stage three is hidden, vStep23 and vStep34
     * are coloured together.
     */
    private View vStep12;
    private View vStep23;
    private View vStep34;
    private TextView tvStep1;
    private TextView tvStep2;
    private TextView tvStep3;
    private TextView tvStep4;
    private TextView tvStep1Time;
    private TextView tvStep2Time;
    private TextView tvStep3Time;
    private TextView tvStep4Time;
    private TextView tvTitle;
    private int step;

    public TelderoAfterSaleStepView(@NonNull Context context) {
        super(context);
        onInit(context, null);
    }

    public TelderoAfterSaleStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onInit(context, attrs);
    }

    public TelderoAfterSaleStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit(context, attrs);
    }

    private void onInit(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout becomes this view's children and the returned view
        // is this FrameLayout, which initView then searches.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_aftersale_step, this, true);
        initView(view);
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        vStep1 = view.findViewById(R.id.v_step1);
        vStep2 = view.findViewById(R.id.v_step2);
        vStep3 = view.findViewById(R.id.v_step3);
        vStep4 = view.findViewById(R.id.v_step4);
        vStep12 = view.findViewById(R.id.v_step_1_2);
        vStep23 = view.findViewById(R.id.v_step_2_3);
        vStep34 = view.findViewById(R.id.v_step_3_4);
        tvStep1 = view.findViewById(R.id.tv_step1);
        tvStep2 = view.findViewById(R.id.tv_step2);
        tvStep3 = view.findViewById(R.id.tv_step3);
        tvStep4 = view.findViewById(R.id.tv_step4);
        tvStep1Time = view.findViewById(R.id.tv_step1_time);
        tvStep2Time = view.findViewById(R.id.tv_step2_time);
        tvStep3Time = view.findViewById(R.id.tv_step3_time);
        tvStep4Time = view.findViewById(R.id.tv_step4_time);
    }

    public void setIsNeedReturnGood(boolean isNeedReturnGood) {
        int visibility = isNeedReturnGood ? View.VISIBLE : View.GONE;
        vStep3.setVisibility(visibility);
        // The label and time copy the dot's visibility, so all three parts of stage three hide or
        // show together.
        tvStep3.setVisibility(vStep3.getVisibility());
        tvStep3Time.setVisibility(vStep3.getVisibility());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Colours stages 1 up to step. It only ever applies the highlight resources and never restores
     * the plain ones, so a lower step after a higher one leaves the earlier highlights in place.
     */
    public void setStep(int step, String[] times) {
        // Needs at least four times, one per stage; a null or shorter array leaves the view
        // untouched.
        if (times == null || times.length < 4) return;
        // With four times, step 5 or more returns before any change; step 0 or below still blanks
        // the "0" times but colours nothing.
        if (step > times.length) return;
        for (int i = 0; i < times.length; i++) {
            // A time of "0" is shown as blank, and the caller's array is rewritten in place.
            if ("0".equals(times[i]))
                times[i] = "";
        }
        // True when stage three is hidden, that is after setIsNeedReturnGood(false).
        boolean isNeedReturnGood = vStep3.getVisibility() == GONE;
        if (step >= 1) {
            tvStep1Time.setText(times[0]);
            vStep1.setBackgroundResource(R.drawable.teldero_bg_circle_ffbb00);
        }
        if (step >= 2) {
            tvStep2Time.setText(times[1]);
            vStep2.setBackgroundResource(R.drawable.teldero_bg_circle_ffbb00);
            vStep12.setBackgroundResource(R.color.color_ffbb00);
        }
        // Stage three hidden: step 4 colours dots 1, 2 and 4 and all three bars, while step 3
        // colours only dots 1 and 2 and bar 1-2, and times[2] is never shown.
        if(isNeedReturnGood) {
            if(step >= 4) {
                tvStep4Time.setText(times[3]);
                vStep4.setBackgroundResource(R.drawable.teldero_bg_circle_ffbb00);
                vStep23.setBackgroundResource(R.color.color_ffbb00);
                vStep34.setBackgroundResource(R.color.color_ffbb00);
            }
        } else {
            // Stage three shown: each stage past two colours its own dot and the bar leading into
            // it, for example step 3 fills dots 1 to 3 and bars 1-2 and 2-3.
            if (step >= 3) {
                tvStep3Time.setText(times[2]);
                vStep3.setBackgroundResource(R.drawable.teldero_bg_circle_ffbb00);
                vStep23.setBackgroundResource(R.color.color_ffbb00);
            }
            if (step >= 4) {
                tvStep4Time.setText(times[3]);
                vStep4.setBackgroundResource(R.drawable.teldero_bg_circle_ffbb00);
                vStep34.setBackgroundResource(R.color.color_ffbb00);
            }
        }
    }
}
