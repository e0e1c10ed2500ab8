/*
 * Dialog that prefills the stored mobile number, lets the user request a verification code and
 * submits the code entered. A request starts a 60-second countdown on the request button:
 * mRunnableCountTime reposts itself on mHandler each second while mCountTime is positive, and
 * onDestroyView stops it. getVerifyCode and uploadVerifyCode post requests, and the dialog
 * dismisses itself only when the upload result code is 0.
 */
package com.teldero.main.ui.mine.recharge.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.RechargeFragmentVerifyPhonenumberBinding;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class RechargeVerifyCodeFragment extends TelderoBaseBindingDialogFragment<RechargeFragmentVerifyPhonenumberBinding>
        implements View.OnClickListener {

    public static RechargeVerifyCodeFragment createInstance() {
        return new RechargeVerifyCodeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.recharge_fragment_verify_phonenumber;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
        if (userInfo != null){
            // Without stored user info the number field is left empty.
            binding.etPhoneNumber.setText(userInfo.getMobile());
        }
        binding.tvPhoneNumber.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the binding goes away, so the runnable no longer touches
        // views after destruction.
        mHandler.removeCallbacks(mRunnableCountTime);
        mCountTime = 0;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_phone_number){
            // Taps during a running countdown are ignored.
            if (mCountTime > 0){
                return;
            }
            // Removing any pending run first keeps only one countdown chain posting itself.
            mHandler.removeCallbacks(mRunnableCountTime);
            mCountTime = MAX_COUNT_TIME;
            mHandler.post(mRunnableCountTime);
            // Disabled until the request's callback re-enables it; mCountTime still blocks taps
            // until the countdown ends.
            binding.tvPhoneNumber.setEnabled(false);
            getVerifyCode();
        }else if (id == R.id.tv_sure){
            final String code = binding.etVerifycode.getText().toString();
            // An empty code is ignored without any message.
            if (TextUtils.isEmpty(code)){
                return;
            }
            // Both callbacks of uploadVerifyCode close this progress dialog.
            showProgressDialog("");
            uploadVerifyCode(code);
        }
    }

    private int mCountTime;
    /**
     * Seconds of countdown between code requests.
     */
    private final int MAX_COUNT_TIME = 60;
    private Handler mHandler = new Handler();
    private Runnable mRunnableCountTime = new Runnable() {
        @Override
        public void run() {
            // Starting at 60, runs show "60s" down to "1s" one second apart; the run that finds 0
            // restores the label and stops reposting.
            if (mCountTime > 0){
                binding.tvPhoneNumber.setText(mCountTime+"s");
                mCountTime--;
                mHandler.postDelayed(mRunnableCountTime, 1000);
            }else{
                binding.tvPhoneNumber.setText(R.string.giving_teldero_code_get);
            }
        }
    };

    private void getVerifyCode(){
        postRequest(TelderoParams.getOilVerifyCode(),
                SimpleResponse.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity requestEntity, String responseDataJson) {
                        // Only a nonzero result code shows its message; a result of 0 shows
                        // nothing.
                        if (requestEntity.isSuccesses()){
                            @SuppressWarnings("unchecked")
                            SimpleResponse obj = (SimpleResponse)requestEntity;
                            TelderoBaseData result = obj.getData();
                            if (result != null){
                                if (result.getCode() != 0){
                                    TelderoToast.showText(result.getMsg());
                                }
                            }
                        }
                        // the countdown guards repeated taps, so the button can be re-enabled
                        binding.tvPhoneNumber.setEnabled(true);
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        TelderoToast.showText(message);
                        binding.tvPhoneNumber.setEnabled(true);
                    }
                });
    }

    private void uploadVerifyCode(String code){
        postRequest(TelderoParams.uploadOilVerifyCode(code),
                SimpleResponse.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity requestEntity, String responseDataJson) {
                        closeProgressDialog();
                        // If the response is not successful or has no data, the dialog stays open
                        // with no message.
                        if (requestEntity.isSuccesses()){
                            @SuppressWarnings("unchecked")
                            SimpleResponse obj = (SimpleResponse)requestEntity;
                            TelderoBaseData result = obj.getData();
                            if (result != null){
                                if (result.getCode() == 0){
                                    dismiss();
                                }else {
                                    TelderoToast.showText(result.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        closeProgressDialog();
                        TelderoToast.showText(message);
                    }
                });
    }

}
