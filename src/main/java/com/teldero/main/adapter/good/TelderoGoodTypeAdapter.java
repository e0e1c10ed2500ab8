/*
 * Renders goods sub-categories as grid cells that show a name and a thumbnail, which ImageEngine
 * loads from getThumb with a mipmap resource also passed in. Each cell reports its click as
 * onItemClick(position) to the ListClickCallback set through initListener. TelderoGoodSortAdapter
 * installs one such callback per parent row so it can add that row's index. If no callback has
 * been set, clicks are dropped.
 */
package com.teldero.main.adapter.good;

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
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.good.TelderoGoodCateBean;
import com.glide.engine.ImageEngine;

public class TelderoGoodTypeAdapter extends RecyclerAdapter<TelderoGoodCateBean.Son, TelderoGoodTypeAdapter.ViewHolder> {

    private Context context;
    private TelderoInterfaces.ListClickCallback listener;

    public TelderoGoodTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout's layout_* attributes are ignored and
        // the grid cell gets RecyclerView's default params.
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_good_type, null, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {
        this.listener = listener;
    }

    private void initView(ViewHolder holder, int position) {
        holder.textViewTitle.setText(data.get(position).getName());

        // The listener is rebuilt on every bind with the current position, so a recycled cell
        // reports the item it is now showing.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // The image is requested again on every bind, so a recycled cell never keeps the previous
        // item's thumbnail request.
        ImageEngine.display(context, holder.imageViewThumb, data.get(position).getThumb(), R.mipmap.teldero_no_data_good_cate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewTitle;
        private ImageView imageViewThumb;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
        }
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only linearLayoutItem carries this listener, so the id check passes for each click
            // it gets.
            if (v.getId() == R.id.linearLayoutItem) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        }
    }
}
