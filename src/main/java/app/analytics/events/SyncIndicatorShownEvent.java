/*
 * Records that a sync indicator was displayed, under Sync Awareness. Location, status and object
 * type go into the metadata. The object id travels only in the extras, as one resolution entry in
 * an entity_resolver bundle.
 */
package app.analytics.events;

import android.os.Bundle;

import com.selratia.base.gathering.interactions.EntityResolverInteractionProcessor;
import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class SyncIndicatorShownEvent extends EmailSentimentEvent {
    public final SyncIndicatorLocation location;
    public final SyncIndicatorStatus status;
    public final long objectId;
    public final String objectType;

    public SyncIndicatorShownEvent(SyncIndicatorLocation location, SyncIndicatorStatus status, long objectId, String objectType) {
        super("Sync Awareness", "Sync Indicator Shown");
        this.location = location;
        this.status = status;
        this.objectId = objectId;
        this.objectType = objectType;
    }

    @Override
    public final void addExtras(Bundle extras) {
        // The ResolutionInfo class loader is set on the inner bundle so that its parcelable list
        // can be unparcelled later.
        Bundle bundle2 = new Bundle(EntityResolverInteractionProcessor.ResolutionInfo.class.getClassLoader());
        ArrayList<EntityResolverInteractionProcessor.ResolutionInfo> arrayList = new ArrayList<>(1);
        // A single entry is added, built from the literal object_id, the object type and the id.
        CollectionsKt.addAll(arrayList, new EntityResolverInteractionProcessor.ResolutionInfo[]{new EntityResolverInteractionProcessor.ResolutionInfo("object_id", objectType, objectId)});
        bundle2.putParcelableArrayList("entity_resolver", arrayList);
        extras.putBundle("entity_resolver", bundle2);
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        // Enum constant names are written, so a null location or status fails here.
        metadata.addProperty("location", this.location.name());
        metadata.addProperty("status", this.status.name());
        metadata.addProperty("object_type", this.objectType);
    }
}
