/*
 * Shows the goods summary row of a spec chooser: a thumbnail, the price and the chosen spec text.
 * All three come from a TelderoGoodsSpecs InfoBean wrapped in a TelderoViewType. bindData passes
 * straight to updateUi, which re-reads the wrapped object, so it can be run again after a
 * selection changes without a rebind. If the wrapped object is any other type, the views are left
 * as they are.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodSpecGoodinfoBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;

public class TelderoGoodSpecGoodInfoHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderGoodSpecGoodinfoBinding> {
    public TelderoGoodSpecGoodInfoHolder(Context context, TelderoHolderGoodSpecGoodinfoBinding binding) {
        super(context, binding);
    }

    public TelderoGoodSpecGoodInfoHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_spec_goodinfo, parent);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        updateUi();
    }

    /**
     * The thumbnail is set only when a thumb URL exists, so an empty URL leaves the earlier image
     * in place. An empty selected-spec string shows the select-spec prompt instead.
     */
    public void updateUi() {
        Object obj = data.getData();
        if (obj instanceof TelderoGoodsSpecs.DataBean.InfoBean) {
            TelderoGoodsSpecs.DataBean.InfoBean info = (TelderoGoodsSpecs.DataBean.InfoBean) obj;
            if (!TextUtils.isEmpty(info.getThumb())) {
                CommonDataBindingAdapter.setImageCorner5(((TelderoHolderGoodSpecGoodinfoBinding) binding).ivThumb, info.getThumb());
            }
            ((TelderoHolderGoodSpecGoodinfoBinding)binding).tvPrice.setText(getTheRealPrice());
            String spec = info.getSelectedSpecItemsString();
            ((TelderoHolderGoodSpecGoodinfoBinding)binding).tvSpec.setText(TextUtils.isEmpty(spec) ? getString(R.string.string_select_spec) : spec);
        }
    }

    /**
     * Starts from the goods' marketprice and replaces it with the matching option's marketprice
     * only when every spec group has a selection and an option is found for it. When no option
     * matches, the base price stays. If the wrapped object is another type, the result is an empty
     * string.
     */
    private String getTheRealPrice() {
        String thePrice = "";
        Object obj = data.getData();
        if (obj instanceof TelderoGoodsSpecs.DataBean.InfoBean) {
            TelderoGoodsSpecs.DataBean.InfoBean info = (TelderoGoodsSpecs.DataBean.InfoBean) obj;
            thePrice = info.getGoods().getMarketprice();
            if (info.isAllSpecHasSelected()) {
                TelderoGoodsSpecs.DataBean.InfoBean.Options option = info.getOptionBySelectedItems();
                if (option != null) {
                    thePrice = option.getMarketprice();
                }
            }
        }
        return thePrice;
    }
}
