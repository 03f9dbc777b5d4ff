/*
 * Given a Context, builds and runs a query against one fixed content URI. The query reads only the
 * id column, ordered by id, and maps the rows with CursorRowMapper. The loaded result is returned
 * directly from invoke. The URI is the one FilterableIdsLoader derives from a model's content
 * path.
 */
package app.syrifen;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import com.selratia.base.engage.EngageValueFunction;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import agenda.CursorRowMapper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;

import cursors.SortOrder;

import loaders.QueryLoader;

public final class IdsLoaderQuery
extends Lambda
implements Function1 {
    public final Uri uri;

    public IdsLoaderQuery(Uri uri) {
        super(1);
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object value) {
        Context context = (Context)value;
        ArrayList list = EngageValueFunction.createList(context, "context");
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"id"};
        Collections.addAll(projectionBuilder.columns, columns);
        SortOrder sortOrder = new SortOrder("id", 2);
        String[] projection = projectionBuilder.buildProjection();
        String selection = selectionBuilder.getSelection();
        String[] selectionArgs = selectionBuilder.getSelectionArgs();
        Uri uri = this.uri;
        // No selection clauses are added before the selection and its arguments are read.
        QueryParams queryParams = new QueryParams(uri, projection, selection, selectionArgs, null, 9);
        ImmutableList uris = ImmutableList.copyOf(list);
        RowListFunction sortOrders = new RowListFunction(sortOrder);
        // load receives the same Context that was passed to invoke.
        return new QueryLoader<>(queryParams, uris, sortOrders).mapRows(new CursorRowMapper(5)).load(context);
    }
}
