/*
 * Converts a list of GeoDealLoader.GeoDeal rows into GeoDetail.GeoDealDetail values with
 * GeoLeadMapper.toLeadDetails, one per row and in order. INSTANCE is the arity-1 function that
 * GeoDealLoader wraps in FunctionWrapper with kind 1.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.geo.map.GeoDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GeoDealMapper extends Lambda implements Function1 {
    public static final GeoDealMapper INSTANCE = new GeoDealMapper(1);

    @Override
    public Object invoke(Object obj) {
        List<GeoDealLoader.GeoDeal> deals = (List<GeoDealLoader.GeoDeal>) obj;
        // A null list throws; an empty one yields an empty result.
        Intrinsics.checkNotNull(deals);

        ArrayList<GeoDetail.GeoDealDetail> mappedDeals =
            new ArrayList<GeoDetail.GeoDealDetail>(CollectionsKt.collectionSizeOrDefault(deals, 10));
        Iterator iterator = deals.iterator();
        while (iterator.hasNext()) {
            GeoDealLoader.GeoDeal deal = (GeoDealLoader.GeoDeal) iterator.next();
            // Each element is null-checked before conversion, so a null row aborts the whole list.
            Intrinsics.checkNotNull(deal);

            GeoDetail.GeoDealDetail geoDealDetail = GeoLeadMapper.toLeadDetails(deal);
            mappedDeals.add(geoDealDetail);
        }
        return mappedDeals;
    }

    public GeoDealMapper(int n) {
        super(n);
    }
}
