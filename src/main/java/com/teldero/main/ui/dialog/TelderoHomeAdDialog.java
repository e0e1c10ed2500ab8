/*
 * Pops up a cancellable home-screen ad image. showPalReplyDialog inflates the layout, wires both
 * image views to one click listener and shows the dialog. initDialogParams must come afterwards
 * because it uses those views: it stores the ad link on the close view and loads the thumbnail.
 * Tapping the image opens the link in a web activity, and tapping close dismisses the dialog.
 */
package com.teldero.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.home.TelderoHomeAdvBean;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.glide.engine.ImageEngine;

public class TelderoHomeAdDialog extends Dialog {

    private ImageView imageViewThumb;
    private ImageView imageViewClose;
    private Context context;

    public TelderoHomeAdDialog(Context context) {
        super(context, R.style.CommonNoTitle);
        this.context = context;
    }

    public void showPalReplyDialog() {

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_home_ad, null);
        initDialogView(view);
        initDialogConfig(view);

    }

    /**
     * Must follow showPalReplyDialog, since imageViewClose and imageViewThumb are only assigned in
     * initDialogView.
     */
    public void initDialogParams(TelderoHomeAdvBean.DataBean.InfoBean adInfo) {
        imageViewClose.setTag(adInfo.getLink());
        ImageEngine.display(context, imageViewThumb, adInfo.getThumb());
    }

    private void initDialogView(View view) {
        imageViewThumb = view.findViewById(R.id.imageViewThumb);
        imageViewClose = view.findViewById(R.id.imageViewClose);
        imageViewThumb.setOnClickListener(new ClickListener());
        imageViewClose.setOnClickListener(new ClickListener());
    }

    private void initDialogConfig(View view) {
        // Both the back press and a touch outside the window dismiss the ad.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(view);
        this.show();
    }

    // The ad link is kept as the close button's tag
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageViewThumb:
                    // If the helper reports the tag empty, the tap does nothing and the dialog
                    // stays open.
                    if (!TelderoTools.isEmpty((String) imageViewClose.getTag())) {
                        TelderoWebActivity.startWebActivity(context, (String) imageViewClose.getTag());
                    }
                    break;
                case R.id.imageViewClose:
                    dismiss();
                    break;
            }
        }
    }

}
