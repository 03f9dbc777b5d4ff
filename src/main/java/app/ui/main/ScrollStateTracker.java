/*
 * Detects a touch drag that moves the list beyond the range that was visible when the drag began,
 * then records one analytics event with the first visible position and the item count once the
 * drag ends. onScrollStateChanged arms the tracker when a touch scroll begins. The next onScroll
 * captures the starting range, and later calls watch for the jump. The report fires on the next
 * state change away from touch scrolling.
 */
package app.ui.main;

import android.widget.AbsListView;

import app.analytics.events.VariantIntPairEvent;
import app.analytics.GatheringReports;

public abstract class ScrollStateTracker implements AbsListView.OnScrollListener {
    /**
     * True from the start of a drag until the next onScroll, which uses it to capture the starting
     * range.
     */
    public boolean initialized;
    public int scrollState;
    public int lastVisibleEnd;
    public boolean scrolledPastEnd;
    public int pendingFirstVisible;

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (initialized){
            pendingFirstVisible = firstVisibleItem;
            lastVisibleEnd = firstVisibleItem + visibleItemCount;
            initialized = false;
        }
        else if (firstVisibleItem > lastVisibleEnd + 1 || pendingFirstVisible - 1 > firstVisibleItem + visibleItemCount){
            // Counts only while the finger is scrolling, not during a fling.
            if (!scrolledPastEnd && scrollState == SCROLL_STATE_TOUCH_SCROLL){
                scrolledPastEnd = true;
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((this.scrollState != SCROLL_STATE_TOUCH_SCROLL) && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            initialized = true;
        }
        else if (scrollState != SCROLL_STATE_TOUCH_SCROLL && scrolledPastEnd){
            scrolledPastEnd = false;
            // Subclasses are expected to be ActivityBinding; any other subclass fails this cast
            // once a report is due.
            ActivityBinding reporter = (ActivityBinding) this;
            VariantIntPairEvent scrollEvent = new VariantIntPairEvent(view.getFirstVisiblePosition(), view.getCount(), 1);
            GatheringReports.describeActivity(reporter.activity, scrollEvent);
        }
        // Stored last so the checks above compare against the previous state.
        this.scrollState = scrollState;
    }
}
