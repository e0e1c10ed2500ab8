/*
 * Shows a tip with a three-second countdown that the user cannot cancel, then closes itself.
 * onViewCreated writes the first number and posts timeRunn. timeRunn decrements countTime each
 * second, rewrites the text and posts itself again until the count reaches zero. onDestroyView
 * removes any pending tick.
 */
package com.teldero.main.ui.shop.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;
import com.teldero.main.util.TelderoResUtil;

import java.util.Locale;

public class TelderoReduceLessThanZeroTipDialogFragment extends TelderoBaseDialogFragment {

    private final int COUNT_TIME = 3;

    private TextView tvCount;
    private Handler handler = new Handler();

    @Override
    protected void onFindView(View view) {
        tvCount = view.findViewById(R.id.tv_count_time);
    }

    @Override
    protected void onInit() {

    }

    public static TelderoReduceLessThanZeroTipDialogFragment createInstance() {
        TelderoReduceLessThanZeroTipDialogFragment fragment = new TelderoReduceLessThanZeroTipDialogFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The format string gets countTime as its single argument, formatted in the default
        // locale.
        tvCount.setText(String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_reduce_less_than_0_tip), countTime));
        countTime();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_fragment_reduce_less_than_0_tip;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Back press and outside taps cannot close it, leaving the countdown to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private int countTime = COUNT_TIME;
    // ticks once a second and dismisses the dialog when the countdown reaches zero
    private Runnable timeRunn = () -> {
        // Example: the dialog shows 3, then 2 after one second and 1 after two; at the third tick
        // the count hits 0 and the dialog closes. dismissAllowingStateLoss avoids an exception if
        // state has already been saved.
        if (--countTime <= 0) {
            dismissAllowingStateLoss();
            return;
        }
        tvCount.setText(String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_reduce_less_than_0_tip), countTime));
        countTime();
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a pending tick could run after the view is gone and touch tvCount.
        handler.removeCallbacksAndMessages(null);
    }

    private void countTime() {
        handler.postDelayed(timeRunn, 1000);
    }
}
