/*
 * Scrolls a list until a target position is on screen, then posts a DeferredAction carrying that
 * position, this listener and the list. Only the scroll-state callback does work; the
 * EmailStatsFuxController held here reaches the action through this listener.
 */
package com.selratia.base.ui.emails;

import android.widget.AbsListView;
import android.widget.ListView;

public final class ScrollToPositionListener implements AbsListView.OnScrollListener {
    public final EmailStatsFuxController fuxController;
    public final ListView listView;
    public final int position;

    public ScrollToPositionListener(EmailStatsFuxController emailStatsFuxController, int position, ListView listView) {
        this.fuxController = emailStatsFuxController;
        this.position = position;
        this.listView = listView;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    // Once scrolling stops, keeps scrolling until the target row is visible, then runs the deferred action.
    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int firstVisiblePosition = absListView.getFirstVisiblePosition();
            ListView listView = this.listView;
            int targetPosition = this.position;
            // A target outside the visible range, e.g. 20 while rows 5 to 12 show, starts another
            // smooth scroll placing it at the top, and the next idle state repeats the check.
            if (targetPosition < firstVisiblePosition || targetPosition > absListView.getLastVisiblePosition()) {
                listView.smoothScrollToPositionFromTop(targetPosition, 0);
            } else {
                // The listener removes itself before posting, so later idle states cannot post the
                // action twice.
                listView.setOnScrollListener(null);
                listView.post(new DeferredAction(targetPosition, 1, this, listView));
            }
        }
    }
}
