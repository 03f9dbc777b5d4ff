/*
 * Builds, for an Android context, a loader that queries the provider's labels URI and maps each
 * row to a Label through the repository's data store. PositionLoaderProvider hands this factory to
 * observeLoader, and LazyGeoEntityRepository shares the resulting stream.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Label;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.RowListFunction;

import app.onboarding.MultiCallback;
import loaders.QueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class PositionLoaderFactory extends Lambda implements Function1 {

    public final LazyGeoEntityRepository source;

    public PositionLoaderFactory(LazyGeoEntityRepository lazyGeoEntityRepository) {
        super(1);
        this.source = lazyGeoEntityRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.Labels.CONTENT_URI;
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = source.dataStore;
        // Rows are sorted by the position column; with nothing added to the selection and
        // projection builders, the URI alone decides which rows return.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.getProjection(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "position", 9), com.google.common.collect.ImmutableList.copyOf(arrayList), new RowListFunction(new MultiCallback(microOrm, Label.class))).createLoader(context);
    }
}
