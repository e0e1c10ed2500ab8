/*
 * Binds a group header row in the city list. The item's data must be a nested Data object, whose
 * title is copied into the header's text view.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoSameCityCitySortGroupHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    protected TextView tvTitle;

    public TelderoSameCityCitySortGroupHolder(Context context, ViewGroup parentView) {
        super(context, R.layout.teldero_holder_samecity_sort_group, parentView);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object _data = data.getData();
        // Any other payload, or null, leaves the previous title in place, which matters when rows
        // are recycled.
        if (_data != null && _data instanceof Data) {
            Data _sortData = (Data) _data;
            tvTitle.setText(_sortData.getTitle());
        }
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    /**
     * Mutable title holder. setTitle returns this, so it can be chained right after construction.
     */
    public static class Data {

        private String title;

        public Data setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }
    }
}
