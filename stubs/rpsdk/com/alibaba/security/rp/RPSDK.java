/* Stand-in for the Alibaba real-person verification SDK (com.alibaba.security.rp): no camera and no verification service here, so every verification reports not passed. */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String msg);
    }

    /** The face cannot be captured or checked here: the result (on the main thread) is not passed. */
    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAuditResult(AUDIT.AUDIT_FAIL, "-1", "face verification is not available on this device"));
    }
}
