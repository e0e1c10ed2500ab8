/*
 * Holds the int row-type codes 1 to 10 for the recharge adapters, grouped as phone bill and data
 * rows, fuel-package rows, then loading, empty and recharge-item rows.
 */
package com.teldero.main.adapter.recharge;

public class TelderoRechargeViewType {

    /**
     * 手机话费流量
     */
    public static final int VT_FLOW = 1; // 套餐

    public static final int VT_FLOW_GROUP = 2; // 套餐

    public static final int VT_MOBILE_BILL = 3; // 手机账单查询

    public static final int VT_MOBILE_RECORD = 4; // 手机账单记录

    /**
     * 加油充值礼包
     */
    public static final int VT_JIAYOU_DATE_CHOICE = 5; // 选择日期/发券排名

    public static final int VT_JIAYOU_DATE_SELECTED = 6; // 已发加油券排名

    public static final int VT_JIAYOU_RECORD = 7; // 自动加油记录

    /**
     * VT_LOAD and VT_EMPTY are the loading and empty row types returned by
     * TelderoBaseRechargeAdapter.
     */
    public static final int VT_LOAD = 8;

    public static final int VT_EMPTY = 9;

    public static final int VT_RECHARGE_ITEM = 10; // 充值项
}
