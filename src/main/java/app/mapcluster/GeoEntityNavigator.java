/*
 * Opens the detail screen for a map entity. The detail's kind is mapped to a searchable data type
 * and combined with its hybrid id into a HybridUri. That URI's action and address then become an
 * Intent started from the held Context.
 */
package app.mapcluster;

import android.content.Context;
import android.content.Intent;

import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;

import app.geo.map.GeoDetail;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.map.LocationCallbacks;

public final class GeoEntityNavigator {
    public final Context context;
    public final LocationCallbacks dataSource;

    public GeoEntityNavigator(Context context, LocationCallbacks locationCallbacksDataSource) {
        this.context = context;
        this.dataSource = locationCallbacksDataSource;
    }

    /**
     * Opens the platform detail screen for a map entity; the intent is pinned to the
     * "com.selratia.base" package so no other app can receive it.
     */
    public final void openGeoEntity(GeoDetail geoEntityDetail) {
        HybridUri hybridUri;
        Intrinsics.checkNotNullParameter(geoEntityDetail, "geoEntityDetail");
        HybridId hybridId = geoEntityDetail.getHybridId();
        GeoDetail detail = geoEntityDetail;
        boolean hasType = true;
        SearchableDataType type;
        // Every lead kind maps to LEAD, both contact kinds to CONTACT and deals to DEAL. NoDetail
        // yields no type, and an unrecognised subtype throws NoWhenBranchMatchedException.
        if ((detail instanceof GeoDetail.GeoLeadDetail ? true : detail instanceof GeoDetail.GeoLeadContextDetail) || (detail instanceof GeoDetail.GeoLeadWithVisitsDetail)) {
            type = SearchableDataType.LEAD;
        } else if (detail instanceof GeoDetail.GeoContactContextDetail ? true : detail instanceof GeoDetail.GeoContactDetail) {
            type = SearchableDataType.CONTACT;
        } else if (detail instanceof GeoDetail.GeoDealDetail) {
            type = SearchableDataType.DEAL;
        } else {
            if (!Intrinsics.areEqual(detail, GeoDetail.NoDetail.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            type = null;
        }
        // A missing type, which only NoDetail produces, ends in an IllegalArgumentException naming
        // the detail, so no activity is started.
        if (type == null) {
            hasType = false;
        }
        if (hasType) {
            hybridUri = new HybridUri(hybridId, type);
        } else {
            String copy = "Can't define SearchableDataType for " + geoEntityDetail;
            throw new IllegalArgumentException(copy);
        }
        // Action and data both come from the HybridUri built above, and the platform resolves the
        // target activity from them within the pinned package.
        this.context.startActivity(new Intent(hybridUri.getAction(), hybridUri.getUri()).setPackage("com.selratia.base"));
    }
}
