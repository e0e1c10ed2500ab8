/*
 * Dialog for picking a whole item quantity between 1 and a purchase maximum, with step buttons, a
 * typed field and Sure/Cancel. The arguments, or the saved state after recreation, give the start
 * value and maximum; onCreateView normalises the maximum, and onInit fills the field and wires the
 * buttons. The input filter reports values over the maximum back through
 * onInputFloatNumberBiggerThanMax. Sure hands the value and both bounds to the listener given to
 * setListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.inputfilter.TelderoInputNumberFilter;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoEditGoodNumDialogFragment extends TelderoBaseDialogFragment implements TelderoInputNumberFilter.Listener {

    private ImageView ivDown;
    private EditText etGoodNum;
    private ImageView ivUp;
    private TextView tvCancel;
    private TextView tvSure;

    /**
     * Lower bound for both the down button and Sure; it stays 1.
     */
    private int minNum = 1;
    private int maxNum;
    private int initNum;
    private Listener listener;

    public interface Listener {
        void onSureInputGoodNum(int sureNum, int minNum, int maxNum);
    }

    private static final String KEY_INIT_NUM = "KEY_INIT_NUM";
    private static final String KEY_MAX_NUM = "KEY_MAX_NUM";

    public static TelderoEditGoodNumDialogFragment createInstance(int initNum, int maxPurchase) {

        TelderoEditGoodNumDialogFragment fragment = new TelderoEditGoodNumDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INIT_NUM, initNum);
        args.putInt(KEY_MAX_NUM, maxPurchase);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state wins over arguments, so a recreated dialog reads the values
        // onSaveInstanceState wrote; both use the same two keys.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        initNum = bundle.getInt(KEY_INIT_NUM);
        maxNum = bundle.getInt(KEY_MAX_NUM);
        // a non-positive maximum means no purchase limit
        if (maxNum <= 0) {
            maxNum = Integer.MAX_VALUE;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFindView(View view) {
        initView(view);
    }

    @Override
    protected void onInit() {
        etGoodNum.setText(String.valueOf(initNum));
        // Puts the cursor after the digits, e.g. after "3", so typing appends.
        etGoodNum.setSelection(etGoodNum.length());
        // The filter is built with the already normalised maxNum and with this fragment as its
        // listener.
        etGoodNum.setFilters(new InputFilter[]{new TelderoInputNumberFilter(maxNum, TelderoEditGoodNumDialogFragment.this)});
        ivUp.setOnClickListener(v -> {
            int intValue = TelderoStringUtil.intValue(etGoodNum.getText().toString());
            // Example: with maxNum 5 and the field at "5", 6 > 5, so the limit toast shows and the
            // text stays "5".
            if (intValue + 1 > maxNum) {
                TelderoToast.showText(R.string.string_reach_the_limit_purchase);
                return;
            }
            etGoodNum.setText(String.valueOf(TelderoStringUtil.intValue(etGoodNum.getText().toString()) + 1));

            if (etGoodNum.length() > 0)
                etGoodNum.setSelection(etGoodNum.length());
        });
        ivDown.setOnClickListener(v -> {
            int intValue = TelderoStringUtil.intValue(etGoodNum.getText().toString());
            // Example: with the field at "1", 0 < 1, so a prompt toast shows instead of going to
            // 0.
            if (intValue - 1 < minNum) {

                TelderoTools.showToast(getActivity(), R.string.string_please_input_good_num);
                return;
            }
            etGoodNum.setText(String.valueOf(intValue - 1));
            if (etGoodNum.length() > 0)
                etGoodNum.setSelection(etGoodNum.length());
        });
        tvSure.setOnClickListener(v -> {
            int intValue = TelderoStringUtil.intValue(etGoodNum.getText().toString());
            if (intValue < minNum) {
                TelderoTools.showToast(getActivity(), R.string.string_please_input_good_num);
                return;
            }
            // The dialog is dismissed before the callback, so the listener sees it already
            // closing; with no listener set, Sure only closes it.
            dismiss();
            if (listener != null) {
                listener.onSureInputGoodNum(intValue, minNum, maxNum);
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void initView(View view) {
        ivDown = view.findViewById(R.id.iv_down);
        etGoodNum = view.findViewById(R.id.et_good_num);
        ivUp = view.findViewById(R.id.iv_up);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
    }

    /**
     * Returns this so it can be chained after createInstance; the listener is kept only in this
     * field and is not part of the saved state.
     */
    public TelderoEditGoodNumDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onInputFloatNumberBiggerThanMax(long inputNum, int maxNum) {
        TelderoMyApplication application = TelderoMyApplication.getApplication();
        // Uses the application context rather than getActivity(); the toast appears only when the
        // reported number is strictly above the maximum.
        if (inputNum > maxNum)
            TelderoTools.showToast(application, R.string.string_reach_the_limit_purchase);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_edit_good_num;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the starting value, not what is typed now, so after recreation the field restarts
        // from initNum; maxNum is stored already normalised.
        outState.putInt(KEY_INIT_NUM, initNum);
        outState.putInt(KEY_MAX_NUM, maxNum);
    }
}
