/*
 * Binds saved delivery addresses to RecyclerView rows showing name, formatted phone, joined
 * address and a default-address mark. Row taps, setting the default, deleting and editing all go
 * to AddressCallback by position. The adapter never changes the list itself, so the caller must
 * update it and notify the adapter.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoMyAddressList;

import java.util.List;

public class TelderoAddressListAdapter extends RecyclerView.Adapter<TelderoAddressListAdapter.MyViewHolder> {
    private Context context;
    private List<Integer> heights;
    private List<TelderoMyAddressList.DataBean.InfoBean.ListBean> data;
    private View headerView;
    /**
     * Must be non-null, because every click handler calls it without checking.
     */
    private AddressCallback addressCallback;
    private int type = 0;
    private boolean edit = false;

    public TelderoAddressListAdapter(Context context, List<TelderoMyAddressList.DataBean.InfoBean.ListBean> data, AddressCallback addressCallback, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.addressCallback = addressCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView supply the row's
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_address_management,
                parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TelderoMyAddressList.DataBean.InfoBean.ListBean deliveryAddress = data.get(position);

        // A null entry leaves the row's previous text and listeners in place.
        if (deliveryAddress != null) {
            holder.lin_item_address_manager.setOnClickListener(new addressOnclick(position));


            holder.tv_item_address_name.setText(deliveryAddress.getRealname());
            holder.tv_item_address_phone.setText(TelderoTools.formatPhoneNumber(deliveryAddress.getMobile()));
            // The four parts are joined with no separator.
            holder.tv_item_address_details.setText(deliveryAddress.getProvince() + deliveryAddress.getCity() + deliveryAddress.getArea() + deliveryAddress.getAddress());

            // isdefault must be non-null, and only "1" counts as default. Clearing the listener
            // matters because a recycled row may still carry one from a non-default address.
            if (deliveryAddress.getIsdefault().equals("1")) {
                holder.iv_select.setImageResource(R.mipmap.list_icon_xuanzhong);
                holder.rlv_moren_address.setOnClickListener(null);
            } else {
                holder.iv_select.setImageResource(R.mipmap.list_icon_weixuanzhong);
                //设置默认地址
                holder.rlv_moren_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addressCallback.defaultClick(deliveryAddress.getId(), position);
                    }
                });
            }


            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressCallback.deleteClick(position);
                }
            });

            holder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressCallback.editClick(position);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the bound position and reacts only when the clicked view is the row container.
     */
    private class addressOnclick implements View.OnClickListener {

        private int position;

        public addressOnclick(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.lin_item_address_manager) {
                addressCallback.itemClick(position);
            }
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_address_details;
        private TextView tv_item_address_phone, tv_item_address_name;
        private ImageView iv_select;
        private TextView btn_delete;
        private TextView btn_edit;
        private LinearLayout lin_item_address_manager;
        private RelativeLayout rlv_moren_address;


        public MyViewHolder(View view) {
            super(view);
            tv_item_address_details = (TextView) view.findViewById(R.id.tv_item_address_details);
            tv_item_address_phone = (TextView) view.findViewById(R.id.tv_item_address_phone);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            tv_item_address_name = (TextView) view.findViewById(R.id.tv_item_address_name);
            btn_delete = view.findViewById(R.id.btn_delete);
            btn_edit = view.findViewById(R.id.btn_edit);
            lin_item_address_manager = (LinearLayout) view.findViewById(R.id.lin_item_address_manager);
            rlv_moren_address = view.findViewById(R.id.rlv_moren_address);

        }


    }

    /**
     * defaultClick also gets the address id; the other callbacks get only the row position.
     */
    public interface AddressCallback {
        void defaultClick(String id, int position);

        void deleteClick(int position);

        void editClick(int position);

        void itemClick(int position);
    }

}
