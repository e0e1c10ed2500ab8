/*
 * Holds the view type id that PayAdapter uses for pay-type rows.
 */
package com.teldero.main.ui.pay.adapter;

public class PayViewType {
    public static final int VT_PAY_TYPE_ITEM = 1;
}
