/*
 * Shows a room's password prompt and its balance-payment prompt, and reports each server answer to
 * the caller's Handler.Callback as a message built by TelderoTools.getMessageData with
 * TelderoFinalData.MESSAGE_CORRECT or MESSAGE_ERROR. On the password path, showPsdDialog builds
 * the prompt, the confirm button calls requestRoomRoomPassword, and dealRoomRoomPassword parses
 * the nested data object and closes the prompt through DismissDialog when code is 0. The payment
 * path runs through showPayDialog, requestRoomRoomCredit1Pay and dealRoomCredit1Pay in the same
 * way. Leaving either prompt by its cancel button or by the back key finishes the host Activity.
 * All methods are static and share the single psdDialog field.
 */
package com.teldero.main.view.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

//房间内私密口令
public class TelderoPermissionVerificationDialog {
    /**
     * Holds the password dialog most recently built by showPsdDialog, or null once that dialog is
     * dismissed. DismissDialog acts only on this reference, and a later showPsdDialog call
     * overwrites it.
     */
    private static Dialog psdDialog;

    public static void showPsdDialog(final Activity mContext, String roomid, Handler.Callback callback) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_dialog_permissions_room, null);
        psdDialog = new Dialog(mContext, R.style.common_dialog);
        psdDialog.setContentView(view);
        psdDialog.setCanceledOnTouchOutside(false);
        psdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The field is cleared only when the dismissed dialog is the one still stored.
                // Dismissing an older dialog after a newer one was shown therefore leaves the
                // newer reference in place.
                if (psdDialog == dialog) {
                    psdDialog = null;
                }
            }
        });
        psdDialog.show();
        psdDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press (repeat count 0) acts: it dismisses the prompt and
                // finishes the Activity. Returning false leaves the key unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    psdDialog.dismiss();
                    mContext.finish();
                }
                return false;
            }
        });
        final EditText e_permissions_dialog = (EditText) view.findViewById(R.id.e_permissions_dialog);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.t_permissions_cancel:
                        psdDialog.dismiss();
                        mContext.finish();
                        break;
                    case R.id.t_permissions_sure:
                        // The text is sent exactly as typed, even when it is empty. The dialog
                        // stays open until dealRoomRoomPassword sees code 0, so a rejected
                        // password can be edited and sent again.
                        String password = e_permissions_dialog.getText().toString();
                        requestRoomRoomPassword(mContext, roomid, password, callback);
                        break;
                }
            }
        };
        TextView t_permissions_sure = (TextView) view.findViewById(R.id.t_permissions_sure);
        TextView t_permissions_cancel = (TextView) view.findViewById(R.id.t_permissions_cancel);
        t_permissions_sure.setOnClickListener(onClickListener);
        t_permissions_cancel.setOnClickListener(onClickListener);
        e_permissions_dialog.setVisibility(View.VISIBLE);
        // Runs after show(). It strips the decor padding and sets the window to MATCH_PARENT width
        // with centre gravity, so the layout is not inset from the screen edges.
        Window dialogWindow = psdDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * A non-null successful entity goes on to dealRoomRoomPassword. An unsuccessful entity sends
     * MESSAGE_ERROR with the entity's msg, and a transport failure sends MESSAGE_ERROR with the
     * exception text. A null entity produces no message at all.
     */
    private static void requestRoomRoomPassword(Context context, String roomid, String password, final Handler.Callback callback) {
        Map<String, String> params = TelderoParams.getRoomRoomPasswordData(roomid, password);
        HttpRequestEngine.getInstance().postRequest(context, params, BaseEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                TelderoLogger.i("用于密码验证返回数据", response);
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        dealRoomRoomPassword(response, callback);
                    } else {
                        if (callback != null) {
                            Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, entity.getMsg());
                            callback.handleMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String exception) {
                if (callback != null) {
                    Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, exception);
                    callback.handleMessage(message);
                }
            }
        });
    }

    private static void dealRoomRoomPassword(String response, Handler.Callback callback) {
        try {
            // Expects a body shaped like {"data":{"code":0,"msg":"..."}}. Because data is read
            // with getString and parsed again, it works whether data holds a nested object or a
            // JSON-encoded string. A missing key or malformed JSON is only printed, and the caller
            // receives no message.
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject dataObject = new JSONObject(data);
            int code = dataObject.getInt("code");
            String msg = dataObject.getString("msg");

            // Code 0 reports MESSAGE_CORRECT with the server msg first and only then closes the
            // prompt. Any other code reports MESSAGE_ERROR and leaves the prompt open for another
            // try.
            if (code == 0) {
                if (callback != null) {
                    Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_CORRECT, msg);
                    callback.handleMessage(message);
                }
                DismissDialog();
            } else {
                if (callback != null) {
                    Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, msg);
                    callback.handleMessage(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 房间余额验证
     */
    public static void showPayDialog(final Activity mContext, String msg, String roomid, final Handler.Callback callback) {
        // Because both outside touches and cancel are disabled, the dialog can close only through
        // its two buttons or the back-key listener below.
        TelderoConfirmDialog dialog = new TelderoConfirmDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The positive button starts the payment request and passes this dialog along, so
        // dealRoomCredit1Pay can dismiss it on success. The negative button dismisses it and
        // finishes the Activity.
        dialog.showConfirmDialog(mContext, msg, null, mContext.getResources().getString(R.string.string_go_to_pay), mContext.getResources().getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestRoomRoomCredit1Pay(mContext, roomid, callback, dialog);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mContext.finish();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // On the first back press this calls DismissDialog, which closes psdDialog if one
                // is showing, and then finishes the Activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    DismissDialog();
                    mContext.finish();
                }
                return false;
            }
        });
    }

    /**
     * The envelope handling matches requestRoomRoomPassword: only a non-null successful entity
     * reaches dealRoomCredit1Pay, and every error path leaves the pay dialog open.
     */
    private static void requestRoomRoomCredit1Pay(Activity mContext, String roomid, final Handler.Callback callback, final DialogInterface dialog) {
        Map<String, String> params = TelderoParams.getRoomRoomCredit1PayData(roomid);
        HttpRequestEngine.getInstance().postRequest(mContext, params, BaseEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                TelderoLogger.i("用于话题余额购买返回数据", response);
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        dealRoomCredit1Pay(mContext, response, dialog, callback);
                    } else {
                        if (callback != null) {
                            Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, entity.getMsg());
                            callback.handleMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String exception) {
                if (callback != null) {
                    Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, exception);
                    callback.handleMessage(message);
                }
            }
        });
    }

    private static void dealRoomCredit1Pay(Activity mContext, String response, DialogInterface dialogInterface, Handler.Callback callback) {
        try {
            // Parses the same {"data":{code,msg}} shape as the password response.
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject dataObject = new JSONObject(data);
            int code = dataObject.getInt("code");
            String msg = dataObject.getString("msg");

            // Code 0 sends MESSAGE_CORRECT with empty text and then dismisses the pay dialog, and
            // both steps run only when callback is non-null.
            if (code == 0) {
                if (callback != null) {
                    Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_CORRECT, "");
                    callback.handleMessage(message);
                    dialogInterface.dismiss();
                }
            } else {
                if (callback != null) {
                    Message message = TelderoTools.getMessageData(TelderoFinalData.MESSAGE_ERROR, msg);
                    callback.handleMessage(message);
                }
                // On refusal, a non-empty "url" in the data is opened in TelderoWebActivity. A
                // missing "url" key throws JSONException, which is caught below after the error
                // message has already gone out.
                Intent intent = new Intent();
                if (!TelderoTools.isEmpty(dataObject.getString("url"))) {
                    intent.putExtra("url", dataObject.getString("url"));
                    intent.setClass(mContext, TelderoWebActivity.class);
                    mContext.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no password dialog is stored or when it is already hidden, so repeated
     * calls have no further effect.
     */
    private static void DismissDialog() {
        if (psdDialog != null && psdDialog.isShowing()) {
            psdDialog.dismiss();
        }
    }
}
