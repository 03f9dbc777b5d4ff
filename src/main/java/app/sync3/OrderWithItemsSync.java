/*
 * Syncs external orders, cast from BookingFulfillment, together with their consumptions. write and
 * writeModel both call syncOrderWithItems. That method queues an insert of the order's content
 * values into this handler's URI, then a delete of the order's consumption rows, then one insert
 * per consumption. It builds the order row itself rather than calling the superclass writeModel.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.ExternalOrderConsumption;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.DeleteBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OrderWithItemsSync extends BaseSyncHandler {
    public OrderWithItemsSync() {
        super(ProviderContract.ExternalOrders.CONTENT_URI);
    }

    @Override
    public final void write(Object o, BatchOperations2 batch) {
        syncOrderWithItems((BookingFulfillment) o, batch);
    }

    @Override
    public final void writeModel(Entity entity, BatchOperations batch) {
        syncOrderWithItems((BookingFulfillment) entity, (BatchOperations2) batch);
    }

    public final void syncOrderWithItems(BookingFulfillment model, BatchOperations2 batch) {
        Intrinsics.checkNotNullParameter(model, "model");
        ContentInsertBuilder orderInsert = ContentBuilderFactory.insert(this.contentUri);
        orderInsert.values.putAll(ModelRegistry.adapters.toContentValues(model));
        batch.add(orderInsert);
        // Replace the order's consumptions with the synced ones
        Uri consumptionsUri = ProviderContract.ExternalOrderConsumptions.CONTENT_URI;
        DeleteBuilder deleteBuilder = new DeleteBuilder(consumptionsUri);
        // The delete matches on model.serverId, so every stored consumption of this order is
        // cleared even when the new list is shorter or empty.
        deleteBuilder.selection.where("external_order_id=?", model.serverId);
        batch.add(deleteBuilder);
        Iterable<ExternalOrderConsumption> consumptions = model.getConsumptions();
        // Capacity is the size when consumptions is a Collection and 10 otherwise; it only
        // presizes the list.
        ArrayList<ContentOperation> consumptionInserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(consumptions, 10));
        for (ExternalOrderConsumption dbModel : consumptions) {
            ContentInsertBuilder consumptionInsert = ContentBuilderFactory.insert(consumptionsUri);
            consumptionInsert.values.putAll(ModelRegistry.adapters.toContentValues(dbModel));
            consumptionInserts.add(consumptionInsert);
        }
        // These are added after the delete so the delete does not remove them. An empty list
        // leaves the order with no consumptions.
        batch.addAll(consumptionInserts);
    }
}
