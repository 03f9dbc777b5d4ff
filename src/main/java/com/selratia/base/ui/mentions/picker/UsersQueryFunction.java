/*
 * Runs one synchronous query of the current-user table for a search request and returns the
 * matching users as an immutable list of UserData. UsersLoaderFunction calls it once per change
 * signal, so it ignores its Unit argument and rebuilds the whole query each time.
 */
package com.selratia.base.ui.mentions.picker;

import android.content.ContentResolver;

import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import provider.uris.CurrentUserTable;

import query.QueryBuilder;
import query.SelectionBuilder;

public final class UsersQueryFunction extends Lambda implements Function1 {
    public final UsersFetcher usersFetcher;
    public final UsersFetcher.SearchRequest searchRequest;

    public UsersQueryFunction(UsersFetcher usersFetcher, UsersFetcher.SearchRequest searchRequest) {
        super(1);
        this.usersFetcher = usersFetcher;
        this.searchRequest = searchRequest;
    }

    @Override
    public final Object invoke(Object o) {
        ContentResolver contentResolver;
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        UsersFetcher usersFetcher = this.usersFetcher;
        usersFetcher.getClass();
        UsersFetcher.SearchRequest searchRequest = this.searchRequest;
        QueryBuilder queryBuilder = new QueryBuilder(CurrentUserTable.CONTENT_URI);
        org.chalup.microorm.MicroOrm microOrm = usersFetcher.cursorMapperFactory;
        String[] projection = microOrm.getProjection(UsersFetcher.UserData.class);
        // The projection comes from UserData's column annotations, so adding an annotated field
        // there adds its column to the query.
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        SelectionBuilder selectionBuilder = queryBuilder.selection;
        String[] searchArgs = new String[2];
        // Wrapping the text in % matches it anywhere: search "ann" gives "%ann%", which matches a
        // name or email containing "ann", and an empty search gives "%%", which matches any text.
        searchArgs[0] = "%" + searchRequest.search + '%';
        searchArgs[1] = "%" + searchRequest.search + '%';
        selectionBuilder.where("name LIKE ? OR email LIKE ? ", searchArgs);
        // Deactivated and deleted users are left out whatever the search text.
        selectionBuilder.where("deactivated=?", new Integer[]{0});
        selectionBuilder.where("deleted=?", new Integer[]{0});
        EntityIdFilter entityIdFilter = searchRequest.from;
        // OnlyEntitiesFilter limits rows to the permitted ids, AllEntitiesFilter adds no
        // condition, and any other filter type throws.
        if (entityIdFilter instanceof EntityIdFilter.OnlyEntitiesFilter) {
            queryBuilder.whereIn("id", ((EntityIdFilter.OnlyEntitiesFilter) entityIdFilter).ids);
        } else if (!(entityIdFilter instanceof EntityIdFilter.AllEntitiesFilter)) {
            throw new NoWhenBranchMatchedException();
        }
        queryBuilder.orderBy = "name COLLATE LOCALIZED";
        contentResolver = usersFetcher.contentResolver;
        SafeCursor cursor = queryBuilder.query(contentResolver);
        cursor.getClass();
        // The cursor is closed on both the normal and the failing path, and the throwable is
        // rethrown unchanged.
        try {
            ArrayList list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(microOrm.fromCursor(cursor, UsersFetcher.UserData.class));
            }
            FluentIterable users = FluentIterable.from(list);
            cursor.close();
            return users.toList();
        } catch (Throwable throwable) {
            cursor.close();
            throw throwable;
        }
    }
}
