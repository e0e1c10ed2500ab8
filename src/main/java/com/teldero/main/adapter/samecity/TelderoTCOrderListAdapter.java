/*
 * Shows same-city orders in a RecyclerView, one row per order. Each row has a block for every
 * goods entry and a set of action buttons that depends on the order's status code. Binding runs in
 * a fixed order: first the shared text and goods rows, then every action button is hidden, then
 * the status branch shows the buttons that fit. Every tap goes through a ClickListener bound to
 * the row's position, which splits it into an item tap or a view tap for the registered
 * ListClickListener. With no listener registered, taps do nothing.
 */
package com.teldero.main.adapter.samecity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.samecity.TelderoTCOrderListBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoTCOrderListAdapter extends RecyclerView.Adapter<TelderoTCOrderListAdapter.ViewHolder> {
    
    private Context context;
    /**
     * The list is kept by reference, not copied. getItemCount reads its size directly, so it must
     * be non-null. Changes made by the caller show only after the adapter is notified.
     */
    private List<TelderoTCOrderListBean.Order> orders;
    /**
     * This is null until setOnListClickListener is called. ClickListener reads it at tap time, so
     * it can be set after rows are bound.
     */
    private TelderoTCOrderListAdapter.ListClickListener listClickListener;
    
    public TelderoTCOrderListAdapter(Context context, List<TelderoTCOrderListBean.Order> orders) {
        this.context = context;
        this.orders = orders;
    }
    
    @Override
    public TelderoTCOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.teldero_item_tc_order_list, parent, false);
        TelderoTCOrderListAdapter.ViewHolder viewHolder = new TelderoTCOrderListAdapter.ViewHolder(inflate);
        return viewHolder;
    }
    
    public void setOnListClickListener(TelderoTCOrderListAdapter.ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }
    
    @Override
    public void onBindViewHolder(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        initView(holder, position);
    }
    
    @Override
    public int getItemCount() {
        return orders.size();
    }
    
    /**
     * The three steps must run in this order. resetAllView hides every action button left visible
     * from whatever order this recycled holder showed before. initStateView then shows only the
     * buttons for the current status.
     */
    private void initView(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        initCommonView(holder, position);
        resetAllView(holder);
        initStateView(holder, position);
    }
    
    private void initCommonView(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        TelderoTCOrderListBean.Order order = orders.get(position);
        holder.textViewName.setText(order.getMerchname());
        // The row and the name get the same position-bound listener. ClickListener routes by view
        // id, so a tap on the name (id tv_order_name) reaches onViewClick, not onItemClick.
        holder.linearLayoutItem.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
        holder.textViewName.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
        holder.tv_order_createtime.setText(order.getCreatetime());
        if (order != null) {
            // Goods rows are appended, so the container is emptied first. Otherwise a recycled
            // holder would keep the previous order's goods ahead of these.
            holder.lin_add_tc_goods.removeAllViews();
            addOrderGoods(order, holder.lin_add_tc_goods);
        }
    }
    
    /**
     * Inflates one goods row per goods entry and appends them in list order; a null goods list
     * adds nothing. Each row repeats the order-level serial, status title and price, and only the
     * thumbnail comes from the goods entry. For example, an order with three goods shows the same
     * serial three times beside three different images.
     */
    private void addOrderGoods(TelderoTCOrderListBean.Order order, LinearLayout lay) {
        if (order.getGoods() != null) {
            for (int i = 0; i < order.getGoods().size(); i++) {
                TelderoTCOrderListBean.Order.GoodsBean goodsBean = order.getGoods().get(i);
                
                View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_tc_order_goods, null);
                
                TextView tv_order_serial = view.findViewById(R.id.tv_order_serial);
                TextView tv_order_state = view.findViewById(R.id.tv_order_state);
                TextView tv_order_price = view.findViewById(R.id.tv_order_price);
                ImageView iv_order_thumb = view.findViewById(R.id.iv_order_thumb);
                
                tv_order_serial.setText("订单编号: " + order.getOrdersn());
                tv_order_state.setText("订单状态: " + order.getStatustitle());
                tv_order_price.setText("订单金额: " + order.getPrice());
                
                ImageEngine.display(context, iv_order_thumb, goodsBean.getThumb(), R.mipmap.teldero_no_data_group_order_thumb);
                
                lay.addView(view);
            }
        }
    }
    
    /**
     * Integer.valueOf throws NumberFormatException when the status is null or not an integer
     * string. Codes -1 to 3 each pick one button set. Any other number matches no case, so after
     * resetAllView the row shows no action buttons.
     */
    private void initStateView(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        switch (Integer.valueOf(orders.get(position).getStatus())) {
            case -1:
                initClosedView(holder, position);
                break;
            case 0:
                initUnpayView(holder, position);
                break;
            case 1:
                initUndeliveryView(holder, position);
                break;
            case 2:
                initUnreceiptView(holder, position);
                break;
            case 3:
                initCompletedView(holder, position);
                break;
        }
    }
    
    /**
     * Hides all eight action buttons. Listeners from earlier binds stay attached, but hidden views
     * receive no taps.
     */
    private void resetAllView(TelderoTCOrderListAdapter.ViewHolder holder) {
        holder.buttonContact.setVisibility(View.GONE);
        holder.buttonLogistics.setVisibility(View.GONE);
        holder.buttonReceipt.setVisibility(View.GONE);
        holder.buttonDelivery.setVisibility(View.GONE);
        holder.mBtnRefund.setVisibility(View.GONE);
        holder.buttonCancel.setVisibility(View.GONE);
        holder.buttonPay.setVisibility(View.GONE);
        holder.buttonDelete.setVisibility(View.GONE);
    }
    
    /**
     * Status 0 shows cancel and pay. The listener passes the tapped button as the view, so the
     * handler can tell the two apart by id.
     */
    private void initUnpayView(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        holder.buttonCancel.setVisibility(View.VISIBLE);
        holder.buttonCancel.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
        holder.buttonPay.setVisibility(View.VISIBLE);
        holder.buttonPay.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
    }
    
    /**
     * Status 1 shows delivery and keeps contact hidden. Refund appears only when can_refund is
     * exactly "1", so null, "0" or any other string hides it.
     */
    private void initUndeliveryView(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        holder.buttonContact.setVisibility(View.GONE);
        holder.buttonContact.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
        holder.buttonDelivery.setVisibility(View.VISIBLE);
        holder.buttonDelivery.setOnClickListener(new TelderoTCOrderListAdapter.
                ClickListener(position));
        holder.mBtnRefund.setVisibility("1".equals(orders.get(position).getCan_refund()) ? View.VISIBLE : View.GONE);
        holder.mBtnRefund.setOnClickListener(new TelderoTCOrderListAdapter.
                ClickListener(position));
    }
    
    /**
     * Status 2 shows logistics and receipt, and contact stays hidden.
     */
    private void initUnreceiptView(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        holder.buttonContact.setVisibility(View.GONE);
        holder.buttonContact.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
        holder.buttonLogistics.setVisibility(View.VISIBLE);
        holder.buttonLogistics.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
        holder.buttonReceipt.setVisibility(View.VISIBLE);
        holder.buttonReceipt.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
    }
    
    /**
     * Status 3 shows delete and logistics.
     */
    private void initCompletedView(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        holder.buttonDelete.setVisibility(View.VISIBLE);
        holder.buttonDelete.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
        holder.buttonLogistics.setVisibility(View.VISIBLE);
        holder.buttonLogistics.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
    }
    
    /**
     * Status -1 shows only delete.
     */
    private void initClosedView(TelderoTCOrderListAdapter.ViewHolder holder, int position) {
        holder.buttonDelete.setVisibility(View.VISIBLE);
        holder.buttonDelete.setOnClickListener(new TelderoTCOrderListAdapter.ClickListener(position));
    }
    
    /**
     * Looks up the child views once, when the row is created, so every later bind reuses the
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
    
        private ImageView imageViewThumb;
        private TextView textViewName;
        private Button buttonContact;
        private Button buttonLogistics;
        private Button buttonReceipt;
        private Button buttonDelivery;
        private Button buttonCancel;
        private Button buttonPay;
        private Button buttonDelete;
        private LinearLayout linearLayoutItem;
        private LinearLayout lin_add_tc_goods;
        private TextView tv_order_createtime;
        private Button mBtnRefund;
    
        public ViewHolder(View itemView) {
            super(itemView);
        
            lin_add_tc_goods = itemView.findViewById(R.id.lin_add_tc_goods);
            tv_order_createtime = itemView.findViewById(R.id.tv_order_createtime);
            textViewName = itemView.findViewById(R.id.tv_order_name);
            buttonContact = itemView.findViewById(R.id.btn_order_contact);
            buttonLogistics = itemView.findViewById(R.id.btn_order_logistics);
            buttonReceipt = itemView.findViewById(R.id.btn_order_receipt);
            buttonDelivery = itemView.findViewById(R.id.btn_order_delivery);
            buttonCancel = itemView.findViewById(R.id.btn_order_cancel);
            buttonPay = itemView.findViewById(R.id.btn_order_pay);
            buttonDelete = itemView.findViewById(R.id.btn_order_delete);
            linearLayoutItem = itemView.findViewById(R.id.ll_order_item);
            mBtnRefund = itemView.findViewById(R.id.btn_refund);
        
        }
    }
    
    /**
     * The position is captured at bind time. A new instance is created on every bind, so a
     * recycled row always reports the position it was last bound to.
     */
    private class ClickListener implements View.OnClickListener {
    
        private int position;
    
        public ClickListener(int position) {
            this.position = position;
        }
    
        @Override
        public void onClick(View v) {
            // Only the row container counts as an item tap. Every other view, the name or any
            // action button, goes to onViewClick along with the view, so the handler can switch on
            // its id.
            if (v.getId() == R.id.ll_order_item) {
                if (listClickListener != null) {
                    listClickListener.onItemClick(position);
                }
            } else {
                if (listClickListener != null) {
                    listClickListener.onViewClick(position, v);
                }
            }
        }
    }
    
    /**
     * onItemClick fires for taps on the row container. onViewClick fires, with the tapped view,
     * for the name and the action buttons.
     */
    public interface ListClickListener {
    
        void onItemClick(int position);
    
        void onViewClick(int position, View v);
    
    }
    
}
