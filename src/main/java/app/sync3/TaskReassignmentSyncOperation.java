/*
 * When a sync ends, finds the tasks the sync reported as updated and hands their local row ids to
 * the reassignment dispatcher as related TASK entities. It filters the changes by entity type,
 * parses their server ids, and queries the local `_id` of matching task rows. It skips the query
 * when there are none.
 */
package app.sync3;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.api.model.Task2;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.sync2.SyncData;
import app.sync2.UpdatedChange;
import query.QueryBuilder;
import cursors.SortOrder;
import kotlin.collections.CollectionsKt;
import sync.reassignment.ReassignmentDispatcher;
import sync.reassignment.RelatedEntityType;

public final class TaskReassignmentSyncOperation extends BaseSyncHandler<Task2> {
    /**
     * The resolver that `onSyncFinished` uses for the id lookup query.
     */
    public final ContentResolver contentResolver;
    public final ReassignmentDispatcher reassignmentPermissionErrorHandler;

    public TaskReassignmentSyncOperation(ContentResolver contentResolver, ReassignmentDispatcher reassignmentPermissionErrorHandler) {
        super(ProviderContract.Tasks.SYNC_CONTENT_URI);
        this.contentResolver = contentResolver;
        this.reassignmentPermissionErrorHandler = reassignmentPermissionErrorHandler;
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
        Iterable<UpdatedChange> updated = syncData.getUpdated();
        ArrayList<UpdatedChange> taskChanges = new ArrayList<>();
        for (UpdatedChange change : updated) {
            // `Objects.equals` tolerates a null entity type, which simply does not match.
            if (Objects.equals(change.metadata.getEntityType(), "Task")) {
                taskChanges.add(change);
            }
        }
        // The list is presized to the collection's size, or to 10 for a non-collection.
        List<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(taskChanges, 10));
        for (UpdatedChange change : taskChanges) {
            // A non-numeric entity id throws NumberFormatException and ends this callback.
            ids.add(Long.valueOf(Long.parseLong(change.metadata.getEntityId())));
        }
        // An empty list is turned into null so the query below is skipped entirely, instead of
        // running with an empty IN.
        if (ids.isEmpty()) {
            ids = null;
        }
        if (ids != null) {
            Uri uri = ProviderContract.Tasks.CONTENT_URI;
            QueryBuilder queryBuilder = new QueryBuilder(uri);
            queryBuilder.projection("_id");
            queryBuilder.whereIn("id", ids);
            // Updated tasks without a local row return nothing, so `localIds` may be shorter than
            // `ids`.
            ImmutableList localIds = queryBuilder.query(contentResolver).mapRows(new SortOrder("_id", 2)).toList();
            RelatedEntityType entityType = RelatedEntityType.TASK;
            reassignmentPermissionErrorHandler.invalidateRelated(localIds, entityType);
        }
    }
}
