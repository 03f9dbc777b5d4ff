/*
 * For each Unit it receives, queries a content URI for the SalesAccountData columns and returns
 * the first row, mapped to SalesAccountData, wrapped with fromNullable. The projection comes from
 * the MicroOrm schema held in SalesAccountAddressDependencies, and the selection builder is left
 * empty.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.util.OptionalKt;

import java.util.Arrays;
import java.util.Collections;

import cursors.SafeCursor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class ContactQueryLambda extends Lambda<Object> implements Function1<Unit, Object> {
    public final Uri uri;
    public final SalesAccountAddressDependencies dependencies;

    public ContactQueryLambda(Uri uri, SalesAccountAddressDependencies salesAccountAddressDependencies) {
        super(1);
        this.uri = uri;
        this.dependencies = salesAccountAddressDependencies;
    }

    @Override
    public final Object invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Uri uri = this.uri;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        SalesAccountAddressDependencies salesAccountAddressDependencies = this.dependencies;
        org.chalup.microorm.MicroOrm tableSchema = salesAccountAddressDependencies.tableSchema;
        String[] projection = tableSchema.getProjection(SalesAccountAddressDependencies.SalesAccountData.class);
        // The schema's projection array is copied before its columns are added to the builder.
        String[] columns = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, columns);
        ContentResolver contentResolver = salesAccountAddressDependencies.contentResolver;
        SafeCursor safeCursor;
        try {
            // Keeps the RemoteException handler valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e6) {
            // A RemoteException from the query is rethrown unchecked, so callers of invoke never
            // have to handle it.
            throw new RuntimeException("Unexpected exception: ", e6);
        }
        // A null default means a query with no rows gives an empty optional rather than an
        // exception; a row is mapped through MultiCallback using the schema.
        return OptionalKt.fromNullable(safeCursor.getFirstOrDefault(new MultiCallback(tableSchema, SalesAccountAddressDependencies.SalesAccountData.class), null));
    }
}
