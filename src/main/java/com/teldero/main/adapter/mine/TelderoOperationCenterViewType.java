/*
 * Holds three distinct int view-type codes, 0 to 2, for list, empty and loading rows.
 */
package com.teldero.main.adapter.mine;

public class TelderoOperationCenterViewType {

    /**
     * 运营中心-列表
     */
    public static final int VT_OPERATION_LIST = 0;

    /**
     * 运营中心-无数据
     */
    public static final int VT_EMPTY = 1;

    /**
     * 运营中心-加载
     */
    public static final int VT_LOAD = 2;

}
