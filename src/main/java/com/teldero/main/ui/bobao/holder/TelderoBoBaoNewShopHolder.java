/*
 * Shows a horizontally scrolling strip of newly listed shops inside one outer list row. The
 * constructor sets up the inner RecyclerView once, with a horizontal LinearLayoutManager, the
 * activity's InnerDecoration and a TelderoBobaoHomeAdapter. Each bindData only replaces the
 * adapter's children with the group's list.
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
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoHomeActivity;
import com.teldero.main.ui.bobao.adapter.TelderoBobaoHomeAdapter;

public class TelderoBoBaoNewShopHolder extends TelderoBaseRvViewHolder<TelderoShop.BobaoShopGroup> {

    protected RecyclerView recyclerNewShop;

    protected TelderoBobaoHomeAdapter bobaoHomeAdapter;

    public TelderoBoBaoNewShopHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_bobao_new_shop, viewGroup);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoShop.BobaoShopGroup data) {
        super.bindData(position, data);

        //最新商铺
        bobaoHomeAdapter.clearChild();
        // This row is never hidden here, unlike the recommended-goods row. Clearing first keeps a
        // rebind from appending to the previous shops.
        bobaoHomeAdapter.addChild(data.getList());
    }

    private void initView(View parentView) {
        recyclerNewShop = parentView.findViewById(R.id.recyclerNewShop);
        //最新商铺
        bobaoHomeAdapter = new TelderoBobaoHomeAdapter(context);
        LinearLayoutManager newShopLayoutManager = new LinearLayoutManager(context);
        newShopLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        // Added once during setup; adding it on each bind would accumulate spacing.
        recyclerNewShop.addItemDecoration(new TelderoBoBaoHomeActivity.InnerDecoration());
        recyclerNewShop.setLayoutManager(newShopLayoutManager);
        recyclerNewShop.setAdapter(bobaoHomeAdapter);

    }

}
