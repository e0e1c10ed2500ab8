/*
 * Runs the broadcaster's portrait live screen: it previews the camera, counts down six seconds,
 * then pushes an RTMP stream to the push URL carried in the launch intent. After the room info
 * request returns, it joins the room's chat group, logging in or resetting the chat account first
 * if needed, and hands incoming and sent messages to the controller fragment. Goods, statistics,
 * flashlight state and network speed also flow into that fragment. Ending the live, from the back
 * key or the weak-network dialog, posts an end request; only a zero result code stops the stream,
 * broadcasts an end message, opens the end screen and finishes. initPlayer dereferences
 * playerView, so initView must have run before initData.
 */
package com.teldero.main.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoCommonRequest;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.live.TelderoEndLive;
import com.teldero.main.entity.live.TelderoStartLive;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoRoomGoods;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.ui.base.TelderoBaseVirtualKeyActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.player.TelderoAnchorPlayerView;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.RequestCallback;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.miratix.BSMessageReceiveListener;
import com.miratix.BSReceiveMessageBody;
import com.miratix.OnBSMessageNormalListener;
import com.miratix.OnSendBSMessageListener;
import com.miratix.TIMMessageType;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import download.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A ViewPager holds two pages, a blank fragment and the controller fragment. This activity owns
 * the pusher and its config and forwards room, chat, goods and network data to the controller
 * page.
 */
public class TelderoAnchorsVerticalActivity extends TelderoBaseVirtualKeyActivity {

    private RelativeLayout relativeLayoutVerticalVideo;
    public TelderoAnchorPlayerView playerView;
    private ViewPager viewPager;
    private Button buttonCountDownTimer;
    /**
     * Created in initView. Chat callbacks, goods responses, the end-live message and system
     * messages all dereference it without a null check, so it must exist before any of them
     * arrive.
     */
    private TelderoAnchorsVerticalControllerFragment telderoVisitorVerticalControllerFragment;
    /**
     * Room data from the launcher. Its push URL is read when pushing starts, and its chat room id
     * is used for every outgoing message and for leaving the room in onDestroy.
     */
    public  TelderoStartLive.DataBean.InfoBean data;
    private TelderoRoomInfo telderoRoomInfo;
    /**
     * Starts as the id from the intent data and is replaced by the id in the room info response.
     * Every server request in this class sends it.
     */
    private String roomid;
    /**
     * Created once in initLiveGoods and refilled in place by dealRoomGetRoomGoods, so it is always
     * the same list instance.
     */
    private ArrayList<TelderoRoomGoods.DataBean.InfoBean.ListBean> liveGoodsBeans;
    /**
     * Beauty and whitening levels, defaulting to 5 and 3. The intent overwrites them, and
     * setBeautyFilter receives them when pushing starts.
     */
    public int lookLevel = 5;
    public int whiteLevel = 3;
    /**
     * When true, setContinueData seeds the statistics from the intent data and dealGetRoominfoDate
     * loads the browse list.
     */
    public boolean continueLive = false;
    /**
     * Passed to the re-login dialog. A what of 0 starts a new chat-account reset, whose reply
     * lands in UserResetTimCallBack and so retries login and join.
     */
    Handler.Callback loginAgainCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0){
                TelderoCommonRequest.requestUserResetTimAccountData(mContext, UserResetTimCallBack);
            }
            return false;
        }
    };

    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Mirrors the last goods response: true after a zero-code reply, false after any failure. It
     * is pushed to the controller fragment each time it changes.
     */
    private boolean hasGoods = false;
    private boolean isFrontCamera = true;
    private boolean isShare;

    private int shareType;

    private boolean isHardEncode = false;

    private boolean isActivityFinished = false;
    private CountDownTimerShow countDownTimerShow;

    /**
     * One-shot guard, so the weak-network dialog is shown at most once for each activity instance.
     */
    private boolean isWakeNetwork = true;
    private boolean noNetWork = false;
    private boolean wakeNetWork = false;
    /**
     * Used to delay the goods request until one second after pushing starts.
     */
    private Handler mHandler = new Handler();

    /**
     * Packs the arguments as extras. isShare is true only when share_media is non-null, and
     * shareType is kept only in that case; for example, a null share_media with shareType 3 stores
     * false and 0. Room info travels as a Serializable under "roominfo", which getIntentData
     * requires.
     */
    public static void startAnchorsVerticalActivity(Context context, TelderoStartLive.DataBean.InfoBean roominfo, boolean continueLive, int LookLevel, int WhiteLevel, boolean isFrontCamera, SHARE_MEDIA share_media, int shareType) {
        Intent intent = new Intent(context, TelderoAnchorsVerticalActivity.class);
        intent.putExtra("continueLive", continueLive);
        intent.putExtra("lookLevel", LookLevel);
        intent.putExtra("whiteLevel", WhiteLevel);
        intent.putExtra("isFrontCamera", isFrontCamera);
        if (share_media == null){
            intent.putExtra("isShare", false);
            intent.putExtra("shareType", 0);
        }else {
            intent.putExtra("isShare", true);
            intent.putExtra("shareType", shareType);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("roominfo", roominfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait and keeps it on, so the display does not sleep while
        // broadcasting.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setHideStatusBar();
        setAutoHideKeyboard(false);
        setContentView(R.layout.teldero_anchors_vertical_activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API so share callbacks can complete. The screen then
        // closes only when request 1041 comes back with result 1042.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1041 && resultCode == 1042){
            finish();
        }
    }

    @Override
    public void initData() {
        // Intent data is read first because every later step uses data, isFrontCamera or the
        // beauty levels. initPlayer also starts the countdown that leads to pushing.
        getIntentData();
        setContinueData();
        initLiveGoods();
        initPlayer();
    }

    @Override
    public void initView() {
        imageViewLoading = findViewById(R.id.imageViewLoading);
        buttonCountDownTimer = findViewById(R.id.buttonCountDownTimer);
        relativeLayoutVerticalVideo = findViewById(R.id.relativeLayoutVerticalVideo);
        viewPager = findViewById(R.id.viewPager);
        playerView = findViewById(R.id.player);
        // Page 0 is an empty fragment and page 1 is the controller. Selecting item 1 shows the
        // controller first, and swiping to page 0 leaves only the video.
        telderoVisitorVerticalControllerFragment = new TelderoAnchorsVerticalControllerFragment();
        fragmentList.add(new Fragment());
        fragmentList.add(telderoVisitorVerticalControllerFragment);
        viewPager.setAdapter(new TelderoFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(1);
    }

    /**
     * 获取intent中的数据
     */
    private void getIntentData() {
        if (getIntent() != null) {
            // Each default below matches the field initializer. If the "roominfo" extra is
            // missing, data is null and data.getId() throws.
            data = (TelderoStartLive.DataBean.InfoBean) getIntent().getSerializableExtra("roominfo");
            whiteLevel = getIntent().getIntExtra("whiteLevel", 3);
            lookLevel = getIntent().getIntExtra("lookLevel", 5);
            isFrontCamera = getIntent().getBooleanExtra("isFrontCamera", true);
            isShare =  getIntent().getBooleanExtra("isShare", false);
            shareType =  getIntent().getIntExtra("shareType", 0);
            continueLive = getIntent().getBooleanExtra("continueLive", false);
            roomid = data.getId();
        }
    }

    /**
     * Runs only in continue mode with the fragment present. The counters arrive as strings and are
     * parsed with Integer.valueOf and Float.valueOf, so a non-numeric value throws
     * NumberFormatException.
     */
    private void setContinueData() {
        if (continueLive){
            if (telderoVisitorVerticalControllerFragment != null){
                telderoVisitorVerticalControllerFragment.initStatisticsData(Integer.valueOf(data.getViewcount()),
                        Float.valueOf(data.getSales()),
                        Integer.valueOf(data.getOrdercount()),
                        Integer.valueOf(data.getHongbaocount()),
                        Float.valueOf(data.getDashangcount()));
            }
        }
    }

    /**
     * 前置/后置摄像头切换
     */
    public void doFunctionSwitch() {
        // Flips the flag every time, but switches the live camera only while pushing. The config
        // is always updated, and startPublishStream later applies it through setConfig before the
        // preview starts.
        if (txLivePusherShow == null) {
            return;
        }
        isFrontCamera = !isFrontCamera;
        if (txLivePusherShow.isPushing()) {
            txLivePusherShow.switchCamera();
        }
        txLivePushConfigShow.setFrontCamera(isFrontCamera);
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    /**
     * 闪光灯开关
     */
    public void doFunctionFlashlight() {
        if (txLivePusherShow == null) {
            return;
        }
        // Flips the fragment's flag before asking the pusher. The icon and label change only when
        // turnOnFlashLight returns true, and the label offers the opposite action: a lit flash
        // shows the "off" text.
        telderoVisitorVerticalControllerFragment.isFlashTurn = !telderoVisitorVerticalControllerFragment.isFlashTurn;
        if (txLivePusherShow.turnOnFlashLight(telderoVisitorVerticalControllerFragment.isFlashTurn)) {
            if (telderoVisitorVerticalControllerFragment.isFlashTurn) {
                telderoVisitorVerticalControllerFragment.textViewFunctionFlashlight.setCompoundDrawables(null, telderoVisitorVerticalControllerFragment.getCompoundDrawable(true), null, null);
                telderoVisitorVerticalControllerFragment.textViewFunctionFlashlight.setText(getResources().getText(R.string.string_show_vertical_live_tool_bar_function_content_item_flashlight_off));
            } else {
                telderoVisitorVerticalControllerFragment.textViewFunctionFlashlight.setCompoundDrawables(null, telderoVisitorVerticalControllerFragment.getCompoundDrawable(false), null, null);
                telderoVisitorVerticalControllerFragment.textViewFunctionFlashlight.setText(getResources().getText(R.string.string_show_vertical_live_tool_bar_function_content_item_flashlight_on));
            }
        }
    }

    /**
     * True only after startPublishStream returns true, and cleared by stopPublishStream. It gates
     * pausing and resuming the pusher in onStop and onResume.
     */
    private boolean isVideoPublish = false;
    public TXLivePusher txLivePusherShow;
    public TXLivePushConfig txLivePushConfigShow;

    /**
     * Builds the pusher and its config with auto bitrate, a pause image and the starting hardware
     * setting of 2. It applies rotation and home orientation now, and again in the delayed task
     * just before the preview starts.
     */
    private void initPlayer() {
        isVideoPublish = false;
        txLivePusherShow = new TXLivePusher(this);
        txLivePushConfigShow = new TXLivePushConfig();
        txLivePushConfigShow.setTouchFocus(false);//是否开启手动聚焦
        txLivePushConfigShow.setFrontCamera(isFrontCamera);//默认前置
        txLivePushConfigShow.setAutoAdjustBitrate(true);
        Lbitmap = decodeResource(getResources(), R.mipmap.teldero_anchor_leave_b_p);
        txLivePushConfigShow.setPauseImg(Lbitmap);
        txLivePushConfigShow.setHardwareAcceleration(mHWVideoEncode);
        txLivePusherShow.setConfig(txLivePushConfigShow);
        // The preview into playerView starts 500 ms later, after rotation and orientation are
        // reapplied to the same config.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txLivePusherShow.setRenderRotation(0);
                txLivePushConfigShow.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
                txLivePusherShow.setConfig(txLivePushConfigShow);
                txLivePusherShow.startCameraPreview(playerView);
            }
        }, 500);
        playerView.disableLog(true);
        txLivePushConfigShow.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
        txLivePusherShow.setRenderRotation(0);
        txLivePusherShow.setConfig(txLivePushConfigShow);
        // Six seconds with one-second ticks. onTick shows whole seconds left, so 5999 ms shows
        // "5", and onFinish starts pushing.
        countDownTimerShow = new CountDownTimerShow(6000,1000);
        countDownTimerShow.start();
        if (isFrontCamera) {
            txLivePusherShow.setMirror(false);
        } else {
            txLivePusherShow.setMirror(false);
        }

    }

    private void initIM() {
        // Without a chat room id in the intent data, no listener is set and no join is attempted.
        if (data == null || data.getChatroomid_tim() == null){
            return;
        }
        final String timId = data.getChatroomid_tim();
        // Both callbacks drop messages tagged with a different chat room id. Messages with an
        // empty id still pass to the fragment.
        TelderoMyApplication.getApplication().bsMessageManager.setOnMessageReceiveListener(new BSMessageReceiveListener() {
            @Override
            public void onTextMessageReceive(BSReceiveMessageBody messageBody, String noticeContext) {
                TelderoLogger.i(TAG, "IM-Text-消息：" + noticeContext);
                if (messageBody != null){
                    if (!TelderoTools.isEmpty(messageBody.getChatroomid())){
                        if (!messageBody.getChatroomid().equals(timId)){
                            return;
                        }
                    }
                    telderoVisitorVerticalControllerFragment.setMessageBody(messageBody);
                }
            }

            @Override
            public void onCustomMessageReceive(BSReceiveMessageBody messageBody, String noticeContext) {
                TelderoLogger.i(TAG, "IM-Custom-消息：" + noticeContext);
                if (messageBody != null){
                    if (!TelderoTools.isEmpty(messageBody.getChatroomid())){
                        if (!messageBody.getChatroomid().equals(timId)){
                            return;
                        }
                    }
                    telderoVisitorVerticalControllerFragment.setMessageBody(messageBody);
                }
            }
        });
        JoinToLiveRoom();
    }


    /**
     * Needs both a TIM login and a loaded telderoRoomInfo. Without a login it logs in first and
     * comes back here through UserResetTimCallBack. Without room info it returns silently, so it
     * only joins after requesRoomGetRoomInfo has stored a response.
     */
    private void JoinToLiveRoom() {
        if (!TelderoMyApplication.LoginBsMessageSuccess){
            LoginToBsMessage(UserResetTimCallBack);
            return;
        }
        if (telderoRoomInfo == null || telderoRoomInfo.getData() == null
                || telderoRoomInfo.getData().getInfo() == null ) {
            return;
        }
        // The group id comes from the server's room info, not from the intent data that
        // sendMessage and onDestroy use.
        final String groupId = telderoRoomInfo.getData().getInfo().getChatroomid_tim();
        addSystemMessage("加载聊天室中,请等待");
        TelderoMyApplication.getApplication().bsMessageManager.joinToLiveRoom(groupId, new OnBSMessageNormalListener() {
            @Override
            public void onError(int errorCode, String resp) {
                // The first failure resets the chat account and retries through
                // UserResetTimCallBack. isFristJoin is never set back to true, so later failures
                // only show the re-login dialog.
                if (isFristJoin){
                    isFristJoin = false;
                    addSystemMessage("加入聊天室失败");
                    TelderoLogger.i(TAG, "IM-添加到组失败：" + errorCode + "  errorMsg" + resp);
                    TelderoCommonRequest.requestUserResetTimAccountData(mContext, UserResetTimCallBack);
                }else {
                    TelderoCommonDialog.showLoginTimAgain(mContext, loginAgainCallback);
                }
            }

            @Override
            public void onSuccess() {
                TelderoLogger.i(TAG, "IM-添加到组成功");
                addSystemMessage("加入聊天室成功");
                // Chat history loads only after a successful join.
                telderoVisitorVerticalControllerFragment.loadRoomChatHistory();
            }
        });
    }
    /**
     * Allows one automatic account reset after a failed join.
     */
    private boolean isFristJoin = true;
    /**
     * A what of 3 means login finished, so the join is tried again. For any other value, a correct
     * reply first copies the new identifier and signature into the cached user info; login is then
     * retried, with the previous credentials if the reply was not correct.
     */
    Handler.Callback UserResetTimCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 3){
                JoinToLiveRoom();
            }else {
                if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                    TelderoUserLoginEntity.DataBean.UserInfo userInfo = (TelderoUserLoginEntity.DataBean.UserInfo) msg.obj;
                    TelderoUserLoginEntity.DataBean.UserInfo userInfo1 = getUserInfo();
                    userInfo1.setTim_identifier(userInfo.getTim_identifier());
                    userInfo1.setTim_usersig(userInfo.getTim_usersig());
                }
                LoginToBsMessage(UserResetTimCallBack);
            }
            return false;
        }
    };
    /**
     * Value passed to setHardwareAcceleration. It is 2 at start, 0 after stopPublishStream or
     * event 1103, and 1 once a status report shows fewer than 10 fps.
     */
    private int mHWVideoEncode = 2;

    private boolean startPublishStream(String url) {
        startLoadingAnimation();
        String rtmpUrl = "";
        if (!TextUtils.isEmpty(url)) {
            // The URL may hold several parts joined by "###", and only the first is used; "A###B"
            // yields "A".
            String[] strArray = url.split("###");
            if (strArray.length > 0) {
                rtmpUrl = strArray[0];
            }
        }
        if (!TextUtils.isEmpty(rtmpUrl) && rtmpUrl.trim().toLowerCase().startsWith("rtmp://")) {
            txLivePushConfigShow.setCustomModeType(0);//编码参数配置
            txLivePushConfigShow.setPauseImg(300, 10);//自定义推流暂停的图片
            decodeBitmap = decodeResource(getResources(), R.mipmap.teldero_anchor_leave_b_p);
            txLivePushConfigShow.setPauseImg(decodeBitmap);
            // The pause flags combine video and audio. The pause image is decoded again and
            // replaces the one set in initPlayer.
            txLivePushConfigShow.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
            txLivePushConfigShow.setBeautyFilter(lookLevel, whiteLevel, 0);//设置美颜，美白参数
            txLivePusherShow.setConfig(txLivePushConfigShow);
            txLivePusherShow.setPushListener(new PushListenerShow());
            txLivePusherShow.startCameraPreview(playerView);
            txLivePusherShow.startPusher(rtmpUrl.trim());
            stopLoadingAnimation();
            telderoVisitorVerticalControllerFragment.sendFavoriterCMDEMMessage("ContinuePush", "继续直播", 0);
            // Goods are requested one second after the push starts, through mHandler.
            mHandler.postDelayed(() -> requestLiveGoodsList(), 1000);
        } else {
            showToast("推流地址不合法，目前支持rtmp推流!");
            finish();
            return false;
        }
        return true;
    }

    /**
     * Lbitmap holds the pause image set in initPlayer, and decodeBitmap holds the one set on each
     * successful start. onDestroy recycles decodeBitmap.
     */
    private Bitmap Lbitmap, decodeBitmap;

    public void stopPublishStream() {
        // Clearing the flag first stops onStop and onResume from pausing or resuming a stopped
        // pusher. The listener is removed before stopPusher, so PushListenerShow gets no more
        // events. This method is called from the end flow, from push error events and from
        // onDestroy, so it can run more than once.
        isVideoPublish = false;
        txLivePusherShow.stopCameraPreview(true);
        txLivePusherShow.stopScreenCapture();
        txLivePusherShow.setPushListener(null);
        txLivePusherShow.stopPusher();
        playerView.setVisibility(View.GONE);
        mHWVideoEncode = 0;
        txLivePushConfigShow.setHardwareAcceleration(mHWVideoEncode);
        if (txLivePushConfigShow != null) {
            txLivePushConfigShow.setPauseImg(null);
        }
    }

    /**
     * A top-level success goes to dealEndLiveData. A failed reply or network error only shows a
     * toast, and the stream keeps running.
     */
    public void requestEndLiveData(final String roomid) {
        Map<String, String> map = TelderoParams.getMerchEndMerchRoomData(roomid);
        postRequest(map, TelderoEndLive.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String response) {
                if (baseEntity.isSuccesses()) {
                    dealEndLiveData(baseEntity);
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void dealEndLiveData(BaseEntity baseEntity) {
        if (baseEntity instanceof TelderoEndLive){
            TelderoEndLive telderoEndLive = (TelderoEndLive) baseEntity;
            if (telderoEndLive == null || telderoEndLive.getData() == null){
                return;
            }
            // Only result code 0 ends the live: stop pushing, broadcast the end message, open the
            // end screen and finish. An empty cansave value is sent as "1".
            if (telderoEndLive.getData().getCode() == 0){
                stopPublishStream();
                sendEndLiveCMDMessage("结束直播", "endlive", TelderoTools.isEmpty(telderoEndLive.getData().getInfo().getCansave())?"1":telderoEndLive.getData().getInfo().getCansave());
                TelderoAnchorsEndActivity.startAnchorsEndActivity(TelderoAnchorsVerticalActivity.this, telderoEndLive.getData().getInfo(), roomid);
                finish();
            }else {
                showToast(telderoEndLive.getData().getMsgX());
            }
        }else {
            showToast(baseEntity.getMsg());
        }
    }

    /**
     * Builds a custom "endlive" message carrying the broadcaster's nickname and avatar, then sends
     * it to the chat room through sendCMDMessage.
     */
    private void sendEndLiveCMDMessage(String message, String customType, String cansave) {
        BSReceiveMessageBody messageBody = new BSReceiveMessageBody();
        messageBody.setText(message);
        messageBody.setNickname(getUserInfo().getNickname());
        messageBody.setHeadimgurl(getUserInfo().getHeadimgurl());
        messageBody.setCustomtype(customType);
        messageBody.setCansave(cansave);
        messageBody.setSendtime((System.currentTimeMillis() / 1000) - telderoVisitorVerticalControllerFragment.timese);
        TelderoLogger.d("发送透传消息：", "" + messageBody);
        sendCMDMessage(messageBody);
    }

    /**
     * The raw resource is opened only to fill value with the density of the folder the image lives
     * in. Setting inTargetDensity to that density decodes the image at its stored pixel size
     * instead of scaling it to the screen. If close fails, it only logs, and decoding still runs.
     */
    private Bitmap decodeResource(Resources resources, int id) {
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

    private ImageView imageViewLoading;

    private void startLoadingAnimation() {
        if (imageViewLoading != null) {
            imageViewLoading.setVisibility(View.VISIBLE);
            // The view's drawable must be an AnimationDrawable, or the cast throws
            // ClassCastException. A missing view is skipped.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageViewLoading.getDrawable();
            animationDrawable.start();
        }
    }

    private void stopLoadingAnimation() {
        if (imageViewLoading != null) {
            imageViewLoading.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageViewLoading.getDrawable();
            animationDrawable.stop();
        }
    }

    /**
     * Every push event first clears both network flags. Event 1103 turns hardware encoding to 0
     * and reapplies the config; -1309 and -1308 show the event message and stop the stream; -1307
     * opens the weak-network screen with "no_network"; 1101 opens the non-cancelable weak-network
     * dialog once.
     */
    private class PushListenerShow implements ITXLivePushListener {
        @Override
        public void onPushEvent(int event, Bundle param) {
            wakeNetWork = false;
            noNetWork = false;
            if (event == 1103) {
                showToast("");
                mHWVideoEncode = 0;
                txLivePushConfigShow.setHardwareAcceleration(mHWVideoEncode);
                txLivePusherShow.setConfig(txLivePushConfigShow);
                isHardEncode = false;
            } else if (event == -1309) {
                showToast(param.getString("EVT_MSG"));
                stopPublishStream();
            } else if (event == -1308) {
                showToast(param.getString("EVT_MSG"));
                stopPublishStream();
            }  else if (event == -1307) {
                startWeakNetDialogActivity("no_network");
            }else if (event == 1101) {
                if (isWakeNetwork) {
                    isWakeNetwork = false;
                    TelderoConfirmDialog telderoConfirmDialog = new TelderoConfirmDialog(mContext);
                    telderoConfirmDialog.setCancelable(false);
                    telderoConfirmDialog.setCanceledOnTouchOutside(false);
                    telderoConfirmDialog.showConfirmDialog(mContext, getResources().getString(R.string.string_weak_net_push), "", "结束直播", "我知道了", new WakeNetworkDialogClick(), new WakeNetworkDialogClick());
                }
            }
        }

        @Override
        public void onNetStatus(Bundle status) {
            // Once any report shows fewer than 10 fps, mHWVideoEncode becomes 1 and no shown code
            // sets it back to 2. The network speed goes to the controller fragment on every
            // report.
            if (status.getInt("VIDEO_FPS") < 10) {
                mHWVideoEncode = 1;
            }
            telderoVisitorVerticalControllerFragment.setNetSpeed(status.getInt("NET_SPEED"));
            txLivePushConfigShow.setHardwareAcceleration(mHWVideoEncode);
        }
    }

    /**
     * Drives the six-second countdown on buttonCountDownTimer, which stays unclickable while
     * ticking.
     */
    private class CountDownTimerShow extends CountDownTimer {

        public CountDownTimerShow(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            buttonCountDownTimer.setClickable(false);
            buttonCountDownTimer.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Hides the countdown, sets video quality and a bitrate of 700 with auto adjust, then
            // starts pushing to the intent's push URL. The return value becomes isVideoPublish.
            buttonCountDownTimer.setVisibility(View.GONE);
            if (txLivePusherShow != null) {
                txLivePusherShow.setVideoQuality(2, true, true);
                txLivePushConfigShow.setAutoAdjustBitrate(true);
                txLivePushConfigShow.setVideoBitrate(700);
                txLivePusherShow.setConfig(txLivePushConfigShow);
                isHardEncode = false;
            }
            isVideoPublish = startPublishStream(data.getLivepushurlstr());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onPause();
        }
        // Pauses the pusher only while publishing; onResume resumes it under the same condition.
        if (isVideoPublish) {
            if (txLivePusherShow != null) {
                txLivePusherShow.pausePusher();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
        if (isVideoPublish) {
            if (txLivePusherShow != null) {
                txLivePusherShow.resumePusher();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityFinished = true;
        if (decodeBitmap != null){
            decodeBitmap.recycle();
        }
        // Stops the stream even if the end flow already did. Cancelling the timer keeps onFinish
        // from starting a push after destruction, and the chat room left is the one from the
        // intent data.
        stopPublishStream();
        if (playerView != null) {
            playerView.onDestroy();
        }
        countDownTimerShow.cancel();
        TelderoMyApplication.getApplication().bsMessageManager.quitFromLiveRoom(data.getChatroomid_tim(), null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never closes the screen directly. Confirming sends the end request, and the
        // screen closes only if that request returns code 0; cancelling leaves the live running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new TelderoConfirmDialog(mContext)
                    .showConfirmDialog(mContext, "", "确定结束直播？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestEndLiveData(roomid);
                        }
                    }, null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListener() {
        // Reacts to every touch event, not just taps, by refreshing goods and opening the goods
        // dialog. Returning false leaves the event unconsumed.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showOrHideGoods();
                return false;
            }
        });
    }

    @Override
    public void initRequest() {
        // The room info reply triggers initIM. The push-notification request runs alongside it and
        // its result is ignored.
        requesRoomGetRoomInfo();
        requestSendJPushMessage();
    }

    private void requesRoomGetRoomInfo() {
        Map<String, String> map = TelderoParams.getRoomGetRoomInfoData(roomid);
        postRequest(map, TelderoRoomInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String response) {
                TelderoLogger.i("用于获取直播间信息", response);
                if (baseEntity.isSuccesses() && baseEntity instanceof TelderoRoomInfo) {
                    // The response is stored whenever the top-level call succeeds, even when its
                    // inner code is non-zero. initIM then runs in both cases, and JoinToLiveRoom
                    // still needs the info object to proceed. Network failures are ignored
                    // silently.
                    telderoRoomInfo = (TelderoRoomInfo) baseEntity;
                    if (telderoRoomInfo != null && telderoRoomInfo.getData() != null && telderoRoomInfo.getData().getCode() == 0) {
                        dealGetRoominfoDate();
                    }else if (telderoRoomInfo != null && telderoRoomInfo.getData() != null){
                        showToast(telderoRoomInfo.getData().getMsg());
                    }
                    initIM();
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    /**
     * handle roomInfo message
     */
    private void dealGetRoominfoDate() {
        // From here on, requests use the server's room id. In continue mode the browse list is
        // loaded as well.
        roomid = telderoRoomInfo.getData().getInfo().getId();
        telderoVisitorVerticalControllerFragment.setRoomInfoData(roomid, telderoRoomInfo, false);
        if (continueLive){
            if (telderoVisitorVerticalControllerFragment != null){
                telderoVisitorVerticalControllerFragment.getRoomGetRoomBrowseListData();
            }
        }
    }

    private void initLiveGoods() {
        liveGoodsBeans = new ArrayList<>();
    }

    /**
     * The dialog opens at once with the list as it stands. The refresh started just before fills
     * the same list when its reply arrives.
     */
    public void showOrHideGoods() {
        requestLiveGoodsList();
        TelderoGoodsFragmentDialog.newInstance(liveGoodsBeans).show(getFragmentManager(), "tag");
    }

    private void requestSendJPushMessage() {
        Map<String, String> map = TelderoParams.getMerchSendJPushMessageData(roomid);
        postRequest(map, TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String response) {

            }

            @Override
            public void onRequestFailed(String errorMsg) {

            }
        });
    }

    private void requestLiveGoodsList() {
        Map<String, String> map = TelderoParams.getRoomGetRoomGoodsData(roomid);
        postRequest(map, TelderoRoomGoods.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String response) {
                TelderoLogger.i("获取直播间商品返回数据", response);
                // A null entity changes nothing. A failed reply or network error marks the room as
                // having no goods.
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        dealRoomGetRoomGoods(baseEntity, response);
                    } else {
                        showNoGoods();
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                showNoGoods();
            }
        });
    }

    private void dealRoomGetRoomGoods(BaseEntity baseEntity, String response) {
        if (baseEntity instanceof TelderoRoomGoods) {
            TelderoRoomGoods telderoRoomGoods = (TelderoRoomGoods) baseEntity;
            // A zero code sets hasGoods even when the list is empty. The list is cleared and
            // refilled in place, so the instance given to the dialog is kept. A null list makes
            // addAll throw.
            if (telderoRoomGoods != null && telderoRoomGoods.getData() != null && telderoRoomGoods.getData().getCode() == 0) {
                hasGoods = true;
                List<TelderoRoomGoods.DataBean.InfoBean.ListBean> list = telderoRoomGoods.getData().getInfo().getList();
                if (liveGoodsBeans.size() > 0) {
                    liveGoodsBeans.clear();
                }
                liveGoodsBeans.addAll(list);
                telderoVisitorVerticalControllerFragment.setHaveGoods(hasGoods);
            } else {
                showNoGoods();
            }
        }
    }

    private void showNoGoods() {
        hasGoods = false;
        telderoVisitorVerticalControllerFragment.setHaveGoods(hasGoods);
    }

    /**
     * Shows a local system notice in the chat view. It is never sent to the chat room.
     */
    private void addSystemMessage(String message){
        BSReceiveMessageBody receiveMessageBody = new BSReceiveMessageBody();
        receiveMessageBody.setSystemMessageTitle("系统消息");
        receiveMessageBody.setText(message);
        receiveMessageBody.setCustomtype("systemMessage");
        telderoVisitorVerticalControllerFragment.setMessageBody(receiveMessageBody);
    }

    /**
     * Both send paths stamp the current time in epoch seconds and the intent's chat room id.
     * sendMessage sends plain text and sendCMDMessage sends a custom message; both report to
     * sendMessageNormalListener.
     */
    protected void sendMessage(BSReceiveMessageBody messageBody){
        if (messageBody != null){
            messageBody.setSendtime(System.currentTimeMillis() / 1000);
            messageBody.setChatroomid(data.getChatroomid_tim());
            TelderoMyApplication.getApplication().bsMessageManager.sendIMMessage(messageBody, data.getChatroomid_tim(), sendMessageNormalListener);
        }
    }

    protected void sendCMDMessage(BSReceiveMessageBody messageBody) {
        if (messageBody != null) {
            messageBody.setSendtime(System.currentTimeMillis() / 1000);
            messageBody.setChatroomid(data.getChatroomid_tim());
            TelderoMyApplication.getApplication().bsMessageManager.sendCustomMessage(messageBody, data.getChatroomid_tim(), sendMessageNormalListener);
        }
    }

    private OnSendBSMessageListener sendMessageNormalListener = new OnSendBSMessageListener() {
        @Override
        public void onError(int code, String desc) {
            // Codes 10017 and 20012 post the string_been_shut_up text to the room chat record, and
            // 80001 shows the dirty-words toast. Any other code is ignored.
            if (code == 10017 || code == 20012){
                requestRoomSendRoomChatData(getResources().getString(R.string.string_been_shut_up), roomid);
            }else if (code == 80001){
                showToast(R.string.string_dirty_words);
            }
        }

        @Override
        public void onSuccess(BSReceiveMessageBody receiveBean) {
            if (receiveBean != null){
                // A sent message is echoed into the chat view. Its custom type must be non-null,
                // since a switch on a null String throws NullPointerException. "tentative_news"
                // completes the red-packet flow only when TENTATIVE_TYPE is 1, and "text" is
                // recorded on the server.
                telderoVisitorVerticalControllerFragment.setMessageBody(receiveBean);
                switch (receiveBean.getCustomtype()){
                    case "tentative_news":
                        if (TIMMessageType.TENTATIVE_TYPE == 1) {
                            telderoVisitorVerticalControllerFragment.HorizontalCreateHongBaoSuccess();
                        }
                        break;
                    case "text":
                        requestRoomSendRoomChatData(receiveBean.getText(), roomid);
                        break;
                }
            }
        }
    };

    /**
     * One handler serves both dialog buttons: the positive button requests the end of the live and
     * the negative button only closes the dialog.
     */
    private class WakeNetworkDialogClick implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    requestEndLiveData(roomid);
                    dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    }

    class LocalReceiverWakeNetWork extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "netWorkType" extra picks the action: end the live, start pushing again (setting
            // isVideoPublish from the result) or finish the screen. Any other value does nothing.
            String netWorkType = intent.getStringExtra("netWorkType");
            Logger.i(TAG, "netWorkType" + netWorkType);
            if ("requestEndLiveData".equals(netWorkType)) {
                requestEndLiveData(roomid);
            } else if ("startPublishStream".equals(netWorkType)) {
                isVideoPublish = startPublishStream(data.getLivepushurlstr());
            } else if ("stopPublishStream".equals(netWorkType)) {
                finish();
            }
        }

    }

}
