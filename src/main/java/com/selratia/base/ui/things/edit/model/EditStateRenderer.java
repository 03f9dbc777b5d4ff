/*
 * Adapts EditViewModel to two simpler methods: render forwards a Ready state to onActionResult,
 * and getState returns the actions stream.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;

public interface EditStateRenderer extends EditViewModel {
    void onActionResult(EditViewState actionResult);

    Observable<EditAction> actions();

    @Override
    default void render(EditViewState.Ready state) {
        onActionResult(state);
    }

    @Override
    default Observable<EditAction> getState() {
        return actions();
    }
}
