/*
 * Holds the MapViewTypeProvider passed at construction; it has no behaviour of its own.
 */
package com.selratia.base.ui.map.representation.model;

import dorsarel.MapViewTypeProvider;

public final class MapDataHolder {
    public final MapViewTypeProvider mapViewTypeProvider;

    public MapDataHolder(MapViewTypeProvider mapViewTypeProvider) {
        this.mapViewTypeProvider = mapViewTypeProvider;
    }
}
