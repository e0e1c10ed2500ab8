/*
 * Callback that receives the chosen sift options as string key and value pairs.
 */
package com.teldero.main.listener;

import java.util.Map;

public interface GoodsSiftCallback {
    void onGoodsSift(Map<String, String> sifts);
}
