/*
 * Immutable, serializable view of one stage, built from a PipelineStageRecord plus the pipeline id
 * that PipelineInfo passes in. The constructor copies the record and rejects a null name or
 * category. Equality and hashing cover all seven data fields.
 */
package com.selratia.base.pipelines;

import com.selratia.base.engage.IndexedFunction;
import com.selratia.base.provider.ProviderContract;

import hashing.HashCodes;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class PipelineStageInfo implements Serializable {
    public final ProviderContract.PipelineCategory category;
    public final long id;
    public final boolean isActive;
    public final long localId;
    /**
     * Not read from the stage record; supplied by the caller.
     */
    public final long pipelineId;
    public final String name;
    /**
     * Drives the ordering in PipelineStageFinder.stagesUpTo.
     */
    public final int position;
    /**
     * Key function that PipelineRepository uses to index stages with uniqueIndex.
     */
    public static final IndexedFunction STAGE_ORDER = new IndexedFunction(16);

    public PipelineStageInfo(PipelineStageRecord pipelineStageRecord, long pipelineId) {
        Intrinsics.checkNotNullParameter(pipelineStageRecord, "stageData");
        this.pipelineId = pipelineId;
        this.localId = pipelineStageRecord.localId;
        this.id = pipelineStageRecord.id;
        String name = pipelineStageRecord.name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        this.name = name;
        this.position = pipelineStageRecord.position;
        ProviderContract.PipelineCategory pipelineCategory = pipelineStageRecord.category;
        Intrinsics.checkNotNullExpressionValue(pipelineCategory, "category");
        this.category = pipelineCategory;
        // Feeds PipelineInfo.getActiveStageIds.
        this.isActive = pipelineStageRecord.active;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipelineStageInfo)) {
            return false;
        }
        PipelineStageInfo pipelineStageInfo = (PipelineStageInfo) obj;
        if (this.pipelineId != pipelineStageInfo.pipelineId) {
            return false;
        }
        if (this.localId != pipelineStageInfo.localId) {
            return false;
        }
        if (this.id != pipelineStageInfo.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, pipelineStageInfo.name)) {
            return false;
        }
        if (this.position != pipelineStageInfo.position) {
            return false;
        }
        // Category is an enum, so identity comparison is enough.
        if (this.category != pipelineStageInfo.category) {
            return false;
        }
        if (this.isActive != pipelineStageInfo.isActive) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the same fields that equals compares, so equal stages hash alike.
        return Boolean.hashCode(this.isActive) + ((this.category.hashCode() + HashCodes.combine(this.position, HashCodes.combine(HashCodes.combineLong(HashCodes.combineLong(Long.hashCode(this.pipelineId) * 31, 31, this.localId), 31, this.id), 31, this.name), 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PipelineStageInfo(pipelineId=");
        sb.append(this.pipelineId);
        sb.append(", localId=");
        sb.append(this.localId);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", isActive=");
        return Builders.appendClosing(sb, this.isActive, ')');
    }
}
