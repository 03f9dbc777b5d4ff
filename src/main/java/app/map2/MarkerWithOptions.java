/*
 * Value pair linking one marker's data to the MarkerOptions built for it, with equality, hashing
 * and text built from both fields.
 */
package app.map2;

import com.selratia.base.ui.map.representation.MarkerData;
import com.google.android.gms.maps.model.MarkerOptions;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerWithOptions {
    public final MarkerData data;
    public final MarkerOptions options;

    public MarkerWithOptions(MarkerData data, MarkerOptions options) {
        this.data = data;
        this.options = options;
    }

    /**
     * Two pairs are equal only when both the data and the options are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkerWithOptions)) {
            return false;
        }
        MarkerWithOptions markerWithOptions = (MarkerWithOptions) obj;
        MarkerData markerData = markerWithOptions.data;
        MarkerData markerData2 = this.data;
        if (!Intrinsics.areEqual(markerData2, markerData)) {
            return false;
        }
        if (Intrinsics.areEqual(this.options, markerWithOptions.options)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the hashes as 31 times the data hash plus the options hash; for example, data
        // hash 2 and options hash 5 give 67. A null field throws here because the constructor does
        // not check its arguments.
        return this.options.hashCode() + (this.data.hashCode() * 31);
    }

    public final String toString() {
        return "MarkerWithOptions(data=" + this.data + ", options=" + this.options + ')';
    }
}
