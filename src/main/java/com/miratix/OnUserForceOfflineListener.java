/*
 * Single no-argument callback, onUserForceOfline, called when the user is forced offline.
 */
package com.miratix;

public interface OnUserForceOfflineListener {
    public void onUserForceOfline();
}
