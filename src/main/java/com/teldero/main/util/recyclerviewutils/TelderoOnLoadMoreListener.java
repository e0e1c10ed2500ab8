/*
 * A single callback, onLoadMore, for asking that more items be loaded.
 */
package com.teldero.main.util.recyclerviewutils;

public interface TelderoOnLoadMoreListener {
    void onLoadMore();
}
