/*
 * Runs one query for a single user and maps the cursor to UserDataSource.UserData with the shared
 * ORM; UserDataSource.loadUserData calls it on each change signal and ignores the Unit argument.
 * The selection matches the stored id and a deleted value of 0, and the projection is the ORM's
 * column list for UserData.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.net.Uri;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.Collections;

import cursors.SafeCursor;
import kotlin.jvm.functions.Function1;
import mapping.CursorMapper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UserDataQuery extends Lambda implements Function1 {
   public final long id;
   public final UserDataSource loader;
   public final Uri uri;

    public UserDataQuery(Uri uri, long id, UserDataSource loader) {
        super(1);
        this.uri = uri;
        this.id = id;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit it = (Unit) obj;

        Uri uri = this.uri;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        selectionBuilder.where("id=?", new Long[]{this.id});
        selectionBuilder.where("deleted=?", new Integer[]{0});
        UserDataSource userLoader = this.loader;
        // The column names come from the ORM's mapping of UserData, so the projection stays in
        // step with the Column annotations on that class.
        String[] projection = userLoader.converter.getProjection(UserDataSource.UserData.class);
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
        SafeCursor safeCursor;
        try {
            safeCursor = new SafeCursor(new QueryExecutor(1, userLoader.resolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
        } catch (RemoteException e) {
            // A RemoteException from the resolver is rethrown unchecked, so inside the observable
            // map it surfaces as a stream error rather than being lost.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        return CursorMapper.mapWithCursor(userLoader.converter, UserDataSource.UserData.class, safeCursor, null);

    }
}
