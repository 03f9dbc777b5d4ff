/*
 * Sync handler for pipeline settings stored under the pipeline settings URI. After each sync it
 * resets the cached pipelines so they are loaded again.
 */
package app.sync3;

import com.selratia.base.api.model.PipelineSettings;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;

import app.sync2.SyncData;

public final class TaskCleanupSync extends BaseSyncHandler<PipelineSettings> {
    public TaskCleanupSync() {
        super(ProviderContract.PipelineSettingsUris.CONTENT_URI);
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
        CachedValues.pipelines.reset();
    }
}
