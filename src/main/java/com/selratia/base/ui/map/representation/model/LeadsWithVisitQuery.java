/*
 * Builds, when called with a Context, the loader behind LeadLocationRepository.leadInfos. It
 * queries a lead URI that already carries bounds and filters, and maps rows through
 * LeadInfoMapper. The mapped list then goes through MapFunctionDispatcher with the view port
 * predicate.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.LatLng;
import com.selratia.base.util.RowListFunction;

import loaders.QueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class LeadsWithVisitQuery extends Lambda implements Function1 {
    /**
     * Complete query URI, with the bounds and filter operation already appended by the repository.
     */
    public final Uri uri;
    public final LeadLocationRepository repository;
    /**
     * Stored as Lambda because the constructor casts to it. A Function1 that is not a Kotlin
     * Lambda throws ClassCastException at construction.
     */
    public final Lambda latLngFilter;

    public LeadsWithVisitQuery(Uri uri, LeadLocationRepository leadLocationRepository, Function1<? super LatLng, Boolean> latLngFilter) {
        super(1);
        this.uri = uri;
        this.repository = leadLocationRepository;
        this.latLngFilter = (Lambda) latLngFilter;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList list = new ArrayList();
        // No columns or conditions are added; the URI carries the whole provider-side filter.
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        LeadInfoMapper mapper = new LeadInfoMapper(this.repository, 2);
        QueryParams params = new QueryParams(this.uri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
        QueryLoader queryLoader = new QueryLoader<>(params, com.google.common.collect.ImmutableList.copyOf(list), new RowListFunction(mapper));
        // keep only leads whose position passes the view port filter
        return queryLoader.transform(new MapFunctionDispatcher((Function1) this.latLngFilter)).create(context);
    }
}
