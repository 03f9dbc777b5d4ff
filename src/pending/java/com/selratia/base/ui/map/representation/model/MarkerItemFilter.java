package com.selratia.base.ui.map.representation.model;

import com.selratia.base.ui.map.representation.MapItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes markers already present as local objects, keyed by type and remote id.
 */
public final class MarkerItemFilter extends fv.l_2 implements ev.p_2 {
    public static final MarkerItemFilter INSTANCE = new MarkerItemFilter(2);

    @Override
    public final Object h(Object p1, Object p2) {
        LocalObjectsInfoSource.LocalObjectsInfo localDataSource = (LocalObjectsInfoSource.LocalObjectsInfo)p1;
        List items = (List)p2;
        fv.k_2.c(items);
        Iterable iterable = (Iterable)items;
        ArrayList destination = new ArrayList<>();

        // Keeps only markers that are not known as local objects
        for (Object element : iterable) {
            MapItem.MarkerItem item = (MapItem.MarkerItem)element;
            HybridGeoDataSource.GeoEntityType type = item.getResourceType();
            Long remoteId = item.getResourceId().getRemoteId();
            // Every marker must carry a remote id. A null id fails here instead of being treated
            // as not local.
            fv.k_2.c(remoteId);
            fv.k_2.f(type, "type");
            if (!localDataSource.localObjects.contains(type, remoteId)) {
                destination.add(element);
            }
        }

        return destination;
    }

    public MarkerItemFilter(int arity) {
        super(arity);
    }
}
