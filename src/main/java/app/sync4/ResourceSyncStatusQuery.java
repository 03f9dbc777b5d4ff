/*
 * Runs a one-off query for the not-synced records of a single resource, identified by its local id
 * and table, when given a Context. It filters the NotSyncedObjects provider URI by both values and
 * takes its projection from the MicroOrm instance of the owning SyncStatusSource. It then loads
 * synchronously through QueryLoader, and the rows are mapped by MicroOrm into NotSyncedObject
 * instances via MultiCallback and RowListFunction. SyncStatusSource.getRecord builds a fresh
 * instance for each call and hands it to its loader observable.
 */
package app.sync4;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.sync.NotSyncedObject;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ResourceSyncStatusQuery extends Lambda implements Function1 {
    public final long resourceLocalId;
    public final String resourceTable;
    public final SyncStatusSource owner;

    /**
     * Arity 1 matches invoke, which takes only the Context.
     */
    public ResourceSyncStatusQuery(long resourceLocalId, String resourceTable, SyncStatusSource owner) {
        super(1);
        this.resourceLocalId = resourceLocalId;
        this.resourceTable = resourceTable;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.NotSyncedObjects.CONTENT_URI;
        // Nothing is ever added to this list, so the loader receives an empty copy.
        ArrayList notificationUris = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Selection arguments follow the order the clauses are added: the local id first, then the
        // table name.
        selectionBuilder.add("resource_local_id = ?", new Long[]{Long.valueOf(this.resourceLocalId)});
        selectionBuilder.add("resource_table = ?", new String[]{this.resourceTable});
        SyncStatusSource syncStatusSource = this.owner;
        // The projection comes from the same MicroOrm that later maps the rows, so the selected
        // columns match what it reads.
        String[] projection = syncStatusSource.dataStore.getProjection(NotSyncedObject.class);
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
        MultiCallback multiCallback = new MultiCallback(syncStatusSource.dataStore, NotSyncedObject.class);
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9);
        ImmutableList itemsCopy = ImmutableList.copyOf(notificationUris);
        RowListFunction transformer = new RowListFunction(multiCallback);
        // Loads on the calling thread against the given context and returns the mapped result.
        return new QueryLoader(queryParams, itemsCopy, transformer).load(context);
    }
}
