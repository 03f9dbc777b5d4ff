/*
 * Analytics event named DetailScreenSyncStatus about the sync status shown for one resource on a
 * detail screen. addExtras attaches an entity resolver bundle holding one ResolutionInfo for the
 * resource, and addMetadata writes the resource key and the sync status fields through
 * SyncStatusJsonKt.
 */
package app.sync4;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import com.selratia.base.gathering.interactions.EntityResolverInteractionProcessor;
import com.google.gson.JsonObject;

import java.util.ArrayList;


import app.analytics.events.BaseAnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;

public final class DetailScreenSyncStatusEvent extends BaseAnalyticsEvent {

    public final String resourceId;
    public final long resourceLocalId;
    public final SyncStatus syncStatus;

    public DetailScreenSyncStatusEvent(final String resourceId, final long localId, final SyncStatus syncStatus) {
        Intrinsics.checkNotNullParameter(syncStatus, "syncStatus");
        this.resourceId = resourceId;
        this.resourceLocalId = localId;
        this.syncStatus = syncStatus;
    }

    @Override
    public final String name() {
        return "DetailScreenSyncStatus";
    }

    @Override
    public final void addExtras(final Bundle extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");

        final EntityResolverInteractionProcessor.ResolutionInfo[] infos = new EntityResolverInteractionProcessor.ResolutionInfo[1];
        // The single entry pairs the key resource_id with resourceId and the local id; the nested
        // bundle uses ResolutionInfo's class loader for reading the parcelable list, and is stored
        // under entity_resolver at both levels.
        infos[0] = new EntityResolverInteractionProcessor.ResolutionInfo("resource_id", resourceId, resourceLocalId);
        final ClassLoader classLoader = EntityResolverInteractionProcessor.ResolutionInfo.class.getClassLoader();
        final Bundle bundle = new Bundle(classLoader);
        final ArrayList list = new ArrayList<>(1);
        CollectionsKt.addAll(list, infos);
        bundle.putParcelableArrayList("entity_resolver", list);
        extras.putBundle("entity_resolver", bundle);
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // resourceId is written under resource_table, the key that ResourceSyncStateEvent fills
        // from getResourceTable.
        metadata.addProperty("resource_table", resourceId);
        SyncStatusJsonKt.writeSyncStatus(metadata, syncStatus);
    }
}
