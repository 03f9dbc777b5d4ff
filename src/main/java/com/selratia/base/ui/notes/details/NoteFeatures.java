package com.selratia.base.ui.notes.details;

/**
 * Feature flags of the note details screen.
 */
public final class NoteFeatures {
    public final boolean taggingAllowed;

    public NoteFeatures(boolean taggingAllowed) {
        this.taggingAllowed = taggingAllowed;
    }
}
