/*
 * Callbacks for an integral shop list: one fires when a shop is checked, the other passes a mobile
 * number to call.
 */
package com.teldero.main.listener;

import com.teldero.main.entity.shop.TelderoIntegralShopBean;

public interface IntegralShopListener {
    void onCheck(TelderoIntegralShopBean.Data.InfoData.Shop shop);
    void onCall(String mobile);
}
