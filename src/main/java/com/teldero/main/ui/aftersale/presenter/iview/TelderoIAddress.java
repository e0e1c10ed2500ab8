/*
 * Callback contract through which an address presenter hands a screen either the whole saved
 * address list or the single default entry, both as the same list-item type.
 */
package com.teldero.main.ui.aftersale.presenter.iview;

import com.teldero.main.entity.shop.TelderoMyAddressList;

import java.util.List;

public interface TelderoIAddress {
    /**
     * 获取地址列表
     *
     * @param list
     */
    void onGetAddressList(List<TelderoMyAddressList.DataBean.InfoBean.ListBean> list);

    /**
     * 获取默认地址
     *
     * @param addressListBean
     */
    void onGetDefaultAddress(TelderoMyAddressList.DataBean.InfoBean.ListBean addressListBean);
}
