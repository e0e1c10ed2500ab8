/*
 * Shows one row per shop on the order screen. Each row has the shop name, the delivery fee, a
 * non-scrolling list of that shop's goods, an express or self-pickup choice, the pickup address
 * and a remark field. Each row builds its own goods adapter and passes it the shared
 * OnEditNumClickListener, so quantity edits bypass this adapter. Delivery choices and remark text
 * go out through OnDistributionClickListener; on the next bind, the shop bean's distribution and
 * remark fields decide what the row shows, not the clicks. shoptype switches every row between a
 * plain express price line and the delivery choice block.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.shop.TelderoTCGoodsCreate;
import com.teldero.main.util.TelderoNoScrollListview;

import java.util.List;

public class TeldeRoTCPlaceOrderStoreAdapter extends BaseAdapter {
    private Context context;
    private String addressid;
    private List<TelderoTCGoodsCreate.DataBean.InfoBean.ShopBean> data;
    private LayoutInflater mInflater;
    private int resource;
    private int type, goodsType;
    /**
     * Passed unchanged to every nested goods adapter.
     */
    private TeldeRoTCPlaceGoodsListAdapter.OnEditNumClickListener onEditNumClickListener;
    private OnDistributionClickListener onDistributionClickListener;
    /**
     * "0" shows the delivery choice block and "1" the single price line. The constructor
     * overwrites this default, and a null value would make the switch in getView throw.
     */
    private String shoptype = "0";

    public TeldeRoTCPlaceOrderStoreAdapter(Context context, String addressid, List<TelderoTCGoodsCreate.DataBean.InfoBean.ShopBean> data, int goodsType, int type, OnDistributionClickListener onDistributionClickListener,
                                          TeldeRoTCPlaceGoodsListAdapter.OnEditNumClickListener onEditNumClickListener, String shoptype) {
        this.context = context;
        this.addressid = addressid;
        this.data = data;
        this.type = type;
        this.goodsType = goodsType;
        this.onEditNumClickListener = onEditNumClickListener;
        this.onDistributionClickListener = onDistributionClickListener;
        this.shoptype = shoptype;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * onDistributionClick gets the shop row and 0 for express or 1 for pickup;
     * onRemarkEditTextClick gets the whole remark text after each edit.
     */
    public interface OnDistributionClickListener {
        void onDistributionClick(int position, int type);

        void onRemarkEditTextClick(int position, String remark);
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
    public View getView(int position, View convertView, ViewGroup arg2) {
        MyViewHolder viewHolder = null;
        View v = convertView;
        // Despite its name, this is the shop bean for the row.
        TelderoTCGoodsCreate.DataBean.InfoBean.ShopBean goodsBeans = data.get(position);

        // Widgets are looked up only for a fresh row and cached in the view tag.
        if (v == null) {
            viewHolder = new MyViewHolder();
            v = mInflater.inflate(R.layout.teldero_tc_item_store_order, null);
            viewHolder.textviewDispatchPrice = v.findViewById(R.id.textviewDispatchPrice);
            viewHolder.linearLayoutTCDelivery = v.findViewById(R.id.linearLayoutTCDelivery);
            viewHolder.list_place_store = v.findViewById(R.id.list_place_store);
            viewHolder.tv_store_name = v.findViewById(R.id.tv_store_name);
            viewHolder.tv_peisong_price = v.findViewById(R.id.tv_peisong_price);
            viewHolder.iv_zt = v.findViewById(R.id.iv_zt);
            viewHolder.iv_kd = v.findViewById(R.id.iv_kd);
            viewHolder.l_kd = v.findViewById(R.id.l_kd);
            viewHolder.l_zt = v.findViewById(R.id.l_zt);
            viewHolder.ev_firm_order_note = v.findViewById(R.id.ev_firm_order_note);
            viewHolder.l_address = v.findViewById(R.id.l_address);
            viewHolder.tv_address = v.findViewById(R.id.tv_address);
            viewHolder.tv_address_details = v.findViewById(R.id.tv_address_details);
            v.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) v.getTag();
        }

        // Values other than "0" and "1" leave both views as the layout or a recycled row left
        // them.
        switch (shoptype) {
            case "0":
                viewHolder.textviewDispatchPrice.setVisibility(View.GONE);
                viewHolder.linearLayoutTCDelivery.setVisibility(View.VISIBLE);
                break;
            case "1":
                viewHolder.textviewDispatchPrice.setVisibility(View.VISIBLE);
                viewHolder.linearLayoutTCDelivery.setVisibility(View.GONE);
                break;
        }

        // Filled even when hidden; both fee texts come from the same dispatch price.
        viewHolder.textviewDispatchPrice.setText("普通快递" + " ¥" + goodsBeans.getDispatch_price());

        viewHolder.tv_store_name.setText(goodsBeans.getShaopname());
        viewHolder.tv_peisong_price.setText("¥" + goodsBeans.getDispatch_price());
        // A new goods adapter is built on every bind with type 0. The position its listener
        // reports is the index within this shop's goods, not the shop row.
        TeldeRoTCPlaceGoodsListAdapter goodsListAdapter = new TeldeRoTCPlaceGoodsListAdapter(context, goodsBeans.getGoods(), goodsType, 0, onEditNumClickListener);
        viewHolder.list_place_store.setAdapter(goodsListAdapter);
        // Effectively final copy so the anonymous listeners below can reach the holder.
        MyViewHolder finalViewHolder = viewHolder;
        // Clicks only swap the two icons and report the choice. Unless the listener updates the
        // bean's distribution and refreshes, the next bind restores the icons from the bean.
        viewHolder.l_kd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.iv_zt.setImageResource(R.mipmap.teldero_place_order_unselected);
                finalViewHolder.iv_kd.setImageResource(R.mipmap.teldero_place_order_selected);
                if (onDistributionClickListener != null) {
                    onDistributionClickListener.onDistributionClick(position, 0);
                }
            }
        });

        viewHolder.l_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.iv_zt.setImageResource(R.mipmap.teldero_place_order_selected);
                finalViewHolder.iv_kd.setImageResource(R.mipmap.teldero_place_order_unselected);
                if (onDistributionClickListener != null) {
                    onDistributionClickListener.onDistributionClick(position, 1);
                }
            }
        });

        viewHolder.tv_address.setText(goodsBeans.getProvince() + " " + goodsBeans.getCity() + " " + goodsBeans.getArea());
        viewHolder.tv_address_details.setText(goodsBeans.getAddress());
        // The previous watcher must be removed before the setText calls below. Otherwise, filling
        // a recycled row would fire it and report this row's remark under the old row's position.
        if (viewHolder.remarkWatcher != null) {
            viewHolder.ev_firm_order_note.removeTextChangedListener(viewHolder.remarkWatcher);
        }


        // "0" means express and any other value means pickup; getDistribution and getRemark must
        // not return null here.
        if (goodsBeans.getDistribution().equals("0")) {
            //快递
            viewHolder.iv_zt.setImageResource(R.mipmap.teldero_place_order_unselected);
            viewHolder.iv_kd.setImageResource(R.mipmap.teldero_place_order_selected);

            viewHolder.tv_peisong_price.setVisibility(View.VISIBLE);
            viewHolder.l_address.setVisibility(View.GONE);

            viewHolder.ev_firm_order_note.setText(goodsBeans.getRemark());
            viewHolder.ev_firm_order_note.setHint("");
        } else {
            //自提
            viewHolder.iv_zt.setImageResource(R.mipmap.teldero_place_order_selected);
            viewHolder.iv_kd.setImageResource(R.mipmap.teldero_place_order_unselected);

            viewHolder.tv_peisong_price.setVisibility(View.GONE);
            viewHolder.l_address.setVisibility(View.VISIBLE);
            // When the stored remark is exactly the default pickup text, it is shown only as a
            // hint, leaving the field empty for the buyer to type.
            if (goodsBeans.getRemark().equals("买家自提，无需发货")) {
                viewHolder.ev_firm_order_note.setText("");
                viewHolder.ev_firm_order_note.setHint("买家自提，无需发货");
            } else {
                viewHolder.ev_firm_order_note.setText(goodsBeans.getRemark());
                viewHolder.ev_firm_order_note.setHint("");

            }

        }

        // A fresh watcher captures this row's position. Unlike the click handlers, it calls
        // onDistributionClickListener without a null check, so a listener is required once a
        // remark is edited.
        viewHolder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onDistributionClickListener.onRemarkEditTextClick(position, finalViewHolder.ev_firm_order_note.getText().toString());
            }
        };
        // Attached only after the text is set, so the bind itself reports no remark change.
        viewHolder.ev_firm_order_note.addTextChangedListener(viewHolder.remarkWatcher);

        return v;
    }

    class MyViewHolder {
        public TelderoNoScrollListview list_place_store;
        public TextView tv_store_name;
        public TextView tv_peisong_price;
        public ImageView iv_zt;
        public ImageView iv_kd;
        public LinearLayout l_kd;
        public LinearLayout l_zt;
        public EditText ev_firm_order_note;
        public LinearLayout l_address;
        public TextView tv_address;
        public TextView tv_address_details;
        private TextView textviewDispatchPrice;
        public LinearLayout linearLayoutTCDelivery;
        /**
         * The watcher currently on ev_firm_order_note, kept so the next bind can remove it.
         */
        public TextWatcher remarkWatcher;

    }


}
