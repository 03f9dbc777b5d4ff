/*
 * Declares a single method that streams a Boolean enabled flag as an rx Observable.
 */
package app.shared;

import rx.Observable;

public interface ProductsEnabledSource {
    Observable<Boolean> observeEnabled();
}
