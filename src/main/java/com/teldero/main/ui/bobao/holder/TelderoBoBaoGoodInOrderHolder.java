/*
 * Binds one good inside an order row: thumbnail, name with spec, quantity shown as "x" plus stock,
 * and real price. The order-manage tab status comes from the listener when it implements
 * TelderoBoBaoOrderHolder.Listener and defaults to 1 otherwise. That status goes into an
 * observable that the layout reads together with the good, through the two-attribute binding
 * adapter below. The send-good button opens a send dialog for the good bound at click time.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderBobaoGoodInOrderBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.ui.bobao.fragment.TelderoBoBaoSendGoodDialogFragment;
import com.teldero.main.util.TelderoScreenUtils;
import com.glide.engine.ImageEngine;

/**
 * 商品列表
 */
public class TelderoBoBaoGoodInOrderHolder extends TelderoBaseRvBindingViewHolder<TelderoGood, TelderoHolderBobaoGoodInOrderBinding> {

    /**
     * One observable per holder, given to the binding as tabStatus and updated on every bind so
     * the layout re-evaluates against the current tab.
     */
    private com.teldero.main.adapter.common.databinding.ObservableInt obStatus = new com.teldero.main.adapter.common.databinding.ObservableInt();

    public TelderoBoBaoGoodInOrderHolder(Context context, ViewGroup parent, Object tag) {
        super(context, R.layout.teldero_holder_bobao_good_in_order, parent, tag);
    }

    @Override
    public void bindData(int position, final TelderoGood data) {
        super.bindData(position, data);

        // With no order listener attached, status 1 is assumed, which makes the send button
        // visible.
        int tabStatus = 1;

        if (listener instanceof TelderoBoBaoOrderHolder.Listener) {
            TelderoBoBaoOrderHolder.Listener listener = (TelderoBoBaoOrderHolder.Listener) this.listener;
            tabStatus = listener.onGetBoBaoOrderManageTabStatus();
        }

        obStatus.setValue(tabStatus);

        ImageEngine.displayRoundImage(context, binding.ivGoodThumb, data.getThumb(), (int) TelderoScreenUtils.dp2px(context, 2));
        binding.tvName.setText(data.getName() + " " + data.getSpec());
        binding.tvGoodNum.setText("x" + data.getStock());
        binding.tvMoney.setText(data.getRealprice());

        binding.tvGoSendGood.setVisibility(tabStatus == 1 ? View.VISIBLE : View.GONE);
        binding.tvGoSendGood.setOnClickListener(clickSendGood);

        binding.setTabStatus(obStatus);
        binding.setGood(data);
        binding.executePendingBindings();
    }

    /**
     * Hides the button when tab status is not 1 or the good status is "1". For example, tab 1 with
     * goodStatus "0" or null shows it, and tab 2 hides it whatever the good status is.
     */
    @BindingAdapter(value = {"tabStatus", "goodStatus"})
    public static void setSendGoodShow(TextView button, int tabStatus, String goodStatus) {
        button.setVisibility((tabStatus != 1 || "1".equals(goodStatus)) ? View.GONE : View.VISIBLE);
    }

    private View.OnClickListener clickSendGood = (View v) -> {
        TelderoBoBaoSendGoodDialogFragment.createInstance(data).show(getFragmentManager(), "send-good");
    };
}
