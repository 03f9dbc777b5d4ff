/*
 * Loads the signed-in user for CachedValues.currentUser. It queries the current-user table for
 * rows flagged as the current user, maps each row to a User through the shared MicroOrm adapters,
 * and returns the single match wrapped in an Optional.
 */
package com.selratia.base.util;

import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.User;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;
import provider.uris.CurrentUserTable;

import java.util.ArrayList;
import java.util.Arrays;

public final class CurrentUserLoader extends Lambda implements Function0 {
    public static final CurrentUserLoader INSTANCE = new CurrentUserLoader(0);

    public CurrentUserLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = CurrentUserTable.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        MicroOrm adapters = ModelRegistry.adapters;
        String[] projection = adapters.getProjection(User.class);
        // Only the columns that MicroOrm maps for User are requested, passed as a varargs copy of
        // the projection.
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        Object[] args = new Object[0];
        queryBuilder.selection.where("is_current_user=1", args);
        CursorWrapper cursor = queryBuilder.query(BaseApplication.instance);
        FluentIterable rows;
        try {
            ArrayList<Object> list = new ArrayList<>();
            // moveToPosition returns false once i passes the last row, so each row is read exactly
            // once, and an empty cursor yields an empty list.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(cursor, User.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // All rows are copied into the list before this close, and the finally block releases
            // the cursor even if mapping throws.
            cursor.close();
        }
        // singleOrNull gives null both for zero rows and for two or more, so duplicate
        // current-user rows produce an absent Optional.
        return Optional.fromNullable((User) CollectionsKt.singleOrNull(rows));
    }
}
