package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.util.CachedValues;

import provider.ChangeUriResolver;
import provider.DelegatingContentUriHandler;

/**
 * Serves `entities`: the stored contacts, leads and deals that are not deleted, each with its
 * `entity_type` (Contact, Lead, Deal), as the contacts import and the lead form count them; and
 * passes a working list's insert or update on down the chain, then reloads the cached lists.
 */
public final class GenericResourceHandler extends BaseTableHandler {
    private static final String ENTITIES = "(SELECT _id, id, 'Contact' AS entity_type FROM contacts WHERE deleted_flag = 0"
            + " UNION ALL SELECT _id, id, 'Lead' AS entity_type FROM leads WHERE deleted_flag = 0"
            + " UNION ALL SELECT _id, id, 'Deal' AS entity_type FROM deals WHERE deleted_flag = 0)";

    public GenericResourceHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver, DelegatingContentUriHandler delegating) {
        super(helper, resolver, changeUriResolver);
        register(pathFor(WorkingList.class), new HandlerRegistrations().insert(new InsertDelegate(this, delegating, CachedValues.namedItems)));
        register(pathFor(WorkingList.class).appendIdSegment(), new HandlerRegistrations().update(new CachedUpdateHandler(this, delegating, CachedValues.namedItems)));
        register(pathFor("entities"), new HandlerRegistrations().query(new QueryHandler() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                SQLiteQueryBuilder entities = new SQLiteQueryBuilder();
                entities.setTables(ENTITIES);
                return entities.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
            }
        }));
    }
}
