/*
 * Send callback: success delivers a BSReceiveMessageBody, and failure gives a code and a message.
 */
package com.miratix;

public interface OnSendBSMessageListener {

    public void onSuccess(BSReceiveMessageBody message);

    public void onError(int code,String message);
}
