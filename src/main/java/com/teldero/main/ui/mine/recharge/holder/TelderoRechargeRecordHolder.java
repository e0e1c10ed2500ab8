/*
 * Shows one recent recharge phone number with a label made of a contact name and the number's
 * location in parentheses. On each bind, checkPhoneNum looks up the name through the hosting
 * TelderoRechargeCenterActivity and falls back to a fixed label when none is found. Both are
 * overridden by an account label when the number equals the logged-in user's mobile, and the
 * chosen name is written back into the bound Mobile. Taps report the adapter position to the
 * Listener.
 */
package com.teldero.main.ui.mine.recharge.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.recharge.TelderoPhoneRecordPromptBean;
import com.teldero.main.ui.mine.recharge.TelderoRechargeCenterActivity;
import com.teldero.main.util.TelderoResUtil;

public class TelderoRechargeRecordHolder extends TelderoBaseRvViewHolder<TelderoPhoneRecordPromptBean.Mobile> {

    private TextView textviewPhone;
    private TextView textviewAddress;

    /**
     * Holds the name from the last checkPhoneNum call. bindData reads it right after that call, so
     * the two steps must stay in that order.
     */
    private String phoneName = "";

    public TelderoRechargeRecordHolder(Context context, ViewGroup viewGroup, Object listener) {
        super(context, R.layout.teldero_holder_recharge_record, viewGroup, listener);
        initView(itemView);
    }

    private void initView(View itemView) {
        textviewPhone = (TextView) itemView.findViewById(R.id.textviewPhone);
        textviewAddress = (TextView) itemView.findViewById(R.id.textviewAddress);
    }

    @Override
    public void bindData(int position, TelderoPhoneRecordPromptBean.Mobile data) {
        super.bindData(position, data);
        textviewPhone.setText(data.getMobile());

        String phone = " (" + data.getMobile_location() + ")";
        // The color is reset before the lookup so that checkPhoneNum can switch it to red only for
        // numbers with no contact name.
        textviewAddress.setTextColor(TelderoResUtil.getColor(R.color.color_F3B700));
        checkPhoneNum(data.getMobile()); // 更新通讯录
        textviewAddress.setText(phoneName + phone);

        data.setContactName(phoneName);

        itemView.setOnClickListener(view -> {
            if (listener instanceof Listener) {
                ((Listener) listener).onSelectPhoneRecord(position);
            }
        });
    }

    /**
     * 替换通讯录名称 用于地址显示
     */
    private void checkPhoneNum(String mobile) {
        // Spaces are stripped before both the contact lookup and the account comparison, so "138
        // 0000" and "1380000" resolve to the same entry.
        mobile = mobile.trim();
        mobile = mobile.replace(" ", "");
        //根据号码查询通讯录名字
        phoneName = ((TelderoRechargeCenterActivity) getActivity()).getPhoneDtoName(mobile);
        if (TelderoTools.isEmpty(phoneName)) {
            //未查询到 说明不在手机通讯录
            phoneName = "不在通讯录";
            //  修改地址字体颜色
            textviewAddress.setTextColor(TelderoResUtil.getColor(R.color.color_ff3a3a));
        }
        //判断是否为当前用户手机号码 如果是则显示为 账号默认号码
        if (!TelderoTools.isEmpty(getUserInfo().getMobile())) {
            // This check runs after the contact lookup, so the account label and its color win
            // even when the number is also a saved contact.
            if (mobile.equals(getUserInfo().getMobile())) {
                phoneName = "账号默认号码";
                //  修改地址字体颜色
                textviewAddress.setTextColor(TelderoResUtil.getColor(R.color.color_F3B700));
            }
        }
    }

    public interface Listener {
        void onSelectPhoneRecord(int position);
    }
}
