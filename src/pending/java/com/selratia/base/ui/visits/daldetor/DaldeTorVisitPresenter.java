package com.selratia.base.ui.visits.daldetor;

import reactive.Observable;
import reactive.RxSubscription;

/**
 * Turns model states into the view and sends user actions back as model actions.
 */
public interface DaldeTorVisitPresenter {
    Observable<DaldeTorVisitMvp$Model.ModelAction> getEvents();

    /**
     * The caller owns the subscription it gets back and must unsubscribe it.
     */
    RxSubscription subscribeState(Observable<DaldeTorVisitMvp$Model.ModelState> states);
}
