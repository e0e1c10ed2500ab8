/*
 * Confirms a yinbei exchange in a bottom dialog that shows the price passed to createInstance and
 * the logged-in user's allow_credit10 value. The sure button closes the dialog and tells the host
 * activity, if that activity implements Listener.
 */
package com.teldero.main.ui.good.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.JifenDialogfragmentYinbeiExchangeSureBinding;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseBindingBottomDialogFragment;

public class YinbeiExchangeSureDialogFragment extends TelderoBaseBindingBottomDialogFragment<JifenDialogfragmentYinbeiExchangeSureBinding> {


    public static YinbeiExchangeSureDialogFragment createInstance(String price) {
        Bundle bundle = new Bundle();
        // The price is stored as a display string and shown as given.
        bundle.putString("key_param", price);
        YinbeiExchangeSureDialogFragment fragment = new YinbeiExchangeSureDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取参数
        Bundle bundle = getArguments();
        String price = bundle.getString("key_param");
        binding.tvPrice.setText(price);
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
        // Without a logged-in user the credit field keeps its layout value.
        if (userInfo != null) {
            binding.tvYinbeiValue.setText(userInfo.getAllow_credit10());
        }
        binding.tvSure.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, and the activity is taken from the
            // fragment at that moment.
            dismiss();
            FragmentActivity activity = getActivity();
            // The receiver is the host activity rather than a set listener, so a host that does
            // not implement Listener gets no callback.
            if (activity instanceof Listener) {
                ((Listener) activity).onYinbeiExchangeSure();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.jifen_dialogfragment_yinbei_exchange_sure;
    }

    public interface Listener {
        void onYinbeiExchangeSure();
    }
}
