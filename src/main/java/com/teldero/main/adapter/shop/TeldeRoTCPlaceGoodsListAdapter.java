/*
 * Binds the goods of one shop to rows of an order-placement list: thumbnail, title, count, price,
 * option title, and two warning badges for short stock and delivery area. The quantity buttons
 * never change the data. They compute the new count and pass it, with the goods id and row index,
 * to OnEditNumClickListener, so the caller must update the bean and refresh before the row
 * changes. goodsType picks the price format and the currency icon. Rows are recycled through a
 * holder kept in the view tag, so every bind resets each widget it may have changed.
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
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoTCGoodsCreate;
import com.teldero.main.util.TelderoUtility;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TeldeRoTCPlaceGoodsListAdapter extends BaseAdapter {
    private Context context;
    private List<TelderoTCGoodsCreate.DataBean.InfoBean.ShopBean.GoodsBean> data;
    private LayoutInflater mInflater;
    private int resource;
    /**
     * goodsType 0 shows the price as money; 1 and 2 show the raw credit next to one of two icons.
     */
    private int type, goodsType;

    /**
     * May be null, in which case the minus and plus controls do nothing.
     */
    private OnEditNumClickListener onEditNumClickListener;

    public TeldeRoTCPlaceGoodsListAdapter(Context context, List<TelderoTCGoodsCreate.DataBean.InfoBean.ShopBean.GoodsBean> data, int goodsType, int type,  OnEditNumClickListener onEditNumClickListener) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.goodsType = goodsType;
        this.onEditNumClickListener = onEditNumClickListener;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Receives the goods id, the row index within this list and the proposed count; the adapter
     * keeps no count of its own.
     */
    public interface OnEditNumClickListener {
        void onEditClick(String goodsid, int position, int num);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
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
    public View getView(int position, View convertView, ViewGroup arg2) {
        MyViewHolder viewHolder = null;
        View v = convertView;
        TelderoTCGoodsCreate.DataBean.InfoBean.ShopBean.GoodsBean goodsBeans = data.get(position);

        // Only a fresh row is inflated and looked up. The two badge images and the loading image
        // are loaded here only once because they never depend on the item.
        if (v == null) {
            viewHolder = new MyViewHolder();
            v = mInflater.inflate(R.layout.teldero_tc_item_place_goods_order, null);
            viewHolder.iv_item_orderGoods_thumb = (ImageView) v.findViewById(R.id.iv_item_orderGoods_thumb);
            ImageEngine.display(context, viewHolder.iv_item_orderGoods_thumb, R.mipmap.i_loading);
            viewHolder.tv_item_orderGoods_name = (TextView) v.findViewById(R.id.tv_item_orderGoods_name);
            viewHolder.tv_item_orderGoods_num = (TextView) v.findViewById(R.id.tv_item_orderGoods_num);
            viewHolder.iv_shoppingcart_beaniv = (ImageView) v.findViewById(R.id.iv_shoppingcart_beaniv);
            viewHolder.tv_item_orderGoods_price = (TextView) v.findViewById(R.id.tv_item_orderGoods_price);
            viewHolder.iv_out_of_distribution_area = (ImageView) v.findViewById(R.id.iv_out_of_distribution_area);
            ImageEngine.display(context, viewHolder.iv_out_of_distribution_area, R.mipmap.icon_iv_out_of_distribution_area);
            viewHolder.iv_lack_of_stock = (ImageView) v.findViewById(R.id.iv_lack_of_stock);
            ImageEngine.display(context, viewHolder.iv_lack_of_stock, R.mipmap.icon_lack_of_stock);
            viewHolder.iv_order_deliv = (ImageView) v.findViewById(R.id.iv_order_deliv);
            viewHolder.rlv_order_deliv = (RelativeLayout) v.findViewById(R.id.rlv_order_deliv);
            viewHolder.rlv_order_addiv = (RelativeLayout) v.findViewById(R.id.rlv_order_addiv);
            viewHolder.tv_optiontitle = (TextView) v.findViewById(R.id.tv_optiontitle);
            v.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) v.getTag();
        }

        // Only values 1 and 2 set the icon; any other value leaves the icon view as it was.
        if (goodsType != 0) {
            if (goodsType == 1) {
                ImageEngine.display(context, viewHolder.iv_shoppingcart_beaniv, R.mipmap.icon_niubodou_26);
            } else if (goodsType == 2) {
                ImageEngine.display(context, viewHolder.iv_shoppingcart_beaniv, R.mipmap.icon_bodou_26);
            }
        }

        if (goodsType == 0) {
            CommonDataBindingAdapter.setTextMoney(viewHolder.tv_item_orderGoods_price, goodsBeans.getCredit());
        } else {
            viewHolder.tv_item_orderGoods_price.setText(goodsBeans.getCredit());
        }
        viewHolder.tv_item_orderGoods_name.setText(goodsBeans.getTitle());
        viewHolder.tv_item_orderGoods_num.setText(goodsBeans.getCount());
        // The placeholder is also set in the empty case, so a recycled row never keeps the
        // previous item's picture.
        if (!TelderoUtility.isNullOrEmpty(goodsBeans.getThumb())) {
            ImageEngine.display(context, goodsBeans.getThumb(), viewHolder.iv_item_orderGoods_thumb, R.mipmap.i_loading);
        } else {
            viewHolder.iv_item_orderGoods_thumb.setImageResource(R.mipmap.i_loading);
        }
        // Count and stock must be decimal integer strings, or Integer.valueOf throws; an empty
        // stock counts as 0. For example, count 2 with an empty stock shows the badge, and count 3
        // with stock 5 hides it.
        if (Integer.valueOf(goodsBeans.getCount()) > Integer.valueOf(TextUtils.isEmpty(goodsBeans.getStock()) ? "0" : goodsBeans.getStock())) {
            //库存不足
            viewHolder.iv_lack_of_stock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_lack_of_stock.setVisibility(View.GONE);
        }

        // Any iserror other than "0", null included, shows the area badge and hides the stock
        // badge, so at most one badge is visible at a time.
        if ("0".equals(goodsBeans.getIserror())) {
            viewHolder.iv_out_of_distribution_area.setVisibility(View.GONE);
        } else {
            viewHolder.iv_out_of_distribution_area.setVisibility(View.VISIBLE);
            viewHolder.iv_lack_of_stock.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the line's space so rows stay aligned, and the text is cleared for
        // recycled rows.
        if (!TelderoTools.isEmpty(goodsBeans.getOptiontitle())) {
            viewHolder.tv_optiontitle.setVisibility(View.VISIBLE);
            viewHolder.tv_optiontitle.setText(goodsBeans.getOptiontitle());
        } else {
            viewHolder.tv_optiontitle.setVisibility(View.INVISIBLE);
            viewHolder.tv_optiontitle.setText("");
        }


        // The greyed minus icon marks the same count limit that the minus click checks below.
        if (Integer.valueOf(goodsBeans.getCount()) <= 1) {
            viewHolder.iv_order_deliv.setImageResource(R.mipmap.icon_down_huise);
        } else {
            viewHolder.iv_order_deliv.setImageResource(R.mipmap.icon_down);
        }


        // Listeners are set on every bind so they capture this row's bean and position; the count
        // is read again when the click happens.
        viewHolder.rlv_order_deliv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 3 reports 2; a count of 1 or less reports nothing.
                if (Integer.valueOf(goodsBeans.getCount()) > 1) {
                    int num = Integer.valueOf(goodsBeans.getCount()) - 1;
                    if (onEditNumClickListener != null ) {
                        onEditNumClickListener.onEditClick(goodsBeans.getGoodsid(), position, num);
                    }
                }
            }
        });
        viewHolder.rlv_order_addiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound or stock check is applied here, so a count of 5 reports 6.
                int num = Integer.valueOf(goodsBeans.getCount()) + 1;
                if (onEditNumClickListener != null ) {
                    onEditNumClickListener.onEditClick(goodsBeans.getGoodsid(), position, num);
                }
            }
        });


        return v;
    }

    /**
     * Caches the row's widgets so a recycled view skips findViewById.
     */
    class MyViewHolder {
        public ImageView iv_item_orderGoods_thumb;
        public TextView tv_item_orderGoods_name;
        public TextView tv_item_orderGoods_num;
        public TextView tv_item_orderGoods_price;
        private ImageView iv_shoppingcart_beaniv;
        private ImageView iv_out_of_distribution_area;
        private ImageView iv_lack_of_stock;
        private TextView tv_optiontitle;
        private ImageView iv_order_deliv;
        private RelativeLayout rlv_order_deliv;
        private RelativeLayout rlv_order_addiv;


    }



}
