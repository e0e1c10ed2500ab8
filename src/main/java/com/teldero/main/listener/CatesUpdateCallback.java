/*
 * Callback that receives the updated cates as one string.
 */
package com.teldero.main.listener;

public interface CatesUpdateCallback {
    void onCatesUpdate(String cates);
}
