/*
 * Declares one method that streams a Boolean enabled flag as an rx Observable.
 */
package app.shared;

import rx.Observable;

public interface AccountEnabledSource {
    Observable<Boolean> observeEnabled();
}
