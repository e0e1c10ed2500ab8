/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk): no IM service here; written from the app's callers. */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One IM session: its login state and message listeners. A login with a non-empty identifier
 * succeeds (there is no service to check the signature against). The sessions logged in stand for
 * the service's online members: a message sent through a conversation reaches the message listeners
 * of every other logged-in session, never the sender's own (the sender learns of it from the send
 * callback). getInstance is this app's session; a test stands for another user's device with a
 * manager of its own (new TIMManager(), init, login as that user). Every callback is posted to the
 * main thread, as the SDK does.
 */
public class TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static TIMManager instance;
    /** The logged-in sessions, which the service delivers to. */
    private static final List<TIMManager> online = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;

    public static synchronized TIMManager getInstance() {
        if (instance == null) {
            instance = new TIMManager();
        }
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        this.context = context.getApplicationContext();
        this.sdkConfig = config;
        // init is what a process start calls: this manager outlives an Application only where
        // several run in one JVM (tests), and the listeners an earlier one added are not this one's
        messageListeners.clear();
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config != null ? config : new TIMUserConfig();
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        if (sdkConfig == null) {
            fail(callBack, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.isEmpty()) {
            fail(callBack, ERR_INVALID_PARAMETERS, "invalid identifier");
            return;
        }
        loginUser = identifier;
        synchronized (online) {
            if (!online.contains(this)) {
                online.add(this);
            }
        }
        final TIMConnListener connListener = userConfig.connectionListener;
        mainHandler.post(() -> {
            if (connListener != null) {
                connListener.onConnected();
            }
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        if (loginUser == null) {
            fail(callBack, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        loginUser = null;
        synchronized (online) {
            online.remove(this);
        }
        if (callBack != null) {
            mainHandler.post(callBack::onSuccess);
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(this, type, peer);
    }

    boolean isLoggedIn() {
        return loginUser != null;
    }

    void fail(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack != null) {
            mainHandler.post(() -> callBack.onError(code, desc));
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Hands a message this session sent to every other logged-in session. */
    void send(TIMMessage msg) {
        List<TIMManager> receivers;
        synchronized (online) {
            receivers = new ArrayList<>(online);
        }
        for (TIMManager receiver : receivers) {
            if (receiver != this) {
                receiver.deliver(msg);
            }
        }
    }

    /** Hands a message to the listeners in the order they were added, until one returns true. */
    private void deliver(TIMMessage msg) {
        List<TIMMessage> msgs = Collections.singletonList(msg);
        for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }
}
