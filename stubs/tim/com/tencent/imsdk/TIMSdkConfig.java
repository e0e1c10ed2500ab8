/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk): no IM service here; written from the app's callers. */
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;
    private boolean crashReport = true;
    private boolean logPrint = true;
    private TIMLogLevel logLevel = TIMLogLevel.INFO;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableCrashReport(boolean enable) {
        crashReport = enable;
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        logLevel = level;
        return this;
    }
}
