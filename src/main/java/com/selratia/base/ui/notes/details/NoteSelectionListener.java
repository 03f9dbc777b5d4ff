package com.selratia.base.ui.notes.details;

/**
 * Callback to pick a note by its remote id, or to dismiss the choice.
 */
public interface NoteSelectionListener {
    void onNoteSelected(long remoteId);
    void onDismiss();
}
