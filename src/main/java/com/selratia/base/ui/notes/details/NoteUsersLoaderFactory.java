/*
 * Builds, for a given Context, the Android loader that reads one note's row as a list of NoteInfo.
 * The query URI addresses the single note, and the projection is the column list MicroOrm derives
 * from NoteInfo's @Column fields. Each cursor row is mapped back through a CursorMapper for the
 * same class. NoteDetailsLoader hands this factory to its notes store, and invoke expects a
 * Context argument.
 */
package com.selratia.base.ui.notes.details;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import mapping.CursorMapper;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class NoteUsersLoaderFactory extends Lambda implements Function1 {
    public final long noteId;
    public final NoteDetailsLoader loader;

    public NoteUsersLoaderFactory(long noteId, NoteDetailsLoader loader) {
        super(1);
        this.noteId = noteId;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.NoteUris.forNote(this.noteId);
        ArrayList list = new ArrayList<>();
        // An edit of the note notifies the notes table's uri (ModelContentProvider.notifyModelChanged), not the note's.
        list.add(ProviderContract.NoteColumns.CONTENT_URI);
        // Nothing is added to the selection builder, so the note URI alone picks the row.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        NoteDetailsLoader detailsLoader = this.loader;

        String[] column = detailsLoader.microOrm.getProjection(NoteDetailsLoader.NoteInfo.class);
        String[] ss = Arrays.copyOf(column, column.length);
        Collections.addAll(projectionBuilder.columns, ss);

        MicroOrm microOrm = detailsLoader.microOrm;
        // Row mapping uses the same NoteInfo class as the projection, so the queried columns and
        // the fields read from each row stay in step.
        CursorMapper cursorMapper = new CursorMapper(microOrm, NoteDetailsLoader.NoteInfo.class);

        // The URI list is frozen with ImmutableList.copyOf and passed as the sources the loader
        // watches for changes. RowListFunction turns the whole cursor into a list of NoteInfo.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(cursorMapper)).createLoader(context);
    }

}
