/*
 * Loads every row whose entity_type is Contact from the ValidationRulesConfigurationUris content
 * URI and maps each row to a ResourceSchema with MicroOrm, returning them as a list. Apart from
 * the Unit check its argument is ignored, so it can serve as a mapper that reruns the whole query
 * on each change signal.
 */
package com.selratia.base.ui.things.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import cursors.SafeCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ContactLoader extends Lambda implements Function1 {
    /**
     * Supplies the MicroOrm instance and the ContentResolver the query uses.
     */
    public final ThingsDataSources dependencies;

    public ContactLoader(ThingsDataSources dependencies) {
        super(1);
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Unit; an argument of another type fails the cast.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        Uri uri = ProviderContract.ValidationRulesConfigurationUris.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection2 = new ProjectionBuilder();
        ThingsDataSources dependencies = this.dependencies;
        // The projection lists the columns MicroOrm needs for ResourceSchema, so the cursor holds
        // what fromCursor reads.
        String[] columnNames = dependencies.entityStore.getProjection(ResourceSchema.class);
        String[] copyOf = Arrays.copyOf(columnNames, columnNames.length);
        Collections.addAll(projection2.columns, copyOf);
        // Matches Contact as a bound selection argument rather than text inside the clause.
        selection.where("entity_type= ?", new String[]{"Contact"});
        ContentResolver resolver = dependencies.resolver;
        CursorWrapper safeCursor;
        try {
            // Lets the catch below compile; the query can still throw RemoteException at runtime.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor query = new QueryExecutor(1, resolver).query(uri, projection2.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            safeCursor = new SafeCursor(query);
        } catch (RemoteException e) {
            // A RemoteException from the provider surfaces as an unchecked RuntimeException, so
            // callers handle no checked exception.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable rows;
        try {
            ArrayList list = new ArrayList<>();
            // Walks positions from 0 until moveToPosition fails; an empty cursor yields an empty
            // list.
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                list.add(dependencies.entityStore.fromCursor(safeCursor, ResourceSchema.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // Closes the cursor even when mapping a row throws.
            safeCursor.close();
        }
        // Guava's toList returns an immutable copy of the mapped rows.
        return rows.toList();
    }
}
