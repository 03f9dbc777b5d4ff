/*
 * Reads the email profile row with the highest _id from the provider and maps it to an
 * EmailProfile through the shared model registry.
 */
package app.email;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import java.util.Collections;

import cursors.SafeCursor;
import mapping.CursorMapper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class LatestContactFinder {
    public static EmailProfile findLatestContact(Context context) {
        Uri uri = ProviderContract.EmailProfiles.URI;

        // The selection builder is left empty, so the query has no filter and every profile row is
        // a candidate.
        SelectionBuilder selection = new SelectionBuilder();

        ProjectionBuilder projection = new ProjectionBuilder();
        // The projection holds exactly the columns the registry's adapter needs to build an
        // EmailProfile.
        Collections.addAll(projection.columns, ModelRegistry.adapters.getProjection(EmailProfile.class));

        ContentResolver contentResolver = context.getContentResolver();
        SafeCursor cursor;

        try {
            // The limit travels inside the sort-order argument, so it takes effect only if the
            // provider places that text at the end of its SQL.
            Cursor result =
                    new QueryExecutor(1, contentResolver)
                            .query(
                                    uri,
                                    projection.build(),
                                    selection.getSelection(),
                                    selection.getSelectionArgs(),
                                    "_id DESC LIMIT 1");
            cursor = new SafeCursor(result);
        } catch (RemoteException e) {
            // RemoteException is wrapped in an unchecked RuntimeException, so callers see no
            // checked exception.
            throw new RuntimeException("Unexpected exception: ", e);
        }

        return CursorMapper.mapWithCursor(ModelRegistry.adapters, EmailProfile.class, cursor, null);
    }
}
