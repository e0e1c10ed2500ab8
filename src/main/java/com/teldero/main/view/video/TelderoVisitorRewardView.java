/*
 * Shows a modal tipping dialog for a given nickname and avatar and sends the chosen amount to the
 * server. showDaShangDialog builds a new dialog into the static DaShangdialog field. It first
 * offers a random amount animated in a rolling list and, on request, a text field limited to two
 * decimals and 10000. Either path dismisses the dialog and calls requestRoomRoomDashang. That
 * request reports a successful tip or a url back through the caller's Handler.Callback, and toasts
 * the server message for other codes.
 */
package com.teldero.main.view.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoErrorCode;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoReward;
import com.teldero.main.util.TelderoConvertUtil;
import com.teldero.main.util.TelderoMaxLengthWatcher;
import com.teldero.main.util.TelderoRequestCode;
import com.teldero.main.util.TelderoUtility;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelderoVisitorRewardView {

    /**
     * Holds only the most recently built dialog and is kept after dismissal. The isShowing check
     * in showDaShangDialog is what allows a new dialog once this one closes.
     */
    private static Dialog DaShangdialog;

    /**
     * @param name  name就是昵称
     */
    public static void showDaShangDialog(Context context, String name, String avatar_thumb, String roomId, Handler.Callback callback) {
        // Returns without effect while a dialog is showing, when the context is not an Activity,
        // or when that Activity is finishing, since the Dialog needs a live Activity window.
        if (DaShangdialog != null && DaShangdialog.isShowing()) {
            return;
        }
        if (!(context instanceof Activity))
            return;

        if (((Activity) context).isFinishing())
            return;


        View view = null;
        // An inflation error is printed and aborts before any dialog exists, leaving DaShangdialog
        // unchanged.
        try {
            view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_dialog_visitor_dashang, null, false);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        DaShangdialog = new Dialog(context, R.style.common_dialog);
        DaShangdialog.setContentView(view);
        DaShangdialog.show();
        EditText e_dashang = view.findViewById(R.id.e_dashang);
        TextView textViewDashang = view.findViewById(R.id.t_dashang);
        TextView textViewDashangSuiji = view.findViewById(R.id.textviewDashangSuiji);
        LinearLayout linearlayoutSuiJiDashang = view.findViewById(R.id.linearlayoutSuiJiDashang);
        // Opens on the random-amount panel. The manual entry panel appears only after
        // textviewDashangOtherNumber is tapped.
        linearlayoutSuiJiDashang.setVisibility(View.VISIBLE);
        LinearLayout linearlayoutDashangEnter = view.findViewById(R.id.linearlayoutDashangEnter);
        linearlayoutDashangEnter.setVisibility(View.GONE);
        TextView textViewDashangOtherNumber = view.findViewById(R.id.textviewDashangOtherNumber);
        ListView listviewDashangRollingNumbers = view.findViewById(R.id.listviewDashangRollingNumbers);
        // Disabled so the user cannot scroll it; only the animator below moves the list.
        listviewDashangRollingNumbers.setEnabled(false);
        List<Map<String, Object>> RollingNumberLists = new ArrayList<Map<String, Object>>();
        //随机打赏金额
        for (int i = 0; i < 20; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Each digit lies between 0 and 9: Math.random()*100 is in [0,100), the remainder by
            // 10 is in [0,10), and the cast truncates.
            int n1 = (int) (Math.random() * 100 % 10);
            int n2 = (int) (Math.random() * 100 % 10);
            int n3 = (int) (Math.random() * 100 % 10);
            int n4 = (int) (Math.random() * 100 % 10);
            int n5 = (int) (Math.random() * 100 % 10);
            // Only the last entry is taken from TelderoRequestCode.daShangNum, using an index from
            // 0 to 9, so those ten indexes must exist. This entry is also the amount sent by
            // textviewDashangSuiji.
            if (i == 19) {
                int n6 = (int) (Math.random() * 100 % 10);
                map.put("number", TelderoRequestCode.daShangNum[n6 % 10]);
            } else {
                // Leading zeros are dropped: n1 is skipped when it is 0, n2 only when n1 is also
                // 0, and n3 is always kept. Digits 0,4,7,3,5 give 47.35; 3,0,7,3,5 give 307.35;
                // 0,0,7,3,5 give 7.35. These entries are only shown while the list rolls.
                StringBuilder sb = new StringBuilder("");
                if (n1 == 0) sb.append("");
                else sb.append(n1);
                if (n1 == 0 && n2 == 0) sb.append("");
                else sb.append(n2);
                sb.append(n3).append(".").append(n4).append(n5);
                map.put("number", sb.toString());
            }
            RollingNumberLists.add(map);
        }
        listviewDashangRollingNumbers.setAdapter(new SimpleAdapter(context,
                RollingNumberLists, R.layout.teldero_item_dashang_rolling_number,
                new String[]{"number"}, new int[]{R.id.textviewDaShangRollingNumbers}));
        // Posted so the list is laid out before scrolling starts. The animator counts from 0 to 19
        // over two seconds and scrolls to each row in turn, so the list settles on the last entry,
        // the amount the random button sends.
        listviewDashangRollingNumbers.post(new Runnable() {
            public void run() {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, RollingNumberLists.size() - 1);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        listviewDashangRollingNumbers.post(new Runnable() {
                            public void run() {
                                listviewDashangRollingNumbers.smoothScrollToPosition((Integer) animation.getAnimatedValue());
                            }
                        });
                    }
                });
                valueAnimator.setDuration(2000);
                valueAnimator.start();
            }
        });

        e_dashang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An amount whose integer value exceeds 10000 is replaced with 10000 and the
                // cursor is moved to the end. setText fires this watcher again, but 10000 no
                // longer exceeds the cap, so it stops there.
                int convert = TelderoConvertUtil.convertToInt(e_dashang.getText().toString(), 0);
                if (convert > 10000) {
                    TelderoTools.showToast(context, "打赏金额不超过10000");
                    e_dashang.setText("10000");
                    e_dashang.setSelection(e_dashang.getText().toString().length());
                }
            }
        });

        View.OnClickListener onClickListener = new View.OnClickListener() {
            public String dsMoney;

            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.t_dashang:
                        dsMoney = e_dashang.getText().toString();//获取输入的打赏金额
                        // An empty field is ignored silently, and the listed spellings of zero get
                        // a toast. An amount above 10000 after double conversion is refused.
                        // Otherwise the dialog closes before the request is sent.
                        if (dsMoney == null || dsMoney.equals(""))
                            return;
                        if (dsMoney.equals("0.00") || dsMoney.equals("0.0") || dsMoney.equals("0") || dsMoney.equals("0.")) {
                            TelderoTools.showToast(context, "打赏金额不能小于0.01");
                            return;
                        }
                        double convert = TelderoConvertUtil.convertToDouble(dsMoney, 0.0);
                        if (convert > 10000) {
                            TelderoTools.showToast(context, "打赏金额不能大于10000");
                            return;
                        }
                        DaShangdialog.dismiss();
                        requestRoomRoomDashang(context, roomId, dsMoney, callback);
                        break;
                    // Sends the last rolling entry, the one the animation stops on, without the
                    // limit checks used for typed amounts.
                    case R.id.textviewDashangSuiji:
                        DaShangdialog.dismiss();
                        requestRoomRoomDashang(context, roomId, (String) RollingNumberLists.get(RollingNumberLists.size() - 1).get("number"), callback);
                        break;
                    case R.id.textviewDashangOtherNumber:
                        linearlayoutSuiJiDashang.setVisibility(View.GONE);
                        linearlayoutDashangEnter.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        };

        e_dashang.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //限制小数位数
        e_dashang.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // A dot typed into an empty field becomes 0., so the text never starts with a dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                } else if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    //是小数的话，保留2位小数
                    String newString = dest.toString().substring(index);
                    // The substring starts at the dot, so length 3 means two decimals already
                    // exist. From then on only input that would add a third decimal is dropped.
                    if (newString.length() == 3) {
                        // Rebuilds the text as it would be after the edit, in order to judge it.
                        // With 12.34, typing 5 at the end gives 12.345, whose part from the dot
                        // has 4 characters, so the input is dropped with a toast. Typing 9 at the
                        // start gives 912.34, which is kept.
                        String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
                        int resultIndex = result.indexOf(".");
                        if (resultIndex >= 0 && result.substring(resultIndex).length() > 3) {
                            TelderoTools.showToast(context, "不超过2位小数");
                            return "";
                        }
                    }
                }
                // Returning null keeps the input as typed; the empty string returned above
                // discards it.
                return null;
            }
        }
        });
        e_dashang.addTextChangedListener(new TelderoMaxLengthWatcher(9, e_dashang));

        textViewDashang.setOnClickListener(onClickListener);
        textViewDashangSuiji.setOnClickListener(onClickListener);
        textViewDashangOtherNumber.setOnClickListener(onClickListener);
        e_dashang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                try {
                    Integer.valueOf(editable).intValue();
                } catch (NumberFormatException e) {
                    return;
                }
            }
        });


        ImageView imageViewAvatar = view.findViewById(R.id.i_dashang_avatar);
        // Uses the avatar url when it is non-empty, otherwise a bundled default avatar.
        if (!TelderoUtility.isNullOrEmpty(avatar_thumb)) {
            ImageEngine.displayCircleImage(context, imageViewAvatar, avatar_thumb);
        } else {
            ImageEngine.displayCircleImage(context, imageViewAvatar, R.mipmap.teldero_icon_touxiang_man);
        }
        TextView nickname = view.findViewById(R.id.t_dashang_name);
        nickname.setText(name);
        // Runs after show(). It clears the decor padding and centres the dialog at its content
        // width.
        Window window = DaShangdialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Sends roomId and the amount, with an empty third parameter. The dialog is captured at send
     * time because a later showDaShangDialog call replaces the static field.
     */
    private static void requestRoomRoomDashang(Context context, String roomId, String dsMoney, Handler.Callback callback) {
        Map<String, String> roomRoomDashang = TelderoParams.getRoomRoomDashangData(roomId, dsMoney, "");
        final Dialog sentDialog = DaShangdialog;
        HttpRequestEngine.getInstance().postRequest(context, roomRoomDashang, TelderoReward.class, new RequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestCode) {
                // Only a successful TelderoReward entity with data is acted on. Every other
                // outcome, including onRequestFailed, ends without any message to the user.
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoReward) {
                        TelderoReward telderoReward = (TelderoReward) baseEntity;
                        if (telderoReward != null && telderoReward.getData() != null) {
                            // Code 0 with info passes the tipped value to the caller as
                            // MESSAGE_CORRECT, in a map under the key value.
                            if (telderoReward.getData().getCode() == 0 && telderoReward.getData().getInfo() != null) {
                                String value = telderoReward.getData().getInfo().getValue();
                                // Closes only the dialog this request was sent from.
                                if (sentDialog != null && sentDialog.isShowing()) {
                                    sentDialog.dismiss();
                                }
                                Map<String, String> rewards = new HashMap<>();
                                rewards.put("value", value);
                                callback.handleMessage(TelderoTools.getMessageData(TelderoFinalData.MESSAGE_CORRECT, rewards));
                            } else if (telderoReward.getData().getCode() == TelderoErrorCode.ERROR_CODE_1030022) {
                                String url = telderoReward.getData().getUrl();
                                if (!TelderoUtility.isNullOrEmpty(url))
                                    callback.handleMessage(TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, url));
                            } else {
                                // Any other code shows the server's msgX text.
                                TelderoTools.showToast(context, telderoReward.getData().getMsgX());
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String failedMsg) {

            }
        });
    }
}
