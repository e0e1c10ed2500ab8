/*
 * Runs a landscape broadcast for the anchor: the screen is locked to landscape and kept on for as
 * long as the activity lives. initData reads the room info and two optional extras from the
 * intent. initRequest uses them to open the camera on the chosen side, push, and join the chat
 * group. Ending goes through the server first: only its success stops the push, tells the group,
 * opens the end screen and finishes. onDestroy stops the push again and leaves the group, so the
 * stream and the group are also released when the activity closes another way.
 */
package com.teldero.main.ui.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.live.TelderoEndLive;
import com.teldero.main.entity.live.TelderoStartLive;
import com.teldero.main.ui.base.TelderoBaseVirtualKeyActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.miratix.BSReceiveMessageBody;
import com.miratix.OnBSMessageNormalListener;
import com.miratix.OnSendBSMessageListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 横版直播的主播: camera preview and push to the room's livepushurlstr, the room's chat group, and
 * Merch.EndMerchRoom on the end button.
 */
public class TelderoAnchorsHorizontalActivity extends TelderoBaseVirtualKeyActivity implements View.OnClickListener {

    private TXCloudVideoView playerView;
    private TextView textViewTitle;
    private TXLivePusher txLivePusher;
    private TXLivePushConfig txLivePushConfig;
    /**
     * Comes from the "roominfo" extra. When it is null, initRequest returns before making the
     * pusher, so txLivePusher stays null.
     */
    public TelderoStartLive.DataBean.InfoBean data;
    /**
     * Starts from the intent's isFrontCamera extra, default true. Each switch flips it, so it
     * tracks the camera in use.
     */
    private boolean isFrontCamera = true;
    /**
     * Entry time in epoch seconds: the intent's locaenterTime extra, or the moment initData runs
     * if the extra is absent. The end message's send time is counted from it.
     */
    private long locaenterTime;

    /**
     * Only roominfo goes into the intent, so an activity started this way opens on the front
     * camera and counts time from initData.
     */
    public static void startAnchorsHorizontalActivity(Context context, TelderoStartLive.DataBean.InfoBean roominfo) {
        Intent intent = new Intent(context, TelderoAnchorsHorizontalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("roominfo", roominfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setHideStatusBar();
        setContentView(R.layout.teldero_anchors_horizontal_activity);
    }

    @Override
    public void initView() {
        playerView = (TXCloudVideoView) findViewById(R.id.anchor_horizontal_video_view);
        textViewTitle = (TextView) findViewById(R.id.anchor_horizontal_title);
    }

    @Override
    public void initData() {
        data = (TelderoStartLive.DataBean.InfoBean) getIntent().getSerializableExtra("roominfo");
        isFrontCamera = getIntent().getBooleanExtra("isFrontCamera", true);
        locaenterTime = getIntent().getLongExtra("locaenterTime", System.currentTimeMillis() / 1000);
        if (data != null) textViewTitle.setText(data.getShare_title());
    }

    @Override
    public void initListener() {
        findViewById(R.id.anchor_horizontal_end).setOnClickListener(this);
        findViewById(R.id.anchor_horizontal_switch_camera).setOnClickListener(this);
    }

    @Override
    public void initRequest() {
        if (data == null) return;
        txLivePusher = new TXLivePusher(this);
        txLivePushConfig = new TXLivePushConfig();
        // The config is applied before the preview starts, so the preview opens on the camera that
        // isFrontCamera names.
        txLivePushConfig.setFrontCamera(isFrontCamera);
        txLivePusher.setConfig(txLivePushConfig);
        txLivePusher.startCameraPreview(playerView);
        txLivePusher.startPusher(data.getLivepushurlstr());
        // A room without a chat group id skips IM. sendEndLiveCMDMessage and onDestroy test the
        // same id before touching the group.
        if (!TelderoTools.isEmpty(data.getChatroomid_tim())) {
            TelderoMyApplication.getApplication().bsMessageManager.joinToLiveRoom(data.getChatroomid_tim(), new OnBSMessageNormalListener() {
                @Override
                public void onError(int errorCode, String errorString) {
                    TelderoLogger.i(TAG, "IM-添加到组失败：" + errorCode);
                }

                @Override
                public void onSuccess() {
                    TelderoLogger.i(TAG, "IM-添加到组成功");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_horizontal_end:
                requestEndLiveData(data.getId());
                break;
            case R.id.anchor_horizontal_switch_camera:
                isFrontCamera = !isFrontCamera;
                txLivePusher.switchCamera();
                break;
        }
    }

    /**
     * Returns at once if no pusher was made. It runs after a successful end and again in
     * onDestroy, so the same pusher can be stopped twice.
     */
    public void stopPublishStream() {
        if (txLivePusher == null) return;
        txLivePusher.stopCameraPreview(true);
        txLivePusher.setPushListener(null);
        txLivePusher.stopPusher();
    }

    public void requestEndLiveData(final String roomid) {
        postRequest(TelderoParams.getMerchEndMerchRoomData(roomid), TelderoEndLive.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String response) {
                // Only a reply of the right type with data whose code is 0 ends the broadcast. A
                // non-zero code shows the data's msgX, and any other reply shows the entity's
                // message.
                if (baseEntity instanceof TelderoEndLive && ((TelderoEndLive) baseEntity).getData() != null) {
                    TelderoEndLive endLive = (TelderoEndLive) baseEntity;
                    if (endLive.getData().getCode() == 0) {
                        stopPublishStream();
                        // An empty cansave from the server is sent to the group as "1".
                        sendEndLiveCMDMessage(TelderoTools.isEmpty(endLive.getData().getInfo().getCansave()) ? "1" : endLive.getData().getInfo().getCansave());
                        // The stream is stopped and the group told before the end screen opens and
                        // this activity finishes.
                        TelderoHorizontalAnchorEndActivity.startTelderoHorizontalAnchorEndActivity(TelderoAnchorsHorizontalActivity.this, endLive.getData().getInfo(), roomid);
                        finish();
                    } else {
                        showToast(endLive.getData().getMsgX());
                    }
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

    private void sendEndLiveCMDMessage(String cansave) {
        // Without a chat group there is no one to tell. Send success and failure are both ignored.
        if (TelderoTools.isEmpty(data.getChatroomid_tim())) return;
        BSReceiveMessageBody messageBody = new BSReceiveMessageBody();
        messageBody.setText("结束直播");
        messageBody.setNickname(getUserInfo().getNickname());
        messageBody.setHeadimgurl(getUserInfo().getHeadimgurl());
        messageBody.setCustomtype("endlive");
        messageBody.setCansave(cansave);
        // Seconds since entry: entering at 1000 and ending at 1600 sends 600.
        messageBody.setSendtime(System.currentTimeMillis() / 1000 - locaenterTime);
        messageBody.setChatroomid(data.getChatroomid_tim());
        TelderoMyApplication.getApplication().bsMessageManager.sendCustomMessage(messageBody, data.getChatroomid_tim(), new OnSendBSMessageListener() {
            @Override
            public void onError(int errorCode, String errorString) {
            }

            @Override
            public void onSuccess(BSReceiveMessageBody body) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        stopPublishStream();
        // The group is left only under the same condition under which initRequest joined it.
        if (data != null && !TelderoTools.isEmpty(data.getChatroomid_tim()))
            TelderoMyApplication.getApplication().bsMessageManager.quitFromLiveRoom(data.getChatroomid_tim(), null);
        super.onDestroy();
    }
}
