/*
 * A dialog fragment that builds its content in code: a percent label and a red stop text in a
 * padded, white, centered vertical layout. Progress set before the view exists is kept in
 * mProgress and shown when onCreateView runs. Tapping stop calls the listener given to
 * setOnClickStopListener.
 */
package com.teldero.main.common.widget.smallvideo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 视频生成中的进度框：百分比和“停止”按钮
 */
public class VideoWorkProgressFragment extends DialogFragment {

    private TextView mTextProgress;
    private View.OnClickListener mStopListener;
    private int mProgress;

    public void setOnClickStopListener(View.OnClickListener listener) {
        mStopListener = listener;
    }

    /** 进度 0-100 */
    public void setProgress(int progress) {
        mProgress = progress;
        // Before onCreateView the label doesn't exist, so only mProgress is stored.
        if (mTextProgress != null) {
            mTextProgress.setText(progress + "%");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels, e.g. 72 px at density 3.0; the stop text gets half of this as
        // its top padding.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        mTextProgress = new TextView(getContext());
        mTextProgress.setTextColor(Color.BLACK);
        mTextProgress.setText(mProgress + "%");
        root.addView(mTextProgress);

        TextView stop = new TextView(getContext());
        stop.setText("停止");
        stop.setTextColor(Color.RED);
        stop.setPadding(0, padding / 2, 0, 0);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the dialog is shown is
                // still used.
                if (mStopListener != null) {
                    mStopListener.onClick(v);
                }
            }
        });
        root.addView(stop);
        return root;
    }
}
