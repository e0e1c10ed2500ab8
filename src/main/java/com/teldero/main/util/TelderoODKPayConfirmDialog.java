/*
 * Shows a payment confirmation dialog that asks for a verification code. showConfirmDialog
 * inflates the layout, wires the buttons through initDialogView, sizes the window and shows it.
 * The get-code button posts a request, and a reply whose data code is 0 starts a Timer that ticks
 * once a second. Each tick goes to a main-thread Handler, which counts timerValue down and updates
 * the button. The timer is cancelled when the count reaches zero or the dialog is dismissed. The
 * positive button passes the entered code to the caller's listener.
 */
package com.teldero.main.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoPayTypeBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ODK 支付确认弹窗（需输入验证码）
 */
public class TelderoODKPayConfirmDialog extends Dialog {

    /**
     * The running countdown, or null when none is running. It is replaced on each new code request
     * and cleared by cancelTimer.
     */
    private Timer timer;

    public interface OdkPayDialogListener {
        void positiveListener(String authCode);
    }

    private EditText edittextVerification;
    private TextView textViewTitle;
    private TextView textViewMessage;
    private TextView textViewNegative;
    private TextView textViewPositive;
    private TextView textViewMessage2;
    private TextView textviewGetVerification;
    private View viewEmpty;
    private Context context;
    public TelderoODKPayConfirmDialog(@NonNull Context context) {
        super(context, R.style.CommonNoTitle);
    }

    /**
     * Returns without doing anything if the context is null or is a finishing Activity. The
     * context is kept for toasts and string lookups in the request and countdown code. With a
     * context that is not an Activity, the dialog is built but never shown, and only a warning is
     * logged.
     */
    public void showConfirmDialog(Context mContext, String title, String message, String message2, OdkPayDialogListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (mContext == null) return;
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) return;
        }
        context = mContext;
        // However the dialog is closed, the countdown timer is stopped.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelTimer();
            }
        });
        final View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.teldero_odk_pay_dialog_confirm, null);
        initDialogView(viewDialog, TelderoODKPayConfirmDialog.this, title, message, message2, positiveListener, negativeListener);
        setContentView(viewDialog);
        // Sets the width to three quarters of the recorded screen width, so 1080 px gives 810.
        // While that width is 0 or less, the layout's own width is kept.
        if (TelderoBaseActivity.SCREEN_WIDTH > 0) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = (int) (TelderoBaseActivity.SCREEN_WIDTH * 0.75);
            getWindow().setAttributes(attributes);
        }
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            show();
        } else
            TelderoLogger.w("showConfirmDialog", "activity 已经销毁");
    }

    /**
     * Binds the layout's views to fields and attaches the click handlers. A null or empty title or
     * message hides its TextView instead of leaving it blank.
     */
    private void initDialogView(View contentView, Dialog dialog, String title, String message, String message2, final OdkPayDialogListener odkPayDialogListener, final DialogInterface.OnClickListener negativeListener) {
        viewEmpty = contentView.findViewById(R.id.viewEmpty);
        textviewGetVerification = contentView.findViewById(R.id.textviewGetVerification);
        edittextVerification = contentView.findViewById(R.id.edittextVerification);
        textViewTitle = contentView.findViewById(R.id.textViewTitle);
        textViewMessage = contentView.findViewById(R.id.textViewMessage);
        textViewPositive = contentView.findViewById(R.id.textViewPositive);
        textViewNegative = contentView.findViewById(R.id.textViewNegative);
        textViewMessage2 = contentView.findViewById(R.id.textViewMessage2);
        // message2 is inserted into a string resource template, and the result is rendered as
        // HTML.
        textViewMessage2.setText(Html.fromHtml(String.format(TelderoResUtil.getString(R.string.string_odk_pay), message2)));

        if (!(TelderoUtility.isNullOrEmpty(title))) {

            textViewTitle.setText(title);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }
        if (!TelderoUtility.isNullOrEmpty(message)) {
            textViewMessage.setText(message);
        } else {
            textViewMessage.setVisibility(View.GONE);
        }
        // With a listener, the positive button requires a non-empty code, passes it to the
        // listener and then dismisses the dialog. An empty code only shows a toast and leaves the
        // dialog open. Without a listener, the button just dismisses.
        if (!TelderoUtility.isNullOrEmpty(odkPayDialogListener)) {
            textViewPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String verification = edittextVerification.getText().toString();
                    if (TelderoTools.isEmpty(verification)) {
                        TelderoTools.showToast(context,"验证码不能为空!");
                    } else {
                        odkPayDialogListener.positiveListener(verification);
                        dialog.dismiss();
                    }
                }
            });
        } else {
            textViewPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Every tap sends a new code request. The button is disabled only when the countdown's
        // first tick runs, about one second after a successful reply.
        textviewGetVerification.setOnClickListener( v -> getUserVerifycode_ODK());

        // If the caller gave a negative listener, it is called with BUTTON_NEGATIVE before the
        // dialog is dismissed.
        if (!TelderoUtility.isNullOrEmpty(negativeListener)) {
            textViewNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                }
            });
        } else {
            textViewNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Requests a code. The countdown starts only for a TelderoPayTypeBean whose data code is 0;
     * otherwise the inner message is shown, or the outer one when data is null. A successful
     * response of another type does nothing.
     */
    private void getUserVerifycode_ODK(){
        final Map<String, String> params = TelderoParams.getUserVerifycode_ODKParams();
        HttpRequestEngine.getInstance().postRequest(context, params, TelderoPayTypeBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String resultInfo) {
                TelderoLogger.i("订单支付列表", resultInfo);
                if (baseEntity.isSuccesses()) {
                    if(baseEntity instanceof TelderoPayTypeBean) {
                        TelderoPayTypeBean payTypeBean = (TelderoPayTypeBean) baseEntity;
                        if(payTypeBean.getData() != null && payTypeBean.getData().getCode() == 0) {
                            showTimer();
                        }else {
                            TelderoTools.showToast(context,payTypeBean.getData() != null ? payTypeBean.getData().getMsg() : payTypeBean.getMsg());
                        }
                    }
                } else {
                    // A reply that is not marked successful shows its top-level message as a
                    // toast.
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorCode) {
                // A transport failure shows its error code as a toast.
                TelderoTools.showToast(context,errorCode);
            }
        });
    }

    private void showTimer() {
        // 每次重新获取验证码时重新开始倒计时
        timerValue = 60;
        // Cancelling the old timer first keeps only one timer ticking, so repeated requests don't
        // make the countdown run faster.
        cancelTimer();
        timer = new Timer();
        // The first tick comes after one second and then one comes every second. Starting from 60,
        // the label first reads 59s, and the button is re-enabled on the 60th tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the view update is handed to the
                // Handler rather than done here.
                updateUiHandler.sendEmptyMessage(0);
            }
        }, 1000,1000);
    }

    /**
     * Seconds left in the countdown. showTimer resets it to 60 and each tick lowers it by one.
     */
    private int timerValue = 60;
    /**
     * Built without a Looper argument, so it handles messages on the thread that constructs the
     * dialog.
     */
    Handler updateUiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTimerValue();
        }
    };
    private void setTimerValue() {
        // The value is decremented before the check. When it reaches 0, the plain label comes
        // back, the timer stops and the button is enabled again; otherwise the remaining seconds
        // are shown and the button stays disabled.
        if(--timerValue <= 0) {
            textviewGetVerification.setText(context.getResources().getString(R.string.string_send_again));
            cancelTimer();
            textviewGetVerification.setEnabled(true);
        }else {
            textviewGetVerification.setText(context.getResources().getString(R.string.string_send_again) + "(" + timerValue + "s)");
            textviewGetVerification.setEnabled(false);
        }
    }

    /**
     * Does nothing when there is no timer. Clearing the field lets showTimer create a fresh one.
     */
    private void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
