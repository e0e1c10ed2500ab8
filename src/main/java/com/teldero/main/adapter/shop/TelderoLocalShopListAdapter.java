/*
 * Shows nearby shops as cards with a logo, name, city, notice, star rating, monthly sales and a
 * live badge. Unlike the sibling adapters, the click listener is set after construction through
 * setOnListClickListener and may stay absent. Each bind rebuilds every field from shops.get(i),
 * and a tap on the cl_item container reports the position through ListClickListener.onShopClick.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.shop.TelderoLocalShopListBean;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.view.TelderoRatingBar;
import com.glide.engine.ImageEngine;

import java.util.List;
import java.util.Locale;

public class TelderoLocalShopListAdapter extends RecyclerView.Adapter<TelderoLocalShopListAdapter.ViewHolder> {

    private Context context;
    private List<TelderoLocalShopListBean.Shop> shops;

    /**
     * Null until setOnListClickListener is called; until then shop taps are ignored.
     */
    private ListClickListener listClickListener;

    public TelderoLocalShopListAdapter(Context context, List<TelderoLocalShopListBean.Shop> shops) {
        this.context = context;
        this.shops = shops;
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates against parent with attachToRoot false, so the item root's layout parameters
        // are resolved for the RecyclerView without adding the view to it yet.
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_local_shop_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        initView(holder, i);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    private void initView(ViewHolder holder, int i) {
        holder.tvName.setText(shops.get(i).getCompany());
        holder.tvCity.setText(shops.get(i).getCity());
        holder.tvNotice.setText(shops.get(i).getNotice());
        // The star string is converted with TelderoStringUtil.floatValue for the rating bar, while
        // tvStar shows the raw string; "4.5" gives bar value 4.5 and text "4.5".
        holder.rbStar.setStar(TelderoStringUtil.floatValue(shops.get(i).getStar()));
        holder.tvStar.setText(shops.get(i).getStar());
        // Joins the localized month-sales label and the raw sales value with no separator, so
        // label plus "120" is shown as one string.
        holder.tvSales.setText(String.format(Locale.getDefault(), "%s%s", TelderoResUtil.getString(R.string.string_month_sale), shops.get(i).getSales()));
        // The live badge shows only when is_live is exactly "1"; calling equals on the literal
        // means a null is_live hides it.
        holder.ivLive.setVisibility("1".equals(shops.get(i).getIs_live()) ? View.VISIBLE : View.GONE);
        // The listener captures the bound position i for onShopClick.
        holder.clItem.setOnClickListener(new ShopClickListener(i));
        ImageEngine.display(context, holder.ivThumb, shops.get(i).getLogo());
    }

    private class ShopClickListener implements View.OnClickListener {
        private int position;

        public ShopClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cl_item:
                    if(listClickListener != null) {
                        listClickListener.onShopClick(position);
                    }
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivThumb;
        private TextView tvName, tvCity, tvNotice, tvStar, tvSales;
        private TelderoRatingBar rbStar;
        private ImageView ivLive;
        private ConstraintLayout clItem;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvNotice = itemView.findViewById(R.id.tv_notice);
            rbStar = itemView.findViewById(R.id.rb_star);
            tvStar = itemView.findViewById(R.id.tv_star);
            tvSales = itemView.findViewById(R.id.tv_sales);
            ivLive = itemView.findViewById(R.id.iv_live);
            clItem = itemView.findViewById(R.id.cl_item);
            // Click handling on the rating bar is turned off once per holder, so the bar serves to
            // display the score.
            rbStar.setClickable(false);
        }
    }

    /**
     * Implemented by the screen that opens a shop; it receives the index into shops.
     */
    public interface ListClickListener {
        void onShopClick(int position);
    }

}
