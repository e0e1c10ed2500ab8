/* Stand-in for the Umeng share SDK (com.umeng.socialize): no WeChat, QQ or Weibo here, so every share and sign-in is reported cancelled; written from the app's callers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
