package app.calllog;

import com.google.common.collect.i1_2;

import org.joda.time.Interval;

import functional.Optional;

/**
 * Persists call-log snapshots used as healthchecks for the call monitor.
 */
public interface HealthCheckStore {
    void deleteBefore(yw.c_2 dateTime);

    i1_2 inInterval(Interval interval);

    void insert(CallEvent callEvent);

    Optional<CallEvent> oldest();
}
