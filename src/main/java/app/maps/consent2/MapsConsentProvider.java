/*
 * Source of consent state as an RxJava Observable of Booleans; MapsConsentRepository implements it
 * and MapsConsentSync consumes it.
 */
package app.maps.consent2;

import rx.Observable;

public interface MapsConsentProvider {
    Observable<Boolean> observeConsent();
}
