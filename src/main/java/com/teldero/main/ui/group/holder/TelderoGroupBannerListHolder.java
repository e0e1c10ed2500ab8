/*
 * Binds a banner row that hosts a rolling page view. Each bind attaches a click listener and
 * requests banner data for it, and a tap on a rolled item is routed to an activity by that item's
 * click type, body and value.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageBannerBean;
import com.teldero.main.view.group.TelderoGroupPageRoll;

public class TelderoGroupBannerListHolder extends TelderoBaseRvViewHolder<TelderoHomePageBannerBean> {

    private TelderoGroupPageRoll groupPageRollGroup;

    public TelderoGroupBannerListHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_group_banner, parent);
        initView(itemView);
    }

    private void initView(View itemView) {
        groupPageRollGroup = itemView.findViewById(R.id.groupPageRoll_group_area);
    }

    @Override
    public void bindData(int position, TelderoHomePageBannerBean data) {
        super.bindData(position, data);
        // Listener and request are set again on every bind, so a recycled holder reloads its
        // banner data.
        groupPageRollGroup.initListener(new ListClickListener(groupPageRollGroup));
        groupPageRollGroup.initRequest(TelderoParams.getBannerListParams("23", "6"));
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        private View v;

        public ListClickListener(View v) {
            this.v = v;
        }

        @Override
        public void onItemClick(int position) {
            // Acts only when the listener was built for the banner area view; a position with no
            // roll data is ignored.
            if (v.getId() == R.id.groupPageRoll_group_area) {
                final TelderoClickBean bean = groupPageRollGroup.getRollData(position);
                if (bean != null) {
                    TelderoClickEvent.conversionToActivity(context, bean.getClicktype(), bean.getClickbody(), bean.getClickvalue(), false);
                }
                return;
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            // Unboxes the view's tag, so the clicked view must carry an Integer tag.
            int viewTag = (int) view.getTag();

            switch (view.getId()) {

            }
        }
    }
}
