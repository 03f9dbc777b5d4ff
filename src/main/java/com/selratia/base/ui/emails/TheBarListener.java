/*
 * Measure listener for the bar that keeps one sentiment feedback presenter and a mutable position
 * starting at 0.
 */
package com.selratia.base.ui.emails;

import com.selratia.base.widget.TheBar;

public final class TheBarListener implements TheBar.OnMeasuredListener {

    public final EmailSentimentFeedbackPresenter owner;
    public int position;

    public TheBarListener(EmailSentimentFeedbackPresenter owner) {
        this.owner = owner;
        this.position = 0;
    }
}
