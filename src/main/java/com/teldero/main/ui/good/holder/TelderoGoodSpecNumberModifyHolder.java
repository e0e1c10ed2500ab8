/*
 * A quantity stepper for the spec chooser. The count is stored in goodNumberToBuy on the goods of
 * the wrapped InfoBean. The plus and minus handlers change that field directly and rewrite the
 * label, so the model and the shown number stay equal without a rebind.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodSpecGoodnumBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;

public class TelderoGoodSpecNumberModifyHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderGoodSpecGoodnumBinding> {
    public TelderoGoodSpecNumberModifyHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_spec_goodnum, parent);
        // Plus has no upper limit.
        clickAdd = view -> {
            Object obj = data.getData();
            if (obj instanceof TelderoGoodsSpecs.DataBean.InfoBean) {
                TelderoGoodsSpecs.DataBean.InfoBean info = (TelderoGoodsSpecs.DataBean.InfoBean) obj;
                TelderoHomePageGoodsBean.Goods goods = info.getGoods();
                goods.setGoodNumberToBuy(goods.getGoodNumberToBuy() + 1);
                ((TelderoHolderGoodSpecGoodnumBinding)binding).tvGoodNumber.setText(String.valueOf(info.getGoods().getGoodNumberToBuy()));
            }
        };
        // Minus acts only when the result stays at 1 or more: from 2 it goes to 1, and from 1 it
        // does nothing.
        clickMinus = view -> {
            Object obj = data.getData();
            if (obj instanceof TelderoGoodsSpecs.DataBean.InfoBean) {
                TelderoGoodsSpecs.DataBean.InfoBean info = (TelderoGoodsSpecs.DataBean.InfoBean) obj;
                TelderoHomePageGoodsBean.Goods goods = info.getGoods();
                if (goods.getGoodNumberToBuy() -1 >= 1) {
                    goods.setGoodNumberToBuy(goods.getGoodNumberToBuy() - 1);
                    ((TelderoHolderGoodSpecGoodnumBinding)binding).tvGoodNumber.setText(String.valueOf(goods.getGoodNumberToBuy()));
                }
            }
        };
    }

    private View.OnClickListener clickAdd;
    private View.OnClickListener clickMinus;

    /**
     * Shows the stored count and attaches both handlers only when the wrapped object is an
     * InfoBean. The handlers read data when clicked, so they act on the row that was bound last.
     */
    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        Object obj = data.getData();
        if (obj instanceof TelderoGoodsSpecs.DataBean.InfoBean) {
            TelderoGoodsSpecs.DataBean.InfoBean info = (TelderoGoodsSpecs.DataBean.InfoBean) obj;
            ((TelderoHolderGoodSpecGoodnumBinding)binding).tvGoodNumber.setText(String.valueOf(info.getGoods().getGoodNumberToBuy()));
            ((TelderoHolderGoodSpecGoodnumBinding)binding).ivAdd.setOnClickListener(clickAdd);
            ((TelderoHolderGoodSpecGoodnumBinding)binding).ivMinus.setOnClickListener(clickMinus);
        }
    }
}
