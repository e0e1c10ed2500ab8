/*
 * Click callback for coupon rows, overloaded for the owned-coupon and sale-coupon item types, each
 * passing the row position.
 */
package com.teldero.main.iface;

import com.teldero.main.entity.mine.TelderoMyCouponBean;
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;

public interface TelderoCouponClickedListener {

    void onReasonClickedListener(TelderoMyCouponBean.ListBean bean, int position);

    void onReasonClickedListener(TelderoSaleCouponListBean.ListBean bean, int position);
}
