/*
 * Integer view-type codes returned by the after-sale adapters; each value must be distinct so
 * onCreateViewHolder can choose one holder per code.
 */
package com.teldero.main.adapter.aftersale;

public class TelderoAfterSaleViewType {
    public static final int VT_EMPTY = 1;
    public static final int VT_LOAD = 2;
    // 退款理由
    public static final int VT_REFUND_REASON = 3;
    // 售后记录
    public static final int VT_AFTER_SALE_RECORD = 4;
    // text表示的物流信息(商家同意退货提示)
    public static final int VT_AFTER_SALE_EXPRESS_TEXT = 5;
    // 协商记录
    public static final int VT_AFTER_SALE_DISPUTE_RECORD = 6;
}
