/*
 * Lists people as its parent does, but drops deleted or deactivated users unless they still own
 * deals. Its loader runs FILTER_USERS_WITH_DEALS on the users cursor. That function first queries
 * the booking insert URI for user_id values and collects the owner ids. It then maps each user row
 * to a User and keeps the rows that pass that test. Selection, parceling and the visible-user
 * limit come from ActionBarFilterByPeople.
 */
package com.selratia.base.filtering.model.ownership;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.selratia.base.ui.emails.CursorSectionIndexer;

import account.QueryParams;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.User;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import app.filters2.NamePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.loader.content.Loader;

import mapping.CursorMapper;

import cursors.SortOrder;

import loaders.CursorQueryLoader;

public class ActionBarFilterByPeopleWithDeals extends ActionBarFilterByPeople {

    // Keeps active users, plus deleted or deactivated users that still own deals.
    protected static final Function<Cursor, HashMap<Long, NamePair>> FILTER_USERS_WITH_DEALS = new Function<Cursor, HashMap<Long, NamePair>>() {
        // Opens and closes its own owners cursor on each call; the users cursor passed in is only
        // read, not closed.
        @Override
        public HashMap<Long, NamePair> apply(final Cursor usersCursor) {
            final QueryBuilder dealUsersQueryBuilder = new QueryBuilder(ProviderContract.BookingInsertUri.CONTENT_URI);
            dealUsersQueryBuilder.addProjection("user_id");
            // The provider query has no GROUP BY; the owner ids are made distinct by the set below.

            final CursorWrapper dealsOwnersCursor = dealUsersQueryBuilder.query(BaseApplication.instance);
            final ImmutableSet<Long> ownersWithDeals;

            try {
                // Indexes the owners cursor by user_id with natural ordering; each value of the
                // resulting SparseArray is taken as an owner id.
                final SparseArray usersWithDeals = new CursorSectionIndexer(new SortOrder("user_id", 2), Ordering.natural()).index(dealsOwnersCursor);
                final List dealOwnerIds = new ArrayList<>();

                for(int i=0; i< usersWithDeals.size(); i++) {
                    dealOwnerIds.add(usersWithDeals.valueAt(i));
                }

                ownersWithDeals = ImmutableSet.copyOf(dealOwnerIds);
            } finally {
                // The owners cursor is closed even if indexing throws, before any user row is
                // read.
                dealsOwnersCursor.close();
            }

            HashMap userMap = new LinkedHashMap<>();
            // An empty users cursor yields an empty map.
            if (usersCursor.moveToFirst()) {
                do {
                    final CursorMapper<User> userFromCursorMapper = new CursorMapper<>(ModelRegistry.adapters, User.class);
                    // The User is read through the registered adapters, while upload_url is read
                    // separately by column name for the avatar.
                    final User user = userFromCursorMapper.read(usersCursor, userFromCursorMapper.columnIndices());
                    final String avatarImageUploadUrl = CursorHelpers.getNullableString(usersCursor, "upload_url");

                    // Read as (not deleted and not deactivated) or owns deals. An active user is
                    // kept, a deleted user who owns deals is kept, a deactivated user with no
                    // deals is dropped, and a row that maps to null is skipped.
                    if (user != null && (!user.deleted && !user.deactivated || ownersWithDeals.contains(user.id))) {
                        NamePair namePair = new NamePair(user.name, avatarImageUploadUrl);
                        userMap.put(user.id, namePair);
                    }

                } while (usersCursor.moveToNext());
            }
            return userMap;
        }
    };

    public ActionBarFilterByPeopleWithDeals(Uri uri) {
        super(uri);
    }

    @Override
    public final Loader<HashMap<Long, NamePair>> onCreateLoader(int id, Bundle args) {
        final Uri usersUri = getUsersUri();
        final ArrayList list = new ArrayList<>();
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();
        final Function<Cursor, HashMap<Long, NamePair>> function = FILTER_USERS_WITH_DEALS;
        // Same empty selection and localized name ordering as the parent loader.
        final QueryParams queryParams = new QueryParams(usersUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "name COLLATE LOCALIZED", 9);
        final ImmutableList notificationUris = ImmutableList.copyOf(list);
        final ResultFunction cursorFunction = new ResultFunction(function);
        final BaseApplication application = BaseApplication.instance;
        return new CursorQueryLoader<>(application, queryParams, notificationUris, cursorFunction);
    }
}
