/*
 * Holds one search filter: minimum and maximum price as strings, exactly as given, plus the chosen
 * goods info item. The constructor takes min before max. No parsing, and no check that min is
 * below max, happens here, so either value may be null or empty.
 */
package com.teldero.main.ui.search.entity;

import com.teldero.main.entity.common.TelderoHomePageGoodsBean;

public class TelderoFilterBean {
    private String priceMax;
    private String priceMin;
    private TelderoHomePageGoodsBean.Goods.InfoList info;

    public String getPriceMax() {
        return priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public TelderoHomePageGoodsBean.Goods.InfoList getInfo() {
        return info;
    }

    public TelderoFilterBean(String priceMin, String priceMax, TelderoHomePageGoodsBean.Goods.InfoList info) {
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.info = info;
    }
}
