/*
 * Supplies the current time as a DateTime in the JVM's default zone, with both read afresh on
 * every call to now().
 */
package app.clock;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

import org.joda.time.base.AbstractInstant;

public final class DefaultClock implements Clock {

    public final DateTime now() {
        AbstractInstant instant = new Instant();
        DateTimeZone zone = DateTimeZone.getDefault();
        return instant.toDateTime(zone);
    }
}
