/*
 * Maps each geo entity type of the hybrid map data source to the FilterableModel it belongs to.
 */
package app.hybrid.smartlists;

import app.filters.FilterableModel;

import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class HybridGeoEntityKt {

    public static final FilterableModel toEntityType(HybridGeoDataSource.GeoEntityType geoEntityType) {
        Intrinsics.checkNotNullParameter(geoEntityType, "<this>");
        FilterableModel filterableModel;
        // Both contact variants give CONTACT and all three lead variants, including the one with a
        // visit, give LEAD; only DEAL gives DEAL.
        switch (geoEntityType) {
            case CONTACT:
            case CONTEXT_CONTACT:
                filterableModel = FilterableModel.CONTACT;
                break;
            case LEAD:
            case LEAD_WITH_VISIT:
            case CONTEXT_LEAD:
                filterableModel = FilterableModel.LEAD;
                break;
            case DEAL:
                filterableModel = FilterableModel.DEAL;
                break;
            // Any constant not listed above throws NoWhenBranchMatchedException rather than
            // returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return filterableModel;
    }
}
