/*
 * Immutable value that ties a geo entity type and a QuadeNex to the response received for them;
 * the constructor checks that all three are non-null. Equality, hash and string form cover all
 * three fields, so two specs are equal only when type, QuadeNex and response all match.
 * SaveDataSetLambda reads its quadeNex when reporting errors.
 */
package app.map.markers;

import kotlin.jvm.internal.Intrinsics;
import app.background.HybridSmartListApiClient;
import app.almetec.QuadeNex;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

public final class RequestResponseSpec {

    public final HybridGeoDataSource.GeoEntityType geoEntityType;

    public final QuadeNex quadeNex;

    public final HybridSmartListApiClient.HybridSmartListResponse response;

    public RequestResponseSpec(HybridGeoDataSource.GeoEntityType geoEntityType, QuadeNex quadeNex, HybridSmartListApiClient.HybridSmartListResponse hybridSmartListResponse) {
        Intrinsics.checkNotNullParameter(geoEntityType, "geoEntityType");
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(hybridSmartListResponse, "response");
        this.geoEntityType = geoEntityType;
        this.quadeNex = quadeNex;
        this.response = hybridSmartListResponse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestResponseSpec)) {
            return false;
        }
        RequestResponseSpec requestResponseSpec = (RequestResponseSpec) obj;
        // The type is an enum and is compared by reference; the other two fields use equals
        // through Intrinsics.areEqual.
        if (this.geoEntityType != requestResponseSpec.geoEntityType || !Intrinsics.areEqual(this.quadeNex, requestResponseSpec.quadeNex) || !Intrinsics.areEqual(this.response, requestResponseSpec.response)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with field hash codes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
        return (((this.geoEntityType.hashCode() * 31) + this.quadeNex.hashCode()) * 31) + this.response.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestResponseSpec(geoEntityType=" + this.geoEntityType + ", quadeNex=" + this.quadeNex + ", response=" + this.response + ')';
    }
}
