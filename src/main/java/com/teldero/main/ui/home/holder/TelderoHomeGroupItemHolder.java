/*
 * Fills in one group-buy card with a sold-out overlay, image, title, group and market prices, the
 * count already grouped and a progress bar. The order button and the whole card share one click
 * listener, which opens the group shop details for the bound goods id.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeGroupItemBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;

//团购
public class TelderoHomeGroupItemHolder
        extends TelderoBaseRvBindingViewHolder<TelderoHomePageGoodsBean.Goods, TelderoHolderHomeGroupItemBinding> {

    public TelderoHomeGroupItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_group_item, parent);
    }

    @Override
    public void bindData(int position, TelderoHomePageGoodsBean.Goods data) {
        super.bindData(position, data);
        // The overlay depends on the remaining count parsed as an int: 0 shows it, and any other
        // value hides it.
        if (TelderoTools.parseInt(data.getRemainnum()) == 0) {
            binding.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            binding.imageViewSellOut.setVisibility(View.GONE);
        }
        //图片
        ImageEngine.display(context, binding.ivShop, data.getThumb(), R.mipmap.teldero_no_data_goods);
        //title
        binding.tvName.setText(data.getTitle());
        //现价
        binding.tvPriceNow.setText(data.getGroupsprice());
        //原价
        binding.tvPriceOrigion.setText(data.getMarketprice());
        //已经团了多少
        binding.tvAlreadyGroup.setText(TelderoResUtil.getString(R.string.string_already_group) + data.getGoodsnum() + "件");
        //进度条
        int num = (int) (TelderoStringUtil.doubleValue(data.getRate()) * 100);
        // The progress is the rate scaled by 100 and cut down to an int, so a rate of 0.456 gives
        // 45.
        binding.pbGroup.setProgress(num);
        binding.tvDoOrder.setOnClickListener(clickItem);
        itemView.setOnClickListener(clickItem);
    }

    /**
     * data is read when the click happens, not at bind time, so the id always belongs to the goods
     * bound most recently.
     */
    private View.OnClickListener clickItem = (view) ->
            TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, String.valueOf(data.getId()));
}
