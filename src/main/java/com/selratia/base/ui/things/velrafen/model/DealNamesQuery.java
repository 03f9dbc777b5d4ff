/*
 * Runs one synchronous content provider query over the deal URI, reading only the name and id
 * columns. Each row becomes a DealSource through the shared MicroOrm registry. The chain in
 * DealNamesLoader invokes it once per change notification. The cursor is closed before returning,
 * and the result is an immutable Guava list in the provider's default row order.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;

public final class DealNamesQuery extends Lambda implements Function1 {
    public final VelraFenNamesRepository repository;

    public DealNamesQuery(VelraFenNamesRepository velraFenNamesRepository) {
        super(1);
        this.repository = velraFenNamesRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be Unit; anything else fails this cast with ClassCastException.
        Unit unit = (Unit) obj;
        Uri uri = ProviderContract.DealUris.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"name", "id"};
        Collections.addAll(projectionBuilder.columns, columns);
        ContentResolver contentResolver = this.repository.contentResolver;
        CursorWrapper safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // No selection is added, so every deal row is returned; a null sort order leaves the
            // ordering to the provider.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // A RemoteException from the provider becomes an unchecked RuntimeException, with the
            // original as its cause.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        // Throws NullPointerException here if the registry holds no MicroOrm, before any row is
        // read.
        microOrm.getClass();
        com.google.common.collect.FluentIterable items;
        try {
            ArrayList dealSources = new ArrayList<>();
            // moveToPosition returns false once i passes the last row, so the loop reads rows 0 to
            // count-1, and an empty cursor yields an empty list.
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                dealSources.add(microOrm.fromCursor(safeCursor, DealSource.class));
            }
            items = com.google.common.collect.FluentIterable.from(dealSources);
        } finally {
            // The rows are already copied into dealSources, so closing the cursor here does not
            // affect the list returned below.
            safeCursor.close();
        }
        // toList copies the rows into an ImmutableList, which matches the element type
        // getDealSources declares.
        return items.toList();
    }
}
