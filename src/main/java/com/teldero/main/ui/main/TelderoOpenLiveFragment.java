/*
 * A bottom-sheet dialog with three entries: start a live broadcast, record a short video, or open
 * the watermark-removal screen. Starting live first makes sure the camera, microphone and storage
 * permissions are held, then posts a merchant check. Its reply either opens the live-start screen,
 * starts a face-verification chain (fetch a token, fetch face info, run RPSDK, fetch face info
 * again, handle the audit result), opens a web page, or offers to resume or end a live room that
 * is still open. The short-video entry posts its own check, and its reply stores recording limits
 * and merchant values before the recorder opens. The close controls play an exit animation whose
 * end listener dismisses the dialog.
 */
package com.teldero.main.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoErrorCode;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.live.TelderoEndLive;
import com.teldero.main.entity.live.TelderoEntityAuthInfo;
import com.teldero.main.entity.live.TelderoEntityAuthToken;
import com.teldero.main.entity.live.TelderoMerchCheck;
import com.teldero.main.entity.live.TelderoStartLive;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.ui.live.TelderoAnchorsEndActivity;
import com.teldero.main.ui.live.TelderoAnchorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoAnchorsVerticalActivity;
import com.teldero.main.ui.live.TelderoLiveStartActivity;
import com.teldero.main.ui.user.certification.TelderoFaceRecognitionResultActivity;
import com.teldero.main.ui.video.small_video.TelderoSmallVideoRecordActivity;
import com.teldero.main.ui.video.small_video.TelderoSmallVideoTipDialogFragment;
import com.teldero.main.ui.watermark.TelderoRemoveWatermarkAt;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.easypermissions.TelderoEasyPermissions;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jaltato.log.XLog;

import java.util.List;

/**
 * Handles clicks and touches on the panel entries, and permission callbacks from the
 * easy-permissions helper. It is also the listener for the permission tip dialog, whose OK button
 * leads to the app's system settings page.
 */
public class TelderoOpenLiveFragment extends TelderoBaseBottomDialogFragment implements View.OnClickListener, View.OnTouchListener, TelderoEasyPermissions.PermissionCallbacks, TelderoSmallVideoTipDialogFragment.Listener {
    /**
     * Request code passed to the permission request and matched again in
     * onRequestPermissionsResult to resume the live flow.
     */
    private static final int REQUEST_SD = 0x01;
    private LinearLayout lOpenLive;
    private LinearLayout lPatVideo;
    private LinearLayout rl_view;
    private ImageView ivClose;
    private TelderoBaseActivity baseActivity;
    /**
     * Cleared when the merchant check for live is posted, and set back on success, on a
     * non-success reply and on failure.
     */
    private boolean couldCheck = true;
    /**
     * The three permissions the live flow needs before the merchant check is posted;
     * RequestCheckMerch assigns the same three again before each check.
     */
    private String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Read from the fragment arguments; decides whether the open-live entry is shown or gone.
     */
    private boolean isShowOpenLive = false;
    private LinearLayout l_remove_logo;
    /**
     * Guards the short-video entry: it is false while its check request is in flight, so taps in
     * that time are ignored, and both callbacks set it back to true.
     */
    private boolean smallCheck = true;
    /**
     * Holds the goods count from the last merchant check that returned code 0.
     */
    private String goodsCount;

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_open_live;
    }

    @Override
    protected void onInit() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a TelderoBaseActivity; any other host fails this cast.
        baseActivity = (TelderoBaseActivity) getActivity();
        // Without arguments the flag stays false, so the open-live entry is hidden.
        if (getArguments() != null) {
            isShowOpenLive = getArguments().getBoolean("isShowOpenLive");
        }
    }

    @Override
    protected void onFindView(View rootView) {
        // The animations have to be loaded before openPanelView starts them at the end of this
        // method.
        initAnimation();
        rl_view = rootView.findViewById(R.id.rl_view);
        lOpenLive = rootView.findViewById(R.id.l_open_live);
        lPatVideo = rootView.findViewById(R.id.l_pat_video);
        ivClose = rootView.findViewById(R.id.iv_close);
        l_remove_logo = rootView.findViewById(R.id.l_remove_logo);
        View lClose = rootView.findViewById(R.id.l_close);
        lOpenLive.setOnClickListener(this);
        lPatVideo.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        lClose.setOnClickListener(this);
        lOpenLive.setOnTouchListener(this);
        lPatVideo.setOnTouchListener(this);
        l_remove_logo.setOnClickListener(this);
        l_remove_logo.setOnTouchListener(this);
        openPanelView();
        // Visibility is set after the entrance animation starts, so a hidden live entry gets the
        // animation but is not drawn.
        lOpenLive.setVisibility(isShowOpenLive ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.l_close:
                closePanelView();
                break;
            case R.id.l_open_live:
                // Rapid repeat taps are filtered out. The progress dialog shown here is closed in
                // RequestCheckMerch when permissions are missing, otherwise in the merchant-check
                // callbacks.
                if (!TelderoTools.isFastDoubleClick2()) {
                    showProgressDialog(getActivity(), "请求中...", false);
                    RequestCheckMerch();
                }
                break;
            case R.id.l_pat_video:
                // A second tap while the check is pending does nothing, because smallCheck stays
                // false until a callback resets it.
                if (smallCheck) {
                    smallCheck = false;
                    RequestSmallCheckMerch();
                }
                break;
            case R.id.l_remove_logo:
                Intent intent = new Intent(getContext(), TelderoRemoveWatermarkAt.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Code 0 with info stores the durations and merchant values and opens the recorder. Code
     * ERROR_CODE_1140001 opens the returned url unless it is null or "1". Any other code, or a
     * reply without info, shows the message text as a toast.
     */
    private void dealSmallVideoMerchCheckData(BaseEntity baseEntity) {
        if (baseEntity instanceof TelderoMerchCheck) {
            TelderoMerchCheck telderoMerchCheck = (TelderoMerchCheck) baseEntity;
            if (telderoMerchCheck != null && telderoMerchCheck.getData() != null) {
                TelderoMerchCheck.DataBean.InfoBean info = telderoMerchCheck.getData().getInfo();
                if (info != null) {
                    if (telderoMerchCheck.getData().getCode() == 0) {
                        // The recording duration limits go into static fields before the context
                        // check, so they are updated even when the fragment has already been
                        // detached.
                        TelderoFinalData.VIDEO_RECORD_MIN_DURATION = telderoMerchCheck.getData().getInfo().getLeasttime();
                        TelderoFinalData.VIDEO_RECORD_MAX_DURATION = telderoMerchCheck.getData().getInfo().getLongtime();
                        // After detach there is no context for saving or launching, so nothing
                        // more is done.
                        if (getContext() == null) {
                            return;
                        }
                        // These values are written to shared storage before the recorder is
                        // opened.
                        TelderoShareData.saveString("goods_count", info.getGoodcount());
                        TelderoShareData.saveString("is_city_merch", info.getIscitymerch());
                        TelderoShareData.saveString("city_merch_id", info.getCitymerchid());
                        TelderoSmallVideoRecordActivity.startSmallVideoRecordActivity(getContext());
                        dismiss();
                    } else if (telderoMerchCheck.getData().getCode() == TelderoErrorCode.ERROR_CODE_1140001) {
                        if (info != null) {
                            if (info.getUrl() != null) {
                                // A url of exactly "1" is not opened.
                                if (!info.getUrl().equals("1")) {
                                    baseActivity.startWebActivity(info.getUrl());
                                }
                            }
                        }
                    } else {
                        baseActivity.showToast(telderoMerchCheck.getData().getMsgX());
                    }
                } else {
                    baseActivity.showToast(telderoMerchCheck.getData().getMsgX());
                }
            }
        }
    }

    private void RequestSmallCheckMerch() {
        // A non-success reply shows its message; both callbacks reset smallCheck so the entry can
        // be tapped again.
        postRequest(TelderoParams.smallVideoCheckMerch(), TelderoMerchCheck.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String des) {
                if (entity.isSuccesses()) {
                    dealSmallVideoMerchCheckData(entity);
                } else {
                    baseActivity.showToast(entity.getMsg());
                }
                smallCheck = true;
            }

            @Override
            public void onRequestFailed(String msg) {
                baseActivity.showToast(msg);
                smallCheck = true;
            }
        });
    }

    /**
     * Opens the system app-details page for this package, with NEW_TASK and NO_HISTORY flags, so
     * the user can grant denied permissions there; onClickOk is the only caller.
     */
    private void clickRequestPermission() {
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        mIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivity(mIntent);
    }

    /**
     * Checks the permissions before posting. When any is missing, the system request is made and
     * the progress dialog is closed, because no network call follows; onRequestPermissionsResult
     * picks the flow up again.
     */
    private void RequestCheckMerch() {
        perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (TelderoEasyPermissions.hasPermissions(getContext(), perms)) {
            RequestMerchCheckMerch();
        } else {
            TelderoEasyPermissions.requestPermissions(this, "需要获取相关权限", REQUEST_SD, perms);
            closeProgressDialog();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a non-empty denied list shows the tip dialog; its button calls onClickOk, which
        // opens the settings page.
        if (perms.size() > 0) {
            TelderoSmallVideoTipDialogFragment.createInstance(0, TelderoResUtil.getString(R.string.live_permission_tip), TelderoResUtil.getString(R.string.setting), false)
                    .show(getChildFragmentManager(), "live_permission");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the helper first lets denials reach onPermissionsDenied before the request
        // code is checked here.
        TelderoEasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        switch (requestCode) {
            case REQUEST_SD:
                // Proceeds once the result lists as many permissions as perms holds and all of
                // them are held. Denials are reported by TelderoEasyPermissions through
                // onPermissionsDenied. perms is also set where the field is declared, so a
                // recreated instance has it too.
                if (permissions.length == perms.length) {
                    if (TelderoEasyPermissions.hasPermissions(getContext(), perms)) {
                        RequestMerchCheckMerch();
                    }
                } else {
                    // If the result lists a different number of permissions than perms (say 2 of
                    // 3), the same three are requested again.
                    TelderoEasyPermissions.requestPermissions(this, "需要获取相关权限", REQUEST_SD, perms);
                }
                break;
        }
    }

    @Override
    public void onClickOk(int id) {
        clickRequestPermission();
    }

    @Override
    public void onClickCancel(int id) {

    }

    /**
     * Posts the live merchant check with the argument "0". The progress dialog opened by onClick
     * is closed in both callbacks before the reply is handled.
     */
    private void RequestMerchCheckMerch() {
        couldCheck = false;
        postRequest(TelderoParams.getMerchCheckMerchData("0"), TelderoMerchCheck.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String des) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    dealMerchCheckMerchData(entity);
                    couldCheck = true;
                } else {
                    baseActivity.showToast(entity.getMsg());
                    couldCheck = true;
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                baseActivity.showToast(msg);
                couldCheck = true;
                closeProgressDialog();
            }
        });
    }

    /**
     * Dispatches on the reply code. Code 0 starts live or begins face verification,
     * ERROR_CODE_1140001 opens a url and shows a toast, ERROR_CODE_1140003 may offer to resume an
     * open room, and any other code, or a reply without info, shows the message text.
     */
    private void dealMerchCheckMerchData(BaseEntity baseEntity) {
        if (baseEntity instanceof TelderoMerchCheck) {
            TelderoMerchCheck telderoMerchCheck = (TelderoMerchCheck) baseEntity;
            if (telderoMerchCheck != null && telderoMerchCheck.getData() != null) {
                if (telderoMerchCheck.getData().getInfo() != null) {
                    TelderoMerchCheck.DataBean.InfoBean info = telderoMerchCheck.getData().getInfo();
                    if (telderoMerchCheck.getData().getCode() == 0) {
                        goodsCount = info.getGoodscount();
                        //已通过认证则直接开播，需要认证则获取人脸验证token
                        if ("1".equals(info.getEntityAuthStatusCode())) {
                            // If the goods count is null, neither the live-start screen nor a
                            // dismiss happens, and the dialog stays open.
                            if (info.getGoodscount() != null) {
                                TelderoLiveStartActivity.startLiveStartActivity(getContext(), info.getGoodscount());
                                // dismissAllowingStateLoss does not throw if the host state has
                                // already been saved while the new screen opens.
                                dismissAllowingStateLoss();
                            }
                        } else {
                            // When verification is needed, an entity-auth value of "1" starts the
                            // token request; any other value shows the returned error message
                            // instead.
                            if ("1".equals(info.getEntityAuth())) {
                                getEntityAuthToken();
                            } else {
                                baseActivity.showToast(info.getEntityAuthErrMsg());
                            }
                        }
                    } else if (telderoMerchCheck.getData().getCode() == TelderoErrorCode.ERROR_CODE_1140001) {
                        if (info.getUrl() != null) {
                            if (!info.getUrl().equals("1")) {
                                baseActivity.startWebActivity(info.getUrl());
                            }
                        }
                        // Unlike the short-video check, this branch shows the message text even
                        // after opening the url.
                        baseActivity.showToast(telderoMerchCheck.getData().getMsgX());
                    } else if (telderoMerchCheck.getData().getCode() == TelderoErrorCode.ERROR_CODE_1140003) {
                        /*
                         * liveid 为 "0" 表示没有正在进行的直播
                         */
                        if (info.getLiveid() != null) {
                            {
                                if (!info.getLiveid().equals("0")) {
                                    // Only a live id other than "0" gets the resume-or-end dialog;
                                    // a null or "0" id leaves the panel as it is.
                                    showKeepLiveDialog(info.getLiveid());
                                }
                            }
                        }
                    } else {
                        baseActivity.showToast(telderoMerchCheck.getData().getMsgX());
                    }
                } else {
                    baseActivity.showToast(telderoMerchCheck.getData().getMsgX());
                }
            }
        }

    }

    /**
     * First step of face verification. Code 0 passes the token to getEntityAuthInfo with true,
     * which stores the first face value and then starts the SDK.
     */
    private void getEntityAuthToken() {
        XLog.d("here");
        postRequest(TelderoParams.getEntityAuthToken(), TelderoEntityAuthToken.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(final BaseEntity entity, String s) {
                Activity activity = getActivity();
                // Replies that arrive after the host activity is gone or finishing are dropped.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoEntityAuthToken) {
                        TelderoEntityAuthToken telderoEntityAuthToken = (TelderoEntityAuthToken) entity;
                        if (telderoEntityAuthToken != null && telderoEntityAuthToken.getData() != null) {
                            if (telderoEntityAuthToken.getData().getCode() == 0) {
                                String entityAuthToken = telderoEntityAuthToken.getData().getInfo().getEntityAuthToken();
                                getEntityAuthInfo(true, null, entityAuthToken);
                            } else {
                                if (telderoEntityAuthToken != null && telderoEntityAuthToken.getData() != null) {
                                    // The empty-string prefix turns a null message into the text
                                    // "null" instead of passing null to makeText.
                                    Toast.makeText(getActivity(), "" + telderoEntityAuthToken.getData().getMsgX(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "" + entity.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "" + entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFailed(String s) {
                Toast.makeText(getActivity(), "" + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the RPSDK verification with the token. Its completion listener fetches the face info a
     * second time, marked false, together with the audit result, and then destroys the WebView
     * made here.
     */
    private void startRP(final String entityAuthToken) {
        XLog.d("entityAuthToken received");
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The WebView is built on the application context, and resumeTimers restarts WebView
        // timers for the whole process before the SDK starts.
        final WebView webView = new WebView(TelderoMyApplication.getApplication());
        webView.resumeTimers();
        // 开始认证
        XLog.d("rpsdk start");
        RPSDK.start(entityAuthToken, activity,
                new RPSDK.RPCompletedListener() {
                    @Override
                    public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                        XLog.d("here");
                        getEntityAuthInfo(false, audit, entityAuthToken);
                        webView.destroy();
                    }
                });
    }

    /**
     * img1 holds the face-compare value read before the SDK run, and img2 the value read after it;
     * auditData runs only when they differ.
     */
    String img1;
    String img2;

    /**
     * Each audit result reported here first uploads an attempt count through setEntityAuthNum.
     * Only PASS and FAIL open the result screen; in-audit, not-audited and exception results lead
     * to no further action.
     */
    private void auditData(RPSDK.AUDIT audit) {
        setEntityAuthNum();
        if (audit == RPSDK.AUDIT.AUDIT_PASS) {
            TelderoFaceRecognitionResultActivity.startFaceRecognitionResultActivity(getActivity(), RPSDK.AUDIT.AUDIT_PASS);
        } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
            TelderoFaceRecognitionResultActivity.startFaceRecognitionResultActivity(getActivity(), RPSDK.AUDIT.AUDIT_FAIL);
        } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
        } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
        } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
        }
    }

    /**
     * 获取人脸信息
     *
     * @param b     是否开启人脸活体
     * @param audit 认证结果
     */
    private void getEntityAuthInfo(final boolean b, final RPSDK.AUDIT audit, final String entityAuthToken) {
        // With b true this fetch runs before verification; with b false it runs after the SDK
        // returns, and audit carries the SDK result.
        XLog.d("here");
        postRequest(TelderoParams.getEntityAuthInfo(), TelderoEntityAuthInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String s) {
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        if (entity instanceof BaseEntity) {
                            TelderoEntityAuthInfo telderoEntityAuthInfo = (TelderoEntityAuthInfo) entity;
                            if (telderoEntityAuthInfo != null && telderoEntityAuthInfo.getData() != null) {
                                if (telderoEntityAuthInfo.getData().getCode() == 0) {
                                    if (telderoEntityAuthInfo.getData().getInfo() != null) {
                                        // facePic stays empty when the reply has no entity auth
                                        // info, so on the second pass TextUtils.isEmpty blocks the
                                        // audit step.
                                        String facePic = "";
                                        if (telderoEntityAuthInfo.getData().getInfo().getEntityAuthInfo() != null) {
                                            facePic = telderoEntityAuthInfo.getData().getInfo().getEntityAuthInfo().getCompare_value();
                                        }
                                        XLog.d("here,b[%b],facePic[%s],img1[%s],img2[%s]", b, facePic, img1, img2);
                                        // Example: if the first pass stores "x" in img1 and the
                                        // second returns "x" again, the values match and auditData
                                        // is skipped; a new non-empty value such as "y" lets it
                                        // run.
                                        if (b) {
                                            img1 = facePic;
                                            startRP(entityAuthToken);
                                        } else {
                                            img2 = facePic;
                                            if (!TextUtils.isEmpty(img2) && !img2.equals(img1)) {
                                                auditData(audit);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String s) {
                // The application context lets this toast show even after the fragment has been
                // detached.
                Toast.makeText(TelderoMyApplication.getApplication(), "" + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 上传认证次数
     */
    private void setEntityAuthNum() {
        // Only failures are reported to the user; the success reply is ignored.
        postRequest(TelderoParams.setEntityAuthNum(), BaseEntity.class, new RequestCallback() {
            @Override
            public void onRequestFailed(String s) {
                Toast.makeText(getActivity(), "" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BaseEntity entity, String s) {

            }
        });
    }

    /**
     * "是" asks to resume the room and "否" asks to end it; each button dismisses the dialog after
     * posting its request.
     */
    private void showKeepLiveDialog(final String liveid) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new TelderoConfirmDialog(activity).showConfirmDialog(activity, "是否继续直播？", null, "是", "否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestStartMerchRoomData(liveid);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //结束直播
                requestEndLiveData(liveid);
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the host activity's progress dialog, closed in both callbacks before the reply is
     * handled or the failure is shown.
     */
    private void requestStartMerchRoomData(String liveid) {
        baseActivity.showProgressDialog(TelderoResUtil.getString(R.string.waiting));
        postRequest(TelderoParams.getStartMerchRoomData(liveid), TelderoStartLive.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String des) {
                baseActivity.closeProgressDialog();
                dealStartMerchRoomData(entity);
            }

            @Override
            public void onRequestFailed(String msg) {
                baseActivity.closeProgressDialog();
                baseActivity.showToast(msg);
            }
        });
    }

    /**
     * Code 0 with info opens the vertical anchor screen for room type "1" or the horizontal one
     * for "0"; any other type opens nothing. The dialog is dismissed in every case that has info,
     * even when the activity is finishing and no screen was opened.
     */
    private void dealStartMerchRoomData(BaseEntity baseEntity) {
        if (baseEntity instanceof TelderoStartLive) {
            TelderoStartLive telderoStartLive = (TelderoStartLive) baseEntity;
            if (telderoStartLive != null && telderoStartLive.getData() != null) {
                if (telderoStartLive.getData().getCode() == 0) {
                    if (telderoStartLive.getData().getInfo() != null) {
                        TelderoStartLive.DataBean.InfoBean info = telderoStartLive.getData().getInfo();
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            if (info.getRoom_type().equals("1")) {
                                TelderoAnchorsVerticalActivity.startAnchorsVerticalActivity(getContext(), info, true, 5,
                                        3, true, null, 0);
                            } else if (info.getRoom_type().equals("0")) {
                                TelderoAnchorsHorizontalActivity.startAnchorsHorizontalActivity(getContext(), info);
                            }
                        }
                        dismiss();
                    }
                } else {
                    // A non-zero code shows the message text and leaves the dialog open.
                    baseActivity.showToast(telderoStartLive.getData().getMsgX());
                }
            }
        }
    }

    /**
     * Ends the given room; a success reply opens the end-of-live screen, and a non-success reply
     * or a failure shows a toast.
     */
    private void requestEndLiveData(final String liveid) {
        postRequest(TelderoParams.getMerchEndMerchRoomData(liveid), TelderoEndLive.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String des) {
                if (entity.isSuccesses()) {
                    dealEndLiveData(entity, liveid);
                } else {
                    baseActivity.showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                baseActivity.showToast(msg);
            }
        });
    }

    /**
     * The end screen gets the reply info and the live id; when the reply has no data, the outer
     * message is shown instead.
     */
    private void dealEndLiveData(BaseEntity baseEntity, final String liveid) {
        if (baseEntity instanceof TelderoEndLive) {
            TelderoEndLive telderoEndLive = (TelderoEndLive) baseEntity;
            if (telderoEndLive != null && telderoEndLive.getData() != null) {
                if (telderoEndLive.getData().getInfo() != null) {
                    TelderoAnchorsEndActivity.startAnchorsEndActivity(getContext(), telderoEndLive.getData().getInfo(), liveid);
                }
            } else if (telderoEndLive != null) {
                baseActivity.showToast(telderoEndLive.getMsg());
            }
        }
    }

    /**
     * Scales the touched entry up on press and back down on release or cancel, then clears the
     * animation 150 ms later. Returning false leaves the event unconsumed, so onClick still fires.
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(mButtonScaleLargeAnimation);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.startAnimation(mButtonScaleSmallAnimation);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.clearAnimation();
                    }
                }, 150);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Makes the container visible and plays the shared entrance animation on the three entries.
     */
    private void openPanelView() {
        rl_view.setVisibility(View.VISIBLE);
        lOpenLive.startAnimation(mButtonInAnimation);
        lPatVideo.startAnimation(mButtonInAnimation);
        l_remove_logo.startAnimation(mButtonInAnimation);
    }

    /**
     * Plays the shared exit animation on the three entries; the dismiss happens in that
     * animation's end listener, not here.
     */
    private void closePanelView() {
        lOpenLive.startAnimation(mButtonOutAnimation);
        lPatVideo.startAnimation(mButtonOutAnimation);
        l_remove_logo.startAnimation(mButtonOutAnimation);
    }

    private Animation mButtonInAnimation;
    private Animation mButtonOutAnimation;
    private Animation mButtonScaleLargeAnimation;
    private Animation mButtonScaleSmallAnimation;
    private Animation mCloseRotateAnimation;

    /**
     * Loads the animations from resources using the current context; it must run before
     * openPanelView or onTouch, which use them.
     */
    private void initAnimation() {
        mButtonInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.teldero_button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.teldero_button_out);
        mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.teldero_button_scale_to_large);
        mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.teldero_button_scale_to_small);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.teldero_close_rotate);
        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing here makes the close controls wait for the exit animation to finish
                // before the dialog goes away.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
