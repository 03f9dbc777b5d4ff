/*
 * Contract for deleting calls before an instant and finding the oldest call.
 */
package app.calllog;

import org.joda.time.Instant;

import optional.Optional;

public interface CallLogRetention {
    void deleteBefore(Instant instant);

    Optional<Instant> oldestCall();
}
