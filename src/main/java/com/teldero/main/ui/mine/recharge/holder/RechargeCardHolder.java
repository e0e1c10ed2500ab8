/*
 * Renders one fuel-card tile in a recycler list. It shows an add state when the bound Data carries
 * no OilRechargeUserInfo, and otherwise a card state with the card number and a check mark. The
 * card type string is fetched from the listener through getRechargeType on every bind and click,
 * so the host must implement Listener for backgrounds and activity launches to carry a type.
 * Clicks are routed by view id: add and edit open RechargeAddCardActivity (edit passes the
 * existing card), the record link opens RechargeRecordListActivity with the card number, and the
 * check mark asks the listener to select the card.
 */
package com.teldero.main.ui.mine.recharge.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.RechargeHolderCardBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.OilRechargeUserInfo;
import com.teldero.main.ui.mine.recharge.activity.RechargeAddCardActivity;
import com.teldero.main.ui.mine.recharge.activity.RechargeRecordListActivity;

public class RechargeCardHolder extends TelderoBaseRvBindingViewHolder<RechargeCardHolder.Data, RechargeHolderCardBinding>
        implements View.OnClickListener {

    public RechargeCardHolder(Context context, ViewGroup viewGroup, Object listener) {
        super(context, R.layout.recharge_holder_card, viewGroup, listener);
        // The add button's listener is set once here because that view never depends on the item;
        // the other three listeners are reattached in bindData.
        binding.ivAdd.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Data data) {
        super.bindData(position, data);

        OilRechargeUserInfo rechargeUserInfo = data.getRechargeUserInfo();
        // A null card means this row is the add tile, and every visibility toggle below keys off
        // this flag; for example, null info leaves only ivAdd visible.
        boolean add = rechargeUserInfo == null;
        String type = getRechargeType();

        // When the type matches neither string, as with the empty default, ivBg is not set at all,
        // so a recycled view keeps whatever background it showed before.
        if (rechargeUserInfo == null) {
            if ("CNPC".equals(type)) {
                binding.ivBg.setImageResource(R.mipmap.shiyou_add_bg);
            } else if ("CPCC".equals(type)) {
                binding.ivBg.setImageResource(R.mipmap.shihua_add_bg);
            }
        } else {
            if ("CNPC".equals(type)) {
                binding.ivBg.setImageResource(R.mipmap.shiyou_card_bg);
            } else if ("CPCC".equals(type)) {
                binding.ivBg.setImageResource(R.mipmap.shihua_card_bg);
            }

            binding.tvCardNum.setText(rechargeUserInfo.getCardnum());
            binding.vCheck.setBackgroundResource(rechargeUserInfo.isSelected() ? R.mipmap.card_checked : R.mipmap.card_unchecked);
        }

        binding.vCheck.setVisibility(add ? View.GONE : View.VISIBLE);
        binding.tvCardNum.setVisibility(add ? View.GONE : View.VISIBLE);
        binding.ivAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        binding.tvEdit.setVisibility(add ? View.GONE : View.VISIBLE);
        binding.tvRechargeRecord.setVisibility(add ? View.GONE : View.VISIBLE);
        binding.vLine.setVisibility(add ? View.GONE : View.VISIBLE);
        binding.vCheck.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.tvRechargeRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            RechargeAddCardActivity.start(context, getRechargeType(), null);
        } else if (id == R.id.v_check) {
            // Only an unselected card notifies the listener, so tapping the card that is already
            // checked does nothing. The check view is GONE in the add state, so a null card is not
            // reached here.
            if (listener instanceof Listener && !data.getRechargeUserInfo().isSelected()) {
                ((Listener) listener).onSelectCard(data.getRechargeUserInfo());
            }
        } else if (id == R.id.tv_edit) {
            RechargeAddCardActivity.start(context, getRechargeType(), data.getRechargeUserInfo());
        } else if (id == R.id.tv_recharge_record) {
            RechargeRecordListActivity.start(context, getRechargeType(), data.getRechargeUserInfo().getCardnum());
        }
    }

    private String getRechargeType() {
        // Defaults to an empty string when the listener is missing or is not a Listener, so
        // callers always get a non-null type.
        String type = "";
        if (listener instanceof Listener) {
            type = ((Listener) listener).onGetRechargeType();
        }

        return type;
    }

    public static class Data {
        private OilRechargeUserInfo rechargeUserInfo;

        public Data(OilRechargeUserInfo rechargeUserInfo) {
            this.rechargeUserInfo = rechargeUserInfo;
        }

        public OilRechargeUserInfo getRechargeUserInfo() {
            return rechargeUserInfo;
        }
    }

    public interface Listener {
        void onSelectCard(OilRechargeUserInfo rechargeUserInfo);
        String onGetRechargeType();
    }
}
