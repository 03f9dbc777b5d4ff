/*
 * Serves PotentialOwnerResolver as an ids source. It runs one provider query per deal, each on the
 * reassign-targets URI built from that deal's URI, selecting only the id column with no sort
 * order.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SetUtils;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import cursors.SafeCursor;
import cursors.SortOrder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

/**
 * Collects, for each deal, the users it may be reassigned to, then merges the per-deal sets with
 * SetUtils.intersectSets.
 */
public final class ReassignableDealsAccessLoader extends Lambda<Set<Long>> implements Function0<Set<Long>> {

    public final PotentialOwnerResolver loader;
    public final UsersFilter.UsersThatDealsCanBeReassignedTo reassignable;

    public ReassignableDealsAccessLoader(final UsersFilter.UsersThatDealsCanBeReassignedTo reassignable, final PotentialOwnerResolver loader) {
        super(0);
        this.reassignable = reassignable;
        this.loader = loader;
    }

    @Override
    public Set<Long> invoke() {
        final Iterable dealLocalIds = reassignable.getDealLocalIds();
        final ArrayList targets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dealLocalIds, 10));
        // Queries run one after another on the thread that calls invoke, so the cost grows with
        // the number of deals.
        for (Number number : (Iterable<Number>) dealLocalIds) {
            final long dealLocalId = number.longValue();
            final ContentResolverHolder resolver = loader.resolver;
            // The deal URI is wrapped by ReassignTargets.buildUri, so each query is scoped to a
            // single deal.
            final Uri uri = ProviderContract.ReassignTargets.buildUri(ProviderContract.BookingInsertUri.buildUri(dealLocalId));
            // An empty SelectionBuilder is passed, so no filter beyond the URI is added.
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            final String[] columns = {"id"};
            Collections.addAll(projection.columns, columns);
            final ContentResolver contentResolver = resolver.contentResolver;
            final SafeCursor cursor;
            try {
                // Lets the compiler accept the RemoteException handler below.
                if (false) {
                    throw (RemoteException) null;
                }
                final Cursor rawCursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(),
                        selection.getSelection(), selection.getSelectionArgs(), null);
                cursor = new SafeCursor(rawCursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // toSet removes duplicate ids within one deal's targets.
            final ImmutableSet userIds = cursor.toFluentIterable(new SortOrder("id", 2)).toSet();
            targets.add(userIds);
        }
        // For example, targets {1, 2, 3} and {2, 3, 4} from two deals intersect to {2, 3}.
        final ImmutableSet combined = SetUtils.intersectSets(targets);
        return combined;
    }
}
