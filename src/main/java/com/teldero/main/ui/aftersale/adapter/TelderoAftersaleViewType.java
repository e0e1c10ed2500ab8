package com.teldero.main.ui.aftersale.adapter;

/**
 * View type ids returned by TelderoAftersaleAdapter.getItemViewType for after-sale rows.
 */
public class TelderoAftersaleViewType {
    /**售后原因记录*/
    public static final int VT_AFTERSALE_REASON_HISTORY = 1;
}
