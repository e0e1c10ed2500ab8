/*
 * Shows a full-height notice dialog that closes when its content view is tapped, and on each
 * dismissal tells the hosting activity through Listener if the activity implements it; other hosts
 * get no callback.
 */
package com.teldero.main.ui.shop.dialogfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoDialogfragmentBocheIknowBinding;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;

public class TelderoBoCheIKnowDialogFragment extends TelderoBaseBindingDialogFragment<TelderoDialogfragmentBocheIknowBinding> {
    public interface Listener {
        void onBoCheIKnowDialogDismiss();
    }

    public static TelderoBoCheIKnowDialogFragment createInstance() {
        TelderoBoCheIKnowDialogFragment fragment = new TelderoBoCheIKnowDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_boche_iknow;
    }

    @Override
    protected int onSetWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.content.setOnClickListener(view1 -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss runs however the dialog closes, by tap or back press, so the activity hears of
        // each close; a null activity fails the instanceof check and is skipped.
        FragmentActivity activity = getActivity();
        if (activity instanceof Listener)
            ((Listener) activity).onBoCheIKnowDialogDismiss();
    }
}
