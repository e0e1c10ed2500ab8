/*
 * Wraps a TXLivePlayer in a TXCloudVideoView, creating and configuring the player in the
 * constructor and registering the view as its own event listener. Callers set the URL and live
 * flag, optionally a cover, then control playback with start, pause, resume, stop and finally
 * destoryPlayer. onPlayEvent passes every event code to the TelderoPlayerListener and, for live
 * streams, covers the video with a blurred image or a fixed drawable until playback begins or
 * progresses. Unlike TelderoAnchorPlayerView, it logs no events and shows no dialog.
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
import com.teldero.main.common.TelderoTools;
import com.glide.engine.ImageEngine;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TelderoPlayerView extends TXCloudVideoView implements ITXLivePlayListener {

    private final int CACHE_STRATEGY_FAST = 1;                  //极速
    private final int CACHE_STRATEGY_SMOOTH = 2;                //流畅
    private final int CACHE_STRATEGY_AUTO = 3;                  //自动

    private final float CACHE_TIME_FAST = 1.0f;                 //极速
    private final float CACHE_TIME_SMOOTH = 5.0f;               //流畅

    private String TAG = "TelderoPlayerView";

    /**
     * Begins at 0, outside the strategy constants, so the first setCacheStrategy call with 1, 2 or
     * 3 always applies rather than returning early.
     */
    private int mCacheStrategy = 0;                             //缓存策略
    private boolean mHWDecode = false;                          //是否使用硬解
    private int mCurrentRenderMode = 0;                         //渲染模式
    private int mCurrentRenderRotation = 0;                   //渲染角度
    /**
     * 0 selects teldero_anchor_leave_b_p in setPauseVideoView; every other value selects
     * teldero_img_anchor_leave_b_l.
     */
    private int mCurrentScreenOrientation = 0;                 //屏幕的方向

    private TXLivePlayer txLivePlayer;                          //腾讯播放器
    private TXLivePlayConfig mPlayConfig;                       //播放器配置
    /**
     * Built at most once, by setDisplayCover with a non-empty URL; while it is null, showing and
     * hiding the cover do nothing.
     */
    private ImageView displayCoverImg;                          //封面
    private Context context;
    private String playerUrl;                                   //播放器地址
    private String coverUrl;

    private boolean isShowWeakNet = false;                      //显示网络差
    private boolean isShowWakeNetworkPush = false;

    /**
     * Decides whether most event codes in onPlayEvent change the cover; for non-live streams the
     * cover is only hidden.
     */
    private boolean isLive;                                     //直播流标记，如果是直播流，需要特殊处理下

    public TelderoPlayerView(Context context) {
        super(context);
        // The context is kept before initPlayer because the player and the cover image are created
        // from it.
        this.context = context;

        initPlayer();
    }

    public TelderoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPlayer();
    }


    /**
     * 初始化播放器
     */
    private void initPlayer() {

        showLog(false);

        // Binds the player's output to this view and routes its callbacks to onPlayEvent and
        // onNetStatus.
        txLivePlayer = new TXLivePlayer(context);
        txLivePlayer.setPlayerView(this);
        txLivePlayer.setPlayListener(this);
        txLivePlayer.enableHardwareDecode(mHWDecode);
        txLivePlayer.setRenderRotation(mCurrentRenderRotation);
        txLivePlayer.setRenderMode(mCurrentRenderMode);

        mPlayConfig = new TXLivePlayConfig();
        // These bounds are overwritten immediately: setCacheStrategy(AUTO) below resets them to
        // 1.0 minimum and 5.0 maximum.
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
        mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
        setCacheStrategy(CACHE_STRATEGY_AUTO);

        // setCacheStrategy already pushed the config before these headers were added, so the last
        // setConfig is needed for the player to receive them.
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
        // Takes effect on the player immediately, whereas the screen orientation is only consulted
        // on the next pause event.
        txLivePlayer.setRenderMode(currentRenderMode);
    }

    /**
     * 屏幕方向
     *
     * @param screenOrientationPortrait
     */
    public void setScreenOrientationType(int screenOrientationPortrait) {
        // Only stored; a drawable already shown keeps its orientation until setPauseVideoView runs
        // again.
        this.mCurrentScreenOrientation = screenOrientationPortrait;
    }

    /**
     * 设置播放配置
     *
     * @param cacheStrategy
     */
    private void setCacheStrategy(int cacheStrategy) {

        // The same strategy twice does nothing; an unrecognised value is stored but alters no
        // setting.
        if (mCacheStrategy == cacheStrategy) {
            return;
        }

        mCacheStrategy = cacheStrategy;
        // Each case sets the cache time and its range and pushes the config; for example SMOOTH
        // turns automatic adjustment off with a cache time of 5.0, and FAST sets all three values
        // to 1.0.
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
        // Nothing plays here; startPlayer reads these fields, and the live flag also controls
        // cover handling for events.
        this.playerUrl = url;
        this.isLive = isLive;
    }

    /**
     * 开始
     */
    public void startPlayer() {

        // Nothing plays for a URL flagged by TelderoTools.isEmpty. Live streams pass 0 as the
        // second argument, others pass 3.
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

        // The null checks matter after destoryPlayer, which clears txLivePlayer and makes resume,
        // pause and stop do nothing.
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
        // Only the first non-empty URL creates the cover; later calls update coverUrl but not the
        // displayed image.
        if (displayCoverImg == null) {
            if (!TelderoTools.isEmpty(url)) {

                // Full-size and stretched with FIT_XY, the cover is added after the video content
                // so it draws on top of it.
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
            // Does nothing unless setDisplayCover built a cover, so live-stream drawables need a
            // cover URL set first.
            if (displayCoverImg != null) {

                // A non-empty URL loads the blurred image; an empty or null one sets defaultIcon,
                // which is resource id 0 on the coverUrl path.
                if (!TelderoTools.isEmpty(url)) {
                    ImageEngine.displayBlurImage(context, displayCoverImg, url);
                } else {
                    displayCoverImg.setImageResource(defaultIcon);
                }

                displayCoverImg.setVisibility(View.VISIBLE);
                // Detaching first is required because addView throws for a child that already has
                // a parent.
                ViewGroup parent = (ViewGroup) displayCoverImg.getParent();
                if (parent != null) {
                    parent.removeView(displayCoverImg);
                }
                // 重新添加到最上层
                addView(displayCoverImg);
            }
        } catch (Throwable ex) {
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
        // Stops while txLivePlayer is still available, then drops it and calls the video view's
        // onDestroy.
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

        // Each code is forwarded before the switch, including codes the switch does not handle.
        if (listener != null) {
            listener.onPlayerStateChange(i);
        }

        switch (i) {

            // Live streams get the orientation-specific drawable over the video for these codes;
            // other streams are unaffected.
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

            // For live streams these codes restore the blurred cover from coverUrl.
            case 2002:
            case 2007:

                if (isLive) {
                    showDisplayCover(coverUrl, 0);
                }
                break;

            // Begin and progress events hide the cover for every stream, so a live pause overlay
            // goes away once playback resumes.
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:

                hideDisplayCover();
                break;

            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                hideDisplayCover();
                if (listener != null) {

                    // Read from the event bundle and passed as (duration, progress), the order
                    // TelderoPlayerListener expects for totalTime and nowTime.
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

            default:
                break;
        }
    }

    /**
     * 暂停画面
     */
    private void setPauseVideoView() {

        if (mCurrentScreenOrientation == 0) {
            // Passing null as the URL makes showDisplayCover use the drawable.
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
        // The value is handed to the player unchecked.
        txLivePlayer.seek(progres);
    }
}
