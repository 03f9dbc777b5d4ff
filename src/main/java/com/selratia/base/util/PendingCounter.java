/*
 * Counts started and completed work alongside a set of pending keys. isBusy reports whether the
 * two counts differ: 5 started and 3 completed is busy, while 4 and 4 is idle.
 */
package com.selratia.base.util;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

public final class PendingCounter {
    public final AtomicLong startedCount = new AtomicLong(0);

    public final AtomicLong completedCount = new AtomicLong(0);

    public final HashSet<Object> pendingKeys = new HashSet<>();

    public synchronized boolean isBusy() {
        return startedCount.get() != completedCount.get();
    }
}
