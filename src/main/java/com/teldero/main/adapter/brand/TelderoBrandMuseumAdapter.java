/*
 * Lists brands as rows with thumbnail and name, grouped under sort-key headers: a row's header
 * block is shown only where a new group starts. The class is marked deprecated but still binds
 * through onBindViewHolder to initView, reading the inherited data list. Taps on a row are
 * forwarded as the position to the registered ListClickListener.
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
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.brand.TelderoBrandMuseumBean;
import com.glide.engine.ImageEngine;

@Deprecated
public class TelderoBrandMuseumAdapter extends RecyclerAdapter<TelderoBrandMuseumBean.Museum, TelderoBrandMuseumAdapter.ViewHolder> {

    private Context context;
    private ListClickListener listClickListener;

    public TelderoBrandMuseumAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_brand_museum, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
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
        // Sort text is set on every row, even when its header block ends up hidden.
        holder.textViewBrandSort.setText(this.data.get(position).getSort());
        holder.textViewBrandName.setText(this.data.get(position).getTitle());
        holder.linearLayoutBrandItem.setVisibility(View.VISIBLE);
        holder.linearLayoutBrandItem.setOnClickListener(new ClickListener(position));
        ImageEngine.display(context, holder.imageViewBrandThumb, this.data.get(position).getThumb());
        // The first row always shows its header. A later row shows it only if its sort and the
        // previous row's sort are both non-empty per TelderoTools.isEmpty and differ. Sorts "A",
        // "A", "B" give visible, hidden, visible, and an empty sort on either side hides the
        // header.
        if (position == 0) {
            holder.linearLayoutBrandSort.setVisibility(View.VISIBLE);
        } else {
            if (!TelderoTools.isEmpty(this.data.get(position).getSort())) {
                if (!TelderoTools.isEmpty(this.data.get(position - 1).getSort()) && !this.data.get(position).getSort().equals(this.data.get(position - 1).getSort())) {
                    holder.linearLayoutBrandSort.setVisibility(View.VISIBLE);
                    // Returns early so the GONE below is skipped; every other path falls through
                    // to hide the header.
                    return;
                }
            }
            // Set explicitly on each path because recycled holders keep the previous row's header
            // visibility.
            holder.linearLayoutBrandSort.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewBrandSort;
        /**
         * Wraps the sort label and is toggled per row to form the group headers.
         */
        private LinearLayout linearLayoutBrandSort;
        private ImageView imageViewBrandThumb;
        private TextView textViewBrandName;
        private LinearLayout linearLayoutBrandItem;

        public ViewHolder(View view) {
            super(view);
            this.textViewBrandSort = (TextView) view.findViewById(R.id.tv_brand_sort);
            this.linearLayoutBrandSort = (LinearLayout) view.findViewById(R.id.ll_brand_sort);
            this.imageViewBrandThumb = (ImageView) view.findViewById(R.id.iv_brand_thumb);
            this.textViewBrandName = (TextView) view.findViewById(R.id.tv_brand_name);
            this.linearLayoutBrandItem = (LinearLayout) view.findViewById(R.id.ll_brand_item);
        }
    }
}
