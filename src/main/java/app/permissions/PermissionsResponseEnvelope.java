/*
 * Holds the object that Gson reads from the top-level data member of a response, and gives the
 * wrapper value equality based on that member.
 */
package app.permissions;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PermissionsResponseEnvelope {

    /**
     * Gson fills this field by reflection from the JSON key data, because nothing else in the
     * class assigns it.
     */
    @SerializedName("data")
    private PermissionsResponse data;

    public final PermissionsResponse getData() {
        return this.data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionsResponseEnvelope)) {
            return false;
        }
        PermissionsResponseEnvelope other = (PermissionsResponseEnvelope) obj;
        // areEqual treats two null data values as equal, so two empty envelopes compare equal.
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Response(data=" + this.data + ")";
    }

}
