/* Stand-in for the Umeng share SDK (com.umeng.socialize): no WeChat, QQ or Weibo here, so every share and sign-in is reported cancelled; written from the app's callers. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * A share to a platform. No platform app is installed here, so each share is reported started
 * and then cancelled (on the main thread); nothing is ever shared. What would have been shared is
 * written to the log (tag ShareAction).
 */
public class ShareAction {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private UMImage media;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA platform = this.platform;
        Log.i("ShareAction", "share to " + platform + ": " + (web != null ? web : media) + " (no platform app: cancelled)");
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        mainHandler.post(() -> listener.onCancel(platform));
    }
}
