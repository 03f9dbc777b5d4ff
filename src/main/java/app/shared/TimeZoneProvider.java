/*
 * Abstraction over any source that emits DateTimeZone values as an Observable.
 */
package app.shared;

import org.joda.time.DateTimeZone;

import rx.Observable;

public interface TimeZoneProvider {
    Observable<DateTimeZone> observeTimeZone();
}
