/*
 * Binds a TelderoHomeRecommend.Info to four image views and picks each view's visibility from the
 * list size. Taps on any of the four go to one onClick, which maps the view id back to a list
 * index.
 */
package com.teldero.main.ui.integral.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderIntegralAreaCategoryPictureBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.home.TelderoHomeRecommend;

/**
 * Shows up to four recommendation images from the first four list entries. Each tap is routed
 * through TelderoClickEvent.
 */
public class TelderoIntegralAreaCategoryPictureHolder extends TelderoBaseRvBindingViewHolder<TelderoHomeRecommend.Info, TelderoHolderIntegralAreaCategoryPictureBinding> implements View.OnClickListener {

    public TelderoIntegralAreaCategoryPictureHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_integral_area_category_picture, parent);
    }

    @Override
    public void bindData(int position, TelderoHomeRecommend.Info data) {
        super.bindData(position, data);
        int size = data.size();
        // All four views are made visible first, because a recycled holder may still have some
        // hidden from an earlier bind. Each branch below then hides only what its size needs. An
        // empty list matches no branch and changes nothing.
        if (size > 0) {
            binding.iv1.setVisibility(View.VISIBLE);
            binding.iv2.setVisibility(View.VISIBLE);
            binding.iv3.setVisibility(View.VISIBLE);
            binding.iv4.setVisibility(View.VISIBLE);
        }
        // Five or more entries still show only the first four.
        if (size >= 4) {
            CommonDataBindingAdapter.setImageCorner5(binding.iv1, data.getList().get(0).getImg());
            CommonDataBindingAdapter.setImageCorner5(binding.iv2, data.getList().get(1).getImg());
            CommonDataBindingAdapter.setImageCorner5(binding.iv3, data.getList().get(2).getImg());
            CommonDataBindingAdapter.setImageCorner5(binding.iv4, data.getList().get(3).getImg());
        } else if (size == 3) {
            CommonDataBindingAdapter.setImageCorner5(binding.iv1, data.getList().get(0).getImg());
            CommonDataBindingAdapter.setImageCorner5(binding.iv2, data.getList().get(1).getImg());
            CommonDataBindingAdapter.setImageCorner5(binding.iv3, data.getList().get(2).getImg());
            binding.iv4.setVisibility(View.INVISIBLE);
        } else if (size == 2) {
            CommonDataBindingAdapter.setImageCorner5(binding.iv1, data.getList().get(0).getImg());
            CommonDataBindingAdapter.setImageCorner5(binding.iv2, data.getList().get(1).getImg());
            binding.iv3.setVisibility(View.GONE);
            binding.iv4.setVisibility(View.GONE);
        } else if (size == 1) {
            CommonDataBindingAdapter.setImageCorner5(binding.iv1, data.getList().get(0).getImg());
            binding.iv2.setVisibility(View.INVISIBLE);
            binding.iv3.setVisibility(View.GONE);
            binding.iv4.setVisibility(View.GONE);
        }
        // Listeners are set on all four views even when some are hidden. Hidden views receive no
        // taps, so onClick only sees the ids of views that show an entry.
        binding.iv1.setOnClickListener(this);
        binding.iv2.setOnClickListener(this);
        binding.iv3.setOnClickListener(this);
        binding.iv4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TelderoHomeRecommend.InfoBean infoBean = null;
        switch (v.getId()) {
            case R.id.iv_1:
                infoBean = data.getList().get(0);
                break;
            case R.id.iv_2:
                infoBean = data.getList().get(1);
                break;
            case R.id.iv_3:
                infoBean = data.getList().get(2);
                break;
            case R.id.iv_4:
                infoBean = data.getList().get(3);
                break;
        }
        if (infoBean != null) {
            // The tapped entry's click type, body and value decide what TelderoClickEvent opens.
            TelderoClickEvent.conversionToActivity(context, infoBean.getClicktype(), infoBean.getClickbody(), infoBean.getClickvalue(), false);
        }
    }
}
