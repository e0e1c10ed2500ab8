/*
 * Shows a full-screen dialog with a round thumbnail and close, confirm and cancel controls, where
 * confirm opens TelderoVisitorsVerticalActivity for the given room id. One shared instance,
 * created lazily through a holder class, keeps the current dialog and its views in fields, and
 * each showDialog call replaces them. showDialog builds the view, wires the listeners, shows the
 * dialog, and only then sizes its window to the screen. All three controls dismiss whatever dialog
 * the field holds at click time.
 */
package com.teldero.main.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.glide.engine.ImageEngine;

public class TelderoBobaoShopVideoDialog {

    private Dialog dialog;
    private ImageView imageViewThumb;
    private ImageView imageViewClose;
    private TextView textViewConfirm;
    private TextView textViewCancel;

    private TelderoBobaoShopVideoDialog() {
    }

    /**
     * This holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily, and class initialization makes that happen once.
     */
    private static class DistrictOperationCenterDialogHolder {
        private final static TelderoBobaoShopVideoDialog instance = new TelderoBobaoShopVideoDialog();
    }

    public static TelderoBobaoShopVideoDialog getInstance() {
        return DistrictOperationCenterDialogHolder.instance;
    }

    public void showDialog(final Activity context, String thumbnail, String roomId) {
        // A new Dialog is made on every call and overwrites the field; the listeners read this
        // field when clicked, not when created.
        dialog = new Dialog(context, R.style.common_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_shop_video, null);
        initDialogView(context, view, thumbnail, roomId);
        dialog.setContentView(view);
        dialog.show();
        // Sizing runs after show(), so the width and height are applied to the window that is
        // already showing.
        initDialogLayout(context);
    }

    private void initDialogView(Context context, View view, String thumbnail, String roomId) {
        imageViewThumb = view.findViewById(R.id.imageViewThumb);
        imageViewClose = view.findViewById(R.id.imageViewClose);
        textViewConfirm = view.findViewById(R.id.textViewConfirm);
        textViewCancel = view.findViewById(R.id.textViewCancel);
        imageViewClose.setOnClickListener(new ClickListener(context, roomId));
        textViewConfirm.setOnClickListener(new ClickListener(context, roomId));
        textViewCancel.setOnClickListener(new ClickListener(context, roomId));
        ImageEngine.displayCircleImage(context, imageViewThumb, thumbnail);
    }

    private void initDialogLayout(final Activity context) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height both come from TelderoTools for the activity, making the window as
        // large as the screen values it returns.
        lp.width = TelderoTools.getScreenWidth(context);
        lp.height = TelderoTools.getScreenHeight(context);
        dialogWindow.setAttributes(lp);
    }

    /**
     * There is one instance per control, each carrying the activity and room id; onClick branches
     * on the clicked view's id, so one class serves all three controls.
     */
    private class ClickListener implements View.OnClickListener {

        private Context context;
        private String roomId;

        public ClickListener(Context context, String roomId) {
            this.context = context;
            this.roomId = roomId;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewClose:
                    dialog.dismiss();
                    break;
                case R.id.textViewConfirm:
                    dialog.dismiss();
                    // The dialog is dismissed first, then the activity starts for this room with
                    // false and an empty string as the remaining arguments.
                    TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(context, roomId, false, "");
                    break;
                case R.id.textViewCancel:
                    dialog.dismiss();
                    break;
            }
        }
    }
}
