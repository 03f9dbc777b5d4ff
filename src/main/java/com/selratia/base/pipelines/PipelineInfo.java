/*
 * Immutable, serializable view of one pipeline built from its database record and its stage
 * records. The constructor copies and null-checks the record fields and wraps each stage record in
 * a PipelineStageInfo tagged with the record's id. It stores the stages sorted by the
 * IndexedComparator ordering. Equality and hashing cover every field, including the stage list, so
 * stage order matters.
 */
package com.selratia.base.pipelines;

import kotlin.collections.CollectionsKt;
import com.selratia.base.quamelix.androidcontacts.IndexedComparator;
import com.selratia.base.engage.IndexedFunction;

import hashing.HashCodes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import app.agenda.Builders;

public final class PipelineInfo implements Serializable {
    /**
     * Key function that PipelineRepository passes to Maps.uniqueIndex; two pipelines with the same
     * key make that index throw.
     */
    public static final IndexedFunction PIPELINE_ORDER = new IndexedFunction(15);
    public final DateTime createdAt;
    /**
     * Read from the pipeline_id column, while localId comes from pipeline__id.
     */
    public final long id;
    public final boolean isEnabled;
    public final long localId;
    public final String name;
    /**
     * Sorted once at construction; this sorted list is what equality, hashing and
     * getActiveStageIds see.
     */
    public final List<PipelineStageInfo> stages;

    public PipelineInfo(PipelineRecord pipelineRecord, Collection<? extends PipelineStageRecord> collection) {
        Intrinsics.checkNotNullParameter(pipelineRecord, "pipeline");
        Intrinsics.checkNotNullParameter(collection, "stagesData");
        this.localId = pipelineRecord.pipelineId;
        this.id = pipelineRecord.id;
        String name = pipelineRecord.name;
        // Throws if the record's name is null, so name is never null here.
        Intrinsics.checkNotNullExpressionValue(name, "name");
        this.name = name;
        DateTime dateTime = pipelineRecord.createdAt;
        Intrinsics.checkNotNullExpressionValue(dateTime, "createdAt");
        this.createdAt = dateTime;
        // The record stores a disabled flag, so it is inverted.
        this.isEnabled = !pipelineRecord.disabled;
        // Stages are tied to the remote pipeline id, not the local one;
        // PipelineRepository indexes the pipelines by it.
        long pipelineId = pipelineRecord.id;
        // Presized to the number of stage records.
        ArrayList stageInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        for (PipelineStageRecord pipelineStageRecord : collection) {
            stageInfos.add(new PipelineStageInfo(pipelineStageRecord, pipelineId));
        }
        this.stages = CollectionsKt.sortedWith(stageInfos, new IndexedComparator(2));
    }

    // always fails with a NullPointerException
    public PipelineInfo() {
        throw null;
    }

    /**
     * Keeps stage order, first filtering to active stages and then mapping them to ids. Example:
     * stages 10 (active), 11 (inactive) and 12 (active) give [10, 12]; with no active stages the
     * list is empty.
     */
    public final ArrayList getActiveStageIds() {
        Iterable iterable = this.stages;
        Collection activeStages = new ArrayList();
        for (Object next : iterable) {
            if (((PipelineStageInfo) next).isActive) {
                activeStages.add(next);
            }
        }
        Iterable<PipelineStageInfo> iterable2 = (List) activeStages;
        Collection activeStageIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (PipelineStageInfo pipelineStageInfo : iterable2) {
            activeStageIds.add(Long.valueOf(pipelineStageInfo.id));
        }
        return (ArrayList) activeStageIds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipelineInfo)) {
            return false;
        }
        PipelineInfo pipelineInfo = (PipelineInfo) obj;
        if (this.localId != pipelineInfo.localId) {
            return false;
        }
        if (this.id != pipelineInfo.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, pipelineInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, pipelineInfo.createdAt)) {
            return false;
        }
        if (this.isEnabled != pipelineInfo.isEnabled) {
            return false;
        }
        // Lists compare element by element, so the same stages in a different order are unequal.
        if (!Intrinsics.areEqual(this.stages, pipelineInfo.stages)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds localId, id, name, createdAt and isEnabled through HashCodes with 31 as
        // multiplier, then adds the stages' hash. These are the same fields equals compares.
        int hash = HashCodes.combine(HashCodes.combineLong(Long.hashCode(this.localId) * 31, 31, this.id), 31, this.name);
        return this.stages.hashCode() + HashCodes.combineBoolean(HashCodes.combine(this.createdAt, hash, 31), 31, this.isEnabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PipelineInfo(localId=");
        sb.append(this.localId);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", stages=");
        return Builders.appendClosing(sb, this.stages, ')');
    }
}
