/*
 * Binds each merchant item into a card showing its name, main brands, region, goods count and
 * round logo, plus a nested three-column grid holding at most three of its goods. Clicks go to one
 * ListClickListener set from outside. The enter text reports the row position as the group. A tap
 * inside the nested grid reports both that group and the inner goods position, relayed through
 * MerchandiseClickListener. Each listener object keeps the position it was given at bind time.
 */
package com.teldero.main.adapter.brand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class TelderoBrandRecommendAdapter extends RecyclerAdapter<TelderoBrandFranchiseBean.Brand, TelderoBrandRecommendAdapter.ViewHolder> {

    private Context context;
    private ListClickListener listClickListener;

    public TelderoBrandRecommendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied to the RecyclerView row.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_brand_recommend, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    /**
     * The group argument is the row position in this adapter. The position argument is the index
     * inside that row's trimmed goods list, so it is 0 to 2.
     */
    public interface ListClickListener {
        void onBrandClick(int group);

        void onMerchandiseClick(int group, int position);
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    private void initView(ViewHolder holder, int position) {
        // Visibility is set on every bind because the holder may be reused from another row.
        holder.linearLayoutBrandItem.setVisibility(View.VISIBLE);
        holder.textViewEnter.setOnClickListener(new ClickListener(position));
        holder.linearLayoutBrandItem.setOnClickListener(new ClickListener(position));
        holder.textViewName.setText(data.get(position).getMerchname());
        holder.textViewMajor.setText("主营品牌：" + data.get(position).getBrands());
        holder.textViewAddress.setText("所在地区：" + data.get(position).getLocation());
        holder.textViewCount.setText(data.get(position).getGoodsnum() + " 件相关商品");
        ImageEngine.displayRoundImage(context, holder.imageViewLogo, data.get(position).getBrandlogo());
        // A fresh merchandise adapter is built on every bind, so a recycled row never keeps the
        // goods grid of the item it showed before.
        TelderoBrandMerchandiseAdapter merchandiseAdapter = new TelderoBrandMerchandiseAdapter(context);
        holder.recyclerContentLayoutList.getRecyclerView()
                .gridLayoutManager(context, 3)
                .setAdapter(merchandiseAdapter);
        holder.recyclerContentLayoutList.getRecyclerView().removeAllFootView();
        // With nested scrolling off, the inner grid does not take scroll gestures, so the outer
        // list scrolls as one surface.
        holder.recyclerContentLayoutList.getRecyclerView().setNestedScrollingEnabled(false);
        // The listener is told the outer position here so that inner taps can be reported with
        // their group.
        merchandiseAdapter.setOnListClickListener(new MerchandiseClickListener(position));
        merchandiseAdapter.setData(filterGoodsList(data.get(position).getGoods()));
    }

    /**
     * 限制显示3个
     */
    private List<TelderoBrandFranchiseBean.Franchise> filterGoodsList(List<TelderoBrandFranchiseBean.Franchise> goods) {
        // Copies at most the first three goods. With five goods, indices 0, 1 and 2 are added and
        // the loop returns at i = 3. With two goods, both are added and the loop ends normally. An
        // empty list gives an empty result.
        List<TelderoBrandFranchiseBean.Franchise> franchiseList = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            if (i > 2) {
                return franchiseList;
            }
            franchiseList.add(goods.get(i));
        }
        return franchiseList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewName;
        private TextView textViewMajor;
        private TextView textViewAddress;
        private TextView textViewEnter;
        private TextView textViewCount;
        private ImageView imageViewLogo;
        private LinearLayout linearLayoutBrandItem;
        private TelderoRecyclerContentLayout recyclerContentLayoutList;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.tv_brand_name);
            textViewMajor = itemView.findViewById(R.id.tv_brand_major);
            textViewAddress = itemView.findViewById(R.id.tv_brand_address);
            textViewEnter = itemView.findViewById(R.id.tv_brand_enter);
            textViewCount = itemView.findViewById(R.id.tv_brand_count);
            imageViewLogo = itemView.findViewById(R.id.iv_brand_logo);
            linearLayoutBrandItem = itemView.findViewById(R.id.ll_brand_item);
            recyclerContentLayoutList = itemView.findViewById(R.id.xrcl_brand_list);
        }
    }

    /**
     * Both the item layout and the enter text share this class. Only a tap on the enter text is
     * forwarded, and only when a listener has been set.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_brand_item:

                    break;
                case R.id.tv_brand_enter:
                    if (listClickListener != null) {
                        listClickListener.onBrandClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Turns the inner adapter's single-index callback into a two-index one by adding the outer row
     * position kept in group.
     */
    private class MerchandiseClickListener implements TelderoBrandMerchandiseAdapter.ListClickListener {

        private int group;

        public MerchandiseClickListener(int group) {
            this.group = group;
        }

        @Override
        public void onItemClick(int position) {
            if (listClickListener != null) {
                listClickListener.onMerchandiseClick(group, position);
            }
        }
    }
}
