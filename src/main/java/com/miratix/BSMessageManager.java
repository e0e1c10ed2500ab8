/*
 * Wraps the IM SDK so the app can join group chat rooms and exchange JSON-encoded messages in
 * them. Calls must run in this order: getInstance, init, login, then joinToLiveRoom and the send
 * methods. init is the only place that assigns timManager and registers the SDK listeners.
 * Outgoing elements are serialized with Gson into a text or custom element, and on success the
 * echoed first element is parsed back into a BSReceiveMessageBody for the caller. Incoming
 * messages flow from the SDK listener through parseMessage to parseTextMessage or
 * parseCustomMessage, which forward only bodies with a non-empty customtype to the current receive
 * listener.
 */
package com.miratix;

import android.content.Context;

import com.teldero.main.application.TelderoMyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSNSChangeInfo;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;

import java.util.List;

public class BSMessageManager {
    private static final String TAG = "BSMessageManager";
    /**
     * Set lazily by getInstance; init refuses to configure the SDK while it is still null.
     */
    static BSMessageManager instance = null;
    /**
     * Assigned only in init; login, loginOut and both send methods dereference it, so they need
     * init to have run first.
     */
    static TIMManager timManager        = null;
    //腾讯云IM SDKAppID
    static int APP_SDK_ID = 0;

    /**
     * The send methods and requestAddToGroup take a parameter of the same name that shadows this
     * field, so none of them read it.
     */
    public static String groupId = "@TGS#aVGDISAFU";
    /**
     * Fallback credentials that login substitutes for both values when either argument is null or
     * empty.
     */
    public static String testIdentifier = "";
    public static String testUsersig = "";

    /**
     * Written only by the login callbacks; onForceOffline forwards the event only while this is
     * true.
     */
    private boolean isLoginSuccesses = false;//是否已登录腾讯成功

    /**
     * Returns the single shared manager, creating it on the first call.
     */
    public static BSMessageManager getInstance() {
        if (instance == null) {
            instance = new BSMessageManager();
        }

        return instance;
    }


    private OnUserForceOfflineListener onUserForceOfflineListener;
    private OnUserSigExpiredListener onUserSigExpiredListener;
    /**
     * The one receiver of parsed incoming messages; quitFromLiveRoom and loginOut reset it to
     * null, so screens must register again after those calls.
     */
    private BSMessageReceiveListener messageReceiveListener;

    /**
     * 初始化IMMessage SDK
     */
    public boolean init(Context context) {
        // Returns false without touching the SDK only when no instance exists yet, as happens if
        // the object was built directly and getInstance was never called.
        if (instance != null) {
            // Crash reporting is off and SDK logging prints at DEBUG level; APP_SDK_ID is passed
            // as the app id.
            TIMSdkConfig config = new TIMSdkConfig(APP_SDK_ID)
                    .enableCrashReport(false)
                    .enableLogPrint(true)
                    .setLogLevel(TIMLogLevel.DEBUG);
            timManager = TIMManager.getInstance();
            timManager.init(context, config);
            // Must follow the assignment above, because initUserConfig calls setUserConfig and
            // addMessageListener on timManager.
            initUserConfig();
            return true;
        } else {
            return false;
        }
    }


    public void setOnUserForceOfflineListener(OnUserForceOfflineListener listener) {
        onUserForceOfflineListener = listener;
    }

    public void setOnUserSigExpiredListener(OnUserSigExpiredListener listener) {
        onUserSigExpiredListener = listener;
    }

    public void setOnMessageReceiveListener(BSMessageReceiveListener listener) {
        messageReceiveListener = listener;
    }

    public void removeOnMessageReceiveListener() {
        messageReceiveListener = null;
    }


    /**
     * 登录
     *
     * @param identifier
     * @param usersig
     */
    public void login(String identifier, String usersig, final OnBSMessageNormalListener callback) {
            // If either value is missing both are replaced, so login("u1", "", cb) signs in with
            // testIdentifier and testUsersig rather than u1. "".equals(null) is false, so a null
            // value reaches the null check without throwing.
            if("".equals(identifier)||identifier==null||"".equals(usersig)||usersig==null){
                identifier = testIdentifier;
                usersig = testUsersig;
            }

        // The result arrives asynchronously; isLoginSuccesses is updated before the caller's
        // callback runs, and a null callback is allowed.
        timManager.login(identifier, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TIMLogger.i(TAG, "TIMMESSAGE登录失败");
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code列表请参见错误码表
                isLoginSuccesses = false;
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                TIMLogger.i(TAG, "TIMMESSAGE登录成功");
                isLoginSuccesses = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Sends a join request with an empty application message; success or failure reaches the
     * caller through the same callback.
     */
    public void joinToLiveRoom(String liveroomid, OnBSMessageNormalListener callback) {
        requestAddToGroup(liveroomid, "", callback);
    }

    public void quitFromLiveRoom(String liveroomid, final OnBSMessageNormalListener callback) {
        // Cleared synchronously before the quit request, so the old listener stops receiving
        // messages even if quitting later fails.
        removeOnMessageReceiveListener();

        TIMGroupManager.getInstance().quitGroup(liveroomid, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code列表请参见错误码表
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * groupId here is the parameter, not the static field.
     */
    private void requestAddToGroup(final String groupId, String msg, final OnBSMessageNormalListener callback) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, msg, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TIMLogger.i(TAG, "加入群失败");
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                TIMLogger.i(TAG, "加入群成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void loginOut(final OnBSMessageNormalListener callback) {
        // As in quitFromLiveRoom, delivery stops before the logout result is known.
        removeOnMessageReceiveListener();

        timManager.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code列表请参见错误码表
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    /**
     * 发送普通消息
     *
     * @param sDesc
     * @param groupId
     * @param callback
     */
    public void sendIMMessage(BaseSendMessageElement sDesc, String groupId, final OnSendBSMessageListener callback) {
        // A null or empty group id returns at once and the callback is never called.
        if ("".equals(groupId) || groupId == null) {
            return;
        }

        TIMConversation conversation = timManager.getConversation(TIMConversationType.Group, groupId);
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        // Gson serializes by the runtime class of sDesc, so fields of a subclass are included;
        // receivers parse this JSON in parseTextMessage.
        String json = new Gson().toJson(sDesc);
        elem.setText(json);
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                TIMLogger.i(TAG, "发送消息失败 error = " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code列表请参见错误码表
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {

                TIMLogger.i(TAG, "发送消息成功");
                if (callback != null) {
                    // Only the first element is inspected; if the echoed message has no elements
                    // or the first is not text, the success callback is never invoked.
                    long num = timMessage.getElementCount();
                    if (num > 0) {
                        TIMElem elem = timMessage.getElement(0);
                        if (elem instanceof TIMTextElem) {
                            String json1 = ((TIMTextElem) elem).getText();
                            TIMLogger.i(TAG, "发送消息成功" + json1);
                            Gson gson = new Gson();
                            // The echoed JSON is read back as BSReceiveMessageBody, so keys the
                            // sent element shares with that class fill its fields and other keys
                            // are ignored.
                            BSReceiveMessageBody bodyBs = gson.fromJson(json1, new TypeToken<BSReceiveMessageBody>() {
                            }.getType());
                            callback.onSuccess(bodyBs);
                        }
                    }
                }

            }
        });
    }

    /**
     * 发送自定义消息
     *
     * @param body
     * @param groupId
     * @param callback
     */
    public void sendCustomMessage(BaseSendMessageElement body, String groupId, final OnSendBSMessageListener callback) {
        // Same guard as sendIMMessage: nothing is sent and no callback runs.
        if ("".equals(groupId) || groupId == null) {
            return;
        }

        TIMConversation conversation = timManager.getConversation(TIMConversationType.Group, groupId);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String json = new Gson().toJson(body);
        // When this check fails nothing is sent and the callback is not called.
        if (json != null && !"".equals(json)) {
            // Encoded with the platform default charset; the success handler and
            // parseCustomMessage decode with new String(byte[]), which uses the same default, so
            // both ends must agree.
            byte[] b = json.getBytes();
            elem.setData(b);
            msg.addElement(elem);
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    TIMLogger.i(TAG, "发送消息失败 error = " + desc);
                    if (callback != null) {
                        callback.onError(code, desc);
                    }
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    //错误码code列表请参见错误码表
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {

                    TIMLogger.i(TAG, "发送消息成功");
                    if (callback != null) {
                        long num = timMessage.getElementCount();
                        // As in sendIMMessage, the callback fires only when the first echoed
                        // element is a custom element.
                        if (num > 0) {
                            TIMElem elem = timMessage.getElement(0);
                            if (elem instanceof TIMCustomElem) {
                                TIMCustomElem elem1 = (TIMCustomElem) elem;
                                String json1 = new String(elem1.getData());
                                TIMLogger.i(TAG, "发送消息成功" + json1);
                                Gson gson = new Gson();
                                BSReceiveMessageBody body = gson.fromJson(json1, new TypeToken<BSReceiveMessageBody>() {
                                }.getType());
                                callback.onSuccess(body);
                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * Builds the user config in layers: the base config with status, connection, group-event and
     * refresh listeners is wrapped by the message extension, that by the SNS extension, and that
     * by the group extension. Only the outermost ext2 is handed to the SDK, so every layer must
     * stay chained into it. The new-message listener is added last.
     */
    private void initUserConfig() {
        TIMUserConfig userConfig = new TIMUserConfig()

                /**
                 * 用户状态变化的回调通知，目前支持以下两种：
                 * 1. 被踢下线的通知：onForceOffline
                 * 2. 票据过期需要重新登录：onUserSigExpired
                 */
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        //被其他终端踢下线
                        TIMLogger.i(TAG, "onForceOffline");
                        // A forced logout is reported only after a successful login in this
                        // process; before that it is only logged.
                        if (onUserForceOfflineListener != null && isLoginSuccesses) {
                            onUserForceOfflineListener.onUserForceOfline();
                        }
                    }

                    @Override
                    public void onUserSigExpired() {
                        //票据过期，需要重新登录
                        TIMLogger.i(TAG, "onUserSigExpired");
                        // Unlike onForceOffline, this is forwarded whether or not login succeeded.
                        if (onUserSigExpiredListener != null) {
                            onUserSigExpiredListener.onUserSigExpired();
                        }
                    }
                })

                /**
                 * 网络连接状态监听器，用于用户获取网络连接状态（如断网、连接成功、验证未通过等）
                 */
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        TIMLogger.i(TAG, "onConnected");
                        // The app-wide flag tracks the connection state, not the login result;
                        // onDisconnected clears it.
                        TelderoMyApplication.LoginBsMessageSuccess = true;
                    }
                    @Override
                    public void onDisconnected(int code, String desc) {
                        TIMLogger.i(TAG, "onDisconnected");
                        TelderoMyApplication.LoginBsMessageSuccess = false;
                    }
                    @Override
                    public void onWifiNeedAuth(String name) {
                        TIMLogger.i(TAG, "onWifiNeedAuth");
                    }
                })

                /**
                 * 群事件通知监听器
                 */
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        TIMLogger.i(TAG, "onGroupTipsEvent, type: " + elem.getTipsType());
                    }
                })

                /**
                 * 会话刷新监听器
                 */
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        TIMLogger.i(TAG, "onRefresh");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        TIMLogger.i(TAG, "onRefreshConversation, conversation size: " + conversations.size());
                    }
                });
        /**
         * 设置消息扩展UserConfig，做消息相关设置
         */
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig);
        // Local message storage is off and read receipts are on.
        ext.enableStorage(false)/**< 关闭消息存储 */
                .enableReadReceipt(true);/**< 开启已读回执 */
        /**
         * SNS关系链扩展UserConfig，做SNS关系链相关设置
         */
        TIMUserConfigSnsExt ext1 = new TIMUserConfigSnsExt(ext);
        // Friendship data is cached locally; the proxy events below are only logged.
        ext1.enableFriendshipStorage(true)/**< 开启关系链数据本地缓存 */
                .setFriendshipProxyListener(new TIMFriendshipProxyListener() {
                    @Override
                    public void OnAddFriends(List<TIMUserProfile> list) {
                        TIMLogger.i(TAG, "OnAddFriends");
                    }
                    @Override
                    public void OnDelFriends(List<String> list) {
                        TIMLogger.i(TAG, "OnDelFriends");
                    }
                    @Override
                    public void OnFriendProfileUpdate(List<TIMUserProfile> list) {
                        TIMLogger.i(TAG, "OnFriendProfileUpdate");
                    }
                    @Override
                    public void OnAddFriendReqs(List<TIMSNSChangeInfo> list) {
                        TIMLogger.i(TAG, "OnAddFriendReqs");
                    }
                });

        /**
         * 群组扩展UserConfig，做群组相关设置
         */
        TIMUserConfigGroupExt ext2 = new TIMUserConfigGroupExt(ext1);
        // Group data is cached locally; membership and group changes below are only logged.
        ext2.enableGroupStorage(true)/**< 开启群组数据本地缓存 */
                    .setGroupAssistantListener(new TIMGroupAssistantListener() {
                        @Override
                        public void onMemberJoin(String s, List<TIMGroupMemberInfo> list) {
                            TIMLogger.i(TAG, "onMemberJoin");
                        }
                        @Override
                        public void onMemberQuit(String s, List<String> list) {
                            TIMLogger.i(TAG, "onMemberQuit");
                        }
                        @Override
                        public void onMemberUpdate(String s, List<TIMGroupMemberInfo> list) {
                            TIMLogger.i(TAG, "onMemberUpdate");
                        }
                        @Override
                        public void onGroupAdd(TIMGroupCacheInfo timGroupCacheInfo) {
                            TIMLogger.i(TAG, "onGroupAdd");
                        }
                        @Override
                        public void onGroupDelete(String s) {
                            TIMLogger.i(TAG, "onGroupDelete");
                        }
                        @Override
                        public void onGroupUpdate(TIMGroupCacheInfo timGroupCacheInfo) {
                            TIMLogger.i(TAG, "onGroupUpdate");
                        }
                    });

        //将用户配置与通讯管理器进行绑定
        timManager.setUserConfig(ext2);

        // Registered each time init runs, so a second init call adds a second listener.
        timManager.addMessageListener(new TIMMessageListener() {//消息监听器

            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {//收到新消息
                parseMessage(msgs);
                // Returning false lets other registered message listeners receive the same
                // messages.
                return false; //返回true将终止回调链，不再调用下一个新消息监听器
            }
        });

    }

    /**
     * Walks every element of every message: text and custom elements go to their parsers, and null
     * elements and other types are skipped. A null list returns after the first log line.
     */
    private void parseMessage(List<TIMMessage> msgs) {
        TIMLogger.i(TAG, "收到消息 out");
        if (msgs == null) {
            return;
        }
        TIMLogger.i(TAG, "收到消息 list");
        for (TIMMessage msg : msgs) {
            for (int i = 0; i < msg.getElementCount(); i++) {

                TIMElem elem = msg.getElement(i);

                //获取当前元素的类型
                if (elem != null) {
                    TIMElemType elemType = elem.getType();
                    switch (elemType) {
                        case Text:
                            //处理文本消息
                            TIMTextElem text = (TIMTextElem) elem;
                            parseTextMessage(text.getText());
                            break;
                        case Custom:
                            //处理自定义消息
                            TIMCustomElem custom = (TIMCustomElem) elem;
                            // Raw bytes become a String with the platform default charset,
                            // matching how sendCustomMessage encodes them.
                            parseCustomMessage(new String(custom.getData()));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Parses the text twice: first into BSReceiveMessageBaseBody to check customtype, then, only
     * if that passes, into BSReceiveMessageBody for the listener, which also receives the raw
     * JSON.
     */
    private void parseTextMessage(String text) {
        if (text == null || "".equals(text)) {
            return;
        }

        try {
            Gson gson = new Gson();
            BSReceiveMessageBaseBody bodyBs = gson.fromJson(text, BSReceiveMessageBaseBody.class);
            // Text without a non-empty customtype is dropped. Malformed JSON is caught below,
            // logged and dropped.
            if (bodyBs != null && bodyBs.getCustomtype() != null && !"".equals(bodyBs.getCustomtype())) {
                // With no listener registered, such as after quitFromLiveRoom or loginOut,
                // messages that pass the filter are dropped.
                if (messageReceiveListener != null) {
                    messageReceiveListener.onTextMessageReceive(new Gson().fromJson(text, BSReceiveMessageBody.class), text);
                }
            }
        } catch (Exception e) {
            TIMLogger.i(TAG, "parseTextMessage failed: " + e);
        }

    }

    /**
     * Same filter and two-step parse as parseTextMessage, for the decoded bytes of a custom
     * element; a parse failure prints a stack trace instead of going to TIMLogger.
     */
    private void parseCustomMessage(String text) {
        if (text == null || "".equals(text)) {
            return;
        }

        try {
            Gson gson = new Gson();
            BSReceiveMessageBaseBody bodyBs = gson.fromJson(text, BSReceiveMessageBaseBody.class);
            if (bodyBs != null && bodyBs.getCustomtype() != null && !"".equals(bodyBs.getCustomtype())) {
                if (messageReceiveListener != null) {
                    messageReceiveListener.onCustomMessageReceive(new Gson().fromJson(text, BSReceiveMessageBody.class), text);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
