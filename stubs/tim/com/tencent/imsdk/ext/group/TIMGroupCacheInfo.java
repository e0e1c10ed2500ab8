/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk.ext.*): no IM service here; written from the app's callers. */
package com.tencent.imsdk.ext.group;

public class TIMGroupCacheInfo {
}
