/*
 * A LinearLayout that keeps a queue of pending red packet messages, shakes its icon while the
 * queue holds any, and hides itself once the queue empties. The attribute constructor picks a
 * horizontal or vertical layout, builds the shake animator and the internal PacketObtainCallback.
 * A click sends a query request for the head message's hbid, and the reply opens either an open
 * dialog or a record dialog. Grab and record requests from the open dialog store their reply in
 * the shared dataHongBao field and report through doPacketRecordCallback, which may drop the head
 * message and forward to the callback set by initRecordCallback.
 */
package com.teldero.main.view.video;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.live.TelderoHongBaoRecordAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoDataHongBao;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.miratix.BSReceiveMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHorizontalRedPacketRecordView extends LinearLayout {

    private String TAG = TelderoHorizontalRedPacketRecordView.class.getSimpleName();
    /**
     * Pending messages in arrival order; index 0 is the one a click acts on, and the list going
     * empty or non-empty drives the animation and the view's visibility.
     */
    private List<BSReceiveMessageBody> messages;
    private TextView textViewRedPacketRecord;
    private ImageView imageViewRedPacketRecord;
    private Context context;
    private ValueAnimator animator;
    private String token;
    /**
     * Outer callback set by initRecordCallback; PacketObtainCallback forwards to it only messages
     * with arg1 0.
     */
    private Handler.Callback callback;

    /**
     * Sets up none of the fields; the queue, animator, context and views are created only by the
     * attribute constructor.
     */
    public TelderoHorizontalRedPacketRecordView(Context context) {
        super(context);
    }


    public TelderoHorizontalRedPacketRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initShakeAnimator();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedPacketRecordStyle);
        // Reads index 0 of RedPacketRecordStyle with -1 as the default when the attribute is
        // absent; a value other than 0 or 1 inflates nothing and leaves messages unset.
        int layoutType = typedArray.getInt(0, -1);
        typedArray.recycle();
        // callbackPacketObtain belongs to this instance, so doPacketRecordCallback updates the
        // queue of this view.
        setPacketObtainListener();
        View redPacketRecordView;
        // Case 0 has both a text and an image and the text takes clicks; case 1 has only the
        // image, so textViewRedPacketRecord stays null and every later use of it is null-checked.
        switch (layoutType) {
            case 0:
                redPacketRecordView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_red_packet_record_horizontal, this, false);
                messages = new ArrayList<>();
                textViewRedPacketRecord = (TextView) redPacketRecordView.findViewById(R.id.textViewRedPacketRecord);
                imageViewRedPacketRecord = (ImageView) redPacketRecordView.findViewById(R.id.imageViewRedPacketRecord);
                textViewRedPacketRecord.setOnClickListener(new ClickListener());
                addView(redPacketRecordView);
                break;
            case 1:
                redPacketRecordView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_red_packet_record_vertical, this, false);
                messages = new ArrayList<>();
                imageViewRedPacketRecord = (ImageView) redPacketRecordView.findViewById(R.id.imageViewRedPacketRecord);
                imageViewRedPacketRecord.setOnClickListener(new ClickListener());
                addView(redPacketRecordView);
                break;
        }
    }

    public void initRecordCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Appends a batch and ignores an empty one; the animator starts only when the queue goes from
     * empty to non-empty, e.g. queue of 0 plus 3 starts it, queue of 2 plus 1 does not restart it.
     */
    public void initRedPacketRecord(List<BSReceiveMessageBody> messages) {
        if (messages.size() != 0) {
            if (this.messages.size() == 0) {
                startShakeAnimator();
            }
            this.messages.addAll(messages);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces the whole queue; it only hides and stops on an empty result and does not start the
     * animator or show the view when the new list is non-empty.
     */
    public void updateRedPacketRecord(List<BSReceiveMessageBody> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        if (this.messages.size() == 0) {
            stopShakeAnimator();
            setVisibility(GONE);
        }
    }

    /**
     * Same empty-to-non-empty rule as initRedPacketRecord, for a single message.
     */
    public void addRedPacketRecord(BSReceiveMessageBody message) {
        if (this.messages.size() == 0) {
            startShakeAnimator();
        }
        this.messages.add(message);
        setVisibility(VISIBLE);
    }

    /**
     * Compares each message's hbid with the argument and removes only the first match, hiding the
     * view if that empties the queue.
     */
    public void removeRedPacketRecord(String roomId) {
        for (int index = 0; index < messages.size(); index++) {
            if (messages.get(index).getHbid().equals(roomId)) {
                messages.remove(index);
                if (messages.size() == 0) {
                    stopShakeAnimator();
                    setVisibility(GONE);
                }
                break;
            }
        }
    }

    /**
     * Both success and failure call updateHongbaoState first, re-enabling the views the click
     * disabled. With code 0, isget 0 opens the grab dialog with qiang as its state, and isget 1
     * shows the record and reports arg1 1, which keeps the queue; code 1 only shows the server
     * message.
     */
    private void requesRoomQiangRoomHongbao(String bindId) {
        Map<String, String> params = TelderoParams.getRoomQiangRoomHongbaoData(bindId);
        HttpRequestEngine requestEngine = HttpRequestEngine.getInstance();
        requestEngine.postRequest(context, params, TelderoDataHongBao.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String json) {
                updateHongbaoState();
                TelderoLogger.i("用于获取红包信息返回数据", json);
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoDataHongBao) {
                        TelderoDataHongBao dataHongBao = (TelderoDataHongBao) baseEntity;
                        if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getInfo() != null && dataHongBao.getData().getCode() == 0) {
                            int qiang = dataHongBao.getData().getInfo().getQiang();
                            int isget = dataHongBao.getData().getInfo().getIsget();
                            if (isget == 0) {
                                showOpenHongBaoDialog(context, qiang, bindId, dataHongBao);
                            } else if (isget == 1) {
                                // showHongBaoRecordDialog reads the field dataHongBao, so the
                                // local dataHongBao is stored in it first.
                                TelderoHorizontalRedPacketRecordView.this.dataHongBao = dataHongBao;
                                showHongBaoRecordDialog();
                                doPacketRecordCallback(dataHongBao, 1);
                            }
                        } else if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getCode() == 1) {
                            TelderoTools.showToast(context, dataHongBao.getData().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                updateHongbaoState();
            }
        });
    }

    /**
     * The image is not null-checked because both layouts contain it; only the horizontal one has
     * the text.
     */
    private void updateHongbaoState() {
        if (textViewRedPacketRecord != null) {
            textViewRedPacketRecord.setEnabled(true);
        }
        imageViewRedPacketRecord.setEnabled(true);
    }

    private class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // Rotation in degrees, moving through the keyframes 0, -15, 0, 15, 0.
            int rotate = (Integer) animator.getAnimatedValue();
            imageViewRedPacketRecord.setRotation(rotate);
        }
    }

    private class ShakeAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs once all repeats end and also after cancel, since a cancelled Animator still
            // reports its end; the 1000 ms delayed restart happens only if the queue is still
            // non-empty, so a stop on an empty queue stays stopped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (messages.size() > 0) {
                            animator.start();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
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

    private void initShakeAnimator() {
        // Each cycle lasts 100 ms and repeats 10 times, so one shake burst is 11 cycles of about
        // 1100 ms followed by the 1000 ms pause in ShakeAnimatorListener.
        animator = ValueAnimator.ofInt(0, -15, 0, 15, 0);
        animator.addUpdateListener(new ShakeUpdateListener());
        animator.addListener(new ShakeAnimatorListener());
        animator.setRepeatCount(10);
        animator.setDuration(100);
    }

    private void startShakeAnimator() {
        animator.start();
    }

    private void stopShakeAnimator() {
        animator.cancel();
    }

    private class PacketObtainCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Only what 0 is handled. arg1 0 drops the head message; the emptiness check runs for
            // any arg1, so even an arg1 1 report hides the view when the queue is already empty.
            // Returning false marks the message as not consumed.
            if (msg.what == 0) {
                if (messages.size() > 0 && msg.arg1 == 0) {
                    messages.remove(0);
                }
                if (messages.size() == 0) {
                    stopShakeAnimator();
                    setVisibility(GONE);
                }
                if (callback != null && msg.arg1 == 0) {
                    callback.handleMessage(msg);
                }
            }
            return false;
        }
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Both ids are accepted because the horizontal layout listens on the text and the
            // vertical one on the image.
            if (viewId == R.id.imageViewRedPacketRecord || viewId == R.id.textViewRedPacketRecord) {
                if (messages.size() > 0) {
                    // Disabling blocks repeated taps until updateHongbaoState runs in the query
                    // reply.
                    imageViewRedPacketRecord.setEnabled(false);
                    if (textViewRedPacketRecord != null) {
                        textViewRedPacketRecord.setEnabled(false);
                    }
                    // Always the head message; moveRecordToHead later keeps the grabbed record at
                    // index 0 so the arg1 0 report removes the right one.
                    requesRoomQiangRoomHongbao(messages.get(0).getHbid());
                }
            }
        }
    }


    /**
     * Queries an explicit bindId without disabling the views; the reply still re-enables them,
     * which has no effect if they were enabled.
     */
    public void GrabRedPacketFromMeesageList(String bindId) {
        requesRoomQiangRoomHongbao(bindId);
    }


    private ImageView i_open_hongbao;
    private TextView t_see_hongbao_record;

    private ImageView hongbao_user_avatar;
    private TextView hongbao_user_name;
    private Dialog openHongBaodialog;
    private Dialog HongBaoRecorddialog;
    private static Dialog createHongBaodialog;

    /**
     * Created by setPacketObtainListener in the constructor; doPacketRecordCallback does nothing
     * while it is null.
     */
    private Handler.Callback callbackPacketObtain;


    /**
     * Shared by the grab button and the record link of the open dialog; both dismiss that dialog
     * before sending their request for the same bindId.
     */
    class PacketGrabClickListener implements View.OnClickListener {
        private String bindId;


        public PacketGrabClickListener(String bindId) {
            this.bindId = bindId;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.i_open_hongbao:
                    TelderoLogger.i(TAG, "点击抢红包");
                    openHongBaodialog.dismiss();
                    requesRoomRealqiangRoomHongbao(bindId);
                    break;
                case R.id.t_see_hongbao_record:
                    openHongBaodialog.dismiss();
                    requesRoomShouqiRoomHongbao(bindId);
                    break;
            }
        }
    }

    public void setPacketObtainListener() {
        callbackPacketObtain = new PacketObtainCallback();
    }

    /**
     * Returns early if the dialog is already showing or the Activity is finishing. The view fields
     * are reassigned on each call. packetState 0 hides the grab button and shows a text chosen by
     * hongbao_status "3" or "2"; 1 shows the button; any other value leaves both at their layout
     * defaults.
     */
    public void showOpenHongBaoDialog(Context context, int packetState, final String bindId, TelderoDataHongBao dataHongBao) {
        if (openHongBaodialog != null && openHongBaodialog.isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        LayoutInflater HongbaoInflater = LayoutInflater.from(context);
        View view = HongbaoInflater.inflate(R.layout.teldero_layout_open_hongbao, null);
        openHongBaodialog = new Dialog(context, R.style.common_dialog);
        openHongBaodialog.setContentView(view);
        openHongBaodialog.show();
        TextView t_no_hongbao = (TextView) view.findViewById(R.id.t_no_hongbao);
        t_no_hongbao.getPaint().setFakeBoldText(true);
        i_open_hongbao = (ImageView) view.findViewById(R.id.i_open_hongbao);
        i_open_hongbao.setOnClickListener(new PacketGrabClickListener(bindId));

        t_see_hongbao_record = (TextView) view.findViewById(R.id.t_see_hongbao_record);
        t_see_hongbao_record.setOnClickListener(new PacketGrabClickListener(bindId));


        hongbao_user_avatar = (ImageView) view.findViewById(R.id.hongbao_user_avatar);
        // Only the avatar URL is loaded, with i_loading as placeholder, and only when non-empty.
        if (dataHongBao != null && dataHongBao.getData().getInfo().getHongbaoinfo() != null) {
            if (dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl() != null && !dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl().equals("")) {
                ImageEngine.display(context, dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl(), hongbao_user_avatar, R.mipmap.i_loading);
            }
        }


        hongbao_user_name = (TextView) view.findViewById(R.id.hongbao_user_name);
        if (dataHongBao != null && dataHongBao.getData().getInfo().getHongbaoinfo() != null) {
            if (dataHongBao.getData().getInfo().getHongbaoinfo().getNickname() != null) {
                hongbao_user_name.setText(dataHongBao.getData().getInfo().getHongbaoinfo().getNickname());
            }
        }
        if (packetState == 0) {
            i_open_hongbao.setVisibility(View.GONE);
            t_no_hongbao.setVisibility(View.VISIBLE);
            if (dataHongBao != null && dataHongBao.getData().getInfo().getHongbaoinfo() != null && dataHongBao.getData().getInfo().getHongbaoinfo().getHongbao_status() != null && dataHongBao.getData().getInfo().getHongbaoinfo().getHongbao_status().equals("3")) {
                t_no_hongbao.setText(getResources().getString(R.string.hongbao_out_time));
            } else if (dataHongBao != null && dataHongBao.getData().getInfo().getHongbaoinfo() != null && dataHongBao.getData().getInfo().getHongbaoinfo().getHongbao_status() != null && dataHongBao.getData().getInfo().getHongbaoinfo().getHongbao_status().equals("2")) {
                t_no_hongbao.setText(getResources().getString(R.string.hongbao_over));
            }
        } else if (packetState == 1) {
            i_open_hongbao.setVisibility(View.VISIBLE);
            t_no_hongbao.setVisibility(View.GONE);
        }


        View i_close_hongbao = view.findViewById(R.id.i_close_hongbao);
        i_close_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHongBaodialog.dismiss();
            }
        });
        // Window width and centering are set after show so the dialog wraps its content with no
        // decor padding.
        Window window = openHongBaodialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private ListView list_hongbao_record;
    private TelderoDataHongBao dataHongBao;
    private LayoutInflater Hongbaoinflater;


    private ImageView record_hongbao_user_avatar;
    private TextView record_hongbao_user_name;
    private TextView my_hongbao_price;
    private TextView t_hongbao_leftshu;

    // 红包记录
    public void showHongBaoRecordDialog() {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }


        Hongbaoinflater = LayoutInflater.from(context);
        View hongbao_record = Hongbaoinflater.inflate(R.layout.teldero_show_hongbao_record, null);
        HongBaoRecorddialog = new Dialog(context, R.style.common_dialog);
        View HeadHongBaoRecordvView = Hongbaoinflater.inflate(R.layout.teldero_head_hongbao_record, null);
        list_hongbao_record = (ListView) hongbao_record.findViewById(R.id.list_hongbao_record);
        // The header is added before setAdapter, which ListView required on older platform
        // versions.
        list_hongbao_record.addHeaderView(HeadHongBaoRecordvView);


        record_hongbao_user_avatar = (ImageView) HeadHongBaoRecordvView.findViewById(R.id.record_hongbao_user_avatar);
        if (dataHongBao != null) {
            if (dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl() != null && !dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl().equals("")) {
                ImageEngine.display(context, dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl(), record_hongbao_user_avatar, R.mipmap.i_loading);
            }
        }


        record_hongbao_user_name = (TextView) HeadHongBaoRecordvView.findViewById(R.id.record_hongbao_user_name);
        record_hongbao_user_name.setText(dataHongBao == null ? "" : dataHongBao.getData().getInfo().getHongbaoinfo().getNickname());

        my_hongbao_price = (TextView) HeadHongBaoRecordvView.findViewById(R.id.my_hongbao_price);

        // A money value of "0" makes the price view INVISIBLE, keeping its space in the header,
        // instead of showing a zero amount.
        if (dataHongBao != null && dataHongBao.getData().getInfo().getHongbao().getMoney().equals("0")) {
            my_hongbao_price.setVisibility(View.INVISIBLE);
        } else {
            my_hongbao_price.setText(dataHongBao == null ? "" : dataHongBao.getData().getInfo().getHongbao().getMoney() + "余额");
        }

        t_hongbao_leftshu = (TextView) HeadHongBaoRecordvView.findViewById(R.id.t_hongbao_leftshu);
        // Summary line built from getShu, getValue and getLeftshu of the packet info.
        t_hongbao_leftshu.setText(dataHongBao.getData().getInfo().getHongbaoinfo().getShu() + "个红包共" + dataHongBao.getData().getInfo().getHongbaoinfo().getValue() + "余额，还剩" + dataHongBao.getData().getInfo().getHongbaoinfo().getLeftshu() + "个");


        // List rows come from getHongbaolists of the same stored reply, below the header.
        TelderoHongBaoRecordAdapter telderoHongBaoRecordAdapter = new TelderoHongBaoRecordAdapter(context, R.layout.teldero_listview_hongbao_record, dataHongBao.getData().getInfo().getHongbaolists());
        list_hongbao_record.setAdapter(telderoHongBaoRecordAdapter);


        HongBaoRecorddialog.setContentView(hongbao_record);
        HongBaoRecorddialog.show();
        View i_close_hongbao_record = HeadHongBaoRecordvView.findViewById(R.id.i_close_hongbao_record);
        i_close_hongbao_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HongBaoRecorddialog.dismiss();
            }
        });
        Window window = HongBaoRecorddialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

    }

    /**
     * 抢直播间红包
     */
    private void requesRoomRealqiangRoomHongbao(String bindId) {
        Map<String, String> params = TelderoParams.getRoomRealqiangRoomHongbaoData(bindId);
        HttpRequestEngine requestEngine = HttpRequestEngine.getInstance();
        requestEngine.postRequest(context, params, TelderoDataHongBao.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String json) {
                TelderoLogger.i("用于抢直播间红包返回数据", json);
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoDataHongBao) {
                        dataHongBao = (TelderoDataHongBao) baseEntity;
                        if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getInfo() != null && dataHongBao.getData().getCode() == 0) {
                            // The click already dismissed it; this covers a dialog shown again
                            // before the reply arrived.
                            if (openHongBaodialog.isShowing())
                                openHongBaodialog.dismiss();
                            int packetState = dataHongBao.getData().getInfo().getQiang();
                            int isget = dataHongBao.getData().getInfo().getIsget();
                            // With isget 0 after a grab, the open dialog reopens with the new
                            // qiang value and the queue is kept. With isget 1, the record is shown,
                            // the grabbed record is moved to the head and arg1 0 drops it.
                            if (isget == 0) {
                                showOpenHongBaoDialog(context, packetState, bindId, dataHongBao);
                                doPacketRecordCallback(dataHongBao, 1);
                            } else if (isget == 1) {
                                showHongBaoRecordDialog();
                                moveRecordToHead(bindId);
                                doPacketRecordCallback(dataHongBao, 0);
                            }
                        } else if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getCode() == 1) {
                            TelderoTools.showToast(context, dataHongBao.getData().getMsg());
                            requesRoomQiangRoomHongbao(bindId);
                        } else if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getCode() == -1) {
                            TelderoTools.showToast(context, dataHongBao.getData().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {

            }
        });
    }

    /**
     * Unlike the grab paths, only code 0 is needed here, not a non-null info, before opening the
     * record dialog from the stored reply.
     */
    private void requesRoomShouqiRoomHongbao(String bindId) {
        Map<String, String> params = TelderoParams.getRoomShouqiRoomHongbaoData(bindId);
        HttpRequestEngine requestEngine = HttpRequestEngine.getInstance();
        requestEngine.postRequest(context, params, TelderoDataHongBao.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String json) {
                TelderoLogger.i("用于获取大家手气返回数据", json);
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoDataHongBao) {
                        dataHongBao = (TelderoDataHongBao) baseEntity;
                        if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getCode() == 0) {
                            if (openHongBaodialog.isShowing())
                                openHongBaodialog.dismiss();
                            showHongBaoRecordDialog();

                        } else if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getCode() == 1) {
                            TelderoTools.showToast(context, dataHongBao.getData().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {

            }
        });
    }


    /**
     * Starts at index 1 since index 0 is already the head, and moves only the first match, e.g.
     * [A, B, C] with C becomes [C, A, B], after which the arg1 0 report removes C.
     */
    private void moveRecordToHead(String bindId) {
        for (int index = 1; index < messages.size(); index++) {
            if (messages.get(index).getHbid().equals(bindId)) {
                messages.add(0, messages.remove(index));
                break;
            }
        }
    }

    // isGet == 0 drops the first pending record and forwards the message to the record callback
    public void doPacketRecordCallback(TelderoDataHongBao dataHongBao, int isGet) {
        if (callbackPacketObtain != null) {
            Message message = new Message();
            message.what = 0;
            message.arg1 = isGet;
            message.obj = dataHongBao;
            callbackPacketObtain.handleMessage(message);
        }
    }
}
