/*
 * Withdrawal form that shows the balance passed in the "money" extra, lets the user type an
 * amount, and shows the fee and the net amount as they type. The fee rate and the minimum amount
 * come from the user info refreshed in initView and delivered to onUpdateUserInfoListener. Until
 * that arrives minWithdrw is null, so the fee breakdown stays hidden and the submit button does
 * nothing. Submitting posts the amount, and a successful response with data code 0 closes the
 * screen.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoMoneyValueFilter;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

//提现
public class TelderoWithdrawActivity extends TelderoBaseActivity implements View.OnClickListener {
    private TextView tv_service_money, tv_account_money, tv_money;
    private EditText et_money;
    private LinearLayout l_withdraw_calculate;
    private TextView tv_all_withdrawal;

    /**
     * Holds a fraction once user info has arrived: the percentage from user info is divided by 100
     * in onUpdateUserInfoListener.
     */
    private double discount = 0.02;   //提现手续费
    /**
     * Parsed with Integer.valueOf at each use, so it must be an integer string; a value such as
     * "10.5" would throw NumberFormatException.
     */
    private String minWithdrw;         //提现最小金额

    private String money;   //账户余额

    /**
     * A null bundle starts the screen with no extras, in which case the "money" extra read in
     * initView is null.
     */
    public static void startTelderoWithdrawActivity(final Context context, final Bundle bundle) {
        final Intent intent = new Intent(context, TelderoWithdrawActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_withdraw_activity);
    }

    @Override
    public void initView() {
        // Starts a user-info refresh; the fee rate and minimum arrive later through
        // onUpdateUserInfoListener.
        getLatestUserInfo();    //获取最新的用户信息
        money = this.getIntent().getStringExtra("money");
        setCommonTitle(getString(R.string.string_withdraw));
        et_money = (EditText) findViewById(R.id.et_money);
        // Input goes through a money filter configured with 2 digits.
        et_money.setFilters(new InputFilter[]{new TelderoMoneyValueFilter().setDigits(2)});
        tv_service_money = (TextView) findViewById(R.id.tv_service_money);      //手续费
        tv_account_money = (TextView) findViewById(R.id.tv_account_money);      //实际到账
        tv_money = (TextView) findViewById(R.id.tv_money);
        l_withdraw_calculate = (LinearLayout) findViewById(R.id.l_withdraw_calculate);
        tv_all_withdrawal = (TextView) findViewById(R.id.tv_all_withdrawal);    //全部提现
        Button btn_withdraw = (Button) findViewById(R.id.btn_withdraw);         //申请提现
        btn_withdraw.setOnClickListener(this);
        tv_all_withdrawal.setOnClickListener(this);
        tv_money.setText(money);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateUserInfoListener(userInfo);
        //提现手续费
        discount = userInfo.getDiscount();
        //最小提现金额
        minWithdrw = userInfo.getMinwithdraw();
        TextView tv_poundage = (TextView) findViewById(R.id.tv_poundage);
        tv_poundage.setText("1.提现额度最小为" + minWithdrw + "元，手续费为" + discount + "%");
        discount /= 100;
    }

    @Override
    public void initListener() {
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recalculates after every edit, including the text set by the withdraw-all
                // button.
                calculateMoney();
            }
        });
    }

    @Override
    public void initRequest() {

    }

    //计算提现金额
    private void calculateMoney() {
        // Nothing is parsed for an empty field; the breakdown is simply hidden.
        if (!et_money.getText().toString().equals("")) {
            double money = Double.parseDouble(et_money.getText().toString());
            // The breakdown is shown only once the minimum is known and the amount reaches it.
            if (minWithdrw != null && money >= Integer.valueOf(minWithdrw)) {
                // Locale.US symbols force '.' as the decimal separator; the Double.parseDouble on
                // the formatted fee needs this, because a ',' separator would make it throw.
                DecimalFormat decimalFormat = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // Example: 10.33 times 0.02 is 0.2066, formatted as "0.21", so the net shown is
                // 10.12. Because the net is taken from the rounded fee, fee and net always add up
                // to the entered amount to the cent.
                String serviceMoney = decimalFormat.format(money * discount);
                tv_service_money.setText(serviceMoney);
                tv_account_money.setText(decimalFormat.format(money - Double.parseDouble(serviceMoney)));
                l_withdraw_calculate.setVisibility(View.VISIBLE);
            } else {
                l_withdraw_calculate.setVisibility(View.GONE);
            }
        } else {
            l_withdraw_calculate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw:     //申请提现
                String withdrawNumber = et_money.getText().toString();
                // Until the minimum has loaded, a submit click is ignored without any message.
                if (minWithdrw == null) {
                    break;
                }
                // An empty amount or one below the minimum only shows a toast; anything else is
                // sent.
                if (TextUtils.isEmpty(withdrawNumber) || Double.parseDouble(withdrawNumber) < Integer.valueOf(minWithdrw)) {
                    showToast("提现金额不能小于" + minWithdrw);
                } else {
                    refreshUserInfo(withdrawNumber);
                }
                break;
            case R.id.tv_all_withdrawal:    //全部提现
                // Fills the field with the balance from the intent, which fires afterTextChanged
                // and so recalculates the fee.
                et_money.setText("" + money);
                break;
        }
    }

    /**
     * Posts the withdrawal request for the given amount. The screen closes only when the response
     * is successful, is a TelderoBaseBeanNoInfo, and carries data with code 0; a successful
     * response with any other code shows nothing.
     */
    private void refreshUserInfo(String amount) {
        showProgressDialog(getString(R.string.loading));
        postRequest(TelderoParams.bobiWithdraw(amount), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String message) {
                closeProgressDialog();
                TelderoLogger.i(TAG, message);
                // A null entity just returns, after the dialog has already been closed.
                if (entity == null) {
                    return;
                }
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoBaseBeanNoInfo) {
                        TelderoBaseBeanNoInfo baseBeanNoInfo = (TelderoBaseBeanNoInfo) entity;
                        if (baseBeanNoInfo.getData() != null) {
                            if (baseBeanNoInfo.getData().getCode() == 0) {
                                showToast("提现成功");
                                finish();
                            }
                        }
                    }
                } else {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                showToast(message);
            }
        });
    }
}
