/*
 * Base for handlers whose entities carry a `resourceId`. `write` stores the entity row, then
 * clears the rows in two resource tables that subclasses name through `getLinkedResourceUri` and
 * `getOtherResourceUri`. Both tables are matched on `resource_id`.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.ResourceEntity;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.DeleteBuilder;

public abstract class ResourceSyncOperation<T extends ResourceEntity> extends BaseSyncHandler {

    public ResourceSyncOperation(final Uri uri) {
        super(uri);
    }

    @Override
    public final void write(final Object entity, final BatchOperations2 batch) {
        ResourceEntity resource = (ResourceEntity) entity;
        // The entity row is queued before the two resource deletes.
        super.writeModel(resource, batch);

        DeleteBuilder linkedDelete = new DeleteBuilder(getLinkedResourceUri());
        // Both deletes use the entity's `resourceId`, not its row id.
        linkedDelete.selection.where("resource_id=?", new Long[] {resource.resourceId});
        batch.add(linkedDelete);
        DeleteBuilder otherDelete = new DeleteBuilder(getOtherResourceUri());
        otherDelete.selection.where("resource_id=?", new Long[] {resource.resourceId});
        batch.add(otherDelete);
    }

    @Override
    public final void writeModel(final Entity entity, final BatchOperations operations) {
        // The cast throws if the batch is not a `BatchOperations2`.
        write(entity, (BatchOperations2) operations);
    }

    public abstract Uri getLinkedResourceUri();

    public abstract Uri getOtherResourceUri();
}
