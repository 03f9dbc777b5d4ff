/*
 * Immutable pairing of a pipeline with the filter operation applied to it. Equality, hashing and
 * toString all cover both fields.
 */
package app.deals.stages;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Operation;
import daldetia.PipelineInfo;

public final class StageSummaryRequest {
    public final PipelineInfo pipeline;
    public final Operation filters;

    /**
     * Both arguments are null-checked here, so hashCode can call them without null guards.
     */
    public StageSummaryRequest(PipelineInfo pipelineInfo, Operation operation) {
        Intrinsics.checkNotNullParameter(pipelineInfo, "pipeline");
        Intrinsics.checkNotNullParameter(operation, "filters");
        this.pipeline = pipelineInfo;
        this.filters = operation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StageSummaryRequest)) {
            return false;
        }
        StageSummaryRequest stageSummaryRequest = (StageSummaryRequest) obj;
        if (!Intrinsics.areEqual(pipeline, stageSummaryRequest.pipeline)) {
            return false;
        }
        return Intrinsics.areEqual(filters, stageSummaryRequest.filters);
    }

    public final int hashCode() {
        // Computes the pipeline hash times 31 plus the filters hash, which stays consistent with
        // equals.
        return filters.hashCode() + (pipeline.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StageSummaryRequest(pipeline=");
        sb.append(pipeline);
        sb.append(", filters=");
        sb.append(filters);
        sb.append(')');
        return sb.toString();
    }
}
