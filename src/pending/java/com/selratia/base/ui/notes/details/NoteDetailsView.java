package com.selratia.base.ui.notes.details;

import px.EventSubject;

/**
 * Renders a state and exposes the user events stream.
 */
public interface NoteDetailsView {
    void render(NoteDetailsState state);

    EventSubject observeEvents();
}
