/*
 * A row holder that only inflates the recommend header layout for the group order detail page; it
 * binds nothing of its own, so any TelderoViewType item is handled by the base class.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoGroupOrderDetailRecommendHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    public TelderoGroupOrderDetailRecommendHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_group_detail_recommend, viewGroup);
    }
}
