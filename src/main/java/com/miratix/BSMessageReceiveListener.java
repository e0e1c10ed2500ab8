/*
 * Receives incoming group messages that passed the customtype filter, together with their raw
 * JSON.
 */
package com.miratix;

public interface BSMessageReceiveListener {
    void onTextMessageReceive(BSReceiveMessageBody body, String text);
    void onCustomMessageReceive(BSReceiveMessageBody body,String text);
}
