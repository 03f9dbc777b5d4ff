/*
 * Writes lead statuses to their table, and after a sync resets the cached positioned items so they
 * are rebuilt from the new rows.
 */
package app.sync3;

import app.sync2.SyncData;

import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;

public final class ListSyncHandler extends BaseSyncHandler<LeadStatus> {
    public ListSyncHandler() {
        super(ProviderContract.LeadStatusUris.CONTENT_URI);
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
        CachedValues.positionedItems.reset();
    }
}
