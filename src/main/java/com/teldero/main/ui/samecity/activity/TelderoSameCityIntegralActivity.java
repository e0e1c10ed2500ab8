/*
 * Shows the points screen: three TelderoSameCityIntegralFragment tabs (indices 0 to 2) in a view
 * pager with matching titles. Fragments report points info through onGetIntegralInfoSuccess, which
 * stores it in the binding. The four action buttons read that bound object and do nothing until it
 * is set. Every onStart asks each tab to refresh.
 */
package com.teldero.main.ui.samecity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivitySamecityInteralSaleBinding;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.common.TelderoCurrencyExchangeActivity;
import com.teldero.main.ui.samecity.fragment.TelderoSameCityIntegralFragment;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoResUtil;

import java.util.ArrayList;

public class TelderoSameCityIntegralActivity extends TelderoBaseBindingActivity<TelderoActivitySamecityInteralSaleBinding> implements TelderoSameCityIntegralFragment.Listener {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Must stay in the same order and count as the fragments added in onCreate, because both
     * arrays are passed together to setViewPager.
     */
    private String[] titles = new String[]{TelderoResUtil.getString(R.string.string_integral_manage),
            TelderoResUtil.getString(R.string.string_integral_record),
            TelderoResUtil.getString(R.string.string_integral_gift_record)};

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity context.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, TelderoSameCityIntegralActivity.class);
        if(!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_samecity_interal_sale;
    }

    @Override
    protected void onStart() {
        super.onStart();
        showProgressDialog("");
        // Each time the screen becomes visible, for example after returning from a purchase or
        // exchange, every tab is refreshed. The cast requires each list entry to be a
        // TelderoSameCityIntegralFragment.
        if (fragments!=null){
            // onCreate runs before the first onStart, so the three fragments are already in the
            // list when this loop runs.
            for (int i=0;i<fragments.size();i++){
                TelderoSameCityIntegralFragment fragment = (TelderoSameCityIntegralFragment) fragments.get(i);
                fragment.refresh();
            }
        }
        closeProgressDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonTitle(TelderoResUtil.getString(R.string.string_integral_sale));
        // Tab indices 0, 1 and 2 line up with the three titles.
        fragments.add(TelderoSameCityIntegralFragment.newInstance(0));
        fragments.add(TelderoSameCityIntegralFragment.newInstance(1));
        fragments.add(TelderoSameCityIntegralFragment.newInstance(2));
        binding.stl.setViewPager(binding.vp, titles, this, fragments);

        //手动记账
        binding.tvIntegralAdd.setOnClickListener(view->{
            if(null != binding.getIntegral()){
                TelderoWebActivity.startWebActivity(this, binding.getIntegral().getIntegral_edit_url());
            }
        });

        //购买积分
        binding.tvIntegralBug.setOnClickListener(view->{
            if(null != binding.getIntegral()){
            // Purchase is allowed only when the flag is the string "1". Calling equals on the
            // literal avoids a NullPointerException when the flag is null.
            if ("1".equals(binding.getIntegral().getIs_getpoints())) {
                TelderoSameCityIntegralBuyActivity.startActivity(this, binding.getIntegral());
            } else {
                TelderoToast.showText(R.string.string_integral_buy_not_enable);
            }
        }});

        //充值
        binding.tvIntegralRecharge.setOnClickListener(view->{
            if(null != binding.getIntegral()){
            // Recharge opens the exchange screen in mode 1 with credit3. Exchange below uses mode
            // 2 and passes credit plus the two conversion strings.
            TelderoCurrencyExchangeActivity.startCurrencyExchangeActivity(this, 1, binding.getIntegral().getCredit3());
        }});

        //兑换
        binding.tvIntegralOut.setOnClickListener(view->{
            if(null != binding.getIntegral()){
            TelderoCurrencyExchangeActivity.startCurrencyExchangeActivity(this, 2, binding.getIntegral().getCredit(), binding.getIntegral().getStr_merchcredit_to_credit3()
                    , binding.getIntegral().getStr_merchcredit_to_credit3_user());
        }});
    }

    @Override
    public void onGetIntegralInfoSuccess(TelderoIntegral integral) {
        // Each call replaces the bound points object, which the button handlers read when clicked.
        binding.setIntegral(integral);
    }
}
