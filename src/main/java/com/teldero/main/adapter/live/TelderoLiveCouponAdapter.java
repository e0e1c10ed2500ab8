/*
 * Binds live-room coupons into a RecyclerView. Each row shows the deduction, a minimum-spend note,
 * the coupon name and the date, plus a checkbox whose state is written back into the coupon
 * object, so the list passed in also holds the current selections. Row taps go to
 * LiveCouponClickCallback with the row position. Room status decides whether the checkbox is
 * enabled and whether the icon and texts are selected.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.live.TelderoLiveCouponBean;

import java.util.List;

public class TelderoLiveCouponAdapter extends RecyclerView.Adapter<TelderoLiveCouponAdapter.ViewHolder> {

    private Context context;
    private LiveCouponClickCallback liveCouponClickCallback;
    private List<TelderoLiveCouponBean.LiveCoupon> liveCoupons;

    public TelderoLiveCouponAdapter(Context context, List<TelderoLiveCouponBean.LiveCoupon> liveCoupons, LiveCouponClickCallback liveCouponClickCallback) {
        this.context = context;
        this.liveCoupons = liveCoupons;
        this.liveCouponClickCallback = liveCouponClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView does not apply the item layout's own
        // root layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_live_coupon, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return liveCoupons.size();
    }

    private void initItemView(ViewHolder holder, int position) {
        holder.textViewPrice.setText(liveCoupons.get(position).getDeduct());
        // The minimum-spend value is wrapped in fixed prefix and suffix text.
        holder.textViewNote.setText("满" + liveCoupons.get(position).getEnough() + "使用");
        holder.textViewTitle.setText(liveCoupons.get(position).getCouponname());
        holder.textViewDate.setText(liveCoupons.get(position).getRoomtimestr());

        // Listeners are replaced before setChecked so that any change fired by setChecked reaches
        // the listener for this position. If a recycled holder's old listener were still attached,
        // the checked state would be written into the coupon at the previous position.
        holder.checkboxState.setOnCheckedChangeListener(new CheckedChangeListener(position));
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        if (liveCoupons.get(position).getState()) {
            holder.checkboxState.setChecked(true);
        } else {
            holder.checkboxState.setChecked(false);
        }

        // The coupon id is stored as the row's tag, while ClickListener itself reports only the
        // position.
        holder.linearLayoutItem.setTag(liveCoupons.get(position).getId());

        // Status "1" disables the checkbox and unselects the icon and texts. Status "2" enables
        // and selects them. Any other status leaves these four views as the holder last had them.
        if ("1".equals(liveCoupons.get(position).getRoomstatus())) {
            holder.checkboxState.setEnabled(false);
            holder.imageViewIcon.setSelected(false);
            holder.textViewPrice.setSelected(false);
            holder.textViewNote.setSelected(false);
        } else if ("2".equals(liveCoupons.get(position).getRoomstatus())) {
            holder.checkboxState.setEnabled(true);
            holder.imageViewIcon.setSelected(true);
            holder.textViewPrice.setSelected(true);
            holder.textViewNote.setSelected(true);
        }
    }


    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only a view whose id is linearLayoutItem triggers the callback, and only when a
            // callback was supplied.
            switch (view.getId()) {
                case R.id.linearLayoutItem:
                    if (liveCouponClickCallback != null) {
                        liveCouponClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private int position;

        public CheckedChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Writes the new checked state straight into the coupon, so the adapter's list keeps
            // selections across view recycling.
            liveCoupons.get(position).setState(checked);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewIcon;
        private TextView textViewPrice;
        private TextView textViewNote;
        private TextView textViewTitle;
        private TextView textViewDate;
        private CheckBox checkboxState;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
            textViewPrice = (TextView) itemView.findViewById(R.id.textViewPrice);
            textViewNote = (TextView) itemView.findViewById(R.id.textViewNote);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewDate = (TextView) itemView.findViewById(R.id.textViewDate);
            checkboxState = (CheckBox) itemView.findViewById(R.id.checkboxState);
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
        }
    }


    public interface LiveCouponClickCallback {
        void onItemClick(int position);

        void onViewClick(int position, View view);

    }

}
