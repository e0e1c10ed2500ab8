/*
 * Displays a list of earnings detail records, one row per Detail. Each row shows a title, a start
 * time and two credit values, and a header block appears above the first row only. The list passed
 * to the constructor is used directly for both counting and binding. onBindViewHolder fills the
 * row through initView and then wires the tap through initListener. The resulting ClickListener
 * forwards the position to the ListClickCallback set with setOnItemClickListener, and the callback
 * is read when the tap happens.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.mine.TelderoRoomProfit;

import java.util.ArrayList;

public class TelderoRoomProfitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private TelderoInterfaces.ListClickCallback itemClickListener;
    /**
     * The caller's list, kept by reference, so later edits show after a notify. A null list counts
     * as zero items.
     */
    private ArrayList<TelderoRoomProfit.InfoBean.Detail> earningItem;

    public TelderoRoomProfitAdapter(Context context, ArrayList<TelderoRoomProfit.InfoBean.Detail> earningItem) {
        this.context = context;
        this.earningItem = earningItem;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attach set to false, so the row takes layout params from the
        // RecyclerView without being added to it twice.
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_room_earning, parent, false);
        RecyclerView.ViewHolder viewHolder = new ItemHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
        initListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return earningItem == null ? 0 : earningItem.size();
    }

    public void setOnItemClickListener(TelderoInterfaces.ListClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The cast to ItemHolder holds because onCreateViewHolder is the only place holders are made.
     * Position 0 shows the llTop block and every other position hides it, which also resets
     * recycled holders.
     */
    private void initView(final RecyclerView.ViewHolder holder, final int position) {
        ((ItemHolder) holder).textViewTitle.setText(earningItem.get(position).getTitle());
        ((ItemHolder) holder).textViewTime.setText(earningItem.get(position).getStarttimestr());
        ((ItemHolder) holder).textViewIncome.setText(earningItem.get(position).getGet_credit3());
        ((ItemHolder) holder).textViewObtain.setText(earningItem.get(position).getGet_credit2());
        ((ItemHolder) holder).llTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A fresh listener on every bind keeps the reported position in step with the row's current
     * binding.
     */
    private void initListener(final RecyclerView.ViewHolder holder, final int position) {
        ((ItemHolder) holder).linearLayoutItem.setOnClickListener(new ClickListener((ItemHolder) holder, position));
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout llTop, linearLayoutItem;
        private TextView textViewTitle, textViewTime, textViewIncome, textViewObtain;

        public ItemHolder(View itemView) {
            super(itemView);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewTime = (TextView) itemView.findViewById(R.id.textViewTime);
            textViewIncome = (TextView) itemView.findViewById(R.id.textViewIncome);
            textViewObtain = (TextView) itemView.findViewById(R.id.textViewObtain);
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
            llTop = (LinearLayout) itemView.findViewById(R.id.ll_top);
        }
    }

    private class ClickListener implements View.OnClickListener {
        private int position;
        private ItemHolder holder;

        public ClickListener(ItemHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Fires only for the row container id, and only when a callback has been set.
                case R.id.linearLayoutItem:
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ViewClickListener {
        void onViewClick(View view, int position);
    }
}
