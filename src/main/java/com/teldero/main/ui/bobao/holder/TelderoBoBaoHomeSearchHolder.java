/*
 * Renders a search entry row whose center area opens the home search screen when tapped; binding
 * adds nothing beyond the base class.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.OnClickListener;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;

public class TelderoBoBaoHomeSearchHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    private ConstraintLayout cl_center;

    public TelderoBoBaoHomeSearchHolder(Context context, ViewGroup viewGroup, Object listener) {
        super(context, R.layout.teldero_holder_bobao_homesearch, viewGroup, listener);
        cl_center = itemView.findViewById(R.id.cl_center);
        // The listener field is already set at this point, because Java runs field initializers
        // after super() returns and before the rest of the constructor body.
        cl_center.setOnClickListener(onClickListener);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            super.onClick(view);
            switch (view.getId()) {
                case R.id.cl_center:
                    // Taps that isFastDoubleClick reports as too close to the previous one are
                    // dropped, so a quick double tap does not open the screen twice.
                    if(TelderoTools.isFastDoubleClick()) return;
                    TelderoHomeSearchActivity.startHomeSearchActivity(context, 1, 3);
                    break;
            }
        }
    };

}
