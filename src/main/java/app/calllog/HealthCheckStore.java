/*
 * Contract for health-check CallEvents: insert, list those within an interval, fetch the oldest,
 * and delete those before an instant.
 */
package app.calllog;

import com.google.common.collect.ImmutableList;

import org.joda.time.Interval;

import optional.Optional;

public interface HealthCheckStore {
    void deleteBefore(org.joda.time.base.AbstractInstant dateTime);

    ImmutableList inInterval(Interval interval);

    void insert(CallEvent callEvent);

    Optional<CallEvent> oldest();
}
