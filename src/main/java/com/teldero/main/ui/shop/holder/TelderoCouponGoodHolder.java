/*
 * Renders one cell of a coupon's matching-goods grid and routes taps on it. bindData picks a
 * branch by the runtime type of the data. A cart good gets a cropped thumbnail, a price and a
 * sold-out overlay chosen from its stock. A TelderoViewType becomes a fitted placeholder image
 * with price, flag and overlay hidden. The click listener is a single field assigned on every
 * bind; it reads the holder's data field at tap time, so a tap acts on the item bound at that
 * moment.
 */
package com.teldero.main.ui.shop.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.shop.TelderoTCCartList;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.glide.engine.ImageEngine;

/**
 * Grid cell for a coupon's matching goods. The data is Object because a cell holds either a cart
 * good (thumbnail, price, sold-out mark) or a TelderoViewType "more" tile.
 */
public class TelderoCouponGoodHolder extends TelderoBaseRvViewHolder<Object> {

    private TextView tvPrice;
    private ImageView ivThumb;
    private ImageView ivFlag;
    private ImageView imageViewSellOut;

    public TelderoCouponGoodHolder(Context context, ViewGroup container) {
        super(context, R.layout.teldero_holder_coupon_good, container);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
        ivFlag = (ImageView) itemView.findViewById(R.id.iv_flag);

        imageViewSellOut=(ImageView)itemView.findViewById(R.id.imageViewSellOut);
    }

    @Override
    public void bindData(final int position, final Object data) {
        super.bindData(position, data);

        // Each branch sets the visibility and scale type of every view again because recycled
        // cells can switch between a good and the tile. Data of any other type leaves the views as
        // the previous bind left them.
        if (data instanceof TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean) {
            ivFlag.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean child = (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean) data;
            ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageEngine.display(context, ivThumb, child.getThumb(), R.mipmap.teldero_no_data_goods);
            tvPrice.setText(child.getMarketprice());


            //无库存时在商品图上显示售罄标识
            if(TelderoTools.parseInt(child.getTotal())==0){
                imageViewSellOut.setVisibility(View.VISIBLE);
            }else{
                imageViewSellOut.setVisibility(View.GONE);
            }

        } else if (data instanceof TelderoViewType) {
            ivFlag.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            ivThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivThumb.setImageResource(R.mipmap.teldero_coupon_good_more);

            imageViewSellOut.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(clickGood);
    }

    private View.OnClickListener clickGood = v -> {
        // Only goods navigate; a tap on the tile does nothing here. The detail screen receives 0
        // and the good's id.
        if (data instanceof TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean) {
            TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean child = (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean) data;
            TelderoShopDetailsActivity.startShopDetailsActivity(context, 0, child.getGoodsid());
        }
    };

}
