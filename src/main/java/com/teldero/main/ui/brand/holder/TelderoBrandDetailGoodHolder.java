/*
 * Shows one good in a data-binding row: thumbnail, title, subtitle, a struck-through price with a
 * 元 suffix, and the credit. Tapping the row opens the good's detail screen.
 */
package com.teldero.main.ui.brand.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderBranddetailGoodBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;

public class TelderoBrandDetailGoodHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageGoodsBean.Goods, TelderoHolderBranddetailGoodBinding> {

    private View.OnClickListener clickItem;

    public TelderoBrandDetailGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_branddetail_good, parent);
        // The listener is created once and reads data when tapped, so it opens the good most
        // recently bound to this holder.
        clickItem = view -> TelderoGoodDetailActivity.startActivity(this.context, data.getId());
        // Strike-through is set once here because the holder keeps the same view across binds.
        binding.tvPriceOld.setPaintFlags(binding.tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods data) {
        super.bindData(position, data);
        CommonDataBindingAdapter.setImage(binding.ivThumb, data.getThumb());
        binding.tvTitle.setText(data.getTitle());
        binding.tvSubTitle.setText(data.getSubtitle());
        binding.tvPriceOld.setText(data.getPrice() + "元");
        binding.tvPrice.setText(data.getCredit());
        itemView.setOnClickListener(clickItem);
        // The sold-out badge shows when the total is zero or below. For example, a total of 0
        // shows it and a total of 3 hides it.
        binding.ivSellOut.setVisibility(intValue(data.getTotal()) > 0 ? View.GONE : View.VISIBLE);
    }

}
