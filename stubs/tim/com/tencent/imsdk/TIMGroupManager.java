/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk): no IM service here; written from the app's callers. */
package com.tencent.imsdk;

/** Joining and leaving a group need a login and otherwise succeed: no group service checks them. */
public class TIMGroupManager {
    private static TIMGroupManager instance;

    public static synchronized TIMGroupManager getInstance() {
        if (instance == null) {
            instance = new TIMGroupManager();
        }
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        answer(groupId, callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        answer(groupId, callBack);
    }

    private void answer(String groupId, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.isLoggedIn()) {
            manager.fail(callBack, TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (groupId == null || groupId.isEmpty()) {
            manager.fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "invalid group id");
        } else if (callBack != null) {
            manager.post(callBack::onSuccess);
        }
    }
}
