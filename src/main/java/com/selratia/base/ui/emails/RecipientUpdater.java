/*
 * Sets the compose fragment's recipient and refreshes what depends on it.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.internal.Intrinsics;

public final class RecipientUpdater {
    public final ComposeEmailFragment fragment;

    public RecipientUpdater(ComposeEmailFragment composeEmailFragment) {
        this.fragment = composeEmailFragment;
    }

    public final void setRecipient(long id, String type) {
        ComposeEmailFragment.EmailRecipient emailRecipient = this.fragment.emailRecipient;
        // The missing merge tag notice is re-armed only when the recipient changes by id or type.
        // A null type then clears the recipient, and suggestions and the template count reload
        // either way.
        if (emailRecipient == null || emailRecipient.id != id || !Intrinsics.areEqual(type, emailRecipient.type)) {
            this.fragment.missingMergeTagShown = false;
        }
        this.fragment.emailRecipient = type != null ? new ComposeEmailFragment.EmailRecipient(type, id) : null;
        this.fragment.loadSuggestions();
        this.fragment.reloadTemplateCount();
    }
}
