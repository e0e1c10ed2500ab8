/*
 * Shows brand suggestions as rows, each with the brand title, a goods count and a thumbnail. Each
 * bind reads the brand at that position, formats the count through a string resource and loads the
 * thumbnail with a fallback image. It then attaches a ClickListener that reports the tapped
 * position to the SearchPromptClickCallback. The brand list is kept by reference, so after the
 * caller changes it the adapter must be notified before RecyclerView sees the new contents.
 */
package com.teldero.main.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.search.entity.TelderoPromptBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoSearchPromptBrandAdapter extends RecyclerView.Adapter<TelderoSearchPromptBrandAdapter.ViewHolder> {
    private Context context;
    private List<TelderoPromptBean.Brand> brands;
    /**
     * May be null, in which case taps do nothing.
     */
    private SearchPromptClickCallback searchPromptClickCallback;

    public TelderoSearchPromptBrandAdapter(Context context, List<TelderoPromptBean.Brand> brands, SearchPromptClickCallback searchPromptClickCallback) {
        this.context = context;
        this.brands = brands;
        this.searchPromptClickCallback = searchPromptClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_search_prompt_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list throws here.
        return brands.size();
    }

    private void initItemView(ViewHolder holder, int position) {
        String title = brands.get(position).getTitle();
        holder.textViewSearchPrompt.setText(title);
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        // getNum is the format argument of string_brand_goods_num, so the resource's placeholder
        // decides how the count is shown.
        holder.textViewSearchCount.setText(context.getString(R.string.string_brand_goods_num, brands.get(position).getNum()));
        // The thumbnail URL is passed as is, without the formatImageUrl step the goods adapters
        // use, and teldero_no_data_goods is the fallback image.
        ImageEngine.display(context, holder.imageViewSearchThumb, brands.get(position).getThumb(), R.mipmap.teldero_no_data_goods);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewSearchPrompt;
        private ImageView imageViewSearchThumb;
        private TextView textViewSearchCount;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View view) {
            super(view);
            textViewSearchPrompt = view.findViewById(R.id.textViewSearchPrompt);
            imageViewSearchThumb = view.findViewById(R.id.imageViewSearchThumb);
            textViewSearchCount = view.findViewById(R.id.textViewSearchCount);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
        }
    }

    /**
     * Holds the position from the latest bind; each rebind replaces it with a new instance.
     */
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linearLayoutItem) {
                // The callback is checked on every tap, so a null callback drops the tap without
                // error.
                if (searchPromptClickCallback != null) searchPromptClickCallback.onItemClick(position);
            }
        }
    }

    public interface SearchPromptClickCallback {
        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
