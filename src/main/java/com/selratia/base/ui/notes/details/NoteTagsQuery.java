/*
 * Loads all tags attached to one note as a function that ignores its Unit argument, queries the
 * note's tags URI through the repository's ContentResolver, and maps each cursor row to TagData
 * with the repository's query factory. The cursor is always closed before the function returns or
 * throws. The result is a FluentIterable over the mapped rows.
 */
package com.selratia.base.ui.notes.details;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;

import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import java.util.ArrayList;

public final class NoteTagsQuery extends Lambda implements Function1 {
    public final long noteId;
    public final ActivitiesRepository queryContext;

    public NoteTagsQuery(long noteId, ActivitiesRepository activitiesRepository) {
        super(1);
        this.noteId = noteId;
        this.queryContext = activitiesRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Unit argument carries no data; it is only null-checked.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        // The tags URI is derived from the note's own content URI, so the same id always yields
        // the same query target.
        Uri forNote = ProviderContract.NoteTagsUri.forNote(ProviderContract.NoteColumns.withId(this.noteId));
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        ActivitiesRepository activitiesRepository = this.queryContext;
        ContentResolver contentResolver = activitiesRepository.contentResolver;
        CursorWrapper wrapper;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Freshly created projection and selection builders supply the projection, selection
            // and arguments, and no sort order is given.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(forNote, projectionBuilder.getProjection(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            wrapper = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        try {
            ArrayList tagRows = new ArrayList();
            int position = 0;
            // Walks the rows from position 0 until moveToPosition fails, so an empty result gives
            // an empty list rather than an error.
            while (wrapper.moveToPosition(position)) {
                tagRows.add(activitiesRepository.queryFactory.fromCursor(wrapper, TagData.class));
                position++;
            }
            return FluentIterable.from(tagRows);
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor never outlives this call.
            wrapper.close();
        }
    }
}
