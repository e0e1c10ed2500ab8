/*
 * Holds filter choices for brand goods: a minimum and maximum price kept as strings, plus lists of
 * brands, categories and specs. No getter returns null: a missing price reads as an empty string
 * and a missing list as a new empty ArrayList.
 */
package com.teldero.main.common;

import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class TelderoBrandGoodsSiftData {

    private String minPrice;

    private String maxPrice;

    private List<TelderoBrandGoodsListBean.Brands> brands;

    private List<TelderoBrandGoodsListBean.Cates> cates;

    private List<TelderoBrandGoodsListBean.Specs> specs;

    public String getMinPrice() {
        return minPrice == null ? "" : minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice == null ? "" : maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public List<TelderoBrandGoodsListBean.Brands> getBrands() {
        // The empty list is new on each call and is not stored, so items added to it are lost; set
        // a list first to change it in place.
        return brands == null ? new ArrayList<TelderoBrandGoodsListBean.Brands>() : brands;
    }

    public void setBrands(List<TelderoBrandGoodsListBean.Brands> brands) {
        this.brands = brands;
    }

    public List<TelderoBrandGoodsListBean.Cates> getCates() {
        return cates == null ? new ArrayList<TelderoBrandGoodsListBean.Cates>() : cates;
    }

    public void setCates(List<TelderoBrandGoodsListBean.Cates> cates) {
        this.cates = cates;
    }

    public List<TelderoBrandGoodsListBean.Specs> getSpecs() {
        return specs == null ? new ArrayList<TelderoBrandGoodsListBean.Specs>() : specs;
    }

    public void setSpecs(List<TelderoBrandGoodsListBean.Specs> specs) {
        this.specs = specs;
    }
}
