package com.selratia.base.ui.emails;

import com.selratia.base.widget.CabListView;

/**
 * The list of emails of one folder (the folder uri comes in the fragment arguments); the hosting
 * activity opens the email that is picked.
 */
public final class EmailListFragment extends EmailDetailsFragmentBase2 implements CabListView.OnCheckedItemCountChangeListener, EmailStatsFuxController.FuxDismissListener {

    /**
     * Implemented by the hosting activity.
     */
    public interface Listener {
        void onEmailSelected(long emailId);
    }

    public interface OnEmailSelectedListener {
        void onSelected(long id);
    }

    /**
     * The list is shrinked while the email details are shown beside it.
     */
    public enum ListWidth {
        STANDARD,
        SHRINKED
    }

    public enum Mode {
        MULTIPICK
    }

    public EmailCursorAdapter adapter;
    public CabListView listView;
    public Mode mode;
    public ListWidth listWidth = ListWidth.STANDARD;
    /**
     * Set when the selected email should be scrolled to once the adapter holds it.
     */
    public boolean scrollPending;

    public final void setListWidth(ListWidth listWidth) {
        this.listWidth = listWidth;
    }

    /**
     * Stops a running fling so the smooth scroll that follows starts from the current position.
     */
    public final void prepareSmoothScroll() {
        this.listView.smoothScrollBy(0, 0);
    }

    public final void onCheckedItemCountChanged() {
    }

    @Override // com.selratia.base.ui.emails.EmailStatsFuxController.FuxDismissListener
    public final void onDismissed() {
    }
}
