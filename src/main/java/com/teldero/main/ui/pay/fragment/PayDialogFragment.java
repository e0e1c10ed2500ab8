/*
 * Runs a payment for an order in a dialog: on view creation it asks the presenter to create the
 * order, then lists the returned payment methods and pays with the one the user taps. Results come
 * back through the mPayView callbacks, which show the amount, dismiss the dialog on failures, and
 * either report a balance payment directly or open a payment page in a web activity. When the
 * fragment resumes with an order log id, a Handler polls the order status at a fixed delay up to a
 * fixed count, then asks the user whether to keep waiting.
 */
package com.teldero.main.ui.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.PayFragmentBinding;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.presenter.PayPresenter;
import com.teldero.main.common.presenter.view.IPayView;
import com.teldero.main.common.presenter.view.impl.PayViewImpl;
import com.teldero.main.entity.PayOrderResult;
import com.teldero.main.entity.PayType;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.mine.TelderoBindingPhoneActivity;
import com.teldero.main.ui.mine.recharge.fragment.RechargeVerifyCodeFragment;
import com.teldero.main.ui.pay.adapter.PayAdapter;
import com.teldero.main.ui.pay.holder.PayTypeItemHolder;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;

import java.io.Serializable;
import java.util.Locale;

public class PayDialogFragment extends TelderoBaseBindingDialogFragment<PayFragmentBinding>
        implements PayTypeItemHolder.Listener, View.OnClickListener {

    public static final String KEY_PARAM = "key_param";

    /**
     * Param is Serializable so it can be put in the arguments Bundle; onCreate reads it back under
     * the same key.
     */
    public static PayDialogFragment createInstance(@NonNull Param param) {
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pay_fragment;
    }

    private Param mParam;

    private PayPresenter mPayPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved state holds the Param written by onSaveInstanceState;
        // otherwise it comes from the arguments set by createInstance.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        mParam = (Param) args.getSerializable(KEY_PARAM);
        // mPayView is a field initializer, so it already exists when it is passed here.
        mPayPresenter = new PayPresenter(mPayView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvPayType.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPayAdapter = new PayAdapter(getActivity(), this);
        binding.rvPayType.setAdapter(mPayAdapter);
        // The content stays invisible behind a progress dialog until order creation succeeds and
        // makes it visible. Only PAY_TYPE_JIAYOU starts an order request here; for any other pay
        // type nothing is requested.
        view.setVisibility(View.INVISIBLE);
        showProgressDialog("");
        if (mParam.mPayType == Param.PAY_TYPE_JIAYOU) {
            mPayPresenter.createOrder(mParam.getType(), mParam.getCardnum(), mParam.getProid(), mParam.getMoney());
        }
        binding.ivCancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog cannot be closed with the back key or an outside tap, so it closes only
        // through the cancel icon or the payment flow.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only once a pay result with a log id exists; removing first leaves a single
        // pending check.
        if (mPayOrderResult != null && !TextUtils.isEmpty(mPayOrderResult.getLogid())) {
            mHandler.removeCallbacks(mCheckOrderStatus);
            mHandler.post(mCheckOrderStatus);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not in the foreground; onResume starts it again.
        mHandler.removeCallbacks(mCheckOrderStatus);
    }

    /**
     * Status polling limits: at most 5 checks in one round, spaced 500 ms apart after the first.
     */
    private final int MAX_CHECK_ORDER_STATUS_COUNT = 5;
    private final int DURATION_CHECK_ORDER_STATUS = 500;
    private int mCheckOrderStatusCount;
    private Handler mHandler = new Handler();
    private Runnable mCheckOrderStatus = new Runnable() {
        @Override
        public void run() {
            // The count rises before each request, so reCheckOrderStatus can compare it with the
            // limit when the reply fails.
            mCheckOrderStatusCount++;
            mPayPresenter.checkPayStatus(mPayOrderResult.getLogid());
        }
    };

    /**
     * Schedules the next check and returns true while fewer than five checks have run. Trace: the
     * first check sets the count to 1; each failure with the pending code schedules another, until
     * the fifth check sets it to 5, after which this returns false and the caller shows the
     * problem dialog.
     */
    private boolean reCheckOrderStatus() {
        if (mCheckOrderStatusCount < MAX_CHECK_ORDER_STATUS_COUNT) {
            mHandler.removeCallbacks(mCheckOrderStatus);
            mHandler.postDelayed(mCheckOrderStatus, DURATION_CHECK_ORDER_STATUS);
            return true;
        }
        return false;
    }

    private PayType.Info mPayInfo;

    /**
     * Builds the success text from a prefix, the recharge label, the amount and the success word;
     * with type "CNPC" and amount "100" it joins the shiyou string, the recharge string, "100" and
     * the success string, and any other type uses the shihua string. Returns an empty string
     * before order info exists.
     */
    private String getPaySuccessTitle() {
        if (mPayInfo == null) {
            return "";
        }
        String prefix = TelderoResUtil.getString(R.string.shihua);
        if ("CNPC".equals(mPayInfo.getType())) {
            prefix = TelderoResUtil.getString(R.string.shiyou);
        }
        return prefix + TelderoResUtil.getString(R.string.string_balance_recharge) +
                mParam.getMoneyGet() +
                TelderoResUtil.getString(R.string.success);
    }

    private void onOrderStatusSuccess() {
        FragmentActivity activity = getActivity();
        // Both buttons of the success dialog simply dismiss this fragment.
        new TelderoConfirmDialog(getActivity()).showConfirmDialog(activity,
                "",
                getPaySuccessTitle(),
                TelderoResUtil.getString(R.string.recharge_continue),
                TelderoResUtil.getString(R.string.string_back), (dialog, which) -> {
                    dismiss();
                }, (dialog, which) -> {
                    dismiss();
                });
    }

    private void onOrderStatusWithProblem() {
        FragmentActivity activity = getActivity();
        new TelderoConfirmDialog(getActivity()).showConfirmDialog(activity,
                TelderoResUtil.getString(R.string.order_with_problem),
                "",
                TelderoResUtil.getString(R.string.still_wait),
                TelderoResUtil.getString(R.string.cancel_pay), (dialog, which) -> {
                    // Choosing to keep waiting resets the counter, so a new round of up to five
                    // checks begins immediately.
                    mCheckOrderStatusCount = 0;
                    mHandler.removeCallbacks(mCheckOrderStatus);
                    mHandler.post(mCheckOrderStatus);
                }, (dialog, which) -> {
                    dismiss();
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PARAM, mParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onClickPayTypeItem(PayType data) {
        mSelectedPayType = data;
        showProgressDialog("");
        // The chosen type is stored first because onPayOrderSuccess reads it to decide how to
        // finish; mPayInfo must already be set by a successful order creation.
        mPayPresenter.payOrder(mParam.getType(), mPayInfo.getOrderid(), data.getType());
    }

    /**
     * Prefix for remembering the last card number per recharge type; with type "1" the key is
     * "key_last_input_number_1".
     */
    public static final String KEY_LAST_INPUT_NUMBER = "key_last_input_number_";

    private IPayView mPayView = new PayViewImpl() {
        @Override
        public void onCreateOrderSuccess(TelderoBasePresenter.XParam xParam, PayType.Info info) {
            super.onCreateOrderSuccess(xParam, info);
            mPayInfo = info;
            // Reveals the dialog hidden in onViewCreated and fills in the amount and payment
            // method list before hiding the progress.
            PayDialogFragment.this.getView().setVisibility(View.VISIBLE);
            binding.tvMoney.setText(info.getPrice());
            mPayAdapter.addChild(info.getList());
            closeProgressDialog();
            // The card number is saved only after the order was accepted.
            TelderoShareData.saveString(KEY_LAST_INPUT_NUMBER + mParam.getType(), mParam.getCardnum());

        }

        @Override
        public void onCreateOrderFailed(TelderoBasePresenter.XParam xParam, int code, String request) {
            super.onCreateOrderFailed(xParam, code, request);
            TelderoToast.showText(request);
            closeProgressDialog();
            PayDialogFragment.this.dismiss();
            // The dialog is already dismissed at this point; code 1010001 then opens the
            // verify-code dialog and code 1030045 the phone binding screen, while other codes end
            // with the toast.
            if (code == 1010001) {
                RechargeVerifyCodeFragment.createInstance()
                        .show(getActivity().getSupportFragmentManager(), "oil-verifycode");
            } else if(code==1030045){
                TelderoBindingPhoneActivity.startBindingPhoneActivity(getActivity());
            }
        }

        @Override
        public void onPayOrderSuccess(TelderoBasePresenter.XParam xParam, PayOrderResult.Info info) {
            super.onPayOrderSuccess(xParam, info);
            closeProgressDialog();
            // The activity is taken before dismiss so it can still start the web payment page
            // afterwards.
            FragmentActivity activity = getActivity();
            dismiss();
            // Stored so onResume can poll this order's status by its log id.
            mPayOrderResult = info;
            String type = mSelectedPayType.getType();
            // Balance types credit2, credit9 and credit10 report the result right away: a true
            // payresult shows the success dialog, otherwise a toast with the amount. Alipay and
            // wechat_app open the returned payment URL, when present, in the web activity; other
            // types do nothing further.
            if ("credit2".equals(type)
                    || "credit9".equals(type)
                    || "credit10".equals(type)) {
                // 余额
                if (info.isPayresult()) {
                    onOrderStatusSuccess();
                } else {
                    TelderoToast.showText(String.format(
                            Locale.getDefault(),
                            TelderoResUtil.getString(R.string.recharge_oil_failed_format),
                            mParam.getMoneyGet()
                    ));
                }
            } else if ("alipay".equals(type) || "wechat_app".equals(type)) {
                PayOrderResult.PayInfo payinfo = info.getPayinfo();
                if (payinfo != null && !TextUtils.isEmpty(payinfo.getUrl())) {
                    TelderoWebActivity.startWebActivity(activity, payinfo.getUrl(), 1);
                }
            }
        }

        @Override
        public void onPayOrderFailed(TelderoBasePresenter.XParam xParam, int code, String request) {
            super.onPayOrderFailed(xParam, code, request);
            TelderoToast.showText(request);
            closeProgressDialog();
            PayDialogFragment.this.dismiss();
        }

        @Override
        public void onOrderPayStatusSucess(TelderoBasePresenter.XParam xParam, SimpleResponse response) {
            super.onOrderPayStatusSucess(xParam, response);
            onOrderStatusSuccess();
        }

        @Override
        public void onOrderPayStatusFailed(TelderoBasePresenter.XParam xParam, int code, String response) {
            super.onOrderPayStatusFailed(xParam, code, response);
            // Code 1010020 schedules another check until the limit is reached, then shows the
            // problem dialog; any other code ends the payment with a toast and dismissal.
            if (code == 1010020) {
                if (!reCheckOrderStatus()) {
                    onOrderStatusWithProblem();
                }
            } else {
                TelderoToast.showText(response);
                PayDialogFragment.this.dismiss();
            }
        }
    };

    // region 参数
    private PayType mSelectedPayType;
    private PayOrderResult mPayOrderResult;

    private PayAdapter mPayAdapter;

    /**
     * Request data passed in by the caller; setters return this for chaining, except setMoneyGet.
     */
    public static class Param implements Serializable {
        public static final int PAY_TYPE_JIAYOU = 1;
        private int mPayType;   // 支付方式
        private String mType;   // 充值类型
        private String mCardnum;    // 充值账户
        private String mProid;      // 充值大类id
        private String mMoney;      // 充值金额
        private String mMoneyGet;

        public int getPayType() {
            return mPayType;
        }

        public Param setPayType(int payType) {
            mPayType = payType;
            return this;
        }

        public String getType() {
            return mType;
        }

        public Param setType(String type) {
            mType = type;
            return this;
        }

        public String getCardnum() {
            return mCardnum;
        }

        public Param setCardnum(String cardnum) {
            mCardnum = cardnum;
            return this;
        }

        public String getProid() {
            return mProid;
        }

        public Param setProid(String proid) {
            mProid = proid;
            return this;
        }

        public String getMoney() {
            return mMoney;
        }

        public Param setMoney(String money) {
            mMoney = money;
            return this;
        }

        /**
         * Falls back to mMoney when no separate amount was set, so with mMoney "100" and mMoneyGet
         * unset this returns "100".
         */
        public String getMoneyGet() {
            if (mMoneyGet == null) {
                return mMoney;
            }
            return mMoneyGet;
        }

        public void setMoneyGet(String moneyGet) {
            this.mMoneyGet = moneyGet;
        }
    }
    // endregion
}
