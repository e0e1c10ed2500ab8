/*
 * Binds one shop good into a data-binding row that shows its thumbnail, name with spec, price,
 * status message and sales count, and picks the shelf button by tab status. For a listed good, the
 * shelf button opens an off-shelf dialog. Otherwise it stores the good in relistGood and asks the
 * presenter to update its status. The presenter's success callback then sends an upper-shelf
 * action carrying that stored good. The modify-stock button opens the upper-shelf dialog, and both
 * click listeners are holder fields that read the holder's bound good at click time, so they
 * follow each rebind.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderBobaoGoodBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.bobao.action.TelderoActionUpperShelfBoBaoGood;
import com.teldero.main.ui.bobao.fragment.TelderoBoBaoOffShelfGoodDialogFragment;
import com.teldero.main.ui.bobao.fragment.TelderoBoBaoUpperShelfGoodDialogFragment;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;
import com.glide.engine.ImageEngine;

/**
 * 商品列表
 */
public class TelderoBoBaoGoodHolder extends TelderoBaseRvBindingViewHolder<TelderoGood, TelderoHolderBobaoGoodBinding> {
    
    private TelderoBoBaoPresenter presenter;
    private IBoBaoView viewCb;
    /**
     * The good captured when a re-list is requested, which the success callback reads later; a
     * rebind to another good before the response does not change which good the action carries.
     */
    private TelderoGood relistGood;

    public TelderoBoBaoGoodHolder(Context context, ViewGroup parent, Object tag) {
        super(context, R.layout.teldero_holder_bobao_good, parent, tag);

        // Keeps the base success handling, then broadcasts an action so other screens can react to
        // the re-listing. It carries the good that was bound when the re-listing was requested.
        viewCb = new BoBaoViewImpl() {
            @Override
            public void onUpdateBoBaoGoodStatusSuccess(String oid, int action, int index) {
                super.onUpdateBoBaoGoodStatusSuccess(oid, action, index);
                TelderoActionManager.getInstance().sendAction(new TelderoActionUpperShelfBoBaoGood(TelderoBoBaoGoodHolder.this.relistGood));
            }
        };
        // The presenter reports back through viewCb, so the callback is built first and handed to
        // the presenter's constructor.
        presenter = new TelderoBoBaoPresenter(viewCb);
    }

    @Override
    public void bindData(int position, final TelderoGood data) {
        super.bindData(position, data);

        binding.setData(data);
        // Applies the layout's bound expressions, such as the goodStock adapter below, immediately
        // so a recycled row does not briefly show the previous good's values.
        binding.executePendingBindings();

        ImageEngine.displayRoundImage(context, binding.ivGoodThumb, data.getThumb(), (int) TelderoScreenUtils.dp2px(context, 2));
        binding.tvName.setText(data.getName() + " " + data.getSpec());
        binding.tvMoney.setText(data.getGoodPrice());
        binding.tvGoodStatus.setText(data.getMsg());

        //商品的状态，1上架，其他下架
        if (data.getTabStatus() == 1) {//已上架
            binding.tvGoodStatus.setTextColor(Color.parseColor("#3389FF"));
            binding.tvUpperShelf.setText(R.string.string_off_shelf1);
            binding.tvModifyStock.setVisibility(View.GONE);
        } else {
            binding.tvGoodStatus.setTextColor(Color.parseColor("#FF3333"));
            binding.tvUpperShelf.setText(R.string.string_upper_shelf);
            binding.tvModifyStock.setVisibility(View.VISIBLE);
        }

        binding.tvUpperShelf.setOnClickListener(clickShelf);
        binding.tvModifyStock.setOnClickListener(clickModifyStock);

        // Builds the localized sales label, a full-width colon, then the raw msales value, so
        // msales 12 shows as label + "：12".
        binding.tvSaleNum.setText(new StringBuilder(TelderoResUtil.getString(R.string.string_home_shop_sequence_sale)).append("：").append(data.getMsales()));
    }

    /**
     * Binding adapter for the layout's goodStock attribute: a stock of "8" shows as the stock
     * label followed by "：8".
     */
    @BindingAdapter(value = {"goodStock"})
    public static void setGoodStock(TextView textView, String stock) {
        textView.setText(TelderoResUtil.getString(R.string.string_stock) + "：" + stock);
    }

    private View.OnClickListener clickModifyStock = (View v) -> {
        TelderoBoBaoUpperShelfGoodDialogFragment.createInstance(data).show(getFragmentManager(), "upper-shelf");
    };

    private View.OnClickListener clickShelf = (View v) -> {
        if (data.getTabStatus() == 1) {//已上架
            TelderoBoBaoOffShelfGoodDialogFragment.createInstance(data).show(getFragmentManager(), "off-shelf");
        } else {//重新上架
            relistGood = data;
            // The result arrives asynchronously through viewCb, which is why relistGood is set
            // just before this call.
            presenter.updateBoBaoGoodStatus(data.getOid(), 0, 0, 0);
        }

    };
}
