/*
 * Moves a ListView to its last row on request, unless the user is scrolling, and can also select a
 * row by its adapter id. A scroll listener installed in the constructor records whether a touch
 * scroll or fling is under way. scrollToEnd reads that flag and lastScrollPosition to decide
 * whether to move and how.
 */
package conversation;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListScrollHelper {
    public final ListView listView;
    public final ListAdapter adapter;
    public boolean userScrolling;
    /**
     * Last row index reached by a smooth scroll; with that index unchanged and a zero offset, a
     * non-forced call does not scroll again.
     */
    public int lastScrollPosition;

    public ListScrollHelper(final ListView listView, final ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        this.listView.setOnScrollListener((AbsListView.OnScrollListener)new AbsListView.OnScrollListener() {
            public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            }
            
            public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
                // Any state other than idle, that is a touch scroll or a fling, counts as user
                // scrolling.
                ListScrollHelper.this.userScrolling = (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
        });
    }
    
    public final void scrollToEnd(final int offset, final boolean force) {
        if (this.userScrolling) {
            return;
        }
        final ListView listView = this.listView;
        final int lastVisiblePosition = listView.getLastVisiblePosition();
        final ListAdapter adapter = this.adapter;
        int count = adapter.getCount();
        final int lastPosition = count - 1;
        // An empty adapter, or a list with nothing laid out, gives a negative index, so nothing
        // moves.
        if (lastVisiblePosition < 0 || lastPosition < 0) {
            return;
        }
        final View child = listView.getChildAt(lastVisiblePosition - this.listView.getFirstVisiblePosition());
        int bottom;
        if (child != null) {
            bottom = child.getBottom();
        }
        else {
            bottom = 0;
        }
        int height;
        if (child != null) {
            height = child.getHeight();
        }
        else {
            height = 0;
        }
        final ListView listView2 = this.listView;
        int listHeight = listView2.getHeight();
        boolean childTallerThanList;
        if (height > listHeight) {
            childTallerThanList = true;
        }
        else {
            childTallerThanList = false;
        }
        // Scrolls when forced; when the offset is nonzero or the last row is new and the bottom
        // visible row plus the offset fits above the bottom padding; or when the last row is
        // visible but taller than the list. For example, with row 11 new, offset 0, and a bottom
        // of 700 in an 800-high list without padding, it scrolls.
        if (force || (offset != 0 || lastPosition != this.lastScrollPosition) && bottom + offset <= listView2.getHeight() - this.listView.getPaddingBottom()
                || childTallerThanList && lastPosition == lastVisiblePosition) {
            // Offsets beyond 200 and gaps of more than 20 rows jump at once; only the smooth
            // branch records lastScrollPosition.
            if (Math.abs(offset) > 200) {
                final ListView view = this.listView;
                if (childTallerThanList) {
                    // Aligns the tall row's bottom with the list's bottom: a 1000-high row in an
                    // 800-high list gets a top of -200.
                    view.setSelectionFromTop(lastPosition, view.getHeight() - height);
                }
                else {
                    view.setSelection(lastPosition);
                }
            }
            else if (lastPosition - lastVisiblePosition > 20) {
                this.listView.setSelection(lastPosition);
            }
            else {
                final ListView scrolledList = this.listView;
                if (childTallerThanList) {
                    scrolledList.setSelectionFromTop(lastPosition, scrolledList.getHeight() - height);
                }
                else {
                    scrolledList.smoothScrollToPosition(lastPosition);
                }
                this.lastScrollPosition = lastPosition;
            }
        }
    }

    public final void scrollToMessage(final Long messageId) {
        final int count = this.adapter.getCount();
        for (int position = 0; position < count; position++) {
            // Linear search by id; messageId is unboxed for the comparison, so it must not be
            // null, and with no match the selection stays as it was.
            if (this.adapter.getItemId(position) == messageId) {
                this.listView.setSelection(position);
                return;
            }
        }
    }
}
