/*
 * Reports a sync handler's current status by name, reading the status field while holding the
 * handler's lock.
 */
package app.analytics.events;

import com.selratia.base.sync.SyncStatusHandler;
import com.google.gson.JsonObject;

public final class SyncStatusInfoEvent extends BaseAnalyticsEvent {
    public final SyncStatusHandler syncStatusSource;

    public SyncStatusInfoEvent(SyncStatusHandler syncStatusSource) {
        this.syncStatusSource = syncStatusSource;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        SyncStatusHandler source;
        SyncStatusHandler handler = source = this.syncStatusSource;
        SyncStatusHandler.SyncStatus status;
        // Only the read happens inside the lock, so it is consistent with writers that hold the
        // same monitor; the metadata write happens after the lock is released.
        synchronized (source) {
            status = handler.status;
        }
        // status must be non-null, because name() is called on it.
        metadata.addProperty("sync_status", status.name());
    }

    @Override
    public final String name() {
        return "SyncStatusInfo";
    }

}
