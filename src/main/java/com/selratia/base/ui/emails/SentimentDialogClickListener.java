/*
 * Dialog button listener that sends sentiment feedback through the EmailDetailsFragment's
 * emailSentimentController: variant 0 sends Polarity.NEGATIVE and any other variant sends
 * Polarity.NON_NEGATIVE. The clicked button index is never read, so the variant fixed at
 * construction alone picks the polarity.
 */
package com.selratia.base.ui.emails;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.Polarity;

public final class SentimentDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final EmailDetailsFragment fragment;

    public SentimentDialogClickListener(EmailDetailsFragment emailDetailsFragment, int variant) {
        this.variant = variant;
        this.fragment = emailDetailsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                EmailDetailsFragment emailDetailsFragment = this.fragment;
                // A null fragment makes checkNotNull throw before any feedback is sent.
                Intrinsics.checkNotNull(emailDetailsFragment, "this$0");
                EmailSentimentFeedbackPresenter emailSentimentFeedbackPresenter = emailDetailsFragment.emailSentimentController;
                // The controller is a late-initialized property; if still null when a button is
                // pressed, an exception naming emailSentimentController is thrown instead of
                // sending feedback, so it must be set before then.
                if (emailSentimentFeedbackPresenter != null) {
                    emailSentimentFeedbackPresenter.sendFeedback(Polarity.NEGATIVE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emailSentimentController");
                    throw null;
                }
            default:
                // Same checks as variant 0; only the polarity sent differs.
                EmailDetailsFragment emailDetailsFragment2 = this.fragment;
                Intrinsics.checkNotNull(emailDetailsFragment2, "this$0");
                EmailSentimentFeedbackPresenter emailSentimentFeedbackPresenter2 = emailDetailsFragment2.emailSentimentController;
                if (emailSentimentFeedbackPresenter2 != null) {
                    emailSentimentFeedbackPresenter2.sendFeedback(Polarity.NON_NEGATIVE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emailSentimentController");
                    throw null;
                }
        }
    }
}
