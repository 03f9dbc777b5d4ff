/*
 * Gson model of a response body whose items array holds goal wrappers. Gson leaves the list null
 * when the key is absent, so equality compares null-safely and hashing maps null to 0.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class MitaVanResponse {

    @com.google.gson.annotations.SerializedName("items")
    private List<MitaVanWithMetadata> mitaVanList;

    public final List<MitaVanWithMetadata> getItems() {
        return this.mitaVanList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MitaVanResponse)) {
            return false;
        }

        MitaVanResponse response = (MitaVanResponse) other;
        if (!Intrinsics.areEqual(this.mitaVanList, response.mitaVanList)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // A null list hashes as 0; otherwise the hash is that of the List.
        return (this.mitaVanList == null ? 0 : this.mitaVanList.hashCode());
    }

    @Override
    public final String toString() {
        return "MitaVanResponse(mitaVanList=" + this.mitaVanList + ')';
    }
}
