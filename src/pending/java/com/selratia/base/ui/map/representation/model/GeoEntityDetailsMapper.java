package com.selratia.base.ui.map.representation.model;

import app.geo.entities.GeoLeadLoader;
import app.geo.entities.GeoLeadMapper;
import app.geo.map.GeoDetail;

import java.util.List;

/**
 * Turns loaded GeoLead rows into a GeoDetail, using only the first row.
 */
public final class GeoEntityDetailsMapper extends fv.l_2 implements ev.l_2 {
    public static final GeoEntityDetailsMapper MAPPER = new GeoEntityDetailsMapper(1);

    public GeoEntityDetailsMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        fv.k_2.c(list);
        // An empty list gives a null lead, and that maps to NoDetail.
        GeoLeadLoader.GeoLead lead = (GeoLeadLoader.GeoLead) su.q_2.F(list);
        return lead != null ? GeoLeadMapper.fromLead(lead) : GeoDetail.NoDetail.INSTANCE;
    }
}
