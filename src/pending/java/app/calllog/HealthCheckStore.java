package app.calllog;

import com.google.common.collect.ImmutableList;

import org.joda.time.Interval;

import optional.Optional;

/**
 * Persists call-log snapshots used as healthchecks for the call monitor.
 */
public interface HealthCheckStore {
    void deleteBefore(yw.c_2 dateTime);

    ImmutableList inInterval(Interval interval);

    void insert(CallEvent callEvent);

    Optional<CallEvent> oldest();
}
