/*
 * Shows a fixed group-title row. Its layout is inflated with no per-item content beyond the base
 * binding.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodDetailTitleGroupBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoGoodDetailTitleGroupHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType.X, TelderoHolderGoodDetailTitleGroupBinding> {

    private static final String TAG = "TelderoGoodDetailTitleGroupHolder";

    public TelderoGoodDetailTitleGroupHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_detail_title_group, parent);
    }

    /**
     * Only the base binding runs; the title's content comes from the layout itself.
     */
    @Override
    public void bindData(int position, TelderoViewType.X data) {
        super.bindData(position, data);
    }
}
