/*
 * Interface that MilaTroModule binds to MilaTroPresenter; it streams model actions, restores model
 * state and accepts an effect listener.
 */
package com.selratia.base.ui.visits.geo;

import rx.Observable;

public interface MilaTroStateHolder {
    Observable<MilaTroMvp.Model.Action> observeEvents();

    void restoreState(MilaTroMvp.Model.ModelState modelState);

    void setListener(MilaTroMvp.Model.Effect effect);
}
