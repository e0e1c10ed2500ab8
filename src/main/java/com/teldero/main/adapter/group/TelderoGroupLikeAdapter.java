/*
 * Shows group goods from the data list held by the xrecyclerview RecyclerAdapter base. Each item
 * has a thumbnail, a title, a market price, and a sold-out mark when its total is zero. Tapping an
 * item's container reports its position through onItemClick on the listener set by
 * setOnListClickListener.
 */
package com.teldero.main.adapter.group;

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
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupLikeBean;
import com.glide.engine.ImageEngine;

public class TelderoGroupLikeAdapter extends RecyclerAdapter<TelderoGroupLikeBean.Like, TelderoGroupLikeAdapter.ViewHolder>
{
    private Context context;
    private ListClickListener listClickListener;

    public TelderoGroupLikeAdapter(Context context)
    {
        super(context);
        // The base keeps the items in its data field, which initView reads by position. This field
        // is only the context used for inflating and image loading.
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_group_like, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        initView(holder, position);
    }

    public void setOnListClickListener(ListClickListener listClickListener)
    {
        this.listClickListener = listClickListener;
    }

    private void initView(ViewHolder holder, int position)
    {
        // A total that parses to 0 shows the sold-out image. Both branches set visibility because
        // recycled holders keep the last row's state.
        if (TelderoTools.parseInt(data.get(position).getTotal()) == 0)
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        else
            holder.imageViewSellOut.setVisibility(View.GONE);
        holder.textViewGroupTitle.setText(data.get(position).getTitle());
        holder.textViewGroupPrice.setText(data.get(position).getMarketprice());
        // The item container is made visible on every bind, then given a click listener that holds
        // this bind's position.
        holder.linearLayoutGroupItem.setVisibility(View.VISIBLE);
        holder.linearLayoutGroupItem.setOnClickListener(new ClickListener(position));
        ImageEngine.display(context, holder.imageViewGroupThumb, data.get(position).getThumb());
        // The thumbnail is resized on each bind through the shared tool, using fixed size
        // arguments.
        TelderoTools.resizeImageSize(context, holder.imageViewGroupThumb, 216, 250, 30, 30, 22, 3);
    }

    private class ClickListener implements View.OnClickListener
    {
        private int position;

        public ClickListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            // Only the container's id is acted on, and only when a listener is set; any other
            // click does nothing.
            switch (v.getId())
            {
                case R.id.ll_group_item:
                    if (listClickListener != null)
                        listClickListener.onItemClick(position);
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imageViewGroupThumb;
        private TextView textViewGroupTitle;
        private TextView textViewGroupPrice;
        private LinearLayout linearLayoutGroupItem;
        private ImageView imageViewSellOut;

        public ViewHolder(View view)
        {
            super(view);
            imageViewGroupThumb = (ImageView) view.findViewById(R.id.iv_group_thumb);
            textViewGroupTitle = (TextView) view.findViewById(R.id.tv_group_title);
            textViewGroupPrice = (TextView) view.findViewById(R.id.tv_group_price);
            linearLayoutGroupItem = (LinearLayout) view.findViewById(R.id.ll_group_item);
            imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        }
    }

    /**
     * onViewClick is declared here, but this adapter calls only onItemClick.
     */
    public interface ListClickListener
    {

        void onItemClick(int position);

        void onViewClick(View view, int position);
    }
}
