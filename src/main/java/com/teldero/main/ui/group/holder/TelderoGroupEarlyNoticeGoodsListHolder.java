/*
 * Binds a row for goods announced ahead of the group sale: thumbnail, title, group price, start
 * time and stock, each taken straight from the bound goods. The stock line is a formatted string
 * resource with groupstock as its argument, and no click handling is attached here.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.glide.engine.ImageEngine;

public class TelderoGroupEarlyNoticeGoodsListHolder extends TelderoBaseRvViewHolder<TelderoGroupCategoryGood> {

    protected ImageView ivThumb;
    protected TextView tvName;
    protected TextView tvPriceNow;
    private ConstraintLayout ctlGroupGoodsItem;
    protected TextView tvPstarttime;
    private TextView tvGroupstock;

    public TelderoGroupEarlyNoticeGoodsListHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_group_early_good, parent);
        initView(itemView);
    }

    private void initView(View view) {
        ivThumb = view.findViewById(R.id.iv_group_thumb);
        tvName = view.findViewById(R.id.tv_group_title);
        tvPriceNow = view.findViewById(R.id.tv_group_price);
        tvPstarttime = view.findViewById(R.id.tv_pstarttime);
        tvGroupstock = view.findViewById(R.id.tv_groupstock);
        ctlGroupGoodsItem = view.findViewById(R.id.ctl_group_goods_item);
    }

    @Override
    public void bindData(int position, TelderoGroupCategoryGood data) {
        super.bindData(position, data);
        ImageEngine.display(context, ivThumb, data.getThumb(), R.mipmap.teldero_no_data_goods);
        tvName.setText(data.getTitle());
        tvPriceNow.setText(data.getGroupsprice());
        tvPstarttime.setText(data.getPstarttime());
        // getString with a format argument fills the resource's placeholder, so groupstock "50"
        // appears inside the localized stock sentence.
        tvGroupstock.setText(context.getResources().getString(R.string.string_group_groupstock, data.getGroupstock()));
    }
}
