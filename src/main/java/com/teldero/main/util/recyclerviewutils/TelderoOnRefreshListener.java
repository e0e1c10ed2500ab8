/*
 * A single callback, onRefresh, for starting a refresh.
 */
package com.teldero.main.util.recyclerviewutils;

public interface TelderoOnRefreshListener {
    void onRefresh();
}
