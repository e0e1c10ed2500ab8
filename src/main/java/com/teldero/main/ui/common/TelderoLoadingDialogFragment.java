package com.teldero.main.ui.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.bf.get.future.R;

/**
 * Modal "loading" spinner shown while a long step (such as finishing a recording) runs. The user
 * cannot cancel it; the host dismisses it when the step completes.
 */
public class TelderoLoadingDialogFragment extends DialogFragment {

    public static TelderoLoadingDialogFragment createInstance() {
        return new TelderoLoadingDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
