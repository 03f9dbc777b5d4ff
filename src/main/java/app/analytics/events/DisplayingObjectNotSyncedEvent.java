/*
 * Reports that an object was displayed while still not synced, recording where it appeared and its
 * type as metadata. The extras carry a resolver bundle so the object can be found again by type
 * and id.
 */
package app.analytics.events;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import com.selratia.base.gathering.interactions.EntityResolverInteractionProcessor;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class DisplayingObjectNotSyncedEvent extends EmailSentimentEvent {
    public final ObjectLocation location;
    public final long objectId;
    public final String objectType;

    public DisplayingObjectNotSyncedEvent(ObjectLocation objectLocation, long objectId, String objectType) {
        super("Displaying Object Not Synced", "Persistent Sync Error");
        this.location = objectLocation;
        this.objectId = objectId;
        this.objectType = objectType;
    }

    @Override
    public final void addExtras(Bundle extras) {
        // Builds a one-element array holding a ResolutionInfo keyed "object_id" with the object's
        // type and id. The array is copied into an ArrayList, the list is stored in a nested
        // Bundle under "entity_resolver", and that Bundle goes into extras under the same key.
        EntityResolverInteractionProcessor.ResolutionInfo[] resolutionInfos = new EntityResolverInteractionProcessor.ResolutionInfo[1];
        String type = this.objectType;
        resolutionInfos[0] = new EntityResolverInteractionProcessor.ResolutionInfo("object_id", type, this.objectId);
        // The nested bundle uses ResolutionInfo's class loader so the parcelable list can be
        // unmarshalled back into that class.
        Bundle resolverBundle = new Bundle(EntityResolverInteractionProcessor.ResolutionInfo.class.getClassLoader());
        ArrayList infoList = new ArrayList(resolutionInfos.length);
        CollectionsKt.addAll(infoList, resolutionInfos);
        resolverBundle.putParcelableArrayList("entity_resolver", infoList);
        Unit unit = Unit.INSTANCE;
        extras.putBundle("entity_resolver", resolverBundle);
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        // location is sent by enum constant name. objectId appears only in the extras, never in
        // the metadata.
        metadata.addProperty("location", this.location.name());
        metadata.addProperty("object_type", this.objectType);
    }
}
