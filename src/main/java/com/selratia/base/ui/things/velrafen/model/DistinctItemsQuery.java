/*
 * Reads every pipeline custom field placement row from the provider, using MicroOrm's projection
 * for PipelineCustomField. It returns those rows with duplicate (pipeline, custom field) pairs
 * removed. VelraFenLoader runs it on each change notification for the pipeline custom fields URI
 * and passes the list to VelraFenListMapper as the second argument. The cursor is closed in a
 * finally block before the deduplication pass, which works on rows that are already materialized.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Pair;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.PipelineCustomField;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class DistinctItemsQuery extends Lambda implements Function1 {
    public final DealFieldsSource repository;

    public DistinctItemsQuery(DealFieldsSource dealFieldsSource) {
        super(1);
        this.repository = dealFieldsSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be Unit, or this cast throws ClassCastException.
        Unit unit = (Unit) obj;
        Uri uri = ProviderContract.PipelineCustomFields.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(PipelineCustomField.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        ContentResolver contentResolver = this.repository.contentResolver;
        CursorWrapper safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // With no selection, placements for every pipeline are fetched; the sort order is left
            // to the provider.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // Provider RemoteExceptions are rethrown unchecked, with the original as the cause.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Iterable all;
        try {
            ArrayList fieldRows = new ArrayList<>();
            // Stops at the first position moveToPosition rejects, so every row is read and an
            // empty table gives an empty result.
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                fieldRows.add(microOrm.fromCursor(safeCursor, PipelineCustomField.class));
            }
            all = com.google.common.collect.FluentIterable.from(fieldRows);
        } finally {
            safeCursor.close();
        }
        // Throws if the wrapped iterable is null.
        Intrinsics.checkNotNullExpressionValue(all, "toFluentIterable(...)");
        // Keeps the first entry for each (pipeline, custom field) pair.
        HashSet seenPairs = new HashSet<>();
        ArrayList distinctFields = new ArrayList<>();
        for (Object item : all) {
            PipelineCustomField pipelineCustomField = (PipelineCustomField) item;
            // HashSet.add returns false for a pair already seen, using Pair equality on both ids.
            // For example, rows (p1, f9), (p1, f9), (p2, f9) keep the first and third, in their
            // original order.
            if (seenPairs.add(new Pair<>(pipelineCustomField.pipelineId, pipelineCustomField.customFieldId))) {
                distinctFields.add(item);
            }
        }
        // Returns a mutable ArrayList, not the FluentIterable used above.
        return distinctFields;
    }
}
