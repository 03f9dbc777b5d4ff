/*
 * Turns the row list loaded for one map marker into a GeoDetail. The first GeoLead becomes a
 * detailed lead through GeoLeadMapper, and an empty list becomes GeoDetail.NoDetail.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.geo.entities.GeoLeadLoader;
import app.geo.entities.GeoLeadMapper;
import app.geo.map.GeoDetail;

import java.util.List;

public final class GeoEntityDetailsMapper extends Lambda implements Function1 {
    /**
     * Stateless shared instance, wrapped in a CombineFunction by GeoEntityDetailsMarkerLoader.
     */
    public static final GeoEntityDetailsMapper MAPPER = new GeoEntityDetailsMapper(1);

    public GeoEntityDetailsMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // A null list throws NullPointerException here, and any rows after the first are ignored.
        Intrinsics.checkNotNull(list);
        GeoLeadLoader.GeoLead lead = (GeoLeadLoader.GeoLead) CollectionsKt.firstOrNull(list);
        return lead != null ? GeoLeadMapper.toGeoLead(lead) : GeoDetail.NoDetail.INSTANCE;
    }
}
