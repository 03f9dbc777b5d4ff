/*
 * Builds, for a given Android context, a loader that queries the provider for the geo entity rows
 * of one marker. It maps each row into a GeoDeal through the info source's data store.
 * MarkerItemInfoSource passes this factory to observeLoader, and the loaded list then goes through
 * FirstGeoEntityMapper.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import app.onboarding.MultiCallback;
import app.geo.entities.GeoDealLoader;
import loaders.QueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MapItemUtilsKt;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;

public final class GeoEntityLoaderFactory extends Lambda implements Function1 {

    public final MapItem.MarkerItem marker;
    public final MarkerItemInfoSource infoSource;

    public GeoEntityLoaderFactory(MapItem.MarkerItem markerItem, MarkerItemInfoSource markerItemInfoSource) {
        super(1);
        this.marker = markerItem;
        this.infoSource = markerItemInfoSource;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        // No conditions or columns are added to the selection and projection builders below, so
        // which rows come back rests on this URI built from the marker's local id.
        Uri uri = ProviderContract.BookingInsertUri.buildUri(MapItemUtilsKt.getLocalId2(marker)).buildUpon().appendPath("geo_entity_v2").build();
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = infoSource.dataStore;
        // The null sort order leaves row order to the provider, which decides which deal comes
        // first downstream.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.getProjection(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(arrayList), new RowListFunction(new MultiCallback(microOrm, GeoDealLoader.GeoDeal.class))).createLoader(context);
    }
}
