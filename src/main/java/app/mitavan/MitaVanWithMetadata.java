/*
 * Gson wrapper around one goal under the data key. MitaVanRepositoryImpl unwraps it and drops it
 * when data is null or fails validation. data stays null when the key is absent, which equality
 * and hashing allow for.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;

public final class MitaVanWithMetadata {

    @com.google.gson.annotations.SerializedName("data")
    private CustomerGoalModel data;

    public final CustomerGoalModel getData() {
        return this.data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MitaVanWithMetadata)) {
            return false;
        }

        MitaVanWithMetadata item = (MitaVanWithMetadata) other;
        if (!Intrinsics.areEqual(this.data, item.data)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public final String toString() {
        return "MitaVanWithMetadata(data=" + this.data + ')';
    }
}
