/*
 * Builds the loader for one marker's detailed lead rows. The marker's local id selects a lead item
 * URI, and the path segment geo_entity_v2 is appended to it. MultiCallback, built with the owning
 * loader's ORM, maps each row to a GeoLead. It ends with build rather than transform and create,
 * so no reduction step follows; GeoEntityDetailsMapper later keeps only the first row.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MapItemUtilsKt;
import com.selratia.base.util.RowListFunction;

import app.geo.entities.GeoLeadLoader;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class GeoEntityDetailsMarkerQuery extends Lambda implements Function1 {
    /**
     * Marker whose local id picks the lead row.
     */
    public final MapItem.MarkerItem marker;
    /**
     * Owning loader. It is read only for its dataSource during invoke, so the query always uses
     * the ORM of the loader that created it.
     */
    public final GeoEntityDetailsMarkerLoader loader;

    public GeoEntityDetailsMarkerQuery(MapItem.MarkerItem markerItem, GeoEntityDetailsMarkerLoader geoEntityDetailsMarkerLoader) {
        super(1);
        this.marker = markerItem;
        this.loader = geoEntityDetailsMarkerLoader;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        // GeoEntityMarkerQuery reads this same geo_entity_v2 URI but maps it into GeoLeadContext
        // objects; only the row class differs.
        Uri uri = ProviderContract.LeadUris.itemUri(MapItemUtilsKt.getLocalId2(this.marker))
                .buildUpon().appendPath("geo_entity_v2").build();
        ArrayList list = new ArrayList<>();
        // No columns or conditions are added, so the item URI alone decides which rows come back.
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm dataSource = this.loader.dataSource;
        MultiCallback callback = new MultiCallback(dataSource, GeoLeadLoader.GeoLead.class);
        return new QueryLoader<>(new QueryParams(uri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(list),
                new RowListFunction(callback)).build(context);
    }
}
