/*
 * Builds a home section header row. It collapses to zero height when its data is Boolean false,
 * restores wrap-content height when the data is Boolean true, and opens the more-enjoyment screen
 * from its see-more text. Data of any other type leaves the height unchanged. Both tab callbacks
 * do nothing.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.shop.TelderoMoreEnjoymentActivity;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class TelderoHomeBoyGirlGroupHolder extends TelderoBaseRvViewHolder<TelderoViewType> implements OnTabSelectListener {

    private TextView tvSeeMore;
    private ConstraintLayout clTitle;
    private TextView tvPopu;

    public TelderoHomeBoyGirlGroupHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_boygirl_group, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);

        // A false value returns early, before the see-more click listener is set for this bind.
        Object o = data.getData();
        if (o != null && o instanceof Boolean) {
            boolean isShow = (boolean) o;
            if (!isShow) {
                setItemViewHeight(itemView.findViewById(R.id.root), 0);
                return;
            } else {
                setItemViewHeight(itemView.findViewById(R.id.root), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // Set on every bind, replacing the listener from an earlier bind of this recycled view.
        tvSeeMore.setOnClickListener(v -> TelderoMoreEnjoymentActivity.startMoreEnjoymentActivity(context));
    }


    private void initView(View itemView) {
        tvPopu = (TextView) itemView.findViewById(R.id.tv_popu);
        clTitle = (ConstraintLayout) itemView.findViewById(R.id.cl_title);
        tvSeeMore = itemView.findViewById(R.id.tv_see_more);
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
