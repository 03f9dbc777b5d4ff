/*
 * Returns a new list of only those markers that the local objects info does not already hold under
 * their entity type and remote id; the input list is not changed.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.selratia.base.ui.map.representation.MapItem;

import java.util.ArrayList;
import java.util.List;

public final class MarkerItemFilter extends Lambda implements Function2 {
    public static final MarkerItemFilter INSTANCE = new MarkerItemFilter(2);

    @Override
    public final Object invoke(Object p1, Object p2) {
        LocalObjectsInfoSource.LocalObjectsInfo localDataSource = (LocalObjectsInfoSource.LocalObjectsInfo)p1;
        List items = (List)p2;
        Intrinsics.checkNotNull(items);
        Iterable iterable = (Iterable)items;
        ArrayList destination = new ArrayList<>();

        // Keeps only markers that are not known as local objects
        for (Object element : iterable) {
            MapItem.MarkerItem item = (MapItem.MarkerItem)element;
            HybridGeoDataSource.GeoEntityType type = item.getResourceType();
            // Every marker must carry a remote id; one without it fails the null check here.
            Long remoteId = item.getResourceId().getRemoteId();
            Intrinsics.checkNotNull(remoteId);
            Intrinsics.checkNotNullParameter(type, "type");
            // The lookup matches the type and id as a pair: a LEAD marker with remote id 7 is
            // dropped only if 7 is held under LEAD, not under CONTACT.
            if (!localDataSource.lookup.containsEntry(type, remoteId)) {
                destination.add(element);
            }
        }

        return destination;
    }

    public MarkerItemFilter(int arity) {
        super(arity);
    }
}
