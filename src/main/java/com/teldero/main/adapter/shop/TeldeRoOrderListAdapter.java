/*
 * Builds the goods rows of an order for a ListView, reusing row views through a holder stored as
 * the view tag. Each row shows price, name, count, option title and thumbnail, and marks goods
 * that are out of stock or outside the delivery area. A goodsType of 0, 1 or 2 sets the price
 * style and icons. Count changes from the minus and plus controls or the count dialog never touch
 * the data; they go to OnEditNumClickListener as a position and a new count, so the caller must
 * update the bean and refresh. The deduction controls change the bean's is_deduction flag directly
 * and report changes to the host context when it implements Listener.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.shop.dialogfragment.TelderoEditGoodNumDialogFragment;
import com.teldero.main.ui.shop.dialogfragment.TelderoEditGoodReduceDialogFragment;
import com.teldero.main.ui.shop.presenter.TelderoShopPresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.TelderoUtility;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TeldeRoOrderListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list may be null, which getCount reports as zero rows. It is kept by reference, and
     * getView reads beans from it on every call.
     */
    private List<TelderoOrderDetail.DataBean.InfoBean.GoodsBean> data;
    private int type;
    /**
     * Sets price style and icons. Type 0 hides the currency icons and formats the price as money.
     * Types 1 and 2 each show their own icon pair. Any other value leaves the icons as set when
     * the row was created.
     */
    private int goodsType;
    private LayoutInflater mInflater;
    private int resource;
    /**
     * This may be null; every count change checks it before calling.
     */
    private OnEditNumClickListener onEditNumClickListener;
    /**
     * Called when the distribution-instructions text is tapped. It is not null-checked, so it must
     * be set if that view can be tapped.
     */
    private TelderoInterfaces.ListClickCallback clickCallback;
    private TelderoShopPresenter shopPresenter;

    public TeldeRoOrderListAdapter(Context context, List<TelderoOrderDetail.DataBean.InfoBean.GoodsBean> data, int goodsType, int type, TelderoInterfaces.ListClickCallback callback, OnEditNumClickListener onEditNumClickListener) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.goodsType = goodsType;
        this.clickCallback = callback;
        this.onEditNumClickListener = onEditNumClickListener;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read before the convertView check, so position must be within data. ListView
        // only asks for positions below getCount.
        final TelderoOrderDetail.DataBean.InfoBean.GoodsBean goods = data.get(position);
        MyViewHolder holder;
        // A fresh row looks up its views once, sets default images and stores the holder as its
        // tag. A recycled row gets the holder back from the tag and skips all of this.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.teldero_item_goods_order, parent, false);
            holder.iv_item_orderGoods_thumb = (ImageView) convertView.findViewById(R.id.iv_item_orderGoods_thumb);
            ImageEngine.display(context, holder.iv_item_orderGoods_thumb, R.mipmap.i_loading);
            holder.tv_item_orderGoods_name = (TextView) convertView.findViewById(R.id.tv_item_orderGoods_name);
            holder.tv_item_orderGoods_num = (TextView) convertView.findViewById(R.id.tv_item_orderGoods_num);
            holder.iv_shoppingcart_beaniv = (ImageView) convertView.findViewById(R.id.iv_shoppingcart_beaniv);
            ImageEngine.display(context, holder.iv_shoppingcart_beaniv, R.mipmap.icon_bobi_26);
            holder.tv_item_orderGoods_price = convertView.findViewById(R.id.tv_item_orderGoods_price);
            holder.iv_out_of_distribution_area = convertView.findViewById(R.id.iv_out_of_distribution_area);
            ImageEngine.display(context, holder.iv_out_of_distribution_area, R.mipmap.icon_iv_out_of_distribution_area);
            holder.iv_lack_of_stock = convertView.findViewById(R.id.iv_lack_of_stock);
            ImageEngine.display(context, holder.iv_lack_of_stock, R.mipmap.icon_lack_of_stock);
            holder.iv_order_deliv = convertView.findViewById(R.id.iv_order_deliv);
            holder.rlv_order_deliv = convertView.findViewById(R.id.rlv_order_deliv);
            holder.rlv_order_addiv = convertView.findViewById(R.id.rlv_order_addiv);
            holder.tv_distribution_instructions = convertView.findViewById(R.id.tv_distribution_instructions);
            holder.tv_optiontitle = convertView.findViewById(R.id.tv_optiontitle);
            holder.vgReduce = convertView.findViewById(R.id.vg_reduce);
            holder.tvReduce = convertView.findViewById(R.id.et_reduce);
            holder.vSel = convertView.findViewById(R.id.v_sel);
            holder.tvReduceMaxTip = convertView.findViewById(R.id.tv_reduce_max_tip);
            holder.vTopSpace = convertView.findViewById(R.id.v_top_space);
            holder.vTopSpace.setVisibility(View.VISIBLE);
            holder.ivFlag = convertView.findViewById(R.id.iv_flag);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The icon images depend only on goodsType, which is fixed for the adapter, so every row
        // gets the same pair.
        if (goodsType == 0) {
            holder.iv_shoppingcart_beaniv.setVisibility(View.GONE);
            holder.ivFlag.setVisibility(View.GONE);
        } else if (goodsType == 1) {
            ImageEngine.display(context, holder.iv_shoppingcart_beaniv, R.mipmap.icon_niubodou_26);
            holder.ivFlag.setImageResource(R.mipmap.icon_niubodou_24);
        } else if (goodsType == 2) {
            ImageEngine.display(context, holder.iv_shoppingcart_beaniv, R.mipmap.icon_bodou_26);
            holder.ivFlag.setImageResource(R.mipmap.icon_bodou_24);
        }
        // The price is first set as the raw credit string. For goodsType 0 it is then replaced by
        // the money-formatted value, while types 1 and 2 keep the raw string.
        holder.tv_item_orderGoods_price.setText(goods.getCredit());
        if (goodsType == 0) {
            CommonDataBindingAdapter.setTextMoney(holder.tv_item_orderGoods_price, goods.getCredit());
        }
        holder.tv_item_orderGoods_name.setText(goods.getTitle());
        holder.tv_item_orderGoods_num.setText(goods.getCount());
        holder.tv_item_orderGoods_num.setOnClickListener(v -> {
            // The dialog needs the host's fragment manager. If the context is not a
            // TelderoBaseActivity, the tap does nothing.
            if (context instanceof TelderoBaseActivity) {
                // The dialog opens with the current count and the maximum purchase. Its result is
                // only forwarded as the new count for this position and is never written to the
                // bean here.
                TelderoEditGoodNumDialogFragment.createInstance(TelderoStringUtil.intValue(goods.getCount()), TelderoStringUtil.intValue(goods.getMaxbuy()))
                        .setListener((newCount, lastCount, maxCount) -> {
                            if (onEditNumClickListener != null) {
                                onEditNumClickListener.onEditClick(position, newCount);
                            }
                        }).show(((TelderoBaseActivity) context).getSupportFragmentManager(), "edit_good");
            }
        });
        // When isNullOrEmpty reports no thumb, the loading image is set directly instead of going
        // through the image engine.
        if (!TelderoUtility.isNullOrEmpty(goods.getThumb())) {
            ImageEngine.display(context, goods.getThumb(), holder.iv_item_orderGoods_thumb, R.mipmap.i_loading);
        } else {
            holder.iv_item_orderGoods_thumb.setImageResource(R.mipmap.i_loading);
        }
        // Count and stock are compared as integers, with an empty or null stock counted as 0. For
        // example, count "3" and stock "" give 3 > 0, so the lack-of-stock mark shows.
        // Integer.valueOf throws if the count, or a non-empty stock, is not an integer string.
        if (Integer.valueOf(goods.getCount()) > Integer.valueOf(TextUtils.isEmpty(goods.getStock()) ? "0" : goods.getStock())) {
            holder.iv_lack_of_stock.setVisibility(View.VISIBLE);
        } else {
            holder.iv_lack_of_stock.setVisibility(View.GONE);
        }
        // This runs after the stock check, so it wins. Any iserror other than exactly "0", null
        // included, shows the out-of-area mark and hides the lack-of-stock mark.
        if (!"0".equals(goods.getIserror())) {
            holder.iv_out_of_distribution_area.setVisibility(View.VISIBLE);
            holder.iv_lack_of_stock.setVisibility(View.GONE);
        } else {
            holder.iv_out_of_distribution_area.setVisibility(View.GONE);
        }
        holder.tv_distribution_instructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onViewClick(position, v);
            }
        });
        // INVISIBLE, unlike GONE, keeps the title's space in the layout. The text is also cleared,
        // so a recycled row drops its old title.
        if (!TelderoTools.isEmpty(goods.getOptiontitle())) {
            holder.tv_optiontitle.setVisibility(View.VISIBLE);
            holder.tv_optiontitle.setText(goods.getOptiontitle());
        } else {
            holder.tv_optiontitle.setVisibility(View.INVISIBLE);
            holder.tv_optiontitle.setText("");
        }

        // The minus icon is greyed at a count of 1 or less, the same cases in which the click
        // handler below ignores taps.
        if (Integer.valueOf(goods.getCount()) <= 1) {
            holder.iv_order_deliv.setImageResource(R.mipmap.icon_down_huise);
        } else {
            holder.iv_order_deliv.setImageResource(R.mipmap.icon_down);
        }

        // Lowers the count only when it is above 1. A count of 2 reports onEditClick(position, 1),
        // and at 1 the tap does nothing.
        holder.rlv_order_deliv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(goods.getCount()) > 1) {
                    int addCount = Integer.valueOf(goods.getCount()) - 1;
                    if (onEditNumClickListener != null) {
                        onEditNumClickListener.onEditClick(position, addCount);
                    }
                }
            }
        });

        // Checks the proposed count against maxbuy before reporting it. With count 5 and maxbuy 5,
        // the new count 6 exceeds the limit, so a toast is shown instead of a callback.
        holder.rlv_order_addiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maxbuy = TelderoStringUtil.intValue(goods.getMaxbuy());
                int addCount = TelderoStringUtil.intValue(goods.getCount()) + 1;
                if (addCount > maxbuy) {
                    TelderoToast.showText(R.string.string_reach_the_limit_purchase);
                } else {
                    if (onEditNumClickListener != null) {
                        onEditNumClickListener.onEditClick(position, addCount);
                    }
                }
            }
        });

        // This is the same list element as goods. finalHolder exists because holder is assigned in
        // two branches, so the lambdas below cannot capture it.
        final TelderoOrderDetail.DataBean.InfoBean.GoodsBean bean = data.get(position);
        MyViewHolder finalHolder = holder;
        // The deduction block is shown only when the maximum deduction parses to a value above
        // zero.
        holder.vgReduce.setVisibility(TelderoStringUtil.floatValue(bean.getDeduction_price_max()) > 0 ? View.VISIBLE : View.GONE);
        // The reduce dialog is given this bean. Its result string is written into the text view,
        // and onInputReduceChanged is sent, only when the context implements Listener.
        holder.tvReduce.setOnClickListener(v -> {
            if (context instanceof TelderoBaseActivity) {
                TelderoEditGoodReduceDialogFragment.createInstance(bean).setListener(s -> {
                    if (context instanceof Listener) {
                        finalHolder.tvReduce.setText(s);
                        ((Listener) context).onInputReduceChanged(bean);
                    }
                }).show(((TelderoBaseActivity) context).getSupportFragmentManager(), "reduce-edit");
            }
        });

        // Set from the bean on every bind, replacing whatever a recycled row last showed.
        holder.tvReduce.setText(bean.getDeduction_price_use());
        holder.vSel.setOnClickListener(v -> {
            // Flips is_deduction: "0" becomes "1", and any other value, null included, becomes
            // "0". The row is then restyled, and the host context is told if it implements
            // Listener.
            bean.setIs_deduction("0".equals(bean.getIs_deduction()) ? "1" : "0");
            onCanInputReduce(finalHolder, "1".equals(bean.getIs_deduction()));
            if (context instanceof Listener) {
                ((Listener) context).onCanReduceChanged(bean);
            }
        });
        // Applies the styling for the current flag on every bind, since a recycled row may still
        // show the previous bean's state.
        onCanInputReduce(finalHolder, "1".equals(bean.getIs_deduction()));
        holder.tvReduce.setTag(bean);
        return convertView;
    }

    /**
     * Enables or disables the reduce input and restyles the input, its max tip and the selection
     * box. Types 0 and 1 share one checked icon, type 2 uses its own, and any other type leaves
     * the box background unchanged.
     */
    private void onCanInputReduce(MyViewHolder holder, boolean canInput) {
        holder.tvReduce.setBackgroundResource(canInput ? R.drawable.teldero_bg_ffffff_4radius_dddddd_stroke : android.R.color.transparent);
        holder.tvReduce.setTextColor(TelderoResUtil.getColor(canInput ? android.R.color.black : R.color.color_aaaaaa));
        holder.tvReduce.setEnabled(canInput);
        holder.tvReduceMaxTip.setTextColor(TelderoResUtil.getColor(canInput ? R.color.color_212121 : R.color.color_aaaaaa));
        switch (goodsType) {
            case 0:
            case 1:
                holder.vSel.setBackgroundResource(canInput ? R.mipmap.teldero_list_icon_xuanzhong : R.mipmap.list_icon_weixuanzhong);
                break;
            case 2:
                holder.vSel.setBackgroundResource(canInput ? R.mipmap.teldero_list_icon_xuanzhong_integral : R.mipmap.list_icon_weixuanzhong);
                break;
        }

    }

    /**
     * Implemented by the host context rather than registered on the adapter. Every call first
     * checks that the context is an instance of Listener.
     */
    public interface Listener {

        void onCanReduceChanged(TelderoOrderDetail.DataBean.InfoBean.GoodsBean bean);

        void onInputReduceChanged(TelderoOrderDetail.DataBean.InfoBean.GoodsBean bean);

    }

    /**
     * Kept as the row view's tag, so a recycled row skips the findViewById lookups.
     */
    class MyViewHolder {
        public ImageView iv_item_orderGoods_thumb;
        public TextView tv_item_orderGoods_name;
        public TextView tv_item_orderGoods_num;
        public TextView tv_item_orderGoods_price;
        private ImageView iv_shoppingcart_beaniv;
        private ImageView iv_out_of_distribution_area;//配送范围之外图标
        private ImageView iv_lack_of_stock;//缺货图标
        private ImageView iv_order_deliv;
        private RelativeLayout rlv_order_deliv;
        private RelativeLayout rlv_order_addiv;
        private TextView tv_distribution_instructions;//配送说明
        private TextView tv_optiontitle;//规格
        private ImageView ivFlag;
        private ViewGroup vgReduce;
        private TextView tvReduce;
        private View vSel;
        private TextView tvReduceMaxTip;
        private View vTopSpace;
    }

    /**
     * 点击回调
     */
    public interface OnEditNumClickListener {
        /**
         * Receives the row position and the proposed new count. The adapter never changes the
         * bean's count itself.
         */
        void onEditClick(int position, int num);
    }

}
