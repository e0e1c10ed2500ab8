/*
 * Lists brand search suggestions from a list passed in by the caller. Each row shows a title, a
 * formatted goods count and a thumbnail. Row taps are reported by position through the callback
 * type declared in TelderoHomePageSearchPromptAdapter. The list is stored as given rather than
 * copied, so the caller's later changes to it appear once the adapter is notified.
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

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageSearchPromptAdapter;
import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoBrandSearchPromptAdapter extends RecyclerView.Adapter<TelderoBrandSearchPromptAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageSearchPromptBean.BrandPrompt> prompts;
    private TelderoHomePageSearchPromptAdapter.SearchPromptClickCallback searchPromptClickCallback;
    private String keywords;

    public TelderoBrandSearchPromptAdapter(Context context, List<TelderoHomePageSearchPromptBean.BrandPrompt> prompts, TelderoHomePageSearchPromptAdapter.SearchPromptClickCallback searchPromptClickCallback) {
        this.context = context;
        this.prompts = prompts;
        this.searchPromptClickCallback = searchPromptClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_brand_search_prompt, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the caller's list, so that list must not be null.
        return prompts.size();
    }

    public void updateKeywords(String keywords){
        this.keywords = keywords;
    }
    private void initItemView(ViewHolder holder, int position) {
        String title = prompts.get(position).getTitle();
        holder.textViewSearchPrompt.setText(title);
        // The goods number fills the format argument of the string resource, so the resource
        // decides the wording around it.
        holder.textviewGoodsNum.setText(context.getString(R.string.string_brand_goods_num, prompts.get(position).getNum()));
        // The no-data goods image is passed as the fallback resource for the thumbnail.
        ImageEngine.display(context, holder.imageviewThumb, prompts.get(position).getThumb(), R.mipmap.teldero_no_data_goods);
        // Only the row layout is clickable, and the position is fixed when the row is bound.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textviewGoodsNum, textViewSearchPrompt;
        private LinearLayout linearLayoutItem;
        private ImageView imageviewThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            textviewGoodsNum = itemView.findViewById(R.id.textviewGoodsNum);
            textViewSearchPrompt = itemView.findViewById(R.id.textViewSearchPrompt);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            imageviewThumb = itemView.findViewById(R.id.imageviewThumb);
        }
    }

    /**
     * A tap is forwarded only when the view id matches the row layout and a callback was supplied.
     * Otherwise it is ignored.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.linearLayoutItem:
                    if (searchPromptClickCallback != null) {
                        searchPromptClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    public interface SearchPromptClickCallback {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
