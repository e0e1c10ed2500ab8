/*
 * Customizes the inherited cutter screen by choosing its layout and filling its tip text: first a
 * hint built from the minimum and maximum recording durations, then the selected span whenever the
 * cut range changes.
 */
package com.teldero.main.ui.video.small_video.editor.cutter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.util.TelderoResUtil;

public class VideoClipCutterFragment extends TCCutterFragment {
    public static VideoClipCutterFragment createInstance() {
        VideoClipCutterFragment result = new VideoClipCutterFragment();
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTip.setText(getVideoClipDurationTip());
    }

    private String getVideoClipDurationTip() {
        // The minimum duration fills the format's first placeholder and the maximum fills its
        // second.
        return String.format(TelderoResUtil.getString(R.string.video_clip_duration_tip), TelderoFinalData.VIDEO_RECORD_MIN_DURATION, TelderoFinalData.VIDEO_RECORD_MAX_DURATION);
    }

    @Override
    protected void onDurationChangeTipUiUpdate() {
        String formatStr = TelderoResUtil.getString(R.string.video_clip_duration_format);
        // Long division drops the remainder, so a span of 15800 shows 15. The formatted text is
        // parsed as HTML, so the format string may carry markup.
        mTvTip.setText(Html.fromHtml(String.format(formatStr, (mCutterEndTime - mCutterStartTime) / 1000L)));
    }

    @Override
    protected int onGetLayoutRes() {
        return R.layout.teldero_fragment_videoclip_cutter;
    }
}
