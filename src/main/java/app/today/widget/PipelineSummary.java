/*
 * Gson-mapped record of one pipeline's dashboard figures: its id, an active-deals summary and a
 * list of closed-deal summaries, read from the JSON keys pipeline_id, active and closed. The
 * fields are private with getters only, so values come from deserialization. equals and hashCode
 * both tolerate null for the two object fields.
 */
package app.today.widget;

import com.selratia.base.api.model.FieldAlias;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import text.StringBuilderHelper;

@FieldAlias("deals_pipeline_dashboard")
public final class PipelineSummary {

    @com.google.gson.annotations.SerializedName("pipeline_id")
    private long pipelineId;

    @com.google.gson.annotations.SerializedName("active")
    private ActiveDealsSummary activeDeals;

    @com.google.gson.annotations.SerializedName("closed")
    private List<ClosedDealsSummary> closedDeals;

    /**
     * May be null if the payload leaves it out.
     */
    public final ActiveDealsSummary getActiveDeals() {
        return this.activeDeals;
    }

    /**
     * Null when the closed key is absent from the payload, just as for active.
     */
    public final List<ClosedDealsSummary> getClosedDeals() {
        return this.closedDeals;
    }

    /**
     * 0 when pipeline_id is absent, the default for a primitive long.
     */
    public final long getPipelineId() {
        return this.pipelineId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PipelineSummary)) {
            return false;
        }
        PipelineSummary that = (PipelineSummary) other;
        if (this.pipelineId != that.pipelineId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeDeals, that.activeDeals)) {
            return false;
        }
        return Intrinsics.areEqual(this.closedDeals, that.closedDeals);
    }

    public final int hashCode() {
        // Example: an id hashing to 1 with both lists absent gives ((1*31 + 0)*31) + 0 = 961.
        int hash = Long.hashCode(this.pipelineId) * 31;
        // A missing active or closed field hashes as 0, as equals tolerates null.
        int activeHash = this.activeDeals == null ? 0 : this.activeDeals.hashCode();
        return (this.closedDeals == null ? 0 : this.closedDeals.hashCode()) + ((activeHash + hash) * 31);
    }

    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("PipelineSummary(pipelineId=").append(this.pipelineId).append(", activeDeals=").append(this.activeDeals)
                .append(", closedDeals="), this.closedDeals, ')');
    }
}
