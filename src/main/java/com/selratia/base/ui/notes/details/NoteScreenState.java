package com.selratia.base.ui.notes.details;

/**
 * State of the note screen, produced by a mapper function. No caller reads a member of it, so it holds none.
 */
public final class NoteScreenState {
}
