/*
 * Value object pairing the loaded contact entities with a flag telling whether they were loaded
 * without a direct-permission map. Its equals, hashCode and toString cover both fields.
 */
package contacts2;

import com.google.common.collect.ImmutableList;

import app.agenda.Builders;

public final class ContactEntitiesResult {

    public final ImmutableList entities;

    /**
     * This is true only when ContactEntitiesFunction received no permission map.
     * ContactEntitiesSource's path for a pack with no other-user permission always sets it to
     * false.
     */
    public final boolean offlineFallbackData;

    public ContactEntitiesResult(ImmutableList immutableList, boolean offlineFallbackData) {
        this.entities = immutableList;
        this.offlineFallbackData = offlineFallbackData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactEntitiesResult)) {
            return false;
        }
        ContactEntitiesResult contactEntitiesResult = (ContactEntitiesResult) obj;
        return this.entities.equals(contactEntitiesResult.entities) && this.offlineFallbackData == contactEntitiesResult.offlineFallbackData;
    }

    public final int hashCode() {
        // The entities hash times 31 is added to the boolean's hash, so results that are equal
        // under equals hash equally.
        return Boolean.hashCode(this.offlineFallbackData) + (this.entities.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ContactEntitiesResult(entities=");
        sb2.append(this.entities);
        sb2.append(", offlineFallbackData=");
        return Builders.appendAndClose(sb2, this.offlineFallbackData, ')');
    }
}
