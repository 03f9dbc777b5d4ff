/*
 * Loads, off the main thread, the callables matched to the callable identified by uri, and returns
 * them as a List of CallableItem. It reads the matched-info rows and groups their local ids by
 * source. It then queries each source's permissions URI for those ids and keeps the items
 * OutcomePredicate accepts against those cursors. Finally it loads the callable itself and appends
 * it when it is not already in the result.
 */
package com.selratia.base.ui.voice;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriObserverLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.adapters.DispatchFunction;
import cursors.SafeCursor;
import app.calllog.CallableItem;
import app.callables.CallableSource;
import com.google.common.base.Optional;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class CallableMatchesLoader extends UriObserverLoader {
    public final Uri uri;

    public CallableMatchesLoader(FragmentActivity fragmentActivity, Uri uri2) {
        // The three content URIs go to UriObserverLoader; the uri argument identifies the callable
        // whose matches are loaded.
        super(fragmentActivity, ProviderContract.CallableUris.CONTENT_URI, ProviderContract.LeadUris2.CONTENT_URI, ProviderContract.ContactUris.CONTENT_URI);
        this.uri = uri2;
    }

    @Override
    public final Object loadInBackground() {
        // Builds a URI from the id in uri; for an id of 42, it is the callables content URI
        // followed by 42/callables_matched_info.
        Uri matchedUri = ProviderContract.CallableUris.CONTENT_URI.buildUpon().appendEncodedPath(String.valueOf(ProviderContract.CallableUris.getId(uri))).appendPath("callables_matched_info").build();
        Context context = getContext();
        SafeCursor cursor = new QueryBuilder(matchedUri).query(context);
        com.google.common.collect.FluentIterable<CallableItem> matchedList;
        try {
            ArrayList<CallableItem> callables = new ArrayList<CallableItem>();
            // Rows are read until moveToPosition fails, so an empty cursor gives an empty list.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                callables.add(ModelRegistry.adapters.fromCursor(cursor, CallableItem.class));
            }
            matchedList = com.google.common.collect.FluentIterable.from(callables);
        } finally {
            // The cursor is closed even when an adapter conversion throws.
            cursor.close();
        }

        List<CallableItem> matchesList = matchedList.toList();

        // Group the matched local ids by their source so permissions are queried once per source
        com.google.common.collect.ArrayListMultimap callableSourceListHashMultimap = com.google.common.collect.ArrayListMultimap.<CallableSource, Long>create();
        for (CallableItem item : matchesList) {
            callableSourceListHashMultimap.put(CallableSource.of(item.getCallableType()), item.getLocalId());
        }

        HashMap<CallableSource, Cursor> permissionCursors = new HashMap<CallableSource, Cursor>();
        for (CallableSource source : (Set<CallableSource>) callableSourceListHashMultimap.keySet()) {
            // Runs one permissions query per source, restricted by whereIn to that source's local
            // ids.
            Uri permUri = PermissionsUris.permissionsUriFor(source.getUri());
            QueryBuilder permQueryBuilder = new QueryBuilder(permUri);
            permQueryBuilder.whereIn("_id", callableSourceListHashMultimap.get(source));
            // Each cursor stays open through the filter step and is closed in the finally below,
            // even if filtering throws.
            permissionCursors.put(source, (Cursor) permQueryBuilder.execute(context.getContentResolver()));
        }

        List<CallableItem> filteredMatchesList;
        try {
            OutcomePredicate stringFunction = new OutcomePredicate(2, permissionCursors);
            com.google.common.collect.FluentIterable<CallableItem> copyOfList = com.google.common.collect.FluentIterable.from(matchesList);
            // Keeps only the items that OutcomePredicate accepts, given the per-source permission
            // cursors.
            filteredMatchesList = (List) copyOfList.filter(stringFunction).toList();
        } finally {
            for (Cursor filteredMatchesListcursor : permissionCursors.values()) {
                filteredMatchesListcursor.close();
            }
        }

        Uri getUri = ProviderContract.CallableUris.withId(ProviderContract.CallableUris.getId(uri));
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        try {
            SafeCursor local = new SafeCursor((new QueryExecutor(1, context.getContentResolver())).query(getUri, projection.build(), selection.buildSelection(), selection.buildSelectionArgs(), null));
            try {
                List<CallableItem> copyList = new ArrayList<CallableItem>();
                for (int i = 0; local.moveToPosition(i); i++) {
                    copyList.add(ModelRegistry.adapters.fromCursor(local, CallableItem.class));
                }
                matchedList = com.google.common.collect.FluentIterable.from(copyList);
                // The called callable itself is always listed, even if not matched
                Optional<CallableItem> first = matchedList.first();
                if (first.isPresent() && !filteredMatchesList.contains(first.get())) {
                    // toSet drops duplicates while keeping first-seen order, and then the callable
                    // is appended; filtered [A, B, A] with callable C gives [A, B, C]. When the
                    // callable is already present, the list is returned unchanged.
                    filteredMatchesList = com.google.common.collect.FluentIterable.concat(com.google.common.collect.FluentIterable.from(filteredMatchesList).toSet(), Arrays.asList(new CallableItem[]{first.get()})).toList();
                }
                return filteredMatchesList;
            } finally {
                local.close();
            }
        } catch (RemoteException e) {
            // A RemoteException from the query is rethrown as an unchecked RuntimeException.
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }
}
