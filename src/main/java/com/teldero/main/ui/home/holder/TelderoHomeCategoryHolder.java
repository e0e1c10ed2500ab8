/*
 * Fills a home category grid row. bindData reads a list of areas from the TelderoViewType data and
 * builds a new CategoryAdapter for a non-scrolling grid of icon-and-name cells, whose taps go
 * through TelderoClickEvent. For a TelderoViewType.X, the first extra value sets the layout: the
 * string "5" gives five columns with px30dp margins and spacing, and any other string gives four
 * columns with px60dp. The column count is passed to the adapter so each cell picks its text size.
 * Null data or an empty list hides the row.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class TelderoHomeCategoryHolder extends TelderoBaseRvViewHolder<TelderoViewType> {
    private TelderoNoScrollGridView nsGridView;

    public TelderoHomeCategoryHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_category, parent);
        nsGridView = itemView.findViewById(R.id.gv_category);
    }

    /**
     * Wraps a view that is already inflated. That view must contain gv_category, or nsGridView
     * stays null.
     */
    public TelderoHomeCategoryHolder(Context context, View itemView) {
        super(context, itemView);
        nsGridView = itemView.findViewById(R.id.gv_category);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object o = data.getData();
        // The row is hidden, not removed. The next non-null bind sets it visible again, since
        // holders are recycled.
        if (o == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        // When the data is not an X, or its extra value is not a String, rowNum stays 4. The grid
        // then keeps the columns and margins it already had from the layout or an earlier bind.
        int rowNum = 4;
        if (data instanceof TelderoViewType.X) {
            Object extraData = ((TelderoViewType.X) data).getExtraData(0);
            if (extraData instanceof String) {
                String defaultRowNum = (String) extraData;
                if ("5".equals(defaultRowNum)) {
                    rowNum = 5;
                    //平分宽度
                    int px30dp = TelderoResUtil.getDimension(R.dimen.px30dp);
                    // Edits the grid's existing layout params in place, with margins and
                    // horizontal spacing all set to px30dp.
                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) nsGridView.getLayoutParams();
                    layoutParams1.leftMargin = px30dp;
                    layoutParams1.rightMargin = px30dp;
                    nsGridView.setHorizontalSpacing(px30dp);
                    nsGridView.setNumColumns(5);
                } else {
                    rowNum = 4;
                    // Same in-place edit for four columns, with every gap set to px60dp.
                    int px60dp = TelderoResUtil.getDimension(R.dimen.px60dp);
                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) nsGridView.getLayoutParams();
                    layoutParams1.leftMargin = px60dp;
                    layoutParams1.rightMargin = px60dp;
                    nsGridView.setHorizontalSpacing(px60dp);
                    nsGridView.setNumColumns(4);
                }
            }
        }

        // The unchecked cast assumes every element is an Area. Non-null data that is not a List
        // leaves the row visible with its previous adapter.
        if (o instanceof List) {
            List<TelderoHomePageAreaBean.Area> datas = (List<TelderoHomePageAreaBean.Area>) o;
            if (datas.size() > 0) {
                nsGridView.setAdapter(new CategoryAdapter(context, datas, rowNum));
            } else itemView.setVisibility(View.GONE);

        }
    }

    /**
     * Cached on each cell view's tag, so a reused cell skips the findViewById lookups.
     */
    private static class CategoryViewHolder {
        private ImageView ivCategory;
        private TextView tvCategory;

    }

    private static class CategoryAdapter extends BaseAdapter {
        private Context context;
        /**
         * The initial ArrayList is replaced by the list passed to the constructor. updateData
         * therefore clears and refills that caller's list object.
         */
        private List<TelderoHomePageAreaBean.Area> datas = new ArrayList<>();
        private int rowNum;

        public CategoryAdapter(Context context, List<TelderoHomePageAreaBean.Area> datas, int rowNum) {
            this.context = context;
            this.datas = datas;
            this.rowNum = rowNum;
        }

        private void updateData(List<TelderoHomePageAreaBean.Area> datas) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public TelderoHomePageAreaBean.Area getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given and otherwise inflates from the application context. The
         * click listener is set again on every call, so a reused cell opens its current item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TelderoHomePageAreaBean.Area item = getItem(position);
            CategoryViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(R.layout.teldero_item_home_category, parent, false);
                vh = new CategoryViewHolder();
                vh.ivCategory = convertView.findViewById(R.id.iv_category);
                vh.tvCategory = convertView.findViewById(R.id.tv_category);
                convertView.setTag(vh);
            } else {
                vh = (CategoryViewHolder) convertView.getTag();
            }

            ImageEngine.displayCircleImage(context, vh.ivCategory, item.getIcon());
            vh.tvCategory.setText(item.getNavname());
            convertView.setOnClickListener(v -> TelderoClickEvent.conversionToActivity(context, item.getClicktype(), item.getClickbody(), item.getClickvalue(), false));

            // Text size follows the column count: px20sp for five columns, px24sp otherwise.
            if (rowNum == 5) {
                vh.tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px20sp));
            } else {
                vh.tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px24sp));
            }
            return convertView;
        }
    }


}
