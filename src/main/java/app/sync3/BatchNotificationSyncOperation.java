/*
 * Writes a batch notification and replaces its parent links. Both entry points cast the entity and
 * call `writeBatchNotification`. That method queues the notification row, then a delete of every
 * link row for the notification id, then one insert per parent id. The link table then holds
 * exactly the entity's current parents once the batch is applied.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.BatchNotification;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;

import java.util.ArrayList;

import checks.Preconditions;
import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.DeleteBuilder;
import com.google.common.primitives.Ints;

public final class BatchNotificationSyncOperation extends BaseSyncHandler {

    @Override
    public final void write(final Object entity, final BatchOperations2 batch) {
        writeBatchNotification((BatchNotification) entity, batch);
    }

    @Override
    public final void writeModel(final Entity entity, final BatchOperations operations) {
        writeBatchNotification((BatchNotification) entity, (BatchOperations2) operations);
    }

    public final void writeBatchNotification(final BatchNotification entity, final BatchOperations2 batch) {
        // The notification row is queued first, before its link rows.
        super.writeModel(entity, batch);

        // Both the delete and the inserts target this same URI, which carries the don't-sync
        // marker.
        final Uri uri = UriQueryUtils.withDontSync(ProviderContract.BatchNotificationParents.CONTENT_URI);

        DeleteBuilder parentsDelete = new DeleteBuilder(uri);
        Long[] args = {entity.getId()};
        // Removing all existing links by `batch_notification_id` drops parents that were removed
        // on the server.
        parentsDelete.selection.where("batch_notification_id=?", args);
        batch.add(parentsDelete);

        int size = entity.parentObjectIds.size();
        Preconditions.checkNonnegative(size, "arraySize");
        // Capacity is size + 5 + size/10, computed in long and clamped to int. For example, 20
        // parents give 20 + 5 + 2 = 27.
        int capacity = Ints.saturatedCast(size + 5L + size / 10);
        ArrayList<BatchNotification.BatchParentRef> parentRefs = new ArrayList<>(capacity);
        // Each id yields one link, so duplicate ids produce duplicate rows. A null id fails when
        // it is unboxed.
        for (Long parentId : entity.parentObjectIds) {
            long id = entity.getId();
            long longValue = parentId;
            parentRefs.add(new BatchNotification.BatchParentRef(id, longValue));
        }
        for (BatchNotification.BatchParentRef objectRef : parentRefs) {
            ContentInsertBuilder builder = ContentBuilderFactory.newInsert(uri);
            // The registered adapter turns each link into column values for its insert.
            ContentValues values = ModelRegistry.adapters.toContentValues(objectRef);
            builder.values.putAll(values);
            batch.add(builder);
        }
    }

    public BatchNotificationSyncOperation() {
        super(ProviderContract.BatchNotifications.CONTENT_URI);
    }
}
