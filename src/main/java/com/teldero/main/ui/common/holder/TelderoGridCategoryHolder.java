/*
 * Shows a grid of category entries inside one RecyclerView item, using a GridView fed by
 * CategoryAdapter. bindData hides the whole item when the payload is null or an empty List,
 * chooses four or five columns from extra slot 0, and sets a new adapter on each bind. Each cell
 * handles either a home-page Area, which opens its click target through TelderoClickEvent, or a
 * Class, which opens the sub-category goods list by its id.
 */
package com.teldero.main.ui.common.holder;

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
import com.bf.get.future.databinding.TelderoHolderGridCategoryBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.common.activity.TelderoSubCategoryGoodListActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class TelderoGridCategoryHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType.X, TelderoHolderGridCategoryBinding> {

    /**
     * Kept in the convertView's tag so reused GridView cells skip the findViewById lookups.
     */
    private static class CategoryViewHolder {

        private ImageView ivCategory;
        private TextView tvCategory;
    }

    private static class CategoryAdapter extends BaseAdapter {

        private Context context;
        /**
         * The constructor replaces this with the caller's list itself, so the adapter reads the
         * same List that the bound item holds.
         */
        private List datas = new ArrayList<>();
        private int rowNum;

        public CategoryAdapter(Context context, List datas, int rowNum) {
            this.context = context;
            this.datas = datas;
            this.rowNum = rowNum;
        }

        private void updateData(List datas) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            CategoryViewHolder viewHolder;
            if (convertView == null) {
                // Inflated with the application context; the adapter's own context is still used
                // for image loading and for click navigation.
                convertView = LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(R.layout.teldero_item_home_category, parent, false);
                viewHolder = new CategoryViewHolder();
                viewHolder.ivCategory = (ImageView) convertView.findViewById(R.id.iv_category);
                viewHolder.tvCategory = (TextView) convertView.findViewById(R.id.tv_category);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CategoryViewHolder) convertView.getTag();
            }
            // Only Area and Class items are filled in; items of other types leave the cell's views
            // as they are.
            if (item instanceof TelderoHomePageAreaBean.Area) {
                TelderoHomePageAreaBean.Area area = (TelderoHomePageAreaBean.Area) item;
                ImageEngine.displayCircleImage(context, viewHolder.ivCategory, area.getIcon());
                viewHolder.tvCategory.setText(area.getNavname());
                // The listener is set again on every getView so a reused cell opens the item now
                // at this position.
                convertView.setOnClickListener(v -> TelderoClickEvent.conversionToActivity(this.context, area.getClicktype(), area.getClickbody(), area.getClickvalue(), false));
            } else if (item instanceof TelderoHomePageClassBean.Class) {
                TelderoHomePageClassBean.Class clazz = (TelderoHomePageClassBean.Class) item;
                CommonDataBindingAdapter.setImage(viewHolder.ivCategory, clazz.getThumb());
                viewHolder.tvCategory.setText(clazz.getName());
                convertView.setOnClickListener(v -> TelderoSubCategoryGoodListActivity.startActivity(context, clazz.getId()));
            }
            // Five columns use the smaller text size to fit narrower cells; any other rowNum uses
            // the larger size.
            if (rowNum == 5) {
                viewHolder.tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px20sp));
            } else
                viewHolder.tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px24sp));
            return convertView;
        }
    }

    public TelderoGridCategoryHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_grid_category, parent);
    }

    @Override
    public void bindData(int itemPosition, TelderoViewType.X viewType) {
        super.bindData(itemPosition, viewType);
        Object data = viewType.getData();
        // A null payload hides the whole item and skips all grid setup.
        if (null == data) {
            itemView.setVisibility(View.GONE);
            return;
        } else
            itemView.setVisibility(View.VISIBLE);
        // When slot 0 is not a String, rowNum stays 4 for the text size, and the GridView keeps
        // the margins and column count from its layout or a previous bind.
        int rowNum = 4;
        if (viewType instanceof TelderoViewType.X) {
            Object extraData = viewType.getExtraData(0);
            if (extraData instanceof String) {
                // "5" gives five columns with px30dp margins and spacing; any other String gives
                // four columns with px60dp margins and spacing.
                if ("5".equals((String) extraData)) {
                    rowNum = 5;
                    int dp15 = TelderoResUtil.getDimension(R.dimen.px30dp);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.gvCategory.getLayoutParams();
                    layoutParams.leftMargin = dp15;
                    layoutParams.rightMargin = dp15;
                    binding.gvCategory.setHorizontalSpacing(dp15);
                    binding.gvCategory.setNumColumns(rowNum);
                } else {
                    rowNum = 4;
                    int dp20 = TelderoResUtil.getDimension(R.dimen.px60dp);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.gvCategory.getLayoutParams();
                    layoutParams.leftMargin = dp20;
                    layoutParams.rightMargin = dp20;
                    binding.gvCategory.setHorizontalSpacing(dp20);
                    binding.gvCategory.setNumColumns(rowNum);
                }
            }
        }
        if (data instanceof List) {
            List dataList = (List) data;
            // A non-empty list gets a new adapter on each bind, and an empty list hides the item.
            // A payload that is not a List leaves the grid unchanged but visible.
            if (dataList.size() > 0)
                binding.gvCategory.setAdapter(new CategoryAdapter(context, dataList, rowNum));
            else
                itemView.setVisibility(View.GONE);
        }
    }
}
