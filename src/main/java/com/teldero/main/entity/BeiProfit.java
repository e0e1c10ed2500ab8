/*
 * Holds a profit figure with its profit and credit type descriptions, all kept as strings, and
 * links them to the shared response envelope so a reply can be parsed into it.
 */
package com.teldero.main.entity;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;

public class BeiProfit implements Serializable {
    private String profit;
    private String profit_desc;
    private String credit_type_desc;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getProfit_desc() {
        return profit_desc;
    }

    public void setProfit_desc(String profit_desc) {
        this.profit_desc = profit_desc;
    }

    public String getCredit_type_desc() {
        return credit_type_desc;
    }

    public void setCredit_type_desc(String credit_type_desc) {
        this.credit_type_desc = credit_type_desc;
    }

    /**
     * Binds the generic response and data wrappers to this class, so callers name one concrete
     * type.
     */
    public static class Response extends TelderoBaseResponseT<TelderoBaseData<BeiProfit>> {
    }
}
