/*
 * Builds the loader for one marker's lead-context rows. The marker's local id picks a lead item
 * URI, with the geo_entity_v2 path appended. MultiCallback, using the owning loader's ORM, maps
 * rows to GeoLeadContext. It ends with build, so the full row list is emitted and GeoEntityMapper
 * later keeps only the first entry.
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

import app.geo.entities.GeoLeadContextLoader;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class GeoEntityMarkerQuery extends Lambda implements Function1 {
    /**
     * Marker whose local id selects the lead.
     */
    public final MapItem.MarkerItem marker;
    /**
     * Owning loader, read during invoke only for its dataSource.
     */
    public final GeoEntityMarkerLoader loader;

    public GeoEntityMarkerQuery(MapItem.MarkerItem markerItem, GeoEntityMarkerLoader geoEntityMarkerLoader) {
        super(1);
        this.marker = markerItem;
        this.loader = geoEntityMarkerLoader;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        // Same URI as GeoEntityDetailsMarkerQuery builds; here the rows become GeoLeadContext
        // rather than GeoLead.
        Uri uri = ProviderContract.LeadUris.itemUri(MapItemUtilsKt.getLocalId2(this.marker))
                .buildUpon().appendPath("geo_entity_v2").build();
        ArrayList list = new ArrayList<>();
        // Builders stay empty, so the provider returns whatever the item URI selects.
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm dataSource = this.loader.dataSource;
        MultiCallback callback = new MultiCallback(dataSource, GeoLeadContextLoader.GeoLeadContext.class);
        return new QueryLoader<>(new QueryParams(uri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(list),
                new RowListFunction(callback)).build(context);
    }
}
