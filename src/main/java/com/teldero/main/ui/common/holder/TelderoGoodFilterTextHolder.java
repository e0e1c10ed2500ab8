/*
 * Renders one option chip in the goods filter and routes its taps. Brands, Cates and Items beans
 * are bound to the layout through setItem, while a plain String is shown as unselected text. The
 * title view's tag holds the good type fetched from GoodTypeListener, and
 * setGoodFilterTextSelected reads that tag to choose the selected background.
 */
package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodFilterTextBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.ui.common.dialogfragment.TelderoBrandSelectDialogFragment;
import com.teldero.main.util.TelderoResUtil;

public class TelderoGoodFilterTextHolder extends TelderoBaseRvBindingViewHolder<Object, TelderoHolderGoodFilterTextBinding> {

    public interface Listener {

        void onSelectFilterItem(Object data);
    }

    public interface GoodTypeListener {

        String onGetGoodType();
    }

    /**
     * A String item reacts only when it equals the "more brand" text, and then opens the brand
     * selection dialog with this holder's listener. Every non-String item goes to
     * onSelectFilterItem. Nothing happens unless the listener implements Listener.
     */
    private View.OnClickListener clickText = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener instanceof Listener) {
                if (data instanceof String) {
                    String str = (String) data;
                    if (TelderoResUtil.getString(R.string.string_more_brand).equals(str)) {
                        TelderoBrandSelectDialogFragment.newInstance().setListener(listener).show(getFragmentManager(), "brand");
                    }
                } else {
                    ((Listener) listener).onSelectFilterItem(data);
                }
            }
        }
    };

    public TelderoGoodFilterTextHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_good_filter_text, parent, listener);
    }

    @Override
    public void bindData(int itemPosition, Object object) {
        super.bindData(itemPosition, object);
        // The tag is set before the bindings run and before the explicit call below, because
        // setGoodFilterTextSelected reads it to choose the selected background.
        if (listener instanceof GoodTypeListener) {
            binding.tvTitle.setTag(((GoodTypeListener) listener).onGetGoodType());
        }
        if (object instanceof TelderoBrandGoodsListBean.Brands) {
            TelderoBrandGoodsListBean.Brands bean = (TelderoBrandGoodsListBean.Brands) object;
            binding.setItem(bean);
            binding.tvTitle.setText(bean.getTitle());
        } else if (object instanceof TelderoBrandGoodsListBean.Cates) {
            TelderoBrandGoodsListBean.Cates bean = (TelderoBrandGoodsListBean.Cates) object;
            binding.setItem(bean);
            binding.tvTitle.setText(bean.getTitle());
        } else if (object instanceof TelderoBrandGoodsListBean.Items) {
            TelderoBrandGoodsListBean.Items bean = (TelderoBrandGoodsListBean.Items) object;
            binding.setItem(bean);
            binding.tvTitle.setText(bean.getTitle());
        } else if (object instanceof String) {
            binding.tvTitle.setText((String) object);
            // String options are always drawn in the unselected style.
            setGoodFilterTextSelected(binding.tvTitle, false);
        }
        binding.executePendingBindings();
        binding.tvTitle.setOnClickListener(clickText);
    }

    /**
     * Selected text is white on a filled background; unselected text is grey on a white bordered
     * background. A missing or non-String tag counts as an empty good type.
     */
    @BindingAdapter("goodFilterTextSelected")
    public static void setGoodFilterTextSelected(TextView view, boolean isSelected) {
        Object tag = view.getTag();
        String s = "";
        if (tag instanceof String) {
            s = (String) tag;
        }
        view.setTextColor(Color.parseColor(isSelected ? "#FFFFFF" : "#999999"));
        if (isSelected) {
            // the view's tag holds the good type
            boolean tag1 = "1".equals(s);
            // Good type "1" gets one filled drawable; every other type, including an empty one,
            // gets the other.
            view.setBackgroundResource(tag1 ? R.drawable.teldero_bg_ff962b_r3dp : R.drawable.teldero_bg_fdc62f_r3dp);
        } else {
            view.setBackgroundResource(R.drawable.teldero_bg_white_scccccc_1dp);
        }
    }
}
