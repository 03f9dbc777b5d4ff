/*
 * Writes an availability record and replaces all of its slot rows in one batch. The base handler
 * queues the availability row first. A delete of every slot row whose user_availability_id equals
 * the availability id is queued next, followed by one insert per slot. The delete must come before
 * the inserts in the batch, or the fresh slots would be removed with the old ones.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import app.locationpicker3.MapFunctionAdapter;
import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.DeleteBuilder;
import com.selratia.base.api.model.Availability;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;

public final class DailyAvailabilityDescriptor extends BaseSyncHandler<Availability> {
    public DailyAvailabilityDescriptor() {
        super(ProviderContract.DailyAvailabilityUris.CONTENT_URI);
    }

    @Override
    public void writeModel(Availability entity, BatchOperations operations) {
        // Casts the batch to BatchOperations2, so passing a plain BatchOperations fails with
        // ClassCastException.
        write(entity, (BatchOperations2) operations);
    }

    @Override
    public void write(Availability entity, BatchOperations2 operations) {
        super.writeModel(entity, operations);
        // Replace the stored slots of this availability without triggering a sync.
        Uri dontSyncUri = UriQueryUtils.withDontSync(ProviderContract.UserAvailabilitySlots.CONTENT_URI);
        DeleteBuilder delete = new DeleteBuilder(dontSyncUri);
        Long[] selectionArgs = {entity.getId()};
        delete.selection.where("user_availability_id=?", selectionArgs);
        operations.add(delete);
        // Slots go through an adapter that is given the availability and are collected with
        // toList. An empty slot list leaves only the delete, which clears every stored slot.
        for (UserAvailabilitySlot slot : (Iterable<UserAvailabilitySlot>) FluentIterable.from(entity.slots).transform(new MapFunctionAdapter(29, entity)).toList()) {
            ContentInsertBuilder insert = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.UserAvailabilitySlots.CONTENT_URI));
            // Column values come from the model registry adapter and are copied into the insert
            // builder.
            ContentValues contentValues = ModelRegistry.adapters.toContentValues(slot);
            insert.values.putAll(contentValues);
            operations.add(insert);
        }
    }
}
