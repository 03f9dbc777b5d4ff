/*
 * Runs an update on a product URI as a copy of that product for a booking. It reads the product by
 * the local id in the URI and inserts a copy with a fresh server id, bound to the booking. It then
 * copies the product's price rows to the new id with one INSERT ... SELECT and marks the original
 * row deleted. Every read and write goes through the database helper of the ProductsHandler given
 * to the constructor, and that handler also resolves the booking link.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.Product;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.ModelRegistry;

import java.util.Collections;
import java.util.UUID;

import checks.Preconditions;
import contentops.ContentValuesHelper;
import org.chalup.microorm.MicroOrm;
import mapping.CursorMapper;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.SqlUpdate;
import sql.WhereClauses;

public final class BookingProductCopyHandler extends BaseContentProvider.UpdateHandler {
    public final ProductsHandler handler;

    public BookingProductCopyHandler(ProductsHandler handler) {
        super();
        this.handler = handler;
    }

    // Copies the product into a new row bound to the booking, copies its prices and flags the original row as deleted.
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The same value 1 is written as created_flag on the copy and as deleted_flag on the
        // original.
        Integer flag = 1;
        // The only input accepted is the URI plus a single content value, booking_local_id. Any
        // selection, any selection argument or any extra key fails a checkArgument before anything
        // is read.
        Preconditions.checkArgument(selection == null);
        Preconditions.checkArgument(selectionArgs == null);
        Preconditions.checkArgument("You must pass booking_local_id in ContentValues", values.containsKey("booking_local_id"));
        Preconditions.checkArgument(values.size() == 1);
        Uri productsUri = ProviderContract.Products.CONTENT_URI;
        Uri baseUri = ProviderContract.BASE_URI;
        Long[] idArgs = new Long[1];
        // productId is the local _id parsed from the URI. It is used three times: to read the
        // source row, to pick its prices and to flag that row deleted.
        long productId = ProviderTables.modelRegistry.getId(uri, Product.class);
        SqlQuery.SelectBuilder productQuery = SqlQuery.select();
        MicroOrm mapper = ModelRegistry.adapters;
        productQuery.columns(mapper.getProjection(Product.class));
        SqlQuery.FromResult from = productQuery.from("products");
        WhereClauses.Condition idCondition = EngageValueFunction.condition("_id", "==");
        idArgs[0] = productId;
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectStep) from).builder;
        builder.where(idCondition, idArgs);
        Class<Product> productClass = Product.class;
        ProductsHandler handler = this.handler;
        SQLiteOpenHelper databaseHelper = handler.databaseHelper;
        // readSingle maps the cursor to a Product. A null result means no row has this _id, and
        // the method then returns 0 without writing anything.
        Product product = CursorMapper.readSingle(mapper, productClass,
                builder.query(databaseHelper.getReadableDatabase()), null);
        if (product == null) {
            return 0;
        }
        // A random UUID stops the copy from carrying the original's server id.
        product.serverId = UUID.randomUUID().toString();
        // The copy is tied to the booking through the value ProductsHandler.lookupProvider returns
        // for booking_local_id.
        product.productsOrderId = ProductsHandler.lookupProvider(handler, values.getAsLong("booking_local_id"));
        SqlInsert.Builder insertBuilder = SqlInsert.builder();
        insertBuilder.table = "products";
        SqlInsert insert = insertBuilder.values(mapper.toContentValues(product));
        ContentValuesHelper.put(insert.values, flag, "created_flag");
        // The id returned by this insert becomes product_local_id of every copied price row below.
        long newProductId = insert.insert(databaseHelper.getWritableDatabase());
        SqlInsert.Builder pricesBuilder = SqlInsert.builder();
        pricesBuilder.table = "products_prices";
        String[] columns = {"product_local_id", "currency", "value"};
        Collections.addAll(pricesBuilder.columns, columns);
        SqlQuery.SelectBuilder pricesQuery = SqlQuery.select();
        // Selecting the constant newProductId as product_local_id keeps currency and value from
        // each source row and points the row at the copy. For example, if product 7 has USD and
        // EUR prices and the copy gets id 12, two rows (12, USD, …) and (12, EUR, …) are added.
        pricesQuery.selectValue(newProductId);
        pricesQuery.aliasAs("product_local_id");
        pricesQuery.columns("currency", "value");
        pricesQuery.state.table = "products_prices";
        SqlQuery.FromResult pricesFrom = pricesQuery.from("products_prices");
        WhereClauses.Condition pricesCondition = EngageValueFunction.condition("product_local_id", "==");
        Long[] pricesArgs = {productId};
        SqlQuery.SelectBuilder pricesSelect = ((SqlQuery.SelectStep) pricesFrom).builder;
        pricesSelect.where(pricesCondition, pricesArgs);
        SqlQuery pricesSource = pricesSelect.build();
        // A -1 result from the insert-select becomes a RuntimeException, thrown before the
        // original product is flagged deleted.
        if (new SqlInsert.InsertSelect(pricesBuilder.table, pricesSource.builder.toRawQuery(), pricesBuilder.columns).execute(databaseHelper.getWritableDatabase()) == -1L) {
            throw new RuntimeException("Insert failed");
        }
        // The original is flagged only after both inserts have run.
        SqlUpdate update = new SqlUpdate();
        update.table = "products";
        update.set(flag, "deleted_flag");
        WhereClauses.Condition deleteCondition = WhereClauses.column("_id");
        deleteCondition.operator("==");
        deleteCondition.placeholder();
        Long[] deleteArgs = {productId};
        update.where(deleteCondition.toSql(), deleteCondition.args(deleteArgs));
        update.execute(databaseHelper.getWritableDatabase());
        // Reports one changed row whenever the source product existed, whatever count the update
        // returns.
        return 1;
    }
}
