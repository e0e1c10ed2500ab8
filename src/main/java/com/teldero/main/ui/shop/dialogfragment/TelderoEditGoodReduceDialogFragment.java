/*
 * Dialog for editing a good's deduction amount as a decimal, capped by that good's deduction
 * maximum. The good arrives as a Serializable tag. Only when the tag is an order GoodsBean does
 * onInit fill the field and wire Sure, the filter and a watcher; for any other tag, Cancel just
 * dismisses. Every edit is written straight into the bean's reduceCurrentInput, Cancel writes back
 * the value it had on opening, and Sure calls the listener only when the text changed. The filter
 * reports bad format and over-max input through the two callback methods, which show toasts.
 */
package com.teldero.main.ui.shop.dialogfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.inputfilter.ReduceFloatNumberFilter;
import com.teldero.main.common.simple.TelderoSimpleTextWatcher;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

import java.io.Serializable;

public class TelderoEditGoodReduceDialogFragment extends TelderoBaseDialogFragment implements ReduceFloatNumberFilter.Listener {

    private EditText etGoodReduce;
    private TextView tvCancel;
    private TextView tvSure;

    private String initReduce;
    private Listener listener;
    private Serializable tag = null;

    public interface Listener {
        void onSureInputGoodReduce(String reduceStr);
    }

    private static final String KEY_TAG = "KEY_TAG";

    public static TelderoEditGoodReduceDialogFragment createInstance(Serializable tag) {

        TelderoEditGoodReduceDialogFragment fragment = new TelderoEditGoodReduceDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state wins over arguments; both store the tag under KEY_TAG.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        tag = bundle.getSerializable(KEY_TAG);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFindView(View view) {
        initView(view);
    }

    @Override
    protected void onInit() {
        // Default for any tag; it is replaced just below when the tag is a GoodsBean.
        tvCancel.setOnClickListener(v -> dismiss());
        if (tag instanceof TelderoOrderDetail.DataBean.InfoBean.GoodsBean) {
            TelderoOrderDetail.DataBean.InfoBean.GoodsBean bean = (TelderoOrderDetail.DataBean.InfoBean.GoodsBean) tag;
            initReduce = bean.getReduceCurrentInput();
            // Because the watcher below writes each edit into the bean, Cancel must restore the
            // opening value: opened with "5", "8" typed, Cancel puts "5" back.
            tvCancel.setOnClickListener(v -> {
                bean.setReduceCurrentInput(initReduce);
                dismiss();
            });
            // The text is set before the filter and watcher are added, so the opening value is
            // neither filtered nor echoed back into the bean.
            etGoodReduce.setText(initReduce);
            if (etGoodReduce.length() > 0)
                etGoodReduce.setSelection(etGoodReduce.length());
            tvSure.setOnClickListener(v -> {
                String value = etGoodReduce.getText().toString();
                // Example: opened with "5", Sure with "5" closes without a callback, while Sure
                // with "7" sends "7" to the listener; an unchanged value never reaches the
                // listener.
                if (!value.equals(initReduce)) {
                    if (listener != null) {
                        listener.onSureInputGoodReduce(value);
                    }
                }
                dismiss();
            });
            // The cap is the bean's deduction maximum string parsed with
            // TelderoStringUtil.floatValue.
            etGoodReduce.setFilters(new InputFilter[]{new ReduceFloatNumberFilter(TelderoStringUtil.floatValue(bean.getDeduction_price_max()), TelderoEditGoodReduceDialogFragment.this)});
            etGoodReduce.addTextChangedListener(new TelderoSimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    TelderoOrderDetail.DataBean.InfoBean.GoodsBean bean = (TelderoOrderDetail.DataBean.InfoBean.GoodsBean) TelderoEditGoodReduceDialogFragment.this.tag;
                    String value = s.toString();
                    // Skips the write when the bean already holds this text.
                    if (value.equals(bean.getReduceCurrentInput()))
                        return;
                    bean.setReduceCurrentInput(value);
                }
            });
        }
    }

    private void initView(View view) {
        etGoodReduce = view.findViewById(R.id.et_good_reduce);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TAG, tag);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_edit_good_reduce;
    }

    @Override
    public void onInputInvalidFloatNumberFormat() {
        TelderoToast.showText(R.string.string_input_foramt_invalid);
    }

    @Override
    public void onInputFloatNumberBiggerThanMax(float inputNum, float maxNum) {
        // The float is appended as Java prints it, so a maximum of 12 shows as "12.0".
        TelderoToast.showText(TelderoResUtil.getString(R.string.string_input_max) + maxNum);
    }

    public TelderoEditGoodReduceDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

}
