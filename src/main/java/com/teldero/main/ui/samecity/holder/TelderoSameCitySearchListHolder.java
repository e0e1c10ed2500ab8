/*
 * Binds one shop in the same-city search results: its thumbnail, notice, company name, a distance
 * or city line, and up to two goods rows built by hand. Clicks on the shop area and on each goods
 * row go to the listener. The listener is cast to TelderoInterfaces.SameCityShopClickCallback
 * without a check, so it must implement that interface. Each bind creates a fresh shop click
 * listener and rebuilds the goods rows, so a recycled row reports the entry it currently shows.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.samecity.TelderoSameSearchBean;
import com.glide.engine.ImageEngine;

public class TelderoSameCitySearchListHolder extends TelderoBaseRvViewHolder<TelderoSameSearchBean.ListBean> {

    private LinearLayout lin_samecity_search_goods;
    private ImageView iv_samecity_search_thumb;
    private TextView tv_samecity_search_notice;
    private TextView tv_samecity_shop_distance;
    private TextView tv_samecity_shop_title;
    private RelativeLayout rlv_samecity_shop;
    private ImageView iv_search_samecity_distance;

    public TelderoSameCitySearchListHolder(Context context, ViewGroup parent, Object position) {
        super(context, R.layout.teldero_layout_item_samecity_search, parent, position);

        lin_samecity_search_goods = (LinearLayout) itemView.findViewById(R.id.lin_samecity_search_goods);
        iv_samecity_search_thumb = (ImageView) itemView.findViewById(R.id.iv_samecity_search_thumb);
        tv_samecity_search_notice = (TextView) itemView.findViewById(R.id.tv_samecity_search_notice);
        tv_samecity_shop_distance = (TextView) itemView.findViewById(R.id.tv_samecity_shop_distance);
        tv_samecity_shop_title = (TextView) itemView.findViewById(R.id.tv_samecity_shop_title);
        rlv_samecity_shop = (RelativeLayout) itemView.findViewById(R.id.rlv_samecity_shop);
        iv_search_samecity_distance = (ImageView) itemView.findViewById(R.id.iv_search_samecity_distance);

    }

    @Override
    public void bindData(int position, TelderoSameSearchBean.ListBean data) {
        super.bindData(position, data);
        ImageEngine.display(context, iv_samecity_search_thumb, data.getThumb());
        tv_samecity_search_notice.setText(data.getNotice());
        tv_samecity_shop_title.setText(data.getCompany());

        // The distance string must parse as a number, or Double.valueOf throws. Below 100 it is
        // shown with a km suffix and a distance icon, so "3.5" shows 3.5km. At 100 or more, such
        // as "150", the city name and a location icon are shown instead.
        if (Double.valueOf(data.getDistance()) < 100) {
            tv_samecity_shop_distance.setText(data.getDistance() + "km");
            iv_search_samecity_distance.setImageResource(R.mipmap.teldero_icon_samecity_distance);
        } else {
            tv_samecity_shop_distance.setText(data.getCity());
            iv_search_samecity_distance.setImageResource(R.mipmap.teldero_icon_samecity_location);
        }

        rlv_samecity_shop.setOnClickListener(new ClickListener(data));
        initSameCityGoodsList(data);
    }


    /**
     * Holds the entry from the bind that created it, so a click reports that entry without reading
     * the holder's data field.
     */
    private class ClickListener implements View.OnClickListener {
        private TelderoSameSearchBean.ListBean data;

        public ClickListener(TelderoSameSearchBean.ListBean data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rlv_samecity_shop) {
                ((TelderoInterfaces.SameCityShopClickCallback) listener).onShopClick(data);
            }
        }
    }


    private void initSameCityGoodsList(TelderoSameSearchBean.ListBean data) {
        LayoutInflater mInflater;
        mInflater = LayoutInflater.from(context);
        // Rows from an earlier bind are cleared first; without this a recycled holder would keep
        // adding rows. A null goods list leaves the area empty.
        lin_samecity_search_goods.removeAllViews();
        if (data.getGoodslist() == null) return;
        for (int i = 0; i < data.getGoodslist().size(); i++) {
            // Only indexes 0 and 1 are built, so at most two goods rows appear however long the
            // list is.
            if (i <= 1) {
                final TelderoSameSearchBean.ListBean.GoodslistBean goodsData = data.getGoodslist().get(i);
                LinearLayout mLinreward = (LinearLayout) mInflater.inflate(R.layout.layout_item_samecity_search_goods, null);
                TextView tv_samecity_goods_title = (TextView) mLinreward.findViewById(R.id.tv_samecity_goods_title);
                TextView tv_samecity_goods_marketprice = (TextView) mLinreward.findViewById(R.id.tv_samecity_goods_marketprice);
                TextView tv_samecity_goods_sales = (TextView) mLinreward.findViewById(R.id.tv_samecity_goods_sales);
                View line_samecity_search_goods = mLinreward.findViewById(R.id.line_samecity_search_goods);

                tv_samecity_goods_sales.setText("月销 " + goodsData.getGoods_sales());
                tv_samecity_goods_marketprice.setText(goodsData.getMarketprice());
                tv_samecity_goods_title.setText(goodsData.getTitle());
                // The second row hides its divider, since no goods row can follow it.
                if (i == 1) {
                    line_samecity_search_goods.setVisibility(View.GONE);
                }
                // The anonymous listener needs a final copy of i; at click time it looks up the
                // goods id by that index in the entry's list.
                final int finalRow = i;
                mLinreward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TelderoInterfaces.SameCityShopClickCallback) listener).onGoodsClick(data, data.getGoodslist().get(finalRow).getId());
                    }
                });
                lin_samecity_search_goods.addView(mLinreward);
            }
        }
    }

}
