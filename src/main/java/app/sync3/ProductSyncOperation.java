/*
 * Syncs products and their prices through the plain `SyncWriter` interface. Both write and update
 * queue the product insert, then a delete of its old prices, then new price operations. The last
 * two get the inserted row's local id through batch back-references. `deleteById` removes only the
 * product row, by its `id` column. `onSyncFinished` does nothing.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;

import app.sync2.SyncData;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.DeleteBuilder;
import mappers.EntryMapper;

public final class ProductSyncOperation implements SyncWriter<Product> {

    public static void writeProduct(Product entity, BatchOperations2 batch) {
        ContentInsertBuilder builder = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.Products.CONTENT_URI));
        ContentValues values = ModelRegistry.adapters.toContentValues(entity);
        builder.values.putAll(values);
        // The index of this insert in the batch is what the later back-references point at.
        batch.add(builder);

        final Uri priceUri = UriQueryUtils.withDontSync(ProviderContract.ProductPrices.CONTENT_URI);

        // the placeholder is replaced with the local id of the product inserted above
        DeleteBuilder priceDelete = new DeleteBuilder(priceUri);
        String[] args = {"back_ref_placeholder"};
        priceDelete.selection.where("product_local_id=?", args);
        // The delete is added after the insert because a back-reference can only point to an
        // operation earlier in the batch.
        batch.add(priceDelete).withSelectionBackReference(builder);

        // Each price map entry passes through two `EntryMapper` stages to become an operation.
        // Every resulting operation gets `product_local_id` from the insert's result. An empty map
        // adds nothing.
        batch.addAll(FluentIterable.from(entity.prices.entrySet()).transform(new EntryMapper(6)).transform(new EntryMapper(7)).toList())
                .withValueBackReference(builder, "product_local_id");
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {}

    /**
     * Update writes the product again; only deleteById removes the row.
     */
    @Override
    public final void update(Product entity, BatchOperations2 batch) {
        writeProduct(entity, batch);
    }

    @Override
    public final void write(Product entity, BatchOperations2 batch) {
        writeProduct(entity, batch);
    }

    @Override
    public final void deleteById(String id, BatchOperations2 batch) {
        // Only the product row is deleted here; price rows are not touched.
        final Uri uri = UriQueryUtils.withDontSync(ProviderContract.Products.CONTENT_URI);
        DeleteBuilder delete = new DeleteBuilder(uri);
        String[] args = {id};
        delete.selection.where("id=?", args);
        batch.add(delete);
    }

}
