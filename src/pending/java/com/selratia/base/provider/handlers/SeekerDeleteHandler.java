package com.selratia.base.provider.handlers;

import android.net.Uri;

public final class SeekerDeleteHandler extends ContentHandler.DeleteHandler {

    public final SearchHandler helper;

    public SeekerDeleteHandler(SearchHandler helper) {
        this.helper = helper;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        yk.a_2 delete = new yk.a_2();
        delete.a = "seeker";
        // remove seeker rows that no relation refers to
        delete.b("rowid NOT IN (SELECT seeker_id FROM seeker_relations)");
        return delete.a(helper.databaseHelper.getWritableDatabase());
    }
}
