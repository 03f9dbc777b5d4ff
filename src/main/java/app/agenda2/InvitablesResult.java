/*
 * Pairs an invitee list with a flag saying whether it came from offline fallback data; equality
 * and hashing cover both fields.
 */
package app.agenda2;

import com.google.common.collect.ImmutableList;

public final class InvitablesResult {
    public final ImmutableList invitables;
    public final boolean offlineFallbackData;

    public InvitablesResult(ImmutableList invitables, boolean offlineFallbackData) {
        this.invitables = invitables;
        this.offlineFallbackData = offlineFallbackData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvitablesResult)) {
            return false;
        }
        InvitablesResult result = (InvitablesResult) other;
        // invitables must be non-null, because equals and hashCode call its methods directly.
        if (!invitables.equals(result.invitables)) {
            return false;
        }
        return offlineFallbackData == result.offlineFallbackData;
    }

    @Override
    public int hashCode() {
        // The hash is invitables.hashCode() * 31 plus the flag's hash, so objects equal under
        // equals hash alike.
        return Boolean.hashCode(offlineFallbackData) + invitables.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "InvitablesResult(invitables=" + invitables + ", offlineFallbackData=" + offlineFallbackData + ")";
    }
}
