/*
 * Immutable value that pairs a stage id with a count; Gson maps it from the JSON fields stage_id
 * and count.
 */
package app.deals.stages;

import com.google.gson.annotations.SerializedName;

public final class StageCounts {
    @SerializedName("stage_id")
    private final long stageId;
    @SerializedName("count")
    private final int count;

    /**
     * The argument order is count first, then stage id, which is the reverse of the field order.
     */
    public StageCounts(int count, long stageId) {
        this.stageId = stageId;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final long getStageId() {
        return this.stageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StageCounts)) {
            return false;
        }
        StageCounts stageCounts = (StageCounts) obj;
        return stageId == stageCounts.stageId && count == stageCounts.count;
    }

    @Override
    public final int hashCode() {
        // Computes the stageId hash times 31 plus the count hash, using the same fields that
        // equals compares. For example, stageId 2 and count 5 give 2*31+5 = 67.
        return Integer.hashCode(count) + (Long.hashCode(stageId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StageCounts(stageId=");
        sb.append(stageId);
        sb.append(", count=");
        sb.append(count);
        sb.append(')');
        return sb.toString();
    }
}
