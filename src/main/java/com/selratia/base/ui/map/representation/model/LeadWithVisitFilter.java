/*
 * Two-argument filter that removes leads already known locally as LEAD_WITH_VISIT entries. For
 * each lead info it looks up the lead's remote id under that type in the LocalObjectsInfo lookup
 * and keeps the lead only when no entry exists, preserving input order.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LeadWithVisitFilter extends Lambda implements Function2 {
    public static final LeadWithVisitFilter INSTANCE = new LeadWithVisitFilter(2);

    @Override // Function2
    public final Object invoke(Object p0, Object p1) {
        LocalObjectsInfoSource.LocalObjectsInfo localObjectsInfo = (LocalObjectsInfoSource.LocalObjectsInfo) p0;
        List leadInfos = (List) p1;
        // A null list throws; an empty list gives an empty result.
        Intrinsics.checkNotNull(leadInfos);
        Iterable iterable = (Iterable) leadInfos;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            LeadInfoSource.LeadInfo leadInfo = (LeadInfoSource.LeadInfo) obj;
            HybridGeoDataSource.GeoEntityType geoEntityType = HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT;
            Long rawRemoteId = leadInfo.hybridId.getRemoteId();
            // A lead without a remote id throws here and aborts the whole call, not just that
            // lead.
            Intrinsics.checkNotNull(rawRemoteId);
            // Throws if localObjectsInfo is null, before any lookup.
            localObjectsInfo.getClass();
            Intrinsics.checkNotNullParameter(geoEntityType, "type");
            // Example: leads with remote ids 7 and 9 against a lookup holding (LEAD_WITH_VISIT, 7)
            // give a list containing only the lead with id 9.
            if (!localObjectsInfo.lookup.containsEntry(geoEntityType, rawRemoteId.longValue())) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public LeadWithVisitFilter(int arity) {
        super(arity);
    }
}
