/*
 * Renders a coupon picker in which each row shows a coupon label and a checked or unchecked icon.
 * onBindViewHolder builds the label from the deduct and enough amounts when both are present, and
 * otherwise uses the coupon name. Only unselected rows get a click handler, and tapping one passes
 * its position to the ListClickCallback given at construction. Selection is read from each
 * Coupon's own flag, so the picked coupon changes on screen only after the caller updates those
 * flags and the rows are bound again.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoCouponBean;

import java.util.ArrayList;

public class TelderoSelectCouponAdapter extends RecyclerView.Adapter<TelderoSelectCouponAdapter.ItemHolder> {

    /**
     * The caller's list, kept by reference. A null list counts as zero items.
     */
    private ArrayList<TelderoCouponBean.Coupon> coupons;
    private Context context;
    private int couponType;
    /**
     * Called without a null check, so it must be non-null whenever an unselected row can be
     * tapped.
     */
    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoSelectCouponAdapter(Context context, int couponType, ArrayList<TelderoCouponBean.Coupon> coupons, final TelderoInterfaces.ListClickCallback listClickCallback) {
        this.context = context;
        this.couponType = couponType;
        this.coupons =coupons;
        this.listClickCallback =  listClickCallback;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_select_coupon, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final TelderoSelectCouponAdapter.ItemHolder holder, final int position) {
        // A null element at this position is not bound.
        TelderoCouponBean.Coupon coupon = coupons.get(position);
        if(coupon != null){
            // Both amounts must be non-empty to build the label. For example, deduct "5" and
            // enough "50" give "省5元: 满50减5". If either amount is empty, the coupon name is shown
            // instead.
            if(!TelderoTools.isEmpty(coupon.getDeduct()) && !TelderoTools.isEmpty(coupon.getEnough())){
                holder.tv_select_coupon.setText("省" + coupon.getDeduct() + "元: 满" + coupon.getEnough() + "减" + coupon.getDeduct());
            } else {
                holder.tv_select_coupon.setText(coupon.getCouponname());
            }
            // A selected row gets no click handler, so tapping the current coupon does nothing.
            // This also clears a listener left on a recycled holder.
            if(coupon.isSelected()){
                holder.iv_select_coupon.setImageResource(R.mipmap.list_icon_xuanzhong);
                holder.lin_select_coupon.setOnClickListener(null);
            } else {
                holder.iv_select_coupon.setImageResource(R.mipmap.list_icon_weixuanzhong);
                holder.lin_select_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Reports the position captured at bind time.
                        listClickCallback.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        private TextView tv_select_coupon;
        private ImageView iv_select_coupon;
        private LinearLayout lin_select_coupon;
        public ItemHolder(final View itemView) {
            super(itemView);
            tv_select_coupon = itemView.findViewById(R.id.tv_select_coupon);
            iv_select_coupon = itemView.findViewById(R.id.iv_select_coupon);
            lin_select_coupon = itemView.findViewById(R.id.lin_select_coupon);
        }
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }

    public interface ViewClickListener{
        void onViewClick(View view, int position);
    }
}
