/*
 * Turns the row list loaded for a map marker into a GeoDetail. The first GeoLeadContext is
 * converted by GeoLeadMapper.toGeoLeadContext, and an empty list yields GeoDetail.NoDetail.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.geo.entities.GeoLeadContextLoader;
import app.geo.entities.GeoLeadMapper;
import app.geo.map.GeoDetail;

import java.util.List;

public final class GeoEntityMapper extends Lambda implements Function1 {
    /**
     * Stateless shared instance, used by GeoEntityMarkerLoader inside a CombineFunction.
     */
    public static final GeoEntityMapper MAPPER = new GeoEntityMapper(1);

    public GeoEntityMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // Null input throws NullPointerException here. When there are several rows, only the first
        // one is used.
        Intrinsics.checkNotNull(list);
        GeoLeadContextLoader.GeoLeadContext leadContext = (GeoLeadContextLoader.GeoLeadContext) CollectionsKt.firstOrNull(list);
        return leadContext != null ? GeoLeadMapper.toGeoLeadContext(leadContext) : GeoDetail.NoDetail.INSTANCE;
    }
}
