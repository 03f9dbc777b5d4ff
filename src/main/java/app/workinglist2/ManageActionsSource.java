/*
 * Exposes an Rx stream of manage actions for subscribers to react to.
 */
package app.workinglist2;

import app.filtering3.ManageAction;

public interface ManageActionsSource {
    rx.Observable<ManageAction> observeActions();
}
