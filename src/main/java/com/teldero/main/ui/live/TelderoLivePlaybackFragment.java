/*
 * Playback controls for a video that the host activity plays: a play/pause icon, a large resume
 * overlay, a seek bar and elapsed and total time labels. The fragment holds no player. Clicks and
 * seeks go to the host, which must be a TelderoVisitorsVerticalActivity, and the host pushes
 * position updates back through setPlayerProgress. The overlay's visibility doubles as the paused
 * flag, so the icon and the overlay are always changed together.
 */
package com.teldero.main.ui.live;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseFragment;

public class TelderoLivePlaybackFragment extends TelderoBaseFragment implements View.OnClickListener {

    private ImageView playerStatus;
    private TextView playerProgress;
    private TextView playerDuration;
    private SeekBar playerSeekBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_live_playback_fragment);
    }

    @Override
    public void initView() {

        playerStatus = findViewById(R.id.iv_play_pause);
        playerProgress = findViewById(R.id.player_progress);
        playerDuration = findViewById(R.id.player_duration);
        playerSeekBar = findViewById(R.id.player_seek_bar);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        playerStatus.setOnClickListener(this);
        findViewById(R.id.i_watch_anchor_play).setOnClickListener(this);

        // Only releasing the thumb triggers a seek; progress changes during a drag, or from
        // setPlayerProgress, are ignored.
        playerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress());
            }
        });

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onClick(View v) {

        // The cast throws ClassCastException unless the fragment's parent is a
        // TelderoVisitorsVerticalActivity; the seek path below relies on the same host.
        TelderoVisitorsVerticalActivity parentActivity = (TelderoVisitorsVerticalActivity) getParent();

        switch (v.getId()) {

            case R.id.iv_play_pause:
                // A hidden overlay means the video is playing. This tap pauses it, shows the
                // overlay and swaps the icon, then breaks out before the resume case.
                if (findViewById(R.id.i_watch_anchor_play).getVisibility() != View.VISIBLE) {
                    parentActivity.doPausePlayer();
                    findViewById(R.id.i_watch_anchor_play).setVisibility(View.VISIBLE);
                    playerStatus.setImageResource(R.mipmap.list_zanting_xia);
                    break;
                }
                // paused: fall through and resume

            case R.id.i_watch_anchor_play:
                // Reached by a tap on the overlay, or by a play/pause tap while paused; hiding the
                // overlay marks the state as playing again.
                parentActivity.doResumePlayer();
                findViewById(R.id.i_watch_anchor_play).setVisibility(View.GONE);
                playerStatus.setImageResource(R.mipmap.list_bofang);
                break;
        }

    }

    private void seekTo(int progress) {

        // Same host requirement as onClick. Progress is in the units the host last set through
        // setPlayerProgress.
        TelderoVisitorsVerticalActivity parentActivity = (TelderoVisitorsVerticalActivity) getParent();

        parentActivity.seekTo(progress);
    }

    /**
     * Both labels are formatted from the raw values, and the seek bar takes the same values, so
     * bar progress and the seekTo argument share the host's position units.
     */
    public void setPlayerProgress(int duration, int currentPosition) {

        playerProgress.setText(TelderoTools.formatPlayTime(currentPosition));
        playerDuration.setText(TelderoTools.formatPlayTime(duration));
        playerSeekBar.setProgress(currentPosition);
        playerSeekBar.setMax(duration);
    }

    public void setVideoType(String showPlayer) {

        // Only the exact string "1" shows the controls. Null, empty or any other value makes them
        // INVISIBLE, which hides them but keeps their layout space.
        if (!TelderoTools.isEmpty(showPlayer) && "1".equals(showPlayer)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

    }
}
