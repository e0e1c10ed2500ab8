/*
 * Android view that plays a stream or video through a Tencent TXLivePlayer inside an inflated
 * data-binding layout. The layout holds a cover image, a play button, a bottom bar with a seek bar
 * and time labels, and a thin progress bar. A caller creates the view, optionally sets the mode
 * and listeners, and then calls one of the String-based init overloads. That call stores the
 * settings, shows the cover, creates the player once and wires the click handlers and a callback
 * on the observable playState. Clicks, startPlay/stopPlay, host lifecycle strings and player
 * events mostly just change playState and call the player, and that callback then switches the
 * widgets to match. playedDuration adds up wall-clock milliseconds of playing, one segment at a
 * time, using lastPlayTimestamp.
 */
package com.teldero.main.common.videoplayer;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoViewVideoPlayerBinding;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.common.databinding.ObservableInt;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.manager.TelderoActionManager;
import com.jaltato.log.XLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

import java.util.Formatter;
import java.util.Locale;

/**
 * Receives the player's events through ITXLivePlayListener and pause/resume commands through
 * TelderoActionManager.Listener.onAction.
 */
public class TelderoVideoPlayer extends FrameLayout implements ITXLivePlayListener, TelderoActionManager.Listener {

    public static final String TAG = "TelderoVideoPlayer";

    private String playUrl;
    private String coverUrl;
    private boolean mute;
    /**
     * Passed unchanged to TXLivePlayer.startPlay; every String-based init overload overwrites it.
     */
    private int playType = 4;
    private Strategy strategy = Strategy.AUTO;
    /**
     * renderMode, renderRotation and strategy only reach the player when initConfig first creates
     * it, so a later init call does not change an existing player.
     */
    private int renderMode = 1;
    private int renderRotation = 0;

    /**
     * Stays null until initConfig runs with a non-empty playUrl; after that the same instance is
     * reused.
     */
    private TXLivePlayer player;
    /**
     * Kept so that a repeated init removes the previous callback before adding a new one, which
     * stops the state handlers from running twice.
     */
    private Observable.OnPropertyChangedCallback playStateCallback;

    private TelderoViewVideoPlayerBinding binding;
    private final int PLAY_STATE_INIT = 0;
    private final int PLAY_STATE_PLAYING = 1;
    /**
     * PAUSE comes from the host's onPause and PAUSE_MANUAL from tapping the play button; onResume
     * and startPlay only resume PAUSE, so a user's pause survives a host resume.
     */
    private final int PLAY_STATE_PAUSE = 2;
    private final int PLAY_STATE_PAUSE_MANUAL = 3;
    private ObservableInt playState = new ObservableInt(PLAY_STATE_INIT);
    private Mode mode = Mode.DEFAULT;
    /**
     * The no-argument Handler uses the looper of the thread that builds the view; it schedules
     * hiding the controls 1500 ms after playback starts or after a tap.
     */
    private Handler hander = new Handler();

    /**
     * Marks the start of the current playing segment; each exit from PLAYING adds now minus this
     * to playedDuration, e.g. play at 1000, pause at 4000, resume at 10000, end at 12000 gives
     * 3000 + 2000 = 5000 ms.
     */
    private long lastPlayTimestamp;// 最后播放时间戳
    private long playedDuration = 0;

    private DisplayCoverListener displayCoverListener;
    private VideoClickListener videoClickListener;

    public TelderoVideoPlayer(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public TelderoVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TelderoVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the layout attached to this view; attrs are ignored, and binding must exist before
     * any init(String, ...) call.
     */
    private void init(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.teldero_view_video_player, this, true);
    }

    /**
     * Defaults: AUTO strategy, renderMode 1, rotation 0, not muted.
     */
    public void init(String playUrl, String coverUrl, int playType) {
        init(playUrl, coverUrl, playType, Strategy.AUTO, 1, 0, false);
    }

    public void init(String playUrl, String coverUrl, int playType, int renderMode, boolean mute) {
        init(playUrl, coverUrl, playType, Strategy.AUTO, renderMode, 0, mute);
    }

    /**
     * Call setMode and setDisplayCoverListener before this, because both are read here to show the
     * play icon and load the cover.
     */
    public void init(String playUrl, String coverUrl, int playType, Strategy strategy, int renderMode, int renderRotation, boolean mute) {
        this.playUrl = playUrl;
        this.coverUrl = coverUrl;
        this.playType = playType;
        this.strategy = strategy;
        this.renderMode = renderMode;
        this.renderRotation = renderRotation;
        this.mute = mute;
        if (displayCoverListener == null) {
            CommonDataBindingAdapter.setImage(binding.ivCover, coverUrl);
        } else {
            displayCoverListener.onDispalyVideoPlayerCover(binding.ivCover, coverUrl);
        }
        binding.ivPlay.setVisibility(mode == Mode.DEFAULT ? View.VISIBLE : View.GONE);
        initConfig();

        // The play button cycles through the states: INIT starts a fresh play and resets
        // playedDuration, PLAYING goes to PAUSE_MANUAL, and either pause resumes.
        binding.ivPlay.setOnClickListener((view) -> {// 控制播放/暂停
            if (TextUtils.isEmpty(playUrl)) {
                return;
            }
            if (playState.getValue() == PLAY_STATE_INIT) {
                playState.setValue(PLAY_STATE_PLAYING);
                playedDuration = 0;
                lastPlayTimestamp = System.currentTimeMillis();
                player.startPlay(playUrl, playType);
            } else if (playState.getValue() == PLAY_STATE_PLAYING) {
                playState.setValue(PLAY_STATE_PAUSE_MANUAL);
                playedDuration += (System.currentTimeMillis() - lastPlayTimestamp);
                player.pause();
            } else if (playState.getValue() == PLAY_STATE_PAUSE || playState.getValue() == PLAY_STATE_PAUSE_MANUAL) {
                playState.setValue(PLAY_STATE_PLAYING);
                lastPlayTimestamp = System.currentTimeMillis();
                player.resume();
            }
        });
        // The tap listener is notified first, even when there is no URL. Then the tap toggles the
        // bottom bar in INIT, reshows the controls in PLAYING, and does nothing while paused.
        binding.videoView.setOnClickListener((view) -> {// 显隐下层
            if (videoClickListener != null) {
                videoClickListener.onClickVideoPlayer();
            }
            if (TextUtils.isEmpty(playUrl)) {
                return;
            }
            if (playState.getValue() == PLAY_STATE_INIT) {
                // In SIMPLE mode the "visible" branch also returns GONE, so the bar never shows.
                binding.layoutBottom.setVisibility(binding.layoutBottom.getVisibility() == View.VISIBLE ? View.GONE : onWhenBottomVisibilityState());
            } else if (playState.getValue() == PLAY_STATE_PLAYING) {
                binding.ivPlay.setVisibility(onWhenPlayVisibilityState());
                binding.layoutBottom.setVisibility(onWhenBottomVisibilityState());
                // Removing before posting keeps a single pending hide, so the 1500 ms always
                // counts from the latest tap.
                hander.removeCallbacks(runnHideLayoutBottomAndPlayThenShopPb);
                hander.postDelayed(runnHideLayoutBottomAndPlayThenShopPb, 1500);
            } else if (playState.getValue() == PLAY_STATE_PAUSE) {
                //暂停状态，单击什么也不做
            } else if (playState.getValue() == PLAY_STATE_PAUSE_MANUAL) {
                //手动暂停，和静止一样，单击什么也不做
            }
        });
        if (playStateCallback != null) {
            playState.removeOnPropertyChangedCallback(playStateCallback);
        }
        // Reads playState directly rather than the sender, so it reacts to every value set through
        // setValue.
        playStateCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switch (playState.getValue()) {
                    case PLAY_STATE_INIT://静止
                        binding.ivCover.setVisibility(View.VISIBLE);
                        binding.ivPlay.setVisibility(onWhenPlayVisibilityState());
                        binding.ivPlay.setImageResource(R.drawable.teldero_video_play_pause);
                        binding.layoutBottom.setVisibility(View.GONE);
                        binding.pb.setVisibility(View.GONE);
                        break;
                    // The play icon is left as it is here; the delayed runnable hides it and the
                    // bottom bar, then shows the thin progress bar.
                    case PLAY_STATE_PLAYING://正在播放
                        binding.ivCover.setVisibility(View.GONE);
                        binding.ivPlay.setImageResource(R.drawable.teldero_video_play_pressed);
                        hander.removeCallbacks(runnHideLayoutBottomAndPlayThenShopPb);
                        binding.layoutBottom.setVisibility(onWhenBottomVisibilityState());
                        hander.postDelayed(runnHideLayoutBottomAndPlayThenShopPb, 1500);
                        break;
                    case PLAY_STATE_PAUSE://暂停
                    case PLAY_STATE_PAUSE_MANUAL://手动暂停时
                        // Cancelling the pending hide keeps the controls on screen for as long as
                        // playback stays paused.
                        hander.removeCallbacks(runnHideLayoutBottomAndPlayThenShopPb);
                        binding.ivCover.setVisibility(View.GONE);
                        binding.ivPlay.setVisibility(onWhenPlayVisibilityState());
                        binding.ivPlay.setImageResource(R.drawable.teldero_video_play_pause);
                        binding.layoutBottom.setVisibility(onWhenBottomVisibilityState());
                        binding.pb.setVisibility(View.GONE);
                        break;
                }
            }
        };
        playState.addOnPropertyChangedCallback(playStateCallback);
        binding.sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released; the seek bar's max and progress come from
                // PLAY_EVT_PLAY_PROGRESS, in the same units passed to seek.
                player.seek(seekBar.getProgress());
            }
        });
    }

    /**
     * init sets its own video tap handler, so call this after init or the replacement is
     * overwritten.
     */
    public void resetVideoViewOnClickListener(View.OnClickListener listener) {
        binding.videoView.setOnClickListener(listener);
    }

    /**
     * All three helpers hide their widget in SIMPLE mode and show it otherwise.
     */
    private int onWhenPlayVisibilityState() {
        return mode == Mode.SIMPLE ? View.GONE : View.VISIBLE;
    }

    private int onWhenBottomVisibilityState() {
        return mode == Mode.SIMPLE ? View.GONE : View.VISIBLE;
    }

    private int onWhenProgressbarVisibilityState() {
        return mode == Mode.SIMPLE ? View.GONE : View.VISIBLE;
    }

    /**
     * Only stores the mode; widgets change the next time init or a helper runs.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Applies at once if the player exists; otherwise the value is used when initConfig creates
     * it.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            player.setMute(mute);
        }
    }

    /**
     * Only objects implementing Listener subscribe; removing first means a repeated call leaves a
     * single subscription, because the callback is the same instance.
     */
    public void setListener(Object object) {
        if (object instanceof Listener) {
            ObservableString observable = ((Listener) object).onGetVideoPlayerHostLifeCycle();
            observable.removeOnPropertyChangedCallback(hostLiftCycleCallback);
            observable.addOnPropertyChangedCallback(hostLiftCycleCallback);
        }
    }

    /**
     * Maps the host's lifecycle string to onResume, onPause or onDestroy; any other value is
     * ignored.
     */
    private Observable.OnPropertyChangedCallback hostLiftCycleCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            switch (((ObservableString) sender).getValue()) {
                case Listener.LIFE_ON_RESUME:
                    onResume();
                    break;
                case Listener.LIFE_ON_PAUSE:
                    onPause();
                    break;
                case Listener.LIFE_ON_DESTROY:
                    onDestroy();
                    break;
            }
        }
    };

    public TelderoViewVideoPlayerBinding getBinding() {
        return binding;
    }

    public void setDisplayCoverListener(DisplayCoverListener displayCoverListener) {
        this.displayCoverListener = displayCoverListener;
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * Unlike the play button, this does nothing while PLAYING and does not resume a manual pause.
     */
    public void startPlay() {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (playState.getValue() == PLAY_STATE_INIT) {
            playState.setValue(PLAY_STATE_PLAYING);
            playedDuration = 0;
            lastPlayTimestamp = System.currentTimeMillis();
            player.startPlay(playUrl, playType);
        } else if (playState.getValue() == PLAY_STATE_PAUSE) {
            playState.setValue(PLAY_STATE_PLAYING);
            lastPlayTimestamp = System.currentTimeMillis();
            player.resume();
        }
    }

    /**
     * Adds the running segment only from PLAYING, then returns to INIT, which shows the cover
     * again; clear is handed to the player's stopPlay.
     */
    public void stopPlay(boolean clear) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (playState.getValue() == PLAY_STATE_PLAYING) {
            playedDuration += (System.currentTimeMillis() - lastPlayTimestamp);
        }
        if (playState.getValue() == PLAY_STATE_PLAYING || playState.getValue() == PLAY_STATE_PAUSE || playState.getValue() == PLAY_STATE_PAUSE_MANUAL) {
            playState.setValue(PLAY_STATE_INIT);
            player.stopPlay(clear);
        }
    }

    public void onResume() {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // Only a host-caused pause is resumed, so PAUSE_MANUAL stays paused.
        if (playState.getValue() == PLAY_STATE_PAUSE) {//仅在播放暂停时恢复播放
            playState.setValue(PLAY_STATE_PLAYING);
            lastPlayTimestamp = System.currentTimeMillis();
            player.resume();//恢复播放
        }
    }

    public void onPause() {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (playState.getValue() == PLAY_STATE_PLAYING) {//仅在播放中暂停播放
            playState.setValue(PLAY_STATE_PAUSE);
            playedDuration += (System.currentTimeMillis() - lastPlayTimestamp);
            player.pause();//暂停播放
        }
    }

    /**
     * Unlike stopPlay, this resets to INIT from any state, stops with clearing, and also destroys
     * the video view.
     */
    public void onDestroy() {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (playState.getValue() == PLAY_STATE_PLAYING) {
            playedDuration += (System.currentTimeMillis() - lastPlayTimestamp);
        }
        playState.setValue(PLAY_STATE_INIT);
        player.stopPlay(true);
        binding.videoView.onDestroy();
    }

    /**
     * Runs 1500 ms after a post; the thin progress bar replaces the bottom bar unless the mode is
     * SIMPLE.
     */
    private Runnable runnHideLayoutBottomAndPlayThenShopPb = () -> {
        binding.ivPlay.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.GONE);
        binding.pb.setVisibility(onWhenProgressbarVisibilityState());
    };

    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        if (i == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {// 网络断开
            TelderoLogger.d(TAG, "[AnswerRoom] 拉流失败：网络断开");
            TelderoLogger.d(TAG, "网络断开，拉流失败");
        } else if (i == 2012) {// 收到消息
            // The message string from the bundle is only logged.
            String obj = bundle.getString("EVT_GET_MSG");
            XLog.i("%s", obj);
        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {// 开始播放
            XLog.d("begin to play");
        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {//接口回调带当前播放的进度，总时长，单位均为秒
            // Both bars get the same max and progress. With progress 75 and duration 3725 the
            // labels read "01:15" and "1:02:05".
            int progress = bundle.getInt("EVT_PLAY_PROGRESS");
            int duration = bundle.getInt("EVT_PLAY_DURATION");
            XLog.d("playing, %d,%d", progress, duration);
            binding.sb.setMax(duration);
            binding.sb.setProgress(progress);
            binding.pb.setMax(duration);
            binding.pb.setProgress(progress);
            binding.tvCurrent.setText(stringForTime(progress));
            binding.tvTotal.setText(stringForTime(duration));
        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {// 播放结束
            XLog.d("play end");
            // State goes back to INIT first, so the callback shows the cover and play icon; the
            // final segment is then added, and the stream is stopped without clearing and sought
            // back to 0.
            playState.setValue(PLAY_STATE_INIT);
            playedDuration += (System.currentTimeMillis() - lastPlayTimestamp);
            player.stopPlay(false);
            player.seek(0);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Without a URL no player is made, and the handlers that check playUrl return early.
     */
    private void initConfig() {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (player == null) {
            player = new TXLivePlayer(getContext());
            player.setPlayerView(binding.videoView);
            player.setPlayListener(this);
            player.setRenderMode(renderMode);
            player.setRenderRotation(renderRotation);
            player.setMute(mute);
            TXLivePlayConfig configFast = new TXLivePlayConfig();
            // FAST lets the cache adjust between 1 and 5, SMOOTH fixes it at 1 with no adjusting,
            // and AUTO adjusts within 5 to 5, which pins it at 5.
            switch (strategy) {
                case FAST:
                    configFast.setAutoAdjustCacheTime(true);
                    configFast.setCacheTime(1);
                    configFast.setMinAutoAdjustCacheTime(1);
                    configFast.setMaxAutoAdjustCacheTime(5);
                    player.setConfig(configFast);
                    break;
                case SMOOTH:
                    configFast.setAutoAdjustCacheTime(false);
                    configFast.setCacheTime(1);
                    configFast.setMinAutoAdjustCacheTime(1);
                    configFast.setMaxAutoAdjustCacheTime(1);
                    player.setConfig(configFast);
                    break;
                case AUTO:
                    configFast.setAutoAdjustCacheTime(true);
                    configFast.setCacheTime(5);
                    configFast.setMinAutoAdjustCacheTime(5);
                    configFast.setMaxAutoAdjustCacheTime(5);
                    player.setConfig(configFast);
                    break;
            }
        }
    }

    @Override
    public void onAction(Object object) {
        // Only a ControlAction carrying the resume or pause string acts; destroy is not handled
        // here.
        if (object instanceof ControlAction) {
            switch (((ControlAction) object).action) {
                case Listener.LIFE_ON_RESUME:
                    onResume();
                    break;
                case Listener.LIFE_ON_PAUSE:
                    onPause();
                    break;
            }
        }
    }

    /**
     * Values of 0 or less, or of a day (86400) or more, give "00:00". Otherwise 3725 gives hours
     * 1, minutes 2, seconds 5, which prints as "1:02:05", and 75 prints as "01:15".
     */
    public static String stringForTime(int timeSeconds) {
        if (timeSeconds <= 0 || timeSeconds >= 24 * 60 * 60) {
            return "00:00";
        }
        int totalSeconds = timeSeconds;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        // Formatting follows the device's default locale.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * In milliseconds; a segment still playing is not counted until it leaves PLAYING.
     */
    public long getPlayedDuration() {
        return playedDuration;
    }

    /**
     * SIMPLE hides the play icon, bottom bar and thin progress bar through the three visibility
     * helpers.
     */
    public enum Mode {
        DEFAULT, SIMPLE
    }

    public enum Strategy {
        FAST, SMOOTH, AUTO
    }

    public interface VideoClickListener {
        void onClickVideoPlayer();
    }

    /**
     * The host exposes an ObservableString whose value is set to one of these constants.
     */
    public interface Listener {
        String LIFE_ON_RESUME = "life_on_resume";
        String LIFE_ON_PAUSE = "life_on_pause";
        String LIFE_ON_DESTROY = "life_on_destroy";

        ObservableString onGetVideoPlayerHostLifeCycle();
    }

    /**
     * When set, this replaces the default cover image loading in init.
     */
    public interface DisplayCoverListener {
        void onDispalyVideoPlayerCover(ImageView iv, String coverUrl);
    }

    /**
     * Carries one of the Listener lifecycle strings; onAction reads the private field from the
     * enclosing class.
     */
    public static class ControlAction {
        private String action;

        public ControlAction(String action) {
            this.action = action;
        }
    }
}
