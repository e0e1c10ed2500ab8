/*
 * Adds a status string and goods and address records to the base info, reusing the order detail's
 * nested bean types so the same shapes parse here.
 */
package com.teldero.main.entity.aftersale;

import com.teldero.main.entity.base.TelderoBaseInfo;
import com.teldero.main.entity.shop.TelderoOrderDetail;

public class TelderoAddInfo extends TelderoBaseInfo {
    private String status;
    private TelderoOrderDetail.DataBean.InfoBean.GoodsBean goods;
    private TelderoOrderDetail.DataBean.InfoBean.AddressBean address;

    public TelderoOrderDetail.DataBean.InfoBean.GoodsBean getGoods() {
        return goods;
    }

    public TelderoOrderDetail.DataBean.InfoBean.AddressBean getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }
}
