/* Stand-in for the Umeng analytics SDK (com.umeng.analytics): no analytics service here, so page visits are not reported anywhere. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
