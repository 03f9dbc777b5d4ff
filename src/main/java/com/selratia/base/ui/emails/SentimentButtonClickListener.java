/*
 * Sends sentiment feedback through the presenter: choice 0 sends NEGATIVE, and any other value,
 * such as 1 or -1, sends NON_NEGATIVE.
 */
package com.selratia.base.ui.emails;

import android.view.View;

import com.selratia.base.api.model.Polarity;

public final class SentimentButtonClickListener implements View.OnClickListener {
    /**
     * Fixed per button at construction.
     */
    public final int choice;
    public final EmailSentimentFeedbackPresenter owner;

    public SentimentButtonClickListener(EmailSentimentFeedbackPresenter owner, int choice) {
        this.choice = choice;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (choice) {
            case 0:
                owner.sendFeedback(Polarity.NEGATIVE);
                break;
            default:
                owner.sendFeedback(Polarity.NON_NEGATIVE);
                break;
        }
    }
}
