/*
 * Fills the mine-screen header from a user info entity: portrait, nickname, merch flag, counters,
 * ID, balances and a VIP banner whose look depends on whether is_boshang is "1". It also attaches
 * click handlers. Most of them open TelderoRechargeLogListActivity with an int "type" in a Bundle,
 * and the rest open the attention list or a web page. The listeners are fields, and each bindData
 * call attaches them again. The balance rows share onClick, which tells them apart by view id.
 */
package com.teldero.main.ui.mine.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderMineHeaderBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.mine.TelderoMyAttentionActivity;
import com.teldero.main.ui.mine.TelderoRechargeLogListActivity;
import com.teldero.main.ui.mine.recharge.TelderoRechargeCenterActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.glide.engine.ImageEngine;

public class TelderoMineHeaderHolder extends TelderoBaseRvBindingViewHolder<TelderoUserLoginEntity.DataBean.UserInfo,
        TelderoHolderMineHeaderBinding> implements View.OnClickListener {
    private View.OnClickListener clickBobi =view -> {
        if("1".equals(getUserInfo().getShow_pay_credit2())){
            TelderoRechargeCenterActivity.startActivity(context,0);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            TelderoRechargeLogListActivity.startTelderoWithdrawActivity(context, bundle);
        }

    };
    private View.OnClickListener clickBodou = view -> {
        if("1".equals(getUserInfo().getShow_pay_credit3())){
            TelderoRechargeCenterActivity.startActivity(context,1);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("type", 6);
            TelderoRechargeLogListActivity.startTelderoWithdrawActivity(context, bundle);
        }

    };
    /**
     * The collect row opens the log list with type 4. Only this int in the Bundle separates the
     * list screens launched from this header.
     */
    private View.OnClickListener clickCollect = view -> {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        TelderoRechargeLogListActivity.startTelderoWithdrawActivity(context, bundle);
    };
    private View.OnClickListener clickFocus = view ->
            TelderoMyAttentionActivity.startMyAttentionActivity(context);
    /**
     * The coupon and VIP banner listeners read data when tapped, not when created, so the URL
     * comes from the entity bound at that moment.
     */
    private View.OnClickListener clickCoupon = view ->
            TelderoWebActivity.startWebActivity(context, data.getRecommend_url());
    private View.OnClickListener clickUpdate = view ->
            TelderoWebActivity.startWebActivity(context, data.getSowCommonurl());

    public TelderoMineHeaderHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_mine_header, parent);
    }

    public TelderoMineHeaderHolder(Context context, TelderoHolderMineHeaderBinding binding) {
        super(context, binding);
    }

    @Override
    public void bindData(int position, TelderoUserLoginEntity.DataBean.UserInfo data) {
        super.bindData(position, data);
        ImageEngine.displayCircleImage(context, binding.ivPortrait, data.getHeadimgurl());
        binding.tvName.setText(data.getNickname());
        // Only the exact string "1" counts as true here and for is_boshang below; null or any
        // other value takes the false branch.
        boolean isGrade = "1".equals(data.getIs_merch_user());
        // INVISIBLE rather than GONE keeps the flag's space in the layout, so the name row does
        // not shift between users.
        binding.tvBokeFlag.setVisibility(isGrade ? View.VISIBLE : View.INVISIBLE);
        binding.tvBokeFlag.setText(data.getGroupname());
        binding.tvCollectValue.setText(data.getAllow_credit1());
        binding.tvFocusValue.setText(data.getFavoriteShopTotal());
        binding.tvCouponValue.setText(data.getUserTotal());
        boolean isBoshang = "1".equals(data.getIs_boshang());
        // One flag drives four views together: the tip text, the button colour and text, and the
        // banner background. Change them as a set.
        binding.tvUpdateTip.setText(isBoshang ? R.string.string_in_vip_center : R.string.string_boshagn_vip_tip);
        binding.tvUpdate.setTextColor(Color.parseColor(isBoshang ? "#8c6a3d" : "#3b3b3b"));
        binding.tvUpdate.setText(isBoshang ? R.string.string_view_my_vip_right : R.string.string_update_now);
        binding.vVipBg.setBackgroundResource(isBoshang ?
                R.mipmap.mine_header_viped_bg : R.mipmap.mine_header_vip_bg);
        // The format uses a full-width colon, so an id of 123 shows as "ID：123".
        binding.tvId.setText(String.format("ID：%s",data.getId()));
        // setOnClickListener replaces any earlier listener, so setting these again on every bind
        // leaves a single handler per row.
        binding.llCollect.setOnClickListener(clickCollect);
        binding.llFocus.setOnClickListener(clickFocus);
        binding.llCoupon.setOnClickListener(clickCoupon);
        binding.vVipBg.setOnClickListener(clickUpdate);
        binding.tvYueValue.setText(data.getAllow_credit9());
        binding.tvYinBeiValue.setText(data.getAllow_credit10());
        // Both balance rows route to this holder's onClick instead of a lambda field.
        binding.llYue.setOnClickListener(this);
        binding.llYinBei.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that TelderoTools.isFastDoubleClick2 reports as too quick is dropped before the
        // switch, so a fast double tap opens one screen.
        if (TelderoTools.isFastDoubleClick2()) {
            return;
        }
        switch (v.getId()) {
            // ll_yue opens the log list with type 5 and ll_yin_bei with type 6; any other id does
            // nothing.
            case R.id.ll_yue:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 5);
                TelderoRechargeLogListActivity.startTelderoWithdrawActivity(context, bundle2);
                break;
            case R.id.ll_yin_bei:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 6);
                TelderoRechargeLogListActivity.startTelderoWithdrawActivity(context, bundle3);
                break;
            default:
                break;
        }
    }
}
