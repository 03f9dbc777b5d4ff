/*
 * Runs one lookup of an item's name column by id at the given URI, optionally filtering on the
 * deleted flag, and returns the first row's name or null. ItemNameLoader invokes it on each change
 * notification, and the value passed in is ignored.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.Collections;

import cursors.SafeCursor;
import kotlin.jvm.functions.Function1;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.jvm.internal.Lambda;

public final class ItemNameQuery extends Lambda implements Function1 {
    public final Uri uri;
    public final long itemId;
    public final ItemNameLoader loader;
    public final boolean excludeDeleted;

    public ItemNameQuery(Uri uri, long itemId, ItemNameLoader itemNameLoader, boolean excludeDeleted) {
        super(1);
        this.uri = uri;
        this.itemId = itemId;
        this.loader = itemNameLoader;
        this.excludeDeleted = excludeDeleted;
    }

    @Override
    public final Object invoke(Object o) {
        Uri uri = this.uri;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The id clause is always added, and with excludeDeleted a second deleted_flag=? clause
        // bound to 0 is added; for example, id 42 is then looked up only among rows whose flag is
        // 0.
        selectionBuilder.where("id=?", new Long[]{itemId});
        if (this.excludeDeleted) {
            selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        }
        String[] columns = {"name"};
        Collections.addAll(projectionBuilder.columns, columns);
        ContentResolver contentResolver = this.loader.resolver;
        SafeCursor safeCursor;
        try {
            // Keeps the RemoteException handler valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(),
                    selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown unchecked so that invoke keeps its Function1
            // signature, and inside a map operator it reaches subscribers as an error.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        DealFieldsMapper nameReader = new DealFieldsMapper(1, 5);
        // Only the first row is read, through a DealFieldsMapper, and an empty cursor yields null.
        return (String) safeCursor.firstOrDefault(new MappingFunctionAdapter(5, nameReader), null);
    }
}
