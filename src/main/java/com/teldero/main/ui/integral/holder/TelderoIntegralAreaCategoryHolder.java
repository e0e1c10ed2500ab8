/*
 * Shows one column of up to two subcategories, each with an image and a name. A tap on either
 * opens TelderoSubCategoryGoodListActivity with that subcategory's id. The item width comes from
 * the bean, and the second slot is hidden according to the bean's flags.
 */
package com.teldero.main.ui.integral.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderIntegralCategoryBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.ui.common.activity.TelderoSubCategoryGoodListActivity;

public class TelderoIntegralAreaCategoryHolder extends TelderoBaseRvBindingViewHolder<TelderoHomePageClassBean.Class.TwoColumn, TelderoHolderIntegralCategoryBinding> {

    public TelderoIntegralAreaCategoryHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_integral_category, parent);
    }

    @Override
    public void bindData(int position, TelderoHomePageClassBean.Class.TwoColumn data) {
        super.bindData(position, data);
        // The width is written straight into the current layout params, so each bound column takes
        // the width the bean carries.
        itemView.getLayoutParams().width = data.getWidth();
        TelderoHomePageClassBean.Class c1 = data.getC1();
        // A missing c1 makes its slot INVISIBLE, which keeps its space. An invisible view receives
        // no taps, so click1 cannot run with a null c1.
        binding.vg1.setVisibility(c1 != null ? View.VISIBLE : View.INVISIBLE);
        if(c1 != null) {
            CommonDataBindingAdapter.setImage(binding.iv1, c1.getThumb());
            binding.tv1.setText(c1.getName());
        }
        binding.vg1.setOnClickListener(click1);
        TelderoHomePageClassBean.Class c2 = data.getC2();
        if(c2 != null) {
            CommonDataBindingAdapter.setImage(binding.iv2, c2.getThumb());
            binding.tv2.setText(c2.getName());
        }
        binding.vg2.setOnClickListener(click2);
        // Slot 2 is GONE when the bean is flagged only-one or single-line, and otherwise INVISIBLE
        // when c2 is missing. For example, a bean with c2 null and both flags false keeps the
        // empty slot's space.
        if (data.isOnlyOne() || data.isSingleLine()) {
            binding.vg2.setVisibility(View.GONE);
        } else {
            binding.vg2.setVisibility(c2 == null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private View.OnClickListener click1 = v -> TelderoSubCategoryGoodListActivity.startActivity(context, data.getC1().getId());

    private View.OnClickListener click2 = v -> TelderoSubCategoryGoodListActivity.startActivity(context, data.getC2().getId());
}
