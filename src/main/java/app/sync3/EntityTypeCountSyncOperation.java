/*
 * Syncs resource links with no child writers. When a sync ends, it resets the shared resettable
 * supplier that holds the per-entity-type count map, so the counts are not served from the
 * previous sync.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.ResourceLink;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ResettableSupplier;

import java.util.Map;

import app.entity.counts.EntityTypeCountsKt;
import app.sync2.SyncData;

public final class EntityTypeCountSyncOperation extends BaseSyncHandler<ResourceLink> {
    /**
     * An empty writer array means only the base handler's own row handling applies.
     */
    public static final EntityTypeCountSyncOperation INSTANCE =
            new EntityTypeCountSyncOperation(ProviderContract.ResourceLinks.CONTENT_URI, new BaseSyncHandler.ModelWriter[0]);

    @Override
    public final void onSyncFinished(SyncData syncData) {
        ResettableSupplier<Map<EntityType, Integer>> counts = EntityTypeCountsKt.entityTypeCounts;
        EntityTypeCountsKt.entityTypeCounts.reset();
    }

    public EntityTypeCountSyncOperation(Uri uri, BaseSyncHandler.ModelWriter[] modelWriters) {
        super(uri, modelWriters);
    }
}
