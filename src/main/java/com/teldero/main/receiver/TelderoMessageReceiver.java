/*
 * Broadcast receiver for JPush intents that branches on the action string. Registration,
 * custom-message, rich-push callback, connection and unknown actions are only logged.
 * Notification-received and notification-opened parse the JSON extra into PushEntity and pass its
 * fields to TelderoClickEvent to open a screen. Any exception during handling, such as from
 * missing extras or malformed JSON, is caught and printed, so onReceive does not throw.
 */
package com.teldero.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.util.TelderoUtility;
import com.google.gson.Gson;

/**
 * 接入极光消息推送
 */

public class TelderoMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MessageReceiver";


    public TelderoMessageReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Read once for all branches. It may be null, which both notification branches check
            // before parsing.
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                TelderoLogger.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                TelderoLogger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                if (!TelderoUtility.isNullOrEmpty(extra)) {
                    Gson gson = new Gson();
                    PushEntity receiveData = gson.fromJson(extra, PushEntity.class);
                    // Navigation on arrival happens only when clickbody equals "sound", and then
                    // only the money field is passed. Any other payload is just logged.
                    if ("sound".equals(receiveData.clickbody)) {
                        TelderoClickEvent.conversionToActivity(context, receiveData.money);
                    }
                }
                // Logged whether or not the extra was present and parsed.
                TelderoLogger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                if (!TelderoUtility.isNullOrEmpty(extra)) {
                    Gson gson = new Gson();
                    // clicktype, clickbody and clickvalue come straight from the JSON and are
                    // passed on with true as the last argument.
                    PushEntity receiveData = gson.fromJson(extra, PushEntity.class);
                    TelderoClickEvent.conversionToActivity(context, receiveData.clicktype, receiveData.clickbody, receiveData.clickvalue, true);
                }
                TelderoLogger.d(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                TelderoLogger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                TelderoLogger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                TelderoLogger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Gson fills these fields by name, so the JSON keys must be money, clicktype, clickbody and
     * clickvalue. Other keys are ignored, and any missing key leaves its field null.
     */
    private class PushEntity{
        private String money;
        private String clicktype;
        private String clickbody;
        private String clickvalue;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getClicktype() {
            return clicktype;
        }

        public void setClicktype(String clicktype) {
            this.clicktype = clicktype;
        }

        public String getClickbody() {
            return clickbody;
        }

        public void setClickbody(String clickbody) {
            this.clickbody = clickbody;
        }

        public String getClickvalue() {
            return clickvalue;
        }

        public void setClickvalue(String clickvalue) {
            this.clickvalue = clickvalue;
        }
    }

}
