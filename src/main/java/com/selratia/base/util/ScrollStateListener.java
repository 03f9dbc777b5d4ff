/*
 * Copies the list's scroll state into the owning SwipeDismissTouchListener, which then ignores new
 * swipes while the list is dragged.
 */
package com.selratia.base.util;

import android.widget.AbsListView;

public final class ScrollStateListener implements AbsListView.OnScrollListener {

    public final SwipeDismissTouchListener owner;

    public ScrollStateListener(SwipeDismissTouchListener swipeDisiminiscantListener) {
        this.owner = swipeDisiminiscantListener;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Only a touch scroll sets the flag; idle and fling states both clear it.
        owner.isScrolling = i == SCROLL_STATE_TOUCH_SCROLL;
    }
}
