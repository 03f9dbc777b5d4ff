/*
 * Reads every row behind the given URI into a list of IntegrationUser. IntegrationUserLoader calls
 * it once per change signal. The projection comes from MicroOrm, and the selection is empty, so
 * the URI alone filters the rows. The cursor is closed even when binding a row fails.
 */
package com.selratia.base.ui.things.common;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;


import com.google.common.collect.FluentIterable;

import kotlin.Unit;

import cursors.SafeCursor;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class IntegrationUserQuery extends Lambda implements Function1
{
    public final Uri $uri;
    public final IntegrationUserLoader $loader;

    public IntegrationUserQuery(final Uri $uri, final IntegrationUserLoader $loader) {
        super(1);
        this.$uri = $uri;
        this.$loader = $loader;
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((Unit)o, "it");
        final Uri uri = this.$uri;
        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        final IntegrationUserLoader loader = this.$loader;
        final String[] columns = loader.columnProvider.getProjection(IntegrationUserLoader.IntegrationUser.class);
        // The array MicroOrm returned is copied first, so the builder does not hold that same
        // array.
        final String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        final ContentResolver resolver = loader.resolver;
        final CursorWrapper wrapper;
        try {
            // keeps the RemoteException handler valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            final Cursor cursor = new QueryExecutor(1, resolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            wrapper = new SafeCursor(cursor);
        }
        catch (RemoteException ex) {
            // Rethrown unchecked, because invoke cannot declare checked exceptions.
            throw new RuntimeException("Unexpected exception: ", (Throwable)ex);
        }
        final FluentIterable fluentIterable;
        try {
            final ArrayList list = new ArrayList<>();
            // Rows are read by position from 0 until moveToPosition returns false, so an empty
            // cursor gives an empty list.
            for (int i = 0; wrapper.moveToPosition(i); i++) {
                list.add(loader.columnProvider.fromCursor(wrapper, IntegrationUserLoader.IntegrationUser.class));
            }
            fluentIterable = FluentIterable.from(list);
        }
        finally {
            wrapper.close();
        }
        Intrinsics.checkNotNullExpressionValue(fluentIterable, "toFluentIterable(...)");
        // Returns a Kotlin list, which DistributionFilter iterates.
        return CollectionsKt.toList(fluentIterable);
    }
}
