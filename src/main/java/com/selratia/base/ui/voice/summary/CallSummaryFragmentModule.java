/*
 * Supplies the given MentionsFuxDisplay as the MentionsFuxCallbacks dependency, returning the same
 * object rather than a new one.
 */
package com.selratia.base.ui.voice.summary;

import app.notes.mentions.MentionsFuxCallbacks;
import app.notes.mentions.MentionsFuxDisplay;

public final class CallSummaryFragmentModule {

    public final MentionsFuxCallbacks provideMentionsFuxController(final MentionsFuxDisplay controller) {
        return controller;
    }
}
