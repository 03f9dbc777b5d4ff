/*
 * Builds the loader that reads one contact's sales-account state. It projects the customer_status
 * and prospect_status columns from the contact URI and maps the rows with an indexed mapper. No
 * selection conditions are added. The revenue fragment observes the result with loader id 1.
 */
package app.reporting.periods;

import android.content.Context;
import android.net.Uri;

import app.functions.IndexedFunction;
import account.QueryParams;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import com.selratia.base.engage.EngageValueFunction;
import app.reporting.periods.RevenueFetcher;
import com.selratia.base.util.RowTypes;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SalesAccountStateFunction extends Lambda implements Function1 {
    public final Uri $uri;
    public final RevenueFetcher $fetcher;

    public SalesAccountStateFunction(final Uri uri, final RevenueFetcher fetcher) {
        super(1);
        this.$uri = uri;
        this.$fetcher = fetcher;
    }

    @Override
    public final Object invoke(final Object o) {
        final ArrayList list = EngageValueFunction.createList((Context) o, "it");
        // The selection builder is left without conditions before its selection and arguments are
        // read.
        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The projection holds just these two columns, in this order.
        final String[] columns = {"customer_status", "prospect_status"};
        Collections.addAll(projectionBuilder.columns, columns);
        final IndexedFunction stateMapper = new IndexedFunction(25);
        final String[] projection = projectionBuilder.toArray();
        final String selection = selectionBuilder.selection();
        final String[] selectionArgs = selectionBuilder.selectionArgs();
        final Uri uri = this.$uri;
        final QueryParams querySpec = new QueryParams(uri, projection, selection, selectionArgs, null, 9);
        // The source list built from the passed context is copied into an immutable list, and the
        // one indexed mapper is the only entry in the mapper list.
        final ImmutableList sources = ImmutableList.copyOf(list);
        final ImmutableList mappers = ImmutableList.of(stateMapper);
        // The single row becomes an Optional of its state (absent when the contact has no row),
        // loaded with the fetcher's context.
        return new QueryLoader<>(querySpec, sources, mappers).map(RowTypes.SECONDARY).load(this.$fetcher.context);
    }
}
