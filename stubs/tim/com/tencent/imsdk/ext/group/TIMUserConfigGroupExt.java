/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk.ext.*): no IM service here; written from the app's callers. */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigGroupExt extends TIMUserConfig {
    private boolean groupStorage;
    private TIMGroupAssistantListener groupAssistantListener;

    public TIMUserConfigGroupExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigGroupExt enableGroupStorage(boolean enable) {
        groupStorage = enable;
        return this;
    }

    public TIMUserConfigGroupExt setGroupAssistantListener(TIMGroupAssistantListener listener) {
        groupAssistantListener = listener;
        return this;
    }
}
