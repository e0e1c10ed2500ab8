/*
 * Runs a trimming screen for a video already loaded into the shared TCVideoEditerWrapper
 * singleton. It previews the cut range, lets the user scrub a thumbnail timeline and pick one of
 * five speeds, then renders the trimmed clip to a new file. Playback goes through the integer
 * mCurrentState, which pausePlay, resumePlay, stopPlay, previewAtTime and generation each check
 * and set, so the order of calls decides what the editor actually does. On a successful render, a
 * background task saves a JPEG thumbnail, releases the editor and opens TCVideoPreprocessActivity
 * with the output and thumbnail paths. Phone calls and lifecycle events pause, stop or restart
 * preview.
 */
package com.teldero.main.ui.video.small_video;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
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
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.widget.smallvideo.TCVideoEditerWrapper;
import com.teldero.main.common.widget.smallvideo.VideoWorkProgressFragment;
import com.teldero.main.common.widget.smallvideo.videotimeline.VideoProgressController;
import com.teldero.main.common.widget.smallvideo.videotimeline.VideoProgressView;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.video.small_video.editor.cutter.TCCutterFragment;
import com.teldero.main.ui.video.small_video.editor.cutter.VideoClipCutterFragment;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.smallvideo.FileUtils;
import com.teldero.main.util.smallvideo.TCEditerUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as three listeners at once: the wrapper's preview callbacks move the timeline cursor, the
 * editor's generate callbacks drive the progress dialog, and the click callback handles the play
 * button and the five speed buttons.
 */
public class TelderoVideoClipActivity extends TelderoBaseActivity implements TCVideoEditerWrapper.TXVideoPreviewListenerWrapper, TXVideoEditer.TXVideoGenerateListener, View.OnClickListener {

    private static final String TAG = "[smallvideo]TelderoVideoClipActivity";

    /**
     * Taken from the wrapper in onCreate and set to null by releaseEditer, after which selectSpeed
     * returns early.
     */
    private TXVideoEditer mTXVideoEditer;

    // 当前状态：0空闲 1播放 2恢复播放 3暂停 4停止 5取消生成 6预览 8生成中
    private int mCurrentState = 0;

    /**
     * UI
     */
    private ImageView mImgBack;
    private TextView mTvNext;

    private FrameLayout mVideoPlayerLayout; // 视频预览布局
    private Fragment mCurrentFragment;

    /**
     * 视频裁剪
     */
    private Fragment mCutterFragment;

    private VideoProgressView mVideoProgressView; // 缩略图进度条布局
    private VideoProgressController mVideoProgressController;
    private TXPhoneStateListener mPhoneListener;    // 电话监听器
    private VideoWorkProgressFragment mWorkLoadingProgress;
    private KeyguardManager mKeyguardManager;

    /**
     * Set true only in onPreviewFinishedWrapper; startPlay and previewAtTime reset it to false.
     */
    public boolean isPreviewFinish;
    /**
     * Last position handed to previewAtTime; written nowhere else in this class.
     */
    private long mPreviewAtTime;
    /**
     * Position the play button starts from. Preview progress and timeline drags update it, but a
     * drag's finish callback does not; dragging to 4200 ms and tapping play calls startPlay(4200,
     * cut end).
     */
    private long mStartBeginTime;
    private long mVideoDuration;

    private String mVideoOutputPath;  // 视频生成输出的路径
    private String mRecordProcessedPath;
    /**
     * Read from the "resolution" extra and turned into the editor's generate argument in
     * startGenerateVideo.
     */
    private int mVideoResolution = -1; // 默认值-1
    /**
     * Speed level 0 to 4, slowest to fastest, as assigned in selectSpeed.
     */
    private int recordSpeed;

    /**
     * From the "type" extra with default 4; when it is 3, the file at mRecordProcessedPath is
     * deleted after a successful render.
     */
    private int mVideoFrom; //用来标记视频来自哪里

    protected TextView tvSoSlow;
    protected TextView tvSlow;
    protected TextView tvNormal;
    protected TextView tvFast;
    protected TextView tvSoFast;
    protected ImageView imgPlay;
    /**
     * Same singleton the editor, video info, cut range and thumbnails are read from.
     */
    private TCVideoEditerWrapper wrapper;

    //UI性能测试用
    private long mCreateTime, mResumeTime;

    /**
     * The extra keys here are the ones onCreate reads. FLAG_ACTIVITY_NEW_TASK is added because
     * Android requires it when an activity is started from a non-activity context such as an
     * application or service.
     */
    public static void startVideoClipActivity(Context context, String inputPath, int type, int videoResolution) {
        Intent intent = new Intent(context, TelderoVideoClipActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key_video_editer_path", inputPath);
        intent.putExtra("resolution", videoResolution);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The four base-class hooks are left empty; all setup happens in onCreate after the editor
     * check.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreateTime = System.currentTimeMillis();
        setContentView(R.layout.teldero_activity_video_clip);
        // The editor and its video info must already be in the wrapper before this screen opens;
        // if either is missing, the activity logs and finishes without building any views.
        wrapper = TCVideoEditerWrapper.getInstance();
        // Registers for preview progress and finish callbacks; onDestroy and releaseEditer
        // unregister it.
        wrapper.addTXVideoPreviewListenerWrapper(this);
        mTXVideoEditer = wrapper.getEditer();
        if(mTXVideoEditer != null && wrapper.getTXVideoInfo() != null) {
            mVideoDuration = wrapper.getTXVideoInfo().duration;
            TelderoLogger.i("[smallvideo]", "视频时长:" + mVideoDuration);
            // Resets the cut range to the whole clip, from 0 to the duration, so the first preview
            // and the cutter fragment start from the full video.
            wrapper.setCutterStartTime(0,mVideoDuration);
            mVideoResolution = getIntent().getIntExtra("resolution", -1);
            mVideoFrom = getIntent().getIntExtra("type", 4);
            mRecordProcessedPath = getIntent().getStringExtra("key_video_editer_path");
            // Order matters: views come first because pausePlay touches imgPlay, and the timeline
            // controller must exist before previewVideo starts playback, since progress callbacks
            // write to it.
            initViews();
            initPhoneListener();
            initVideoProgressLayout();
            previewVideo();
            mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        } else {
            TelderoLogger.e("[smallvideo]", "状态异常，结束编辑");
            finish();
        }
    }

    /**
     * 电话监听器
     */
    private void initPhoneListener() {
        // The null check stops the same listener from being registered twice.
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Undone in onDestroy with LISTEN_NONE.
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void initViews() {
        mImgBack = findViewById(R.id.img_close);
        mImgBack.setOnClickListener(view -> finish());
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(view -> startGenerateVideo());
        mVideoPlayerLayout = findViewById(R.id.editer_fl_video);

        tvSoSlow = findViewById(R.id.tv_so_slow);
        tvSoSlow.setOnClickListener(this);
        tvSlow = findViewById(R.id.tv_slow);
        tvSlow.setOnClickListener(this);
        tvNormal = findViewById(R.id.tv_normal);
        tvNormal.setOnClickListener(this);
        tvFast = findViewById(R.id.tv_fast);
        tvFast.setOnClickListener(this);
        tvSoFast = findViewById(R.id.tv_so_fast);
        tvSoFast.setOnClickListener(this);
        // Normal speed starts selected, with the same larger text size selectSpeed gives the
        // chosen button.
        tvNormal.setSelected(true);
        tvNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px30sp));
        imgPlay = findViewById(R.id.img_play);
        imgPlay.setOnClickListener(this);
    }

    /**
     * 获取视频的开始时间
     */
    private long getCutterStartTime() {
        return wrapper.getCutterStartTime();
    }

    /**
     * 获取视频的结束时间
     */
    private long getCutterEndTime() {
        return wrapper.getCutterEndTime();
    }

    /**
     * 预览视频
     */
    private void previewVideo() {
        // Shows the cutter fragment, binds the editor to the preview layout, then plays the
        // current cut range; playback needs the preview binding done first.
        showCutterFragment();
        initPlayerLayout();
        startPlay(getCutterStartTime(), getCutterEndTime());
    }

    /**
     * The timeline spans the full display width and shows the thumbnails the wrapper already
     * holds, with the controller mapping positions over mVideoDuration.
     */
    private void initVideoProgressLayout() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int displayWidth = point.x;

        mVideoProgressView = findViewById(R.id.editer_video_progress_view);
        mVideoProgressView.setViewWidth(displayWidth);
        mVideoProgressView.setCustomThumbnailWidth(TelderoResUtil.getDimension(R.dimen.video_clip_thumb_size));

        List<Bitmap> thumbnailList = TCVideoEditerWrapper.getInstance().getAllThumbnails();
        mVideoProgressView.setThumbnailData(thumbnailList);

        mVideoProgressController = new VideoProgressController(mVideoDuration);
        mVideoProgressController.setVideoProgressView(mVideoProgressView);
        mVideoProgressController.setVideoProgressSeekListener(mVideoProgressSeekListener);
        mVideoProgressController.setVideoProgressDisplayWidth(displayWidth);
        // The constant is multiplied by 1000 to compare it with the duration in milliseconds. For
        // example, with a maximum of 15 seconds, a 20000 ms video opens with the cursor at 15000
        // ms.
        if (mVideoDuration > TelderoFinalData.VIDEO_RECORD_MAX_DURATION * 1000) {
            mVideoProgressController.setCurrentTimeMs(TelderoFinalData.VIDEO_RECORD_MAX_DURATION * 1000);
        }
    }
    /**
     * 初始化video player的容器
     */
    private void initPlayerLayout() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mVideoPlayerLayout;
        param.renderMode = 2;
        // Also called from onRestart, to rebind the preview after the activity returns when the
        // screen is not locked.
        mTXVideoEditer.initWithPreview(param);
    }

    @Override
    public void onPreviewProgressWrapper(final int time) {
        // Progress only counts while playing or resumed (states 1 and 2), so a paused clip or a
        // still-frame seek (state 6) does not move the cursor or mStartBeginTime.
        if (mCurrentState == 1 || mCurrentState == 2) {
            // Posted to the UI thread because it updates the timeline view and shares
            // mStartBeginTime with the click handler.
            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TelderoLogger.v(TAG, String.format("mVideoDuration:%d, timeMs:%d", mVideoDuration, time));
                                    mStartBeginTime = time;
                                    mVideoProgressController.setCurrentTimeMs(time);

                                }
                            }
            );
        }
    }

    @Override
    public void onPreviewFinishedWrapper() {
        TelderoLogger.d(TAG, "---------------onPreviewFinished-----------------");
        mVideoProgressController.setCurrentTimeMs(mVideoDuration);
        isPreviewFinish = true;
        stopPlay();
        startPlay(getCutterStartTime(), getCutterEndTime());
    }

    /**
     * 视频裁剪拖动回调
     */
    private VideoProgressController.VideoProgressSeekListener mVideoProgressSeekListener = new VideoProgressController.VideoProgressSeekListener() {
        // Called while dragging: records the position for the play button and shows that frame as
        // a paused still.
        @Override
        public void onVideoProgressSeek(long currentTimeMs) {
            TelderoLogger.v(TAG, "onVideoProgressSeek, currentTimeMs = " + currentTimeMs);
            mStartBeginTime = currentTimeMs;
            previewAtTime(currentTimeMs);
        }

        // Shows the final frame but leaves mStartBeginTime at the last drag value.
        @Override
        public void onVideoProgressSeekFinish(long currentTimeMs) {
            TelderoLogger.i(TAG, "onVideoProgressSeekFinish, currentTimeMs = " + currentTimeMs);
            previewAtTime(currentTimeMs);
        }
    };

    private void showCutterFragment() {
        if (mCutterFragment == null) {
            mCutterFragment = VideoClipCutterFragment.createInstance();
        }
        showFragment(mCutterFragment, "cutter_fragment");
    }

    /**
     * Does nothing if the fragment is already current. Otherwise it hides the previous fragment
     * and either adds the new one to editer_fl_container under the tag or shows it if it was
     * already added.
     */
    private void showFragment(Fragment fragment, String tag) {
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.editer_fl_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        mCurrentFragment = fragment;
        transaction.commit();
    }

    /**
     * Fills the resource format string with the minimum and maximum durations, in that order.
     */
    private String getVideoClipDurationTip() {
        return String.format(TelderoResUtil.getString(R.string.video_clip_duration_tip), TelderoFinalData.VIDEO_RECORD_MIN_DURATION, TelderoFinalData.VIDEO_RECORD_MAX_DURATION);
    }


    /**
     * Pauses first, which only has an effect in states 1 and 2, then seeks to a still frame and
     * enters state 6. Because stopPlay and pausePlay ignore state 6, only startPlay leaves it.
     */
    public void previewAtTime(long position) {
        pausePlay();
        isPreviewFinish = false;
        mTXVideoEditer.previewAtTime(position);
        mPreviewAtTime = position;
        mCurrentState = 6;
    }

    /**
     * Stop before start, so a paused or playing editor is reset to the cut range; in states 0, 5,
     * 6 or 8 the stop is skipped.
     */
    public void restartPlay() {
        TelderoLogger.d(TAG, "restartPlay");
        stopPlay();
        startPlay(getCutterStartTime(), getCutterEndTime());
    }

    /**
     * Has no state check: it always asks the editor to play from startTime to endTime
     * (milliseconds) and sets state 1.
     */
    public void startPlay(long startTime, long endTime) {
        mTXVideoEditer.startPlayFromTime(startTime, endTime);
        mCurrentState = 1;
        isPreviewFinish = false;
    }


    /**
     * Only a paused editor (state 3) is resumed; the play button is hidden while it runs.
     */
    public void resumePlay() {
        if (mCurrentState == 3) {
            imgPlay.setVisibility(View.GONE);
            mTXVideoEditer.resumePlay();
            mCurrentState = 2;
        }
    }

    /**
     * Only acts in states 1 and 2; it shows the play button so the user can start again.
     */
    public void pausePlay() {
        if (mCurrentState == 2 || mCurrentState == 1) {
            imgPlay.setVisibility(View.VISIBLE);
            mTXVideoEditer.pausePlay();
            mCurrentState = 3;
        }
    }

    /**
     * Acts in states 1 to 4, so repeated stops reach the editor again. States 0, 5, 6 and 8 are
     * left alone, which keeps a running render (8) from being stopped here.
     */
    public void stopPlay() {
        if (mCurrentState == 2 || mCurrentState == 1 || mCurrentState == 4 || mCurrentState == 3) {
            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 在stop时可能会暂停预览，所以在这里重新启动预览，是否锁屏，分两种情况
        TelderoLogger.i(TAG, "onRestart");
        //锁屏
        boolean isInKeyguard = mKeyguardManager.inKeyguardRestrictedInputMode();
        // Android calls onStart and onResume after onRestart, so this rebinds the preview view and
        // onResume then restarts playback.
        if (!isInKeyguard) {
            // 没锁屏
            initPlayerLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TelderoLogger.i(TAG, "onResume");
        //锁屏
        boolean isInKeyguard = mKeyguardManager.inKeyguardRestrictedInputMode();
        // Skipped while rendering (state 8), so returning to the screen does not restart preview
        // over a running render.
        if (!isInKeyguard && mCurrentState != 8) {
            // 没锁屏
            restartPlay();
        }

        mResumeTime = System.currentTimeMillis();
        TelderoLogger.d(TAG, "编辑界面UI显示时间：t2:" + String.valueOf(mResumeTime - mCreateTime));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaves the editor in state 3 so a later onResume can restart it.
        pausePlay();
    }

    @Override
    protected void onDestroy() {
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }

        // State 0 means either nothing ran or a successful render already scheduled release in
        // createThumbFile, so release is skipped to avoid doing it twice.
        if (mCurrentState != 0) {
            TelderoLogger.w(TAG, "release editer when onDestroy");
            releaseEditer();
        }
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        if (mWorkLoadingProgress != null) {
            mWorkLoadingProgress.setOnClickStopListener(null);
        }
        super.onDestroy();
    }

    /**
     * Order: stop preview, detach the generate listener, clear speeds, cancel any render, then
     * release. The finally block drops the editor and clears the wrapper even if release throws,
     * and Throwable is caught so native errors do not escape.
     */
    private void releaseEditer() {
        if (mTXVideoEditer != null) {
            stopPlay();
            mTXVideoEditer.setVideoGenerateListener(null);
            removeSelectSpeed();
            mTXVideoEditer.cancel();
            try {
                mTXVideoEditer.release();
            } catch (Exception e) {
                e.printStackTrace();
                TelderoLogger.e(TAG, "releaseEditer 1:" + e.getMessage());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                TelderoLogger.e(TAG, "releaseEditer 2:" + throwable.getMessage());
            } finally {
                mTXVideoEditer = null;
                TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
                TCVideoEditerWrapper.getInstance().clear();
            }
        }
    }

    /**
     * The length check only runs when the current fragment is a TCCutterFragment. It accepts
     * min×1000 ≤ length < (max+1)×1000 ms, so with a maximum of 15 seconds, 15999 ms passes and
     * 16000 ms is rejected.
     */
    private void startGenerateVideo() {
        if (mCurrentFragment != null && mCurrentFragment instanceof TCCutterFragment) {
            int videoDuration = (int) (wrapper.getCutterEndTime() - wrapper.getCutterStartTime());
            if (videoDuration >= (TelderoFinalData.VIDEO_RECORD_MAX_DURATION + 1) * 1000 || videoDuration < TelderoFinalData.VIDEO_RECORD_MIN_DURATION * 1000) {
                showToast(getVideoClipDurationTip());
                return;
            }
        }
        stopPlay();
        // State 8 blocks onResume from restarting preview and lets stopGenerate act; the next
        // button is disabled until the render ends or is stopped.
        mCurrentState = 8;
        mTvNext.setEnabled(false);
        mTvNext.setClickable(false);

        mVideoOutputPath = TCEditerUtil.generateVideoPath();
        TelderoLogger.i("[smallvideo]", "视频输入路径:" + mVideoOutputPath);

        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        mWorkLoadingProgress.setProgress(0);
        // Not cancelable, so back presses and outside taps cannot dismiss the dialog; it closes
        // through stopGenerate.
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        // The cut range is applied right before rendering, so moving it after this point does not
        // affect this render.
        mTXVideoEditer.setCutFromTime(getCutterStartTime(), getCutterEndTime());
        mTXVideoEditer.setVideoGenerateListener(this);
        // Maps the extra to the editor's argument: -1 and 2 both pass 3, 0 passes 0, and 1 passes
        // 2.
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

    /**
     * Only acts during a render (state 8). The cancel state 5 is brief, because startPlay
     * immediately sets state 1 and preview loops the cut range again.
     */
    private void stopGenerate() {
        if (mCurrentState == 8) {
            mTvNext.setEnabled(true);
            mTvNext.setClickable(true);
            mWorkLoadingProgress.dismiss();
            mWorkLoadingProgress.setProgress(0);
            mCurrentState = 5;
            if (mTXVideoEditer != null)
                mTXVideoEditer.cancel();
            startPlay(getCutterStartTime(), getCutterEndTime());
        }
    }

    /**************************
     * 事件回调区
     **********************************/
    @Override
    public void onGenerateProgress(final float progress) {
        // The editor reports a fraction from 0 to 1, which is truncated to a percent: 0.456
        // becomes 45.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TelderoLogger.v(TAG, "progress:" + progress);
                mWorkLoadingProgress.setProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A retCode of 0 means success. On failure the code logs, then stops generation
                // as the stop button would, which restarts preview.
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    createThumbFile();
                } else {
                    TelderoLogger.e(TAG, result.descMsg);
                    stopGenerate();
                    return;
                }
                // Runs before the background thumbnail task finishes; state 0 keeps onDestroy from
                // releasing the editor a second time.
                mTvNext.setEnabled(true);
                mTvNext.setClickable(true);
                mCurrentState = 0;
            }
        });
    }

    /**
     * Returns null if the output file is missing or its first frame cannot be read; otherwise it
     * returns the thumbnail path. The result goes to the next screen as is, null included.
     */
    private void createThumbFile() {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                File mediaFile = new File(mVideoOutputPath);
                if (!mediaFile.exists()) {
                    return null;
                }
                Bitmap thumbnail = TXVideoInfoReader.getInstance().getSampleImage(0, mVideoOutputPath);
                if (thumbnail == null) {
                    return null;
                }
                String fileStrAbString = mediaFile.getAbsolutePath();
                String fileStr = fileStrAbString;
                // The extension is stripped from the output's absolute path, and that path is
                // nested under the txrtmp folder on external storage, so /x/out.mp4 gets the
                // folder txrtmp/x/out holding thumbnail.jpg.
                if (fileStrAbString.lastIndexOf(".") != -1) {
                    fileStr = fileStrAbString.substring(0, fileStrAbString.lastIndexOf("."));
                }
                String cachePath = Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + fileStr;
                File cacheFile = new File(cachePath);
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
                File fileP = new File(cacheFile, "thumbnail.jpg");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(fileP);
                    // Written at JPEG quality 100; write errors are only printed, and the path is
                    // still returned afterwards.
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return fileP.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String s) {
                // Type 3 deletes the input file once the trimmed copy exists.
                if (mVideoFrom == 3) {
                    FileUtils.deleteFile(mRecordProcessedPath);
                }
                // The editor is released before the next screen opens, which also clears the
                // wrapper singleton.
                releaseEditer();
                TelderoLogger.d(TAG, "mVideoOutputPath:" + mVideoOutputPath);
                TCVideoPreprocessActivity.startTCVideoPreprocessActivity(mContext, mVideoOutputPath, 9, s, mVideoResolution);
                finish();
            }
        }.execute();
    }

    /**
     * The dialog's stop button cancels through stopGenerate; onDestroy clears this listener.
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

    @Override
    public VideoProgressController getVideoProgressViewController() {
        return mVideoProgressController;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_play://播放
                imgPlay.setVisibility(View.GONE);
                stopPlay();
                // Stop and start rather than resume, so play begins at the last progress or drag
                // position, even after a still-frame seek in state 6.
                startPlay(mStartBeginTime, getCutterEndTime());
                break;
            case R.id.tv_fast:
            case R.id.tv_normal:
            case R.id.tv_slow:
            case R.id.tv_so_fast:
            case R.id.tv_so_slow:
                selectSpeed(v.getId());
                break;
        }
    }

    /**
     * Returns early once the editor is released. The chosen button gets the 30-size text and the
     * others the 24-size text, and the level applies as a single speed segment from 0 to the full
     * video duration.
     */
    private void selectSpeed(int id) {
        if (mTXVideoEditer == null) {
            return;
        }
        List<TextView> speedButtons = new ArrayList<>();
        speedButtons.add(tvSoSlow);
        speedButtons.add(tvSlow);
        speedButtons.add(tvNormal);
        speedButtons.add(tvFast);
        speedButtons.add(tvSoFast);
        for (TextView button : speedButtons) {
            if (button.getId() == id) {
                button.setSelected(true);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px30sp));
            } else {
                button.setSelected(false);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px24sp));
            }
        }

        switch (id) {
            case R.id.tv_so_slow:
                recordSpeed = 0;
                break;
            case R.id.tv_slow:
                recordSpeed = 1;
                break;
            case R.id.tv_normal:
                recordSpeed = 2;
                break;
            case R.id.tv_fast:
                recordSpeed = 3;
                break;
            case R.id.tv_so_fast:
                recordSpeed = 4;
                break;
        }
        try {
            // Pauses so the new speed list is applied to a stopped preview; the play button then
            // restarts it. Throwable is caught so an editor error only gets logged.
            pausePlay();
            TXVideoEditConstants.TXSpeed txSpeed = new TXVideoEditConstants.TXSpeed();
            txSpeed.startTime = 0;
            txSpeed.speedLevel = recordSpeed;
            txSpeed.endTime = wrapper.getTXVideoInfo().duration;
            mTXVideoEditer.setSpeedList(Arrays.asList(txSpeed));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            TelderoLogger.e(TAG, throwable.getMessage());
        }
    }

    private void removeSelectSpeed() {
        try {
            // Clearing the speed list during release; failures are logged and release continues.
            mTXVideoEditer.setSpeedList(null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            TelderoLogger.e(TAG, throwable.getMessage());
        }
    }

    /**
     * 监听电话
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        /**
         * A weak reference, so the listener held by TelephonyManager does not keep a destroyed
         * activity alive; a cleared reference just ignores call events.
         */
        WeakReference<TelderoVideoClipActivity> mEditer;

        public TXPhoneStateListener(TelderoVideoClipActivity editer) {
            mEditer = new WeakReference(editer);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TelderoVideoClipActivity activity = mEditer.get();
            if (activity == null) {
                return;
            }
            switch (state) {
                // An ended call does nothing, so preview stays stopped until the user taps play or
                // the activity resumes.
                case TelephonyManager.CALL_STATE_IDLE:  //挂断
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电
                case TelephonyManager.CALL_STATE_OFFHOOK://拨出
                    activity.stopPlay();
                    break;
            }
        }

    }
}
