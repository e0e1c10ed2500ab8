/*
 * Shows a horizontally scrolling strip of recommended goods inside one outer list row. The
 * constructor inflates the row and wires an inner RecyclerView to its own TelderoBobaoHomeAdapter
 * once. Each bindData then only swaps the adapter's children for the bound group's list, or hides
 * the row when there is nothing to show.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.bobao.TelderoRecommendGoods;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoHomeActivity;
import com.teldero.main.ui.bobao.adapter.TelderoBobaoHomeAdapter;

public class TelderoBoBaoHomeRecommendGoodHolder extends TelderoBaseRvViewHolder<TelderoRecommendGoods> {

    protected RecyclerView recyclerRecommendGoods;

    protected TelderoBobaoHomeAdapter bobaoHomeAdapter;

    public TelderoBoBaoHomeRecommendGoodHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_bobao_recommend_good, viewGroup);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoRecommendGoods data) {
        super.bindData(position, data);
        // A null or empty group collapses the row with GONE so it takes no space. In that case the
        // adapter keeps whatever children it had before.
        if(data == null || data.isEmpty()) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Clearing before adding makes a rebind replace the previous goods instead of appending to
        // them.
        bobaoHomeAdapter.clearChild();
        bobaoHomeAdapter.addChild(data.getList());
    }

    private void initView(View parentView) {
        recyclerRecommendGoods = parentView.findViewById(R.id.recyclerRecommendGoods);

        //热销商品
        bobaoHomeAdapter = new TelderoBobaoHomeAdapter(context);
        LinearLayoutManager saleLayoutManager = new LinearLayoutManager(context);
        saleLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        // The decoration is added once here, because adding it on every bind would stack its
        // offsets.
        recyclerRecommendGoods.addItemDecoration(new TelderoBoBaoHomeActivity.InnerDecoration());
        recyclerRecommendGoods.setLayoutManager(saleLayoutManager);
        recyclerRecommendGoods.setAdapter(bobaoHomeAdapter);

    }

}
