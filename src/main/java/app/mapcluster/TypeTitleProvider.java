/*
 * Picks the same-address dialog title for a cluster whose members all share one plain entity type.
 * The string is read from the held Context.
 */
package app.mapcluster;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import checks.Preconditions;

public final class TypeTitleProvider implements ClusterTitleProvider {
    public final Context context;

    public TypeTitleProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String titleFor(MapItem.ClusterItem cluster) {
        int titleRes;
        // elementSet holds each distinct entity type once, whatever its count. For example, a
        // cluster of three leads gives {LEAD}, size 1, while a lead-plus-contact cluster gives
        // size 2 and fails the precondition below.
        Set<HybridGeoDataSource.GeoEntityType> joinedEntityTypes = cluster.getEntityTypeCounts().elementSet();
        Preconditions.checkArgument(joinedEntityTypes.size() == 1, cluster + " is not supported with titled dialog");
        HybridGeoDataSource.GeoEntityType geoEntityType = CollectionsKt.first(joinedEntityTypes);
        Intrinsics.checkNotNull(geoEntityType);
        switch (geoEntityType) {
            case CONTACT:
                titleRes = R.string.same_address_contacts_dialog_header;
                break;
            case LEAD:
                titleRes = R.string.same_address_leads_dialog_header;
                break;
            // Context and visit kinds have no titled dialog and are rejected with the same message
            // as a mixed cluster.
            case CONTEXT_LEAD:
            case CONTEXT_CONTACT:
            case LEAD_WITH_VISIT:
                throw new IllegalArgumentException(cluster + " is not supported with titled dialog");
            case DEAL:
                titleRes = R.string.same_address_deals_dialog_header;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String title = this.context.getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }
}
