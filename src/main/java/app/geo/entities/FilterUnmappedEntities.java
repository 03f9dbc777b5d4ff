/*
 * Keeps, from a list of geo entities, only those not already recorded in a local lookup. Each
 * GeoDetail is mapped to an entity type by its subtype, and the pair of that type and the entity's
 * remote id is checked against the lookup held in LocalObjectsInfo. The entities kept come back in
 * their input order in a new list.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import app.geo.map.GeoDetail;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LocalObjectsInfoSource;
import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

public final class FilterUnmappedEntities extends Lambda implements Function2 {
    public static final FilterUnmappedEntities INSTANCE = new FilterUnmappedEntities(2);

    public FilterUnmappedEntities(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocalObjectsInfoSource.LocalObjectsInfo condition = (LocalObjectsInfoSource.LocalObjectsInfo) obj;
        List list = (List) obj2;
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object next : iterable) {
            GeoDetail geoDetail = (GeoDetail) next;
            // Six subtypes map to six types. NoDetail has no type and raises
            // IllegalArgumentException, and any other subtype raises NoWhenBranchMatchedException,
            // so one such item fails the whole call.
            HybridGeoDataSource.GeoEntityType geoEntityType;
            if (geoDetail instanceof GeoDetail.GeoLeadDetail) {
                geoEntityType = HybridGeoDataSource.GeoEntityType.LEAD;
            } else if (geoDetail instanceof GeoDetail.GeoLeadWithVisitsDetail) {
                geoEntityType = HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT;
            } else if (geoDetail instanceof GeoDetail.GeoDealDetail) {
                geoEntityType = HybridGeoDataSource.GeoEntityType.DEAL;
            } else if (geoDetail instanceof GeoDetail.GeoContactDetail) {
                geoEntityType = HybridGeoDataSource.GeoEntityType.CONTACT;
            } else if (geoDetail instanceof GeoDetail.GeoLeadContextDetail) {
                geoEntityType = HybridGeoDataSource.GeoEntityType.CONTEXT_LEAD;
            } else if (geoDetail instanceof GeoDetail.GeoContactContextDetail) {
                geoEntityType = HybridGeoDataSource.GeoEntityType.CONTEXT_CONTACT;
            } else if (geoDetail.equals(GeoDetail.NoDetail.INSTANCE)) {
                throw new IllegalArgumentException("Cant define geoEntityType for " + geoDetail);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // Every entity must have a remote id, and a null one fails the check below. The key
            // pairs type with id: with (LEAD, 5) in the lookup, a lead with remote id 5 is
            // dropped, while a deal with remote id 5 is kept.
            Long remoteId = geoDetail.getHybridId().getRemoteId();
            Intrinsics.checkNotNull(remoteId);
            Intrinsics.checkNotNullParameter(geoEntityType, "type");
            // only entities missing from the local lookup are kept
            if (!condition.lookup.containsEntry(geoEntityType, remoteId)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
