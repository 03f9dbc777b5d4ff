/*
 * Serves as the zero-argument function that the postpone resolver worker hands to Kotlin's
 * generateSequence. Each invoke runs one fresh query and returns a PostponedAttachment or null,
 * and the first null ends the sequence. It reaches the content resolver through the resolver's
 * repository and builds its query like AttachmentRepository does, plus a time cut-off.
 */
package com.selratia.base.emails.attachments;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Loads the next postponed attachment whose postpone time has already passed.
 */
public final class PostponeQuery extends Lambda implements Function0 {
    public final AttachmentPostponeResolver resolver;

    public PostponeQuery(AttachmentPostponeResolver resolver) {
        // Arity 0 tells Kotlin's Lambda base class that this function takes no arguments.
        super(0);
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        AttachmentRepository repository = this.resolver.repository;
        Uri uri = ProviderContract.EmailAttachments.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        int pos = 0;
        selectionBuilder.add("upload_id IS NULL");
        selectionBuilder.add("postpone_id IS NOT NULL");
        // The cut-off is taken on each invoke, so a row that falls due during a long run is picked
        // up by a later call in the same sequence. A row stamped exactly at the current
        // millisecond is excluded by the strict less-than.
        selectionBuilder.add("postpone_timestamp<?", new Long[]{System.currentTimeMillis()});
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] projection = microOrm.getProjection(PostponedAttachment.class);
        String[] projectionCopy = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projectionCopy);
        ContentResolver contentResolver = repository.contentResolver;
        CursorWrapper wrapper;
        try {
            // Lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            // Ascending timestamp with LIMIT 1 returns only the longest-overdue row.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "postpone_timestamp ASC LIMIT 1");
            wrapper = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable rows;
        try {
            ArrayList list = new ArrayList<>();
            for (; wrapper.moveToPosition(pos); pos++) {
                list.add(microOrm.fromCursor(wrapper, PostponedAttachment.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // The cursor is closed even when mapping a row fails.
            wrapper.close();
        }
        // Null here means nothing is due, and it also ends the worker's loop.
        return (PostponedAttachment) rows.first().orNull();
    }
}
