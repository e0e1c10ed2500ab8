/*
 * Plays a live or recorded stream inside a TXCloudVideoView through a TXLivePlayer that the
 * constructor creates and binds to this view, with the view registered as its own play listener.
 * Callers store a URL and a live flag with setPlayerUrl, may add a cover with setDisplayCover,
 * then drive playback with startPlayer, pausePlayer, resumePlayer and stopPlayer, and call
 * destoryPlayer at the end. Player events arrive in onPlayEvent, which forwards each code to the
 * TelderoPlayerListener. For live streams it also lays a blurred cover or a fixed drawable over
 * the video until playback begins or reports progress again.
 */
package com.teldero.main.view.player;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.util.TelderoConfirmDialog;
import com.glide.engine.ImageEngine;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TelderoAnchorPlayerView extends TXCloudVideoView implements ITXLivePlayListener {

    private final int CACHE_STRATEGY_FAST = 1;                  //极速
    private final int CACHE_STRATEGY_SMOOTH = 2;                //流畅
    private final int CACHE_STRATEGY_AUTO = 3;                  //自动

    private final float CACHE_TIME_FAST = 1.0f;                 //极速
    private final float CACHE_TIME_SMOOTH = 5.0f;               //流畅

    private String TAG = "TelderoPlayerView";

    /**
     * Starts at 0, which matches none of the strategy constants, so the first setCacheStrategy
     * call with 1, 2 or 3 applies its settings instead of returning early.
     */
    private int mCacheStrategy = 0;                             //缓存策略
    private boolean mHWDecode = false;                          //是否使用硬解
    private int mCurrentRenderMode = 0;                         //渲染模式
    private int mCurrentRenderRotation = 0;                   //渲染角度
    /**
     * 0 picks teldero_anchor_leave_b_p in setPauseVideoView; any other value picks
     * teldero_img_anchor_leave_b_l.
     */
    private int mCurrentScreenOrientation = 0;                 //屏幕的方向

    private TXLivePlayer txLivePlayer;                          //腾讯播放器
    private TXLivePlayConfig mPlayConfig;                       //播放器配置
    /**
     * Created at most once, by setDisplayCover with a non-empty URL; while it is null,
     * showDisplayCover and hideDisplayCover do nothing.
     */
    private ImageView displayCoverImg;                          //封面
    private Context context;
    private String playerUrl;                                   //播放器地址
    private String coverUrl;

    /**
     * Set once the string_weak_net dialog has been shown and never cleared, so that dialog appears
     * at most once per view.
     */
    private boolean isShowWeakNet = false;                      //显示网络差
    private boolean isShowWakeNetworkPush = false;

    /**
     * Also decides whether most event codes in onPlayEvent touch the cover; for non-live streams
     * the cover is only ever hidden.
     */
    private boolean isLive;                                     //直播流标记，如果是直播流，需要特殊处理下

    public TelderoAnchorPlayerView(Context context) {
        super(context);
        // The context is stored before initPlayer because the player, the cover and the dialog are
        // all built from it.
        this.context = context;

        initPlayer();
    }

    public TelderoAnchorPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPlayer();
    }


    /**
     * 初始化播放器
     */
    private void initPlayer() {

        showLog(false);

        // The player draws into this view and reports back through onPlayEvent and onNetStatus.
        txLivePlayer = new TXLivePlayer(context);
        txLivePlayer.setPlayerView(this);
        txLivePlayer.setPlayListener(this);
        txLivePlayer.enableHardwareDecode(mHWDecode);
        txLivePlayer.setRenderRotation(mCurrentRenderRotation);
        txLivePlayer.setRenderMode(mCurrentRenderMode);

        mPlayConfig = new TXLivePlayConfig();
        // The min and max set here are replaced at once: setCacheStrategy(AUTO) below sets the
        // range to 1.0 minimum and 5.0 maximum.
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
        mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
        setCacheStrategy(CACHE_STRATEGY_AUTO);

        // The headers are added after setCacheStrategy has already pushed the config, so the final
        // setConfig is what hands the player the config with headers included.
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "qcloud.com");   // 设置请求的 referer
        mPlayConfig.setHeaders(headers);

        txLivePlayer.setConfig(mPlayConfig);
    }

    /**
     * 设置渲染模式
     *
     * @param currentRenderMode
     */
    public void setCurrentRenderMode(int currentRenderMode) {
        mCurrentRenderMode = currentRenderMode;
        // Applied to the player at once, unlike the screen orientation, which is read only on the
        // next pause event.
        txLivePlayer.setRenderMode(currentRenderMode);
    }

    /**
     * 屏幕方向
     *
     * @param screenOrientationPortrait
     */
    public void setScreenOrientationType(int screenOrientationPortrait) {
        // Only stored; a drawable already on screen keeps its orientation until setPauseVideoView
        // runs again.
        this.mCurrentScreenOrientation = screenOrientationPortrait;
    }

    /**
     * 设置播放配置
     *
     * @param cacheStrategy
     */
    private void setCacheStrategy(int cacheStrategy) {

        // Repeating the current strategy is a no-op; an unknown value is still stored but changes
        // no setting.
        if (mCacheStrategy == cacheStrategy) {
            return;
        }

        mCacheStrategy = cacheStrategy;
        // Each case rewrites the cache time and its range and then pushes the config; for example
        // AUTO gives a starting cache of 5.0 with automatic adjustment between 1.0 and 5.0, while
        // FAST pins all three to 1.0.
        switch (cacheStrategy) {
            case CACHE_STRATEGY_FAST: // 极速
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                txLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_SMOOTH: // 流畅
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                txLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_AUTO: // 自动
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                txLivePlayer.setConfig(mPlayConfig);
                break;
            default:
                break;
        }
    }

    /**
     * 播放地址
     *
     * @param url
     */
    public void setPlayerUrl(String url, boolean isLive) {
        // Only stores the values; nothing plays until startPlayer, and the live flag also steers
        // cover handling in onPlayEvent.
        this.playerUrl = url;
        this.isLive = isLive;
    }

    /**
     * 开始
     */
    public void startPlayer() {

        // Starts only for a URL that TelderoTools.isEmpty does not flag. The second argument is 0
        // for live streams and 3 otherwise.
        if (!TelderoTools.isEmpty(playerUrl)) {
            if (isLive) {
                txLivePlayer.startPlay(playerUrl, 0);
            } else {
                txLivePlayer.startPlay(playerUrl, 3);
            }
        }
    }

    /**
     * 恢复
     */
    public void resumePlayer() {

        // resume, pause and stop check for null because destoryPlayer clears txLivePlayer; after
        // that these three calls do nothing.
        if (txLivePlayer != null) {
            txLivePlayer.resume();
        }
    }

    /**
     * 暂停
     */
    public void pausePlayer() {

        if (txLivePlayer != null) {
            txLivePlayer.pause();
        }
    }

    /**
     * 停止
     */
    public void stopPlayer() {

        if (txLivePlayer != null) {
            txLivePlayer.stopPlay(true);
        }
    }

    /**
     * 显示直播封面
     *
     * @param url
     */
    public void setDisplayCover(String url) {
        this.coverUrl = url;
        // Only the first non-empty URL builds the cover; later calls replace coverUrl but leave
        // the loaded image as it is.
        if (displayCoverImg == null) {
            if (!TelderoTools.isEmpty(url)) {

                // The cover fills the whole view, stretched with FIT_XY, and is added after the
                // video content so it draws over it.
                displayCoverImg = new ImageView(context);
                displayCoverImg.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                displayCoverImg.setLayoutParams(layoutParams);
                displayCoverImg.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageEngine.displayBlurImage(context, displayCoverImg, url);
                addView(displayCoverImg);
            }
        }
    }

    /**
     * 显示直播封面
     *
     * @param url
     */
    private void showDisplayCover(String url, int defaultIcon) {

        try {
            // Without a cover built by setDisplayCover this does nothing, so live-stream drawables
            // only appear once a cover URL has been set.
            if (displayCoverImg != null) {

                // A non-empty URL loads the blurred image; otherwise defaultIcon is set, which on
                // the coverUrl path is resource id 0.
                if (!TelderoTools.isEmpty(url)) {
                    ImageEngine.displayBlurImage(context, displayCoverImg, url);
                } else {
                    displayCoverImg.setImageResource(defaultIcon);
                }

                displayCoverImg.setVisibility(View.VISIBLE);
                // The cover must be detached first because addView throws if the child already has
                // a parent.
                ViewGroup parent = (ViewGroup) displayCoverImg.getParent();
                if (parent != null) {
                    parent.removeView(displayCoverImg);
                }
                // 重新添加到最上层
                addView(displayCoverImg);
            }
        } catch (Throwable ex) {
            // A failure while loading or re-adding the cover is only printed, so event handling
            // does not throw from here.
            ex.printStackTrace();
        }
    }

    /**
     * 隐藏封面
     */
    private void hideDisplayCover() {
        if (displayCoverImg != null) {
            displayCoverImg.setVisibility(View.GONE);
        }
    }

    /**
     * 销毁
     */
    public void destoryPlayer() {
        // Stops first, while txLivePlayer is still set, then drops the player and calls the video
        // view's onDestroy.
        stopPlayer();
        txLivePlayer = null;
        onDestroy();
    }

    /**
     * 播放回调
     */
    private TelderoPlayerListener listener;

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnPlayerStateChangeListener(TelderoPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * 播放事件回调
     *
     * @param i
     * @param bundle
     */
    @Override
    public void onPlayEvent(int i, Bundle bundle) {

        // Every event code reaches the listener before any local handling, including codes the
        // switch ignores.
        if (listener != null) {
            listener.onPlayerStateChange(i);
        }

        TelderoLogger.i(TAG, String.valueOf(i));
        switch (i) {

            // For live streams these codes replace the picture with the orientation-specific
            // drawable; other streams are left alone.
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
            case TXLiveConstants.PLAY_EVT_PLAY_END:

                if (isLive) {
                    setPauseVideoView();
                }
                break;

            case 2107:
            case 3001:

                if (isLive) {
                    setPauseVideoView();
                }
                break;

            // For live streams these codes bring back the blurred cover loaded from coverUrl.
            case 2002:
            case 2007:

                if (isLive) {
                    showDisplayCover(coverUrl, 0);
                }
                break;

            // Begin and progress events hide the cover for any stream, so an overlay shown during
            // a live pause disappears once playback runs again.
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:

                hideDisplayCover();
                break;

            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                hideDisplayCover();
                if (listener != null) {

                    // Both values come from the event bundle and are passed as (duration,
                    // progress), matching totalTime then nowTime in TelderoPlayerListener.
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                    int duration = bundle.getInt("EVT_PLAY_DURATION");
                    listener.onPlayerProgressListener(duration, progress);
                }

                break;


            case 2104:

                if (isLive) {
                    setPauseVideoView();
                }
                break;

            case 2103:

                // Shows a dialog with one button and the string_weak_net text, only the first time
                // this code arrives for this view.
                if (!isShowWeakNet) {

                    TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(context);
                    confirmDialog.showConfirmDialog(context, "", getResources().getString(R.string.string_weak_net),"确定","", null,null);
                    isShowWeakNet = true;
                }
                break;

            default:
                break;
        }
    }

    /**
     * 暂停画面
     */
    private void setPauseVideoView() {

        if (mCurrentScreenOrientation == 0) {
            // A null URL forces the drawable branch in showDisplayCover.
            showDisplayCover(null, R.mipmap.teldero_anchor_leave_b_p);
        } else {
            showDisplayCover(null, R.mipmap.teldero_img_anchor_leave_b_l);
        }
    }

    /**
     * 播放详细情况
     *
     * @param bundle
     */
    @Override
    public void onNetStatus(Bundle bundle) {

        if (listener != null) {
            listener.onNetStateChange(bundle);
        }
    }

    public void seekTo(int progres) {
        // The position goes straight to the player without any range check.
        txLivePlayer.seek(progres);
    }
}
