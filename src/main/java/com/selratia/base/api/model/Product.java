/*
 * Product model mapped to database columns and JSON. Its per-currency prices are stored in a
 * separate product price table and held on the model as a currency-to-amount map. ProductTable
 * reads products through the base sync queries, then attaches their prices with one grouped query.
 * When applying server changes, it builds one batch that rewrites each created or updated product
 * with its modified flag cleared, replaces its prices and records a synced change. Deletions are
 * applied one entry at a time, each in its own batch. The main batch is then passed to a cleanup
 * task run under the database write lock and applied.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chalup.microorm.annotations.Column;
import contentops.BatchOperations2;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import query.QueryBuilder;
import cursors.SafeCursor;
import cursors.SortOrder;
import app.adapters.DispatchFunction;
import com.google.gson.annotations.SerializedName;
import app.sync.ChangeType;
import org.chalup.microorm.MicroOrm;
import app.sync.changes.DeletedEntry;
import app.sync.changes.ModelChanges;
import app.onboarding.MultiCallback;
import sync.BackoffSyncer;
import sync.BackoffTableSync;
import app.agenda2.LambdaDispatcher;
import app.locationpicker3.MapFunctionAdapter;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.util.gson.GsonFieldMarker;

public class Product implements Entity, Serializable {

    @GsonFieldMarker
    @SerializedName("external_client_id")
    private long externalClientId;

    /**
     * Boxes the primitive field, so a product that never got a client id reports 0, not null.
     */
    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    /**
     * The server id is a String here, unlike the Long server id of Task2.
     */
    @Column(treatNullAsDefault = true, value = "id")
    @SerializedName("id")
    public String serverId;

    /**
     * Marked readonly, so the mapper reads the local row id but leaves it out of written values.
     */
    @Column(readonly = true, value = "_id")
    public long localId;

    @Column(value = "name")
    @SerializedName("name")
    public String name;

    @Column(value = "description")
    @SerializedName("description")
    public String description;

    @Column(value = "max_discount")
    @SerializedName("max_discount")
    public Long maxDiscount;

    @Column(value = "max_markup")
    @SerializedName("max_markup")
    public Long maxMarkup;

    @Column(value = "quantity")
    @SerializedName("quantity")
    public long quantity;

    /**
     * Stored in the selling_price column but named value in JSON.
     */
    @Column(value = "selling_price")
    @SerializedName("value")
    public BigDecimal sellingPrice;

    @Column(value = "currency")
    @SerializedName("currency")
    public String currency;

    @Column(value = "sku")
    @SerializedName("sku")
    public String sku;

    @Column(value = "cost")
    @SerializedName("cost")
    public BigDecimal cost;

    @Column(value = "cost_currency")
    @SerializedName("cost_currency")
    public String costCurrency;

    @Column(value = "provider_id")
    @SerializedName("provider_id")
    public Long providerId;

    @Column(value = "provider_name")
    @SerializedName("provider_name")
    public String providerName;

    @Column(value = "product_template_version")
    @SerializedName("product_template_version")
    public int productTemplateVersion;

    @Column(value = "product_template_id")
    @SerializedName("product_template_id")
    public String productTemplateId;

    /**
     * No Column annotation: prices live in the product price table and reach this map through
     * setPrices or JSON.
     */
    @SerializedName("prices")
    public Map<String, BigDecimal> prices;

    @Column(value = "variation")
    @SerializedName("variation")
    public BigDecimal variation;

    @Column(value = "products_order_id")
    @SerializedName("products_order_id")
    public Long productsOrderId;

    /**
     * Identity is the local row id, not the server id.
     */
    @Override
    public final long getId() {
        return localId;
    }

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

    public static final class ProductTable extends SyncableResource<Product> {

        public ProductTable(ContentProviderClient provider) {
            super(provider);
        }

        @Override
        public final Class<Product> getModelClass() {
            return Product.class;
        }

        @Override
        public final String getTableName() {
            return "product";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "products";
        }

        /**
         * Prices are attached to the base query's results before returning, so callers get the
         * prices map filled.
         */
        @Override
        public final List<Product> queryAll(int max, Set<BackoffTableSync.BackoffTableEntry> entries) throws RemoteException {
            List<Product> products = super.queryAll(max, entries);
            attachPrices(products);
            return products;
        }

        /**
         * Same as queryAll: modified products also come back with their prices attached.
         */
        @Override
        public final List<Product> queryModified(int max, Set<BackoffTableSync.BackoffTableEntry> entries) throws RemoteException {
            List<Product> products = super.queryModified(max, entries);
            attachPrices(products);
            return products;
        }

        /**
         * Runs one query over the product price table, limited to product_local_id values taken
         * from the products. It groups the rows by product_local_id and gives each product the
         * group stored under its localId.
         */
        public final void attachPrices(List<Product> products) throws RemoteException {
            final List productIds = com.google.common.collect.Lists.transform(products, new DispatchFunction(23));
            final QueryBuilder query = new QueryBuilder(ProviderContract.ProductPriceContract.CONTENT_URI);
            query.whereIn("product_local_id", productIds);
            final SafeCursor cursor = query.query(resolver);
            final SortOrder order = new SortOrder("product_local_id", 2);
            final MicroOrm mapper = ModelRegistry.adapters;
            // Prices grouped by the local id of their product
            final com.google.common.collect.ListMultimap priceMultimap = cursor.groupBy(order,
                    new MultiCallback(mapper, ProductPrice.class));
            for (Product product : products) {
                // Products without price rows get an empty list from the multimap, so setPrices
                // leaves them with an empty map rather than null.
                product.setPrices(priceMultimap.get(product.localId));
            }
        }

        /**
         * Returns the errors collected while applying deletions; an exception from the
         * created-and-updated batch is not collected and leaves the method.
         */
        @Override
        public final ResultList syncChanges(ModelChanges changes, RemoteIdMapper syncContext, BackoffSyncer backoffSyncer) throws RemoteException {
            BatchOperations2 batch = new BatchOperations2();
            // Created and updated products are handled the same way: both overwrite the local row
            // found by external client id.
            for (Object createdOrUpdated : com.google.common.collect.FluentIterable.concat(changes.createdValues("products"), changes.updatedValues("products"))) {
                Product product = (Product) createdOrUpdated;
                Uri uri = getContentUri().buildUpon().appendQueryParameter("dont_sync", "true").build();
                ContentUpdate update = new ContentUpdate(uri);
                ContentValues values = ModelRegistry.adapters.toContentValues(product);
                // clearModifiedFlag works on the mapped values before they are copied into the
                // update, so the cleared flag is what gets written.
                clearModifiedFlag(values);
                update.values.putAll(values);
                // The row is matched by _id against the external client id, so that id must equal
                // the product's local row id.
                update.selection.where("_id=?", product.getExternalClientId());
                batch.add(update);

                Uri priceUri = UriQueryUtils.withDontSync(ProviderContract.ProductPriceContract.CONTENT_URI);
                // Existing price rows are deleted before the new ones are added in the same batch,
                // so the price set is replaced, not merged.
                DeleteBuilder priceDelete = new DeleteBuilder(priceUri);
                priceDelete.selection.where("product_local_id=?", product.getExternalClientId());
                batch.add(priceDelete);

                ArrayList<ProductPrice> newPrices = new ArrayList<>();
                // Each changed product must carry a prices map; each currency entry becomes one
                // ProductPrice row.
                for (Map.Entry<String, BigDecimal> price : product.prices.entrySet()) {
                    ProductPrice productPrice = new ProductPrice();
                    productPrice.currency = price.getKey();
                    productPrice.value = price.getValue();
                    productPrice.productLocalId = product.localId;
                    newPrices.add(productPrice);
                }
                batch.addAll(com.google.common.collect.FluentIterable.from(newPrices).transform(new MapFunctionAdapter(28, product)));

                // Records a SYNCED change for the product, with no metadata.
                batch.add(buildChangeInsert(ChangeType.SYNCED, product.getExternalClientId(), null));
            }
            List<DeletedEntry> deleted = changes.deletedEntities("products");
            ResultList resultList = new ResultList();
            // Each deletion runs in its own batch inside try, so a failing entry is recorded in
            // resultList and the remaining entries still run.
            for (DeletedEntry entry: deleted) {
                try {
                    BatchOperations2 deleteBatch = new BatchOperations2();
                    // A restored entry is undeleted: an UNDELETE change is recorded with its
                    // metadata, and the row's deleted_flag is set back to 0 instead of the row
                    // being removed.
                    if (entry.restored) {
                        addChangeOperation(deleteBatch, ChangeType.UNDELETE, entry.getId(),
                                syncContext, entry.metadata);
                        Uri contentUri = getContentUri().buildUpon().appendQueryParameter("dont_sync", "true").build();
                        ContentUpdate contentUpdate = new ContentUpdate(contentUri);
                        ContentValuesHelper.put(contentUpdate.values, 0, "deleted_flag");
                        // Deleted entries are matched on the server id column, not on _id as in
                        // the updates above.
                        contentUpdate.selection.where("id=?", entry.getId());
                        deleteBatch.add(contentUpdate);
                    } else {
                        // Otherwise the deletion is confirmed with a SYNCED change and the row
                        // with that server id is removed.
                        addChangeOperation(deleteBatch, ChangeType.SYNCED, entry.getId(), syncContext, null);
                        Uri contentUri = getContentUri().buildUpon().appendQueryParameter("dont_sync", "true").build();
                        DeleteBuilder deleteContent = new DeleteBuilder(contentUri);
                        deleteContent.selection.where("id=?", entry.getId());
                        deleteBatch.add(deleteContent);
                    }
                    deleteBatch.execute(resolver);
                } catch (Exception e) {
                    resultList.addError(e);
                }
            }
            // This runs only after every deletion batch has executed, so the deletions never see
            // this batch's updates.
            databaseManager.executeWithWriteLock(new LambdaDispatcher(8, new ProviderCleanup(this, batch)));
            // Applied after the write-lock task; an exception here leaves the method instead of
            // joining resultList.
            batch.apply(resolver);
            return resultList;
        }
    }

    /**
     * Rebuilds prices from scratch, dropping earlier entries; if two rows share a currency the
     * later one wins, so USD 10 then USD 12 leaves USD 12.
     */
    public final void setPrices(Iterable<ProductPrice> productPrices) {
        prices = new HashMap<>();
        for (ProductPrice price : productPrices) {
            prices.put(price.currency, price.value);
        }
    }
}
