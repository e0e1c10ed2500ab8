/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk): no IM service here; written from the app's callers. */
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMManager manager;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMManager manager, TIMConversationType type, String peer) {
        this.manager = manager;
        this.type = type;
        this.peer = peer;
    }

    /**
     * Needs a login. The message is reported sent, then handed to the other logged-in sessions'
     * message listeners (the sender's own listeners do not get it back).
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        if (!manager.isLoggedIn()) {
            if (callBack != null) {
                manager.post(() -> callBack.onError(TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            }
            return;
        }
        if (msg == null || msg.getElementCount() == 0) {
            if (callBack != null) {
                manager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "empty message"));
            }
            return;
        }
        manager.post(() -> {
            if (callBack != null) {
                callBack.onSuccess(msg);
            }
            manager.send(msg);
        });
    }
}
