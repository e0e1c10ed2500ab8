/*
 * A deprecated order-number input dialog whose cancel and OK buttons both simply close it.
 */
package com.teldero.main.ui.aftersale.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;

@Deprecated
public class TelderoOrderNoInputDFragment extends TelderoBaseDialogFragment {

    private EditText etNo;
    private TextView tvCancel;
    private TextView tvOk;

    public static TelderoOrderNoInputDFragment createInstance() {
        TelderoOrderNoInputDFragment f = new TelderoOrderNoInputDFragment();
        return f;
    }

    @Override
    protected void onFindView(View view) {
        initView(view);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvOk.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void onInit() {
    }

    private void initView(View view) {
        etNo = view.findViewById(R.id.et_no);
        // The cancel button is the view with id tv_action1 in this layout.
        tvCancel = view.findViewById(R.id.tv_action1);
        tvOk = view.findViewById(R.id.tv_ok);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_input_orderno;
    }
}
