/*
 * Shows one list row holding a non-scrolling grid of category icons with their names. bindData
 * hides the row when the TelderoViewType carries no data; otherwise, if the data is a List, it
 * builds a new CategoryAdapter over that list and sets it on the grid. The adapter inflates each
 * cell once and keeps the cell's two views in a CategoryViewHolder stored as the view tag. On
 * every getView it loads the round thumbnail, sets the name and binds a click that opens the local
 * shop class screen with that category's id.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoHomeCategory;
import com.teldero.main.ui.shop.TelderoLocalShopClassActivity;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a grid of home categories from a TelderoViewType whose data is a list. A null payload
 * hides the whole row.
 */
public class TelderoSameCityHomeCategoryHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    /**
     * Field initializers run after the superclass constructor returns, so itemView is already
     * inflated from the layout given to super when the grid is looked up here.
     */
    private TelderoNoScrollGridView nsGridView = itemView.findViewById(R.id.gv_category);

    public TelderoSameCityHomeCategoryHolder(Context context, ViewGroup parent, Object extraData) {
        super(context, R.layout.teldero_holder_samecity_category, parent, extraData);
    }

    @Override
    public void bindData(int position, TelderoViewType item) {
        super.bindData(position, item);
        Object sourceData = item.getData();
        if (sourceData == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE because a recycled holder may have been hidden by an
        // earlier bind whose payload was null.
        itemView.setVisibility(View.VISIBLE);
        // Data that is not a List leaves in place whatever adapter the grid had from a previous
        // bind.
        if (sourceData instanceof List) {
            // Element types are not checked here; each element is read as a TelderoHomeCategory
            // only when getView asks for it.
            List<TelderoHomeCategory> categories = (List<TelderoHomeCategory>) sourceData;
            CategoryAdapter adapter = new CategoryAdapter(context, categories);
            nsGridView.setAdapter(adapter);
        }
    }

    /**
     * Static nested class, so it holds no reference to the holder; it keeps the list it was given,
     * not a copy, and getCount and getView read that list directly.
     */
    private static class CategoryAdapter extends BaseAdapter {
        private Context context;
        private List<TelderoHomeCategory> datas = new ArrayList<>();

        public CategoryAdapter(Context context, List<TelderoHomeCategory> datas) {
            this.context = context;
            this.datas = datas;
        }

        /**
         * Empties and refills the list held now, which after construction is the list the caller
         * passed in, then asks the grid to redraw.
         */
        private void updateData(List<TelderoHomeCategory> newDatas) {
            this.datas.clear();
            this.datas.addAll(newDatas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, so an adapter built over null shows an empty grid.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public TelderoHomeCategory getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TelderoHomeCategory categoryItem = getItem(position);
            CategoryViewHolder viewHolder = null;
            // First use of a cell: it is inflated with the application instance rather than the
            // adapter's context, and attachToRoot is false so the grid adds the cell itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(R.layout.teldero_item_samecity_category, parent, false);
                viewHolder = new CategoryViewHolder();
                viewHolder.ivCategory = convertView.findViewById(R.id.iv_category);
                viewHolder.tvCategory = convertView.findViewById(R.id.tv_category);
                convertView.setTag(viewHolder);
            } else {
                // A recycled cell reuses the views cached in its tag when it was first inflated.
                viewHolder = (CategoryViewHolder) convertView.getTag();
            }
            ImageEngine.displayCircleImage(context, viewHolder.ivCategory, categoryItem.getThumb());
            viewHolder.tvCategory.setText(categoryItem.getCatename());
            // The listener is replaced on every call, so a recycled cell opens the category now at
            // this position, not one it showed earlier.
            convertView.setOnClickListener(view -> {
                TelderoLocalShopClassActivity.startLocalShopClassActivity(context, categoryItem.getId());
            });
            return convertView;
        }
    }

    private static class CategoryViewHolder {
        private ImageView ivCategory;
        private TextView tvCategory;
    }
}
