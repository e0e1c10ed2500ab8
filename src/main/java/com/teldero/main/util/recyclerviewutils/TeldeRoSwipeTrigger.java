package com.teldero.main.util.recyclerviewutils;

/**
 * An interface that you can see, a header and a footer is suitable.
 * A callback to indicate that where is it, and which state is it.
 *
 * @see TeldeRoSwipeRefreshTrigger
 * 
 */

public interface TeldeRoSwipeTrigger {

    /**
     * Stage callbacks shared by refresh headers and load-more footers.
     */
    void onPrepare();

    void onMove(int yScrolled, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
