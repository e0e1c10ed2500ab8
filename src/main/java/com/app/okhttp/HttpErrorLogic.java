/*
 * Shared HttpTask error hook that reacts to a single failure code by telling the application
 * object the current user is invalid; every other code is ignored here.
 */
package com.app.okhttp;

import com.teldero.main.application.TelderoMyApplication;
import com.http.okhttp.HttpTask;

public class HttpErrorLogic implements HttpTask.ICommonErrorDeal {
    private static HttpErrorLogic sInst;

    private HttpErrorLogic() {
    }

    public static HttpErrorLogic getInstance() {
        if (sInst == null) {
            synchronized (HttpErrorLogic.class) {
                if (sInst == null) {
                    sInst = new HttpErrorLogic();
                }
            }
        }
        return sInst;
    }

    @Override
    public void onFailed(HttpTask httpTask, final int code, String msg) {
        // Passes null and an empty message to the application's handler and uses neither httpTask
        // nor msg.
        if (code == 1030043) {
            // user no longer valid
            TelderoMyApplication.getApplication().onHttpUserInvalidListener(null, "");
        }
    }
}
