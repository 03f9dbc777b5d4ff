/*
 * Reads custom field ids and names from a content provider and returns them as a map from id to
 * name. MicroOrm builds the projection from the column annotations on CustomFieldName. Each cursor
 * row is mapped to a CustomFieldName, and the rows are then turned into id-to-name pairs. The
 * cursor is closed as soon as all rows are read, before the map is built.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.content.ContentResolver;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import cursors.SafeCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CustomFieldNamesLoader {


    /**
     * Row type for MicroOrm: the _id and name columns fill localId and name, and equality covers
     * both.
     */
    public static final class CustomFieldName {
        @Column("_id")
        private final long localId;
        @Column("name")
        private final String name;

        public CustomFieldName(long localId, String name) {
            this.localId = localId;
            this.name = name;
        }

        public final long getLocalId() {
            return localId;
        }

        public final String getName() {
            return name;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CustomFieldName)) return false;

            final CustomFieldName that = (CustomFieldName) other;
            if (localId != that.localId) return false;
            if (!Intrinsics.areEqual(name, that.name)) return false;

            return true;
        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(localId);
            result = 31 * result + name.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return "CustomFieldName(localId=" + localId + ", name=" + name + ')';
        }

    }

    public final ContentResolver contentResolver;
    public final MicroOrm rowMapper;

    public CustomFieldNamesLoader(ContentResolver contentResolver, MicroOrm rowMapper) {
        this.contentResolver = contentResolver;
        this.rowMapper = rowMapper;
    }

    public final Map<Long, String> load(Uri uri, String selection) {
        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // MicroOrm derives the column list from the @Column annotations, here _id and name.
        String[] projection = rowMapper.getProjection(CustomFieldName.class);
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
        // A null selection adds no condition to the builder.
        if (selection != null) {
            selectionBuilder.append(selection);
        }
        final Iterable fluentIterable;
        final CursorWrapper customFieldNamesCursor;
        try {
            customFieldNamesCursor = new SafeCursor(new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
        }
        catch (RemoteException remoteException) {
            // A RemoteException from the query is rethrown as an unchecked RuntimeException, so
            // callers cannot catch it as a RemoteException.
            throw new RuntimeException("Unexpected exception: ", remoteException);
        }

        {
            try {
                final List<CustomFieldName> entities = new ArrayList<>();
                // Rows are read by position from 0 until moveToPosition fails, which also ends the
                // loop at once for an empty cursor.
                for (int i = 0; customFieldNamesCursor.moveToPosition(i); ++i) {
                    entities.add(rowMapper.fromCursor(customFieldNamesCursor, CustomFieldName.class));
                }
                fluentIterable = com.google.common.collect.FluentIterable.from(entities);
            } finally {
                // Closing in finally releases the cursor even when mapping a row throws.
                customFieldNamesCursor.close();
            }
        }

        // FluentIterable is not a Collection, so the list starts with the default capacity of 10;
        // this is only a sizing hint.
        final ArrayList<Pair<Long, String>> transformed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fluentIterable, 10));

        for (CustomFieldName customFieldName : (Iterable<CustomFieldName>) fluentIterable) {
            final long localId = customFieldName.getLocalId();
            final String name = customFieldName.getName();

            Pair<Long, String> transference = new Pair<>(localId, name);
            transformed.add(transference);
        }

        // toMap keeps the last name for a repeated id and returns an empty map when no rows were
        // read.
        return MapsKt.toMap(transformed);
    }
}
