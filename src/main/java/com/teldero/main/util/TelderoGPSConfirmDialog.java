package com.teldero.main.util;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The confirm dialog that offers navigation to a shop's location.
 */
public class TelderoGPSConfirmDialog extends TelderoConfirmDialog {

    public TelderoGPSConfirmDialog(@NonNull Context context) {
        super(context);
    }
}
