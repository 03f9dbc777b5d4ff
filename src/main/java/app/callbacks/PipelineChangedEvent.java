/*
 * Records a move of a working list from one pipeline to another as an analytics event. The
 * constructor stores the three ids and passes two fixed labels to the superclass. addExtras then
 * packs those ids as entity-resolution entries into a nested bundle, which it puts under the
 * entity_resolver key of the caller's extras.
 */
package app.callbacks;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import app.analytics.events.EmailSentimentEvent;

import kotlin.jvm.internal.Intrinsics;


import com.selratia.base.gathering.interactions.EntityResolverInteractionProcessor;

import java.util.ArrayList;

import kotlin.Unit;

public final class PipelineChangedEvent extends EmailSentimentEvent {
    public final long fromPipelineId;
    public final long toPipelineId;
    public final long workingListId;

    /**
     * Parameters come in the order list, from, to. Swapping the two pipeline ids would reverse the
     * recorded direction without any error.
     */
    public PipelineChangedEvent(long workingListId, long fromPipelineId, long toPipelineId) {
        super("Stage View", "Pipeline Changed");
        this.workingListId = workingListId;
        this.fromPipelineId = fromPipelineId;
        this.toPipelineId = toPipelineId;
    }

    @Override
    public final void addExtras(Bundle extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");
        EntityResolverInteractionProcessor.ResolutionInfo[] infos = {
                new EntityResolverInteractionProcessor.ResolutionInfo("listId", "working_lists", this.workingListId),
                new EntityResolverInteractionProcessor.ResolutionInfo("from", "pipelines", this.fromPipelineId),
                new EntityResolverInteractionProcessor.ResolutionInfo("to", "pipelines", this.toPipelineId)};
        // The bundle carries ResolutionInfo's class loader so the parcelable list can be read back
        // when the bundle is unparcelled.
        Bundle bundle = new Bundle(EntityResolverInteractionProcessor.ResolutionInfo.class.getClassLoader());
        // The capacity of 3 matches the three entries built above.
        ArrayList list = new ArrayList<>(3);
        CollectionsKt.addAll(list, infos);
        bundle.putParcelableArrayList("entity_resolver", list);
        Unit unit = Unit.INSTANCE;
        extras.putBundle("entity_resolver", bundle);
    }
}
