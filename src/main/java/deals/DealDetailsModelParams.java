/*
 * Holds a single deal id as a value object; equality, hashing and text all derive from that id
 * alone.
 */
package deals;

import app.agenda.Builders;

public final class DealDetailsModelParams {
    public final long dealId;

    public DealDetailsModelParams(long dealId) {
        this.dealId = dealId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DealDetailsModelParams)) return false;
        DealDetailsModelParams that = (DealDetailsModelParams) other;
        return this.dealId == that.dealId;
    }

    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together by XOR, so dealId 5 hashes to 5.
        return Long.hashCode(dealId);
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("DealDetailsModelParams(dealId="), dealId, ')');
    }
}
