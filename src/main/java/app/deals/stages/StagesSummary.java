/*
 * Pairs a stage summary request with the deal counts loaded for it. The request is required, but
 * the counts may be null.
 */
package app.deals.stages;

import kotlin.jvm.internal.Intrinsics;

public final class StagesSummary {
    public final StageSummaryRequest stageSummaryRequest;
    public final DealCounts dealCounts;

    public StagesSummary(StageSummaryRequest stageSummaryRequest, DealCounts dealCounts) {
        Intrinsics.checkNotNullParameter(stageSummaryRequest, "stageSummaryRequest");
        this.stageSummaryRequest = stageSummaryRequest;
        // dealCounts is not null-checked. equals, hashCode and toString all accept a null value.
        this.dealCounts = dealCounts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StagesSummary)) {
            return false;
        }
        StagesSummary stagesSummary = (StagesSummary) obj;
        if (!Intrinsics.areEqual(stageSummaryRequest, stagesSummary.stageSummaryRequest)) {
            return false;
        }
        return Intrinsics.areEqual(dealCounts, stagesSummary.dealCounts);
    }

    public final int hashCode() {
        StageSummaryRequest stageSummaryRequest = this.stageSummaryRequest;
        int hashCode = stageSummaryRequest.hashCode();
        DealCounts dealCounts = this.dealCounts;
        // A null dealCounts contributes 0, so a summary without counts hashes as the request hash
        // times 31.
        return (hashCode * 31) + (dealCounts == null ? 0 : dealCounts.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StagesSummary(stageSummaryRequest=");
        sb.append(stageSummaryRequest);
        sb.append(", dealCounts=");
        sb.append(dealCounts);
        sb.append(')');
        return sb.toString();
    }
}
