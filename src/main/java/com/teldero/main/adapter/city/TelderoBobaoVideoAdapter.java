/*
 * Binds video entries from the inherited data list into rows. Each row shows a thumbnail plus the
 * title, price and new-item badge of the entry's first goods item. Taps on the row and taps on the
 * play icon go to one ListClickCallback through separate methods, both keyed by the row position
 * captured at bind time. No tap is reported until a listener has been set with initListener.
 */
package com.teldero.main.adapter.city;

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
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.glide.engine.ImageEngine;

public class TelderoBobaoVideoAdapter extends RecyclerAdapter<TelderoHomePageVideoBean.Video, TelderoBobaoVideoAdapter.ViewHolder> {

    private Context context;
    private TelderoInterfaces.ListClickCallback listener;

    public TelderoBobaoVideoAdapter(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public TelderoBobaoVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_video, null, false);
        TelderoBobaoVideoAdapter.ViewHolder vh = new TelderoBobaoVideoAdapter.ViewHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(TelderoBobaoVideoAdapter.ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener){
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewTitle;
        private TextView textViewPrice;
        private ImageView imageViewThumb;
        private ImageView imageViewPlay;
        private ImageView imageViewDisplay;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View rootView){
            super(rootView);
            textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);
            textViewPrice = (TextView) rootView.findViewById(R.id.textViewPrice);
            imageViewThumb = (ImageView) rootView.findViewById(R.id.imageViewThumb);
            imageViewPlay = (ImageView) rootView.findViewById(R.id.imageViewPlay);
            imageViewDisplay = (ImageView) rootView.findViewById(R.id.imageViewDisplay);
            linearLayoutItem = (LinearLayout) rootView.findViewById(R.id.linearLayoutItem);
        }
    }

    private void initView(ViewHolder holder, int position){
        // Forces the row visible on every bind, since a recycled holder may carry visibility set
        // elsewhere.
        holder.linearLayoutItem.setVisibility(View.VISIBLE);
        // Both views share the ClickListener class, and onClick tells them apart by view id.
        holder.imageViewPlay.setOnClickListener(new ClickListener(position));
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        ImageEngine.display(context, holder.imageViewThumb, data.get(position).getThumb());
        // Only the first goods entry is shown; a null or empty goods list falls to the placeholder
        // branch.
        if(data.get(position).getGoodslist() != null && data.get(position).getGoodslist().size() > 0){
            holder.textViewTitle.setText(data.get(position).getGoodslist().get(0).getTitle());
            holder.textViewPrice.setText(data.get(position).getGoodslist().get(0).getPrice());
            // Comparing from the literal side means a null isnew value counts as not new instead
            // of throwing.
            if("1".equals(data.get(position).getGoodslist().get(0).getIsnew())){
                holder.imageViewDisplay.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewDisplay.setVisibility(View.GONE);
            }
        } else {
            // Every field is reset here because the holder may have been bound before to an entry
            // that had goods.
            holder.textViewTitle.setText("---");
            holder.textViewPrice.setText("---");
            holder.imageViewDisplay.setVisibility(View.GONE);
        }
    }

    private class ClickListener implements View.OnClickListener{

        private int position;

        public ClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // The play icon also reports the tapped view, while a tap on the row itself
                // reports only the position.
                case R.id.imageViewPlay :
                    if(listener != null){
                        listener.onViewClick(position, view);
                    }
                    break;

                case R.id.linearLayoutItem :
                    if(listener != null){
                        listener.onItemClick(position);
                    }
                    break;
            }
        }
    }
}
