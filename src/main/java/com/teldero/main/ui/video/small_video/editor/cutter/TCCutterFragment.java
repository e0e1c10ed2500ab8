/*
 * On view creation it reads the video duration and any saved cut from the wrapper, turns both into
 * 0 to 1000 bar positions, and attaches one listener to both bars. Each user move recomputes both
 * times from both bars, so either bar may be dragged past the other and the start is always the
 * smaller time. New times go to the wrapper first; only then do subclasses update their tip.
 */
package com.teldero.main.ui.video.small_video.editor.cutter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.widget.smallvideo.TCVideoEditerWrapper;

/**
 * 裁剪: picks the start and end of the clip (two bars over the video's length) and hands them to
 * TCVideoEditerWrapper. Subclasses give the layout (with tv_cutter_tip, seekbar_cutter_start and
 * seekbar_cutter_end) and the tip text.
 */
public abstract class TCCutterFragment extends Fragment {

    protected TextView mTvTip;
    protected long mCutterStartTime;
    protected long mCutterEndTime;
    /**
     * Set to 0 when the wrapper has no video info; the bars then stay at 0 and every computed time
     * is 0.
     */
    private long mVideoDuration;
    private SeekBar seekBarStart, seekBarEnd;

    protected abstract int onGetLayoutRes();

    protected abstract void onDurationChangeTipUiUpdate();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(onGetLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTip = (TextView) view.findViewById(R.id.tv_cutter_tip);
        seekBarStart = (SeekBar) view.findViewById(R.id.seekbar_cutter_start);
        seekBarEnd = (SeekBar) view.findViewById(R.id.seekbar_cutter_end);
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        mVideoDuration = wrapper.getTXVideoInfo() != null ? wrapper.getTXVideoInfo().duration : 0;
        mCutterStartTime = wrapper.getCutterStartTime();
        // A saved end of 0 or less means no cut has been made yet, so the whole video is selected.
        mCutterEndTime = wrapper.getCutterEndTime() > 0 ? wrapper.getCutterEndTime() : mVideoDuration;
        // Bars use a fixed per-mille scale; e.g. duration 15000 and end 9000 give 9000 * 1000 /
        // 15000 = 600.
        seekBarStart.setMax(1000);
        seekBarEnd.setMax(1000);
        // Skipped for a zero duration so the position math never divides by zero.
        if (mVideoDuration > 0) {
            seekBarStart.setProgress((int) (mCutterStartTime * 1000 / mVideoDuration));
            seekBarEnd.setProgress((int) (mCutterEndTime * 1000 / mVideoDuration));
        }
        SeekBar.OnSeekBarChangeListener listener = new RangeListener();
        seekBarStart.setOnSeekBarChangeListener(listener);
        seekBarEnd.setOnSeekBarChangeListener(listener);
    }

    private class RangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignores changes not made by the user, so programmatic setProgress calls never write
            // back to the wrapper.
            if (!fromUser) return;
            // Example: duration 15000 with bars at 200 and 600 gives 3000 and 9000; swapping the
            // bars gives the same range.
            long start = mVideoDuration * seekBarStart.getProgress() / 1000;
            long end = mVideoDuration * seekBarEnd.getProgress() / 1000;
            mCutterStartTime = Math.min(start, end);
            mCutterEndTime = Math.max(start, end);
            // Both times are passed in this one call despite its name.
            TCVideoEditerWrapper.getInstance().setCutterStartTime(mCutterStartTime, mCutterEndTime);
            onDurationChangeTipUiUpdate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
