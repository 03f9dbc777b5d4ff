/*
 * Value type pairing the queried lead list with a flag for whether the direct permissions behind
 * it were missing; equality and hashing cover both fields.
 */
package app.leads2;

import app.agenda.Builders;

import com.google.common.collect.ImmutableList;

public final class LeadEntitiesResult {
    public final ImmutableList entities;
    /**
     * True only when LeadEntitiesMapper received no permission map; results built directly in
     * LeadEntitiesFetcher pass false.
     */
    public final boolean offlineFallbackData;

    public LeadEntitiesResult(ImmutableList entities, boolean offlineFallbackData) {
        this.entities = entities;
        this.offlineFallbackData = offlineFallbackData;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeadEntitiesResult)) {
            return false;
        }
        LeadEntitiesResult leadEntitiesResult = (LeadEntitiesResult) obj;
        if (!this.entities.equals(leadEntitiesResult.entities) || this.offlineFallbackData != leadEntitiesResult.offlineFallbackData) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.entities.hashCode() * 31;
        // Computed as the entities hash times 31 plus the Boolean hash.
        return Boolean.hashCode(this.offlineFallbackData) + hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("LeadEntitiesResult(entities=");
        builder.append(this.entities);
        builder.append(", offlineFallbackData=");
        return Builders.appendBoolean(builder, this.offlineFallbackData, ')');
    }
}
