/*
 * Shows a home category grid. When the view type's data is a non-empty list of categories, it gets
 * a new CategoryAdapter on the non-scrolling grid; otherwise the whole row is hidden. Each cell
 * shows a circular thumbnail and the category name, and tapping it opens the local shop class
 * screen with that category's id. Cells are recycled through a small holder stored in each cell
 * view's tag.
 */
package com.teldero.main.ui.bobao.holder;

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
 * 分类列表
 */
public class TelderoBoBaoHomeCategoryHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private TelderoNoScrollGridView nsGridView;//网格列表

    public TelderoBoBaoHomeCategoryHolder(Context context, ViewGroup parent, Object tag) {
        super(context, R.layout.teldero_holder_samecity_category, parent, tag);

        nsGridView = itemView.findViewById(R.id.gv_category);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);

        Object itemData = data.getData();

        if (itemData == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        // Hidden by default and shown only once a non-empty category list is found, so a non-list
        // payload or an empty list leaves the row gone.
        itemView.setVisibility(View.GONE);

        if (itemData instanceof List) {
            List<TelderoHomeCategory> categorys = (List<TelderoHomeCategory>) itemData;

            if (categorys != null && categorys.size() > 0) {
                itemView.setVisibility(View.VISIBLE);

                // A new adapter is built on each bind, so the grid always reflects the list given
                // to this bind.
                nsGridView.setAdapter(new CategoryAdapter(context, categorys));
            }
        }

    }

    /**
     * Caches a cell's two views in its tag so recycled cells skip the view lookups.
     */
    private static class CategoryViewHolder {
        private ImageView ivCategory;
        private TextView tvCategory;
    }

    private static class CategoryAdapter extends BaseAdapter {

        private Context context;
        /**
         * The constructor replaces this initial list with the caller's list, so the adapter shares
         * that list rather than holding a copy.
         */
        private List<TelderoHomeCategory> datas = new ArrayList<>();

        public CategoryAdapter(Context context, List<TelderoHomeCategory> datas) {
            this.context = context;
            this.datas = datas;
        }

        private void updateData(List<TelderoHomeCategory> list) {
            datas.clear();
            datas.addAll(list);

            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public TelderoHomeCategory getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id follows its slot, not its category, when the list
            // changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final TelderoHomeCategory item = getItem(position);

            CategoryViewHolder holder;

            if (convertView == null) {
                // attachToRoot is false because the grid attaches the returned view itself.
                convertView = LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(R.layout.teldero_item_samecity_category, parent, false);
                holder = new CategoryViewHolder();

                holder.ivCategory = convertView.findViewById(R.id.iv_category);
                holder.tvCategory = convertView.findViewById(R.id.tv_category);

                convertView.setTag(holder);
            } else {
                // Recycled cell: reuse the views cached when it was first inflated.
                holder = (CategoryViewHolder) convertView.getTag();
            }


            ImageEngine.displayCircleImage(context, holder.ivCategory, item.getThumb());

            holder.tvCategory.setText(item.getCatename());

            // The listener is replaced on every getView, so a recycled cell opens the category it
            // currently shows.
            convertView.setOnClickListener((v)->{TelderoLocalShopClassActivity.startLocalShopClassActivity(context, item.getId());});

            return convertView;
        }
    }
}
