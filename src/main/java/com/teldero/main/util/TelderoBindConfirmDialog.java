/*
 * Shows a two-choice bind confirmation. showConfirmDialog inflates a layout into a new Dialog, not
 * this instance, and fills the two options with the first two agent nicknames from the list given
 * to the constructor. It wires each option to a caller listener; a click reports the choice as a
 * positive or negative button and then dismisses the dialog. hideConfirmDialog dismisses whatever
 * dialog it is handed.
 */
package com.teldero.main.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.user.TelderoBindUserTelBean;

import java.util.List;

public class TelderoBindConfirmDialog extends Dialog{

    private List<TelderoBindUserTelBean.DataBean.Info.Agentlist> agenList;

    public TelderoBindConfirmDialog(@NonNull Context context, List<TelderoBindUserTelBean.DataBean.Info.Agentlist> agenList) {
        super(context);
        this.agenList = agenList;
    }

    public Dialog showConfirmDialog(Context context,
                                    final DialogInterface.OnClickListener positiveListener,
                                    final DialogInterface .OnClickListener negativeListener){
        final Dialog confrimDialog = new Dialog(context, R.style.CommonNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_confirm_bind,null);
        initDialogView(view, confrimDialog, positiveListener, negativeListener);//初始化View
        confrimDialog.setContentView(view);//对话框中加载出一个视图
        confrimDialog.show();
        return confrimDialog;
    }

    public void hideConfirmDialog(Dialog dialog){
        dialog.dismiss();
    }

    private void initDialogView(View view, final Dialog dialog, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener){
        TextView tvBind1 = view.findViewById(R.id.tv_bind_1);
        TextView tvBind2 = view.findViewById(R.id.tv_bind_2);
        // With one agent only the first option gets text; with none, both keep the layout's own
        // text.
        if(agenList !=null && agenList.size() >0 ){
            tvBind1.setText(agenList.get(0).getNickname());
            if(agenList.size() > 1){
                tvBind2.setText(agenList.get(1).getNickname());
            }
        }

        // With no positive listener, tapping the first option does nothing and the dialog stays
        // open.
        if(!TelderoUtility.isNullOrEmpty(positiveListener)){
            tvBind1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is the value of DialogInterface.BUTTON_POSITIVE, so the callbacks can
                    // tell the two options apart by which.
                    positiveListener.onClick(dialog,-1);
                    dialog.dismiss();
                }
            });
        }

        if(!TelderoUtility.isNullOrEmpty(negativeListener)){
            tvBind2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    dialog.dismiss();
                }
            });
        }
    }
}
