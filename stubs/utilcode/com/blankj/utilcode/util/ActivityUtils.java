// Replaces ActivityUtils of AndroidUtilCode (com.blankj.utilcode.util): the served build is AndroidX-based, this app
// is on the support library. Only the member the app calls: starts an activity of this app with extras.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Bundle extras, Class<?> clz) {
        Context context = Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
