/*
 * Shows a full-screen dialog with a name, an area and a phone number, plus a call button that
 * opens the dialer and a close button. One lazily created shared instance keeps the current dialog
 * and its text views in fields; showDialog fills them, shows the dialog, and then sizes the window
 * to the screen. Each ClickListener copies the dialog and the phone view when it is constructed,
 * so its clicks act on the dialog it was built for. A dismiss listener clears the fields only if
 * the dismissed dialog is still the current one.
 */
package com.teldero.main.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bf.get.future.R;

public class TelderoDistrictOperationCenterDialog {

    private Dialog dialog;

    private TextView textViewName;
    private TextView textViewArea;
    private TextView textViewPhone;
    private TextView textViewCall;
    private TextView textViewClose;

    private TelderoDistrictOperationCenterDialog() {
    }

    private static class DistrictOperationCenterDialogHolder {
        private final static TelderoDistrictOperationCenterDialog instance = new TelderoDistrictOperationCenterDialog();
    }

    public static TelderoDistrictOperationCenterDialog getInstance() {
        return DistrictOperationCenterDialogHolder.instance;
    }

    /**
     * Replaces the dialog field on every call; each dialog's listeners act on that dialog.
     */
    public void showDialog(final Activity context, String name, String area, String phone) {
        // This is kept in a final local so that the dismiss listener can compare it with the field
        // later.
        final Dialog shown = new Dialog(context, R.style.common_dialog);
        dialog = shown;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_district_operation_center, null);
        initDialogView(context, view, name, area, phone);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // If an older dialog is dismissed after a newer one was shown, the newer one's
                // fields are left as they are.
                if (dialog == shown) {
                    dialog = null;
                    textViewName = null;
                    textViewArea = null;
                    textViewPhone = null;
                    textViewCall = null;
                    textViewClose = null;
                }
            }
        });
        dialog.show();
        initDialogLayout(context);
    }

    private void initDialogView(Context context, View view, String name, String area, String phone) {
        textViewName = view.findViewById(R.id.tv_info_name);
        textViewArea = view.findViewById(R.id.tv_info_area);
        textViewPhone = view.findViewById(R.id.tv_info_phone);
        textViewCall = view.findViewById(R.id.tv_info_call);
        textViewClose = view.findViewById(R.id.tv_info_close);

        textViewName.setText(name);
        textViewArea.setText(area);
        // The raw number is stored in the tag for dialing, while the visible text may be
        // reformatted.
        textViewPhone.setTag(phone);
        // Phone must be non-null because length() is called on it. An 11-character number is split
        // 3-4-4, so 12345678901 shows as "123 - 4567 - 8901"; any other length is shown as given.
        if (phone.length() == 11) {
            StringBuilder stringBuilder = new StringBuilder()
                    .append(phone.substring(0, 3)).append(" - ")
                    .append(phone.substring(3, 7)).append(" - ")
                    .append(phone.substring(7, 11));
            textViewPhone.setText(stringBuilder.toString());
        } else {
            textViewPhone.setText(phone);
        }

        // Listeners must be created after the fields above are set, because ClickListener copies
        // dialog and textViewPhone at construction.
        textViewClose.setOnClickListener(new ClickListener(context));
        textViewCall.setOnClickListener(new ClickListener(context));
    }

    private void initDialogLayout(final Activity context) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = TelderoTools.getScreenWidth(context);
        lp.height = TelderoTools.getScreenHeight(context);
        dialogWindow.setAttributes(lp);
    }

    private class ClickListener implements View.OnClickListener {

        private Context context;
        /**
         * Field initializers run at construction, capturing the dialog current at that moment;
         * later showDialog calls do not redirect this listener.
         */
        private final Dialog dialog = TelderoDistrictOperationCenterDialog.this.dialog;
        private final TextView textViewPhone = TelderoDistrictOperationCenterDialog.this.textViewPhone;

        public ClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_info_call:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Uses the unformatted tag, giving for example "tel:12345678901"; ACTION_DIAL
                    // opens the dialer with the number filled in instead of placing the call.
                    intent.setData(Uri.parse("tel:" + textViewPhone.getTag()));
                    context.startActivity(intent);
                    break;
                case R.id.tv_info_close:
                    dialog.dismiss();
                    break;
            }
        }
    }
}
