/*
 * Maps each list item to a view type by its class, then maps that type to a view holder.
 * Sale-coupon items use type 0 and the voucher list holder, and my-coupon items use type 4 and the
 * my-coupon holder. Type 3 creates the banner holder. Every other item or type goes to the base
 * group adapter.
 */
package com.teldero.main.ui.mine.voucher_center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.group.TelderoBaseGroupAdapter;
import com.teldero.main.entity.mine.TelderoMyCouponBean;
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;
import com.teldero.main.ui.mine.voucher_center.holder.TelderoMyCouponListHolder;
import com.teldero.main.ui.mine.voucher_center.holder.TelderoVoucherBannarHolder;
import com.teldero.main.ui.mine.voucher_center.holder.TelderoVoucherListHolder;

public class TelderoVoucherCenterAdapter extends TelderoBaseGroupAdapter {

    public TelderoVoucherCenterAdapter(Context context) {
        super(context);
    }

    public TelderoVoucherCenterAdapter(Context context, Object listener) {
        super(context, listener);
    }

    @Override
    public int getItemViewType(Object item) {
        if (item instanceof TelderoSaleCouponListBean.ListBean) {
            return 0;
        } else if (item instanceof TelderoMyCouponBean.ListBean) {
            return 4;//我的优惠券布局
        } else {
            return super.getItemViewType(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 4:
                return new TelderoMyCouponListHolder(context, parent, listener);
            case 0:
                return new TelderoVoucherListHolder(context, parent, listener);
            // This class never returns 3 itself, so this case is reached only when the base
            // adapter reports type 3.
            case 3:
                return new TelderoVoucherBannarHolder(context, parent, listener);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }
}
