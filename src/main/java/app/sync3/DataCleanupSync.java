/*
 * Sync handler for TrackingSettings stored under the tracking content URI. When a sync finishes it
 * resets the cached visit account preferences, so they are no longer served from the old cache.
 */
package app.sync3;

import com.selratia.base.api.model.TrackingSettings;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;

import app.sync2.SyncData;

public final class DataCleanupSync extends BaseSyncHandler<TrackingSettings> {
    public DataCleanupSync() {
        super(ProviderContract.Tracking.CONTENT_URI);
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
        CachedValues.visitAccountPreferences.reset();
    }
}
