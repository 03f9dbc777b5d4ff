/*
 * Analytics event named SyncStatusClicked that records which resource table a sync status was
 * opened for. It adds the table and the serialized status to the JSON metadata, and adds an
 * entity-resolver entry to the extras bundle.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import app.analytics.events.BaseAnalyticsEvent;

import com.selratia.base.gathering.interactions.EntityResolverInteractionProcessor;

import java.util.ArrayList;

public final class SyncStatusClickedInteraction extends BaseAnalyticsEvent {
    private final long notSyncedSince;
    private final String resourceTable;
    private final SyncStatus syncStatus;

    public SyncStatusClickedInteraction(String resourceTable, long notSyncedSince, SyncStatus syncStatus) {
        super();
        // Only syncStatus is checked for null; resourceTable may be null.
        Intrinsics.checkNotNullParameter(syncStatus, "syncStatus");
        this.resourceTable = resourceTable;
        this.notSyncedSince = notSyncedSince;
        this.syncStatus = syncStatus;
    }

    @Override
    public final void addExtras(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "extras");
        EntityResolverInteractionProcessor.ResolutionInfo[] resolutionInfoArray = new EntityResolverInteractionProcessor.ResolutionInfo[1];
        String tableName = this.resourceTable;
        // The single resolution entry pairs the key resource_id and the table, with notSyncedSince
        // as its third argument.
        resolutionInfoArray[0] = new EntityResolverInteractionProcessor.ResolutionInfo("resource_id", tableName, this.notSyncedSince);
        ClassLoader loader = EntityResolverInteractionProcessor.ResolutionInfo.class.getClassLoader();
        // The nested bundle is given ResolutionInfo's class loader so that its parcelable list can
        // be read back.
        Bundle resolverBundle = new Bundle(loader);
        ArrayList<EntityResolverInteractionProcessor.ResolutionInfo> parcelableArrayList = new ArrayList<EntityResolverInteractionProcessor.ResolutionInfo>(1);
        CollectionsKt.addAll(parcelableArrayList, resolutionInfoArray);
        resolverBundle.putParcelableArrayList("entity_resolver", parcelableArrayList);
        Unit unit = Unit.INSTANCE;
        // The same key names both the outer entry and the list inside the nested bundle.
        bundle.putBundle("entity_resolver", resolverBundle);
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        metadata.addProperty("resource_table", this.resourceTable);
        // SyncStatusJsonKt writes the status fields after resource_table.
        SyncStatusJsonKt.writeSyncStatus(metadata, this.syncStatus);
    }

    @Override
    public final String name() {
        return "SyncStatusClicked";
    }
}
