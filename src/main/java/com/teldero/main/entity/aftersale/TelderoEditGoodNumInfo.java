/*
 * Adds a read-only total money string to the base info.
 */
package com.teldero.main.entity.aftersale;

import com.teldero.main.entity.base.TelderoBaseInfo;

public class TelderoEditGoodNumInfo extends TelderoBaseInfo {
    private String total_money;

    public String getTotal_money() {
        return total_money;
    }
}
