/*
 * Defers inserting recipient chips into a recipient field until its first global layout pass, then
 * inserts them once.
 */
package com.selratia.base.ui.emails;

import android.view.ViewTreeObserver;

import com.android.ex.chips.RecipientEditTextView;

import java.util.Collection;

public final class RecipientsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ComposeEmailFragment fragment;
    public final RecipientEditTextView recipientView;
    public final Collection recipients;

    public RecipientsLayoutListener(ComposeEmailFragment fragment, RecipientEditTextView recipientView, Collection recipients) {
        this.fragment = fragment;
        this.recipientView = recipientView;
        this.recipients = recipients;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first makes this a one-shot listener. Without the removal, the chips
        // would be inserted again on every later layout pass.
        this.recipientView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ComposeEmailFragment.insertChips(this.recipientView, this.recipients);
    }
}
