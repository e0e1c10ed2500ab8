/*
 * Shows a confirmation dialog with one or two lines of tip text and yes/no buttons, built from
 * strings passed through createInstance. The strings travel in the fragment arguments and are read
 * back in onViewCreated, or from the saved state after recreation, which onSaveInstanceState keeps
 * filled. Each button click dismisses the dialog, then calls an overridable hook, then notifies
 * the optional Listener set through setListener.
 */
package com.teldero.main.ui.common.dialogfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoDialogfragmentTwoLineTipBinding;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;

/**
 * 提示框
 */
public class TelderoTowLineTipDialogFragment extends TelderoBaseBindingDialogFragment<TelderoDialogfragmentTwoLineTipBinding> {

    /**
     * These keys serve both the arguments bundle built in createInstance and the saved state, so
     * onViewCreated can read either source the same way.
     */
    public static final String KEY_TIP1 = "key_tip1";
    public static final String KEY_TIP2 = "key_tip2";

    public static final String KEY_SURE_TEXT = "key_sure_text";
    public static final String KEY_CANCEL_TEXT = "key_cancel_text";


    private String tip1;
    private String tip2;
    private String sureText;
    private String cancelText;

    /**
     * create dialog instance
     *
     * @param line1 first line text
     * @param line2 second line text
     * @return dialog instance
     */
    public static TelderoTowLineTipDialogFragment createInstance(String line1, String line2) {
        // Passing empty button texts keeps the labels from the layout, because onViewCreated
        // replaces a label only when its text is non-empty.
        return createInstance(line1, line2, "", "");
    }


    /**
     * create dialog instance
     *
     * @param line1      first line text
     * @param line2      second line text
     * @param cancelText cancel button text
     * @param sureText   sure button text
     * @return dialog instance
     */
    public static TelderoTowLineTipDialogFragment createInstance(String line1, String line2, String cancelText, String sureText) {
        // The parameters take cancelText before sureText; each is stored under its own key, so the
        // order of the puts has no effect.
        TelderoTowLineTipDialogFragment dialog = new TelderoTowLineTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TIP1, line1);
        bundle.putString(KEY_TIP2, line2);
        bundle.putString(KEY_SURE_TEXT, sureText);
        bundle.putString(KEY_CANCEL_TEXT, cancelText);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the arguments; with no saved state the arguments must
        // exist, which createInstance ensures.
        Bundle b = savedInstanceState == null ? getArguments() : savedInstanceState;
        tip1 = b.getString(KEY_TIP1);
        tip2 = b.getString(KEY_TIP2);
        sureText = b.getString(KEY_SURE_TEXT);
        cancelText = b.getString(KEY_CANCEL_TEXT);

        binding.tvTip1.setText(tip1);
        binding.tvTip2.setText(tip2);
        // A null or empty second line removes the view with GONE, so the dialog shows a single
        // line of text.
        if (TextUtils.isEmpty(tip2)) {
            binding.tvTip2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sureText)) {
            binding.tvYes.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            binding.tvNo.setText(cancelText);
        }

        binding.tvYes.setOnClickListener(v -> {
            // The dialog is dismissed before the hook and the listener run, so their code runs
            // after the dismiss request.
            dismiss();
            onClickYes();
            if (listener != null) {
                listener.onClickTwoLineTipYes();
            }
        });

        binding.tvNo.setOnClickListener(v -> {
            dismiss();
            onClickNo();
            if (listener != null) {
                listener.onClickTwoLineTipNo();
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the four strings are saved; the listener is not written here, so after recreation
        // it stays null until setListener is called again.
        outState.putString(KEY_TIP1, tip1);
        outState.putString(KEY_TIP2, tip2);
        outState.putString(KEY_CANCEL_TEXT, cancelText);
        outState.putString(KEY_SURE_TEXT, sureText);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_two_line_tip;
    }

    /**
     * Empty hooks for subclasses; each runs after dismiss and before the matching listener method.
     */
    protected void onClickYes() {

    }

    protected void onClickNo() {

    }

    private Listener listener;

    public TelderoTowLineTipDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {

        void onClickTwoLineTipYes();

        void onClickTwoLineTipNo();
    }
}
