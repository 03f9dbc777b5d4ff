/*
 * Loads every lead status from the fixed status content URI as a list of LeadStatusData ordered by
 * position. Called with Unit as a trigger, it builds the projection from the ORM mapping, queries
 * through the resolver in StatusLoaderDependencies, maps each row and closes the cursor before
 * returning. It adds no selection, so every row the provider returns is included. Of its
 * dependencies, it reads only the ORM and the content resolver.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class LeadStatusLoader extends Lambda implements Function1 {
    public final StatusLoaderDependencies loaderDependencies;

    public LeadStatusLoader(StatusLoaderDependencies statusLoaderDependencies) {
        super(1);
        this.loaderDependencies = statusLoaderDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        // The URI is fixed rather than passed in, so every instance reads the same status table.
        Uri statusesUri = ProviderContract.LeadStatusUris.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        StatusLoaderDependencies dependencies = this.loaderDependencies;
        org.chalup.microorm.MicroOrm entityStore = dependencies.entityStore;
        String[] projection = entityStore.getProjection(LeadStatusData.class);
        String[] projectionCopy = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projectionCopy);
        ContentResolver contentResolver = dependencies.contentResolver;
        CursorWrapper wrapper;
        try {
            // Keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            // Sorting by position ASC sets the display order. The list keeps that order because
            // rows are appended in cursor order.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(statusesUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "position ASC");
            wrapper = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable statuses;
        try {
            ArrayList list = new ArrayList<>();
            // Reads rows from index 0 until moveToPosition fails, so an empty cursor yields an
            // empty list.
            for (int position = 0; wrapper.moveToPosition(position); position++) {
                list.add(entityStore.fromCursor(wrapper, LeadStatusData.class));
            }
            statuses = FluentIterable.from(list);
        } finally {
            // Closing in finally releases the cursor even if mapping a row throws.
            wrapper.close();
        }
        // Guava's toList returns an immutable list, so callers cannot change the loaded statuses.
        return statuses.toList();
    }
}
