/*
 * Lists new-arrival groups from the base RecyclerAdapter's data; each row shows a time label and a
 * nested two-column grid of that group's goods. Every bind builds a fresh
 * TelderoBobaoDisplayAdapter, gives it the row position as its group index and hands it the
 * ItemClickCallback from the constructor. A tap inside a nested grid therefore reports both the
 * group row and the goods index.
 */
package com.teldero.main.adapter.city;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.city.TelderoBobaoNewBean;

/**
 * 博宝新品分类列表适配器
 */

public class TelderoBobaoNewAdapter extends RecyclerAdapter<TelderoBobaoNewBean.New, TelderoBobaoNewAdapter.ViewHolder> {

    private Context context;
    private TelderoInterfaces.ItemClickCallback listener;


    public TelderoBobaoNewAdapter(Context context, TelderoInterfaces.ItemClickCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public TelderoBobaoNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_new, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TelderoBobaoNewAdapter.ViewHolder holder, int position) {

        initView(holder, position);
        initData(holder, position);
    }

    private void initView(ViewHolder holder, int position) {

        holder.linearLayoutItem.setVisibility(View.VISIBLE);
        // The label is the group's time with a fixed suffix appended.
        holder.textViewDate.setText(data.get(position).getTime() + "掌柜上新");
    }

    private void initData(ViewHolder holder, int position) {

        // Each bind replaces the previous nested adapter with a new one, so a recycled holder
        // shows only this group's goods.
        holder.adapter = new TelderoBobaoDisplayAdapter(context, position, data.get(position).getGoods());
        holder.adapter.initListener(listener);
        holder.recyclerViewGoods.setAdapter(holder.adapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewDate;
        private RecyclerView recyclerViewGoods;
        private LinearLayout linearLayoutItem;
        private TelderoBobaoDisplayAdapter adapter;

        public ViewHolder(View view) {
            super(view);

            textViewDate = (TextView) view.findViewById(R.id.textViewDate);
            recyclerViewGoods = (RecyclerView) view.findViewById(R.id.recyclerViewGoods);
            linearLayoutItem = (LinearLayout) view.findViewById(R.id.linearLayoutItem);

            // The two-column grid and the other list settings are applied once per holder, not per
            // bind, and stay with the nested list when the holder is reused.
            recyclerViewGoods.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerViewGoods.setItemAnimator(new DefaultItemAnimator());
            recyclerViewGoods.setHasFixedSize(true);
            recyclerViewGoods.setNestedScrollingEnabled(true);
        }
    }
}
