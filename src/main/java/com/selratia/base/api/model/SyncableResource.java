/*
 * Base for sync resources that keep their create, update and delete state in flag columns of one
 * table. Every URI getter returns getContentUri, so all three queues read and write the same
 * table. Each query adds its flag filters on top of the superclass filters. clearModifiedFlag adds
 * a created_flag reset to whatever the superclass writes.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import query.QueryBuilder;

public abstract class SyncableResource<T extends Entity> extends AbstractResourceSync<T> {
    public SyncableResource(ContentProviderClient resolver) {
        super(resolver);
    }

    @Override
    public final QueryBuilder createQuery(int limit) {
        QueryBuilder query = super.createQuery(limit);
        query.selection.addSelection("modified_flag=?", new Integer[]{1});
        // Requiring created_flag 0 keeps rows apart by flag: a row with modified 1 and created 0
        // matches here, while a row with modified 1 and created 1 does not and is matched by
        // createModifiedQuery instead.
        query.selection.addSelection("created_flag=?", new Integer[]{0});
        return query;
    }

    @Override
    public final Uri getModifiedUri() {
        return getContentUri();
    }

    @Override
    public final Uri getTableUri() {
        return getContentUri();
    }

    @Override
    public final String getIdColumn() {
        return "id";
    }

    @Override
    public final ContentValues clearModifiedFlag(ContentValues values) {
        super.clearModifiedFlag(values);
        // Written into the same values object after the superclass has filled it, and that same
        // object is returned.
        values.put("created_flag", 0);
        return values;
    }

    @Override
    public final QueryBuilder createModifiedQuery(int limit) {
        QueryBuilder query = super.createModifiedQuery(limit);
        query.selection.addSelection("created_flag=?", new Integer[]{1});
        return query;
    }

    @Override
    public final Uri getDeletedUri() {
        return getContentUri();
    }

    @Override
    public final QueryBuilder createDeletedQuery(int limit) {
        QueryBuilder query = super.createDeletedQuery(limit);
        // Rows qualify for the deleted queue only when deleted_flag is 1, on top of whatever the
        // superclass query already selects.
        query.selection.addSelection("deleted_flag=?", new Integer[]{1});
        return query;
    }
}
