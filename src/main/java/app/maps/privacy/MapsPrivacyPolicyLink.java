/*
 * Value object pairing a string resource id for a link's text with its LegalDestination, with
 * equality over both.
 */
package app.maps.privacy;

import kotlin.jvm.internal.Intrinsics;
import nordetix.LegalDestination;

public final class MapsPrivacyPolicyLink {
    public final int textId;
    public final LegalDestination destination;

    public MapsPrivacyPolicyLink(int textId, LegalDestination destination) {
        // destination must be non-null; hashCode calls it directly.
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.textId = textId;
        this.destination = destination;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MapsPrivacyPolicyLink)) return false;
        MapsPrivacyPolicyLink other = (MapsPrivacyPolicyLink) o;

        if (this.textId != other.textId) return false;
        // Destinations are compared by identity, so links are equal only when they hold the same
        // destination object.
        return this.destination == other.destination;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.textId);
        result = result * 31 + this.destination.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "MapsPrivacyPolicyLink(textId=" + this.textId + ", destination=" + this.destination + ')';
    }
}
