/*
 * Reads id column values from content provider rows through SafeCursor. getIdsFor looks up the
 * rows whose local _id is in a given list. queryIdFromUri reads the id from the first row at a
 * given Uri.
 */
package app.email;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import visibility.EmailVisibility;

import cursors.SafeCursor;
import cursors.SortOrder;

public final class EmailQueries {
    public final ContentResolver resolver;
    public final EmailVisibility idResolver;

    public EmailQueries(ContentResolver resolver, EmailVisibility visibility) {
        this.resolver = resolver;
        this.idResolver = visibility;
    }

    /**
     * Builds a query on BookingInsertUri that projects only id, filtered with _id IN (ids), and
     * collects each matching row's value into an ImmutableList. The list follows cursor order.
     */
    public final ImmutableList getIdsFor(List ids) {
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.BookingInsertUri.contentUri);
        queryBuilder.projection("id");
        queryBuilder.whereIn("_id", (Collection) ids);
        SafeCursor b = queryBuilder.query(this.resolver);
        SortOrder sortOrder = new SortOrder("id", 2);
        ImmutableList p = b.toFluentIterable(sortOrder).toList();
        Intrinsics.checkNotNullExpressionValue(p, "toList(...)");
        return p;
    }

    /**
     * Uses an id-only projection and an empty selection, so every row at the Uri qualifies.
     * readFirst returns the value from the first row.
     */
    public final Long queryIdFromUri(Uri uri) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, "id");
        ContentResolver resolver = this.resolver;
        try {
            // This branch never runs. It only makes the RemoteException catch below legal Java.
            if (false) {
                throw (RemoteException) null;
            }
            // The sort order argument is null, so which row comes first is left to the provider's
            // default order.
            Cursor cursorB = new QueryExecutor(1, resolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            SafeCursor safeCursor = new SafeCursor(cursorB);
            SortOrder sortOrder = new SortOrder("id", 2);
            return (Long) safeCursor.readFirst(sortOrder);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }
}
