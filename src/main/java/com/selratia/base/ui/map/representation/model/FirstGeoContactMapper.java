/*
 * Turns a loaded list of contact context rows into the detail for one map marker; one stateless
 * INSTANCE serves every caller.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.CollectionsKt;
import app.geo.entities.GeoContactContextLoader;
import app.geo.entities.GeoLeadMapper;
import app.geo.map.GeoDetail;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstGeoContactMapper extends Lambda implements Function1 {
    public static final FirstGeoContactMapper INSTANCE = new FirstGeoContactMapper(1);

    public FirstGeoContactMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // A null list throws NullPointerException here; an empty list yields NoDetail below, and
        // rows after the first are ignored.
        Intrinsics.checkNotNull(list);
        GeoContactContextLoader.GeoContactContext geoContactContext = (GeoContactContextLoader.GeoContactContext) CollectionsKt.firstOrNull(list);
        return geoContactContext != null ? GeoLeadMapper.toLeadContext(geoContactContext) : GeoDetail.NoDetail.INSTANCE;
    }
}
