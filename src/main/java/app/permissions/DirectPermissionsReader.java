/*
 * Queries the direct-permissions content provider for each row's user id and permission and
 * returns them as a Map<Long, DirectPermission>. The two column names requested here are the same
 * names that UserIdColumnReader and PermissionColumnReader look up, so the two sides must stay in
 * step.
 */
package app.permissions;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import cursors.SafeCursor;
import app.query.ContentResolverPipe;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.utils.BooleanMapper;

import java.util.Collections;
import java.util.Map;

public final class DirectPermissionsReader implements DirectPermissionsSource {

    public final ContentResolver contentResolver;

    public DirectPermissionsReader(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public final Map<Long, DirectPermission> getDirectPermissions() {
        Uri uri = ProviderContract.DirectPermissions.CONTENT_URI;

        SelectionBuilder selectionBuilder = new SelectionBuilder();

        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        // The column readers find these columns with getColumnIndexOrThrow, so if either name is
        // missing from this projection the read throws IllegalArgumentException.
        Collections.addAll(projectionBuilder.columns, new String[]{"user_id", "permission"});

        SafeCursor cursor;
        try {
            // Lets the RemoteException handler compile.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor queryResult = new ContentResolverPipe(1, this.contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            cursor = new SafeCursor(queryResult);
        } catch (RemoteException e) {
            // A RemoteException from the query is rethrown unchecked, so callers see a
            // RuntimeException with the original exception as its cause.
            throw new RuntimeException("Unexpected exception: ", e);
        }

        BooleanMapper booleanMapper = new BooleanMapper(27, UserIdColumnReader.INSTANCE);
        BooleanMapper booleanMapper2 = new BooleanMapper(28, PermissionColumnReader.INSTANCE);

        // The user-id reader is passed first and the permission reader second, which matches the
        // Long keys and DirectPermission values of the returned map.
        return cursor.toMap(booleanMapper, booleanMapper2);
    }

}
