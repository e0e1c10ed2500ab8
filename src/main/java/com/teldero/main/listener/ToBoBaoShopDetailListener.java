/*
 * Callback with no arguments, fired when an item is checked.
 */
package com.teldero.main.listener;

public interface ToBoBaoShopDetailListener {
    void onItemCheck();
}
