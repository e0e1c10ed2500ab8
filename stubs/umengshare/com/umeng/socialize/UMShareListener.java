/* Stand-in for the Umeng share SDK (com.umeng.socialize): no WeChat, QQ or Weibo here, so every share and sign-in is reported cancelled; written from the app's callers. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
