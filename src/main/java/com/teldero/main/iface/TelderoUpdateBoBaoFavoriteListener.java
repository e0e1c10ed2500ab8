/*
 * Callback that passes an item id and its new favourite value, both as strings.
 */
package com.teldero.main.iface;

public interface TelderoUpdateBoBaoFavoriteListener {
    void onUpdateBoBaoFavoriteListener(String id, String favourite);
}
