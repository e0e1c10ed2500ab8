/*
 * Renders a home-page recommendation block as a non-scrolling grid of rounded images. bindData
 * takes the bound TelderoViewType payload and hides the row when the payload is null; when it is a
 * List, it builds a fresh RecommendAdapter over it. The adapter reuses each grid cell's view
 * through a tag-held CategoryViewHolder and attaches the cell's click on every getView call.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows recommendation images in a grid that does not scroll. Each cell's click goes through
 * TelderoClickEvent with that cell's click type, body and value.
 */
public class TelderoHomeRecommendHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private TelderoNoScrollGridView nsGridView;

    public TelderoHomeRecommendHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_recommend, parent);
        nsGridView = itemView.findViewById(R.id.gv_recommend);

    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object obj = data.getData();
        // A null payload hides the whole item. Visibility is set back to VISIBLE for non-null data
        // because this holder may be recycled from a hidden one.
        if (obj == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // A payload that is not a List leaves the grid's previous adapter in place. List elements
        // are cast without a check, so they must be InfoBean instances.
        if (obj instanceof List) {
            List<TelderoHomeRecommend.InfoBean> datas = (List<TelderoHomeRecommend.InfoBean>) obj;
            nsGridView.setAdapter(new RecommendAdapter(context, datas));
        }
    }

    /**
     * Tag object cached on each inflated cell, so later getView calls skip findViewById.
     */
    private static class CategoryViewHolder {
        private ImageView ivCategory;

    }

    /**
     * Keeps the list it is given rather than copying it, so getCount and getItem read that list
     * directly; a null list counts as zero cells.
     */
    private static class RecommendAdapter extends BaseAdapter {

        private List<TelderoHomeRecommend.InfoBean> datas = new ArrayList<>();
        private Context context;

        public RecommendAdapter(Context context, List<TelderoHomeRecommend.InfoBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        private void updateData(List<TelderoHomeRecommend.InfoBean> datas) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public TelderoHomeRecommend.InfoBean getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final TelderoHomeRecommend.InfoBean infoBean = getItem(i);
            CategoryViewHolder holder;
            // A null convertView means the grid has no cell to recycle, so one is inflated with
            // the application context and tagged with its holder. Otherwise the holder comes back
            // from the tag.
            if (view == null) {
                view = LayoutInflater.from(TelderoMyApplication.getApplication())
                        .inflate(R.layout.teldero_item_home_recommend, viewGroup, false);
                holder = new CategoryViewHolder();
                holder.ivCategory = view.findViewById(R.id.iv_category);
                view.setTag(holder);
            } else {
                holder = (CategoryViewHolder) view.getTag();
            }
            // The image and the click are set on every call, because a recycled cell may still
            // show another entry's image and listener.
            ImageEngine.displayRoundImage(context, holder.ivCategory, infoBean.getImg(), 10);
            TelderoTools.resizeImageSize(context,holder.ivCategory,340,239,30,30,10,2);
            view.setOnClickListener(v -> TelderoClickEvent.conversionToActivity(context, infoBean.getClicktype(), infoBean.getClickbody(), infoBean.getClickvalue(), false));
            return view;
        }
    }
}
