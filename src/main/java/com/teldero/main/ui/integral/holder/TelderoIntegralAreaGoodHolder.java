/*
 * Displays one goods cell in the points area, with thumbnail, points price, struck-through old
 * price, title and a sold-out badge. The constructor applies the strike-through. When the data
 * passed in implements Listener, it also sizes the exchange button by the column count that data
 * reports. bindData fills the views from whichever supported type arrives and sets a click handler
 * that opens the goods detail screen with that item's id.
 */
package com.teldero.main.ui.integral.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaGoodBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.util.TelderoScreenUtils;

/**
 * Binds either a TelderoHomePageGoodsBean.Goods or a TelderoShopDetails.Predata, and any other data
 * type leaves the views unchanged.
 */
public class TelderoIntegralAreaGoodHolder extends TelderoBaseRvBindingViewHolder<Object, TelderoHolderIntegralAreaGoodBinding> {

    /**
     * Implemented by the data object handed to the constructor to tell the holder how many cells
     * share a row.
     */
    public interface Listener {
        int onGetColumnInRow();
    }

    public TelderoIntegralAreaGoodHolder(Context context, ViewGroup root, Object data) {
        super(context, R.layout.teldero_holder_integral_area_good, root, data);
        // The strike-through flag is OR-ed into the existing paint flags rather than replacing
        // them, so flags already set stay on.
        binding.tvPriceOld.getPaint().setFlags(binding.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (data instanceof Listener) {
            int column = ((Listener) data).onGetColumnInRow();
            // Two columns give a 39x21 dp button and three columns give 33x18 dp. Any other count
            // keeps the size from the layout.
            if (column == 2) {
                ViewGroup.LayoutParams lp = binding.tvExchange.getLayoutParams();
                lp.width = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 39);
                lp.height = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 21);
            } else if (column == 3) {
                ViewGroup.LayoutParams lp = binding.tvExchange.getLayoutParams();
                lp.width = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 33);
                lp.height = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 18);
            }
        }
    }

    /**
     * The listener reads the holder's data field at click time, so one listener instance serves
     * every bind. Data of any other type makes a click do nothing.
     */
    private View.OnClickListener clickItem = v -> {
        if (data instanceof TelderoHomePageGoodsBean.Goods) {
            TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) this.data;
            TelderoGoodDetailActivity.startActivity(context, goods.getId());
        } else if (data instanceof TelderoShopDetails.Predata) {
            TelderoShopDetails.Predata predata = (TelderoShopDetails.Predata) data;
            TelderoGoodDetailActivity.startActivity(context, predata.getId());
        }
    };

    @Override
    public void bindData(int position, Object data) {
        super.bindData(position, data);
        if (data instanceof TelderoHomePageGoodsBean.Goods) {
            TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) data;
            CommonDataBindingAdapter.setImageCorner5(binding.ivThumb, goods.getThumb());
            binding.tvCurrentPrice.setText(goods.getCredit());
            // The old price is shown as the price value followed by the currency suffix string
            // resource.
            binding.tvPriceOld.setText(goods.getPrice() + getString(R.string.string_yuan));
            binding.tvName.setText(goods.getTitle());
            // The sold-out badge shows when the stock total converts to zero or below.
            binding.ivSellOut.setVisibility(intValue(goods.getTotal()) <= 0 ? View.VISIBLE : View.GONE);
        } else if (data instanceof TelderoShopDetails.Predata) {
            TelderoShopDetails.Predata predata = (TelderoShopDetails.Predata) data;
            CommonDataBindingAdapter.setImageCorner5(binding.ivThumb, predata.getThumb());
            // Only this branch limits the title to a single line.
            binding.tvName.setLines(1);
            binding.tvCurrentPrice.setText(predata.getMarketprice());
            binding.tvPriceOld.setText(predata.getProductprice() + getString(R.string.string_yuan));
            binding.tvName.setText(predata.getTitle());
            binding.ivSellOut.setVisibility(intValue(predata.getTotal()) <= 0 ? View.VISIBLE : View.GONE);
        }

        // The same shared listener is set on every bind, whichever data type arrived.
        itemView.setOnClickListener(clickItem);
    }
}
