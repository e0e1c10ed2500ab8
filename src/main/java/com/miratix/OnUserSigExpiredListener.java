/*
 * Single no-argument callback signalling that the user signature has expired.
 */
package com.miratix;

public interface OnUserSigExpiredListener {
    public void onUserSigExpired();
}
