/*
 * Value holder for lead counts keyed by CountKey, with equals and hashCode delegated to the map,
 * so two results with the same entries compare equal. Its readers treat a missing key as a count
 * of 0.
 */
package app.leads;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LeadsCounts {
    public final Map<CountKey, Long> counts;

    public LeadsCounts(Map<CountKey, Long> stats) {
        this.counts = stats;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LeadsCounts) {
            LeadsCounts that = (LeadsCounts) other;
            return Intrinsics.areEqual(this.counts, that.counts);
        }
        return false;
    }

    public final int hashCode() {
        return this.counts.hashCode();
    }

    public final String toString() {
        return "LeadsCounts(stats=" + this.counts + ')';
    }
}
