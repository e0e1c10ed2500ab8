/*
 * Lets the user top up one of three in-app currencies (credit2, credit3 or credit4, picked by the
 * "rechargeType" argument) and then follows the payment until the server confirms it. initData
 * reads the argument and the user info to fill the balance labels, and initRequest fetches the pay
 * methods and a fresher balance into the list. The confirm button reads the amount and the checked
 * pay method and submits an order, going through an exchange-rate confirm dialog first for
 * "odkpay". DoneOrderCallback then finishes in-app payments at once, polls for odkpay, or opens a
 * web pay page. The order's logid is the shared state that onResume and CheckPayStatus use to
 * poll, with checkTimes, checkSecondTimes and isSecondCheck counting the attempts over two phases.
 */
package com.teldero.main.ui.mine.recharge.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.shop.TelderoPayTypeAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.samecity.TelderoExchangeResultBean;
import com.teldero.main.entity.shop.TelderoOdkExchangeRateBean;
import com.teldero.main.entity.shop.TelderoOrderDone;
import com.teldero.main.entity.shop.TelderoPayTypeBean;
import com.teldero.main.entity.user.TelderoUserAgreementBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.iface.TelderoPayListener;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.mine.recharge.TelderoRechargeCenterActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoODKPayConfirmDialog;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.RequestCallback;

import download.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Needs a "rechargeType" argument of credit2, credit3 or credit4; with any other value the balance
 * stays empty, the label keeps its default, and order submission builds no parameters and returns
 * without posting.
 */
public class TelderoRechargeBobiFragment extends TelderoBaseFragment {
    //充值按钮
    private TextView textviewRechargeSure;
    /**
     * Shows "当前<currency>: <balance>" and is rewritten by updateBalance, updaBalance and
     * RechargeInfoCallback.
     */
    private TextView textviewBalance;
    private TextView textviewRechargeNum;
    /**
     * The amount input; its text becomes rechargeCredit on confirm and, for credit4, is also sent
     * on its own as the exchange amount.
     */
    private EditText editViewRechargeNum;
    private RecyclerView recyclerPayMethods;
    private TelderoPayTypeAdapter payTypeAdapter;
    /**
     * The one list the pay-type adapter is built on; RechargeInfoCallback refills it in place with
     * clear and addAll rather than assigning a new list, then notifies that adapter.
     */
    private List<TelderoPayTypeBean.PayType> payTypes;
    /**
     * Chooses which balance is shown, which order parameters are built and how the price label
     * follows the input.
     */
    private String rechargeType = "";
    /**
     * Type string of the pay method that was checked at the last confirm; DoneOrderCallback reads
     * it to decide what to do with the order answer, so it must be set before the order is sent.
     */
    private String payType = "";
    /**
     * Amount text captured at the last confirm, reused in the success and failure messages.
     */
    private String rechargeCredit = "";
    private TextView textviewRechargePrice;
    /**
     * Currency label inserted into the balance text, the amount label and the result messages.
     */
    private String rechargeString = "余额";
    /**
     * Server id of the last submitted order; while it is non-empty a payment counts as pending and
     * onResume polls it, and it is cleared on success or when the user cancels.
     */
    private String logid = "";
    /**
     * False during the first polling phase of up to five checks, true once the user picks "继续等待"
     * and the longer second phase begins.
     */
    private boolean isSecondCheck = false;
    private int checkTimes = 1;
    private int checkSecondTimes = 1;
    /**
     * Runs the re-checks of a pending payment, each 500 ms after the answer before it.
     */
    private Handler handler = new Handler();
    /**
     * Balance text of the currency being topped up, as shown in textviewBalance.
     */
    private String creditBalance = "";
    private int rechargeTypeInt=0;//  0.credit2   1.credit3   2.credit4

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_recharge_bobi);
    }

    /**
     * Sets no arguments, so the caller must add a "rechargeType" entry before the fragment is
     * shown, because initData reads it from getArguments().
     */
    public static TelderoRechargeBobiFragment createInstance() {
        TelderoRechargeBobiFragment fragment = new TelderoRechargeBobiFragment();
        return fragment;
    }

    @Override
    public void initView() {
        textviewRechargeSure = (TextView) findViewById(R.id.textviewRechargeSure);
        textviewBalance = (TextView) findViewById(R.id.textviewBalance);
        textviewRechargeNum = (TextView) findViewById(R.id.textviewRechargeNum);
        editViewRechargeNum = (EditText) findViewById(R.id.editViewRechargeNum);
        textviewRechargePrice = (TextView) findViewById(R.id.textviewRechargePrice);
        // The span covers only the hint text, so the hint is drawn at 25 dip (the true flag makes
        // the size dip) while typed text keeps the view's own size.
        String hintTitle = getResources().getString(R.string.string_hint_recharge);
        SpannableString s = new SpannableString(hintTitle);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(25, true);
        editViewRechargeNum.setHintTextColor(ContextCompat.getColor(mContext, R.color.color_d6d6d6));
        s.setSpan(absoluteSizeSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(s);
        editViewRechargeNum.setHint(spannedString);
        recyclerPayMethods = (RecyclerView) findViewById(R.id.recyclerPayMethods);
        // With no orientation given, the layout manager lists the pay methods vertically.
        recyclerPayMethods.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        // Reset first so that an unrecognised rechargeType leaves an empty balance rather than one
        // left over from an earlier call.
        creditBalance = "";
        payTypes = new ArrayList<>();
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        // Requires initView to have run already, since the end of this method sets the adapter on
        // recyclerPayMethods.
        rechargeType = getArguments().getString("rechargeType");
        switch (rechargeType) {
            case "credit2":
                creditBalance = userInfo.getCredit2();
                rechargeString = "余额";
                rechargeTypeInt=0;
                break;
            case "credit3":
                creditBalance = userInfo.getCredit3();
                rechargeString = "果果";
                rechargeTypeInt=1;
                break;
            case "credit4":
                creditBalance = userInfo.getAllow_credit4();
                rechargeString = "索钻";
                rechargeTypeInt=2;
                break;
        }
        // Shows the balance from the locally cached user info until RechargeInfoCallback may
        // replace it with the server's value.
        updateBalance();
        // The adapter starts on the empty list; taps on a row come back through PayCakkBack, which
        // moves the single check mark.
        payTypeAdapter = new TelderoPayTypeAdapter(mContext, payTypes, new PayCakkBack());
        recyclerPayMethods.setAdapter(payTypeAdapter);
    }

    private void updateBalance() {
        textviewBalance.setText("当前" + rechargeString + ": " + creditBalance);
        textviewRechargeNum.setText("充值" + rechargeString + "数量");
    }

    /**
     * Lets the host pass all three balances and keeps only the one for this screen; for example,
     * with rechargeType credit3, updaBalance("10","20","30") shows "当前果果: 20". The null check
     * allows it to be called before initView has found the label, in which case only creditBalance
     * changes.
     */
    public void updaBalance(String credit2, String credit3, String allowCredit4) {
        switch (rechargeType) {
            case "credit2":
                creditBalance = credit2;
                break;
            case "credit3":
                creditBalance = credit3;
                break;
            case "credit4":
                creditBalance = allowCredit4;
                break;
        }
        if (textviewBalance != null) {
            textviewBalance.setText("当前" + rechargeString + ": " + creditBalance);
        }
    }

    @Override
    public void initListener() {
        editViewRechargeNum.addTextChangedListener(ChargeWatcher);
        // Looks up the same confirm button that initView stored in textviewRechargeSure.
        findViewById(R.id.textviewRechargeSure).setOnClickListener(clickListener);
        findViewById(R.id.textviewRule).setOnClickListener(clickListener);
    }

    @Override
    public void initRequest() {
        // Asks for the pay methods and balance of this currency; the answer fills payTypes and
        // checks the first entry.
        postRequest(TelderoParams.getMemberGetRechangeInfoParams(rechargeType), TelderoPayTypeBean.class, new RechargeInfoCallback());
    }

    //请求提交订单数据
    private void requestDoneOrderData(String type, String credit, String remark) {
        // The button stays disabled and the progress dialog stays up until DoneOrderCallback calls
        // updateViewRequest, which blocks a second submit while one is in flight.
        if (textviewRechargeSure != null) {
            textviewRechargeSure.setEnabled(false);
        }
        showProgressDialog("");
        Map<String, String> params = null;
        switch (rechargeType) {
            case "credit2":
                params = TelderoParams.getMemberRechangec2PaParams(type, credit, remark);
                break;
            case "credit3":
                params = TelderoParams.getMemberRechangec3PayParams(type, credit, remark);
                break;
            case "credit4":
                // Only credit4 orders also carry a fixed "1" and the raw input text, the same pair
                // that the price watcher sends for the exchange cost.
                params = TelderoParams.getMemberRechangec4PayParams(type, credit, remark,"1",editViewRechargeNum.getText().toString());
                break;
        }
        if (params == null) {
            return;
        }
        postRequest(params, TelderoOrderDone.class, new DoneOrderCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the web pay page with an order still pending starts a status check; the
        // counters keep whatever values DoneOrderCallback or the status dialog last set.
        if (!TelderoTools.isEmpty(logid)) {
            CheckPayStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a queued re-check so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fetches the rate for converting the amount into odkpay and, when the answer is code 0 with
     * info, shows a confirm dialog that submits the order only on the positive button. The
     * parameter rechargeType hides the field of the same name and holds the currency string picked
     * on the click.
     */
    public void getMemberOdkExchangeRat(String rechargeType,String rechargeMoney) {
        Map<String, String> beansExchangeOdkParams = TelderoParams.getMemberOdkExchangeRateParams(rechargeMoney,rechargeType);
        showProgressDialog("");
        postRequest(beansExchangeOdkParams, TelderoOdkExchangeRateBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String tag) {
                // Closes the progress dialog shown just above and re-enables the confirm button
                // before the answer is looked at.
                updateViewRequest();
                TelderoLogger.i("ODK汇率", tag);
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoOdkExchangeRateBean) {
                        TelderoOdkExchangeRateBean infoBean = (TelderoOdkExchangeRateBean) entity;
                        if (infoBean.getData() != null && infoBean.getData().getCode() == 0) {
                            if (infoBean.getData().getInfo() != null) {
                                TelderoOdkExchangeRateBean.InfoBean info = infoBean.getData().getInfo();
                                TelderoODKPayConfirmDialog confirmDialog = new TelderoODKPayConfirmDialog(mContext);
                                String odkPayTipString = getResources().getString(R.string.string_odk, info.getOdk_rate());
                                // Passing the amount through String.valueOf and BigDecimal keeps
                                // exponent notation off the screen; if it is a floating value such
                                // as 1.0E-5, the shown text is "0.000010".
                                BigDecimal bigDecimal = new BigDecimal(String.valueOf(info.getOdk_money()));
                                String odkMoneyString = bigDecimal.toPlainString();
                                confirmDialog.showConfirmDialog(mContext, "", odkPayTipString, odkMoneyString, new TelderoODKPayConfirmDialog.OdkPayDialogListener() {
                                    @Override
                                    public void positiveListener(String remark) {
                                        // The remark typed in the dialog goes with the order;
                                        // rechargeMoney is the amount captured when confirm was
                                        // tapped, and payType is still the field set by that
                                        // click.
                                        requestDoneOrderData(payType, rechargeMoney, remark);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                            }
                        } else if (infoBean.getData() != null) {
                            showToast(infoBean.getData().getMsg());
                        }
                    }
                } else {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String tag) {
                updateViewRequest();
                showToast(tag);
            }
        });
    }

    //充值成功
    private void rechargeSuccess() {
        // Clearing logid first stops onResume from polling an order that is already finished.
        logid = "";
        // Asks the host activity to reload the user info so every balance is refreshed after the
        // top-up.
        getParent().getLatestUserInfo();
        String title = "充值" + rechargeCredit + rechargeString + "成功";
        TelderoConfirmDialog dialog = new TelderoConfirmDialog(mContext);
        String negative = "返回";
        // The "继续充值" button has no listener and only closes the dialog so the user stays here,
        // while "返回" finishes the whole activity.
        dialog.showConfirmDialog(mContext, null, title, "继续充值", negative, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //返回
                getActivity().finish();
            }
        });
    }

    //充值失败
    private void rechargeFaild() {
        // Called only when the order submission itself fails, not when a status check fails.
        showToast("充值" + rechargeCredit + rechargeString + "失败,请重试");
    }

    //检测支付状态
    private void CheckPayStatus() {
        // Each answer closes the progress dialog. Code 0 ends in rechargeSuccess, code 1010020 may
        // schedule another check through handler, and any other code or a failed request shows a
        // message and stops polling.
        postRequest(TelderoParams.getMemberCheckRechangeParams(logid), TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String tag) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoEntityNoInfo info = (TelderoEntityNoInfo) entity;
                    // Guards against an answer that arrives with no data block even though it
                    // reports success.
                    if (info == null || info.getData() == null) {
                        showToast(entity.getMsg());
                    } else {
                        if (info.getData().getCode() == 0) {
                            rechargeSuccess();
                        } else if (info.getData().getCode() == 1010020) {
                            //继续查询
                            if (!isSecondCheck) {
                                // checkTimes is read before it is incremented, so responses seen
                                // at counts 1 to 4 schedule another check, the fifth shows the
                                // "problem?" dialog, and later ones in this phase do nothing.
                                if (checkTimes < 5) {
                                    handler.postDelayed(TelderoRechargeBobiFragment.this::CheckPayStatus, 500);
                                } else if (checkTimes == 5) {
                                    showCheckStatusDialog();
                                }
                                checkTimes++;
                            } else {
                                // In the second phase, counts 1 to 9 schedule another check, and
                                // from the tenth on the server message is shown and polling stops.
                                if (checkSecondTimes < 10) {
                                    handler.postDelayed(TelderoRechargeBobiFragment.this::CheckPayStatus, 500);
                                } else {
                                    showToast(info.getData().getMsg());
                                }
                                checkSecondTimes++;
                            }
                        } else {
                            showToast(info.getData().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String tag) {
                showToast(tag);
                closeProgressDialog();
            }
        });
    }

    //弹窗确认当前支付状态
    private void showCheckStatusDialog() {
        // Shown once the first phase has used up its checks, this asks whether to keep waiting or
        // to give up on the payment.
        String title = "支付遇到问题？";
        String message = "";
        String sure = "继续等待";
        String negative = "取消支付";
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, title, message, sure,
                negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        //重新检查
                        checkTimes = 1;
                        checkSecondTimes = 1;
                        isSecondCheck = true;
                        CheckPayStatus();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        //取消支付
                        checkTimes = 1;
                        logid = "";
                    }
                });
    }

    //按钮监听
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textviewRechargeSure:
                    // An empty amount stops here with a toast; the fast double-click guard below
                    // then drops a repeated tap.
                    rechargeCredit = editViewRechargeNum.getText().toString();
                    if (TelderoTools.isEmpty(rechargeCredit)) {
                        showToast(getResources().getString(R.string.string_no_recharge_num));
                        return;
                    }
                    if (TelderoTools.isFastDoubleClick()) {
                        break;
                    }
                    // Only the first checked pay method is used, since the break after handling it
                    // leaves the loop; if none is checked, nothing is submitted.
                    for (int i = 0; i < payTypes.size(); i++) {
                        boolean check = payTypes.get(i).isCheck();
                        if (check) {
                            payType = "";
                            payType = payTypes.get(i).getType();
                            int paytype = 0;
                            // Maps the type string to a number only to choose the path; for
                            // example "alipay" gives 2 and is submitted directly with an empty
                            // remark, and an unknown type gives -1 and is submitted the same way.
                            switch (payType) {
                                case "wechat_app"://微信
                                    paytype = 1;
                                    break;
                                case "alipay"://支付宝
                                    paytype = 2;
                                    break;
                                case "credit2"://余额
                                    paytype = 3;
                                    break;
                                case "credit9":
                                    paytype = 4;
                                    break;
                                case "credit10":
                                    paytype = 5;
                                    break;
                                case "credit3"://果果
                                    paytype = 6;
                                    break;
                                case "ipspay":
                                    paytype = 7;
                                    break;
                                case "tong_alipay_app":
                                    paytype = 8;
                                    break;
                                case "tong_wechat_app":
                                    paytype = 9;
                                    break;
                                case "credit7":
                                    paytype = 10;
                                    break;
                                case "odkpay"://odk支付
                                    paytype = 0;
                                    break;
                                default:
                                    paytype = -1;
                                    break;
                            }
                            switch (paytype) {
                                case 0://ODK支付
                                    String currencyType ="";
                                    // Turns rechargeTypeInt back into the currency string for the
                                    // rate request; for example rechargeTypeInt 1 gives "credit3".
                                    switch (rechargeTypeInt){
                                        case 0:
                                            currencyType ="credit2";
                                            break;
                                        case 1:
                                            currencyType ="credit3";
                                            break;
                                        case 2:
                                            currencyType ="credit4";
                                            break;
                                    }
                                    getMemberOdkExchangeRat(currencyType,rechargeCredit);
                                    break;
                                case 7:
                                case 8:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 9:
                                case 10:
                                    requestDoneOrderData(payType, rechargeCredit, "");
                                    break;
                                default:
                                    requestDoneOrderData(payType, rechargeCredit, "");
                            }
                            break;
                        }
                    }
                    break;
                case R.id.textviewRule:
                    // The rule URL is cached in a static field on the recharge center activity, so
                    // only the first tap needs the agreement request of type "2".
                    if (!TelderoTools.isEmpty(TelderoRechargeCenterActivity.rechargeRuleUrl)) {
                        TelderoWebActivity.startWebActivity(mContext, TelderoRechargeCenterActivity.rechargeRuleUrl);
                    } else {
                        showProgressDialog("");
                        postRequest(TelderoParams.getHomeGetUserAgreementData("2"), TelderoUserAgreementBean.class, new GetUserAgreementCallBack());
                    }
                    break;
            }
        }
    };

    /**
     * Stores the returned rule URL in that static field before opening it, so later taps open the
     * page directly; on a non-zero code it shows the getMsgX text.
     */
    private class GetUserAgreementCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            closeProgressDialog();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoUserAgreementBean) {
                    TelderoUserAgreementBean ruleBean = (TelderoUserAgreementBean) entity;
                    if (ruleBean != null && ruleBean.getData() != null && ruleBean.getData().getCode() == 0) {
                        if (ruleBean.getData().getInfo() != null && !TelderoTools.isEmpty(ruleBean.getData().getInfo().getUrl())) {
                            String serviceUrl = ruleBean.getData().getInfo().getUrl();
                            TelderoRechargeCenterActivity.rechargeRuleUrl = serviceUrl;
                            if (!TelderoTools.isEmpty(TelderoRechargeCenterActivity.rechargeRuleUrl)) {
                                TelderoWebActivity.startWebActivity(mContext, TelderoRechargeCenterActivity.rechargeRuleUrl);
                            }
                        }
                    } else if (ruleBean != null && ruleBean.getData() != null && ruleBean.getData().getMsgX() != null) {
                        TelderoTools.showToast(mContext, ruleBean.getData().getMsgX());
                    }
                }
            } else if (entity.getMsg() != null) {
                TelderoTools.showToast(mContext, entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String tag) {
            closeProgressDialog();
            TelderoTools.showToast(mContext, tag);
        }
    }

    /**
     * Updates the price label on every edit: for credit2 and credit3 the price is the typed text
     * itself, so typing "12" shows "售价: 12", while for credit4 each non-empty change posts an
     * exchange-cost request whose answer sets the label.
     */
    TextWatcher ChargeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            switch (rechargeType) {
                case "credit2":
                case "credit3":
                    textviewRechargePrice.setText("售价: " + charSequence);
                    break;

                case "credit4":
                    if (!TelderoTools.isEmpty(charSequence.toString())) {
                        Map<String, String> exchangeCostParams = TelderoParams.getExchangeCostParams("1",editViewRechargeNum.getText().toString());
                        postRequest(exchangeCostParams, TelderoExchangeResultBean.class, new ExchangeResultCallback());
                    } else {
                        // Emptying the input clears the price without asking the server.
                        textviewRechargePrice.setText("售价: ");
                    }
                    break;

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    //兑换售价返回
    private class ExchangeResultCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String tag) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoExchangeResultBean) {
                    TelderoExchangeResultBean exchangeResultBean = (TelderoExchangeResultBean) baseEntity;
                    if (exchangeResultBean != null && exchangeResultBean.getData() != null && exchangeResultBean.getData().getCode() == 0) {
                        textviewRechargePrice.setText("售价: " + exchangeResultBean.getData().getInfo().getMoney());
                    } else if (exchangeResultBean != null && exchangeResultBean.getData() != null && exchangeResultBean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), exchangeResultBean.getData().getMsg());
                    }
                }
            } else if (baseEntity.getMsg() != null) {
                TelderoTools.showToast(getContext(), baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String tag) {
            TelderoTools.showToast(getContext(), tag);
        }
    }

    //支付方式回调
    class RechargeInfoCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            TelderoLogger.i("订单支付列表", tag);
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoPayTypeBean) {
                    TelderoPayTypeBean payTypeBean = (TelderoPayTypeBean) entity;
                    if (payTypeBean.getData() != null && payTypeBean.getData().getCode() == 0) {
                        if (payTypeBean.getData().getInfo() != null) {
                            if (!TelderoTools.isEmpty(payTypeBean.getData().getInfo().getCredit())) {
                                creditBalance = payTypeBean.getData().getInfo().getCredit();
                                updateBalance();
                            }
                            if (payTypeBean.getData().getInfo().getPaylist() != null
                                    && payTypeBean.getData().getInfo().getPaylist().size() > 0) {
                                if (payTypes != null) {
                                    payTypes.clear();
                                    payTypes.addAll(payTypeBean.getData().getInfo().getPaylist());
                                    // Checking the first entry gives confirm a pay method even
                                    // when the user never taps one.
                                    updateCheckPosition(0);
                                }
                            }
                        }
                    } else if (payTypeBean.getData() != null) {
                        showToast(payTypeBean.getData().getMsg());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String tag) {
            showToast(tag);
        }
    }

    //请求完成订单回调
    private class DoneOrderCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            updateViewRequest();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoOrderDone) {
                    TelderoOrderDone orderDone = (TelderoOrderDone) entity;
                    if (orderDone != null && orderDone.getData() != null &&
                            orderDone.getData().getCode() == 0 && orderDone.getData().getInfo() != null) {
                        logid = orderDone.getData().getInfo().getLogid();
                        checkTimes = 1;
                        checkSecondTimes = 1;
                        isSecondCheck = false;
                        if (
                                payType.equals("credit9")
                                        || payType.equals("credit10")
                                        || payType.equals("credit2")
                                        || payType.equals("credit3")
                                        || payType.equals("credit7")
                        ) {
                            rechargeSuccess();
                        } else if (payType.equals("odkpay")) {
                            if (!TelderoTools.isEmpty(logid)) {
                                CheckPayStatus();//odk支付 轮询判断是否支付成功
                            }
                        } else if (orderDone.getData().getInfo().getPayinfo() != null) {
                            logid = orderDone.getData().getInfo().getLogid();
                            if (!TelderoTools.isEmpty(orderDone.getData().getInfo().getPayinfo().getUrl())) {
                                String payUrl = orderDone.getData().getInfo().getPayinfo().getUrl();
                                Logger.i("支付地址：", "支付地址:" + payUrl);
                                TelderoWebActivity.startWebActivity(mContext, payUrl, 1);
                            }
                        } else {
                            showToast(orderDone.getData().getMsg());
                        }
                    } else if (orderDone != null && orderDone.getData() != null) {
                        showToast(orderDone.getData().getMsg());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String tag) {
            rechargeFaild();
            updateViewRequest();
        }
    }

    //更新界面
    private void updateViewRequest() {
        if (textviewRechargeSure != null) {
            textviewRechargeSure.setEnabled(true);
        }
        closeProgressDialog();
    }

    //选择支付方式
    class PayCakkBack implements TelderoPayListener {
        @Override
        public void onTelderoPayListener(int position) {
            updateCheckPosition(position);
        }
    }

    //选择支付方式
    private void updateCheckPosition(int position) {
        for (int i = 0; i < payTypes.size(); i++) {
            if (i == position) {
                payTypes.get(i).setCheck(true);
            } else {
                payTypes.get(i).setCheck(false);
            }
        }
        payTypeAdapter.notifyDataSetChanged();
    }
}
