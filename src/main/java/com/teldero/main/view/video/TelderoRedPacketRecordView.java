/*
 * Shows a shaking red-packet icon while a queue of BSReceiveMessageBody items is non-empty, and on
 * a tap asks the server about the packet at the head of the queue. initRedPacketRecord,
 * updateRedPacketRecord and addRedPacketRecord fill the queue and show the view.
 * removeRedPacketRecord and PacketObtainCallback shrink it, and once it is empty they stop the
 * shake and hide the view. requestGrabRedPacketData reads a TelderoDataHongBao and hands it to
 * TelderoShowRedEnvelopesView, which shows either a grab dialog or an already-grabbed dialog. A
 * grab result with arg1 0 is forwarded to the callback given to initRecordCallback.
 */
package com.teldero.main.view.video;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoDataHongBao;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.miratix.BSReceiveMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoRedPacketRecordView extends LinearLayout {
    private String TAG = "TelderoRedPacketRecordView";
    private Context context;
    private TextView textViewRedPacketRecord;
    private ImageView imageViewRedPacketRecord;
    private ValueAnimator animator;
    /**
     * Blocks a second tap-triggered grab while a request is in flight. A tap clears it, and either
     * request callback sets it back to true.
     */
    private boolean couldClick;
    private static Dialog createHongBaodialog;
    private String token;
    /**
     * Holds the pending packets, and a tap grabs index 0. It is created only when showType is 0 or
     * 1.
     */
    private List<BSReceiveMessageBody> messages;
    private Handler.Callback callback;

    public TelderoRedPacketRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initShakeAnimator();

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RedPacketRecordStyle);
        // showType is the first attribute of RedPacketRecordStyle and defaults to -1. Value 0
        // inflates the horizontal layout with the text as tap target, and 1 inflates the vertical
        // layout with the image as tap target. Any other value inflates nothing and leaves
        // messages and both views null, so the list methods require 0 or 1.
        int showType = styledAttributes.getInt(0, -1);
        styledAttributes.recycle();
        switch (showType) {
            case 0:

                View viewHorizontal = LayoutInflater.from(context).inflate(R.layout.teldero_layout_red_packet_record_horizontal, this, false);
                couldClick = true;
                messages = new ArrayList<>();
                textViewRedPacketRecord = viewHorizontal.findViewById(R.id.textViewRedPacketRecord);
                imageViewRedPacketRecord = viewHorizontal.findViewById(R.id.imageViewRedPacketRecord);
                textViewRedPacketRecord.setOnClickListener(new ClickListener());
                addView(viewHorizontal);

                break;
            case 1:

                View viewVertical = LayoutInflater.from(context).inflate(R.layout.teldero_layout_red_packet_record_vertical, this, false);
                couldClick = true;
                messages = new ArrayList<>();
                imageViewRedPacketRecord = viewVertical.findViewById(R.id.imageViewRedPacketRecord);
                imageViewRedPacketRecord.setOnClickListener(new ClickListener());
                addView(viewVertical);

                break;
        }
    }


    public void initRecordCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    //初始化首次进入
    public void initRedPacketRecord(List<BSReceiveMessageBody> list) {
        // Appends rather than replaces. An empty list is ignored and does not hide the view, and
        // shaking starts only when the queue was empty before the append.
        if (list.size() != 0) {
            if (messages.size() == 0) {
                startShakeAnimator();
            }
            messages.addAll(list);
            setVisibility(View.VISIBLE);
        }
    }

    //拉取历史消息数据
    public void updateRedPacketRecord(List<BSReceiveMessageBody> list) {
        // Replaces the queue. Shaking starts only on the change from empty to non-empty; a
        // non-empty list makes the view visible and an empty one hides it.
        boolean wasEmpty = messages.size() == 0;
        messages.clear();
        messages.addAll(list);
        if (messages.size() == 0) {
            stopShakeAnimator();
            setVisibility(View.GONE);
        } else {
            if (wasEmpty) {
                startShakeAnimator();
            }
            setVisibility(View.VISIBLE);
        }
    }

    //即时消息数据
    public void addRedPacketRecord(BSReceiveMessageBody ms) {
        // Starting only on an empty queue keeps each new message from restarting a burst that is
        // already running, since ValueAnimator.start restarts a running animation.
        if (messages.size() == 0) {
            startShakeAnimator();
        }
        messages.add(ms);
        setVisibility(View.VISIBLE);
    }

    //删除当前红包消息
    public void removeRedPacketRecord(String id) {
        // Removes only the first entry whose hbId matches and then returns, and an unknown id
        // changes nothing.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getHbid().equals(id)) {
                messages.remove(i);
                if (messages.size() == 0) {
                    stopShakeAnimator();
                    setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    //抢红包
    private void requestGrabRedPacketData(final String hbId) {
        Map<String, String> params = TelderoParams.getRoomQiangRoomHongbaoData(hbId);
        HttpRequestEngine.getInstance().postRequest(context, params, TelderoDataHongBao.class, new RequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                TelderoLogger.i("获取红包信息返回数据", response);
                // Set back to true on both success and failure, whatever the server's answer.
                couldClick = true;
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoDataHongBao) {
                        TelderoDataHongBao whiteList = (TelderoDataHongBao) entity;
                        //查詢成功
                        if (whiteList != null && whiteList.getData() != null && whiteList.getData().getCode() == 0 && whiteList.getData().getInfo() != null) {
                            // isget 0 opens the grab dialog, while isget 1 opens the record dialog
                            // and calls doPacketRecordCallback with 1. Both branches first
                            // register a PacketObtainCallback bound to this hbId, and any other
                            // isget value shows nothing.
                            if (whiteList.getData().getInfo().getIsget() == 0) {
                                //可抢红包弹框
                                TelderoShowRedEnvelopesView.setPacketObtainListener(new PacketObtainCallback(hbId));
                                TelderoShowRedEnvelopesView.showPacketGrabVerticalDialog(context, whiteList, hbId);
                            } else if (whiteList.getData().getInfo().getIsget() == 1) {
                                //已抢弹框
                                TelderoShowRedEnvelopesView.setPacketObtainListener(new PacketObtainCallback(hbId));
                                TelderoShowRedEnvelopesView.showPacketRecordVerticalDialog(context, whiteList);
                                TelderoShowRedEnvelopesView.doPacketRecordCallback(whiteList, 1);
                            }
                        } else if (whiteList != null && whiteList.getData() != null) {
                            // A data block with a non-zero code or no info only shows its msg as a
                            // toast.
                            TelderoTools.showToast(context, whiteList.getData().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String exception) {
                couldClick = true;
            }
        });
    }

    //初始化抖动事件属性
    private void initShakeAnimator() {
        // Each run rotates the icon through 0, -15, 0, 15 and 0 degrees in 100 ms. With a repeat
        // count of 10 one burst plays 11 times, about 1.1 s, and ShakeAnimatorListener then waits
        // 1 s before the next burst.
        animator = ValueAnimator.ofInt(0, -15, 0, 15, 0);
        animator.addUpdateListener(new ShakeUpdateListener());
        animator.addListener(new ShakeAnimatorListener());
        animator.setRepeatCount(10);
        animator.setDuration(100);
    }

    //抖动事件
    private void startShakeAnimator() {
        animator.start();
    }

    //结束抖动
    private void stopShakeAnimator() {
        // ValueAnimator.cancel also delivers onAnimationEnd, so the 1 s restart is still posted.
        // The queue-size check in that restart is what keeps the shake stopped, and every caller
        // here stops only after the queue is empty.
        animator.cancel();
    }


    private class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            // The animated value is applied as degrees of rotation. cancel leaves the icon at
            // whatever angle it had reached.
            imageViewRedPacketRecord.setRotation(value);
        }
    }


    private class ShakeAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            //播放间隔
            Handler handler = new Handler();
            // The queue is checked when the delayed runnable runs, not when the burst ended, so
            // emptying the queue during the 1 s pause prevents the next burst.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (messages.size() > 0) {
                        animator.start();
                    }
                }
            }, 1000);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


    /**
     * Bound to one hbId so that a message from the packet dialog removes exactly that packet. Only
     * what 0 is acted on, and false is always returned.
     */
    private class PacketObtainCallback implements Handler.Callback {
        private final String hbId;

        PacketObtainCallback(String hbId) {
            this.hbId = hbId;
        }

        @Override
        public boolean handleMessage(Message message) {
            // arg1 0 drops the grabbed packet from the queue and forwards the message to
            // callback. The view hides once the queue is empty, whatever arg1 is.
            if (message.what == 0) {
                if (message.arg1 == 0) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getHbid().equals(hbId)) {
                            messages.remove(i);
                            break;
                        }
                    }
                }
                if (messages.size() == 0) {
                    stopShakeAnimator();
                    setVisibility(View.GONE);
                }
                if (callback != null && message.arg1 == 0) {
                    callback.handleMessage(message);
                }
            }
            return false;
        }
    }


    //点击抢红包（自动抢）
    public void GrabRedPacketFromMeesageList(String hbId) {
        requestGrabRedPacketData(hbId);
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageViewRedPacketRecord:
                case R.id.textViewRedPacketRecord:
                    // couldClick is cleared before the size check. A tap on an empty queue
                    // therefore leaves it false until some grab request completes.
                    if (couldClick) {
                        couldClick = false;
                        if (messages.size() > 0) {
                            requestGrabRedPacketData(messages.get(0).getHbid());
                        }
                    }
                    break;
            }
        }
    }
}
