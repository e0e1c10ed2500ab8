/*
 * Runs the pay-by-QR-code screen for one merchant: it shows the merchant and its discount list,
 * takes an amount, submits a receipt request, then polls the server until the payment is
 * confirmed. The merchant info arrives with the start intent and is replaced whenever a changed
 * amount brings back fresh info. isAdvance picks the path. For "0" the red-pocket dialog leads to
 * the submit and can hand off to the pay-type dialog; any other value goes to the pay-type dialog
 * directly. A successful submit yields a log id that is either polled at once or kept until
 * onResume after the web payment page, and confirmation opens the success screen and closes this
 * one.
 */
package com.teldero.main.ui.samecity.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityQrcodePayBinding;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.adapter.samecity.TelderoSameCityHomeAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoOrderDone;
import com.teldero.main.entity.user.TelderoQRCodePayBean;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.samecity.fragment.Samecity198CouponDialogFragment;
import com.teldero.main.ui.user.TelderoQRCodePayTypeDialog;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoDecimalDigitsInputFilter;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.RequestCallback;

import java.util.Map;

public class TelderoQRCodePayActivity extends TelderoBaseBindingActivity<TelderoActivityQrcodePayBinding> implements TelderoQRCodePayTypeDialog.Listener, TelderoSameCityRedPocketDialogFragment.Listener {

    /**
     * isAdvance is compared with this value. When equal, the tips are hidden, the red-pocket flow
     * is used, and the receipt and status requests use the non-ADV params. Any other value, null
     * included, selects the pay-type dialog and the ADV params.
     */
    public static String QRCODE_PAY_TYPE = "0";
    public static String QRCODE_PAY_TYPE_ADV = "1";

    private ImageView iv_logo;
    private TextView tv_company;
    private EditText et_pay_credit;
    private RecyclerView mRcvDesc;
    private TelderoSameCityHomeAdapter mHomeAdapter;
    private TextView tv_pay_tips;

    private TelderoQRCodePayBean.InfoBean infoBean;
    /**
     * mcode, isAdvance and infoBean are filled from the start intent in initData. credit holds the
     * amount read at the last doSubmitReceipt and is reused by the pay-type dialog, the submit
     * request and the success screen.
     */
    private String mcode = "";
    private String isAdvance = "";
    private String credit = "";
    /**
     * Stays empty until a submit answer hands back a log id through QRCodePayDialogCallback; once
     * it is set, every onResume starts a status check with it.
     */
    private String logid = "";
    private String shopid = "";
    /**
     * Set only by onNotifyDefaultPayType from the pay-type dialog, and read by
     * requestSubmitReceipt both as a request parameter and to route the answer.
     */
    private String paytype;

    private TelderoQRCodePayTypeDialog qrCodePayTypeDialog;
    private TelderoSameCityRedPocketDialogFragment sameCityRedPocketDialogFragment;

    /**
     * The extra keys must match the ones read in initData, and infoBean must not be null, because
     * initData dereferences it at once.
     */
    public static void startTelderoQRCodePayActivity(Context context, String mcode, TelderoQRCodePayBean.InfoBean infoBean, String isAdvance) {
        Intent intent = new Intent(context, TelderoQRCodePayActivity.class);
        intent.putExtra("infoBean", infoBean);
        intent.putExtra("isAdvance", isAdvance);
        intent.putExtra("mcode", mcode);
        context.startActivity(intent);
    }

    /**
     * Bound to the layout in onCreate; each property change fires refreshQrPayInfo, so each edit
     * of the value can send one info request.
     */
    private ObservableString mInput = new ObservableString();

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_qrcode_pay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setInput(mInput);
        mInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshQrPayInfo();
            }
        });
    }

    /**
     * An empty value sends nothing. Otherwise the same check request is made with the typed
     * credit, and a code-0 answer with info replaces infoBean, which changes the red list and
     * pay_credit later used by doSubmitReceipt. shopid keeps its initData value.
     */
    private void refreshQrPayInfo() {
        if (!TextUtils.isEmpty(mInput.getValue())) {
            Map<String, String> params = TelderoParams.getEntityCheckQrcodeReceiptParams(mcode, "0");
            params.put("credit", mInput.getValue());
            postRequest(params, TelderoQRCodePayBean.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity entity, String method) {
                    if (entity.isSuccesses()) {
                        if (entity instanceof TelderoQRCodePayBean) {
                            TelderoQRCodePayBean resp = (TelderoQRCodePayBean) entity;
                            // A non-zero code shows msgX when present, and infoBean stays as it
                            // was.
                            if (resp != null && resp.getData() != null && resp.getData().getCode() == 0) {
                                if (resp.getData().getInfo() != null) {
                                    infoBean = resp.getData().getInfo();
                                    updateQrPayInfo();
                                }
                            } else if (resp != null && resp.getData() != null) {
                                if (resp.getData().getMsgX() != null) {
                                    showToast(resp.getData().getMsgX());
                                }
                            }
                        }
                    } else {
                        if (entity.getMsg() != null) {
                            showToast(entity.getMsg());
                        }
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    showToast(msg);
                }
            });
        }
    }

    @Override
    public void initView() {
        tv_company = findViewById(R.id.tv_company);
        iv_logo = findViewById(R.id.iv_logo);
        et_pay_credit = findViewById(R.id.et_pay_credit);
        tv_pay_tips = findViewById(R.id.tv_pay_tips);
        mRcvDesc = findViewById(R.id.rcv_desc);
        mRcvDesc.setLayoutManager(new LinearLayoutManager(this));
        mRcvDesc.setAdapter(mHomeAdapter = new TelderoSameCityHomeAdapter(this));
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        setCommonTitle(getString(R.string.string_pay));
        // Every line below uses infoBean, so an intent without it fails here.
        infoBean = (TelderoQRCodePayBean.InfoBean) getIntent().getSerializableExtra("infoBean");
        mcode = getIntent().getStringExtra("mcode");
        isAdvance = getIntent().getStringExtra("isAdvance");
        shopid = infoBean.getId();
        tv_company.setText(infoBean.getCompany());
        ImageEngine.displayRoundImage(mContext, iv_logo, infoBean.getLogo(), 10);
        if (QRCODE_PAY_TYPE.equals(isAdvance)) {
            tv_pay_tips.setVisibility(View.GONE);
        } else {
            tv_pay_tips.setVisibility(View.VISIBLE);
        }
        // The coupon dialog appears only when has_get_coupon is exactly "0" and couponid, read as
        // a long, is above 0.
        if ("0".equals(infoBean.getHas_get_coupon()) && TelderoStringUtil.longValue(infoBean.getCouponid()) > 0) {
            Samecity198CouponDialogFragment.createInstance(infoBean).show(getSupportFragmentManager(), "coupon");
        }
        updateQrPayInfo();
    }

    /**
     * When the discount list is empty the view is only hidden and the adapter keeps its old rows.
     * The list is cleared and refilled only when it has entries, so rows never pile up across
     * refreshes.
     */
    private void updateQrPayInfo() {
        mRcvDesc.setVisibility(infoBean.getDiscountListSize() > 0 ? View.VISIBLE : View.GONE);
        if (infoBean.getDiscountListSize() > 0) {
            mHomeAdapter.clear();
            mHomeAdapter.addChild(infoBean.getDiscountlist());
        }
    }

    @Override
    public void initListener() {
        et_pay_credit.setFilters(new InputFilter[]{new TelderoDecimalDigitsInputFilter(2)});
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    /**
     * The amount is taken from the text field, not from mInput. An empty amount shows a prompt and
     * nothing else happens.
     */
    public void doSubmitReceipt(View view) {
        credit = et_pay_credit.getText().toString();
        if (!TelderoTools.isEmpty(credit)) {
            if (QRCODE_PAY_TYPE.equals(isAdvance)) {
                // With at least one red pocket, the first one's credit2 goes in as user_credit9
                // and user_credit2 is empty. Without one, the merchant's pay_credit goes in as
                // user_credit2 and user_credit9 is empty.
                if (this.infoBean != null && this.infoBean.getRedlist() != null && this.infoBean.getRedlist().size() > 0) {
                    showQRCodeRedPocketDialog(credit, "", this.infoBean.getRedlist().get(0).getCredit2());
                } else {
                    showQRCodeRedPocketDialog(credit, this.infoBean.getPay_credit(), "");
                }
            } else {
                showQRCodePayTypeDialog();
            }
        } else {
            showToast("请输入金额");
        }
    }

    /**
     * A new fragment is made on each call and the field keeps only the latest one, which
     * SubmitReceiptCallback and RedPocketListener later dismiss.
     */
    private void showQRCodeRedPocketDialog(String payMoney, String user_credit2, String user_credit9) {
        sameCityRedPocketDialogFragment = new TelderoSameCityRedPocketDialogFragment();
        sameCityRedPocketDialogFragment.initParam(payMoney, user_credit2, user_credit9, new RedPocketListener());
        sameCityRedPocketDialogFragment.setPayListInfo(infoBean);
        sameCityRedPocketDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * A new dialog is built on each call with the current mcode, credit and infoBean, so the
     * isShowing check is always made on a dialog that has not been shown yet.
     */
    private void showQRCodePayTypeDialog() {
        qrCodePayTypeDialog = new TelderoQRCodePayTypeDialog(this, this.mcode, this.credit,
                this.infoBean, isAdvance, new QRCodePayDialogCallback());
        if (!qrCodePayTypeDialog.isShowing()) {
            qrCodePayTypeDialog.show();
        }
    }

    @Override
    public void onNotifyDefaultPayType(String paytype) {
        this.paytype = paytype;
    }

    @Override
    public void onShowWeChatBindTipDialog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The log id is set when a submit sends the user to a web payment page, so coming back to
        // this screen starts the status check.
        if (!TelderoTools.isEmpty(logid)) {
            CheckPayStatus();
        }

    }

    /**
     * The first round counts in checkTimes and the round after "keep waiting" counts in
     * checkSecondTimes. isSecondCheck is never cleared, so once it is set, every later pending
     * answer uses the second counter.
     */
    private int checkTimes = 1;
    private int checkSecondTimes = 1;
    private boolean isSecondCheck = false;
    /**
     * Runs the re-checks of a pending payment, each 500 ms after the answer before it.
     */
    private Handler handler = new Handler();

    /**
     * Retries are sent 500 ms after an answer arrives. Any code other than 0 or 1010020, a failed
     * entity, or a request failure ends the polling without a message.
     */
    private void CheckPayStatus() {
        Map<String, String> map = null;
        if (QRCODE_PAY_TYPE.equals(isAdvance)) {
            map = TelderoParams.getEntityCheckSubmitReceiptParams(logid);
        } else {
            map = TelderoParams.getEntityCheckSubmitAdvReceiptParams(logid);
        }

        postRequest(map, TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String method) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoEntityNoInfo resp = (TelderoEntityNoInfo) entity;
                    if (resp != null && resp.getData() != null) {
                        if (resp.getData().getCode() == 0) {
                            startSuccessFulActivity();
                        } else if (resp.getData().getCode() == 1010020) {
                            // Worked count for the first round: calls made with checkTimes 1 to 4
                            // each schedule another check, and the fifth pending answer
                            // (checkTimes 5) opens the dialog, giving 5 requests. The counter is
                            // then 6, so later pending answers neither retry nor ask until a
                            // dialog button resets it. In the second round checkSecondTimes 1 to 9
                            // retry, giving 10 requests, and then the polling stops with no
                            // message.
                            if (!isSecondCheck) {
                                if (checkTimes < 5) {
                                    handler.postDelayed(TelderoQRCodePayActivity.this::CheckPayStatus, 500);
                                } else if (checkTimes == 5) {
                                    showCheckStatusDialog();
                                }
                                checkTimes ++;
                            } else {
                                if (checkSecondTimes < 10) {
                                    handler.postDelayed(TelderoQRCodePayActivity.this::CheckPayStatus, 500);
                                }
                                checkSecondTimes ++;
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
            }
        });
    }

    /**
     * The first button continues polling in the second-round mode; the second only resets the
     * first-round counter.
     */
    private void showCheckStatusDialog() {
        TelderoConfirmDialog dialog = new TelderoConfirmDialog(mContext);

        dialog.showConfirmDialog(mContext, "支付遇到问题？", "", "继续等待", "取消支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both counters are reset and the check starts again at once, so the second round
                // gets its full 10 requests.
                checkTimes = 1;
                checkSecondTimes = 1;
                isSecondCheck = true;
                CheckPayStatus();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No request is sent, but because checkTimes is 1 again, the next onResume with a
                // log id gets a full first round.
                checkTimes = 1;
            }
        });
    }

    /**
     * The red pocket id is sent only on the "0" path and is the first entry's id, or empty when
     * there is none. paytype is handed to the callback at this moment so the answer is routed by
     * the type that was sent.
     */
    private void requestSubmitReceipt() {
        Map<String, String> params = null;
        if (QRCODE_PAY_TYPE.equals(isAdvance)) {
            String redid = "";
            if (infoBean.getRedListSize() > 0) {
                redid = infoBean.getRedlist().get(0).getId();
            }
            params = TelderoParams.getEntitySubmitReceiptParams(mcode, credit, paytype, redid);
        } else {
            params = TelderoParams.getEntitySubmitADVReceiptParams(mcode, credit, paytype);
        }
        postRequest(params, TelderoOrderDone.class, new SubmitReceiptCallback(paytype, new QRCodePayDialogCallback()));
    }

    /**
     * A code-0 answer with info gives what 0 for credit2 or credit9, and what 1 plus a web page
     * for any other type that has a URL. Other codes, or a failed entity, show the server message,
     * and a request failure is silent.
     */
    private class SubmitReceiptCallback implements RequestCallback {
        private String payType;
        private Handler.Callback callback;

        public SubmitReceiptCallback(String payType, Handler.Callback callback) {
            this.payType = payType;
            this.callback = callback;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String method) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoOrderDone) {
                    TelderoOrderDone resp = (TelderoOrderDone) entity;
                    if (resp != null && resp.getData() != null && resp.getData().getCode() == 0
                            && resp.getData().getInfo() != null) {
                        // For these two types no page is opened: the toast shows, the red-pocket
                        // dialog is closed, and what 0 makes the callback poll at once.
                        if (payType.equals("credit2") || payType.equals("credit9")) {
                            showToast("付款成功");
                            sameCityRedPocketDialogFragment.dismiss();
                            if (callback != null) {
                                Message msg = TelderoTools.getMessageData(0, resp.getData().getInfo().getLogid());
                                callback.handleMessage(msg);
                            }
                        } else if (payType.equals("ipspay")) {
                            // The callback gets the log id before the web page opens, so onResume
                            // on return finds logid set and checks the status.
                            if (resp.getData().getInfo() != null) {
                                if (!TelderoTools.isEmpty(resp.getData().getInfo().getUrl())) {
                                    if (callback != null) {
                                        Message msg = TelderoTools.getMessageData(1, resp.getData().getInfo().getLogid());
                                        callback.handleMessage(msg);
                                    }
                                    String url = resp.getData().getInfo().getUrl();
                                    TelderoWebActivity.startWebActivity(TelderoQRCodePayActivity.this, url, 1);
                                    sameCityRedPocketDialogFragment.dismiss();
                                }
                            } else {
                                showToast(resp.getData().getMsg());
                            }
                        } else {
                            // Types other than credit2, credit9 and ipspay take their page URL
                            // from payinfo, not from info.
                            if (resp.getData().getInfo().getPayinfo() != null) {
                                if (!TelderoTools.isEmpty(resp.getData().getInfo().getPayinfo().getUrl())) {
                                    if (callback != null) {
                                        Message msg = TelderoTools.getMessageData(1, resp.getData().getInfo().getLogid());
                                        callback.handleMessage(msg);
                                    }
                                    String url = resp.getData().getInfo().getPayinfo().getUrl();
                                    TelderoWebActivity.startWebActivity(TelderoQRCodePayActivity.this, url, 1);
                                    sameCityRedPocketDialogFragment.dismiss();
                                }
                            } else {
                                showToast(resp.getData().getMsg());
                            }
                        }
                    } else if (resp != null && resp.getData() != null){
                        showToast(resp.getData().getMsg());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String msg) {
        }
    }

    /**
     * shopid comes from the start intent, and logid and credit come from the submit; finishing
     * removes this screen so going back does not return to it.
     */
    private void startSuccessFulActivity() {
        TelderoQRPaySuccessActivity.startTelderoQRPaySuccessActivity(mContext, this.shopid,
                this.logid, this.credit);
        finish();
    }

    // what 0: paid from balance, check the status now; what 1: paid online, only keep the log id
    class QRCodePayDialogCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                logid = (String) msg.obj;
                if (!TelderoTools.isEmpty(logid)) {
                    showProgressDialog("");
                    CheckPayStatus();
                }

            } else if (msg.what == 1) {
                // No check is made here; onResume starts it when the user returns from the web
                // page.
                logid = (String) msg.obj;
            }
            return false;
        }
    }

    /**
     * Pay submits straight away with the current paytype, and choosing a type swaps the red-pocket
     * dialog for the pay-type dialog.
     */
    private class RedPocketListener implements TelderoSameCityRedPocketDialogFragment.RedPocketCallback {
        @Override
        public void onRedPocketPay() {
            requestSubmitReceipt();
        }

        @Override
        public void onRedPocketType() {
            sameCityRedPocketDialogFragment.dismiss();
            showQRCodePayTypeDialog();
        }
    }

    private void dismissQRCodePayTypeDialog() {
        if (qrCodePayTypeDialog != null) {
            qrCodePayTypeDialog.dismiss();
            qrCodePayTypeDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled so repeated calls do nothing.
        dismissQRCodePayTypeDialog();
        // Drops a queued re-check so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
