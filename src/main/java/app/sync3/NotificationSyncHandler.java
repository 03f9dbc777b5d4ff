/*
 * Writes synced notifications. A notification that is dismissed or seen is stored with the Old
 * display state. Each additional related object is inserted as its own row keyed by the
 * notification's serverId, and the count of these objects is stored on the notification row. The
 * related-object inserts are queued before the notification insert in the same batch.
 */
package app.sync3;

import android.content.ContentValues;

import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.Notification;
import com.selratia.base.api.model.RelatedObject;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;

import java.util.Collection;

public final class NotificationSyncHandler extends BaseSyncHandler {
    public NotificationSyncHandler() {
        super(ProviderContract.NotificationsTable.CONTENT_URI);
    }

    @Override
    public final void write(Object model, BatchOperations2 batchOperations2) {
        // Casts to Notification and routes to the typed overload, so the base writers loop is not
        // used.
        writeModel((Notification) model, batchOperations2);
    }

    @Override
    public final void writeModel(Entity model, BatchOperations batchOperations) {
        // Both casts throw ClassCastException unless a Notification and a BatchOperations2 are
        // passed in.
        writeModel((Notification) model, (BatchOperations2) batchOperations);
    }

    public final void writeModel(Notification notification2, BatchOperations2 batchOperations2) {
        ContentValues contentValues = ModelRegistry.adapters.toContentValues(notification2);
        // Either flag is enough to mark the notification Old. Otherwise the display state comes
        // from the adapter's values.
        if (notification2.dismissed || notification2.seen) {
            contentValues.put("show_as_notification", Integer.valueOf(ProviderContract.NotificationState.Old.getCode()));
        }
        Collection<RelatedObject> collection = notification2.additionalRelatedObjects;
        // A null or empty collection queues no related rows and leaves
        // additional_related_objects_count as the adapter set it.
        if (collection != null && !collection.isEmpty()) {
            for (RelatedObject relatedObject : notification2.additionalRelatedObjects) {
                ContentInsertBuilder insert = ContentBuilderFactory.insert(ProviderContract.NotificationRelatedObjectUris.CONTENT_URI);
                ContentValues relatedValues = ModelRegistry.adapters.toContentValues(relatedObject);
                ContentValues values = insert.values;
                values.putAll(relatedValues);
                // Related rows are linked by the notification's serverId, not by its local id.
                ContentValuesHelper.put(values, notification2.serverId, "notification_id");
                batchOperations2.add(insert);
            }
            // For example, three related objects queue three inserts and set the count to 3.
            contentValues.put("additional_related_objects_count", Integer.valueOf(notification2.additionalRelatedObjects.size()));
        }
        ContentInsertBuilder insert2 = ContentBuilderFactory.insert(this.contentUri);
        insert2.values.putAll(contentValues);
        batchOperations2.add(insert2);
    }
}
