/* Stand-in for the JPush Android SDK (cn.jpush.android): no push service here; written from the app's callers. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Locale;
import java.util.Set;

/**
 * The push client. The registration id is made here, in the SDK's form (hex digits), from the
 * application's package name, so it is the same on every start. Tag and alias operations need
 * the push service, which is not here: they are accepted and no result ever arrives.
 */
public class JPushInterface {
    public static String getRegistrationID(Context context) {
        String packageName = context == null ? "" : context.getPackageName();
        return String.format(Locale.US, "1a%017x", packageName.hashCode() & 0xffffffffL);
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void getAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static void getAllTags(Context context, int sequence) {
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
    }
}
