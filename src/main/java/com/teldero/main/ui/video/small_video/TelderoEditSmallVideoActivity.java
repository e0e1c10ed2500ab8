/*
 * Lets the user edit a recorded or draft short video and publish it: looping preview, a seekable
 * thumbnail timeline, effect and time panels, text and cover pickers, background music, and final
 * generation of the output file. Every playback call goes through one TXVideoEditer taken from the
 * TCVideoEditerWrapper singleton, and mCurrentState records what that editor is doing. Preview
 * progress comes back through the wrapper listener into the timeline, and a timeline drag comes
 * back through previewAtTime. Generation reports progress to a dialog fragment. On success it
 * opens the publish screen, closes any record screens and finishes; onDestroy releases the editor
 * and clears the shared singletons.
 */
package com.teldero.main.ui.video.small_video;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.widget.smallvideo.TCVideoEditerWrapper;
import com.teldero.main.common.widget.smallvideo.VideoWorkProgressFragment;
import com.teldero.main.common.widget.smallvideo.videotimeline.VideoProgressController;
import com.teldero.main.common.widget.smallvideo.videotimeline.VideoProgressView;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.teldero.main.entity.video.TelderoSmallVideoMusicList;
import com.teldero.main.iface.TelderoSmallVideoSelectCoverListener;
import com.teldero.main.iface.TelderoSmallVideoSelectMusicListener;
import com.teldero.main.manager.TelderoSmallVideoSelectCoverMannager;
import com.teldero.main.manager.TelderoSmallVideoSelectMusicMannager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.video.small_video.editor.bubble.TCBubbleViewInfoManager;
import com.teldero.main.ui.video.small_video.editor.bubble.TCWordEditActivity;
import com.teldero.main.ui.video.small_video.editor.cover.TelderoChooseCoverActivity;
import com.teldero.main.ui.video.small_video.editor.motion.TCMotionFragment;
import com.teldero.main.ui.video.small_video.editor.time.TCTimeFragment;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoWindowUtil;
import com.teldero.main.util.smallvideo.DialogUtil;
import com.teldero.main.util.smallvideo.FileUtils;
import com.teldero.main.util.smallvideo.TCEditerUtil;
import com.teldero.main.view.smallvideo.TCToolsView;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 编辑小视频界面
 */
public class TelderoEditSmallVideoActivity extends TelderoBaseActivity implements TelderoSmallVideoSelectMusicListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper, TelderoSmallVideoSelectCoverListener, TCToolsView.OnItemClickListener {


    /**
     * Starts the editor for a fresh clip; initData reads back the four extras. No "draft" extra is
     * set, so giving up the edit returns to the record screen.
     */
    public static void startEditSmallVideoActivity(Context context, String videoPath, String musicId, int videoFrom, int videoResolution) {


        Intent intent = new Intent(context, TelderoEditSmallVideoActivity.class);


        intent.putExtra("music", musicId);
        intent.putExtra("path", videoPath);
        intent.putExtra("type", videoFrom);
        intent.putExtra("resolution", videoResolution);

        context.startActivity(intent);
    }

    /**
     * Starts the editor for a saved draft: the music id and video path come from the draft, and
     * the draft object travels as a serializable extra. initData then takes its thumbnail as the
     * initial cover, and publishing updates and forwards the same draft object.
     */
    public static void startEditSmallVideoActivity(Context context, int videoFrom, int videoResolution, TelderoSmallVideoDraftBean telderoSmallVideoDraftBean) {


        Intent intent = new Intent(context, TelderoEditSmallVideoActivity.class);


        intent.putExtra("music", telderoSmallVideoDraftBean.getMusicId());
        intent.putExtra("path", telderoSmallVideoDraftBean.getFilmUrl());
        intent.putExtra("type", videoFrom);
        intent.putExtra("resolution", videoResolution);
        intent.putExtra("draft", telderoSmallVideoDraftBean);

        context.startActivity(intent);
    }

    private ImageView editer_iv_done;
    private FrameLayout fra_edit_smallvideo_title;
    private LinearLayout lin_edit_smallvideo_home, lin_edit_smallvideo_special, linearLayoutWatch;
    private FrameLayout editer_fl_container;
    private TextView tv_start_generate;
    private LinearLayout lin_music;
    private ImageView img_music;
    private FrameLayout editer_layout_player;
    private FrameLayout mVideoPlayerLayout;
    private TextView tv_word;
    private TextView tv_special;
    private ImageView iv_finish_editSmallideo;
    private ImageButton mIbPlay;
    /**
     * Non-null only when opened through the draft overload; it decides whether back-out reopens
     * the record screen and which publish entry point is called.
     */
    private TelderoSmallVideoDraftBean draft;


    /**
     * Stays empty until a draft thumbnail or onCoverItemClicked sets it. At generation end, an
     * empty or missing file makes createThumbFile build a cover from the output's first frame.
     */
    private String mCoverImagePath = "";

    private TCToolsView mToolsView;
    private VideoProgressView mVideoProgressView;
    private VideoProgressController mVideoProgressController;
    private LinearLayout mLlBack;


    /**
     * Fragment currently shown in editer_fl_container; showFragment hides it before showing
     * another and skips the work when asked for the same one.
     */
    private Fragment mCurrentFragment;
    private Fragment mTimeFragment;
    private Fragment mMotionFragment;
    private Fragment mBGMSettingFragment;

    private Fragment mStaticFilterFragment;


    /**
     * Set true when the preview reaches its end, and cleared by every start or seek.
     */
    public boolean isPreviewFinish;


    /**
     * Null, empty or "0" means no music came with the clip, so the music row is shown. It becomes
     * the picked item's id only after the editor accepts that track, and it is passed on to the
     * publish screen.
     */
    private String musicId = "";

    private String mVideoPath;
    /**
     * Clip length from the editor info in ms; it sets the initial cutter end, the timeline length
     * and the music range.
     */
    private long mVideoDuration;

    private TXVideoEditer mTXVideoEditer;
    private TCVideoEditerWrapper wrapper;


    private VideoWorkProgressFragment mWorkLoadingProgress;
    private String mVideoOutputPath;
    // 0 初始, 1 播放, 2 继续播放, 3 暂停, 4 停止, 6 定位预览, 8 生成中
    private int mCurrentState = 0;
    /**
     * Used by onRestart and onResume so the preview is not rebound or restarted while the screen
     * is locked.
     */
    private KeyguardManager mKeyguardManager;

    private TXPhoneStateListener mPhoneListener;
    /**
     * Last position handed to previewAtTime; playVideo in seek state 6 starts playback from here.
     */
    private long mPreviewAtTime;
    /**
     * -1 when the extra is absent; startGenerateVideo maps it to the editor's generate argument.
     */
    private int mVideoResolution = -1;

    /**
     * Defaults to 4 when missing. A value of 3 makes both success paths delete the source file at
     * mVideoPath once the output exists.
     */
    private int mVideoFrom;

    /**
     * Registers for music and cover picks here, and onDestroy removes both registrations so the
     * static managers do not keep this activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TelderoSmallVideoSelectMusicMannager.addSmallVideoMusicListener(this);
        TelderoSmallVideoSelectCoverMannager.addSmallVideoCoverListener(this);
        setHideStatusBar();
        setContentView(R.layout.layout_edit_small_video);
    }

    /**
     * Binds the editor's preview output to mVideoPlayerLayout. onRestart calls it again so the
     * preview has a surface after the activity comes back to the foreground.
     */
    private void initPlayerLayout() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mVideoPlayerLayout;
        param.renderMode = 2;
        mTXVideoEditer.initWithPreview(param);
    }

    /**
     * Back is always consumed. If the effects panel is open it only offers to drop the current
     * motion; otherwise it offers to abandon the whole edit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lin_edit_smallvideo_special.getVisibility() == View.VISIBLE) {
                showdeleteLastMotionDialog(TelderoEditSmallVideoActivity.this);
            } else {
                showSmallBackDialog(TelderoEditSmallVideoActivity.this);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * On confirm, the background music is cleared on the shared editor before leaving. The record
     * screen is reopened only for a fresh clip, since a draft was not opened from it, and then
     * this activity finishes. Cancel only dismisses.
     */
    private void showSmallBackDialog(final Activity context) {

        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(context);
        confirmDialog.showConfirmDialog(context, "您确定要放弃当前编辑？", null, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onSetBGMInfo(null);
                if (draft == null) {
                    TelderoSmallVideoRecordActivity.startSmallVideoRecordActivity(context);
                }
                context.finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Caches the views used later; mIbPlay is null-checked in the visibility helpers because
     * playback calls can arrive before or after it exists.
     */
    @Override
    public void initView() {
        editer_iv_done = (ImageView) findViewById(R.id.editer_iv_done);
        mToolsView = (TCToolsView) this.findViewById(R.id.editer_tools_view);
        linearLayoutWatch = (LinearLayout) findViewById(R.id.linearLayoutWatch);
        lin_edit_smallvideo_special = (LinearLayout) findViewById(R.id.lin_edit_smallvideo_special);
        fra_edit_smallvideo_title = (FrameLayout) findViewById(R.id.fra_edit_smallvideo_title);
        lin_edit_smallvideo_home = (LinearLayout) findViewById(R.id.lin_edit_smallvideo_home);
        editer_fl_container = (FrameLayout) findViewById(R.id.editer_fl_container);
        tv_start_generate = (TextView) findViewById(R.id.tv_start_generate);
        lin_music = (LinearLayout) findViewById(R.id.lin_music);
        img_music = (ImageView) findViewById(R.id.img_music);
        editer_layout_player = (FrameLayout) findViewById(R.id.editer_layout_player);
        mVideoPlayerLayout = (FrameLayout) findViewById(R.id.editer_fl_video);
        tv_word = (TextView) findViewById(R.id.tv_word);
        tv_special = (TextView) findViewById(R.id.tv_special);
        iv_finish_editSmallideo = (ImageView) findViewById(R.id.iv_finish_editSmallideo);
        mIbPlay = (ImageButton) findViewById(R.id.editer_ib_play);
    }

    /**
     * Reads the launch extras, binds the shared editor and starts the preview. If the wrapper has
     * no editor or no video info, it toasts and finishes before any cutter, timeline or phone
     * setup, so later methods can assume both exist. The cutter is reset to the whole clip; for
     * example, a 15000 ms clip gives a cutter of 0..15000, so the preview and generation cover all
     * of it.
     */
    @Override
    public void initData() {
        setCommonTitle(getString(R.string.string_special_effect));

        musicId = getIntent().getStringExtra("music");
        mVideoPath = getIntent().getStringExtra("path");
        draft = (TelderoSmallVideoDraftBean) getIntent().getSerializableExtra("draft");
        if (draft != null) {
            mCoverImagePath = draft.getThumbUrl();
        }


        // The null test runs first, so TelderoTools.isEmpty never sees a null id here.
        if (musicId == null || TelderoTools.isEmpty(musicId) || "0".equals(musicId)) {
            lin_music.setVisibility(View.VISIBLE);
        } else {
            lin_music.setVisibility(View.GONE);
        }

        //获取视频编辑类单例

        wrapper = TCVideoEditerWrapper.getInstance();
        // Routes preview progress and end events to onPreviewProgressWrapper and
        // onPreviewFinishedWrapper; onDestroy removes this registration.
        wrapper.addTXVideoPreviewListenerWrapper(this);
        mTXVideoEditer = wrapper.getEditer();
        if (mTXVideoEditer == null || wrapper.getTXVideoInfo() == null) {
            Toast.makeText(TelderoEditSmallVideoActivity.this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // This must follow the null check above, and it must precede initVideoProgressLayout,
        // which sizes the controller from it.
        mVideoDuration = wrapper.getTXVideoInfo().duration;
        //初始化开始结束时间
        wrapper.setCutterStartTime(0, mVideoDuration);

        mVideoResolution = getIntent().getIntExtra("resolution", -1);
        mVideoFrom = getIntent().getIntExtra("type", 4);

        initPhoneListener();
        previewVideo();

        mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);



        mRecordProcessedPath = getIntent().getStringExtra("key_video_editer_path");


        // The timeline needs mVideoDuration, which is set above, and the wrapper's thumbnails.
        initVideoProgressLayout();
        previewVideo();


        mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);


        // Creates and shows the motion fragment up front; showdeleteLastMotionDialog and
        // ShowSpecialUI rely on mMotionFragment existing.
        showMotionFragment();

    }


    /***
     * 初始化视频预览控制器
     */
    private void initVideoProgressLayout() {

        // The strip width is the screen width less TelderoTools.dip2px(mContext, 40). For example,
        // a 1080 px screen where that call returns 120 gives a 960 px strip, used both for the
        // thumbnails and for the controller's time-to-pixel scale.
        List<Bitmap> thumbnailList = TCVideoEditerWrapper.getInstance().getAllThumbnails();
        Point screenNail = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenNail);
        int viewWidth = screenNail.x - TelderoTools.dip2px(mContext, 40);
        mVideoProgressView = (VideoProgressView) findViewById(R.id.editer_video_progress_view);
        mVideoProgressView.setViewWidth(viewWidth);
        mVideoProgressView.setCustomThumbnailWidth(TelderoResUtil.getDimension(R.dimen.video_special_thumb_size));
        mVideoProgressView.setThumbnailData(thumbnailList);

        // The controller spans the whole clip and reports drags to mVideoProgressSeekListener,
        // which forwards them to previewAtTime.
        mVideoProgressController = new VideoProgressController(mVideoDuration);
        mVideoProgressController.setVideoProgressView(mVideoProgressView);
        mVideoProgressController.setVideoProgressSeekListener(mVideoProgressSeekListener);
        mVideoProgressController.setVideoProgressDisplayWidth(viewWidth);

    }

    /**
     * Only flips the timeline's reverse display; the playback direction is read separately from
     * the wrapper's isReverse in playVideo.
     */
    public void switchReverse() {

        mVideoProgressView.setReverse();

    }

    /**
     * Pauses first, which is a no-op unless playing, then shows the single frame at timeMs. State
     * 6 makes the next play tap start from mPreviewAtTime rather than from the cutter start.
     */
    public void previewAtTime(long timeMs) {
        pausePlay();
        isPreviewFinish = false;
        mTXVideoEditer.previewAtTime(timeMs);
        mPreviewAtTime = timeMs;
        mCurrentState = 6;
    }

    /**
     * stopPlay does nothing in states 0, 6 and 8, so from those states this just starts playback
     * over the current cutter range.
     */
    public void restartPlay() {
        stopPlay();
        startPlay(getCutterStartTime(), getCutterEndTime());
    }

    /**
     * Sets state 1 whatever the previous state was. The play button is hidden via runOnUiThread so
     * this can be reached from the editor's preview callbacks as well as from the main thread.
     */
    public void startPlay(long startTimeMs, long endTimeMs) {
        mTXVideoEditer.startPlayFromTime(startTimeMs, endTimeMs);
        mCurrentState = 1;
        isPreviewFinish = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setmIbPlayGONE();
            }
        });
    }

    /**
     * Acts only from paused state 3 and moves to resumed state 2; other states are left untouched.
     */
    public void resumePlay() {
        if (mCurrentState == 3) {
            mTXVideoEditer.resumePlay();
            mCurrentState = 2;
            setmIbPlayGONE();
        }
    }

    /**
     * Acts only while playing (1 or 2) and moves to 3, showing the play button directly. Callers
     * here are lifecycle, click and seek handlers.
     */
    public void pausePlay() {
        if (mCurrentState == 2 || mCurrentState == 1) {
            mTXVideoEditer.pausePlay();
            mCurrentState = 3;
            setmIbPlayVISIBLE();
        }
    }

    /**
     * Stopped state 4 is accepted too, so a repeated stop is sent to the editor again. Initial 0,
     * seek preview 6 and generating 8 are ignored, which keeps a running generation from being
     * stopped by the lifecycle or the phone listener.
     */
    public void stopPlay() {
        if (mCurrentState == 2 || mCurrentState == 1 || mCurrentState == 4 || mCurrentState == 3) {
            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setmIbPlayVISIBLE();
                }
            });
        }
    }

    /**
     * Progress moves the timeline cursor only while playing, so after a seek (state 6) or a pause
     * the cursor stays where the user left it.
     */
    @Override
    public void onPreviewProgressWrapper(final int time) {
        if (mCurrentState == 2 || mCurrentState == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mVideoProgressController.setCurrentTimeMs(time);
                }
            });
        }
    }

    /**
     * Loops the preview: when the editor reports the end, playback is stopped and restarted over
     * the cutter range.
     */
    @Override
    public void onPreviewFinishedWrapper() {
        isPreviewFinish = true;
        stopPlay();
        startPlay(getCutterStartTime(), getCutterEndTime());
    }

    /**
     * Holds the activity weakly, so the listener registered with the telephony service cannot keep
     * a destroyed activity in memory; events after collection are dropped.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TelderoEditSmallVideoActivity> mEditer;

        public TXPhoneStateListener(TelderoEditSmallVideoActivity editer) {
            mEditer = new WeakReference<TelderoEditSmallVideoActivity>(editer);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            TelderoEditSmallVideoActivity activity = mEditer.get();
            if (activity == null) return;
            // Ringing or an active call stops playback; returning to idle does nothing, so the
            // user restarts playback by tapping.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    activity.stopPlay();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registers the call-state listener once; onDestroy unregisters it with LISTEN_NONE.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Binding the preview must come before startPlay, or the editor has no view to render into.
     */
    private void previewVideo() {

        initPlayerLayout();
        startPlay(getCutterStartTime(), getCutterEndTime());

    }


    /**
     * The play button and the player area share one handler, so tapping anywhere on the video
     * toggles playback through playVideo(false).
     */
    @Override
    public void initListener() {

        mToolsView.setOnItemClickListener(TelderoEditSmallVideoActivity.this);
        editer_iv_done.setOnClickListener(onClickListener);
        findViewById(R.id.iv_finish_editSmallideo).setOnClickListener(onClickListener);
        findViewById(R.id.tv_special).setOnClickListener(onClickListener);
        findViewById(R.id.tv_word).setOnClickListener(onClickListener);
        findViewById(R.id.tv_editvideo_cover).setOnClickListener(onClickListener);
        editer_layout_player.setOnClickListener(onClickListener);
        mIbPlay.setOnClickListener(onClickListener);

    }


    /**
     * The title-bar back shown on the effects panel offers to drop the current motion, as the back
     * key does while the panel is visible.
     */
    @Override
    public boolean onCommonBackClicked() {

        showdeleteLastMotionDialog(TelderoEditSmallVideoActivity.this);
        return false;
    }

    private long getCutterStartTime() {
        return wrapper.getCutterStartTime();
    }

    private long getCutterEndTime() {
        return wrapper.getCutterEndTime();
    }

    private void setmIbPlayVISIBLE() {
        if (mIbPlay != null) {
            mIbPlay.setVisibility(View.VISIBLE);
        }
    }


    private void setmIbPlayGONE() {
        if (mIbPlay != null) {
            mIbPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Single click handler for the edit screen; views are told apart by id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.editer_iv_done:
                    hideSpecialUI();
                    break;
                case R.id.iv_finish_editSmallideo:
                    showSmallBackDialog(TelderoEditSmallVideoActivity.this);
                    break;
                case R.id.tv_special:


                    ShowSpecialUI();

                    break;

                case R.id.tv_word:

                    // Playback stops before leaving for the text editor; onResume restarts it over
                    // the cutter range on return.
                    stopPlay();

                    Intent intent = new Intent(TelderoEditSmallVideoActivity.this, TCWordEditActivity.class);
                    startActivity(intent);
                    break;

                case R.id.editer_ib_play:
                case R.id.editer_layout_player:
                    // force is false, so a tap while playing pauses instead of restarting.
                    playVideo(false);
                    break;

                case R.id.tv_editvideo_cover:
                    // A cover reported later through onCoverItemClicked replaces mCoverImagePath;
                    // it is only checked when generation completes.
                    stopPlay();
                    TelderoChooseCoverActivity.startTelderoChooseCoverActivity(mContext, 8, mVideoPath);
                    break;


            }

        }
    };

    /**
     * On confirm, the fragment removes its current motion and the screen returns to the home
     * panel, which restarts the preview. The cast assumes mMotionFragment is the TCMotionFragment
     * created in showMotionFragment.
     */
    private void showdeleteLastMotionDialog(Activity activity) {


        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(activity);
        confirmDialog.showConfirmDialog(activity, "您确定要放弃当前编辑？", null, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((TCMotionFragment) mMotionFragment).delectCurrentMotion();
                hideSpecialUI();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * The preview is rebound only when the keyguard is not restricting input, so a restart behind
     * the lock screen leaves the editor untouched.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!mKeyguardManager.inKeyguardRestrictedInputMode()) { //非锁屏状态
            initPlayerLayout();
        }
    }

    /**
     * Restarts the preview on every return unless the screen is locked or a generation is running
     * (state 8). The generate button is re-enabled either way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mKeyguardManager.inKeyguardRestrictedInputMode() && mCurrentState != 8) {
            restartPlay();
        }
        setGenerateClickable(true);

    }

    /**
     * Pauses only if playing, so coming back in state 3 lets onResume's restart begin from the
     * cutter start.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
    }

    /**
     * Tear-down order matters: the stop listener is detached, the call listener is unregistered,
     * the editor is stopped, detached from generation and released, and only then are the shared
     * wrapper and bubble singletons cleared. The catch keeps a failing release from skipping the
     * rest of the cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWorkLoadingProgress != null) {
            mWorkLoadingProgress.setOnClickStopListener(null);
        }
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        try {
            if (mTXVideoEditer != null) {
                stopPlay();
                mTXVideoEditer.setVideoGenerateListener(null);
                mTXVideoEditer.release();
                mTXVideoEditer = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        TCVideoEditerWrapper.getInstance().clear();
        TCBubbleViewInfoManager.getInstance().clear();

        TelderoSmallVideoSelectCoverMannager.removeSmallVideoCoverListener(this);
        TelderoSmallVideoSelectMusicMannager.removeSmallVideoMusicListener(this);

    }

    private boolean isShowSpecialUI = false;


    /**
     * Opening the effects panel restarts the preview from the cutter start. It swaps the home
     * panel for the title bar and effects panel, and marks the motion fragment as starting a new
     * edit.
     */
    private void ShowSpecialUI() {
        isShowSpecialUI = true;
        restartPlay();
        fra_edit_smallvideo_title.setVisibility(View.VISIBLE);
        lin_edit_smallvideo_home.setVisibility(View.GONE);
        lin_edit_smallvideo_special.setVisibility(View.VISIBLE);
        if (mMotionFragment != null) {
            ((TCMotionFragment) mMotionFragment).setIsNewEditMotion(true);
        }


    }

    /**
     * Reverses ShowSpecialUI and also restarts the preview, so leaving the panel always replays
     * from the cutter start.
     */
    private void hideSpecialUI() {
        isShowSpecialUI = false;
        restartPlay();
        fra_edit_smallvideo_title.setVisibility(View.GONE);
        lin_edit_smallvideo_home.setVisibility(View.VISIBLE);
        lin_edit_smallvideo_special.setVisibility(View.GONE);

    }

    /**
     * Starts playback from initial or stopped state and resumes it from paused; other states are
     * left as they are.
     */
    private void setSpecialChangePlay(boolean isShow) {

        if (mCurrentState == 4 || mCurrentState == 0) {
            startPlay(getCutterStartTime(), getCutterEndTime());
        } else if (mCurrentState == 3) {
            resumePlay();
        }

    }

    /**
     * Animates the effects panel height over 200 ms, linearly, between 0 and 215 dp plus the
     * status bar height, while the player area gets the window height minus that value. A non-zero
     * current height means the panel collapses; otherwise it expands. The title bar and home panel
     * swap only when the animation ends.
     */
    public void showOrHideGoods() {
        restartPlay();

        if (lin_edit_smallvideo_special.getHeight() != 0) {
            // 显示 --> 隐藏
            ValueAnimator va = ValueAnimator.ofInt(dip2px(mContext, 215) + statusBarHeight1, 0);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { // 添加动画事件
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lin_edit_smallvideo_special.getLayoutParams().height = (int) animation.getAnimatedValue();
                    editer_layout_player.getLayoutParams().height = TelderoWindowUtil.getWindowHeight(mContext) - (int) animation.getAnimatedValue();
                    linearLayoutWatch.requestLayout();
                }
            });
            va.addListener(new ValueAnimator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    fra_edit_smallvideo_title.setVisibility(View.GONE);
                    lin_edit_smallvideo_home.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            va.setInterpolator(new LinearInterpolator());
            va.setDuration(200);// 动画时间
            va.start();

        } else {
            // 隐藏 --> 显示
            ValueAnimator va = ValueAnimator.ofInt(0, dip2px(mContext, 215) + statusBarHeight1);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { // 添加动画事件
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lin_edit_smallvideo_special.getLayoutParams().height = (int) animation.getAnimatedValue();
                    editer_layout_player.getLayoutParams().height = TelderoWindowUtil.getWindowHeight(mContext) - (int) animation.getAnimatedValue();
                    linearLayoutWatch.requestLayout();
                }
            });
            va.addListener(new ValueAnimator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    fra_edit_smallvideo_title.setVisibility(View.VISIBLE);
                    lin_edit_smallvideo_home.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            va.setInterpolator(new LinearInterpolator());
            va.setDuration(200);
            va.start();

        }


    }

    /**
     * Tap state machine: initial or stopped plays the full cutter range, playing pauses unless
     * forced, and paused resumes. After a seek, the position is used only when it is strictly
     * inside the cutter range or force is set. For example, with a 0..10000 cutter, a seek to 4000
     * plays 4000..10000, or 0..4000 when reversed, while a seek to exactly 0 plays the full range.
     * State 8 ignores taps.
     */
    public void playVideo(boolean force) {
        TXCLog.i(TAG, "editer_ib_play clicked, mCurrentState = " + mCurrentState);
        if (mCurrentState == 4 || mCurrentState == 0) {
            startPlay(getCutterStartTime(), getCutterEndTime());
        } else if ((mCurrentState == 2 || mCurrentState == 1) && !force) {
            pausePlay();
        } else if (mCurrentState == 3) {
            resumePlay();
        } else if (mCurrentState == 6) {
            if ((mPreviewAtTime < getCutterEndTime() && mPreviewAtTime > getCutterStartTime()) || force) {
                if (!TCVideoEditerWrapper.getInstance().isReverse())
                    startPlay(mPreviewAtTime, getCutterEndTime());
                else
                    startPlay(getCutterStartTime(), mPreviewAtTime);
            } else {
                startPlay(getCutterStartTime(), getCutterEndTime());
            }
        }
    }

    /**
     * Clears the current music, id and icon before opening the list. The "music_from_edit" tag is
     * what onMusicItemClicked checks to accept the pick.
     */
    public void ToSelectMusicListActivity(View v) {
        stopPlay();
        onSetBGMInfo(null);
        musicId = "";
        img_music.setImageResource(R.mipmap.list_icon_yinyue);
        TelderoSmallVideoSelectMusicListActivity.startVideoSelectMusicListActivity(mContext, "music_from_edit");

    }

    /**
     * Picks tagged for other screens are ignored. The id and selected icon change only when the
     * editor accepts the track; a null item leaves musicId at the "" set before the list opened.
     */
    @Override
    public void onMusicItemClicked(TelderoSmallVideoMusicList.DataBean.InfoBean.ListData musicItem, String musicPath, String from) {
        if ("music_from_edit".equals(from)) {
            if (setBGMInfo(musicPath)) {
                if (musicItem != null) {
                    musicId = musicItem.getId();
                }
                img_music.setImageResource(R.mipmap.list_icon_yinyue_xuanzhong);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Generation is started from here; publishing follows only after it completes.
     */
    public void ToSmallVideoPublishActivity(View v) {

        startGenerateVideo();
    }

    private boolean setBGMInfo(String bgmPath) {
        // 设置bgm
        return onSetBGMInfo(bgmPath);
    }

    /**
     * Works on the wrapper's editor rather than mTXVideoEditer. An empty path clears the music and
     * returns false. Otherwise a non-zero setBGM result shows a dialog, with a separate message
     * for -1001, and the loop, range and volumes are applied in either case. The music covers 0 to
     * the clip duration without looping, and both tracks are mixed at 0.5. The result is true only
     * for a return of 0.
     */
    private boolean onSetBGMInfo(String bgmPath) {
        TXVideoEditer editer = TCVideoEditerWrapper.getInstance().getEditer();
        if (TelderoTools.isEmpty(bgmPath)) {
            editer.setBGM(null);
        } else if (!TextUtils.isEmpty(bgmPath)) {
            int result = editer.setBGM(bgmPath);
            if (result != 0) {
                if (result == -1001) {
                    DialogUtil.showDialog(mContext, "添加背景音乐失败", "视频本身无声音目前不支持添加背景音乐", null);
                } else {
                    DialogUtil.showDialog(mContext, "视频编辑失败", "背景音仅支持MP3格式或M4A音频", null);
                }
            }
            //设置参数
            editer.setBGMLoop(false);
            editer.setBGMStartTime(0, wrapper.getTXVideoInfo().duration);
            editer.setBGMVolume(0.5f);
            editer.setVideoVolume(0.5f);
            return result == 0 ? true : false;


        }
        return false;
    }

    /**
     * State 8 is set before the dialog, so onResume will not restart playback and stopGenerate can
     * cancel. The button is disabled to prevent a second start. The resolution maps as -1 to 3, 0
     * to 0, 1 to 2 and 2 to 3 for generateVideo, writing to a freshly generated output path.
     */
    private void startGenerateVideo() {
        stopPlay();
        mCurrentState = 8;
        setGenerateClickable(false);
        mVideoOutputPath = TCEditerUtil.generateVideoPath();
        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");

        mTXVideoEditer.setVideoGenerateListener(txVideoGenerateListener);

        if (mVideoResolution == -1) {
            mTXVideoEditer.generateVideo(3, mVideoOutputPath);
        } else if (mVideoResolution == 0) {
            mTXVideoEditer.generateVideo(0, mVideoOutputPath);
        } else if (mVideoResolution == 1) {
            mTXVideoEditer.generateVideo(2, mVideoOutputPath);
        } else if (mVideoResolution == 2) {
            mTXVideoEditer.generateVideo(3, mVideoOutputPath);
        }

    }

    //设置生成按钮是否可点击
    private void setGenerateClickable(boolean clickable) {
        tv_start_generate.setEnabled(clickable);
        tv_start_generate.setClickable(clickable);
    }

    /**
     * Editor callbacks are posted to the UI thread because they touch the dialog and views.
     */
    TXVideoEditer.TXVideoGenerateListener txVideoGenerateListener = new TXVideoEditer.TXVideoGenerateListener() {

        @Override
        public void onGenerateProgress(final float progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Progress is a 0..1 fraction scaled to a percentage and truncated; for
                    // example, 0.375 becomes 37.
                    mWorkLoadingProgress.setProgress((int) (100 * progress));
                }
            });
        }

        // On success, a missing or unreadable cover hands publishing to createThumbFile. Otherwise
        // the source is deleted for type 3, the publish screen is opened with the draft or with
        // the loose fields, record screens are closed, and this activity finishes. On failure, the
        // dialog closes and the editor's message is toasted. Both paths then reset to state 0 and
        // re-enable the button.
        @Override
        public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                        if (TelderoTools.isEmpty(mCoverImagePath) || !new File(mCoverImagePath).exists()) {
                            createThumbFile();
                        } else {
                            if (mVideoFrom == 3) {
                                FileUtils.deleteFile(mVideoPath);
                            }

                            if (!TelderoTools.isEmpty(mVideoOutputPath) && !TelderoTools.isEmpty(mCoverImagePath)) {
                                if (draft != null) {
                                    draft.setThumbUrl(mCoverImagePath);
                                    draft.setFilmUrl(mVideoOutputPath);
                                    draft.setMusicId(musicId);
                                    TelderoSmallVideoPublishActivity.startSmallVideoPublishActivity(mContext, draft);
                                } else {
                                    TelderoSmallVideoPublishActivity.startSmallVideoPublishActivity(mContext, musicId, mVideoOutputPath, mCoverImagePath);
                                }
                                mCurrentState = 0;
                                closeSmallVideoRecord();
                            }
                            finish();
                        }
                    } else {
                        mWorkLoadingProgress.dismiss();
                        Toast.makeText(TelderoEditSmallVideoActivity.this, result.descMsg, Toast.LENGTH_SHORT).show();
                    }
                    setGenerateClickable(true);
                    mCurrentState = 0;
                }
            });
        }
    };

    /**
     * Grabs the output's first frame and saves it as a JPEG at quality 100 under external storage,
     * in "txrtmp" followed by the output's absolute path without its extension. For example, an
     * output at /x/v.mp4 gives txrtmp//x/v/thumbnail.jpg. A missing output, no frame or a write
     * error returns null; the stream is closed in finally on every path.
     */
    private void createThumbFile() {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                File file = new File(mVideoOutputPath);
                if (!file.exists()) return null;
                Bitmap bitmap = TXVideoInfoReader.getInstance().getSampleImage(0, mVideoOutputPath);
                if (bitmap == null) return null;
                String outputFileName = file.getAbsolutePath();
                if (outputFileName.lastIndexOf(".") != -1) {
                    outputFileName = outputFileName.substring(0, outputFileName.lastIndexOf("."));
                }
                String path = Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + outputFileName;
                File outputFile = new File(path);
                if (!outputFile.exists()) {
                    outputFile.mkdirs();
                }

                File thumbFile = new File(outputFile, "thumbnail.jpg");
                FileOutputStream outputstream = null;
                try {
                    outputstream = new FileOutputStream(thumbFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputstream);
                    outputstream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (outputstream != null) {
                        try {
                            outputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return thumbFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String filePath) {
                mCoverImagePath = filePath;
                if (!TelderoTools.isEmpty(mVideoOutputPath) && !TelderoTools.isEmpty(mCoverImagePath)) {
                    if (mVideoFrom == 3) {
                        FileUtils.deleteFile(mVideoPath);
                    }
                    if (draft != null) {
                        draft.setThumbUrl(mCoverImagePath);
                        draft.setFilmUrl(mVideoOutputPath);
                        draft.setMusicId(musicId);
                        TelderoSmallVideoPublishActivity.startSmallVideoPublishActivity(mContext, draft);
                    } else {
                        TelderoSmallVideoPublishActivity.startSmallVideoPublishActivity(mContext, musicId, mVideoOutputPath, mCoverImagePath);
                    }
                    mCurrentState = 0;
                    //结束录制界面
                    closeSmallVideoRecord();
                    finish();
                } else {
                    mWorkLoadingProgress.dismiss();
                    Toast.makeText(TelderoEditSmallVideoActivity.this, "生成封面失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Finishes every open TelderoSmallVideoRecordActivity in the application's activity list, so
     * leaving the publish screen does not land back on a recorder.
     */
    private void closeSmallVideoRecord() {
        List<Activity> list = TelderoMyApplication.getApplication().getAllActivity();
        for (int i = 0; i < list.size(); i++) {
            Activity act = list.get(i);
            if (act instanceof TelderoSmallVideoRecordActivity) {
                act.finish();
            }
        }
    }

    /**
     * Created lazily and reused across generations; its stop button cancels through stopGenerate.
     */
    private void initWorkLoadingProgress() {
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = new VideoWorkProgressFragment();
            mWorkLoadingProgress.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopGenerate();
                }
            });
        }
        mWorkLoadingProgress.setProgress(0);
    }

    /**
     * Cancels only while generating: it closes the dialog, resets progress, returns to state 0 and
     * cancels the editor if one is still held. The button is re-enabled in every case.
     */
    private void stopGenerate() {
        if (mCurrentState == 8) {
            mWorkLoadingProgress.dismiss();
            mWorkLoadingProgress.setProgress(0);
            mCurrentState = 0;
            if (mTXVideoEditer != null) {
                mTXVideoEditer.cancel();
            }
        }
        setGenerateClickable(true);
    }

    /**
     * Only stores the path; whether the file exists is checked when generation completes.
     */
    @Override
    public void onCoverItemClicked(String coverPath) {
        mCoverImagePath = coverPath;

    }

    /**
     * Tool-bar taps switch the panel in editer_fl_container through showFragment.
     */
    @Override
    public void onClickTime() {
        showTimeFragment();
    }

    private void showTimeFragment() {
        if (mTimeFragment == null) {
            mTimeFragment = new TCTimeFragment();
        }
        showFragment(mTimeFragment, "time_fragment");
    }

    @Override
    public void onClickMotionFilter() {
        showMotionFragment();
    }


    private void showMotionFragment() {
        if (mMotionFragment == null) {
            mMotionFragment = new TCMotionFragment();
        }
        showFragment(mMotionFragment, "motion_fragment");
    }

    /**
     * Each fragment is added once under its tag and afterwards only shown or hidden, so its state
     * survives switching. mCurrentFragment is updated before the commit so the next call hides the
     * right one.
     */
    private void showFragment(Fragment fragment, String tag) {
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.editer_fl_container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        mCurrentFragment = fragment;

        ft.commit();
    }


    private String mRecordProcessedPath;

    /**
     * Returns null until initVideoProgressLayout has run in initData.
     */
    @Override
    public VideoProgressController getVideoProgressViewController() {
        return mVideoProgressController;
    }

    @Override
    public void initRequest() {

    }

    /**
     * Both the drag and the release go to previewAtTime, so the frame follows the finger and the
     * preview stays paused in state 6. The next play tap then starts from the released position.
     */
    private VideoProgressController.VideoProgressSeekListener mVideoProgressSeekListener = new VideoProgressController.VideoProgressSeekListener() {
        @Override
        public void onVideoProgressSeek(long currentTimeMs) {
            TXCLog.i(TAG, "onVideoProgressSeek, currentTimeMs = " + currentTimeMs);
            previewAtTime(currentTimeMs);
        }

        @Override
        public void onVideoProgressSeekFinish(long currentTimeMs) {
            TXCLog.i(TAG, "onVideoProgressSeekFinish, currentTimeMs = " + currentTimeMs);
            previewAtTime(currentTimeMs);
        }
    };
}
