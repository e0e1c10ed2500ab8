/*
 * A screen where the user enters a withdrawal amount, plus an account and name for the Alipay
 * type, and submits it. startActivity packs the user info and type into the intent, and onCreate
 * reads them back, sets the layout and calls updateUi to fill the type-specific views and the
 * balance and fee texts. Text watchers on the inputs call checkSureBtnEnable; the amount watcher
 * also refreshes the balance line and calls calculateCharge for the fee preview. The confirm
 * button runs checkParam's minimum check and then posts the map from getWithdrawParam. A success
 * code opens the request tip screen and closes this one, while a server message appears in a
 * reused TelderoWithdrawTipDialog that onDestroy dismisses.
 */
package com.teldero.main.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.SimpleTextWatcher;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoStringUtil;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.text.DecimalFormat;
import java.util.Map;

public class TelderoWithdrawTypeActivity extends TelderoBaseActivity implements View.OnClickListener {

    /**
     * Passed to startActivity as the type; any other value, such as the 0 default when the extra
     * is missing, matches no case in updateUi, checkSureBtnEnable or getWithdrawParam, so the
     * button state is never changed and the request map is null.
     */
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_ALIPAY = 2;

    /**
     * Intent extra keys, written by startActivity and read back in onCreate.
     */
    private static final String KEY_USERINFO = "key_userinfo";
    private static final String KEY_TYPE = "key_type";

    protected EditText etAccount;
    protected EditText etName;
    protected TextView tvCharge;
    protected EditText etWithdrawMoney;
    protected TextView tvCanWithdraw;
    protected Button btSure;
    protected TextView tvAll;
    //以下3個是提現到微信或支付宝需要用到的
    protected TextView tvChargeNow;
    protected TextView tvRealMoney;
    protected LinearLayout llChargeReal;
    protected ImageView imgType;
    protected TextView tvType;
    protected LinearLayout llAlipayAccountName;

    protected Button btnReset;

    /**
     * Supplies the balance (getAllow_credit9), the minimum (getCredit9_withdraw_start) and the
     * fee; the methods that read it do not check for null, so the extra must be present.
     */
    private TelderoUserLoginEntity.DataBean.UserInfo userInfo;
    private int type;

    /**
     * Created lazily by showTipDialog, reused for later messages, and dismissed and cleared in
     * onDestroy.
     */
    private TelderoWithdrawTipDialog mTipDialog;

    public static void startActivity(Context context, TelderoUserLoginEntity.DataBean.UserInfo userInfo, int type) {
        Intent intent = new Intent(context, TelderoWithdrawTypeActivity.class);
        intent.putExtra(KEY_USERINFO, userInfo);
        intent.putExtra(KEY_TYPE, type);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            userInfo = (TelderoUserLoginEntity.DataBean.UserInfo) intent.getSerializableExtra(KEY_USERINFO);
            // A missing type extra gives 0, which is neither TYPE_WECHAT nor TYPE_ALIPAY.
            type = intent.getIntExtra(KEY_TYPE, 0);
        }
        // updateUi writes into views from this layout, so it must come after setContentView and
        // after the views are bound in initView.
        setContentView(R.layout.teldero_activity_withdraw_type);
        updateUi();
    }

    private void updateUi() {
        switch (type) {
            case TYPE_WECHAT:
                // WeChat hides the account and name row; only the amount then decides whether the
                // button is enabled.
                llAlipayAccountName.setVisibility(View.GONE);
                imgType.setImageResource(R.mipmap.teldero_icon_wx);
                tvType.setText(R.string.withdraw_wechat);
                setCommonTitle(getString(R.string.withdraw_wechat));
                break;
            case TYPE_ALIPAY:
                llAlipayAccountName.setVisibility(View.VISIBLE);
                imgType.setImageResource(R.mipmap.teldero_icon_alipay);
                tvType.setText(R.string.withdraw_alipay);
                setCommonTitle(getString(R.string.withdraw_alipay));
                // Alipay pre-fills the stored account and name and puts the cursor at the end of
                // the account so the user can append to it.
                etAccount.setText(userInfo.getAlipay_peeacount());
                moveCursorToEnd(etAccount);
                etName.setText(userInfo.getAlipay_peename());
                break;
        }
        // The balance and fee texts are set for every type; the fee format gets the minimum amount
        // and the fee as a string.
        tvCanWithdraw.setText(String.format(getString(R.string.withdraw_can_money_format), userInfo.getAllow_credit9()));
        tvCharge.setText(Html.fromHtml(String.format(getString(R.string.withdraw_charge_format),
                userInfo.getCredit9_withdraw_start(), String.valueOf(userInfo.getCredit9_withdraw_fee()))));
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initView() {
        etAccount = findViewById(R.id.et_account);
        // Both fields share mCommonTW, so editing either rechecks whether the confirm button may
        // be enabled.
        etAccount.addTextChangedListener(mCommonTW);
        etName = findViewById(R.id.et_name);
        etName.addTextChangedListener(mCommonTW);
        tvCharge = findViewById(R.id.tv_charge);
        etWithdrawMoney = findViewById(R.id.et_withdraw_money);
        tvCanWithdraw = findViewById(R.id.tv_can_withdraw);
        btSure = findViewById(R.id.bt_sure);
        btSure.setOnClickListener(this);
        tvAll = findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvChargeNow = findViewById(R.id.tv_charge_now);
        tvRealMoney = findViewById(R.id.tv_real_money);
        llChargeReal = findViewById(R.id.ll_charge_real);
        imgType = findViewById(R.id.img_type);
        tvType = findViewById(R.id.tv_type);
        llAlipayAccountName = findViewById(R.id.ll_alipay_account_name);
        btnReset = findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(this);
        initMoneyWithdrawLimit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Shared watcher for the account and name fields; it only recomputes the button state.
     */
    private TextWatcher mCommonTW = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            checkSureBtnEnable();
        }
    };

    private void initMoneyWithdrawLimit() {
        etWithdrawMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // This runs before the empty check, so clearing the amount disables the button.
                // The charge area is then hidden and the allowed balance text restored.
                checkSureBtnEnable();
                if (!TextUtils.isEmpty(editable.toString())) {
                    double closeMoney = TelderoStringUtil.doubleValue(userInfo.getAllow_credit9());
                    // Example with a balance of "100": typing "150" shows the too-large message,
                    // and editing it back to "80" restores the balance text.
                    if (Double.parseDouble(editable.toString()) > closeMoney) {
                        tvCanWithdraw.setText(R.string.withdraw_bobi_big);
                    } else {
                        tvCanWithdraw.setText(String.format(getString(R.string.withdraw_can_money_format), userInfo.getAllow_credit9()));
                    }
                } else {
                    tvCanWithdraw.setText(String.format(getString(R.string.withdraw_can_money_format), userInfo.getAllow_credit9()));
                }
                calculateCharge();
            }
        });
        // Limits the keyboard to digits and a decimal point.
        etWithdrawMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // a leading "." becomes "0.", and no more than two decimal places are accepted
        InputFilter[] baseMoneyFilters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This applies only when the field is empty, so a point typed after digits is left
                // as it is.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // The substring includes the point, so length 3 means two decimals are already
                // there. For example, dest "12.34" gives ".34", and input that would add a third
                // decimal is dropped.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int length = dest.toString().substring(index).length();
                    if (length == 3) {
                        // Rebuilds the text as it would be after the edit, replacing dest between
                        // dstart and dend with the new characters.
                        String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
                        int resultIndex = result.indexOf(".");
                        // Only an edit that would lengthen the decimals is rejected: with dest
                        // "12.34", adding "5" at the end gives tail ".345" (length 4) and is
                        // dropped, while typing "9" before the point gives "912.34" and a deletion
                        // gives "12.3", both accepted.
                        if (resultIndex >= 0 && result.substring(resultIndex).length() > 3) {
                            return "";
                        }
                    }
                }
                // Returning null keeps the typed characters unchanged.
                return null;
            }
        }};
        etWithdrawMoney.setFilters(baseMoneyFilters);
    }

    private void checkSureBtnEnable() {
        String moneyStr = etWithdrawMoney.getText().toString();
        // The amount must be non-empty and no more than the balance; with a balance of "50.5",
        // "50.5" passes and "50.51" does not.
        boolean bobiEnable = !TextUtils.isEmpty(moneyStr) && Double.parseDouble(moneyStr) <= TelderoStringUtil.doubleValue(userInfo.getAllow_credit9());
        switch (type) {
            case TYPE_WECHAT:
                btSure.setEnabled(bobiEnable);
                break;
            case TYPE_ALIPAY:
                // Alipay also requires a non-empty account and a non-empty name.
                btSure.setEnabled(!(TextUtils.isEmpty(etAccount.getText().toString()) || TextUtils.isEmpty(etName.getText().toString())) && bobiEnable);
                break;
        }
    }

    private void calculateCharge() {
        // Reads the user info through getUserInfo rather than the field, and the local variable
        // shadows the field inside this method.
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        boolean showCharge = false;
        String moneyStr = etWithdrawMoney.getText().toString();
        // Only the exact text "0" hides the preview; "0.0" or "0.00" still parses and shows it.
        if (TextUtils.isEmpty(moneyStr) || "0".equals(moneyStr)) {
            showCharge = false;
        } else {
            try {
                // The pattern gives at least one integer digit and exactly two decimals, so an
                // amount of 10.5 with a fee of 1 shows "9.50".
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                double money = Double.parseDouble(moneyStr);
                // once the amount parses, the charge area stays visible even if filling it fails
                showCharge = true;
                double charge = TelderoStringUtil.doubleValue(userInfo.getCredit9_withdraw_fee());
                tvChargeNow.setText(Html.fromHtml(String.format(getString(R.string.withdraw_charge_now_format), userInfo.getCredit9_withdraw_fee())));
                tvRealMoney.setText(Html.fromHtml(String.format(getString(R.string.withdraw_real_money_format), decimalFormat.format(money - charge))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Applied after both branches, so an empty or "0" amount hides the preview.
        llChargeReal.setVisibility(showCharge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure:
                onClickSure();
                break;
            case R.id.btn_reset:
                onClickReset();
                break;
            case R.id.tv_all:
                // Copies the full balance into the amount field; the amount watcher then updates
                // the button, the balance text and the fee preview.
                etWithdrawMoney.setText(userInfo.getAllow_credit9());
                moveCursorToEnd(etWithdrawMoney);
                break;
        }
    }

    private void onClickSure() {
        withDraw();
    }

    private void onClickReset() {
        // Clearing both fields fires mCommonTW, which disables the button for Alipay.
        etAccount.setText("");
        etName.setText("");
    }

    private Map<String, String> getWithdrawParam() {
        String money = etWithdrawMoney.getText().toString();
        switch (type) {
            case TYPE_WECHAT:
                // WeChat sends empty account and name values; only Alipay passes the typed ones.
                return TelderoParams.bobiWithdraw("wechat", money, "", "");
            case TYPE_ALIPAY:
                return TelderoParams.bobiWithdraw("alipay", money, etAccount.getText().toString(), etName.getText().toString());
            default:
                return null;
        }
    }

    private boolean checkParam() {
        try {
            // Example: with a minimum of "10", an amount of "9.5" shows the minimum toast and
            // returns false, so no request is sent.
            if (Float.parseFloat(etWithdrawMoney.getText().toString()) < TelderoStringUtil.floatValue(userInfo.getCredit9_withdraw_start())) {
                showToast(String.format(getString(R.string.withdraw_min_format), userInfo.getCredit9_withdraw_start()));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void withDraw() {
        if (!checkParam()) {
            return;
        }
        // The progress dialog is opened before posting and closed at the start of both callbacks.
        showProgressDialog(getString(R.string.loading));
        postRequest(getWithdrawParam(), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String json) {
                closeProgressDialog();
                TelderoLogger.i(TAG, json);
                // A null entity, a non-matching entity class or null data only closes the progress
                // dialog. A successful entity with data code 0 shows the toast, opens the request
                // tip screen and finishes this screen. Any other code shows the data's message,
                // and an unsuccessful entity shows its own message, both in the tip dialog.
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        if (entity instanceof TelderoBaseBeanNoInfo) {
                            TelderoBaseBeanNoInfo baseBeanNoInfo = (TelderoBaseBeanNoInfo) entity;
                            if (baseBeanNoInfo.getData() != null) {
                                if (baseBeanNoInfo.getData().getCode() == 0) {
                                    showToast("提现成功");
                                    TelderoWithdrawRequestTipActivity.startActivity(TelderoWithdrawTypeActivity.this);
                                    finish();
                                } else {
                                    showTipDialog(baseBeanNoInfo.getData().getMsg());
                                }
                            }
                        }
                    } else {
                        showTipDialog(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                // Request failures show only a toast with the failure message, never the tip
                // dialog.
                showToast(message);
            }
        });
    }

    private void moveCursorToEnd(EditText editText) {
        // Setting the selection only when there is text skips the call for an empty field.
        if (editText.length() > 0) {
            editText.setSelection(editText.length());
        }
    }

    private void showTipDialog(String msg) {
        // An empty or null message shows no dialog at all.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mTipDialog == null) {
            mTipDialog = new TelderoWithdrawTipDialog(this);
        }
        // The message is set after the show check, so a dialog already on screen has its text
        // replaced rather than a second dialog opening.
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
        mTipDialog.setTip(msg);
    }

    private void dismissTipDialog() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            // Clearing the reference makes a later showTipDialog build a fresh dialog.
            mTipDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the tip dialog before the activity is torn down, so it does not remain
        // attached to a destroyed window.
        dismissTipDialog();
        super.onDestroy();
    }
}
