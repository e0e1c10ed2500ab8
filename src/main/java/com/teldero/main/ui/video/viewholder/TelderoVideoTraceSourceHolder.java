/*
 * Binds one live-room card: thumbnail, live status, title, an optional first product with current
 * and struck-through old price, and the bag count. The two click listeners are built once in the
 * constructor and read the holder's data field when clicked, so they follow whichever item was
 * bound last. Tapping the product picture opens the shop details page. Tapping the card opens the
 * vertical visitor screen when room_type is "1" and the horizontal one otherwise, including when
 * it is null.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderVideoTracesourceBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.common.databinding.ObservableBoolean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoVideoTraceSourceHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageVideoBean.Video, TelderoHolderVideoTracesourceBinding> {
    private ObservableBoolean hasGood = new ObservableBoolean();
    private View.OnClickListener clickGood, clickItem;

    public TelderoVideoTraceSourceHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_video_tracesource, parent);
        clickGood = v -> {
            TelderoShopDetailsActivity.startShopDetailsActivity(this.context, 0, data.getFirst_goods().getId(), data.getId(), "room", true);
        };
        clickItem = v -> {
            if ("1".equals(data.getRoom_type()))
                TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), data.getId(), false, data.getThumb());
            else
                TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), data.getId());
        };
        // Strike-through is added to the paint's existing flags.
        binding.tvPriceOld.getPaint().setFlags(binding.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Card width is fixed at construction to the screen width less 40 dp, e.g. 320 dp on a 360
        // dp screen.
        itemView.getLayoutParams().width = (int) (TelderoScreenUtils.getScreenWidth(context) - TelderoScreenUtils.dp2px(context, 40));
    }

    @Override
    public void bindData(int position, TelderoHomePageVideoBean.Video data) {
        super.bindData(position, data);
        binding.setHasGood(hasGood);
        CommonDataBindingAdapter.setImageCorner10(binding.ivThumb, data.getThumb());
        binding.vLivingStatus.update(data);
        binding.tvTitle.setText(data.getTitle());
        TelderoHomePageVideoBean.Video.Goods goods = data.getFirst_goods();
        hasGood.setValue(goods != null);
        if (hasGood.getValue()) {
            binding.tvPriceNow.setText("¥" + goods.getMarketprice());
            binding.tvPriceOld.setText("¥" + goods.getProductprice());
            CommonDataBindingAdapter.setImageCorner3(binding.ivPic, goods.getThumb());
            // The product listener is attached only when a product is present, which keeps
            // clickGood from reading a null first product; the else branch removes a listener a
            // recycled view may still carry.
            binding.ivPic.setOnClickListener(clickGood);
        } else binding.ivPic.setOnClickListener(null);
        binding.tvShoppingBag.setText(data.getAdd_goods_count());
        // Evaluates the binding expressions that read hasGood now rather than on the next frame.
        binding.executePendingBindings();
        itemView.setOnClickListener(clickItem);
    }
}
