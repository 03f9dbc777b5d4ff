/*
 * Contract for a view that draws a Ready state and whose getState supplies a stream of
 * EditActions.
 */
package com.selratia.base.ui.things.edit.model;

public interface EditViewModel {
    void render(EditViewState.Ready state);

    rx.Observable<EditAction> getState();
}
