/*
 * Updates the presenter's feedback-bar state on each scroll. A move of more than 5 pixels, or
 * reaching the top, sets feedbackShown to whether the view moved up: 100 to 90 shows the bar, and
 * 100 to 103 is ignored.
 */
package com.selratia.base.ui.emails;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final EmailSentimentFeedbackPresenter owner;

    public ScrollChangeListener(EmailSentimentFeedbackPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChanged() {
        int currentOffset = owner.scrollView.getScrollY();
        if (Math.abs(currentOffset - owner.pendingOffset) > 5 || currentOffset == 0) {
            owner.feedbackShown = currentOffset <= owner.pendingOffset;
        }
        // Stored on every call, negatives as 0, so the threshold is measured from the previous
        // event.
        owner.pendingOffset = Math.max(currentOffset, 0);
        owner.updateBarVisibility();
    }
}
