/*
 * Cart state kept as a list of groups. Each group pairs a coupon rule (cate) with the cart line
 * items under it and an int mjtype. Cart-wide values (the check-all flag, totalprice, total, man
 * and jian) are strings. Only totalprice, man and jian have setters, so callers can overwrite
 * those on the loaded object. The cart's isEmpty and a group's size and isEmpty treat a null list
 * like an empty one, so callers can test them before iterating without a separate null check.
 */
package com.teldero.main.entity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * The shopping cart: its goods grouped by the coupon (full-reduction) rule they fall under.
 */
public class TelderoShoppingCartInfo implements Serializable {
    private List<CouponData> coupdata;
    private String ischeckall;
    private String totalprice;
    private String total;
    private String man;
    private String jian;

    public List<CouponData> getCoupdata() {
        return coupdata;
    }

    public String getIscheckall() {
        return ischeckall;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTotal() {
        return total;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getJian() {
        return jian;
    }

    public void setJian(String jian) {
        this.jian = jian;
    }

    /**
     * True both when coupdata was never filled and when it holds zero groups.
     */
    public boolean isEmpty() {
        return coupdata == null || coupdata.isEmpty();
    }

    public static class CouponData implements Serializable {
        private TelderoCouponBean.Coupon cate;
        private List<TelderoTCCartList.DataBean.InfoBean.ListBean> data;
        private int mjtype;

        public TelderoCouponBean.Coupon getCate() {
            return cate;
        }

        public List<TelderoTCCartList.DataBean.InfoBean.ListBean> getData() {
            return data;
        }

        public int getMjtype() {
            return mjtype;
        }

        /**
         * A group whose data list is absent reports 0 here rather than throwing on data.size().
         */
        public int size() {
            return data == null ? 0 : data.size();
        }

        public boolean isEmpty() {
            return size() == 0;
        }
    }
}
