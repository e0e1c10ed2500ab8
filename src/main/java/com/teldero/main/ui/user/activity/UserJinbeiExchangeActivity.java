/*
 * Screen for exchanging a typed amount. A bound ObservableString holds the input, and each change
 * either resets the tvJinbei label to a zero balance (when the input is empty) or asks the
 * Presenter for a quote with getMoney. Tapping tvSure shows a progress dialog and sends
 * exchangeMoney with the same input. Results come back through onHttpSuccess and onHttpFailed,
 * told apart by the tags "Cityreception.Getmoney" and "Cityreception.Changepoints"; a successful
 * Changepoints reply refreshes the user info and closes the screen.
 */
package com.teldero.main.ui.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bf.get.future.R;
import com.bf.get.future.databinding.UserActivityJinbeiExchangeBinding;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.common.presenter.Presenter;
import com.teldero.main.entity.samecity.TelderoExchangeResultBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.http.engine.BaseEntity;
import com.jaltato.customview.titlebar.TitleBar;

public class UserJinbeiExchangeActivity extends TelderoBaseBindingActivity<UserActivityJinbeiExchangeBinding> implements TitleBar.Listener, Presenter.Callback {

    private Presenter mPresenter;

    /**
     * Handed to the layout binding in onCreate; its value is the amount sent by both getMoney and
     * exchangeMoney, and onHttpSuccess compares quote replies against it.
     */
    private ObservableString mYinbiExchange = new ObservableString();

    public static void start(Context context) {
        final Intent intent = new Intent(context, UserJinbeiExchangeActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application context, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_activity_jinbei_exchange;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new Presenter(this);
        binding.title.setListener(this);
        binding.setYinbiExchange(mYinbiExchange);
        updateUiByUserInfo();

        // Fires on every change of the input, so each edit can send its own quote request and
        // several can be in flight at once, which is why onHttpSuccess checks the points
        // parameter.
        mYinbiExchange.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (TextUtils.isEmpty(mYinbiExchange.getValue())) {
                    binding.tvJinbei.setText("余额：0");
                } else {
                    mPresenter.getMoney("5", mYinbiExchange.getValue());
                }
            }
        });

        binding.tvSure.setOnClickListener(view -> {
            doExchange();
        });
    }

    private void doExchange() {
        showProgressDialog("");
        mPresenter.exchangeMoney("5", mYinbiExchange.getValue());
    }

    private void updateUiByUserInfo() {
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        binding.tvYinbei.setText(userInfo.getAllow_credit10());
        binding.tvTip.setText(userInfo.getStr_credit10_9());
    }

    @Override
    public void onLeftAreaClick() {
        finish();
    }

    @Override
    public void onCenterAreaClick() {

    }

    @Override
    public void onRightAreaClick() {

    }

    @Override
    public void onHttpSuccess(String requestTag, BaseEntity response, String msg, Object param) {
        if (requestTag.equals("Cityreception.Getmoney")) {
            String points = ((TelderoBasePresenter.XParam) param).getParams().get("points");
            // Drops stale quotes: if the user typed 1 and then 10, a late reply for points 1 no
            // longer matches the input 10, and the label is left unchanged.
            if (mYinbiExchange.getValue().equals(points)) { // 和当前输入的金币对应

                TelderoExchangeResultBean.DataBean.InfoBean.Response exchangeResponse = (TelderoExchangeResultBean.DataBean.InfoBean.Response) response;
                TelderoExchangeResultBean.DataBean.InfoBean exchangeResultInfo = exchangeResponse.getData().getInfo();
                binding.tvJinbei.setText("余额：" + exchangeResultInfo.getMoney());
            }
        } else if (requestTag.equals("Cityreception.Changepoints")) {
            getLatestUserInfo();

            TelderoExchangeResultBean.DataBean.InfoBean.Response exchangeResponse = (TelderoExchangeResultBean.DataBean.InfoBean.Response) response;
            // Pairs with showProgressDialog in doExchange; both the success and the failure branch
            // of this tag close it.
            closeProgressDialog();
            TelderoToast.showText("兑换成功");
            finish();
        }
    }

    @Override
    public void onHttpFailed(String requestTag, int statusCode, String msg, Object param) {
        if (requestTag.equals("Cityreception.Getmoney")) {
            // A failed quote only shows the message; the label keeps whatever it showed before.
            TelderoToast.showText(msg);
        } else if (requestTag.equals("Cityreception.Changepoints")) {
            TelderoToast.showText(msg);
            closeProgressDialog();
        }
    }
}
