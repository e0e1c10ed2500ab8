/*
 * Keeps a single shared recharge confirmation dialog, created lazily with double-checked locking
 * on a volatile field from the first context passed in. Later calls return that same dialog
 * whatever context they pass, until recycleInstance clears it so the next call builds a new one.
 */
package com.teldero.main.util;

import android.content.Context;
import android.support.annotation.NonNull;

public class TelderoRechargeConfirmDialog extends TelderoConfirmDialog {

    private static volatile TelderoRechargeConfirmDialog instance;

    private TelderoRechargeConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public static TelderoRechargeConfirmDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (TelderoRechargeConfirmDialog.class) {
                if (instance == null) {
                    instance = new TelderoRechargeConfirmDialog(context);
                }
            }
        }
        return instance;
    }

    public static void recycleInstance() {
        instance = null;
    }
}
