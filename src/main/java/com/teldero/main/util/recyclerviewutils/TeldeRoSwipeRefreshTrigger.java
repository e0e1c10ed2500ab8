package com.teldero.main.util.recyclerviewutils;

/**
 * An interface indicates that we support a pull-down refresh.
 *
 */

public interface TeldeRoSwipeRefreshTrigger {

    /**
     * Invoked to start a pull-down refresh.
     */
    void onRefresh();
}
