/*
 * Cancellation flag shared across threads through an AtomicBoolean; once cancelled is true, each
 * throwIfCancelled call throws SyncInterruptedException with reason SYNC_CANCELLED.
 */
package com.selratia.base.sync;

import com.selratia.base.api.model.SyncInterruptedException;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SyncCancellationToken {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public final void throwIfCancelled() throws SyncInterruptedException {
        if (this.cancelled.get()) {
            throw new SyncInterruptedException(SyncInterruptedException.Reason.SYNC_CANCELLED);
        }
    }
}
