/*
 * Lets the user pick a cover frame from a clip already loaded in the shared editor singleton.
 * initData takes the editor and video info from TCVideoEditerWrapper, sets the cut range to the
 * whole clip, builds the thumbnail strip and starts looped preview. The strip's seek listener and
 * the play controls drive an integer state field, which startPlay, pausePlay, resumePlay, stopPlay
 * and previewAtTime keep in step with the editor. Phone calls and lifecycle events pause, stop or
 * restart playback. Tapping done screenshots the preview, writes it as a JPEG on a background
 * task, passes the path to the cover manager and closes the screen.
 */
package com.teldero.main.ui.video.small_video.editor.cover;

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
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.widget.smallvideo.TCVideoEditerWrapper;
import com.teldero.main.common.widget.smallvideo.VideoWorkProgressFragment;
import com.teldero.main.common.widget.smallvideo.videotimeline.VideoProgressController;
import com.teldero.main.common.widget.smallvideo.videotimeline.VideoProgressView;
import com.teldero.main.manager.TelderoSmallVideoSelectCoverMannager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.smallvideo.TCToolsView;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Cover picker: plays the clip held by the shared TCVideoEditerWrapper editor, lets the user scrub
 * to a frame, and on done saves that frame as a JPEG and hands its path to
 * TelderoSmallVideoSelectCoverMannager.
 */
public class TelderoChooseCoverActivity extends TelderoBaseActivity implements TCVideoEditerWrapper.TXVideoPreviewListenerWrapper
{
    @Override
    public void initRequest() {

    }

    private VideoWorkProgressFragment mWorkLoadingProgress;
    private Fragment                  mCurrentFragment;
    private Fragment                  mBGMSettingFragment;   //设置背景音乐
    private Fragment                  mTimeFragment;         //时间特效
    private Fragment                  mMotionFragment;       //动态特效
    private Fragment                  mStaticFilterFragment; //静态滤镜

    /**
     * Taken from the wrapper in initData; every playback and preview call goes through this one
     * editor.
     */
    private TXVideoEditer    mTXVideoEditer;

    private VideoProgressView mVideoProgressView;
    private VideoProgressController mVideoProgressController;
    /**
     * Clip length from the wrapper's video info, in the same millisecond units as the cut range
     * and preview times.
     */
    private long              mVideoDuration;

    private ImageButton mIbPlay;

    private LinearLayout mLlBack;
    private TCVideoEditerWrapper wrapper;
    /**
     * Path of the source video; createThumbFile checks that it exists and derives the thumbnail
     * folder from it.
     */
    private String             mVideoOutputPath;
    private KeyguardManager    mKeyguardManager;
    private FrameLayout        mVideoPlayerLayout;

    private int mVideoFrom;

    /**
     * Kept so onDestroy can unregister the same instance it registered.
     */
    private TXPhoneStateListener mPhoneListener;

    private FrameLayout      editer_layout_player;
    private ImageView               editer_iv_done;

    private TCToolsView      mToolsView;
    /**
     * Puts the two extras that initData reads back by the keys "type" and "key_video_editer_path".
     */
    public static void startTelderoChooseCoverActivity(Context context,int type,String path){
        Intent intent=new Intent(context,TelderoChooseCoverActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("key_video_editer_path",path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_samllvideo_choose_cover);
    }

    /**
     * Must run before initData and initListener, which both use the views found here.
     */
    @Override
    public void initView() {
        editer_iv_done      = (ImageView) findViewById(R.id.editer_iv_done);
        editer_layout_player = (FrameLayout) findViewById(R.id.editer_layout_player);
        mVideoPlayerLayout  = (FrameLayout) findViewById(R.id.editer_fl_video);
        mIbPlay             = (ImageButton) findViewById(R.id.editer_ib_play);



    }


    @Override
    public void initData() {
        setCommonTitle(getResources().getString(R.string.string_cover));
        // Registers with the singleton so preview progress and finish events arrive here;
        // onDestroy removes this registration.
        wrapper = TCVideoEditerWrapper.getInstance();
        wrapper.addTXVideoPreviewListenerWrapper(this);
        mTXVideoEditer = wrapper.getEditer();
        // Without an editor or video info there is nothing to preview, so the screen closes at
        // once and the rest of setup is skipped.
        if (mTXVideoEditer == null || wrapper.getTXVideoInfo() == null){
            Toast.makeText(this,"状态异常，结束编辑",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mVideoDuration = wrapper.getTXVideoInfo().duration;
        // Sets the cut range to the whole clip, so getCutterStartTime and getCutterEndTime return
        // 0 and the duration. For a 10000 ms clip, playback loops over 0 to 10000.
        TCVideoEditerWrapper.getInstance().setCutterStartTime(0, mVideoDuration);
        mVideoFrom         = getIntent().getIntExtra("type", 4);
        mVideoOutputPath   = getIntent().getStringExtra("key_video_editer_path");

        initPhoneListener();
        initVideoProgressLayout();
        previewVideo();


        // 用于判断锁屏状态，未锁屏时才重新预览
        mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);

    }




    @Override
    public void initListener() {
        editer_iv_done.setOnClickListener(onClickListener);
        editer_layout_player.setOnClickListener(onClickListener);
        mIbPlay.setOnClickListener(onClickListener);
    }

    @Override
    public boolean onCommonBackClicked() {
        // Only shows the back dialog; leaving the screen is left to that dialog.
        showBackDialog(this);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showBackDialog(this);
            // Returning true consumes the back key, so the default handling does not finish the
            // activity before the dialog is answered.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, and holds the activity only through a weak reference, so the listener registered
     * with the system service does not keep a destroyed activity alive. If the activity is already
     * collected, the event is ignored.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TelderoChooseCoverActivity> mEditer;

        public TXPhoneStateListener(TelderoChooseCoverActivity editer) {
            mEditer = new WeakReference<TelderoChooseCoverActivity>(editer);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TelderoChooseCoverActivity activity = mEditer.get();
            if (activity == null) return;
            switch (state) {
                // When a call ends, playback restarts over the cut range. A ringing or answered
                // call stops it.
                case TelephonyManager.CALL_STATE_IDLE:
                    activity.restartPlay();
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

    private void initPhoneListener() {
        // The null check keeps repeated calls from registering a second listener.
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Falls back to 0 when the wrapper has not been fetched yet, as does getCutterEndTime below.
     */
    private long getCutterStartTime() {
        if (wrapper != null) {
            return wrapper.getCutterStartTime();
        }
        return 0;
    }

    private long getCutterEndTime() {
        if (wrapper != null) {
            return wrapper.getCutterEndTime();
        }
        return 0;
    }

    //预览视频
    private void previewVideo() {
        // Binds the editor to the player layout before startPlay, since playback needs a preview
        // target.
        initVideoProgressLayout();
        initPlayerLayout();
        startPlay(getCutterStartTime(), getCutterEndTime());

    }


    private void initVideoProgressLayout() {
        // The strip and its controller both use the full screen width in pixels as their display
        // width.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;

        mVideoProgressView = (VideoProgressView) findViewById(R.id.editer_video_progress_view);
        mVideoProgressView.setViewWidth(screenWidth);
        mVideoProgressView.setCustomThumbnailWidth(TelderoResUtil.getDimension(R.dimen.video_special_thumb_size));
        // Thumbnails cover the whole clip, from 0 to the duration, matching the cut range set in
        // initData.
        List<Bitmap> bitmapList = wrapper.getThumbnailList(0, wrapper.getTXVideoInfo().duration);
        mVideoProgressView.setThumbnailData(bitmapList);

        // The controller maps positions on the strip to times in the clip and reports seeks
        // through the listener below.
        mVideoProgressController = new VideoProgressController(mVideoDuration);
        mVideoProgressController.setVideoProgressView(mVideoProgressView);
        mVideoProgressController.setVideoProgressSeekListener(mVideoProgressSeekListener);
        mVideoProgressController.setVideoProgressDisplayWidth(screenWidth);
    }

    /**
     * Attaches the editor's preview output to mVideoPlayerLayout. onRestart calls this again
     * before onResume restarts playback.
     */
    private void initPlayerLayout() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mVideoPlayerLayout;
        param.renderMode = 2;
        mTXVideoEditer.initWithPreview(param);
    }

    private VideoProgressController.VideoProgressSeekListener mVideoProgressSeekListener = new VideoProgressController.VideoProgressSeekListener() {
        @Override
        public void onVideoProgressSeek(long currentTimeMs) {
            TXCLog.i(TAG, "onVideoProgressSeek, currentTimeMs = " + currentTimeMs);
            previewAtTime(currentTimeMs);
        }

        @Override
        public void onVideoProgressSeekFinish(long currentTimeMs) {
            // Both seek callbacks do the same thing, so the last drag position is the frame left
            // on screen.
            TXCLog.i(TAG, "onVideoProgressSeekFinish, currentTimeMs = " + currentTimeMs);
            previewAtTime(currentTimeMs);
        }
    };

    /**
     * Pauses first, which only acts in states 1 or 2, then records the time and enters state 6.
     * Progress events then leave the strip alone, and a later play starts from this frame.
     */
    public void previewAtTime(long timeMs) {
        pausePlay();
        mPreviewAtTime = timeMs;
        mCurrentState = 6;
        mTXVideoEditer.previewAtTime(timeMs);
    }

    /**
     * stopPlay is skipped in states 0 and 6, so restarting from there goes straight to startPlay.
     */
    public void restartPlay() {
        stopPlay();
        startPlay(getCutterStartTime(), getCutterEndTime());
    }

    private long mPreviewAtTime;
    // 播放状态：0 未播放，1 开始播放，2 恢复播放，3 暂停，4 停止，6 拖动预览
    private int mCurrentState = 0;

    /**
     * isIbPlay is false from the click handler. With true, states 1 and 2 would not pause, and
     * state 6 would always resume from the preview time.
     */
    public void playVideo(boolean isIbPlay) {
        TXCLog.i(TAG, "editer_ib_play clicked, mCurrentState = " + mCurrentState);

        if ((mCurrentState == 0 || mCurrentState == 4)) {
            startPlay(getCutterStartTime(), getCutterEndTime());
        } else if ((mCurrentState == 2 || mCurrentState == 1) && !isIbPlay) {
            pausePlay();
        } else if (mCurrentState == 3) {
            resumePlay();
        } else if (mCurrentState == 6) {
            // The preview time must lie strictly inside the cut range. With a 0 to 10000 range,
            // preview at 4000 plays 4000 to 10000, while preview at 0 fails the test and plays the
            // full range. When the clip is reversed, the segment before the preview time is played
            // instead.
            if ((mPreviewAtTime < getCutterEndTime() && mPreviewAtTime > getCutterStartTime()) || isIbPlay) {
                if (!TCVideoEditerWrapper.getInstance().isReverse()) {
                    startPlay(mPreviewAtTime, getCutterEndTime());
                } else {
                    startPlay(getCutterStartTime(), mPreviewAtTime);
                }
            } else {
                startPlay(getCutterStartTime(), getCutterEndTime());
            }
        }
    }

    private void setIvDoneCheck(boolean checked) {
        editer_iv_done.setEnabled(checked);
        editer_iv_done.setClickable(checked);
    }

    View.OnClickListener onClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.editer_ib_play:
                case R.id.editer_layout_player:
                    playVideo(false);
                    break;
                case R.id.editer_iv_done:
                    // Takes the first child of the player layout as the editor's render surface
                    // and uses it for the screenshot.
                    TextureView texture = (TextureView) mVideoPlayerLayout.getChildAt(0);
                    // getVideoViewSize fits the video's width and height into the texture's size;
                    // its "width" and "height" entries, as Floats, give the area of the frame to
                    // capture.
                    Bitmap bmp = TelderoTools.getVideoScreenshot(TelderoChooseCoverActivity.this,mVideoPlayerLayout,texture, (Float) TelderoTools.getVideoViewSize(wrapper.getTXVideoInfo().width,wrapper.getTXVideoInfo().height,texture.getWidth(),texture.getHeight()).get("width"),(Float) TelderoTools.getVideoViewSize(wrapper.getTXVideoInfo().width,wrapper.getTXVideoInfo().height,texture.getWidth(),texture.getHeight()).get("height"));
                    createThumbFile(bmp);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Last time reported by onPreviewProgressWrapper.
     */
    private long currentTims = 0;

    /**
     * Sets state 1 whatever the previous state. The button change goes through runOnUiThread so it
     * lands on the main thread whichever thread calls this.
     */
    public void startPlay(long startTime, long endTime) {
        mTXVideoEditer.startPlayFromTime(startTime, endTime);
        mCurrentState = 1;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setmIbPlayGONE();
            }
        });
    }

    public void resumePlay() {
        // Only a paused editor is resumed; in any other state the call does nothing.
        if (mCurrentState == 3) {
            mTXVideoEditer.resumePlay();
            mCurrentState = 2;
            setmIbPlayGONE();
        }
    }

    public void pausePlay() {
        // Only a playing editor, in state 1 or 2, is paused, so onPause and previewAtTime are
        // harmless when nothing is playing.
        if (mCurrentState == 2 || mCurrentState == 1) {
            mTXVideoEditer.pausePlay();
            mCurrentState = 3;
            setmIbPlayVISIBLE();
        }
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

    public void stopPlay() {
        // State 4 is included, so a stopped editor is stopped again. States 0 and 6 skip the
        // editor call and keep their state.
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // While the screen is locked the preview is not rebound, and onResume below likewise skips
        // restarting.
        if (!mKeyguardManager.inKeyguardRestrictedInputMode()) { //没有处于锁屏状态
            initPlayerLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mKeyguardManager.inKeyguardRestrictedInputMode()) { //没有处于锁屏状态
            restartPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if playing; onResume restarts from the cut start rather than resuming here.
        pausePlay();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE unregisters the call listener from the telephony service.
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // The wrapper is a singleton, so without this removal it would keep calling back into a
        // destroyed activity.
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
    }

    @Override
    public void onPreviewProgressWrapper(int time) {
        currentTims = (long) time;
        TXCLog.i(TAG, "onPreviewProgressWrapper, currentTimeMs = " + currentTims);

        // The strip follows playback only in playing states, so progress events do not move it
        // away from a frame chosen by dragging or while paused.
        if (mCurrentState == 2 || mCurrentState == 1) {
            mVideoProgressController.setCurrentTimeMs(currentTims);
        }
    }

    @Override
    public void onPreviewFinishedWrapper() {
        TXCLog.d(TAG, "---------------onPreviewFinished-----------------");
        // Stops and restarts over the cut range, so preview loops until the user pauses or drags.
        stopPlay();
        startPlay(getCutterStartTime(), getCutterEndTime());
    }

    @Override
    public VideoProgressController getVideoProgressViewController() {
        return mVideoProgressController;
    }

    /**
     * 创建封面缩略图文件
     **/
    private void createThumbFile(final Bitmap tempBitmap) {
        // File work runs in doInBackground; the result is delivered in onPostExecute on the main
        // thread.
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                File outputFile = new File(mVideoOutputPath);
                // A missing source file or a null bitmap gives a null result, with nothing
                // written.
                if (!outputFile.exists()) return null;
                if (tempBitmap == null) return null;

                String fileName = outputFile.getAbsolutePath();
                // Strips the extension from the whole absolute path. For "/a/b/clip.mp4" fileName
                // becomes "/a/b/clip", so the folder is the external storage root, then "txrtmp",
                // then "/a/b/clip".
                if (fileName.lastIndexOf(".") != -1) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                }
                String fileDir = Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + fileName;
                File file = new File(fileDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name is fixed, so picking again for the same video overwrites the earlier
                // cover.
                File pictureFile = new File(file, "thumbnail" + ".jpg");
                Log.i("==========", pictureFile.getAbsolutePath());
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(pictureFile);
                    // Quality 100 is the highest JPEG setting; close runs in finally even when
                    // writing fails.
                    tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return pictureFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String thumbnail) {
                // thumbnail is null when any check or the write failed, and that null is still
                // passed on before the screen closes.
                TelderoSmallVideoSelectCoverMannager.onCoverItemClicked(thumbnail);
                finish();
            }
        }.execute();
    }
}
