/*
 * Supplies a Boolean stream; WonDealChecker implements it.
 */
package app.bookings.deals;

import rx.Observable;

public interface WonChecker {
   Observable<Boolean> observeWon();
}
