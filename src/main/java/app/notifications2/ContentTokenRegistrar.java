/*
 * Stores a push token in the client tokens content provider only when it is not already there.
 * registerToken first queries for a row whose client_identifier matches the token. If none is
 * found, it applies a single batch that runs a delete on the tokens URI followed by an insert of
 * the new token.
 */
package app.notifications2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;

import contentops.BatchOperations2;
import contentops.BatchOperationsBuilder;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import cursors.SafeCursor;

import kotlin.jvm.internal.Intrinsics;

public final class ContentTokenRegistrar implements TokenRegistrar {
    public final ContentResolver contentResolver;

    public ContentTokenRegistrar(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public final void registerToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Uri uri = ProviderContract.ClientTokens.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        selectionBuilder.where("client_identifier = ?", new String[]{token});
        ContentResolver contentResolver = this.contentResolver;
        Cursor cursor;
        SafeCursor safeCursor;
        try {
            cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // Wraps the binder failure as unchecked, because the interface method declares no
            // exceptions.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        boolean stored;
        try {
            // Only the row count matters, and the finally block closes the cursor even if counting
            // throws.
            stored = safeCursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The token is already stored
        if (stored) {
            return;
        }
        // The delete is queued ahead of the insert, so both run together in one batch when execute
        // is called.
        BatchOperationsBuilder add = new BatchOperations2().add(new DeleteBuilder(uri));
        ContentInsertBuilder insert = ContentBuilderFactory.insert(uri);
        ContentValuesHelper.put(insert.values, token, "client_identifier");
        add.applier.apply(new ContentOperation[]{insert}).execute(contentResolver);
    }
}
