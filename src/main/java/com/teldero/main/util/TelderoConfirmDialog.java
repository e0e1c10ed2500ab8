/*
 * Shows a confirmation dialog with an optional title, message and up to two buttons.
 * showConfirmDialog inflates the layout and binds it through initDialogView. It then widens the
 * window to three quarters of TelderoBaseActivity.SCREEN_WIDTH when that is set, and shows the
 * dialog only for an Activity that is not finishing. Each button runs its listener, if one is
 * given, and then dismisses the dialog.
 */
package com.teldero.main.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.ui.base.TelderoBaseActivity;

public class TelderoConfirmDialog extends Dialog {

    private TextView textViewTitle;
    private TextView textViewMessage;
    private TextView textViewPositive;
    private TextView textViewNegative;
    private View viewEmpty;

    /**
     * Neither the back key nor a tap outside closes the dialog, so only the buttons or
     * hideConfirmDialog dismiss it.
     */
    public TelderoConfirmDialog(@NonNull Context context) {
        super(context, R.style.CommonNoTitle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showConfirmDialog(Context context, String title, String message, String positiveStr
            , String negativeStr, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        if (null == context) {
            return;
        }
        // A null context or a finishing Activity returns before anything is inflated.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.teldero_dialog_confirm, null);
        initDialogView(view, this, title, message, positiveStr, negativeStr, positiveClickListener, negativeClickListener);
        setContentView(view);
        // A SCREEN_WIDTH of 0 or less keeps the layout's own width; at 1080 the window becomes 810
        // px wide.
        if (TelderoBaseActivity.SCREEN_WIDTH > 0) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = (int) (TelderoBaseActivity.SCREEN_WIDTH * 0.75);
            getWindow().setAttributes(params);
        }
        // A context that is not an Activity passes the earlier checks but is never shown here;
        // only the warning is logged.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            show();
        } else {
            TelderoLogger.w("showConfirmDialog", "activity 已经销毁");
        }
    }

    /**
     * Dismisses whichever dialog is passed in, which need not be this one.
     */
    public void hideConfirmDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Receives this dialog as dialog; the view fields are reassigned on each call, so they point
     * at the most recently inflated layout.
     */
    private void initDialogView(View view, final Dialog dialog, String title, String message, String positiveStr
            , String negativeStr, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        viewEmpty = view.findViewById(R.id.viewEmpty);
        textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        textViewPositive = (TextView) view.findViewById(R.id.textViewPositive);
        textViewNegative = (TextView) view.findViewById(R.id.textViewNegative);
        // A null or empty text hides its view rather than showing a blank line.
        if (!TelderoUtility.isNullOrEmpty(title)) {
            textViewTitle.setText(title);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }
        if (!TelderoUtility.isNullOrEmpty(message)) {
            textViewMessage.setText(message);
        } else {
            textViewMessage.setVisibility(View.GONE);
        }
        if (!TelderoUtility.isNullOrEmpty(positiveStr)) {
            textViewPositive.setText(positiveStr);
        } else {
            // viewEmpty is hidden when either button text is missing, so it is visible only when
            // both buttons are.
            viewEmpty.setVisibility(View.GONE);
            textViewPositive.setVisibility(View.GONE);
        }
        if (!TelderoUtility.isNullOrEmpty(negativeStr)) {
            textViewNegative.setText(negativeStr);
        } else {
            viewEmpty.setVisibility(View.GONE);
            textViewNegative.setVisibility(View.GONE);
        }

        // A button that fails this check still gets a handler that only dismisses, so every
        // visible button closes the dialog; when a listener is called, it runs before the dismiss
        // with BUTTON_POSITIVE or BUTTON_NEGATIVE.
        if (!TelderoUtility.isNullOrEmpty(positiveClickListener)) {
            textViewPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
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
        if (!TelderoUtility.isNullOrEmpty(negativeClickListener)) {
            textViewNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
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

}
