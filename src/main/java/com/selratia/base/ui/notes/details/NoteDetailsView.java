/*
 * Screen contract: render draws a state, and observeEvents streams user actions.
 */
package com.selratia.base.ui.notes.details;

import rx.Observable;

public interface NoteDetailsView {
    void render(NoteDetailsState state);

    Observable<NoteDetailsAction> observeEvents();
}
