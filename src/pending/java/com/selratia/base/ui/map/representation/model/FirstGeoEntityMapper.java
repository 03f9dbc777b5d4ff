package com.selratia.base.ui.map.representation.model;

import app.geo.entities.GeoDealLoader;
import app.geo.entities.GeoLeadMapper;
import app.geo.map.GeoDetail;

import java.util.List;

public final class FirstGeoEntityMapper extends fv.l_2 implements ev.l_2 {
    public static final FirstGeoEntityMapper INSTANCE = new FirstGeoEntityMapper(1);

    public FirstGeoEntityMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        GeoDealLoader.GeoDeal geoDealIfExists;
        fv.k_2.c(list);
        // Takes the first deal or null. An empty list maps to NoDetail, never to an exception.
        geoDealIfExists = (GeoDealLoader.GeoDeal) su.q_2.F(list);
        return geoDealIfExists != null ? GeoLeadMapper.toLeadDetails(geoDealIfExists) : GeoDetail.NoDetail.INSTANCE;
    }
}
