/*
 * Builds the loader for one marker's lead-with-visit rows. The marker's local id picks a lead item
 * URI, and geo_entity_with_visit_v2 is appended to it. MultiCallback, using the owning loader's
 * ORM, maps each row to GeoLeadWithVisit. It ends with build, so the whole row list is emitted and
 * GeoEntityWithVisitMapper later picks the first row.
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

import app.geo.entities.GeoLeadWithVisitLoader;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class GeoEntityWithVisitMarkerQuery extends Lambda implements Function1 {
    /**
     * Marker whose local id selects the lead.
     */
    public final MapItem.MarkerItem marker;
    /**
     * Owning loader, read during invoke only for its dataSource.
     */
    public final GeoEntityWithVisitMarkerLoader loader;

    public GeoEntityWithVisitMarkerQuery(MapItem.MarkerItem markerItem, GeoEntityWithVisitMarkerLoader geoEntityWithVisitMarkerLoader) {
        super(1);
        this.marker = markerItem;
        this.loader = geoEntityWithVisitMarkerLoader;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        // Differs from the other two marker queries only in this path segment and in the row class
        // given to MultiCallback.
        Uri uri = ProviderContract.LeadUris.itemUri(MapItemUtilsKt.getLocalId2(this.marker))
                .buildUpon().appendPath("geo_entity_with_visit_v2").build();
        ArrayList list = new ArrayList<>();
        // No columns or conditions are added, so the item URI alone decides the rows.
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm dataSource = this.loader.dataSource;
        MultiCallback callback = new MultiCallback(dataSource, GeoLeadWithVisitLoader.GeoLeadWithVisit.class);
        return new QueryLoader<>(new QueryParams(uri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(list),
                new RowListFunction(callback)).build(context);
    }
}
