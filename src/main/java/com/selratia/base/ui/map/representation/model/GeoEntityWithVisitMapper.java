/*
 * Turns the row list loaded for a map marker into a GeoDetail that includes visit data. The first
 * GeoLeadWithVisit is converted by GeoLeadMapper.toGeoLeadWithVisit, and an empty list gives
 * GeoDetail.NoDetail.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.geo.entities.GeoLeadMapper;
import app.geo.entities.GeoLeadWithVisitLoader;
import app.geo.map.GeoDetail;

import java.util.List;

public final class GeoEntityWithVisitMapper extends Lambda implements Function1 {
    /**
     * Stateless shared instance, wrapped in a CombineFunction by GeoEntityWithVisitMarkerLoader.
     */
    public static final GeoEntityWithVisitMapper MAPPER = new GeoEntityWithVisitMapper(1);

    public GeoEntityWithVisitMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // Null input throws NullPointerException, and rows beyond the first are dropped.
        Intrinsics.checkNotNull(list);
        GeoLeadWithVisitLoader.GeoLeadWithVisit leadWithVisit = (GeoLeadWithVisitLoader.GeoLeadWithVisit) CollectionsKt.firstOrNull(list);
        return leadWithVisit != null ? GeoLeadMapper.toGeoLeadWithVisit(leadWithVisit) : GeoDetail.NoDetail.INSTANCE;
    }
}
