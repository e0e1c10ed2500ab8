/*
 * Shows one block of a product's rich description: an optional text paragraph and an optional
 * image. Each part is hidden when its string is empty. The image is sized from the item's own
 * width and height before it is loaded.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodDetailImgtxtBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.shop.TelderoGoodContent;

public class TelderoGoodDetailImgtxtHolder extends TelderoBaseRvBindingViewHolder<TelderoGoodContent.ImgTxt, TelderoHolderGoodDetailImgtxtBinding> {

    public TelderoGoodDetailImgtxtHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_detail_imgtxt, parent);
    }

    @Override
    public void bindData(int position, TelderoGoodContent.ImgTxt data) {
        super.bindData(position, data);
        binding.tv.setText(data.getText());
        // Visibility is set on every bind, so a recycled holder also hides the text left over from
        // an earlier item.
        binding.tv.setVisibility(TextUtils.isEmpty(data.getText()) ? View.GONE : View.VISIBLE);

        boolean b = !TextUtils.isEmpty(data.getImg());
        if (b) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iv.getLayoutParams();
            // The layout ratio is built from the item's size. For example, a width of 750 and a
            // height of 500 give "750:500", and ConstraintLayout sizes the view to that shape.
            layoutParams.dimensionRatio = data.getWidth() + ":" + data.getHeight();

            CommonDataBindingAdapter.setImage(binding.iv, data.getImg());
        }
        // This runs on every bind, so an item without an image also hides the image shown by the
        // item bound before it.
        binding.iv.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
