package com.selratia.base.ui.map.representation.model;

import collections.ArraysKt;
import collections.CollectionsKt;
import functions.Function1;
import geomap.MapOption;
import app.collectionutil.Lambda;

/**
 * Builds the option set from the incoming option plus CENTER_MAP_ON_MY_LOCATION; a duplicate
 * collapses to one entry.
 */
public final class CenterOnLocationOptions extends Lambda implements Function1 {
    public static final CenterOnLocationOptions INSTANCE = new CenterOnLocationOptions(1);

    @Override // functions.Function1
    public final Object invoke(Object p0) {
        return CollectionsKt.j0(ArraysKt.k(new MapOption[]{(MapOption) p0, MapOption.CENTER_MAP_ON_MY_LOCATION}));
    }

    public CenterOnLocationOptions(int arity) {
        super(arity);
    }
}
