/*
 * Given an Android Context, builds a new CursorQueryLoader over the maps consent content URI;
 * MapsConsentRepository hands the shared INSTANCE to observeLoader, so a loader is made whenever
 * that call asks the factory for one.
 */
package app.maps.consent2;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import account.QueryParams;

import com.selratia.base.provider.ProviderContract;

import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import loaders.CursorQueryLoader;

import parcel.ParcelReader;

import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class ConsentLoaderFactory extends Lambda implements Function1 {
    public static final ConsentLoaderFactory INSTANCE = new ConsentLoaderFactory(1);

    public ConsentLoaderFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // A null context throws here, before any query object is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.MapsConsentUri.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        ParcelReader rowReader = new ParcelReader(11);
        // The query is assembled from the consent URI and the projection, selection and selection
        // arguments of the builders just created.
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(),
                selectionBuilder.getSelectionArgs(), null, 9);
        // copyOf takes an immutable copy, so the loader holds its own list apart from the local
        // one.
        ImmutableList items = ImmutableList.copyOf(list);
        // Rows read by the loader become results through this mapper over the row reader.
        ResultFunction mapper = new ResultFunction(rowReader);
        return new CursorQueryLoader<>(context, queryParams, items, mapper);
    }
}
