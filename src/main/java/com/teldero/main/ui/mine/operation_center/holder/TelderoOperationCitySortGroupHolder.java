/*
 * Binds a section header row in the city list, showing the title carried by a Data object inside
 * the row's TelderoViewType payload.
 */
package com.teldero.main.ui.mine.operation_center.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoOperationCitySortGroupHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    protected TextView tvTitle;

    public TelderoOperationCitySortGroupHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_operation_sort_group, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object localObj = data.getData();
        // A null or non-Data payload returns early, leaving the title view with whatever text it
        // had from an earlier bind.
        if (localObj == null || !(localObj instanceof Data))
            return;

        Data theData = (Data) localObj;
        tvTitle.setText(theData.title);
    }

    private void initView(View itemView) {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public static class Data {
        private String title;

        public String getTitle() {
            return title;
        }

        /**
         * Returns this, so a header can be built and titled in one expression, as in new
         * Data().setTitle(title).
         */
        public Data setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
