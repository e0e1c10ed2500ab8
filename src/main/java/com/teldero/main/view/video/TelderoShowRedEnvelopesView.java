/*
 * Shows and drives the red-packet dialogs of a live room: a grab dialog with an open button, a
 * record dialog that lists who got how much, and a create dialog for sending a new packet. Outside
 * code opens the grab dialog through showPacketGrabVerticalDialog. Its open button posts a grab
 * request whose code 0 reply shows the record dialog and forwards the data to the listener set
 * with setPacketObtainListener. A code 1 reply fetches the packet info again, which shows either
 * the grab or the record dialog. Static fields hold the current dialogs and views, so one of each
 * kind shows at a time, and the listener is shared process-wide. The create dialog checks the
 * amount and count, posts the packet, and reports its id, type and name to the caller's own
 * callback.
 */
package com.teldero.main.view.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.video.TelderoHongBaoRecordAdapter;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoCreateHongBao;
import com.teldero.main.entity.video.TelderoDataHongBao;
import com.teldero.main.entity.video.TelderoHongbaoinfo;
import com.teldero.main.util.TelderoConvertUtil;
import com.teldero.main.util.TelderoMaxLengthWatcher;
import com.teldero.main.util.TelderoUtility;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class TelderoShowRedEnvelopesView {
    private static String TAG = "TelderoShowRedEnvelopesView";

    /**
     * 拆开红包的回调
     */
    private static Handler.Callback callbackPacketObtain;

    /**
     * 红包领取的弹窗
     */
    private static Dialog dialogPacketRecord;
    /**
     * 红包抢的弹窗
     */
    private static Dialog dialogPacketGrab;
    /**
     * 拆红包的按钮
     */
    private static ImageView imageViewOpen;
    /**
     * Record link of the most recent grab dialog. The callbacks of requestLuckRedPacketData enable
     * it on both success and failure, acting on whichever grab dialog set it last.
     */
    private static TextView textViewRecord;

    /**
     * Create dialog currently or last shown. showCreateHongBaoDialog returns early while it is
     * showing, and both the create click and the create request reply dismiss it if it is still
     * open.
     */
    private static Dialog createHongBaodialog;

    /**
     * 将红包数据通过回调交给外部处理
     */
    public static void doPacketRecordCallback(TelderoDataHongBao dataHongBao, int source) {
        // The Message is handed straight to handleMessage on the calling thread, not queued
        // through a Handler, with what 0, arg1 the source and obj the packet data. Within this
        // class source is 0 only when the open request returns isget 1; every other call passes 1.
        // With no listener set, the result is dropped.
        if (callbackPacketObtain != null) {
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = source;
            msg.obj = dataHongBao;
            callbackPacketObtain.handleMessage(msg);
        }
    }

    /**
     * Replaces any earlier listener, since the field is static and shared; passing null stops
     * delivery.
     */
    public static void setPacketObtainListener(Handler.Callback callback) {
        callbackPacketObtain = callback;
    }

    /**
     * Returns at once if a grab dialog is already showing, or if the context is null or a
     * finishing Activity, logging a warning in that case. Otherwise it replaces the static dialog
     * with a new cancelable one and shows it. The views are filled only after show(), within the
     * same call.
     */
    public static void showPacketGrabVerticalDialog(final Context context, TelderoDataHongBao dataHongBao, String bindId) {
        if (dialogPacketGrab != null && dialogPacketGrab.isShowing()) {
            return;
        }

        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            TelderoLogger.w("showPacketGrabVerticalDialog", "无效的context");
            return;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_vertical_live_red_packet_grab, null);

        dialogPacketGrab = new Dialog(context, R.style.common_dialog);
        dialogPacketGrab.setContentView(contentView);
        dialogPacketGrab.setCancelable(true);
        dialogPacketGrab.setCanceledOnTouchOutside(true);
        dialogPacketGrab.show();
        initPacketGrabView(context, dialogPacketGrab, contentView, dataHongBao, bindId);
    }

    /**
     * Same guards as the grab dialog, but an invalid context returns without a log.
     */
    public static void showPacketRecordVerticalDialog(final Context context, TelderoDataHongBao dataHongBao) {
        if (dialogPacketRecord != null && dialogPacketRecord.isShowing()) {
            return;
        }

        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_vertical_live_red_packet_record, null);
        // The head view is inflated on its own and added as the ListView header, so the packet
        // summary scrolls together with the list of records.
        View headView = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_vertical_live_red_packet_head, null);

        dialogPacketRecord = new Dialog(context, R.style.common_dialog);
        dialogPacketRecord.setCancelable(true);
        dialogPacketRecord.setCanceledOnTouchOutside(true);

        // The header is added inside init, before setContentView and before the adapter is set.
        // ListView on older Android versions requires headers to be added before setAdapter.
        initPacketRecordView(context, dialogPacketRecord, contentView, headView, dataHongBao);
        dialogPacketRecord.setContentView(contentView);
        dialogPacketRecord.show();
    }

    /**
     * Expects dataHongBao.getData().getInfo().getHongbaoinfo() to be present, because every text
     * is read from it with no null checks on that chain.
     */
    private static void initPacketGrabView(Context context, Dialog dialogPacketGrab, View contentView, TelderoDataHongBao dataHongBao, String bindId) {
        TextView textViewEmpty = (TextView) contentView.findViewById(R.id.textViewEmpty);
        // Fake bold draws a bold look through the Paint without needing a bold typeface.
        textViewEmpty.getPaint().setFakeBoldText(true);

        TextView textViewHongbaoType = (TextView) contentView.findViewById(R.id.textViewHongbaoType);
        // A type of "1" selects the random-packet text; any other value, null included, selects
        // the normal one.
        textViewHongbaoType.setText("1".equals(dataHongBao.getData().getInfo().getHongbaoinfo().getType()) ?
                "发了一个随机红包" : "发了一个普通红包");
        TextView textViewHongbaoContent = (TextView) contentView.findViewById(R.id.textViewHongbaoContent);
        textViewHongbaoContent.setText(dataHongBao.getData().getInfo().getHongbaoinfo().getName());
        // The open button and the record link are also kept in the static fields, so a later grab
        // dialog overwrites them.
        imageViewOpen = (ImageView) contentView.findViewById(R.id.imageViewOpen);
        // Each clickable view gets its own listener built from the same arguments; the listener
        // picks its action from the clicked view id.
        imageViewOpen.setOnClickListener(new PacketGrabClickListener(context, dialogPacketGrab, bindId, dataHongBao));
        textViewRecord = (TextView) contentView.findViewById(R.id.textViewRecord);
        textViewRecord.setOnClickListener(new PacketGrabClickListener(context, dialogPacketGrab, bindId, dataHongBao));
        ImageView imageViewPortrait = (ImageView) contentView.findViewById(R.id.imageViewPortrait);

        RelativeLayout close = (RelativeLayout) contentView.findViewById(R.id.rlv_close_hongbao);
        // The close area gets an empty bindId and null data, because its branch in the listener
        // only dismisses the dialog and uses neither.
        close.setOnClickListener(new PacketGrabClickListener(context, dialogPacketGrab, "", null));

        // The avatar is loaded only for a non-empty URL; otherwise the image from the layout
        // stays.
        if (dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl() != null &&
                !dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl().equals("")) {
            ImageEngine.displayCircleImage(context, imageViewPortrait, dataHongBao.getData().getInfo().getHongbaoinfo().getHeadimgurl());
        }
        TextView textViewNickname = (TextView) contentView.findViewById(R.id.textViewNickname);
        textViewNickname.setText(dataHongBao.getData().getInfo().getHongbaoinfo().getNickname());

        // With qiang 0 the open button is hidden and the empty text is shown. Status "3" gives the
        // timed-out string and "2" the finished string; any other status keeps the layout's own
        // text. Qiang values other than 0 and 1 leave both views as the layout sets them.
        if (dataHongBao.getData().getInfo().getQiang() == 0) {
            imageViewOpen.setVisibility(View.GONE);
            textViewEmpty.setVisibility(View.VISIBLE);
            if (dataHongBao.getData().getInfo().getHongbaoinfo().getHongbao_status().equals("3")) {
                textViewEmpty.setText(context.getResources().getString(R.string.hongbao_out_time));
            } else if (dataHongBao.getData().getInfo().getHongbaoinfo().getHongbao_status().equals("2")) {
                textViewEmpty.setText(context.getResources().getString(R.string.hongbao_over));
            }
        } else if (dataHongBao.getData().getInfo().getQiang() == 1) {
            imageViewOpen.setVisibility(View.VISIBLE);
            textViewEmpty.setVisibility(View.GONE);
        }
    }

    private static void initPacketRecordView(Context context, Dialog dialogPacketRecord, View contentView,
                                             View headView, TelderoDataHongBao dataHongBao) {
        ListView listViewRecord = (ListView) contentView.findViewById(R.id.listViewRecord);
        listViewRecord.addHeaderView(headView);

        ImageView imageviewPing = (ImageView) headView.findViewById(R.id.imageviewPing);
        TelderoHongbaoinfo InfoHongbao = dataHongBao.getData().getInfo().getHongbaoinfo();
        // Type "1" shows the extra badge image in the head; other types hide it.
        if ("1".equals(InfoHongbao.getType())) {
            imageviewPing.setVisibility(View.VISIBLE);
        } else {
            imageviewPing.setVisibility(View.GONE);
        }
        LinearLayout linearLyaoutShowHongbao = (LinearLayout) headView.findViewById(R.id.linearLyaoutShowHongbao);
        TextView textViewCongratulations = (TextView) headView.findViewById(R.id.textViewCongratulations);
        // A null or empty packet name falls back to the hongbao_name string resource.
        if (!TelderoUtility.isNullOrEmpty(InfoHongbao.getName())) {
            textViewCongratulations.setText(InfoHongbao.getName());
        } else {
            textViewCongratulations.setText(context.getResources().getString(R.string.hongbao_name));
        }
        ImageView imageViewPortrait = (ImageView) headView.findViewById(R.id.imageViewPortrait);
        if (InfoHongbao.getHeadimgurl() != null && !InfoHongbao.getHeadimgurl().equals("")) {
            ImageEngine.displayCircleImage(context, imageViewPortrait, InfoHongbao.getHeadimgurl(), R.mipmap.i_loading);
        }
        TextView textViewNickname = (TextView) headView.findViewById(R.id.textViewNickname);
        textViewNickname.setText(InfoHongbao.getNickname());
        TextView textViewPrice = (TextView) headView.findViewById(R.id.textViewPrice);

        //判断红包领过红包没
        if (dataHongBao.getData().getInfo().getHongbao().getMoney().equals("0")) {
            // The money is compared as the exact text "0", so a value such as "0.00" still shows
            // the amount section, with "0.00" as the price.
            linearLyaoutShowHongbao.setVisibility(View.GONE);
        } else {
            linearLyaoutShowHongbao.setVisibility(View.VISIBLE);
            textViewPrice.setText(dataHongBao.getData().getInfo().getHongbao().getMoney());
        }

        TextView textViewRemain = (TextView) headView.findViewById(R.id.textViewRemain);
        // Joins the count, total value and remaining count into one line, for example shu 10,
        // value 50 and leftshu 3 give "10个红包共50余额，还剩3个".
        textViewRemain.setText(InfoHongbao.getShu() + "个红包共" + InfoHongbao.getValue() + "余额，还剩" + InfoHongbao.getLeftshu() + "个");

        // Each row of the list comes from one entry of hongbaolists, drawn with the vertical
        // record item layout.
        listViewRecord.setAdapter(new TelderoHongBaoRecordAdapter(context, R.layout.teldero_item_lisyview_vertical_hongbao, dataHongBao.getData().getInfo().getHongbaolists()));

        RelativeLayout close = (RelativeLayout) contentView.findViewById(R.id.rlv_close_hongbao_record);
        // The dialog used here is the method parameter, which hides the static field of the same
        // name; both refer to the same instance when called from showPacketRecordVerticalDialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPacketRecord != null && dialogPacketRecord.isShowing()) {
                    dialogPacketRecord.dismiss();
                }
            }
        });
    }

    /**
     * One click handler class for the grab dialog. Its fields keep what each action needs to start
     * the matching request after the dialog closes.
     */
    private static class PacketGrabClickListener implements View.OnClickListener {

        private String bindId;
        private Dialog dialogPacketGrab;
        private TelderoDataHongBao dataHongBao;
        private Context context;

        public PacketGrabClickListener(Context context, Dialog dialogPacketGrab, String bindId, TelderoDataHongBao dataHongBao) {
            this.bindId = bindId;
            this.dataHongBao = dataHongBao;
            this.dialogPacketGrab = dialogPacketGrab;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Each branch dismisses the grab dialog first. The open button starts the grab
            // request, the record link starts the luck-list request, and the close area only
            // dismisses.
            switch (v.getId()) {
                case R.id.imageViewOpen:
                    dialogPacketGrab.dismiss();
                    requestRealRedPacketData(context, dialogPacketGrab, bindId);
                    break;
                case R.id.textViewRecord:
                    dialogPacketGrab.dismiss();
                    requestLuckRedPacketData(context, dialogPacketGrab, bindId);
                    break;
                case R.id.rlv_close_hongbao:
                    dialogPacketGrab.dismiss();
                    break;

            }
        }

    }

    /**
     * Posts the grab request for bindId and parses the reply as TelderoDataHongBao. Replies that
     * are not successful, or are of another type, end with no visible change.
     */
    private static void requestRealRedPacketData(final Context context, final Dialog dialogPacketGrab, final String bindId) {
        Map<String, String> requestParams = TelderoParams.getRoomRealqiangRoomHongbaoData(bindId);
        HttpRequestEngine.getInstance().postRequest(context, requestParams, TelderoDataHongBao.class, new RequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {

                TelderoLogger.i("抢直播间红包返回数据", response);
                if (entity.isSuccesses() && entity instanceof TelderoDataHongBao) {
                    TelderoDataHongBao dataHongBao = (TelderoDataHongBao) entity;
                    // Code 0 with info closes the grab dialog if it is still open and shows the
                    // record dialog. isget 0 reports to the listener with source 1, and isget 1
                    // with source 0. Any other isget value only closes the dialog.
                    if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getCode() == 0 && dataHongBao.getData().getInfo() != null) {
                        if (dialogPacketGrab.isShowing()) {
                            dialogPacketGrab.dismiss();
                        }
                        if (dataHongBao.getData().getInfo().getIsget() == 0) {
                            showPacketRecordVerticalDialog(context, dataHongBao);
                            doPacketRecordCallback(dataHongBao, 1);
                        } else if (dataHongBao.getData().getInfo().getIsget() == 1) {
                            showPacketRecordVerticalDialog(context, dataHongBao);
                            doPacketRecordCallback(dataHongBao, 0);
                        }
                    } else if (dataHongBao != null && dataHongBao.getData() != null && dataHongBao.getData().getCode() == 1) {
                        // Code 1 fetches the packet info again. Depending on that reply's isget,
                        // the grab dialog may open again or the record dialog may open.
                        requestGrabRedPacketData(context, bindId);
                    } else {
                        // Any other code shows the server message as a toast.
                        TelderoTools.showToast(context, dataHongBao.getData().getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                // A request failure shows the error text as a toast.
                TelderoTools.showToast(context, errorMsg);
            }
        });
    }

    /**
     * Fetches the packet info for bindId. A failed request and codes other than 0 and 1 end with
     * no visible change.
     */
    private static void requestGrabRedPacketData(final Context context, final String bindId) {
        Map<String, String> requestParams = TelderoParams.getRoomQiangRoomHongbaoData(bindId);
        HttpRequestEngine.getInstance().postRequest(context, requestParams, TelderoDataHongBao.class, new RequestCallback() {
            // Activity.isDestroyed, used below, exists from API 17, which matches the level named
            // in this annotation.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                TelderoLogger.i("获取红包信息返回数据", response);
                if (entity.isSuccesses() && entity instanceof TelderoDataHongBao) {
                    TelderoDataHongBao dataHongBao = (TelderoDataHongBao) entity;
                    // Code 0 picks the dialog from isget: 0 opens the grab dialog, and 1 opens the
                    // record dialog and reports with source 1. Code 1 only shows the server
                    // message. The context check guards both branches, so nothing is shown for a
                    // destroyed Activity.
                    if (dataHongBao.getData().getCode() == 0) {
                        if (dataHongBao.getData().getInfo().getIsget() == 0) { //未领取
                            if (!TelderoUtility.isNullOrEmpty(context) && !((Activity) context).isDestroyed()) {
                                showPacketGrabVerticalDialog(context, dataHongBao, bindId);
                            }
                        } else if (dataHongBao.getData().getInfo().getIsget() == 1) { //已领取
                            if (!TelderoUtility.isNullOrEmpty(context) && !((Activity) context).isDestroyed()) {
                                showPacketRecordVerticalDialog(context, dataHongBao);
                                doPacketRecordCallback(dataHongBao, 1);
                            }
                        }
                    } else if (dataHongBao.getData().getCode() == 1) {
                        TelderoTools.showToast(context, dataHongBao.getData().getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });

    }

    /**
     * Fetches everyone's share of the packet for bindId and shows it in the record dialog.
     */
    private static void requestLuckRedPacketData(final Context context, final Dialog dialogPacketGrab, final String bindId) {
        Map<String, String> requestParams = TelderoParams.getRoomShouqiRoomHongbaoData(bindId);
        HttpRequestEngine.getInstance().postRequest(context, requestParams, TelderoDataHongBao.class, new RequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                TelderoLogger.i("用于获取大家手气返回数据", response);
                if (entity.isSuccesses() && entity instanceof TelderoDataHongBao) {
                    TelderoDataHongBao dataHongBao = (TelderoDataHongBao) entity;
                    // Code 0 closes the grab dialog if open, shows the record dialog and reports
                    // with source 1; any other code shows the server message.
                    if (dataHongBao.getData().getCode() == 0) {
                        if (dialogPacketGrab.isShowing()) {
                            dialogPacketGrab.dismiss();
                        }
                        showPacketRecordVerticalDialog(context, dataHongBao);
                        doPacketRecordCallback(dataHongBao, 1);
                    } else {
                        TelderoTools.showToast(context, dataHongBao.getData().getMsg());
                    }
                }
                // Runs after every parsed reply, whatever its code, and the failure path below
                // does the same.
                textViewRecord.setEnabled(true);
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                textViewRecord.setEnabled(true);
            }
        });
    }

    /**
     * 创建红包
     * showCreateHongBaoDialog
     */

    public static void showCreateHongBaoDialog(final Context context, final String roomid, final Handler.Callback createHongbaoCallback) {
        // One-element arrays let the anonymous watcher and click listener below change these
        // values. Both share them for the life of this dialog.
        final boolean[] has_price = {false};
        final boolean[] has_num = {false};
        final int[] hongbaoNum = {0};
        final float[] editPrice = new float[1];
        final float[] totalPrice = new float[1];
        final String[] hongbao_price = {""};
        final String[] hongbao_num = {""};
        final String[] contentHongbao = {""};
        // Only one create dialog is shown at a time; a second call while it is open does nothing.
        if (createHongBaodialog != null && createHongBaodialog.isShowing()) {
            return;
        }
        if (context == null || (context instanceof Activity) && ((Activity) context).isFinishing()) {
            TelderoLogger.w("showCreateHongBaoDialog", "Activity 已经无效");
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_create_hongbao, null);
        createHongBaodialog = new Dialog(context, R.style.common_dialog);
        createHongBaodialog.setContentView(view);
        createHongBaodialog.show();

        // The type starts as shouqi, where the price field holds the total amount. In putong the
        // price field holds the amount of each packet and the total is price times count.
        final String putong = "putong";
        final String shouqi = "shouqi";
        final String hongbaoType[] = new String[1];
        hongbaoType[0] = shouqi;
        final EditText contetntEdit = (EditText) view.findViewById(R.id.edittextHongbaoContent);
        final TextView textviewHongBaoType = (TextView) view.findViewById(R.id.textviewHongBaoType);
        final TextView textviewHongbaoPrice = (TextView) view.findViewById(R.id.textviewHongbaoPrice);
        final TextView textviewChangeHongbaoType = (TextView) view.findViewById(R.id.textviewChangeHongbaoType);
        final TextView tv_hb_value = (TextView) view.findViewById(R.id.tv_hb_value);
        final EditText e_hongbao_numb = (EditText) view.findViewById(R.id.e_hongbao_numb);
        final EditText e_hongbao_price = (EditText) view.findViewById(R.id.e_hongbao_price);
        TextView create_hongbao = (TextView) view.findViewById(R.id.create_hongbao);
        // The price field accepts digits and a decimal point only.
        e_hongbao_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // In this filter, returning null keeps the typed text, returning "" drops it, and
        // returning another string puts that string in its place.
        e_hongbao_price.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //不允许输入.作为第一个字符
                if (source.equals(".") && dest.toString().length() == 0) {
                    // Typing "." into an empty field inserts "0." instead, so the value never
                    // starts with a bare dot.
                    return "0.";
                }
                // substring(index) includes the dot, so length 3 means two decimals already exist:
                // "12.34" gives ".34". Input that would add a third decimal is refused.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The text the edit would produce. For example, dest "12.34" with "5" typed at
                    // the end gives "12.345", whose part from the dot is ".345", length 4, so the
                    // input is refused. Edits before the dot keep the suffix at three or less and
                    // pass.
                    String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
                    int resultIndex = result.indexOf(".");
                    if (dest.toString().substring(index).length() == 3 && resultIndex >= 0 && result.substring(resultIndex).length() > 3) {
                        TelderoTools.showToast(context, "不超过2位小数");
                        return "";
                    }
                }
                return null;
            }
        }});
        e_hongbao_price.addTextChangedListener(new TelderoMaxLengthWatcher(9, e_hongbao_price));
        // One watcher serves both the price and count fields. It rereads both on each change, so
        // editing either one updates the flags, caps and shown total.
        final TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hongbao_price[0] = e_hongbao_price.getText().toString();
                hongbao_num[0] = e_hongbao_numb.getText().toString();
                // The count is capped at 100 for putong and 200 for shouqi. A count that parses to
                // 0 or less, or is empty, clears has_num.
                if (hongbao_num[0].length() > 0) {
                    hongbaoNum[0] = TelderoConvertUtil.convertToInt(hongbao_num[0], 0);
                    if (hongbaoNum[0] > 0) {
                        has_num[0] = true;
                        if (hongbaoType[0].equals(putong)) {
                            if (hongbaoNum[0] > 100) {
                                TelderoTools.showToast(context, "红包数量不能大于100");
                                // setText from inside afterTextChanged runs this watcher again
                                // with "100", which passes the cap. The cursor is then moved to
                                // the end and the local value is set to the cap.
                                e_hongbao_numb.setText("100");
                                e_hongbao_numb.setSelection(e_hongbao_numb.getText().toString().length());
                                hongbaoNum[0] = 100;
                            }
                        } else {
                            if (hongbaoNum[0] > 200) {
                                e_hongbao_numb.setText("200");
                                TelderoTools.showToast(context, "红包数量不能大于200");
                                e_hongbao_numb.setSelection(e_hongbao_numb.getText().toString().length());
                                hongbaoNum[0] = 200;
                            }
                        }
                    } else {
                        has_num[0] = false;
                    }
                } else {
                    has_num[0] = false;
                }
                // The price is capped at 200 per packet for putong and 20000 in total for shouqi,
                // in the same way as the count. A price of 0 or less, or an empty field, clears
                // has_price.
                if (hongbao_price[0].length() > 0) {
                    editPrice[0] = TelderoConvertUtil.convertToFloat(hongbao_price[0], 0f);
                    TelderoLogger.i(TAG, "editPrice" + editPrice[0]);
                    if (editPrice[0] > 0.0) {
                        has_price[0] = true;
                        if (hongbaoType[0].equals(putong)) {
                            if (editPrice[0] > 200) {
                                TelderoTools.showToast(context, "单个金额不能大于200");
                                e_hongbao_price.setText("200");
                                e_hongbao_price.setSelection(e_hongbao_price.getText().toString().length());
                                editPrice[0] = 200;
                            }
                        } else {
                            if (editPrice[0] > 20000) {
                                TelderoTools.showToast(context, "总金额不能大于20000");
                                e_hongbao_price.setText("20000");
                                e_hongbao_price.setSelection(e_hongbao_price.getText().toString().length());
                                editPrice[0] = 20000;
                            }
                        }
                    } else {
                        has_price[0] = false;
                    }
                } else {
                    has_price[0] = false;
                }
                // The shown total for shouqi is the entered price, with or without a count. For
                // putong it is price times count, for example 1.5 × 4 = "6.00", and "0.00" until a
                // count is present.
                if (has_price[0]) {
                    if (has_num[0]) {
                        if (tv_hb_value != null) {
                            // The pattern "######0.00" always prints at least one integer digit
                            // and exactly two decimals, for example 0.5 becomes "0.50".
                            DecimalFormat decimalForamt = new DecimalFormat(
                                    "######0.00");
                            if (hongbaoType[0].equals(shouqi)) {

                                tv_hb_value.setText(""
                                        + decimalForamt.format(editPrice[0]));
                            } else {

                                // Float product of the capped values; the largest possible is 200
                                // × 100 = 20000.
                                totalPrice[0] = editPrice[0] * hongbaoNum[0];
                                tv_hb_value.setText(""
                                        + decimalForamt.format(totalPrice[0]));
                            }
                        }
                    } else {
                        if (tv_hb_value != null) {
                            if (hongbaoType[0].equals(shouqi)) {
                                DecimalFormat decimalForamt = new DecimalFormat(
                                        "######0.00");
                                tv_hb_value.setText(""
                                        + decimalForamt.format(editPrice[0]));

                            } else {
                                tv_hb_value.setText(
                                        "0.00");
                            }
                        }
                    }
                } else {
                    if (tv_hb_value != null) {

                        tv_hb_value.setText(
                                "0.00");
                    }
                }
            }
        };
        // Shared handler for the create button and the type switch, told apart by view id.
        View.OnClickListener _listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.create_hongbao:
                        // An empty wish falls back to the field's hint text.
                        contentHongbao[0] = contetntEdit.getText().toString();
                        if (TelderoUtility.isNullOrEmpty(contentHongbao[0])) {
                            contentHongbao[0] = contetntEdit.getHint().toString();
                        }
                        hongbao_price[0] = e_hongbao_price.getText().toString();
                        hongbao_num[0] = e_hongbao_numb.getText().toString();
                        // Both values are parsed before the empty checks, with 0 as the fallback.
                        // The count is held as a float so the average below is a float division;
                        // this local hides the outer hongbaoNum array.
                        float priceNum = TelderoConvertUtil.convertToFloat(hongbao_price[0], 0);
                        float hongbaoNum = TelderoConvertUtil.convertToInt(hongbao_num[0], 0);
                        // Empty price and empty count are refused in that order, each with its own
                        // toast.
                        if (TelderoUtility.isNullOrEmpty(hongbao_price[0])) {
                            TelderoTools.showToast(context, "请输入红包金额");
                            return;
                        }
                        if (TelderoUtility.isNullOrEmpty(hongbao_num[0])) {
                            TelderoTools.showToast(context, "请输入红包个数");
                            return;
                        }

                        try {
                            // parseInt throws on non-integer or out-of-range text. The catch below
                            // prints it and shows a toast, and the dialog stays open.
                            if (Integer.parseInt(hongbao_num[0]) < 1) {
                                TelderoTools.showToast(context, "红包个数不能小于1");
                                return;
                            }
                            // Refuses the literal zero spellings and any value below 0.01 when
                            // parsed as a double, so "0.001" and "-1" are both refused.
                            if (hongbao_price[0].equals("0.00") || hongbao_price[0].equals("0.0") || hongbao_price[0].equals("0") || TelderoConvertUtil.convertToDouble(hongbao_price[0], 0) < 0.01) {
                                TelderoTools.showToast(context, "红包金额不能小于0.01");
                                return;
                            }
                            // For shouqi the average per packet must not exceed 200; for example
                            // 1000 over 4 is 250 and is refused. The request is sent with buzhu 1
                            // and type 1.
                            if (hongbaoType[0].equals(shouqi)) {
                                //拼手气红包继续判断
                                if (priceNum / hongbaoNum > 200) {
                                    TelderoTools.showToast(context, "单个平均金额不能大于200");
                                    return;
                                }
                                requestRoomCreateRoomHongbao(context, roomid, hongbao_num[0], hongbao_price[0],
                                        createHongbaoCallback, contentHongbao[0], 1, 1);
                            } else {
                                //普通红包
                                float aboutPrice = priceNum * hongbaoNum;
                                TelderoLogger.i(TAG, "totalPrice" + aboutPrice);
                                // For putong the total, per-packet amount times count, must not
                                // exceed 20000; for example 150 × 200 = 30000 is refused. The
                                // request is sent with buzhu 2 and type 0.
                                if (aboutPrice > 20000) {
                                    TelderoTools.showToast(context, "总金额不能大于20000");
                                    return;
                                }
                                requestRoomCreateRoomHongbao(context, roomid, hongbao_num[0], hongbao_price[0],
                                        createHongbaoCallback, contentHongbao[0], 2, 0);
                            }
                            // The dialog closes as soon as the request is sent, before any reply.
                            // A refused input returns earlier and keeps the dialog open.
                            if (createHongBaodialog.isShowing()) {
                                createHongBaodialog.dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            TelderoTools.showToast(context, "请输入正确的红包个数");
                        }
                        break;
                    case R.id.textviewChangeHongbaoType:
                        // Switching the type swaps the three labels between the two kinds of
                        // packet. Both fields and the total are then cleared, so the caps of the
                        // new type apply to fresh input.
                        if (hongbaoType[0].equals(shouqi)) {
                            hongbaoType[0] = putong;
                            textviewHongBaoType.setText(context.getResources().getString(R.string.hongbao_putong));
                            textviewHongbaoPrice.setText(context.getResources().getString(R.string.string_live_goods_sign_bobi));
                            textviewChangeHongbaoType.setText(context.getResources().getString(R.string.hongbao_change_pingshouqi));
                        } else if (hongbaoType[0].equals(putong)) {
                            hongbaoType[0] = shouqi;
                            textviewHongBaoType.setText(context.getResources().getString(R.string.hongbao_ping_shouqi));
                            textviewHongbaoPrice.setText(context.getResources().getString(R.string.string_create_hongbao_all_bobi));
                            textviewChangeHongbaoType.setText(context.getResources().getString(R.string.hongbao_change_putong));
                        }

                        e_hongbao_price.setText("");
                        e_hongbao_numb.setText("");
                        tv_hb_value.setText(
                                "0.00");
                        break;
                    default:
                        break;
                }

            }
        };
        // The watchers are attached after both fields are set up, since the shared watcher reads
        // both fields on every change.
        textviewChangeHongbaoType.setOnClickListener(_listener);
        e_hongbao_price.addTextChangedListener(textWatcher);
        e_hongbao_numb.addTextChangedListener(textWatcher);
        // Shows a toast the first time the wish reaches exactly 10 characters; the flag then stays
        // false for this dialog, so the toast appears only once.
        contetntEdit.addTextChangedListener(new TextWatcher() {

            private boolean coundShow = true;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentHongbao[0] = contetntEdit.getText().toString();
                if (contentHongbao[0].length() == 10 && coundShow) {
                    TelderoTools.showToast(context, "祝词内容不能超过10个字符");
                    coundShow = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        create_hongbao.setOnClickListener(_listener);
    }

    /**
     * hongbaoBuzhu only goes into the request as text, and hongbaoType only goes back to the
     * caller in the result map.
     */
    private static void requestRoomCreateRoomHongbao(final Context context, final String roomid, final String hongbaoNum,
                                                     final String hongbaoPrice, final Handler.Callback createHongbaoCallback,
                                                     final String hongbaoContent, int hongbaoBuzhu, final int hongbaoType) {
        Map<String, String> requestParams = TelderoParams.getRoomCreateRoomHongbaoData(roomid, hongbaoNum, hongbaoPrice, hongbaoContent, String.valueOf(hongbaoBuzhu));
        HttpRequestEngine.getInstance().postRequest(context, requestParams, TelderoCreateHongBao.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                if (entity != null && entity.isSuccesses() && entity instanceof TelderoCreateHongBao) {
                    TelderoCreateHongBao telderoCreateHongBao = (TelderoCreateHongBao) entity;
                    if (telderoCreateHongBao != null && telderoCreateHongBao.getData() != null && telderoCreateHongBao.getData().getCode() == 0 && telderoCreateHongBao.getData().getInfo() != null) {
                        TelderoCreateHongBao.DataBean.InfoBean info = telderoCreateHongBao.getData().getInfo();
                        // The packet id is turned into a string for the map.
                        String hbid = "" + info.getId();
                        String name = info.getName();

                        // The create dialog is normally closed by the click handler already; this
                        // check closes it only if it is still showing.
                        if (createHongBaodialog.isShowing()) {
                            createHongBaodialog.dismiss();
                        }
                        // The caller receives MESSAGE_CORRECT with the keys hbid (string),
                        // hongbaoType (integer 1 for shouqi, 0 for putong) and name. The callback
                        // is called directly on the reply thread.
                        Map<String, Object> data = new HashMap<>();
                        data.put("hbid", hbid);
                        data.put("hongbaoType", hongbaoType);
                        data.put("name", name);
                        createHongbaoCallback.handleMessage(TelderoTools.getMessageData(TelderoFinalData.MESSAGE_CORRECT, data));


                    } else if (telderoCreateHongBao != null && telderoCreateHongBao.getData() != null && telderoCreateHongBao.getData().getCode() == 1030022) {
                        // This one code is passed to the caller as MESSAGE_ERROR with an empty
                        // string, not shown as a toast.
                        createHongbaoCallback.handleMessage(TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, ""));
                    } else if (telderoCreateHongBao != null && telderoCreateHongBao.getData() != null) {
                        // Any other code shows the server message. A network failure below shows
                        // its error message.
                        TelderoTools.showToast(context, telderoCreateHongBao.getData().getMsgX());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                // Request failures only show the error text; the caller's callback is not called.
                TelderoTools.showToast(context, errorMsg);
            }
        });
    }
}
