/*
 * Supplies the int id that NoteDetailsLoader passes to observeLoader when observing a note.
 */
package com.selratia.base.ui.notes.details;

public interface NoteIdProvider {
    int getId();
}
