/*
 * Binds a home-page small video card with an optional first-goods block. bindData loads the
 * thumbnail and titles and sizes the thumbnail to a clamped aspect ratio. It shows the goods'
 * title, prices and image when there is a first goods entry. Row clicks go to the listener passed
 * in the constructor when it is a TelderoSmallVideoHolder.Listener. Goods clicks open one of three
 * detail screens depending on the goods type.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderNewSmallVideoBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.common.databinding.ObservableBoolean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoNewSmallVideoHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageVideoBean.Video, TelderoHolderNewSmallVideoBinding> {

    private ObservableBoolean hasFirstGood = new ObservableBoolean();

    public TelderoNewSmallVideoHolder(Context context, ViewGroup parentViewGroup, Object listener) {
        super(context, R.layout.teldero_holder_new_small_video, parentViewGroup, listener);
    }

    @Override
    public void bindData(int position, TelderoHomePageVideoBean.Video data) {
        super.bindData(position, data);

        // The holder's own observable is handed to the binding on every bind; its value is set
        // further down before executePendingBindings applies it.
        binding.setHasFirstGood(hasFirstGood);

        CommonDataBindingAdapter.setImage(binding.ivThumb, data.getThumb());
        binding.tvTitle.setText(data.getTitle());
        binding.tvName.setText(data.getStorename());
        binding.tvPeopleNum.setText(data.getViewcount());

        itemView.setOnClickListener(clickItem);

        // The thumbnail keeps its own ratio, clamped between 3:4 and 2:1. For example, 600x1000
        // gives 0.6 and becomes 3:4, 1000x400 gives 2.5 and becomes 2:1, and 800x600 stays
        // 800:600. A width or height that is not positive falls back to 1:1.
        int arrayDimn[] = new int[2];
        int playerW = TelderoStringUtil.intValue(data.getThumbWidth());
        int playerH = TelderoStringUtil.intValue(data.getThumbHeight());
        if (playerW > 0 && playerH > 0) {
            float wh = (float) playerW / playerH;
            if (wh < 0.75f) {
                playerW = 3;
                playerH = 4;
            } else if (wh > 2f) {
                playerW = 2;
                playerH = 1;
            }
        } else {
            playerW = 1;
            playerH = 1;
        }
        arrayDimn[0] = playerW;
        arrayDimn[1] = playerH;
        // Unlike the live card, the layout params are set on every bind, even when the ratio has
        // not changed.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivThumb.getLayoutParams();
        layoutParams.dimensionRatio = arrayDimn[0] + ":" + arrayDimn[1];
        binding.ivThumb.setLayoutParams(layoutParams);

        TelderoHomePageVideoBean.Video.Goods goods = data.getFirst_goods();
        hasFirstGood.setValue(goods == null ? false : true);
        if (hasFirstGood.getValue()) {
            binding.tvDesc.setText(goods.getTitle());
            binding.tvPriceNow.setText(new StringBuilder().append("¥").append(goods.getMarketprice()));
            binding.tvPriceOld.setText(new StringBuilder().append("¥").append(goods.getProductprice()));
            // Posted on ivThumb but loading into ivGood; either way the load runs on the UI thread
            // after bindData returns.
            binding.ivThumb.post(() -> {
                CommonDataBindingAdapter.setImageCorner3(binding.ivGood, goods.getThumb());
            });
            binding.ivGood.setOnClickListener(clickGood);
        } else {
            // With no goods entry the image gets no listener; clickGood would do nothing then
            // anyway, since it rereads the first goods at click time.
            binding.ivGood.setOnClickListener(null);
        }

        // Applies the binding variables now instead of on the next frame, so the row is drawn with
        // this item's values.
        binding.executePendingBindings();
    }

    private View.OnClickListener clickItem = view -> {
        // Only a TelderoSmallVideoHolder.Listener receives clicks; with any other listener object
        // the click does nothing.
        if (listener instanceof TelderoSmallVideoHolder.Listener) {
            TelderoSmallVideoHolder.Listener l = (TelderoSmallVideoHolder.Listener) listener;
            l.onClickSmallVideo(data);
        }
    };

    /**
     * Goods of type "city" and "treasure" both open the TC shop details screen, and "credit3"
     * opens the goods detail screen. Any other type, including a null type, opens shop details
     * with 0 and the goods id.
     */
    private View.OnClickListener clickGood = view -> {
        TelderoHomePageVideoBean.Video.Goods goods = data.getFirst_goods();
        if (goods != null) {
            if ("city".equals(goods.getType())) {
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, goods.getId());
            } else if ("treasure".equals(goods.getType())) {
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, goods.getId());
            } else if ("credit3".equals(goods.getType())) {
                TelderoGoodDetailActivity.startActivity(context, goods.getId());
            } else {
                TelderoShopDetailsActivity.startShopDetailsActivity(context, 0, goods.getId());
            }
        }
    };
}
