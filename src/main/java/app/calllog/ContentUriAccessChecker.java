/*
 * Answers whether an action is allowed on a content URI by querying the permissions URI paired
 * with it and mapping the single result.
 */
package app.calllog;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.RemoteException;

import app.attributes3.SwitchingFunction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsUris;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class ContentUriAccessChecker implements UriAccessChecker {

    public final ContentResolver resolver;

    public ContentUriAccessChecker(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public boolean canAccess(Uri uri, PermissionAction action) {
        final Uri permissionsUri = PermissionsUris.permissionsUriFor(uri);
        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        final SafeCursor cursor;
        try {
            // Nothing is added to the projection or selection builders, and no sort order is
            // given.
            cursor = new SafeCursor(new QueryExecutor(1, resolver).query(permissionsUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        // When the cursor yields no row the answer is false; otherwise the row is mapped through
        // SwitchingFunction with the requested action.
        return cursor.singleOrDefault(new SwitchingFunction(17, action), Boolean.FALSE);
    }
}
