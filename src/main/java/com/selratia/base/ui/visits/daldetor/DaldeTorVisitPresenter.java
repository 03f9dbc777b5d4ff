/*
 * Links presenter and model: emits model actions, subscribes to model states, and returns a
 * cancellable Subscription.
 */
package com.selratia.base.ui.visits.daldetor;

import rx.Observable;
import rx.Subscription;

public interface DaldeTorVisitPresenter {
    Observable<DaldeTorVisitMvp.Model.ModelAction> getEvents();

    Subscription subscribeState(Observable<DaldeTorVisitMvp.Model.ModelState> states);
}
