package com.bf.get.future.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 调用微信分享接口 必须要有 名称一定要是这个
 */
public class WXEntryActivity extends WXCallbackActivity {

}
