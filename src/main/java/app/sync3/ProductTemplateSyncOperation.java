/*
 * Syncs catalog product templates and their prices in the same way as products. Both write and
 * update queue the template insert, then a delete of the template's old price rows, then new price
 * operations. Both of these are tied to the inserted row's local id by back-references.
 * `deleteById` removes the template row by its `id` column. `onSyncFinished` does nothing.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.CatalogProduct;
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

public final class ProductTemplateSyncOperation implements SyncWriter<CatalogProduct> {

    public static void writeProductTemplate(CatalogProduct entity, BatchOperations2 batch) {
        ContentInsertBuilder builder = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.ProductTemplates.CONTENT_URI));
        ContentValues values = ModelRegistry.adapters.toContentValues(entity);
        builder.values.putAll(values);
        // Later operations in this method refer back to this insert by its position in the batch.
        batch.add(builder);

        final Uri priceUri = UriQueryUtils.withDontSync(ProviderContract.ProductTemplatePrices.CONTENT_URI);

        // the placeholder is replaced with the local id of the template inserted above
        DeleteBuilder priceDelete = new DeleteBuilder(priceUri);
        String[] args = {"back_ref_placeholder"};
        priceDelete.selection.where("product_template_local_id=?", args);
        // The delete must follow the insert it references, since back-references resolve only to
        // earlier operations.
        batch.add(priceDelete).withSelectionBackReference(builder);

        // Price entries go through the `EntryMapper` stages 8 and 9, and each result receives
        // `product_template_local_id` from the template insert. No prices means no operations.
        batch.addAll(FluentIterable.from(entity.prices.entrySet()).transform(new EntryMapper(8)).transform(new EntryMapper(9)).toList())
                .withValueBackReference(builder, "product_template_local_id");
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {}

    /**
     * Update writes the template again; only deleteById removes the row.
     */
    @Override
    public final void update(CatalogProduct entity, BatchOperations2 batch) {
        writeProductTemplate(entity, batch);
    }

    @Override
    public final void write(CatalogProduct entity, BatchOperations2 batch) {
        writeProductTemplate(entity, batch);
    }

    @Override
    public final void deleteById(String id, BatchOperations2 batch) {
        // Only the template row goes; its price rows stay unless removed elsewhere.
        final Uri uri = UriQueryUtils.withDontSync(ProviderContract.ProductTemplates.CONTENT_URI);
        DeleteBuilder delete = new DeleteBuilder(uri);
        String[] args = {id};
        delete.selection.where("id=?", args);
        batch.add(delete);
    }

}
