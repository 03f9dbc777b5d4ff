/*
 * Reads the id column of the row that a visit URI points to, through a ContentResolver. The query
 * asks for the single id column with no selection, wraps the cursor in a SafeCursor and lets
 * ValueMapper read the id from it. A RemoteException from the query is rethrown as a
 * RuntimeException.
 */
package app.visits.geo;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.RemoteException;

import cursors.SafeCursor;
import kotlin.jvm.internal.Intrinsics;
import app.telderen.fetchers.ValueMapper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.Collections;

public final class VisitIdResolver implements UriIdResolver {
    public final ContentResolver resolver;

    public VisitIdResolver(final ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Long resolveId(final Uri visitUri) {
        Intrinsics.checkNotNullParameter(visitUri, "visitUri");

        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();
        // Only the id column is requested, and no condition is added, so the URI alone must pick
        // out the visit row.
        Collections.addAll(projection.columns, "id");

        final ContentResolver resolver = this.resolver;
        final SafeCursor cursor;

        try {
            // never taken; only declares the RemoteException handled below
            if (false) {
                throw (RemoteException) null;
            }
            final QueryExecutor executor = new QueryExecutor(1, resolver);
            cursor = new SafeCursor(executor.query(visitUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null));
        } catch (final android.os.RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        // The result is cast to Long; null goes in as the third argument of lookupValue.
        return (Long) ValueMapper.lookupValue("id", cursor, null);
    }
}
