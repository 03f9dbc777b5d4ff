/*
 * Deletes every seeker row whose rowid is not referenced by any seeker_relations.seeker_id and
 * returns the number of rows removed. The URI, selection and selectionArgs are not used.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

public final class SeekerDeleteHandler extends BaseContentProvider.DeleteHandler {

    public final SearchHandler helper;

    public SeekerDeleteHandler(SearchHandler helper) {
        this.helper = helper;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        sql.ContentDelete delete = new sql.ContentDelete();
        delete.table = "seeker";
        // remove seeker rows that no relation refers to
        delete.where("rowid NOT IN (SELECT seeker_id FROM seeker_relations)");
        return delete.execute(helper.databaseHelper.getWritableDatabase());
    }
}
