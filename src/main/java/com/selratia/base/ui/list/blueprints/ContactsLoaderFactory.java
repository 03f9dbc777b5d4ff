/*
 * Loads the rows of a given content URI when invoked with an Android Context. It builds a query
 * that projects only the id column and pairs it with value functions from
 * EngageValueFunction.createList. It adds a row function sorted by id and returns what
 * QueryLoader.load produces for that context.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import account.QueryParams;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import kotlin.jvm.internal.Lambda;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import cursors.SortOrder;

import java.util.ArrayList;
import java.util.Collections;

public final class ContactsLoaderFactory extends Lambda implements Function1 {
    public final Uri uri;

    public ContactsLoaderFactory(Uri uri) {
        super(1);
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Context, and any other type fails this cast with
        // ClassCastException.
        Context context = (Context) obj;
        ArrayList createList = EngageValueFunction.createList(context, "context");
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"id"};
        Collections.addAll(projectionBuilder.columns, columns);
        // The sort order reuses columns[0], so rows are ordered by the same id column that is
        // projected.
        SortOrder sortOrder = new SortOrder(columns[0], 2);
        QueryParams queryParams = new QueryParams(this.uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9);
        ImmutableList valueFunctions = ImmutableList.copyOf(createList);
        return new QueryLoader<>(queryParams, valueFunctions, new RowListFunction(sortOrder)).load(context);
    }
}
