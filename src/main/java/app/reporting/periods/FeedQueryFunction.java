/*
 * Loads the BookingFulfillment rows under a stored URI and returns the mapped result, packaged as
 * a one-argument function. invoke converts the URI to the model URI for BookingFulfillment and
 * projects every column the MicroOrm registry lists for that class. It adds no selection
 * conditions and no notification URIs, then runs a QueryLoader with the context from
 * FeedDependencies.
 */
package app.reporting.periods;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;

import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import kotlin.jvm.functions.Function1;

import org.chalup.microorm.MicroOrm;

import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class FeedQueryFunction extends Lambda implements Function1 {
    public final Uri uri;

    public FeedQueryFunction(Uri uri, FeedDependencies feedDependencies) {
        super(1);
        this.uri = uri;
        this.feedDependencies = feedDependencies;
    }

    public final FeedDependencies feedDependencies;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Context) obj, "it");
        Uri uri = ProviderContract.Feeds.uri;
        Uri modelUri = ProviderContract.toModelUri(this.uri, BookingFulfillment.class);
        // Empty, so the loader is given no URIs to watch for changes.
        ArrayList notificationUris = new ArrayList();
        // No conditions are added to this builder before its selection and arguments are read.
        SelectionBuilder sc = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] wrappedColumns = microOrm.getProjection(BookingFulfillment.class);
        // Arrays.copyOf hands the builder a separate array, not the one the registry returned.
        String[] columns = Arrays.copyOf(wrappedColumns, wrappedColumns.length);
        Collections.addAll(projection.columns, columns);
        // Rows are mapped with the same MicroOrm that supplied the projection, so the column set
        // and the mapping come from one source.
        MultiCallback multiCallback = new MultiCallback(microOrm, BookingFulfillment.class);
        // What load returns, run with the dependencies' context, becomes the function's result.
        return new QueryLoader<>(new QueryParams(modelUri, projection.build(), sc.getSelection(), sc.getSelectionArgs(), null, 9), ImmutableList.copyOf(notificationUris), new RowListFunction(multiCallback)).load(this.feedDependencies.context);
    }
}
