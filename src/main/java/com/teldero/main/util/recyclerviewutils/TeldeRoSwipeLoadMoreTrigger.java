package com.teldero.main.util.recyclerviewutils;

/**
 * An interface indicate that we support a pull-up load-more.
 *
 */

public interface TeldeRoSwipeLoadMoreTrigger {

    /**
     * Invoked to start a pull-up load-more of further items.
     */
    void onLoadMore();
}
