/*
 * Builds, for a given Context, a query loader that reads the contact behind a map marker and turns
 * its rows into GeoContactContext objects. The URI comes from the marker's local id, the column
 * list from MicroOrm's projection for GeoContactContext, and the same MicroOrm maps rows back
 * through MultiCallback, so projection and row mapping stay in step.
 */
package com.selratia.base.ui.map.representation.model;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.geo.entities.GeoContactContextLoader;
import app.onboarding.MultiCallback;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MapItemUtilsKt;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class GeoContactQueryFunction extends Lambda implements Function1 {
    /**
     * Supplies the MicroOrm used for both the projection and the row mapping.
     */
    public final GeoContactMarkerLoader loader;
    public final MapItem.MarkerItem marker;

    public GeoContactQueryFunction(MapItem.MarkerItem markerItem, GeoContactMarkerLoader geoContactMarkerLoader) {
        super(1);
        this.marker = markerItem;
        this.loader = geoContactMarkerLoader;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        // The contact is chosen by URI; the fresh SelectionBuilder gets no conditions, so its
        // selection and arguments are passed on exactly as built.
        Uri uri = ProviderContract.ContactUris.forLocalId(MapItemUtilsKt.getLocalId2(marker));
        ArrayList<String> sortingSequenceCreator = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        GeoContactMarkerLoader geoContactMarkerLoader = loader;
        String[] projection = geoContactMarkerLoader.microOrm.getProjection(GeoContactContextLoader.GeoContactContext.class);
        // Every projected column must be added before build(), or the query would not fetch the
        // fields MicroOrm needs to fill GeoContactContext.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
        MicroOrm microOrm = geoContactMarkerLoader.microOrm;
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), (String) null, 9);
        MultiCallback callback = new MultiCallback(microOrm, GeoContactContextLoader.GeoContactContext.class);
        return new QueryLoader<>(queryParams, com.google.common.collect.ImmutableList.copyOf(sortingSequenceCreator), new RowListFunction(callback)).createLoader(context);
    }
}
