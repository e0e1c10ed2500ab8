/*
 * Shows one local video in a picker list as a thumbnail with its duration, and on a tap checks the
 * duration against a minimum and a maximum limit. A clip outside that range gets a toast and goes
 * no further. A clip inside it is passed to the listener, which the base holder keeps as a plain
 * Object and which is used only if it implements the nested Listener.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.video.small_video.choose.TCVideoFileInfo;
import com.teldero.main.util.TelderoTimeUtil;
import com.glide.engine.ImageEngine;

public class TelderoVideoChooseHolder extends TelderoBaseRvViewHolder<TCVideoFileInfo> {
    private ImageView imgVideo;
    private TextView tvDuration;

    public TelderoVideoChooseHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_video_choose, parent, listener);
        imgVideo = itemView.findViewById(R.id.img_video);
        tvDuration = itemView.findViewById(R.id.tv_duration);
    }

    @Override
    public void bindData(int position, TCVideoFileInfo data) {
        super.bindData(position, data);
        tvDuration.setText(formatTime(data.getDuration()));
        ImageEngine.displayLocalFile(context, imgVideo, data.getFilePath());
        itemView.setOnClickListener(v -> {
            // durations are in milliseconds, limits in seconds
            if (data.getDuration() < TelderoFinalData.VIDEO_RECORD_MIN_DURATION * 1000) {
                TelderoToast.showText(R.string.video_too_short);
                return;
            }
            // Both bounds are inclusive: with a 60-second maximum the limit is 60000, so a 60000
            // ms clip passes and a 60001 ms clip is refused.
            if (data.getDuration() > TelderoFinalData.VIDEO_LOCAL_CHOOSE_MAX_DURATION * 1000) {
                TelderoToast.showText(R.string.video_too_long);
                return;
            }
            if (listener != null && listener instanceof Listener) {
                ((Listener) listener).onClickLocalVideo(data);
            }
        });
    }

    /**
     * Hours appear only when non-zero, so {0, 3, 7} gives 03:07 and {1, 2, 5} gives 01:02:05.
     */
    private String formatTime(long duration) {
        int[] hms = TelderoTimeUtil.getHourMinuteSecond(duration);
        if (hms[0] > 0) {
            return String.format("%02d:%02d:%02d", hms[0], hms[1], hms[2]);
        } else
            return String.format("%02d:%02d", hms[1], hms[2]);

    }

    public interface Listener {
        void onClickLocalVideo(TCVideoFileInfo info);
    }
}
