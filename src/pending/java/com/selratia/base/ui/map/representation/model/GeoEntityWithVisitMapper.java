package com.selratia.base.ui.map.representation.model;

import app.geo.entities.GeoLeadMapper;
import app.geo.entities.GeoLeadWithVisitLoader;
import app.geo.map.GeoDetail;

import java.util.List;

/**
 * Turns loaded rows into a GeoDetail, using only the first lead with visit.
 */
public final class GeoEntityWithVisitMapper extends fv.l_2 implements ev.l_2 {
    public static final GeoEntityWithVisitMapper MAPPER = new GeoEntityWithVisitMapper(1);

    public GeoEntityWithVisitMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        fv.k_2.c(list);
        // An empty list gives null, and that maps to NoDetail.
        GeoLeadWithVisitLoader.GeoLeadWithVisit leadWithVisit = (GeoLeadWithVisitLoader.GeoLeadWithVisit) su.q_2.F(list);
        return leadWithVisit != null ? GeoLeadMapper.fromLeadWithVisit(leadWithVisit) : GeoDetail.NoDetail.INSTANCE;
    }
}
