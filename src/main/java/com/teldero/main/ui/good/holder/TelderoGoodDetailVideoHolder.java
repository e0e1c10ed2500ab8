/*
 * Shows a product's video. On every bind the player is set up with the item's video URL and cover
 * picture, and the hosting context is passed to it as a listener.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodDetailVideoBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.shop.TelderoGoodContent;

public class TelderoGoodDetailVideoHolder extends TelderoBaseRvBindingViewHolder<TelderoGoodContent, TelderoHolderGoodDetailVideoBinding> {

    public TelderoGoodDetailVideoHolder(Context context,ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_detail_video, parent);
    }

    @Override
    public void bindData(int position, TelderoGoodContent data) {
        super.bindData(position, data);

        // The player is set up again on each bind, so a recycled holder switches to the new item's
        // URL and cover picture.
        binding.player.init(data.getBodyvideourl(),data.getBodyvideopic(),4);
        binding.player.setListener(context);
    }
}
