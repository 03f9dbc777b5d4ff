/*
 * Analytics event for moving between stages of a working list. Only the working list id is sent
 * for entity resolution. The two stage ids go into the JSON metadata as plain from and to
 * properties, after the superclass has added its own.
 */
package app.callbacks;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import app.analytics.events.EmailSentimentEvent;

import kotlin.jvm.internal.Intrinsics;


import com.selratia.base.gathering.interactions.EntityResolverInteractionProcessor;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.Unit;

public final class StageChangedEvent extends EmailSentimentEvent {
    public final int fromStageId;
    public final int toStageId;
    public final long workingListId;

    /**
     * Argument order differs from PipelineChangedEvent: the stage ids come first and the list id
     * comes last.
     */
    public StageChangedEvent(int fromStageId, int toStageId, long workingListId) {
        super("Stage View", "Stage Changed");
        this.workingListId = workingListId;
        this.fromStageId = fromStageId;
        this.toStageId = toStageId;
    }

    @Override
    public final void addExtras(Bundle extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");
        EntityResolverInteractionProcessor.ResolutionInfo[] infos = {
                new EntityResolverInteractionProcessor.ResolutionInfo("listId", "working_lists", this.workingListId)};
        // The class loader is set so the parcelable list survives unparcelling.
        Bundle bundle = new Bundle(EntityResolverInteractionProcessor.ResolutionInfo.class.getClassLoader());
        ArrayList list = new ArrayList<>(1);
        CollectionsKt.addAll(list, infos);
        bundle.putParcelableArrayList("entity_resolver", list);
        Unit unit = Unit.INSTANCE;
        extras.putBundle("entity_resolver", bundle);
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        // The superclass metadata is added first. Gson's addProperty replaces an existing member,
        // so any from or to key it wrote is overwritten by the stage ids.
        super.addMetadata(metadata);
        metadata.addProperty("from", this.fromStageId);
        metadata.addProperty("to", this.toStageId);
    }
}
