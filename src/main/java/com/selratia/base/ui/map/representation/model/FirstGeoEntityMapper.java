/*
 * Maps a loaded list of geo deals to the detail for a marker: the first deal converted to lead
 * details, or NoDetail when the list is empty.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.geo.entities.GeoDealLoader;
import app.geo.entities.GeoLeadMapper;
import app.geo.map.GeoDetail;

import java.util.List;

public final class FirstGeoEntityMapper extends Lambda implements Function1 {
    public static final FirstGeoEntityMapper INSTANCE = new FirstGeoEntityMapper(1);

    public FirstGeoEntityMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        GeoDealLoader.GeoDeal geoDealIfExists;
        Intrinsics.checkNotNull(list);
        // Only the first row is used; any further rows in the list are ignored, and a null list
        // fails the check above.
        geoDealIfExists = (GeoDealLoader.GeoDeal) CollectionsKt.firstOrNull(list);
        return geoDealIfExists != null ? GeoLeadMapper.toLeadDetails(geoDealIfExists) : GeoDetail.NoDetail.INSTANCE;
    }
}
