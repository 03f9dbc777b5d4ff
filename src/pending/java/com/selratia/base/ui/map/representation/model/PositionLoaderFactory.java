package com.selratia.base.ui.map.representation.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Label;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.v2_2;

import app.onboarding.MultiCallback;
import loaders.QueryLoader;
import account.QueryParams;
import selection.ProjectionBuilder;
import selection.SelectionBuilder;

import java.util.ArrayList;

/**
 * Builds the loader that watches the labels table, ordered by the "position" column, and maps each
 * row to a Label through the repository's data store.
 */
public final class PositionLoaderFactory extends fv.l_2 implements ev.l_2 {

    public final LazyGeoEntityRepository source;

    public PositionLoaderFactory(LazyGeoEntityRepository lazyGeoEntityRepository) {
        super(1);
        this.source = lazyGeoEntityRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        fv.k_2.f(context, "context");
        Uri uri = ProviderContract.Labels.CONTENT_URI;
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        mw.j_2 microOrm = source.dataStore;
        // The selection and projection builders are left empty, so every label row and the default
        // projection are queried; the extra list passed alongside is also empty.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.getProjection(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "position", 9), com.google.common.collect.i1_2.p(arrayList), new v2_2(new MultiCallback(microOrm, Label.class))).createLoader(context);
    }
}
