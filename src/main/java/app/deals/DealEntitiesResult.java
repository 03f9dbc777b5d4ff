/*
 * Value object pairing the list of loaded deal entities with a flag that marks offline fallback
 * data; it is the item type of the streams that loadEntities returns.
 */
package app.deals;

import app.agenda.Builders;
import com.google.common.collect.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

public final class DealEntitiesResult {
    public final ImmutableList entities;
    public final boolean offlineFallbackData;

    public DealEntitiesResult(ImmutableList entities, boolean offlineFallbackData) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        this.entities = entities;
        this.offlineFallbackData = offlineFallbackData;
    }

    /**
     * Two results are equal only when their entity lists are equal element by element and their
     * flags match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealEntitiesResult)) {
            return false;
        }
        DealEntitiesResult dealEntitiesResult = (DealEntitiesResult) obj;
        ImmutableList immutableList = dealEntitiesResult.entities;
        if (!Intrinsics.areEqual(this.entities, immutableList)) {
            return false;
        }
        return this.offlineFallbackData == dealEntitiesResult.offlineFallbackData;
    }

    /**
     * Combines the list hash and the flag's hash. Example: an empty list (hash 1) with the flag
     * true gives 1 * 31 + 1231 = 1262.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.offlineFallbackData) + (this.entities.hashCode() * 31);
    }

    public final String toString() {
        return Builders.appendAndClose(new StringBuilder("DealEntitiesResult(entities=").append(this.entities).append(", offlineFallbackData="), this.offlineFallbackData, ')');
    }
}
