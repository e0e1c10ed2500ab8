/*
 * Renders one row per brand with its poster, rounded logo, name and a non-scrolling grid of that
 * brand's goods. Navigation is started here directly. The enter-store label opens the brand's
 * goods screen, and a tap on a grid item opens that goods item's detail screen. Each bind builds a
 * new TelderoBrandMerchandiseGoodsAdapter for the row's goods, so the grid always reflects the
 * brand now bound to the recycled holder.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.brand.TelderoBrandMerchandiseGoodsAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.home.TelderoHomeBrandExclusivity;
import com.teldero.main.ui.brand.TelderoBrandGoodsShowActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomePageBrandExclusivityAdapter extends RecyclerView.Adapter<TelderoHomePageBrandExclusivityAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomeBrandExclusivity.ListBean> brands;
    private BusinessClickCallback businessClickCallback;

    public TelderoHomePageBrandExclusivityAdapter(Context context, List<TelderoHomeBrandExclusivity.ListBean> brands, BusinessClickCallback businessClickCallback){
        this.context = context;
        this.brands = brands;
        this.businessClickCallback = businessClickCallback;
    }

    @Override
    public TelderoHomePageBrandExclusivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_brand_exclusivity, null, false);
        TelderoHomePageBrandExclusivityAdapter.ViewHolder vh = new TelderoHomePageBrandExclusivityAdapter.ViewHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(TelderoHomePageBrandExclusivityAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // The brands list must not be null; there is no empty fallback here.
        return brands.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_img;
        private ImageView iv_brandlogo;
        private TextView tv_brandname;
        private TextView tv_enter_store;
        private TelderoNoScrollGridView gridview;

        public ViewHolder(View rootView){
            super(rootView);
            iv_img = rootView.findViewById(R.id.iv_img);
            iv_brandlogo = rootView.findViewById(R.id.iv_brandlogo);
            tv_brandname = rootView.findViewById(R.id.tv_brandname);
            tv_enter_store = rootView.findViewById(R.id.tv_enter_store);
            gridview = rootView.findViewById(R.id.gridview);
        }
    }

    private void initItemView(ViewHolder holder, int position){
        // Declared final so the anonymous listeners below can capture the brand this row was bound
        // to.
        final TelderoHomeBrandExclusivity.ListBean brand = brands.get(position);
        holder.tv_brandname.setText(brand.getBrandname());
        ImageEngine.displayRoundImage(context, holder.iv_brandlogo, brand.getBrandlogo(), 10, R.mipmap.teldero_no_data_case, 110, 110);
        ImageEngine.display(context, brand.getPoster(), holder.iv_img, R.mipmap.teldero_no_data_business);
        // Created on each bind so the grid shows this brand's goods, not those of the brand the
        // recycled holder showed before.
        final TelderoBrandMerchandiseGoodsAdapter adapter = new TelderoBrandMerchandiseGoodsAdapter(context, brand.getGoods());
        holder.gridview.setAdapter(adapter);
        // The listener is replaced on every bind, so a tap always opens the brand currently shown
        // in this row.
        holder.tv_enter_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the brand id and its display name to the brand goods screen.
                TelderoBrandGoodsShowActivity.startBrandGoodsShowActivity(context, brand.getBrandid(), brand.getBrandname());
            }
        });
        adapter.setOnListClickListener(new TelderoBrandMerchandiseGoodsAdapter.ListClickListener() {
            @Override
            public void onItemClick(int position) {
                // The goods type string is parsed into an int, and 0 is used when
                // TelderoTools.isEmpty reports it empty. For example, "3" passes 3, while a
                // non-numeric value makes Integer.valueOf throw NumberFormatException. The goods
                // id is passed alongside it.
                TelderoShopDetailsActivity.startShopDetailsActivity(context, TelderoTools.isEmpty(brand.getGoods().get(position).getGoodstype()) ? 0 : (Integer.valueOf(brand.getGoods().get(position).getGoodstype())).intValue(), brand.getGoods().get(position).getId());
            }
        });
    }

    public interface BusinessClickCallback{
        public void onItemClick(int position);
        public void onViewClick(int position, View view);
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.linearLayoutItem :
                    if(businessClickCallback != null){
                        businessClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }
}
