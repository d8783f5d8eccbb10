package com.lz.lswbuyer.swipemenulistview;

/**
 *
 * SwipeMenuListView Listener
 *
 */
public interface SwipeMenuCreator {

    /**
     * Implementers fill the SwipeMenu passed in; nothing is returned.
     */
    void create(SwipeMenu menu);
}
