/*
 * Reads the id column from the URI carried by a UsersFromUri filter and returns the distinct ids,
 * serving PotentialOwnerResolver as an ids source. The query adds no selection or sort of its own,
 * so the URI alone decides which rows come back.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.Set;

import cursors.SafeCursor;
import cursors.SortOrder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class UsersUriAccessLoader extends Lambda<Set<Long>> implements Function0<Set<Long>> {

    public final PotentialOwnerResolver loader;
    public final UsersFilter.UsersFromUri uri;

    public UsersUriAccessLoader(final PotentialOwnerResolver loader, final UsersFilter.UsersFromUri uri) {
        super(0);
        this.loader = loader;
        this.uri = uri;
    }

    @Override
    public Set<Long> invoke() {
        final ContentResolverHolder resolver = loader.resolver;
        // The URI is taken from the filter when invoke runs, not at construction.
        final Uri usersUri = uri.getUsersUri();
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();
        final String[] columns = {"id"};
        // Only the id column is projected, which is the column SortOrder reads below.
        Collections.addAll(projection.columns, columns);
        final ContentResolver contentResolver = resolver.contentResolver;
        final SafeCursor cursor;
        try {
            // Lets the compiler accept the RemoteException handler below.
            if (false) {
                throw (RemoteException) null;
            }
            final Cursor rawCursor = new QueryExecutor(1, contentResolver).query(usersUri, projection.build(),
                    selection.getSelection(), selection.getSelectionArgs(), null);
            cursor = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            // A RemoteException is rethrown as an unchecked RuntimeException so invoke keeps the
            // Function0 signature.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // toSet collapses duplicate ids from the URI's rows; for example rows 4, 4, 6 give {4, 6}.
        final ImmutableSet userIds = cursor.toFluentIterable(new SortOrder("id", 2)).toSet();
        return userIds;
    }
}
