/*
 * Feeds an AdapterView with home brand-exclusivity goods through BaseAdapter, reusing the item
 * layout of the merchandise RecyclerView adapter. getView inflates a row only when no convertView
 * is offered, caches a ViewHolder in the view's tag, and hands the holder to initView. initView
 * sets the sold-out badge, formatted price, thumbnail and a click listener that forwards the
 * position. A null goods list yields zero rows.
 */
package com.teldero.main.adapter.brand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.home.TelderoHomeBrandExclusivity;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoBrandMerchandiseGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds only the holder from the most recent getView call. initView receives its holder as a
     * parameter rather than reading this field.
     */
    private ViewHolder holder;
    private ListClickListener listClickListener;
    private List<TelderoHomeBrandExclusivity.Goods> datas;

    public TelderoBrandMerchandiseGoodsAdapter(Context context, List<TelderoHomeBrandExclusivity.Goods> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TelderoHomeBrandExclusivity.Goods getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids change whenever items shift in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the application context. The holder is stored as the tag so that a
            // recycled convertView skips both inflation and the view lookups.
            convertView = LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(R.layout.teldero_item_brand_merchandise, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view must come from this adapter, since its tag is cast back to
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        initView(holder, position);
        return convertView;
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    public interface ListClickListener {
        void onItemClick(int position);
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_brand_item:
                    if (listClickListener != null)
                        listClickListener.onItemClick(position);
                    break;
            }
        }
    }

    private void initView(ViewHolder holder, int position) {
        // Each branch sets the badge explicitly so a reused row does not keep the previous item's
        // sold-out state.
        if (TelderoTools.parseInt(this.datas.get(position).getTotal()) == 0) {
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
        holder.linearLayoutBrandItem.setVisibility(View.VISIBLE);
        holder.linearLayoutBrandItem.setOnClickListener(new ClickListener(position));
        // Unlike the RecyclerView merchandise adapter, the price text goes through setTextMoney
        // rather than being set raw.
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, this.datas.get(position).getMarketprice());
        ImageEngine.display(context, holder.imageViewThumb, this.datas.get(position).getThumb());
    }

    /**
     * Extends RecyclerView.ViewHolder but here serves only as the view cache stored in the row's
     * tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewPrice;
        private ImageView imageViewThumb;
        private LinearLayout linearLayoutBrandItem;
        private ImageView imageViewSellOut;

        public ViewHolder(View view) {
            super(view);
            this.textViewPrice = (TextView) view.findViewById(R.id.tv_brand_price);
            this.imageViewThumb = (ImageView) view.findViewById(R.id.iv_brand_thumb);
            this.linearLayoutBrandItem = (LinearLayout) view.findViewById(R.id.ll_brand_item);
            this.imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        }
    }
}
