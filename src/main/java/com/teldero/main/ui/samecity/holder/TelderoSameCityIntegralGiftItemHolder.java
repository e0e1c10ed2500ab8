/*
 * Binds one integral entry into a row whose sml view holds delete and modify actions. Delete asks
 * for confirmation in a two-line tip dialog and, on yes, sends the entry's id to a presenter built
 * in the constructor. Modify opens the entry's edit URL in a web activity. Both actions read the
 * data field at click time, so they act on the entry of the latest bind.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderSamecityIntegralGiftItemBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.ui.common.dialogfragment.TelderoTowLineTipDialogFragment;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityIntegralPresenter;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityIntegralView;
import com.teldero.main.ui.samecity.presenter.view.impl.TelderoSameCityIntegralViewImpl;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoResUtil;

public class TelderoSameCityIntegralGiftItemHolder extends TelderoBaseRvBindingViewHolder<TelderoIntegral.Item, TelderoHolderSamecityIntegralGiftItemBinding> implements TelderoTowLineTipDialogFragment.Listener {


    private TelderoSameCityIntegralPresenter presenter;
    private TelderoISameCityIntegralView viewCb;

    public TelderoSameCityIntegralGiftItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_integral_gift_item, parent);
        // An anonymous subclass with an empty body, so the presenter gets the callbacks of
        // TelderoSameCityIntegralViewImpl unchanged.
        viewCb = new TelderoSameCityIntegralViewImpl() {
        };
        presenter = new TelderoSameCityIntegralPresenter(viewCb);
        // Field initializers run before this constructor body, so clickDel and clickMod already
        // exist when they are attached here.
        binding.tvDel.setOnClickListener(clickDel);
        binding.tvModify.setOnClickListener(clickMod);
    }

    private View.OnClickListener clickDel = v -> {
        binding.sml.smoothCloseEndMenu();
        // The dialog gets an empty third text and a delete button label; this holder is its
        // listener, so the answer comes back to onClickTwoLineTipYes or onClickTwoLineTipNo.
        TelderoTowLineTipDialogFragment.createInstance(
                TelderoResUtil.getString(R.string.string_integral_tip1),
                TelderoResUtil.getString(R.string.string_integral_tip2),
                "",
                TelderoResUtil.getString(R.string.string_delete))
                .setListener(this)
                .show(getFragmentManager(), "integral-tip");
    };

    private View.OnClickListener clickMod = v -> {
        binding.sml.smoothCloseEndMenu();
        TelderoWebActivity.startWebActivity(context, data.getIntegral_edit_url());
    };

    @Override
    public void bindData(int position, TelderoIntegral.Item data) {
        super.bindData(position, data);
        binding.setItem(data);
        // Runs the pending binding at once instead of on the next frame, so the row already shows
        // this entry when it is laid out.
        binding.executePendingBindings();

        // "2" gives grey and "3" near black; any other value, null included since the literal is
        // the receiver of equals, gives red.
        if ("2".equals(data.getTime_type())) {
            binding.tvTime.setTextColor(Color.parseColor("#aaaaaa"));
        } else if ("3".equals(data.getTime_type())) {
            binding.tvTime.setTextColor(Color.parseColor("#212121"));
        } else {
            binding.tvTime.setTextColor(Color.parseColor("#e80101"));
        }
    }

    @Override
    public void onClickTwoLineTipYes() {
        presenter.deleteIntegralPoint(data.getId());
    }

    @Override
    public void onClickTwoLineTipNo() {

    }
}
