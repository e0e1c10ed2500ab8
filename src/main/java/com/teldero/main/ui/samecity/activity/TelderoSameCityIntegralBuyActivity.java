/*
 * Lets the user buy same-city points by entering a quantity, seeing its price and paying with a
 * chosen method. Each change to the quantity asks the integral presenter for a price, and
 * confirming asks the same presenter for an order. The common presenter loads the payment methods
 * and the agreement, and checks payment status once a web payment returns. Balance payments finish
 * at once. Web payments come back through onActivityResult, which starts status checks that repeat
 * every 500 ms while the order is still pending; a dialog shows after too many pending answers,
 * and success broadcasts ActionBuySuccess.
 */
package com.teldero.main.ui.samecity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivitySamecityIntegralBuyBinding;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.adapter.samecity.TelderoSameCityShopInfoAdapter;
import com.teldero.main.common.presenter.TelderoIntegralPresenter;
import com.teldero.main.common.presenter.view.TelderoIIntegralView;
import com.teldero.main.common.presenter.view.impl.TelderoIntegralViewImpl;
import com.teldero.main.entity.common.TelderoPayInfo;
import com.teldero.main.entity.common.TelderoPayType;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.entity.user.TelderoUserAgreementBean;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.common.dialogfragment.TelderoTowLineTipDialogFragment;
import com.teldero.main.ui.common.holder.TelderoPayTypeHolder;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityIntegralPresenter;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityIntegralView;
import com.teldero.main.ui.samecity.presenter.view.impl.TelderoSameCityIntegralViewImpl;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

import java.util.Locale;

/**
 * 同城积分购买
 */

public class TelderoSameCityIntegralBuyActivity extends TelderoBaseBindingActivity<TelderoActivitySamecityIntegralBuyBinding> implements TelderoPayTypeHolder.Listener {
    /**
     * Serializable extra that carries the TelderoIntegral; startActivity must be used so that it is
     * present.
     */
    private static final String KEY_INFO = "key_info";
    /**
     * Sent to the web payment page and matched in onActivityResult, so status checking starts only
     * after that page returns.
     */
    private static final int REQUEST_CODE_PAY = 1;

    private TelderoIntegral info;
    /**
     * Money for the quantity, from the latest price reply that matched the input; it is sent with
     * the quantity in getPayInfo and stays null until a reply matches.
     */
    private String moneyByPoint;

    private ObservableString inputNum = new ObservableString();
    private TelderoPayType.Info infoPay;
    private TelderoPayType paytypeSelected;
    private TelderoUserAgreementBean.DataBean.InfoBean infoProtocol;
    private TelderoSameCityShopInfoAdapter adapter;
    private TelderoPayInfo infoPayOrder;//支付信息
    /**
     * Counts pending answers in a row; it is reset to 0 on each confirm and when the user chooses
     * to keep waiting.
     */
    private int countCheckPayStatus;
    /**
     * Schedules the delayed status checks; all its callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * The count rises before it is compared, so the dialog shows at the sixth pending answer: one
     * first check plus five delayed retries.
     */
    private final int COUNT_CHECK_PAYSTATUS_MAX = 5;
    private TelderoIntegralPresenter preCommon;
    private TelderoSameCityIntegralPresenter preIntegral;

    public static void startActivity(Context context, TelderoIntegral info) {
        Intent intent = new Intent(context, TelderoSameCityIntegralBuyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_samecity_integral_buy;
    }

    /**
     * Handles replies to the common presenter's pay-type, agreement and pay-status requests.
     */
    private TelderoIIntegralView viewCommon = new TelderoIntegralViewImpl() {
        @Override
        public void onGetPayTypesSuccess(TelderoPayType.Info info) {
            super.onGetPayTypesSuccess(info);
            infoPay = info;
            // The first method is preselected so confirm has a type; an empty list leaves
            // paytypeSelected null, and confirm then does nothing.
            if (infoPay.getPayListSize() > 0) {
                paytypeSelected = infoPay.getPaylist().get(0);
                paytypeSelected.setSelected(true);
                adapter.addChild(infoPay.getPaylist());
            }
        }

        @Override
        public void onGetProtocolSuccess(TelderoUserAgreementBean.DataBean.InfoBean info) {
            super.onGetProtocolSuccess(info);
            infoProtocol = info;
        }

        @Override
        public void onGetPayStatusSuccess() {
            super.onGetPayStatusSuccess();
            getLatestUserInfo();
            closeProgressDialog();
            onPaySuccess();
        }

        @Override
        public void onGetPayStatusFailed(int code, String desc) {
            super.onGetPayStatusFailed(code, desc);
            // Only this code starts a retry; any other failure code gets no handling here beyond
            // the superclass call.
            if(code == 1010020){//待支付
                countCheckPayStatus++;
                if(countCheckPayStatus > COUNT_CHECK_PAYSTATUS_MAX){//是否重试？
                    closeProgressDialog();
                    TelderoTowLineTipDialogFragment.createInstance(TelderoResUtil.getString(R.string.string_pay_problem), "",
                            TelderoResUtil.getString(R.string.string_pay_problem_cancel),
                            TelderoResUtil.getString(R.string.string_pay_problem_wait))
                            .setListener(checkPayStatusTipListener)
                            .show(getSupportFragmentManager(), "pay-error");
                }else{//继续
                    // Each retry waits 500 ms, so five retries span about 2.5 seconds plus request
                    // time.
                    handler.postDelayed(runnCheckPayStatus, 500);
                }
            }
        }
    };

    /**
     * One shared Runnable, so removeCallbacks can cancel a pending check; it does nothing while no
     * order exists.
     */
    private Runnable runnCheckPayStatus = () -> {
        if(infoPayOrder != null){
            preCommon.checkPayStatus(infoPayOrder.getLogid());
        }
    };

    private TelderoISameCityIntegralView viewIntegral = new TelderoSameCityIntegralViewImpl() {
        @Override
        public void onGetSameCityIntegralPayInfoSuccess(String payType, TelderoPayInfo info) {
            super.onGetSameCityIntegralPayInfoSuccess(payType, info);
            closeProgressDialog();
            // Turns confirm back on, since the click handler turned it off while the order request
            // ran.
            binding.tvPaySure.setEnabled(true);
            infoPayOrder = info;
            // These types are paid from balance, so success is shown at once with no status check.
            if("credit9".equals(payType) || "credit10".equals(payType) || "credit2".equals(payType) || "credit7".equals(payType)){//不需要接入第三方（余额支付）
                getLatestUserInfo();//获取最新其他信息
                onPaySuccess();
            }else if("wechat_app".equals(payType) || "alipay".equals(payType) || "tong_wechat_app".equals(payType) || "tong_alipay_app".equals(payType)){//其他第三方支付 （调wap支付）
                // For these types the payment page opens for a result, and the outcome arrives in
                // onActivityResult.
                TelderoWebActivity.startWebActivityForResult(TelderoSameCityIntegralBuyActivity.this, REQUEST_CODE_PAY, info.getPayinfo().getUrl(), REQUEST_CODE_PAY);
            }
        }

        @Override
        public void onGetSameCityIntegralPayInfoFailed(String payType, int code, String msg) {
            super.onGetSameCityIntegralPayInfoFailed(payType, code, msg);
            closeProgressDialog();
            binding.tvPaySure.setEnabled(true);
        }

        @Override
        public void onCalculatePointsToMoneySuccess(TelderoIntegral.MoneyInfo info) {
            super.onCalculatePointsToMoneySuccess(info);
            // Every keystroke sends a price request, so replies can arrive late; only a reply
            // whose points equal the current input is shown. Typing "12" fast, a late reply for
            // "1" is ignored.
            if(inputNum.getValue().equals(info.getPoints())){
                moneyByPoint = info.getMoney();
                binding.tvNeedPay.setText(TelderoResUtil.getString(R.string.string_integral_need_pay) + "：" +  moneyByPoint + TelderoResUtil.getString(R.string.string_yuan));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the points offer from the saved state when the activity is recreated, or else from
        // the start extras, before super.onCreate runs.
        info = (TelderoIntegral) (savedInstanceState != null ? savedInstanceState : getIntent().getExtras()).getSerializable(KEY_INFO);
        super.onCreate(savedInstanceState);
        preCommon = new TelderoIntegralPresenter(viewCommon);
        // The agreement and the pay-method list are requested once at start, with fixed keys
        // passed as they stand.
        preCommon.getProtocolUrl("19");
        preCommon.getPayList("city_credit3");
        preIntegral = new TelderoSameCityIntegralPresenter(viewIntegral);
        setCommonTitle(TelderoResUtil.getString(R.string.string_integral_buy));
        binding.setInputNum(inputNum);
        binding.setIntegral(info);
        binding.tvSale.setText(String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_integral_sale_percent_format), info.getRate()));
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        binding.rcv.addItemDecoration(new TelderoPayTypeHolder.PayTypeDecoration());
        adapter = new TelderoSameCityShopInfoAdapter(this);
        binding.rcv.setAdapter(adapter);
        // Confirm is ignored until a pay type and the offer exist. A quantity of 0 or less after
        // intValue shows a hint; otherwise the button is disabled, so a second tap cannot send a
        // second order, and the retry count is reset.
        binding.tvPaySure.setOnClickListener(v -> {
            if(paytypeSelected != null && info != null){
                if(TelderoStringUtil.intValue(inputNum.getValue()) <= 0){
                    TelderoToast.showText(R.string.string_integral_num_to_buy_need);
                }else{
                    showProgressDialog("");
                    binding.tvPaySure.setEnabled(false);
                    countCheckPayStatus = 0;
                    preIntegral.getPayInfo(inputNum.getValue(), moneyByPoint, paytypeSelected.getType());
                }
            }
        });
        binding.tvProto2.setOnClickListener(v -> {
            if(infoProtocol != null){
                TelderoWebActivity.startWebActivity(this, infoProtocol.getUrl());
            }
        });
        // Every change to the quantity sends a price request; replies are filtered in
        // onCalculatePointsToMoneySuccess.
        inputNum.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                preIntegral.calculateSameCityPointsToMoney(inputNum.getValue());//计算对应的金额
            }
        });
    }

    /**
     * Single choice: only the item whose name matches is marked selected. Taps before the list has
     * loaded are ignored.
     */
    @Override
    public void onSelectPayType(TelderoPayType paytype) {
        if(infoPay == null){
            return;
        }
        paytypeSelected = paytype;
        for (TelderoPayType item : infoPay.getPaylist()) {
            item.setSelected(paytype.getName().equals(item.getName()));
        }
    }

    /**
     * Shows the bought quantity in a success dialog and broadcasts ActionBuySuccess so that
     * listeners elsewhere can refresh.
     */
    private void onPaySuccess(){
        TelderoTowLineTipDialogFragment.createInstance(String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_charge_success_tip_format), inputNum.getValue()), "",
                TelderoResUtil.getString(R.string.string_back),
                TelderoResUtil.getString(R.string.string_charge_more))
                .setListener(paySuccessTipListener)
                .show(getSupportFragmentManager(), "pay-error");
        TelderoActionManager.getInstance().sendAction(new TelderoIntegral.ActionBuySuccess());
    }

    /**
     * "Back" closes the purchase screen; the other button does nothing, so the user stays on it to
     * buy more.
     */
    private TelderoTowLineTipDialogFragment.Listener paySuccessTipListener = new TelderoTowLineTipDialogFragment.Listener() {
        @Override
        public void onClickTwoLineTipNo() {
            finish();
        }

        @Override
        public void onClickTwoLineTipYes() {

        }
    };

    /**
     * "Cancel" does nothing. "Wait" restarts checking with a fresh count, and removes any queued
     * check first so only one is pending.
     */
    private TelderoTowLineTipDialogFragment.Listener checkPayStatusTipListener = new TelderoTowLineTipDialogFragment.Listener() {
        @Override
        public void onClickTwoLineTipNo() {

        }

        @Override
        public void onClickTwoLineTipYes() {
            countCheckPayStatus = 0;
            showProgressDialog(TelderoResUtil.getString(R.string.string_check_pay_status));
            handler.removeCallbacks(runnCheckPayStatus);
            handler.post(runnCheckPayStatus);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops queued status checks so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        closeProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks status only when the web payment page returned OK and an order exists.
        if(Activity.RESULT_OK == resultCode && REQUEST_CODE_PAY == requestCode && infoPayOrder != null){
            showProgressDialog(TelderoResUtil.getString(R.string.string_check_pay_status));
            preCommon.checkPayStatus(infoPayOrder.getLogid());
        }
    }
}
