/*
 * Table handler for notes that, after the base setup, registers two query routes on the Note2
 * path. It hands itself to both query handlers, so their queries run against this handler's
 * database.
 */
package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.api.model.Note2;
import com.selratia.base.provider.handlers.BaseTableHandler;
import com.selratia.base.provider.handlers.UriPath;
import app.permissions.DirectPermissionsSource;
import provider.ChangeUriResolver;

/**
 * The permissions chain's note routes: the notes with each row's permissions, and one note by its id.
 */
public final class NotesTableHandler extends BaseTableHandler {

    public NotesTableHandler(final SQLiteOpenHelper database,
                             final ContentResolver contentResolver,
                             final ChangeUriResolver changeUriResolver,
                             final DirectPermissionsSource permissions) {
        super(database, contentResolver, changeUriResolver);
        // NotesQueryHandler gets the permissions source, so the direct permissions map is fetched
        // when each query runs, not when the route is registered.
        register(pathFor(Note2.class), new HandlerRegistrations().query(new NotesQueryHandler(this, permissions)));
        UriPath notePath = pathFor(Note2.class);
        // The by-id route is the Note2 path plus an id segment, and NotesByIdQueryHandler reads
        // its id from that segment.
        notePath.appendIdSegment();
        register(notePath, new HandlerRegistrations().query(new NotesByIdQueryHandler(this)));
    }
}
