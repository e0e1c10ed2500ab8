/*
 * Receives JPush results for tag operations, tag-check operations and alias operations. Each
 * result goes to the TelderoTagAliasOperatorHelper singleton, which matches it to its cached
 * request by sequence. In every override the helper runs before the superclass call.
 */
package com.teldero.main.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class TelderoJPushMessageReceiver extends JPushMessageReceiver{
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper reads the sequence from jPushMessage to find the pending request.
        TelderoTagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //checkTag a tag bind state result
        TelderoTagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TelderoTagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
