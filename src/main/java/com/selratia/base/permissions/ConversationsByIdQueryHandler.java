/*
 * Answers a single-conversation URI by parsing the id from its last path segment. It then queries
 * ConversationsTableHandler with ProviderContract.EntityTypes.CONTENT_URI and an _id match, and
 * returns the rows inside a SafeCursor. The caller's projection, selection and sort order do not
 * shape the result.
 */
package com.selratia.base.permissions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.BaseContentProvider;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class ConversationsByIdQueryHandler extends BaseContentProvider.QueryHandler {

    public final ConversationsTableHandler conversationsHandler;

    public ConversationsByIdQueryHandler(ConversationsTableHandler conversationsHandler) {
        this.conversationsHandler = conversationsHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            final Uri entityTypesUri = ProviderContract.EntityTypes.CONTENT_URI;
            final SelectionBuilder selectionBuilder = new SelectionBuilder();
            final ProjectionBuilder projectionBuilder = new ProjectionBuilder();

            // A URI ending in /42 gives the selection _id=? with argument 42. A non-numeric last
            // segment makes ContentUris.parseId throw NumberFormatException.
            selectionBuilder.where("_id=?", new Long[]{ContentUris.parseId(uri)});
            return new SafeCursor(conversationsHandler.query(entityTypesUri, projectionBuilder.build(),
                    selectionBuilder.selection(), selectionBuilder.selectionArgs(), null));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
