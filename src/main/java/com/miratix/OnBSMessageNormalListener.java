/*
 * Callback pair that reports success, or failure with an integer code and message text.
 */
package com.miratix;

public interface OnBSMessageNormalListener {


    public void onSuccess();

    public void onError(int code,String message);
}
