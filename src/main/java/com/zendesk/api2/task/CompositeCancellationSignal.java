/*
 * Groups cancellation signals so that one cancel call cancels every signal added so far. Null adds
 * and removes are ignored, and every access synchronizes on the set.
 */
package com.zendesk.api2.task;

import java.util.HashSet;
import java.util.Set;

public final class CompositeCancellationSignal {

    private final Set<CancellationSignal> cancellationSignalSet = new HashSet<CancellationSignal>();

    public void add(CancellationSignal cancellationSignal) {
        if (cancellationSignal == null) {
            return;
        }

        synchronized (cancellationSignalSet) {
            cancellationSignalSet.add(cancellationSignal);
        }
    }

    public void cancel() {
        synchronized (cancellationSignalSet) {
            for (CancellationSignal cancellationSignal : cancellationSignalSet) {
                cancellationSignal.cancel();
            }

            // Clearing after cancelling lets the composite be reused; signals added later are
            // cancelled only by the next cancel call.
            cancellationSignalSet.clear();
        }
    }

    public void remove(CancellationSignal cancellationSignal) {
        if (cancellationSignal == null) {
            return;
        }

        synchronized (cancellationSignalSet) {
            cancellationSignalSet.remove(cancellationSignal);
        }
    }
}
