/*
 * Source of user actions; ConfirmationController.reset subscribes to the Observable returned by
 * actions().
 */
package app.confirmation;

import rx.Observable;

public interface ConfirmationPresenter {
    Observable<ConfirmationAction> actions();
}
