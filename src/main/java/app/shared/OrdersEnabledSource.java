/*
 * Declares one method streaming a Boolean enabled flag as an rx Observable.
 */
package app.shared;

import rx.Observable;

public interface OrdersEnabledSource {
    Observable<Boolean> observeEnabled();
}
