/*
 * Records a short video in segments with the TXUGCRecord camera recorder and hands the finished
 * file to the preprocessing screen. Lifecycle methods, click handlers and permission callbacks all
 * start the preview through one guarded method. Record clicks then move the recording/pause flags
 * between start, pause and resume, while the recorder's callbacks feed the progress view and the
 * completion result. Background music, the chosen filter or beauty values, and the torch and
 * camera direction are fragment fields that are pushed into the shared recorder. Most UI updates
 * are driven from those same callbacks. Audio focus is requested while recording and given up on
 * pause, stop and release.
 */
package com.teldero.main.ui.video.small_video;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoSmallVideoMusicList;
import com.teldero.main.entity.video.TelderoVideoFilterType;
import com.teldero.main.iface.TelderoSmallVideoSelectMusicListener;
import com.teldero.main.listener.FragmentBackListener;
import com.teldero.main.manager.TelderoSmallVideoSelectMusicMannager;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.common.TelderoLoadingDialogFragment;
import com.teldero.main.ui.video.TelderoRecordProgressView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.easypermissions.TelderoEasyPermissions;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for its own child dialogs (tip, filter, gallery), for the music-selection
 * manager, for back presses and for the recorder's record events, so most entry points are
 * callbacks rather than direct calls.
 */
public class TelderoSmallVideoRecordFragment extends TelderoBaseFragment implements TelderoSmallVideoSelectMusicListener, FragmentBackListener, TelderoSmallVideoTipDialogFragment.Listener, TelderoEasyPermissions.PermissionCallbacks,
        View.OnClickListener, TelderoSmallVideoFilterDialogFragment.ValueListener, TXRecordCommon.ITXVideoRecordListener {

    public static TelderoSmallVideoRecordFragment createInstance() {
        return new TelderoSmallVideoRecordFragment();
    }

    /**
     * Log tag shared by most log calls in this class.
     */
    private final String TAG = "[smallvideo]TelderoSmallVideoRecordFragment";
    /**
     * Starting effect strength given to each non-normal filter and each beauty entry;
     * onVideoFilterTypeUpdate divides it by 10, so 5 becomes a filter ratio of 0.5.
     */
    private final int DEFAULT_EFFECT_PROGRESS = 5;
    protected View rootView;
    protected ImageView imgClose;
    protected ImageView imgFlash;
    protected ImageView imgCamera;
    protected ImageView imgMusic;
    protected TextView tvSoSlow;
    protected TextView tvSlow;
    protected TextView tvNormal;
    protected TextView tvFast;
    protected TextView tvSoFast;
    protected ImageView imgFilter;
    protected TextView tvFilter;
    protected ConstraintLayout clControl;
    protected TextView tvFlash;
    protected TextView tvCamera;
    protected TextView tvMusic;
    private TelderoVideoFilterType choosedFilterType;
    protected TelderoRecordProgressView rpv;
    protected ImageView imgDel;
    protected TextView tvDel;
    protected TXCloudVideoView videoView;
    protected ImageView imgRecord;
    protected TextView tvNext;
    protected ImageView imgLocal;
    protected TextView tvLocal;
    /**
     * Created once in initView and reused: clickNext shows it and onRecordComplete dismisses it if
     * it is still added.
     */
    private TelderoLoadingDialogFragment loadingDf;
    /**
     * Null until startCameraPreview or startRecord fetches the shared instance, and set back to
     * null by releaseRecord; several handlers use it without checking, so they assume the preview
     * has already started.
     */
    private TXUGCRecord tXCameraRecord;
    // 权限相关
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code passed with every permission request in this class.
     */
    private final int REQ_PERMISSION = 100;
    /**
     * Guards startCameraPreview so the recorder is configured only once per preview session;
     * onPause and releaseRecord clear it so the next onResume sets it up again.
     */
    private boolean startPreview;
    /**
     * Dialog type codes passed to the tip dialog and handed back through onClickOk and
     * onClickCancel to pick the action.
     */
    private final int TYPE_TIP_CLOSE = 1;
    private final int TYPE_TIP_DEL_PRE_VIDEO_PART = 2;
    private final int TYPE_PERMISSION = 3;
    /**
     * True when the front camera is in use; it sets the initial camera in the preview config and
     * decides whether the flash controls are usable.
     */
    private boolean front;
    private int homeOrientation = 1;
    private int renderRotation = 0;
    private int recommendQuality = 1;
    private int videoResolution = 1;
    /**
     * Durations are kept in milliseconds, matching the values from onRecordProgress; a constant of
     * 5 would give 5000.
     */
    private int minDuration = TelderoFinalData.VIDEO_RECORD_MIN_DURATION * 1000;
    private int maxDuration = TelderoFinalData.VIDEO_RECORD_MAX_DURATION * 1000;
    /**
     * Speed index from 0 to 4 set by the five speed tabs; 2 matches the normal tab that initData
     * selects.
     */
    private int recordSpeed = 2;
    private int currentAspectRatio = 0;
    /**
     * recording is true from a successful startRecord until stop or completion; pause is true
     * while a started recording is halted between segments.
     */
    private boolean recording;
    private boolean pause;
    /**
     * Time of the last record toggle that was acted on, used by switchRecord's 200 ms guard.
     */
    private long lastClickTime;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusListener;
    protected TextView tvVpCamera, tvVpAudio, tvVpFile;
    protected ConstraintLayout areaPermissionCover;
    protected ImageView imgClose1;
    /**
     * The looping pulse on the record button; recordingAnimCanceled stops both the loop restart
     * and the scale updates once recording stops.
     */
    private AnimatorSet recordingAnimSet;
    private boolean recordingAnimCanceled;
    protected ImageView imgRecordCover;
    /**
     * Music chosen for the next recording, set by onMusicItemClicked and cleared when the recorder
     * reports the music finished.
     */
    private String bGMPath;
    /**
     * Music actually loaded into the recorder; resumeRecord compares it with bGMPath to decide
     * between resuming and reloading from the start.
     */
    private String bGMPlayingPath;
    /**
     * Length returned by setBGM, used as the end time when playback starts from 0.
     */
    private int bGMDuration;
    /**
     * Makes onRecordComplete continue to preprocessing; within this class it is only ever assigned
     * true.
     */
    private boolean isClickNext = true;
    /**
     * Last completion result from the recorder; its video and cover paths are what
     * startVideoProgress passes on.
     */
    private TXRecordCommon.TXRecordResult tXRecordResult;
    /**
     * Total recorded length, stored on a successful completion.
     */
    private long duration;
    /**
     * Music entry picked in the music list; its id goes to the preprocessing screen, or "0" when
     * none was picked.
     */
    private TelderoSmallVideoMusicList.DataBean.InfoBean.ListData musicItem;

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.teldero_fragment_record_smallvideo, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroyView, so music picks only reach this fragment
        // while its view exists.
        TelderoSmallVideoSelectMusicMannager.addSmallVideoMusicListener(this);
    }

    @Override
    public void initView() {
        loadingDf = TelderoLoadingDialogFragment.createInstance();
        imgClose = (ImageView) rootView.findViewById(R.id.img_close);
        imgFlash = (ImageView) rootView.findViewById(R.id.img_flash);
        imgCamera = (ImageView) rootView.findViewById(R.id.img_camera);
        imgMusic = (ImageView) rootView.findViewById(R.id.img_music);
        tvSoSlow = (TextView) rootView.findViewById(R.id.tv_so_slow);
        tvSlow = (TextView) rootView.findViewById(R.id.tv_slow);
        tvNormal = (TextView) rootView.findViewById(R.id.tv_normal);
        tvFast = (TextView) rootView.findViewById(R.id.tv_fast);
        tvSoFast = (TextView) rootView.findViewById(R.id.tv_so_fast);
        clControl = (ConstraintLayout) rootView.findViewById(R.id.cl_control);
        tvFlash = (TextView) rootView.findViewById(R.id.tv_flash);
        tvCamera = (TextView) rootView.findViewById(R.id.tv_camera);
        tvMusic = (TextView) rootView.findViewById(R.id.tv_music);
        imgClose.setOnClickListener(this);
        imgFlash.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgMusic.setOnClickListener(this);
        tvSoSlow.setOnClickListener(this);
        tvSlow.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvFast.setOnClickListener(this);
        tvSoFast.setOnClickListener(this);
        tvFlash.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvMusic.setOnClickListener(this);
        rpv = (TelderoRecordProgressView) rootView.findViewById(R.id.rpv);
        imgFilter = (ImageView) rootView.findViewById(R.id.img_filter);
        imgFilter.setOnClickListener(this);
        tvFilter = (TextView) rootView.findViewById(R.id.tv_filter);
        tvFilter.setOnClickListener(this);
        imgDel = (ImageView) rootView.findViewById(R.id.img_del);
        imgDel.setOnClickListener(this);
        tvDel = (TextView) rootView.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(this);
        videoView = (TXCloudVideoView) rootView.findViewById(R.id.video_view);
        imgRecord = (ImageView) rootView.findViewById(R.id.img_record);
        imgRecord.setOnClickListener(this);
        tvNext = (TextView) rootView.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        imgLocal = (ImageView) rootView.findViewById(R.id.img_local);
        imgLocal.setOnClickListener(this);
        tvLocal = (TextView) rootView.findViewById(R.id.tv_local);
        tvLocal.setOnClickListener(this);
        // click listeners of the permission items are set in checkUpdatePermissionUi()
        tvVpCamera = (TextView) rootView.findViewById(R.id.tv_vp_camera);
        tvVpAudio = (TextView) rootView.findViewById(R.id.tv_vp_audio);
        tvVpFile = (TextView) rootView.findViewById(R.id.tv_vp_file);
        areaPermissionCover = (ConstraintLayout) rootView.findViewById(R.id.area_permission_cover);
        // A click listener makes the cover clickable, so it takes taps instead of letting them
        // reach the controls below; onClick has no case for its id.
        areaPermissionCover.setOnClickListener(this);
        imgClose1 = (ImageView) rootView.findViewById(R.id.img_close1);
        imgClose1.setOnClickListener(this);
        imgRecordCover = (ImageView) rootView.findViewById(R.id.img_record_cover);
    }

    @Override
    public void initData() {
        // Pre-selects the normal speed tab to match the initial recordSpeed of 2.
        tvNormal.setSelected(true);
        // type 1: filter, index: filter id
        filterTypes.add(new TelderoVideoFilterType(1, 1, 0, R.string.effect_normal, R.mipmap.filter_effect_normal));
        // The second argument is the filter index that onVideoFilterTypeUpdate switches on to
        // choose a bitmap; the normal entry starts at strength 0, every other entry at
        // DEFAULT_EFFECT_PROGRESS.
        filterTypes.add(new TelderoVideoFilterType(1, 8, DEFAULT_EFFECT_PROGRESS, R.string.effect_meibai, R.mipmap.filter_effect_meibai));
        filterTypes.add(new TelderoVideoFilterType(1, 4, DEFAULT_EFFECT_PROGRESS, R.string.effect_fennen, R.mipmap.filter_effect_fennen));
        filterTypes.add(new TelderoVideoFilterType(1, 9, DEFAULT_EFFECT_PROGRESS, R.string.effect_weimei, R.mipmap.filter_effect_weimei));
        filterTypes.add(new TelderoVideoFilterType(1, 7, DEFAULT_EFFECT_PROGRESS, R.string.effect_langman, R.mipmap.filter_effect_langman));
        filterTypes.add(new TelderoVideoFilterType(1, 3, DEFAULT_EFFECT_PROGRESS, R.string.effect_qingliang, R.mipmap.filter_effect_qingliang));
        filterTypes.add(new TelderoVideoFilterType(1, 2, DEFAULT_EFFECT_PROGRESS, R.string.effect_qingxin, R.mipmap.filter_effect_qingxin));
        filterTypes.add(new TelderoVideoFilterType(1, 10, DEFAULT_EFFECT_PROGRESS, R.string.effect_rixi, R.mipmap.filter_effect_rixi));
        filterTypes.add(new TelderoVideoFilterType(1, 5, DEFAULT_EFFECT_PROGRESS, R.string.effect_huaijiu, R.mipmap.filter_effect_huaijiu));
        filterTypes.add(new TelderoVideoFilterType(1, 6, DEFAULT_EFFECT_PROGRESS, R.string.effect_landiao, R.mipmap.filter_effect_landiao));

        // type 2: beauty
        beautyTypes.add(new TelderoVideoFilterType(2, 1, DEFAULT_EFFECT_PROGRESS, R.string.effect_weimei, 0));
        // The beauty list must hold these three entries in this order, because startCameraPreview
        // and onVideoFilterTypeUpdate read positions 0, 1 and 2 directly.
        beautyTypes.add(new TelderoVideoFilterType(2, 2, DEFAULT_EFFECT_PROGRESS, R.string.effect_meibai, 0));
        beautyTypes.add(new TelderoVideoFilterType(2, 3, DEFAULT_EFFECT_PROGRESS, R.string.effect_fennen, 0));

        // The progress view gets the same millisecond limits that go into the recorder config.
        rpv.setMinDuration(minDuration);
        rpv.setMaxDuration(maxDuration);

        // Starts the preview right away when all three permissions are held; otherwise the
        // permission callbacks start it later.
        if (TelderoEasyPermissions.hasPermissions(getActivity(), perms)) {
            startCameraPreview();
        } else {
            TelderoEasyPermissions.requestPermissions(this,
                    TelderoResUtil.getString(R.string.video_permission_tip), REQ_PERMISSION, perms);
        }
    }

    private void startCameraPreview() {
        // Makes repeated calls from initData, onResume, the record button and onPermissionsGranted
        // harmless while a preview is running.
        if (startPreview) return;
        startPreview = true;
        // Uses the application context for the recorder instance, and the instance is shared
        // rather than owned by this fragment.
        TXUGCRecord txugcRecord = TXUGCRecord.getInstance(TelderoMyApplication.getApplication());
        tXCameraRecord = txugcRecord;

        tXCameraRecord.setVideoRecordListener(this);
        // When the music finishes it is stopped and bGMPath is cleared, so a later start or resume
        // does not load it again.
        tXCameraRecord.setBGMNofify(new TXRecordCommon.ITXBGMNotify() {
            @Override
            public void onBGMStart() {

            }

            @Override
            public void onBGMProgress(long progress, long duration) {

            }

            @Override
            public void onBGMComplete(int err) {
                if (tXCameraRecord != null)
                    tXCameraRecord.stopBGM();
                bGMPath = null;
            }
        });
        tXCameraRecord.setHomeOrientation(homeOrientation);
        tXCameraRecord.setRenderRotation(renderRotation);
        // Config for the preview, built from the fragment fields so a restart after onPause keeps
        // the selected camera direction.
        TXRecordCommon.TXUGCCustomConfig param = new TXRecordCommon.TXUGCCustomConfig();
        param.videoResolution = videoResolution;
        param.minDuration = minDuration;
        param.maxDuration = maxDuration;
        param.videoBitrate = 800;
        param.isFront = front;
        param.needEdit = true;
        // The speed is set before the preview starts, so a speed picked earlier still applies
        // after a restart.
        tXCameraRecord.setRecordSpeed(recordSpeed);
        tXCameraRecord.startCameraCustomPreview(param, videoView);  // 启动预览
        tXCameraRecord.setAspectRatio(currentAspectRatio);
        // Applies the current beauty values from the beauty list. The following calls set the
        // filter to null and the face-shaping levels to 0.
        tXCameraRecord.setBeautyDepth(BEAUTY_STYLE_NORMAL, beautyTypes.get(0).getValue(), beautyTypes.get(1).getValue(), beautyTypes.get(2).getValue());
        tXCameraRecord.setFilter(null);
        tXCameraRecord.setFaceScaleLevel(0);
        tXCameraRecord.setEyeScaleLevel(0);
        tXCameraRecord.setGreenScreenFile("", true);
        tXCameraRecord.setMotionTmpl("");
        tXCameraRecord.setFaceShortLevel(0);
        tXCameraRecord.setFaceVLevel(0);
        tXCameraRecord.setChinLevel(0);
        tXCameraRecord.setNoseSlimLevel(0);

        // Blocks recording for one second after the preview starts; an early start gets result -4,
        // which the code logs as the picture not being shown yet.
        imgRecord.setEnabled(false);
        imgRecord.postDelayed(() -> imgRecord.setEnabled(true), 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks again each time the fragment becomes visible while any of the three permissions is
        // missing.
        if (!TelderoEasyPermissions.hasPermissions(getActivity(), perms)) {
            TelderoEasyPermissions.requestPermissions(this,
                    TelderoResUtil.getString(R.string.video_permission_tip), REQ_PERMISSION, perms);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview that onPause stopped, and refreshes the permission cover in case
        // the user changed permissions in system settings.
        if (TelderoEasyPermissions.hasPermissions(getActivity(), perms)) {
            startCameraPreview();
        }

        checkUpdatePermissionUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tXCameraRecord != null) {
            // The preview is stopped, and startPreview is cleared so onResume builds it again.
            tXCameraRecord.setVideoProcessListener(null);
            tXCameraRecord.stopCameraPreview();

            startPreview = false;

            // The torch is treated as off after the preview stops; the flash button stays disabled
            // on the front camera.
            if (isTorchOpen) {
                isTorchOpen = false;
                if (front) {
                    imgFlash.setImageResource(R.mipmap.list_icon_shanguangdeng1);
                    imgFlash.setEnabled(false);
                } else {
                    imgFlash.setImageResource(R.mipmap.list_icon_shanguangdeng1);
                    imgFlash.setEnabled(true);
                }
            }
        }
        // An active segment is paused; the 300 ms delay only postpones showing the control layout
        // again.
        if (recording && !pause) {
            pauseRecord(300);
        }
        if (tXCameraRecord != null) {
            tXCameraRecord.pauseBGM();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before releasing, so a late music pick cannot reach a fragment without a
        // recorder.
        TelderoSmallVideoSelectMusicMannager.removeSmallVideoMusicListener(this);
        releaseRecord();
        startAnimWhenRecording(false);
        super.onDestroyView();
    }

    private void switchRecord() {
        // Ignores a toggle within 200 ms of the last accepted one; for example, a click at 1000
        // accepts, one at 1150 is dropped, and one at 1250 is accepted. A dropped click does not
        // move the reference time.
        long lastClickTime = System.currentTimeMillis();
        if (lastClickTime - this.lastClickTime < 200) {
            return;
        }
        if (recording) {
            if (pause) {
                // A paused recording with no parts left, for example after every part was deleted,
                // starts fresh rather than resuming.
                if (tXCameraRecord.getPartsManager().getPartsPathList().size() == 0) {
                    startRecord();
                } else {

                    resumeRecord();
                }
            } else {
                pauseRecord();
            }
        } else {
            startRecord();
        }
        this.lastClickTime = lastClickTime;
    }

    private void resumeRecord() {
        if (tXCameraRecord == null) return;
        // On a non-zero result the pause flag and UI are left unchanged, so the user stays in the
        // paused state.
        int startResult = tXCameraRecord.resumeRecord();
        if (startResult != 0) {
            TelderoLogger.i("", "resumeRecord, startResult = " + startResult);
            // -4 is logged as the picture not being shown yet and leads to the permission tip; -1
            // is logged as an earlier recording task not having finished.
            if (startResult == -4) {
                TelderoLogger.w(TAG, "别着急，画面还没出来");
                TelderoSmallVideoTipDialogFragment.createInstance(TYPE_PERMISSION, TelderoResUtil.getString(R.string.live_permission_tip),
                        TelderoResUtil.getString(R.string.setting), false).show(getChildFragmentManager(), "live_permission");
            } else if (startResult == -1) {
                TelderoLogger.w(TAG, "还有录制的任务没有结束");
            }
            return;
        }

        // The same music continues where it paused; a different pick is loaded and played from 0
        // to its full length.
        if (!TextUtils.isEmpty(bGMPath)) {
            if (bGMPlayingPath != null && bGMPath.equals(bGMPlayingPath)) {
                tXCameraRecord.resumeBGM();
            } else {
                bGMDuration = tXCameraRecord.setBGM(bGMPath);
                tXCameraRecord.playBGMFromTime(0, bGMDuration);
                bGMPlayingPath = bGMPath;
            }
        }
        // The UI switches to recording state only after the recorder accepted the resume.
        startAnimWhenRecording(true);
        pause = false;
        requestAudioFocus();
        setControlLayoutVisible(false);
    }

    private void pauseRecord() {
        pauseRecord(0);
    }

    private void pauseRecord(long delay) {
        // Sets pause before touching the recorder, so the state is "paused" even when
        // tXCameraRecord is null.
        startAnimWhenRecording(false);
        pause = true;
        if (tXCameraRecord != null) {
            if (!TextUtils.isEmpty(bGMPlayingPath))
                tXCameraRecord.pauseBGM();
            tXCameraRecord.pauseRecord();
        }
        abandonAudioFocus();
        // A delay of 0 or less shows the controls at once; otherwise they are posted on clControl
        // after that many milliseconds.
        if (delay <= 0)
            setControlLayoutVisible(true);
        else
            clControl.postDelayed(() -> setControlLayoutVisible(true), delay);
    }

    /**
     * Shows or hides the control layout and tells the hosting activity to show or hide its tabs.
     *
     * @param visibility
     */
    private void setControlLayoutVisible(boolean visibility) {
        // Refreshes the delete, next and filter buttons before showing or hiding the layout, so
        // they match the current parts each time the layout appears.
        checkUpdateDelUi();
        clControl.setVisibility(visibility ? View.VISIBLE : View.GONE);

        FragmentActivity activity = getActivity();
        // The host is told only if it is still running and implements TabShowListener; other hosts
        // just see the layout change.
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof TabShowListener) {
                ((TabShowListener) activity).onShowTab(visibility);
            }
        }
    }

    private void checkUpdateDelUi() {
        if (tXCameraRecord == null) return;
        // Delete replaces the local-video buttons as soon as one part exists, because a deleted
        // part can only come from this recording.
        boolean showDel = tXCameraRecord.getPartsManager().getPartsPathList().size() > 0;
        imgDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
        tvDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
        imgLocal.setVisibility(showDel ? View.GONE : View.VISIBLE);
        tvLocal.setVisibility(showDel ? View.GONE : View.VISIBLE);

        boolean over = tXCameraRecord.getPartsManager().getDuration() > minDuration; // 删除一个片段后可能时长变短，所以要重新校验该时长是否超过最小时长

        // With minDuration 5000, parts totalling exactly 5000 do not count as over, so the next
        // button stays hidden and filter stays visible; 5001 flips both.
        imgFilter.setVisibility(over ? View.GONE : View.VISIBLE);
        tvFilter.setVisibility(over ? View.GONE : View.VISIBLE);
        tvNext.setVisibility(over ? View.VISIBLE : View.GONE);
    }

    private void stopRecord() {
        if (tXCameraRecord != null) {
            // Stops the music before the recording, then resets the flags and the animation
            // whether or not a recorder exists.
            tXCameraRecord.stopBGM();
            tXCameraRecord.stopRecord();
        }
        startAnimWhenRecording(false);
        recording = false;
        pause = false;
        abandonAudioFocus();
    }

    private void startRecord() {
        // Fetches the shared recorder again if releaseRecord had cleared it.
        if (tXCameraRecord == null) {
            TXUGCRecord txugcRecord = TXUGCRecord.getInstance(TelderoMyApplication.getApplication());
            tXCameraRecord = txugcRecord;
        }
        String customVideoOutputPath = getCustomVideoOutputPath();
        // The cover is written next to the video under the same name, for example TXUGC_<time>.mp4
        // and TXUGC_<time>.jpg.
        String customCoverOutputPath = customVideoOutputPath.replace(".mp4", ".jpg");
        tXCameraRecord.setVideoRecordListener(this);
        int startRecordResult = tXCameraRecord.startRecord(customVideoOutputPath, customCoverOutputPath);
        if (startRecordResult != 0) {
            // The failure branches log -4 as the picture not being shown yet (and show the
            // permission tip), -1 as an unfinished recording task, -2 as an empty path, -3 as a
            // version too old and -5 as a failed licence check.
            if (startRecordResult == -4) {
                TelderoLogger.w(TAG, "别着急，画面还没出来");
                TelderoSmallVideoTipDialogFragment.createInstance(TYPE_PERMISSION, TelderoResUtil.getString(R.string.live_permission_tip),
                        TelderoResUtil.getString(R.string.setting), false).show(getChildFragmentManager(), "live_permission");
            } else if (startRecordResult == -1) {
                TelderoLogger.w(TAG, "还有录制的任务没有结束");
            } else if (startRecordResult == -2) {
                TelderoLogger.w(TAG, "传入的视频路径为空");
            } else if (startRecordResult == -3) {
                TelderoLogger.w(TAG, "版本太低");
            } else if (startRecordResult == -5) {
                TelderoLogger.w(TAG, "licence校验失败");
            }
            // On failure, the record listener is detached before stopRecord, so this fragment gets
            // no further record callbacks from this recorder until the next startRecord attaches it.
            tXCameraRecord.setVideoRecordListener(null);
            stopRecord();
            return;
        }

        // 开始动画
        startAnimWhenRecording(true);

        // A new recording always starts its music from 0, and records the path so resumeRecord can
        // later resume instead of reloading.
        if (!TextUtils.isEmpty(bGMPath)) {
            bGMDuration = tXCameraRecord.setBGM(bGMPath);
            tXCameraRecord.playBGMFromTime(0, bGMDuration);
            bGMPlayingPath = bGMPath;
            TelderoLogger.i("[smallvideo]", "music duration = " + tXCameraRecord.getMusicDuration(bGMPath));
        }

        // The music icon switches to its disabled look once recording starts; clickMusic likewise
        // refuses changes while parts exist.
        imgMusic.setImageResource(R.mipmap.list_icon_yinyue_disable);

        recording = true;
        pause = false;
        requestAudioFocus();
        setControlLayoutVisible(false);
    }

    private void startAnimWhenRecording(boolean isStart) {
        // Swaps the record button icon and the cover overlay first, so the button looks right even
        // if no animator exists yet.
        imgRecordCover.setVisibility(isStart ? View.VISIBLE : View.GONE);
        imgRecord.setImageResource(isStart ? R.mipmap.list_icon_anzhu1 : R.mipmap.list_icon_kaipai);

        if (isStart) {
            // Any running set is cancelled before the new one is built, so only one loop drives
            // the button scale.
            if (recordingAnimSet != null && recordingAnimSet.isStarted()) {
                recordingAnimSet.cancel();
                recordingAnimSet = null;
            }
            recordingAnimSet = new AnimatorSet();
            ValueAnimator smallToBigForAnim = getSmallToBigForAnim();
            ValueAnimator bigToSmallForAnim = getBigToSmallForAnim();
            // One cycle shrinks from 0.85 to 0.5 over 550 ms and grows back over 500 ms, 1050 ms
            // in all, and onAnimationEnd restarts it.
            recordingAnimSet.playSequentially(bigToSmallForAnim, smallToBigForAnim);
            recordingAnimSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // AnimatorSet.cancel also calls onAnimationEnd, so the flag, not the end
                    // event, decides whether the loop restarts.
                    if (!recordingAnimCanceled)
                        animator.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            recordingAnimCanceled = false;
            recordingAnimSet.start();
        } else {
            // The flag is set before cancelling so the end callback does not restart the set; the
            // scale is then reset to 1 because the updates stop wherever they were.
            recordingAnimCanceled = true;
            if (recordingAnimSet != null) {
                if (recordingAnimSet.isStarted())
                    recordingAnimSet.cancel();
                imgRecord.setScaleX(1);
                imgRecord.setScaleY(1);
                recordingAnimSet = null;
            }
        }
    }

    private ValueAnimator getSmallToBigForAnim() {
        // Both animators skip their scale update once recordingAnimCanceled is set, so a late
        // frame cannot undo the reset to scale 1.
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 0.85f);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            TelderoLogger.v(TAG, "big recordingAnimCanceled:" + recordingAnimCanceled);
            if (recordingAnimCanceled) return;
            float v = (float) valueAnimator.getAnimatedValue();
            TelderoLogger.v(TAG, "big v:" + v);
            imgRecord.setScaleX(v);
            imgRecord.setScaleY(v);
        });
        return animator;
    }

    private ValueAnimator getBigToSmallForAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.85f, 0.5f);
        animator.setDuration(550);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            TelderoLogger.v(TAG, "small recordingAnimCanceled:" + recordingAnimCanceled);
            if (recordingAnimCanceled) return;
            float v = (float) valueAnimator.getAnimatedValue();
            TelderoLogger.v(TAG, "small v:" + v);
            imgRecord.setScaleX(v);
            imgRecord.setScaleY(v);
        });
        return animator;
    }

    private void releaseRecord() {
        // Teardown order: stop the music, detach its notify, stop the preview, detach the record
        // listener, delete all recorded parts, release the recorder, and then drop the reference
        // so later null checks skip it.
        if (rpv != null)
            rpv.release();
        if (tXCameraRecord != null) {
            tXCameraRecord.stopBGM();
            tXCameraRecord.setBGMNofify(null);
            tXCameraRecord.stopCameraPreview();

            tXCameraRecord.setVideoRecordListener(null);
            tXCameraRecord.getPartsManager().deleteAllParts();
            tXCameraRecord.release();
            tXCameraRecord = null;

            startPreview = false;
        }
        abandonAudioFocus();
    }

    /**
     * 获取视频片段文件夹子
     */
    private String getCustomVideoPartFolder() {
        return Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + "UGCParts";
    }

    /**
     * 获取录制视频文件目录
     */
    private String getCustomVideoOutputPath() {
        // Builds the name from a millisecond timestamp in the form TXUGC_yyyyMMdd_HHmmssSSS.mp4
        // under the txrtmp folder of external storage.
        String customVideoOutputPath = "";
        long nowTime = System.currentTimeMillis();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String time = sf.format(new Date(nowTime));
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "txrtmp";
        File dienDir = new File(dirPath);
        // mkdir creates only this last folder level; its result is not checked.
        if (!dienDir.exists()) {
            dienDir.mkdir();
        }
        customVideoOutputPath = dirPath + File.separator + "TXUGC_" + time + ".mp4";

        return customVideoOutputPath;
    }

    /**
     * 申请Audio焦点
     * Request audio focus
     */
    private void requestAudioFocus() {
        // The manager and listener are created once and kept, because abandonAudioFocus must be
        // given the same listener instance that was registered.
        if (audioManager == null) {
            audioManager = (AudioManager) TelderoMyApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
        }
        if (onAudioFocusListener == null) {
            onAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(final int focusChange) {
                    try {
                        TXCLog.i(TAG, "requestAudioFocus, onAudioFocusChange focusChange = " + focusChange);
                        // Any focus change other than a gain pauses the recording, including the
                        // transient and duck-style losses that reach the final else.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            // 永久丢失焦点，如被其他播放器抢占
                            pauseRecord();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            // 短暂丢失焦点，如来电
                            pauseRecord();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            // 获得焦点，可重新播放音频
                        } else {
                            pauseRecord();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        // Failures to request focus are only printed; recording goes on without focus.
        try {
            // Request audio focus for playback
            audioManager.requestAudioFocus(onAudioFocusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放Audio焦点
     * Abandon audio focus
     */
    private void abandonAudioFocus() {
        try {
            // Does nothing if focus was never requested, since both objects are created only in
            // requestAudioFocus.
            if (null != audioManager && null != onAudioFocusListener) {
                audioManager.abandonAudioFocus(onAudioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by a host activity that wants to show or hide its own tabs together with the
     * record controls.
     */
    public static interface TabShowListener {
        void onShowTab(boolean isShow);
    }

    private void toggleTorch() {
        // Only reached on the back camera, because onClick checks front first; the icon ending in
        // 1 marks the torch as off.
        if (isTorchOpen) {
            tXCameraRecord.toggleTorch(false);
            imgFlash.setImageResource(R.mipmap.list_icon_shanguangdeng1);
        } else {
            tXCameraRecord.toggleTorch(true);
            imgFlash.setImageResource(R.mipmap.list_icon_shanguangdeng);
        }
        isTorchOpen = !isTorchOpen;
    }

    private void switchCamera() {
        // The torch is treated as off after a switch, and the flash button is disabled on the
        // front camera.
        front = !front;
        isTorchOpen = false;
        if (front) {
            imgFlash.setImageResource(R.mipmap.list_icon_shanguangdeng1);
            imgFlash.setEnabled(false);
        } else {
            imgFlash.setImageResource(R.mipmap.list_icon_shanguangdeng1);
            imgFlash.setEnabled(true);
        }

        if (tXCameraRecord != null) {
            TelderoLogger.i(TAG, "switchCamera = " + front);
            tXCameraRecord.switchCamera(front);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // A shared fast-click check drops the whole click before any handler runs; the record
        // button additionally has switchRecord's own 200 ms guard.
        if (TelderoTools.isFastDoubleClick()) {
            TelderoLogger.w(TAG, "点那么快干什么");
            return;
        }

        switch (id) {
            case R.id.img_close:
                clickClose();
                break;
            case R.id.img_close1:
                finishActivity();
                break;
            case R.id.img_flash:
            case R.id.tv_flash:
                if (!front)
                    toggleTorch();
                break;
            case R.id.img_camera:
            case R.id.tv_camera:
                switchCamera();
                break;
            case R.id.img_music:
            case R.id.tv_music:
                clickMusic();
                break;
            case R.id.tv_so_slow:
            case R.id.tv_slow:
            case R.id.tv_normal:
            case R.id.tv_fast:
            case R.id.tv_so_fast:
                selectSpeed(id);
                break;
            case R.id.img_filter:
            case R.id.tv_filter:
                showFilterDialog();
                break;
            case R.id.img_del:
            case R.id.tv_del:
                clickDel();
                break;
            case R.id.img_record:
                // Permissions are checked again on each record tap; startCameraPreview is a no-op
                // if the preview already runs, so switchRecord always has a recorder.
                if (!TelderoEasyPermissions.hasPermissions(getActivity(), perms)) {
                    TelderoEasyPermissions.requestPermissions(this,
                            TelderoResUtil.getString(R.string.video_permission_tip), REQ_PERMISSION, perms);
                    return;
                }
                startCameraPreview();
                switchRecord();
                break;
            case R.id.tv_next:
                clickNext();
                break;
            case R.id.img_local:
            case R.id.tv_local:
                clickLocal();
                break;
            case R.id.tv_vp_camera:
            case R.id.tv_vp_audio:
            case R.id.tv_vp_file:
                clickRequestPermission();
                break;
        }
    }

    private void clickRequestPermission() {
        // Opens this app's system settings page in a new task without keeping it in history, so
        // the user can grant permissions and come back.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
        startActivity(intent);
    }

    private void clickNext() {
        // When a recording is active it is only stopped here; onRecordComplete then dismisses the
        // loading dialog and, with isClickNext set, calls goToVideoPreProgress.
        loadingDf.show(getChildFragmentManager(), "loading");
        isClickNext = true;
        if (!recording) {
            goToVideoPreProgress();
        } else {
            stopRecord();
        }
    }

    private void goToVideoPreProgress() {
        if (tXCameraRecord != null) {
            // All recorded parts are deleted from the recorder before handing off; only the paths
            // in tXRecordResult are passed on.
            tXCameraRecord.getPartsManager().deleteAllParts();
        }
        startVideoProgress();
    }

    private void clickLocal() {
        TelderoSmallVideoGalleryFragment.createInstance().show(getChildFragmentManager(), "local_video");
    }

    private boolean isTorchOpen;

    private void clickMusic() {
        // Music can only be changed before the first part exists; the origin string is matched
        // again in onMusicItemClicked.
        if (tXCameraRecord.getPartsManager().getPartsPathList().size() > 0)
            return;
        TelderoSmallVideoSelectMusicListActivity.startVideoSelectMusicListActivity(getContext(), "music_from_record");
    }

    private void clickDel() {
        // Deletion happens only after confirmation, through onClickOk with
        // TYPE_TIP_DEL_PRE_VIDEO_PART.
        TelderoSmallVideoTipDialogFragment.createInstance(TYPE_TIP_DEL_PRE_VIDEO_PART, TelderoResUtil.getString(R.string.video_delete_pre_tip))
                .show(getChildFragmentManager(), "del_tip");
    }

    private void clickClose() {
        // Asks for confirmation when a recording is active or any recorded time exists; otherwise
        // the screen closes at once.
        if (recording || (tXCameraRecord != null && tXCameraRecord.getPartsManager() != null && tXCameraRecord.getPartsManager().getDuration() > 0)) {
            TelderoSmallVideoTipDialogFragment.createInstance(TYPE_TIP_CLOSE, TelderoResUtil.getString(R.string.video_cancel_record_tip))
                    .show(getChildFragmentManager(), "cancel_tip");
        } else {
            finishActivity();
        }
    }

    /**
     * Filter dialog state that this fragment only stores and returns.
     */
    private boolean showBeauty;
    /**
     * Style code passed to setBeautyDepth.
     */
    private final int BEAUTY_STYLE_NORMAL = 0;

    private void selectSpeed(int viewId) {
        // The selected tab gets the larger 30sp dimension and all others the 24sp one, so exactly
        // one tab looks selected.
        List<TextView> menuTvs = new ArrayList<>();
        menuTvs.add(tvSoSlow);
        menuTvs.add(tvSlow);
        menuTvs.add(tvNormal);
        menuTvs.add(tvFast);
        menuTvs.add(tvSoFast);

        for (TextView menuTv : menuTvs) {
            if (menuTv.getId() == viewId) {
                menuTv.setSelected(true);
                menuTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px30sp));
            } else {
                menuTv.setSelected(false);
                menuTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px24sp));
            }
        }

        // Maps the five tabs to speed indexes 0 (slowest) through 4 (fastest); an id outside these
        // leaves recordSpeed unchanged.
        switch (viewId) {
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

        // Applied at once and stored, so startCameraPreview can apply it again after a preview
        // restart.
        tXCameraRecord.setRecordSpeed(recordSpeed);
    }

    /**
     * Filled by initData and handed out as is to the filter dialog through onGetFilterValues and
     * onGetBeautyValues.
     */
    private List<TelderoVideoFilterType> filterTypes = new ArrayList<>();
    private List<TelderoVideoFilterType> beautyTypes = new ArrayList<>();

    private void showFilterDialog() {
        TelderoSmallVideoFilterDialogFragment.createInstance().show(getChildFragmentManager(), "video_filter");
    }

    @Override
    public TelderoVideoFilterType onGetChoosedValue() {
        // The dialog reads and writes the selected filter here; onSetChoosedValue applies each new
        // choice to the recorder at once.
        return choosedFilterType;
    }

    @Override
    public void onSetChoosedValue(TelderoVideoFilterType choosedValue) {
        choosedFilterType = choosedValue;
        onVideoFilterTypeUpdate(choosedFilterType);
    }

    @Override
    public List<TelderoVideoFilterType> onGetFilterValues() {
        return filterTypes;
    }

    @Override
    public List<TelderoVideoFilterType> onGetBeautyValues() {
        return beautyTypes;
    }

    @Override
    public void onSetShowBeauty(boolean showBeauty) {
        // Stored only for the dialog to read back through onGetShowBeauty.
        this.showBeauty = showBeauty;
    }

    @Override
    public boolean onGetShowBeauty() {
        return showBeauty;
    }

    private Bitmap decodeResource(Resources resources, int id) {
        // Opening the raw resource fills value with the resource's own density; using it as the
        // target density makes decodeResource skip screen-density scaling, so the filter image
        // keeps its pixel size. A failed close is only logged and decoding goes on.
        TypedValue value = new TypedValue();
        try {
            resources.openRawResource(id, value).close();
        } catch (IOException e) {
            TelderoLogger.i(TAG, "close raw resource failed");
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    @Override
    public void onVideoFilterTypeUpdate(TelderoVideoFilterType selectedValue) {
        // Type 1 entries pick a filter image by index; index 1 and any unknown index set a null
        // filter.
        if (selectedValue.getType() == 1) {

            Bitmap biBitmap = null;
            switch (selectedValue.getIndex()) {
                case 1:
                    biBitmap = null;
                    break;
                case 8:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_white);
                    break;
                case 9:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_weimei);
                    break;
                case 4:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_fennen);
                    break;
                case 6:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_landiao);
                    break;
                case 7:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_langman);
                    break;
                case 2:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_qingxin);
                    break;
                case 3:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_qingliang);
                    break;
                case 10:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_rixi);
                    break;
                case 5:
                    biBitmap = decodeResource(getResources(), R.mipmap.filter_huaijiu);
                    break;

                default:

                    break;
            }
            tXCameraRecord.setFilter(biBitmap);
            // Strength is stored in tenths, so 5 gives 0.5 and the normal entry's 0 gives 0.
            float ratio = selectedValue.getValue() / 10.0f;
            tXCameraRecord.setSpecialRatio(ratio);
        } else if (selectedValue.getType() == 2) {
            // A beauty change reapplies all three values read from beautyTypes, not from
            // selectedValue.
            tXCameraRecord.setBeautyDepth(BEAUTY_STYLE_NORMAL,
                    beautyTypes.get(0).getValue(), beautyTypes.get(1).getValue(), beautyTypes.get(2).getValue());
        }
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
        // Event 1 closes the current segment on the progress view; events 3 and 4 are logged as
        // camera or microphone failures and both show the same permission tip.
        TelderoLogger.d(TAG, "onRecordEvent event id = " + event);
        if (event == 1) {
            rpv.clipComplete();
        } else if (event == 3) {
            TelderoLogger.w(TAG, "摄像头打开失败，请检查权限");
            TelderoSmallVideoTipDialogFragment.createInstance(TYPE_PERMISSION, TelderoResUtil.getString(R.string.live_permission_tip),
                    TelderoResUtil.getString(R.string.setting), false).show(getChildFragmentManager(), "live_permission");
        } else if (event == 4) {
            TelderoLogger.w(TAG, "麦克风打开失败，请检查权限");
            TelderoSmallVideoTipDialogFragment.createInstance(TYPE_PERMISSION, TelderoResUtil.getString(R.string.live_permission_tip),
                    TelderoResUtil.getString(R.string.setting), false).show(getChildFragmentManager(), "live_permission");
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Returns when the progress view is gone; at or above minDuration the next button shows,
        // for example 4999 ms hides it and 5000 ms shows it with a 5000 ms minimum.
        if (rpv == null) return;
        rpv.setProgress((int) milliSecond);

        if (milliSecond < minDuration) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // The record button stays disabled after a successful completion; it is re-enabled here
        // only on failure, or later when a part is deleted.
        imgRecord.setEnabled(false);
        if (loadingDf.isAdded())
            loadingDf.dismiss();
        tXRecordResult = result;
        TelderoLogger.i(TAG, "onRecordComplete, result retCode = " + result.retCode +
                ", descMsg = " + result.descMsg + ", videoPath + " + result.videoPath + ", coverPath = " + result.coverPath);
        // A negative retCode counts as failure: the UI returns to the paused state and the
        // permission tip is shown.
        if (result.retCode < 0) {
            // 录制失败
            TelderoLogger.e(TAG, "录制失败，原因：" + tXRecordResult.descMsg);
            imgRecord.setEnabled(true);
            pauseRecord();
            TelderoSmallVideoTipDialogFragment.createInstance(TYPE_PERMISSION, TelderoResUtil.getString(R.string.live_permission_tip),
                    TelderoResUtil.getString(R.string.setting), false).show(getChildFragmentManager(), "live_permission");
        } else {
            // Total length of all recorded parts, read from the recorder.
            long duration = tXCameraRecord.getPartsManager().getDuration(); // 录制总时长
            this.duration = duration;
            if (isClickNext)
                goToVideoPreProgress();
        }

        // Recording always ends here, and the final call stops the pulse whatever the outcome.
        recording = false;
        if (!isClickNext) {
            startAnimWhenRecording(false);
            setControlLayoutVisible(true);
        }
        startAnimWhenRecording(false);
    }

    /**
     * 生成视频
     */
    private void startVideoProgress() {
        // Does nothing until a completion result exists, so a next tap before any successful
        // completion leaves the loading dialog up.
        if (tXRecordResult == null)
            return;
        TelderoLogger.i("[smallvideo]", "生成视频成功," + tXRecordResult.videoPath);
        TelderoLogger.i("[smallvideo]", "生成视频的封面," + tXRecordResult.coverPath);
        // The music id falls back to "0" when no music was picked; the activity then closes
        // itself.
        TCVideoPreprocessActivity.startActivityFromRecord(getActivity(), tXRecordResult.videoPath,
                tXRecordResult.coverPath, musicItem == null ? "0" : musicItem.getId());
        finishActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to TelderoEasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        TelderoEasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The preview starts only when this callback grants all three permissions; if a recording
        // was active, switchRecord then toggles its pause state.
        if (perms.size() == this.perms.length) {
            startCameraPreview();
            if (recording)
                switchRecord();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Refreshes the permission cover so each item still missing becomes clickable.
        if (perms.size() > 0) {
            checkUpdatePermissionUi();
        }
    }

    private void checkUpdatePermissionUi() {
        TelderoMyApplication application = TelderoMyApplication.getApplication();
        // Each missing permission is shown in the highlight colour and opens settings when tapped;
        // granted ones are dimmed and have no click listener.
        boolean hasPermissionCamera = TelderoEasyPermissions.hasPermissions(application, Manifest.permission.CAMERA);
        boolean hasPermissionAudio = TelderoEasyPermissions.hasPermissions(application, Manifest.permission.RECORD_AUDIO);
        boolean hasPermissionFile = TelderoEasyPermissions.hasPermissions(application, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tvVpCamera.setTextColor(TelderoResUtil.getColor(hasPermissionCamera ? R.color.color_white_alpha50 : R.color.color_3AEEF1));
        tvVpCamera.setOnClickListener(hasPermissionCamera ? null : this);
        tvVpAudio.setTextColor(TelderoResUtil.getColor(hasPermissionAudio ? R.color.color_white_alpha50 : R.color.color_3AEEF1));
        tvVpAudio.setOnClickListener(hasPermissionAudio ? null : this);
        tvVpFile.setTextColor(TelderoResUtil.getColor(hasPermissionFile ? R.color.color_white_alpha50 : R.color.color_3AEEF1));
        tvVpFile.setOnClickListener(hasPermissionFile ? null : this);
        // The cover hides only when all three permissions are granted.
        if (hasPermissionCamera && hasPermissionAudio && hasPermissionFile) {
            areaPermissionCover.setVisibility(View.GONE);
        } else {
            areaPermissionCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickOk(int type) {
        // Confirming the permission tip opens the app settings page; the other types close the
        // screen or delete the last part.
        switch (type) {
            case TYPE_TIP_CLOSE:
                onSureClose();
                break;
            case TYPE_TIP_DEL_PRE_VIDEO_PART:
                onSureDelPreVideoPart();
                break;
            case TYPE_PERMISSION:
                clickRequestPermission();
                break;
        }
    }

    private void onSureClose() {
        finishActivity();
    }

    private void onSureDelPreVideoPart() {
        // Deletes the last part in the recorder, then removes it from the progress view and sets
        // the view to the remaining total, before the buttons are refreshed.
        tXCameraRecord.getPartsManager().deleteLastPart();
        rpv.selectLast();
        rpv.deleteLast();
        rpv.setProgress(tXCameraRecord.getPartsManager().getDuration());
        checkUpdateDelUi();
        imgRecord.setEnabled(true);

        // With no parts left, bGMPlayingPath is reset so the next recording reloads the music from
        // 0, and the music icon leaves its disabled look.
        if (tXCameraRecord.getPartsManager().getPartsPathList().size() == 0) {
            bGMPlayingPath = "";
            boolean hasMusic = !TextUtils.isEmpty(bGMPath);
            imgMusic.setImageResource(hasMusic ? R.mipmap.list_icon_yinyue_xuanzhong : R.mipmap.list_icon_yinyue);
        }
    }

    @Override
    public void onClickCancel(int type) {
        // Only cancelling the permission tip closes the screen; cancelling the other dialogs
        // leaves everything as it was.
        switch (type) {
            case TYPE_PERMISSION:
                finishActivity();
                break;
        }
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Back presses go through the same confirmation as the close button and are always
        // consumed here.
        clickClose();
        return true;
    }

    @Override
    public void onMusicItemClicked(TelderoSmallVideoMusicList.DataBean.InfoBean.ListData listData, String musicFilePath, String from) {
        // Ignores picks opened from elsewhere, and picks whose file path is empty or missing on
        // disk.
        if ("music_from_record".equals(from)) {
            if (TextUtils.isEmpty(musicFilePath)) {
                TelderoLogger.e(TAG, "musicFilePath is empty");
                return;
            }
            File musicFile = new File(musicFilePath);
            if (!musicFile.exists()) {
                TelderoLogger.e(TAG, "musicFile " + musicFilePath + " not exist");
                return;
            }
            musicItem = listData;
            // Picking the music that is already loaded changes nothing; a different pick updates
            // the icon and waits in bGMPath for the next start or resume.
            if (!musicFilePath.equals(bGMPlayingPath)) {
                // 选中了不同的音乐
                if (tXCameraRecord != null) {
                    boolean hasVideoParts = tXCameraRecord.getPartsManager().getPartsPathList().size() > 0;
                    if (hasVideoParts) {
                        imgMusic.setImageResource(R.mipmap.list_icon_yinyue_disable);
                    } else {
                        imgMusic.setImageResource(R.mipmap.list_icon_yinyue_xuanzhong);
                    }
                }
                // The new path is not loaded here; startRecord or resumeRecord calls setBGM with
                // it.
                bGMPath = musicFilePath;
            }

        }
    }

}
