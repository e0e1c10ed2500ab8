/*
 * Shows the top information block of a product page: current price, struck-through old price,
 * title, subtitle, shipping text, sales count, ship address, and a deduction row whose icon
 * depends on the goods type. The spec row is shown and labelled only when the hosting context
 * implements Listener, which supplies the spec count and selected items and handles taps. The
 * share button opens the common share dialog with the goods' share fields.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodDetailInfoBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.util.TelderoResUtil;

import java.util.Locale;

public class TelderoGoodDetailInfoHolder extends TelderoBaseRvBindingViewHolder<TelderoShopDetails.DataBean.Info.Box1, TelderoHolderGoodDetailInfoBinding> {

    public TelderoGoodDetailInfoHolder(Context context,ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_detail_info, parent);

        // The strike-through flag is ORed into the existing paint flags, so the other flags stay.
        // It is applied once, since the paint lasts across binds.
        binding.tvPriceOld.getPaint().setFlags(binding.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bindData(int position, TelderoShopDetails.DataBean.Info.Box1 data) {
        super.bindData(position,data);

        TelderoShopDetails.DataBean.Info.Goods goods = data.getInfo().getGoods();
        // When goods is null, none of these fields is set, and the views keep the text from the
        // item bound before.
        if (goods != null) {
            binding.tvPrice.setText(goods.getMarketprice());
            // The raw product price has the currency string resource appended. For example, "99"
            // becomes "99" followed by that string.
            binding.tvPriceOld.setText(goods.getProductprice() + TelderoResUtil.getString(R.string.string_yuan));
            binding.tvName.setText(goods.getTitle());
            binding.tvDescription.setText(goods.getSubtitle());
            binding.tvDescription.setVisibility(TextUtils.isEmpty(goods.getSubtitle()) ? View.GONE : View.VISIBLE);

            // The free-shipping text is used when issendfree is "1", or when the dispatch price is
            // empty or "0". Otherwise the dispatch price string is inserted, and both goods-type
            // branches give the same text. For example, issendfree "0" with price "8" inserts "8".
            binding.tvExpress.setText(String.format(Locale.getDefault(), getString(R.string.string_goods_dispatchprice), "1".equals(goods.getIssendfree()) || TextUtils.isEmpty(goods.getDispatchprice()) || "0".equals(goods.getDispatchprice()) ? getString(R.string.string_express_free) : ((!"1".equals(goods.getGoodType()) ? (goods.getDispatchprice()) : ("" + (goods.getDispatchprice()))))));

            binding.tvSaled.setText(String.format(Locale.getDefault(), getString(R.string.string_saled_good_number_format), goods.getSales()));

            binding.tvLocation.setText(goods.getShip_address());

            // A goods type of "1" picks one icon, and any other value, null included, picks the
            // other.
            int drawable = "1".equals(goods.getGoodType()) ? R.mipmap.icon_bodou_30 : R.mipmap.icon_bobi_30;
            binding.tvReduce.setCompoundDrawablesWithIntrinsicBounds(drawable,0,0,0);

            // The row is shown only for a non-empty value that parses above zero. For example,
            // "0.00" hides the row and "5" shows it.
            if (!TelderoTools.isEmpty(goods.getDeduction_price()) && Double.valueOf(goods.getDeduction_price()) > 0) {
                binding.tvReduce.setText(goods.getDeduction_price());
                binding.vgReduce.setVisibility(View.VISIBLE);
            } else {
                binding.vgReduce.setVisibility(View.GONE);
            }
        }

        binding.ivShare.setOnClickListener(clickShare);
        binding.vgSpec.setOnClickListener(clickSpec);

        // The spec row is updated only when the host implements Listener. Otherwise it keeps the
        // visibility it has in the layout.
        if(context instanceof Listener){
            boolean hasSpec = ((Listener) context).onGetSpecSize() > 0;
            binding.vgSpec.setVisibility(hasSpec ? View.VISIBLE : View.GONE);
            // The divider follows the spec row's visibility, so the two appear or disappear
            // together.
            binding.vb1.setVisibility(binding.vgSpec.getVisibility());
            String selectedItems = ((Listener) context).onGetSelectedSpecItems();
            // When no spec items are selected, the row shows the select-spec prompt instead.
            binding.tvSelectedSpec.setText(TextUtils.isEmpty(selectedItems)? getString(R.string.string_select_spec):selectedItems);
        }
    }

    /**
     * The tap is passed to the host when the host implements Listener, and is ignored otherwise.
     */
    private View.OnClickListener clickSpec = v->{
        if(context instanceof Listener){
            ((Listener) context).onClickSpec();
        }
    };

    /**
     * Without goods there is nothing to share, so the tap returns at once.
     */
    private View.OnClickListener clickShare = v -> {
        TelderoShopDetails.DataBean.Info.Goods goods = data.getInfo().getGoods();
        if (goods == null) {
            return;
        }
        TelderoCommonDialog.showCommonShareDialog(context, goods.getShare_title(), goods.getShare_des(),
                goods.getShare_icon(), goods.getShare_url(), getString(R.string.string_share_to_friend), false);
    };

    /**
     * Implemented by the hosting context to give the spec count, the selected-spec text and tap
     * handling. This holder only finds it through an instanceof check on context.
     */
    public interface Listener{
        int onGetSpecSize();
        String onGetSelectedSpecItems();
        void onClickSpec();
    }
}
